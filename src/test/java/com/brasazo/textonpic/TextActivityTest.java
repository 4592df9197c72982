/*
 * Drives TextActivity, the text-entry screen, under Robolectric. It checks that Done passes text,
 * colour, size and font to FirstActivity, that the font and size strips and the colour dialog
 * apply their picks, and that the ad popup panel freezes the controls until it closes. Each test
 * builds a fresh activity with open() and taps views through click(), which idles the main looper
 * so that posted work runs before the asserts. Parse's static state is reset after every test.
 */
package com.brasazo.textonpic;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {
	private TextActivity a;

	@After
	public void tearDown() { com.parse.ParseTestState.reset(); }

	/**
	 * Runs everything queued on the main looper; the ad stubs post their loads there, so without
	 * it no ad would be ready.
	 */
	private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

	private void open() { a = Robolectric.buildActivity(TextActivity.class).setup().get(); idle(); }

	private View v(int id) { return a.findViewById(id); }

	private int vis(int id) { return v(id).getVisibility(); }

	private void click(int id) { v(id).performClick(); idle(); }

	/**
	 * Fires the Gallery's item-click listener for position p, with no child view and p as the id.
	 */
	private void tile(int id, int p) { ((Gallery) v(id)).performItemClick(null, p, p); }

	private EditText edt() { return (EditText) v(R.id.text_edt); }

	/**
	 * getNextStartedActivity removes the intent it returns, so each call sees only what this tap
	 * started, or null if nothing started.
	 */
	private Intent done(String s) {
		edt().setText(s);
		click(R.id.btnDoneText);
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Sends a full Back press, down then up, through the activity's key dispatch.
	 */
	private void back() {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	// Done sends text, colour and size to FirstActivity; an empty message only toasts.
	@Test
	public void doneSendsMessageOrRefusesEmpty() {
		open();
		assertNull(done(""));
		assertEquals("Please Enter Some Message", ShadowToast.getTextOfLatestToast());
		Intent i = done("Hello");
		assertEquals(FirstActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("Hello", i.getStringExtra("text"));
		assertEquals(Color.WHITE, i.getIntExtra("textcolor", 0));
		assertEquals(30f, i.getFloatExtra("textsize", 0), 0);
	}

	private void font(int p, String f) {
		tile(R.id.font_style_ga, p);
		// The shadow's family name is the font file the typeface was loaded from.
		assertEquals(f, shadowOf(edt().getTypeface()).getFontDescription().getFamilyName());
		assertEquals(f, done("Hi").getStringExtra("typeface"));
	}

	// Fonts shows the font strip; first and last tiles apply their fonts.
	@Test
	public void fontTilesApplyFonts() {
		open();
		// Size is opened first, so the Fonts tap must also hide the size strip.
		click(R.id.btnSize);
		click(R.id.btnFonts);
		assertEquals(View.VISIBLE, vis(R.id.font_style_lay));
		assertEquals(View.GONE, vis(R.id.font_size_lay));
		font(0, "Creator_Campotype_smcp.otf");
		font(9, "SouthernAire_Personal_Use_Only.ttf");
	}

	// Size shows the size strip; tiles 0 and 19 give 22 and 98.
	@Test
	public void sizeTilesSetSizes() {
		open();
		click(R.id.btnSize);
		assertEquals(View.VISIBLE, vis(R.id.font_size_lay));
		assertEquals(View.GONE, vis(R.id.font_style_lay));
		tile(R.id.font_size_ga, 0);
		assertEquals(22f, done("Hi").getFloatExtra("textsize", 0), 0);
		tile(R.id.font_size_ga, 19);
		// getTextSize is in pixels, so 98 sp is converted with the activity's display metrics; the
		// extra still carries the raw 98.
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 98, a.getResources().getDisplayMetrics()), edt().getTextSize(), 0.01);
		assertEquals(98f, done("Hi").getFloatExtra("textsize", 0), 0);
	}

	private void pick(int button) {
		click(R.id.btnColor);
		// The latest alert dialog is the colour dialog that btnColor just opened.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	// The colour dialog's Cancel keeps white; OK applies its colour (green).
	@Test
	public void colourDialogOkColoursCancelKeeps() {
		open();
		pick(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Color.WHITE, edt().getCurrentTextColor());
		pick(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Color.GREEN, edt().getCurrentTextColor());
		assertEquals(Color.GREEN, done("Hi").getIntExtra("textcolor", 0));
	}

	// The pulsing popup opens a panel that freezes the controls; close and Back shut it.
	@Test
	public void adPopupPanelFreezesControlsAndCloses() {
		open();
		View p = v(R.id.popupButton);
		assertEquals(View.VISIBLE, p.getVisibility());
		assertFalse(p.getAnimation().hasEnded());
		ImageView icon = (ImageView) v(R.id.popUpImageView);
		// The first load for a new activity gets the loader stub's app-install ad, so the icon
		// shows that ad's icon colour.
		assertEquals(0xff1e88e5, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0));
		click(R.id.btnSize);
		click(R.id.popupButton);
		assertEquals(View.VISIBLE, vis(R.id.layoutContainer));
		assertEquals("Test ad", ((TextView) v(R.id.popup_appinstall_headline)).getText().toString());
		// While the panel is up, Fonts, Colour and Done do nothing: no strip switch, no dialog and
		// no started activity.
		click(R.id.btnFonts);
		assertEquals(View.GONE, vis(R.id.font_style_lay));
		click(R.id.btnColor);
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(done("Hi"));
		click(R.id.close_ad_popup);
		assertEquals(View.GONE, vis(R.id.layoutContainer));
		assertEquals(View.VISIBLE, p.getVisibility());
		// Reopening shows the content-ad title, in line with the loader stub alternating ad kinds
		// for each activity.
		click(R.id.popupButton);
		assertEquals("Test ad", ((TextView) v(R.id.contentAdsTitle)).getText().toString());
		back();
		assertEquals(View.GONE, vis(R.id.layoutContainer));
		// Back with the panel up closes the panel instead of finishing the activity.
		assertFalse(a.isFinishing());
		click(R.id.btnFonts);
		assertEquals(View.VISIBLE, vis(R.id.font_style_lay));
		assertEquals(View.VISIBLE, p.getVisibility());
	}

	// A loaded interstitial is shown after Done; Back without the panel leaves.
	@Test
	public void interstitialAfterDoneAndBackLeaves() throws Exception {
		open();
		Field f = TextActivity.class.getDeclaredField("interstitial");
		f.setAccessible(true);
		InterstitialAd ad = (InterstitialAd) f.get(a);
		assertTrue(ad.isLoaded());
		done("Hi");
		// The stub's show() clears the flag, so false proves that Done showed the interstitial.
		assertFalse(ad.isLoaded());
		back();
		assertTrue(a.isFinishing());
	}
}
