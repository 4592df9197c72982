/*
 * Drives FirstActivity under Robolectric with native graphics, checking what it draws and saves,
 * what each strip item starts, how its SandboxView layers take touches, and how it cleans up and
 * asks for permissions. Each test calls start, which registers a fake media provider and launches
 * the activity with a fixed red message. Helpers then tap gallery items, post MotionEvents and
 * read pixels back, and replies from other apps are faked by feeding results into the shadow
 * activity. Results that can take several main-looper rounds are waited for with await.
 */
package com.brasazo.textonpic;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.photo.sharekit.Photoshare;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static android.app.Activity.RESULT_OK;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstActivityTest {
	/**
	 * The exact pair that answer expects in every permission request and that start(true) grants
	 * up front.
	 */
	private static final String[] PERMS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	/**
	 * Robolectric's external storage root; every file the tests write or look for lives under it.
	 */
	private final File ext = Environment.getExternalStorageDirectory();
	/**
	 * Kept so adPopupAndCameraUriSurvivesRecreation can recreate the same activity and then fetch
	 * the new instance.
	 */
	private ActivityController<FirstActivity> ctl;
	/**
	 * Set anew by each start call; backDeletesChooserFolderAndMediaRows reads its deleted list.
	 */
	private Media media;

	@After
	public void tearDown() {
		com.parse.ParseTestState.reset();
	}

	/** Media store: scan_file keeps file URIs; only known.png has a row; records deletes. */
	public static class Media extends ContentProvider {
		/**
		 * Every URI passed to delete, in call order; start builds a new provider for each test.
		 */
		final List<Uri> deleted = new ArrayList<>();
		public boolean onCreate() { return true; }
		/**
		 * Whatever method name is called, the reply carries the file URI of the path in arg under
		 * EXTRA_STREAM.
		 */
		public Bundle call(String m, String arg, Bundle extras) {
			Bundle b = new Bundle();
			b.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return b;
		}
		/**
		 * Only args[0] is read, so a query without selection arguments throws; a path ending in
		 * /known.png gets one row with _ID 7, and any other path gets an empty cursor.
		 */
		public Cursor query(Uri u, String[] p, String s, String[] args, String o) {
			MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media._ID});
			if (args[0].endsWith("/known.png")) c.addRow(new Object[] {7});
			return c;
		}
		/**
		 * Records the URI and reports one row deleted, whether or not a row matched.
		 */
		public int delete(Uri u, String s, String[] a) { deleted.add(u); return 1; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	private FirstActivity start(boolean granted) {
		// Registers the provider under the authority "media", which MediaStore URIs use, so the
		// activity's media calls reach Media.
		media = Robolectric.buildContentProvider(Media.class).create("media").get();
		// Without this, both permissions stay ungranted and the activity asks for them on start;
		// permissionDeniedThenGranted answers that request.
		if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
		// The cast sends the null typeface through the String overload of putExtra, so the extra
		// is present with a null value.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), FirstActivity.class).putExtra("text", "Hello")
				.putExtra("textcolor", Color.RED).putExtra("textsize", 40f).putExtra("typeface", (String) null);
		// setup takes the activity through create, start, resume and becoming visible, so its
		// views are laid out before the tests measure them.
		ctl = Robolectric.buildActivity(FirstActivity.class, i).setup();
		// Runs whatever the launch posted to the main looper.
		idle();
		return ctl.get();
	}

	/**
	 * Reads a private field by name through reflection; a wrong name throws NoSuchFieldException.
	 */
	private static Object field(FirstActivity a, String name) throws Exception {
		Field f = FirstActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(a);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Up to 300 rounds of idling plus a 10 ms sleep, about three seconds. It never fails on
	 * timeout, so the caller's assertions report a result that did not arrive. The final idle
	 * flushes work posted in the last round.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(10);
		}
		idle();
	}

	/**
	 * The view the adapter builds for pos is passed with pos as both position and id, then posted
	 * work runs.
	 */
	private static void tap(Activity a, int gallery, int pos) {
		Gallery g = a.findViewById(gallery);
		g.performItemClick(g.getAdapter().getView(pos, null, g), pos, pos);
		idle();
	}

	/**
	 * A full key press with both halves, sent as the system would send them.
	 */
	private static void back(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/**
	 * Null when the ImageView has no drawable; a drawable that is not a BitmapDrawable throws
	 * ClassCastException.
	 */
	private static Bitmap shown(Activity a, int id) {
		Drawable d = ((ImageView) a.findViewById(id)).getDrawable();
		return d == null ? null : ((BitmapDrawable) d).getBitmap();
	}

	/**
	 * Creates missing parent folders and writes a w by h PNG of one solid color, overwriting any
	 * file at f.
	 */
	private static File png(File f, int w, int h, int color) throws Exception {
		f.getParentFile().mkdirs();
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (FileOutputStream o = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		return f;
	}

	/**
	 * Checks the camera request, then writes a 400 by 200 picture of color where EXTRA_OUTPUT
	 * points, as a camera app would; the caller feeds the returned intent back as the result.
	 */
	private static Intent shot(Activity a, int color) throws Exception {
		IntentForResult cam = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
		assertEquals(15, cam.requestCode);
		png(new File(((Uri) cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 400, 200, color);
		return cam.intent;
	}

	/**
	 * Robolectric records a permission request as a started activity with this action; the reply
	 * gives both permissions the same result.
	 */
	private static void answer(Activity a, int result) {
		Intent ask = shadowOf(a).getNextStartedActivity();
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
		assertArrayEquals(PERMS, shadowOf(a).getLastRequestedPermission().requestedPermissions);
		shadowOf(a).receiveResult(ask, RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PERMS)
				.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result, result}));
	}

	/**
	 * Needs an exact ARGB match, so at least one pixel must be exactly that color; blended edge
	 * pixels do not count.
	 */
	private static boolean has(Bitmap b, int color) {
		int[] p = new int[b.getWidth() * b.getHeight()];
		b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return Arrays.stream(p).anyMatch(c -> c == color);
	}

	/**
	 * Draws the view into an offscreen bitmap and returns the smallest box around pixels with
	 * nonzero alpha, with right and bottom inclusive. Index i maps to x = i % w and y = i / w;
	 * with w = 600, i = 1205 is (5, 2). A view that draws nothing gives the inverted box (w, h, 0,
	 * 0).
	 */
	private static Rect box(View v) {
		int w = v.getWidth(), h = v.getHeight(), l = w, t = h, r = 0, b = 0;
		Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bm));
		int[] p = new int[w * h];
		bm.getPixels(p, 0, w, 0, 0, w, h);
		for (int i = 0; i < p.length; i++)
			if (p[i] >>> 24 != 0) {
				l = Math.min(l, i % w);
				t = Math.min(t, i / w);
				r = Math.max(r, i % w);
				b = Math.max(b, i / w);
			}
		return new Rect(l, t, r, b);
	}

	/**
	 * xy holds one x,y pair per pointer, and pointers get ids 0 to n-1 in order. The event is
	 * dispatched, so the parent hands it down to its children as on a device.
	 */
	private static void touch(View v, int action, float... xy) {
		int n = xy.length / 2;
		PointerProperties[] pp = new PointerProperties[n];
		PointerCoords[] pc = new PointerCoords[n];
		for (int i = 0; i < n; i++) {
			pp[i] = new PointerProperties();
			pp[i].id = i;
			pc[i] = new PointerCoords();
			pc[i].x = xy[2 * i];
			pc[i].y = xy[2 * i + 1];
		}
		// The event uses zero times, meta and button state, unit precision and a touchscreen
		// source.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
	}

	/**
	 * A single move step works because SandboxView translates by the whole offset since the last
	 * point.
	 */
	private static void drag(View v, float x, float y, float dx, float dy) {
		touch(v, ACTION_DOWN, x, y);
		touch(v, ACTION_MOVE, x + dx, y + dy);
		touch(v, ACTION_UP, x + dx, y + dy);
	}

	@Test
	public void messageIsDrawnAndDragged() {
		FirstActivity a = start(true);
		FrameLayout main = a.findViewById(R.id.mainlayout);
		View msg = main.getChildAt(2);
		assertTrue(msg instanceof SandboxView);
		// Drawing the whole layout, not msg alone, checks that red appears in the composed
		// picture.
		Bitmap drawn = Bitmap.createBitmap(main.getWidth(), main.getHeight(), Bitmap.Config.ARGB_8888);
		main.draw(new Canvas(drawn));
		assertTrue(has(drawn, Color.RED));
		Rect before = box(msg);
		// Touching the layout at the message's center routes the drag through FrameLayout to the
		// SandboxView, which accepts it because the point lies on its bitmap.
		drag(main, before.centerX(), before.centerY(), 30, 40);
		Rect after = box(msg);
		// A pure translation, so the box moves by exactly (30, 40) and keeps its size.
		assertEquals(new Rect(before.left + 30, before.top + 40, before.right + 30, before.bottom + 40), after);
	}

	@Test
	public void imagesStripThemeGalleryAndCamera() throws Exception {
		FirstActivity a = start(true);
		// Tile 2 is a built-in theme; its bitmap is compared pixel for pixel with theam_big1.
		tap(a, R.id.image_gallery, 2);
		Bitmap theme = shown(a, R.id.mainimageview);
		assertTrue(theme.sameAs(BitmapFactory.decodeResource(a.getResources(), R.drawable.theam_big1)));
		tap(a, R.id.image_gallery, 0);
		IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		// The activity's request code for gallery picks; the test then fakes its result with a
		// file URI.
		assertEquals(291, pick.requestCode);
		File src = png(new File(ext, "big.png"), 1000, 750, Color.BLUE);
		shadowOf(a).receiveResult(pick.intent, RESULT_OK, new Intent().setData(Uri.fromFile(src)));
		// Comparing references works because a new pick sets a new bitmap object.
		await(() -> shown(a, R.id.mainimageview) != theme);
		Bitmap b = shown(a, R.id.mainimageview);
		// A 1000 by 750 source scaled to the display width keeps its 4:3 shape, so the height is
		// three quarters of the width; 1080 wide gives 810.
		assertEquals(a.displayWidth, b.getWidth());
		assertEquals(a.displayWidth * 3 / 4, b.getHeight());
		assertEquals(Color.BLUE, b.getPixel(0, 0));
		// The pick is also copied into bichooser: one copy, the same length as the source.
		File[] copies = new File(ext, "bichooser").listFiles();
		assertEquals(1, copies.length);
		assertEquals(src.length(), copies[0].length());
		tap(a, R.id.image_gallery, 1);
		// The camera result carries no data intent, so the picture is read from the EXTRA_OUTPUT
		// file that shot wrote.
		shadowOf(a).receiveResult(shot(a, Color.GREEN), RESULT_OK, null);
		idle();
		assertEquals(Color.GREEN, shown(a, R.id.mainimageview).getPixel(0, 0));
	}

	// frameNumber records the frame only over a picture
	@Test
	public void frameOverEmptyCanvasAndOverPicture() throws Exception {
		FirstActivity a = start(true);
		// Read once through reflection and held, so later checks see the activity's current value.
		AtomicInteger frameNumber = (AtomicInteger) field(a, "frameNumber");
		Bitmap frame = BitmapFactory.decodeResource(a.getResources(), R.drawable.frame_big2);
		a.findViewById(R.id.btnFrames).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.framegallery_lay).getVisibility());
		tap(a, R.id.frame_ga, 1);
		assertTrue(shown(a, R.id.frameImage).sameAs(frame));
		// Stays -1 while the frame sits over the empty canvas.
		assertEquals(-1, frameNumber.get());
		a.findViewById(R.id.btnImages).performClick();
		tap(a, R.id.image_gallery, 2);
		// Choosing a picture removes a frame placed before it.
		assertNull(shown(a, R.id.frameImage));
		a.findViewById(R.id.btnFrames).performClick();
		tap(a, R.id.frame_ga, 1);
		assertTrue(shown(a, R.id.frameImage).sameAs(frame));
		// Index 1 is recorded once the same tile is chosen over a picture.
		assertEquals(1, frameNumber.get());
	}

	@Test
	public void stickersAreAddedMovedAndPinched() {
		FirstActivity a = start(true);
		FrameLayout main = a.findViewById(R.id.mainlayout);
		a.findViewById(R.id.btnStickers).performClick();
		// n counts the children before any sticker, so the two new stickers sit at n and n + 1, on
		// top of the stack.
		int n = main.getChildCount();
		tap(a, R.id.sticker_ga, 0);
		tap(a, R.id.sticker_ga, 1);
		assertEquals(n + 2, main.getChildCount());
		View sticker = main.getChildAt(n + 1), msg = main.getChildAt(2);
		assertTrue(sticker instanceof SandboxView);
		Rect m = box(msg), s = box(sticker);
		// (80, 80) falls on the top sticker, which takes the drag; the message below never sees
		// it, so its box stays the same.
		drag(main, 80, 80, 100, 50);
		Rect moved = box(sticker);
		assertEquals(new Rect(s.left + 100, s.top + 50, s.right + 100, s.bottom + 50), moved);
		assertEquals(m, box(msg));
		touch(main, ACTION_DOWN, 150, 100);
		// A second pointer goes down at index 1, 50 px from the first.
		touch(main, ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 150, 100, 200, 100);
		// The second finger moves to 225, a distance of 75; 75 / 50 scales the sticker by 1.5
		// about (187.5, 100). The check allows 3 px for rounding and filtering.
		touch(main, ACTION_MOVE, 150, 100, 225, 100);
		assertEquals(moved.width() * 1.5, box(sticker).width(), 3);
	}

	@Test
	public void doneSavesAndOpensShare() throws Exception {
		FirstActivity a = start(true);
		InterstitialAd ad = (InterstitialAd) field(a, "interstitial");
		// Must be loaded before Done, so the test can see it used afterwards.
		assertTrue(ad.isLoaded());
		a.findViewById(R.id.btnDone).performClick();
		// Done writes one PNG under TextOnPictures, square at the display width and holding the
		// red text.
		File[] saved = new File(ext, "TextOnPictures").listFiles();
		assertEquals(1, saved.length);
		Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(a.displayWidth, png.getWidth());
		assertEquals(a.displayWidth, png.getHeight());
		assertTrue(has(png, Color.RED));
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
		Intent share = shadowOf(a).getNextStartedActivity();
		Uri uri = Uri.fromFile(saved[0]);
		assertEquals(Photoshare.class.getName(), share.getComponent().getClassName());
		assertEquals(uri, share.getData());
		// After Done the interstitial no longer reports loaded.
		assertFalse(ad.isLoaded());
		// The share intent is launched as a real Photoshare activity to follow the picture one
		// step further.
		Photoshare p = Robolectric.buildActivity(Photoshare.class, share).setup().get();
		ViewGroup root = (ViewGroup) ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0);
		// The first child shows the saved picture; the second opens a chooser around an image/png
		// ACTION_SEND with the same file URI.
		assertTrue(((BitmapDrawable) ((ImageView) root.getChildAt(0)).getDrawable()).getBitmap().sameAs(png));
		root.getChildAt(1).performClick();
		Intent chooser = shadowOf(p).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void backDeletesChooserFolderAndMediaRows() throws Exception {
		FirstActivity a = start(true);
		// known.png has a media row (id 7) in Media; other.png has none.
		File dir = new File(ext, "bichooser"), known = png(new File(dir, "known.png"), 4, 4, Color.RED),
				other = png(new File(dir, "other.png"), 4, 4, Color.RED);
		back(a);
		assertFalse(dir.exists());
		// Only known.png's row is deleted, through its content URI with id 7.
		assertEquals(Arrays.asList(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7)), media.deleted);
		// The file without a row goes to the media scanner instead, and the deleted one does not.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(other.getPath()));
		assertFalse(ShadowMediaScannerConnection.getSavedPaths().contains(known.getPath()));
		assertTrue(a.isFinishing());
	}

	@Test
	public void adPopupAndCameraUriSurvivesRecreation() throws Exception {
		FirstActivity a = start(true);
		View popup = a.findViewById(R.id.popupButton), panel = a.findViewById(R.id.layoutContainer);
		// The ad popup button shows right after launch.
		assertEquals(View.VISIBLE, popup.getVisibility());
		popup.performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("Test ad", ((TextView) a.findViewById(R.id.popup_appinstall_headline)).getText().toString());
		// The first back closes the ad panel and is used up by it, so the activity stays open.
		back(a);
		assertNotEquals(View.VISIBLE, panel.getVisibility());
		assertFalse(a.isFinishing());
		tap(a, R.id.image_gallery, 1);
		Intent cam = shot(a, Color.GREEN);
		// Destroys and rebuilds the activity through the same controller; the new instance has to
		// read the photo from the output URI the old one chose.
		ctl.recreate();
		idle();
		FirstActivity b = ctl.get();
		assertNotSame(a, b);
		shadowOf(b).receiveResult(cam, RESULT_OK, null);
		idle();
		assertEquals(Color.GREEN, shown(b, R.id.mainimageview).getPixel(0, 0));
	}

	// GIF, missing, unreadable (IHDR, empty IDAT: bounds decode, pixels don't) and absent picks give the toast
	@Test
	public void badPicksGiveToast() throws Exception {
		FirstActivity a = start(true);
		tap(a, R.id.image_gallery, 0);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		File good = png(new File(ext, "good.png"), 100, 100, Color.RED), bad = new File(ext, "bad.png");
		byte[] g = Files.readAllBytes(good.toPath());
		// Bytes 0 to 32 of the good PNG are its signature and header chunk (8 + 25 bytes). They
		// are followed by a zero length, the type IDAT, a fixed four-byte value and the good
		// file's last 12 bytes: 33 + 4 + 4 + 4 + 12 = 57.
		Files.write(bad.toPath(), ByteBuffer.allocate(57).put(g, 0, 33).putInt(0).put("IDAT".getBytes()).putInt(0x35af061e).put(g, g.length - 12, 12).array());
		// The cases are a PNG named a.gif, a path never written, the broken file, and null for a
		// result with no data intent.
		for (File f : new File[] {png(new File(ext, "a.gif"), 100, 100, Color.RED), new File(ext, "missing.png"), bad, null}) {
			int toasts = ShadowToast.shownToastCount();
			// Each case answers with the same pick intent.
			shadowOf(a).receiveResult(pick, RESULT_OK, f == null ? null : new Intent().setData(Uri.fromFile(f)));
			await(() -> ShadowToast.shownToastCount() > toasts);
			// f + "" turns null into text, so a failure message names the case.
			assertEquals(f + "", toasts + 1, ShadowToast.shownToastCount());
			assertEquals("image path not found..", ShadowToast.getTextOfLatestToast());
			// The main image stays empty because no earlier pick in this test succeeded.
			assertNull(shown(a, R.id.mainimageview));
		}
	}

	// permission asked on tile 0 and 1; the pick or photo resumes on grant
	@Test
	public void permissionDeniedThenGranted() {
		FirstActivity a = start(false);
		// Launching without permissions asks at once, and a denial starts nothing.
		answer(a, PackageManager.PERMISSION_DENIED);
		assertNull(shadowOf(a).getNextStartedActivity());
		// Tile 0 asks again, and the grant resumes the gallery pick.
		tap(a, R.id.image_gallery, 0);
		answer(a, PackageManager.PERMISSION_GRANTED);
		assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(a).getNextStartedActivity().getAction());
		tap(a, R.id.image_gallery, 1);
		answer(a, PackageManager.PERMISSION_GRANTED);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(a).getNextStartedActivity().getAction());
		// Each grant started exactly one activity.
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
