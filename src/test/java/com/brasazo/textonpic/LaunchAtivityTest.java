/*
 * Runs LaunchAtivity under Robolectric on a 1080 by 1920 pixel screen (360 by 640 dp at xxhdpi, a
 * factor of 3). It checks full screen mode, the storage permission request, the start buttons, the
 * exit dialog, the native ad layout and the promotion section. serve writes promote.json and icon
 * PNGs into a temporary folder and starts a local ParseServer over it on port 1337, which the
 * activity queries through Parse. tearDown stops that server so the next test can bind the port.
 * Promotion results arrive asynchronously, so until, promo and slots idle the main looper with
 * short sleeps before asserting.
 */
package com.brasazo.textonpic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.parse.ParseTestState;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import parseserver.ParseServer;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LaunchAtivityTest {
    /**
     * Slot views in display order; index s in NAMES and IMAGES belongs to the same slot.
     */
    private static final int[] NAMES = {R.id.first_itemName, R.id.second_itemName, R.id.third_itemName,
            R.id.forth_itemName, R.id.fifth_itemName, R.id.sixth_itemName};
    private static final int[] IMAGES = {R.id.first_itemImage, R.id.second_itemImage, R.id.third_itemImage,
            R.id.forth_itemImage, R.id.fifth_itemImage, R.id.sixth_itemImage};
    /**
     * A fresh folder for each test; its root is what ParseServer serves.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private HttpServer server;

    @Before public void setUp() {
        // Shortens the retry delay so failing queries give up within until's three seconds;
        // tearDown restores 1000.
        ParseTestState.setRetryDelay(10);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
    }

    @After public void tearDown() {
        // Stops at once, freeing port 1337 for the next test's serve.
        if (server != null) server.stop(0);
        ParseTestState.setRetryDelay(1000);
        ParseTestState.reset();
    }

    /**
     * Gives each row its own color, so an icon's pixel shows which row filled a slot: row 0 is
     * pure blue, row 3 is (90, 0, 165) and row 8 is (240, 0, 15).
     */
    private static int color(int row) { return Color.rgb(row * 30, 0, 255 - row * 30); }

    // Row missing has no image file, row noImage no image field.
    private void serve(int rows, int missing, int noImage) throws Exception {
        // Passing -1 for missing or noImage selects no row.
        JSONArray json = new JSONArray();
        for (int i = 0; i < rows; i++) {
            JSONObject row = new JSONObject().put("name", "App " + i).put("url", "market://details?id=app" + i);
            // The image field is a Parse file pointer naming i.png. The noImage row gets no field,
            // though its file is still written unless it is also the missing row.
            json.put(i == noImage ? row : row.put("image", new JSONObject().put("__type", "File").put("name", i + ".png")));
            // The missing row keeps its image field but gets no file, so its download fails.
            if (i == missing) continue;
            // 4 by 4 is enough because slots reads only pixel (0, 0).
            Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            b.eraseColor(color(i));
            try (FileOutputStream out = new FileOutputStream(dir.newFile(i + ".png"))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // All rows, in order, are served as the promotion data.
        Files.write(dir.newFile("promote.json").toPath(), json.toString().getBytes());
        server = ParseServer.start(dir.getRoot(), 1337);
    }

    private static LaunchAtivity launch() { return Robolectric.buildActivity(LaunchAtivity.class).setup().get(); }

    /**
     * Connections are marked down before create, so the activity is offline from its first check.
     */
    private static LaunchAtivity launchOffline() {
        ActivityController<LaunchAtivity> c = Robolectric.buildActivity(LaunchAtivity.class);
        ConnectivityManager cm = (ConnectivityManager) c.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo n : cm.getAllNetworkInfo()) shadowOf(n).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        return c.create().start().resume().get();
    }

    // Runs the main looper until done holds, for three seconds at most.
    private static void until(BooleanSupplier done) throws InterruptedException {
        // Runs 60 rounds of 50 ms and returns without failing, leaving the assertion that follows
        // to report a timeout.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static View promo(Activity a) throws InterruptedException {
        View p = a.findViewById(R.id.pro_main);
        // Returns the view even if it never became visible; sectionHiddenWhenServerDownOrOffline
        // relies on that.
        until(() -> p.getVisibility() == View.VISIBLE);
        return p;
    }

    private static void slots(Activity a, int... rows) throws InterruptedException {
        // Waits only for the last expected slot's icon and then checks every slot.
        ImageView last = a.findViewById(IMAGES[rows.length - 1]);
        until(() -> last.getDrawable() != null);
        for (int s = 0; s < rows.length; s++) {
            assertEquals("App " + rows[s], text(a.findViewById(NAMES[s])));
            ImageView icon = a.findViewById(IMAGES[s]);
            // The row that filled slot s is recognised by its icon color at (0, 0).
            assertEquals(color(rows[s]), ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0));
        }
    }

    private static String text(View v) { return ((TextView) v).getText().toString(); }

    private static Dialog back(Activity a) {
        // Calls onBackPressed directly and returns the latest dialog.
        a.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    private static void assertView(Activity a, String url) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next one.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(url, i.getDataString());
    }

    private static void assertOpensText(Activity a) {
        assertEquals(TextActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // Full screen, storage permission asked only when missing, ad container height.
    @Test public void opensFullScreenAsksStorageAndSizesAdContainer() {
        // setUp granted the permission; denying it before launch makes the activity request it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_EXTERNAL_STORAGE);
        LaunchAtivity a = launch();
        assertNotEquals(0, a.getWindow().getAttributes().flags & FLAG_FULLSCREEN);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // 1920 / 3 is a third of the screen height, so the expected total is 640 + 150 + 75 + 15 =
        // 880.
        assertEquals(1920 / 3 + 150 + 75 + 15, a.findViewById(R.id.nativeAdContainer).getLayoutParams().height);
        shadowOf(a.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        // With the permission held, a second launch asks for nothing.
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }

    // btnStart and layoutGallery open TextActivity, at most once per second.
    @Test public void startOpensTextActivityOncePerSecond() {
        LaunchAtivity a = launch();
        a.findViewById(R.id.btnStart).performClick();
        assertOpensText(a);
        // 999 ms after the first click, a second click falls inside the one-second window and
        // opens nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
        a.findViewById(R.id.layoutGallery).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        // At exactly 1000 ms the window has passed and the click goes through.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        a.findViewById(R.id.layoutGallery).performClick();
        assertOpensText(a);
    }

    // Served rows fill the slots in order; a slot opens its url.
    @Test public void promotionShowsServedAppsAndOpensUrl() throws Exception {
        serve(3, -1, -1);
        LaunchAtivity a = launch();
        assertEquals(View.VISIBLE, promo(a).getVisibility());
        slots(a, 0, 1, 2);
        // The first slot opens row 0's url.
        a.findViewById(R.id.first_item).performClick();
        assertView(a, "market://details?id=app0");
    }

    // Exit dialog shows the loaded ad (install, then content); No finishes, Yes opens the store and finishes.
    @Test public void backShowsExitDialogWithAd() {
        LaunchAtivity a = launch();
        Dialog d = back(a);
        assertEquals("Thanks for using this app", text(d.findViewById(R.id.pic_reset_confirm)));
        assertEquals(View.VISIBLE, d.findViewById(R.id.layoutContainer_dialog).getVisibility());
        assertEquals("Test ad", text(d.findViewById(R.id.popup_appinstall_headline_dialog)));
        // The button labelled No is pic_dialog_yes; clicking it only finishes.
        assertEquals("No", text(d.findViewById(R.id.pic_dialog_yes)));
        d.findViewById(R.id.pic_dialog_yes).performClick();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());

        // A second launch shows the content ad in the dialog; pic_dialog_no carries the Yes label
        // and opens the store search before finishing.
        LaunchAtivity b = launch();
        d = back(b);
        assertEquals("Test ad", text(d.findViewById(R.id.contentAdsTitle_dialog)));
        assertEquals("Yes", text(d.findViewById(R.id.pic_dialog_no)));
        d.findViewById(R.id.pic_dialog_no).performClick();
        assertView(b, "market://search?q=pub:Example Apps");
        assertTrue(b.isFinishing());
    }

    // The Facebook ad fills the container; media height from the cover, capped at a third of the screen.
    @Test public void facebookAdFillsContainer() {
        LaunchAtivity a = launch();
        ViewGroup c = a.findViewById(R.id.nativeAdContainer);
        assertTrue(c.getChildAt(0) instanceof AdChoicesView);
        assertEquals("Test ad", text(c.findViewById(R.id.nativeAdTitle)));
        assertEquals("This is a test ad", text(c.findViewById(R.id.nativeAdBody)));
        assertEquals("Install", text(c.findViewById(R.id.nativeAdCallToAction)));
        assertNotNull(((ImageView) c.findViewById(R.id.nativeAdIcon)).getDrawable());
        // 1080 * 628 / 1200 = 565 after integer division, below the 1920 / 3 = 640 cap in
        // portrait.
        assertEquals(1080 * 628 / 1200, c.findViewById(R.id.nativeAdMedia).getLayoutParams().height);
        // In landscape the expected height is 1080 / 3 = 360, the cap.
        RuntimeEnvironment.setQualifiers("+land");
        a = launch();
        assertEquals(1080 / 3, a.findViewById(R.id.nativeAdMedia).getLayoutParams().height);
    }

    // Six slots at most; a row whose image is missing or absent leaves its slot (and url) to the next row.
    @Test public void sixSlotsAndFailedImageSkipped() throws Exception {
        // Nine rows; row 1 has no file and row 3 has no image field.
        serve(9, 1, 3);
        LaunchAtivity a = launch();
        promo(a);
        // Rows 0, 2, 4, 5, 6 and 7 take the six slots, and row 8 finds none left.
        slots(a, 0, 2, 4, 5, 6, 7);
        a.findViewById(R.id.second_item).performClick();
        // The second slot carries row 2's url, not row 1's.
        assertView(a, "market://details?id=app2");
    }

    // An unfilled slot, or a link that no app handles, is ignored.
    @Test public void unfilledSlotOrUnhandledLinkIgnored() throws Exception {
        serve(1, -1, -1);
        LaunchAtivity a = launch();
        promo(a);
        // With one row the second slot is empty, so clicking it starts nothing.
        a.findViewById(R.id.second_item).performClick();
        // From here a start whose intent no activity resolves throws ActivityNotFoundException
        // inside the activity; nothing here resolves market links.
        shadowOf(a.getApplication()).checkActivities(true);
        a.findViewById(R.id.first_item).performClick();
        // Neither click left a started intent.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // Icons download off the main thread: the screen keeps running while one is held.
    @Test public void iconDownloadLeavesMainThreadFree() throws Exception {
        serve(1, -1, -1);
        CountDownLatch asked = new CountDownLatch(1), release = new CountDownLatch(1);
        byte[] png = Files.readAllBytes(new File(dir.getRoot(), "0.png").toPath());
        // Replaces the file route so that an icon request signals its arrival and then waits up to
        // a second for release; without a release it answers 404.
        server.createContext("/parse/files/", ex -> {
            asked.countDown();
            try {
                ex.sendResponseHeaders(release.await(1, TimeUnit.SECONDS) ? 200 : 404, png.length);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            try (OutputStream out = ex.getResponseBody()) { out.write(png); }
        });
        LaunchAtivity a = launch();
        // until idles the main looper while the request is held, so getting past this line shows
        // the download did not block the looper.
        until(() -> asked.getCount() == 0);
        release.countDown();
        assertEquals(View.VISIBLE, promo(a).getVisibility());
        slots(a, 0);
    }

    // Server down (retries shortened), or offline with the server up: the section stays hidden.
    @Test public void sectionHiddenWhenServerDownOrOffline() throws Exception {
        // With no serve call no server runs; the shortened retries fail and the section is still
        // INVISIBLE when until gives up.
        assertEquals(View.INVISIBLE, promo(launch()).getVisibility());
        serve(3, -1, -1);
        // The server is up this time, but the offline activity still leaves the section hidden.
        assertEquals(View.INVISIBLE, promo(launchOffline()).getVisibility());
    }

    // Exit dialog before the ad answers keeps the ad block hidden; Yes offline toasts and finishes.
    @Test public void exitDialogWithoutAdAndYesOffline() {
        LaunchAtivity a = launchOffline();
        Dialog d = back(a);
        // Offline, the ad never answers, so the dialog opens with the ad block gone.
        assertEquals(View.GONE, d.findViewById(R.id.layoutContainer_dialog).getVisibility());
        d.findViewById(R.id.pic_dialog_no).performClick();
        // Offline, pic_dialog_no (the Yes label) shows a toast instead of opening the store, and
        // the activity still finishes.
        assertEquals("Please Check Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }
}
