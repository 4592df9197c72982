/*
 * Lets the user type a message, choose one of ten asset fonts, one of twenty text sizes and a
 * color, then sends these to FirstActivity as intent extras. Two galleries and four toolbar
 * buttons edit the shared fields textsize, textcolor and typeFaceName, and each handler also
 * applies the change to the EditText as a live preview. An interstitial ad is loaded on create and
 * start and shown after Done. A native ad is loaded by refreshAd, which shows a pulsing popup
 * button; tapping it expands the ad into frameLayout, and closing it (button or Back) reloads a
 * fresh one. IsNativeAdVisible is true while the expanded ad is open, and every editing handler
 * ignores input during that time.
 */
package com.brasazo.textonpic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Also serves as the click listener for the four toolbar buttons, which onClick tells apart by
 * view id.
 */
public class TextActivity extends Activity implements View.OnClickListener {

	private String edit_text_str = null;
	private EditText text_edt = null;
	LinearLayout font_style_but, font_size_btn, font_color_but,
			font_done_but;

	/**
	 * Asset file name of the chosen font, sent as the "typeface" extra; it stays null until the
	 * user taps a font, so the receiver must handle null.
	 */
	private String typeFaceName = null;
	/**
	 * Order must match fontstyle_drawable and the position branches in the font gallery listener:
	 * gallery position i loads the file at typefaceList[i], and that same entry becomes
	 * typeFaceName.
	 */
	private String[] typefaceList = { "Creator_Campotype_smcp.otf",
			"Gangnam.ttf", "GREEB___.ttf", "ITCEDSCR.TTF",
			"Little Snorlax.ttf", "Miss Smarty Pants Skinny.ttf",
			"Miss Smarty Pants.ttf", "POSTOFFICE.ttf", "riesling.ttf",
			"SouthernAire_Personal_Use_Only.ttf" };

	/**
	 * Preview images for the font gallery; FontStyle reports this length (10) as its item count,
	 * which keeps tapped positions within typefaceList.
	 */
	private Integer[] fontstyle_drawable = { R.drawable.font1_creator,
			R.drawable.font2_gangnam, R.drawable.font3_greet,
			R.drawable.font4_itcedscr, R.drawable.font5_little,
			R.drawable.font6_miss, R.drawable.font7_miss,
			R.drawable.font8_postoffice, R.drawable.font9_riesling,
			R.drawable.font10_southern };

	/**
	 * Twenty size previews; gallery position p maps to size 22 + 4 * p in the size listener, e.g.
	 * position 5 gives 42 and position 19 gives 98.
	 */
	Integer fontsize_drawable[] = { R.drawable.text_22, R.drawable.text_26,
			R.drawable.text_30, R.drawable.text_34, R.drawable.text_38,
			R.drawable.text_42, R.drawable.text_46, R.drawable.text_50,
			R.drawable.text_54, R.drawable.text_58, R.drawable.text_62,
			R.drawable.text_66, R.drawable.text_70, R.drawable.text_74,
			R.drawable.text_78, R.drawable.text_82, R.drawable.text_86,
			R.drawable.text_90, R.drawable.text_94, R.drawable.text_98 };

	private Gallery font_style_ga, font_size_ga;
	private Typeface externalFont = null;

	private LinearLayout font_style_lay, font_size_lay;
	/**
	 * Size in scaled pixels, since setTextSize(float) uses SP; the default 30 equals gallery
	 * position 2.
	 */
	private float textsize = 30;
	private int textcolor = 0;
	/**
	 * Set when the expanded native ad opens and cleared when it closes; the galleries and buttons
	 * check it so the ad cannot be edited behind.
	 */
	private boolean IsNativeAdVisible = false;
	private InterstitialAd interstitial;
	private InterstitialAd interstitialBackPress;
	private AdRequest adRequest;
	private LinearLayout requestPopup;
	LinearLayout layoutContainer;
	Animation animation;
	FrameLayout frameLayout;
	ImageView popUpImageView;
	TextView adText;
	/**
	 * The last loaded ad of each kind; isNativeInstall records which callback fired last and so
	 * which of the two the popup click renders.
	 */
	private NativeAppInstallAd popupAppInstallAd;
	private NativeContentAd popupContentAd;
	private static final String ADMOB_AD_UNIT_ID = "";
	private static final String ADMOB_APP_ID = "";
	boolean isNativeInstall;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.textsyles);

		// This interstitial is loaded here, loaded again in onStart, and shown only after Done
		// starts FirstActivity.
		interstitial = new InterstitialAd(TextActivity.this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		interstitialBackPress = new InterstitialAd(this);
		interstitialBackPress.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequestBackPress = new AdRequest.Builder().build();
		interstitialBackPress.loadAd(adRequestBackPress);

		text_edt = (EditText) findViewById(R.id.text_edt);
		// White is the starting color until the picker's OK replaces it.
		textcolor = Color.WHITE;
		text_edt.setTextColor(textcolor);
		text_edt.setTextSize(textsize);
		font_style_lay = (LinearLayout) findViewById(R.id.font_style_lay);
		font_size_lay = (LinearLayout) findViewById(R.id.font_size_lay);

		font_style_but = (LinearLayout) findViewById(R.id.btnFonts);
		font_style_but.setOnClickListener(this);

		font_color_but = (LinearLayout) findViewById(R.id.btnColor);
		font_color_but.setOnClickListener(this);

		font_size_btn = (LinearLayout) findViewById(R.id.btnSize);
		font_size_btn.setOnClickListener(this);

		font_done_but = (LinearLayout) findViewById(R.id.btnDoneText);
		font_done_but.setOnClickListener(this);

		font_style_ga = (Gallery) findViewById(R.id.font_style_ga);
		font_style_ga.setAdapter(new FontStyle(this));
		font_style_ga
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// Taps are ignored while the native ad covers the screen.
						if (!IsNativeAdVisible) {
							if (position == 0) {
								externalFont = Typeface.createFromAsset(
										getAssets(),
										"Creator_Campotype_smcp.otf");
							} else if (position == 1) {
								externalFont = Typeface.createFromAsset(
										getAssets(), "Gangnam.ttf");
							} else if (position == 2) {
								externalFont = Typeface.createFromAsset(
										getAssets(), "GREEB___.ttf");
							} else if (position == 3) {
								externalFont = Typeface.createFromAsset(
										getAssets(), "ITCEDSCR.TTF");
							} else if (position == 4) {
								externalFont = Typeface.createFromAsset(
										getAssets(), "Little Snorlax.ttf");
							} else if (position == 5) {
								externalFont = Typeface.createFromAsset(
										getAssets(),
										"Miss Smarty Pants Skinny.ttf");
							} else if (position == 6) {
								externalFont = Typeface.createFromAsset(
										getAssets(), "Miss Smarty Pants.ttf");
							} else if (position == 7) {
								externalFont = Typeface.createFromAsset(
										getAssets(), "POSTOFFICE.ttf");
							} else if (position == 8) {
								externalFont = Typeface.createFromAsset(
										getAssets(), "riesling.ttf");
							} else if (position == 9) {
								externalFont = Typeface
										.createFromAsset(
												getAssets(),
												"SouthernAire_Personal_Use_Only.ttf");
							}
							// Size is reapplied with the current textsize so a font change keeps
							// the size the user chose.
							typeFaceName = typefaceList[position];
							text_edt.setTextSize(textsize);
							text_edt.setTypeface(externalFont);

						}
					}
				});

		font_size_ga = (Gallery) findViewById(R.id.font_size_ga);
		font_size_ga.setAdapter(new FontSize(this));
		font_size_ga
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int postion, long arg3) {
						// Each branch stores the size for the Done extras and previews it;
						// positions outside 0..19 change nothing.
						if (!IsNativeAdVisible) {
							if (postion == 0) {
								textsize = 22;
								text_edt.setTextSize(22);
							}

							else if (postion == 1) {
								textsize = 26;
								text_edt.setTextSize(26);
							}

							else if (postion == 2) {
								textsize = 30;
								text_edt.setTextSize(30);
							}

							else if (postion == 3) {
								textsize = 34;
								text_edt.setTextSize(34);
							}

							else if (postion == 4) {
								textsize = 38;
								text_edt.setTextSize(38);
							}

							else if (postion == 5) {
								textsize = 42;
								text_edt.setTextSize(42);
							}

							else if (postion == 6) {
								textsize = 46;
								text_edt.setTextSize(46);
							}

							else if (postion == 7) {
								textsize = 50;
								text_edt.setTextSize(50);
							}

							else if (postion == 8) {
								textsize = 54;
								text_edt.setTextSize(54);
							}

							else if (postion == 9) {
								textsize = 58;
								text_edt.setTextSize(58);
							}

							else if (postion == 10) {
								textsize = 62;
								text_edt.setTextSize(62);
							}

							else if (postion == 11) {
								textsize = 66;
								text_edt.setTextSize(66);
							}

							else if (postion == 12) {
								textsize = 70;
								text_edt.setTextSize(70);
							}

							else if (postion == 13) {
								textsize = 74;
								text_edt.setTextSize(74);
							}

							else if (postion == 14) {
								textsize = 78;
								text_edt.setTextSize(78);
							}

							else if (postion == 15) {
								textsize = 82;
								text_edt.setTextSize(82);
							}

							else if (postion == 16) {
								textsize = 86;
								text_edt.setTextSize(86);
							}

							else if (postion == 17) {
								textsize = 90;
								text_edt.setTextSize(90);
							}

							else if (postion == 18) {
								textsize = 94;
								text_edt.setTextSize(94);
							}

							else if (postion == 19) {
								textsize = 98;
								text_edt.setTextSize(98);
							}

						}

					}
				});
		// Must run before the listener below, because it assigns requestPopup, animation,
		// frameLayout and layoutContainer; without it these are null.
		initNativeAdvanced();
		requestPopup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The pulsing popup animation repeats forever, so it is cancelled, reset and
				// cleared before the button is hidden and disabled.
				animation.cancel();
				animation.reset();
				requestPopup.clearAnimation();
				requestPopup.setVisibility(View.GONE);
				requestPopup.setEnabled(false);
				layoutContainer.setVisibility(View.VISIBLE);
				// From here the editing handlers ignore input until the close button or Back
				// clears the flag.
				IsNativeAdVisible = true;
				if (layoutContainer.getVisibility() == View.VISIBLE) {
					// The ad field used here was stored by the same loader callback that set
					// isNativeInstall, so layout and ad kind match.
					if (isNativeInstall) {
						NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
								.inflate(R.layout.ad_app_install_popup, null);
						populateAppInstallAdView(popupAppInstallAd, adView);
						// Clearing first keeps only one ad view in the placeholder after repeated
						// opens.
						frameLayout.removeAllViews();
						frameLayout.addView(adView);
					} else {

						NativeContentAdView adViewContent = (NativeContentAdView) getLayoutInflater()
								.inflate(R.layout.native_content_ads, null);
						showNativeContentAd(popupContentAd,
								adViewContent);
						frameLayout.removeAllViews();
						frameLayout.addView(adViewContent);

					}
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Done rejects empty text with a toast and stays on this screen; otherwise it forwards the
		// text and style settings.
		case R.id.btnDoneText:
			if (!IsNativeAdVisible) {
				edit_text_str = text_edt.getText().toString();
				if (edit_text_str.length() == 0) {
					Toast.makeText(getApplicationContext(),
							"Please Enter Some Message", Toast.LENGTH_SHORT)
							.show();
				} else {
					Intent intent = new Intent(this, FirstActivity.class);
					// Extras: "text" String, "textcolor" int, "textsize" float, "typeface" String
					// that may be null.
					intent.putExtra("text", edit_text_str);
					intent.putExtra("textcolor", textcolor);
					intent.putExtra("textsize", textsize);
					intent.putExtra("typeface", typeFaceName);
					startActivity(intent);
					// The interstitial is shown only if it has finished loading; otherwise no ad
					// appears and navigation goes ahead.
					if (interstitial.isLoaded()) {
						interstitial.show();
					}
				}

			}

			break;

		case R.id.btnFonts:
			if (!IsNativeAdVisible) {
				font_style_lay.setVisibility(View.VISIBLE);
				font_size_lay.setVisibility(View.GONE);
			}
			break;

		case R.id.btnSize:
			if (!IsNativeAdVisible) {
				font_size_lay.setVisibility(View.VISIBLE);
				font_style_lay.setVisibility(View.GONE);
			}
			break;

		case R.id.btnColor:
			if (!IsNativeAdVisible) {
				colorpicker();
			}
			break;

		}
	}

	/**
	 * The dialog always opens on green, not on the current textcolor; OK stores and previews the
	 * picked color, Cancel leaves both unchanged.
	 */
	public void colorpicker() {
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.GREEN,
				new AmbilWarnaDialog.OnAmbilWarnaListener() {
					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						textcolor = color;
						text_edt.setTextColor(color);
					}
					@Override
					public void onCancel(AmbilWarnaDialog dialog) {

					}
				});
		dialog.show();
	}

	/**
	 * Adapter for the font gallery; positions index fontstyle_drawable, and getItem and getItemId
	 * both return the position itself.
	 */
	class FontStyle extends BaseAdapter {

		/**
		 * Nothing assigns this, so it stays 0, and setBackgroundResource(0) leaves the image with
		 * no background.
		 */
		int imageBackground;
		Context ctx;

		public FontStyle(TextActivity activity) {
			super();
			this.ctx = activity;
		}

		@Override
		public int getCount() {
			return fontstyle_drawable.length;
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageview;
			imageview = new ImageView(ctx);
			imageview.setImageResource(fontstyle_drawable[position]);
			imageview.setScaleType(ImageView.ScaleType.FIT_XY);
			imageview.setBackgroundResource(imageBackground);
			return imageview;
		}

	}

	/**
	 * Same pattern as FontStyle, over the twenty size previews.
	 */
	class FontSize extends BaseAdapter {

		int imageBackground;
		Context ctx;

		public FontSize(TextActivity activity) {
			super();
			this.ctx = activity;
		}

		@Override
		public int getCount() {
			return fontsize_drawable.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageview;
			imageview = new ImageView(ctx);
			imageview.setImageResource(fontsize_drawable[position]);
			imageview.setScaleType(ImageView.ScaleType.FIT_XY);
			imageview.setBackgroundResource(imageBackground);
			return imageview;
		}

	}

	/**
	 * On the first Back event: if the expanded ad is open, it is closed, the editing lock cleared,
	 * a new ad requested, and the key consumed; otherwise default Back handling runs. Repeats and
	 * other keys return false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (layoutContainer.getVisibility() == View.VISIBLE) {
                refreshAd();
                frameLayout.removeAllViews();
                layoutContainer.setVisibility(View.GONE);
                IsNativeAdVisible = false;

            } else {
                return super.onKeyDown(keyCode, event);
            }
			return false;
		} else
			return false;

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Load the interstitial ad.
		interstitial.loadAd(adRequest);
	}

	/**
	 * Binds the popup views, sizes the popup icon from the launcher icon, hides the ad container,
	 * makes the pulse repeat, and requests the first native ad.
	 */
	private void initNativeAdvanced() {
		MobileAds.initialize(this, ADMOB_APP_ID);
		requestPopup = (LinearLayout) findViewById(R.id.popupButton);
		frameLayout = (FrameLayout) findViewById(R.id.popup_adplaceholder);
		layoutContainer = (LinearLayout) findViewById(R.id.layoutContainer);
		animation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.scale);
		popUpImageView = (ImageView) findViewById(R.id.popUpImageView);
		adText = (TextView) findViewById(R.id.adText);
		Bitmap launcherIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_launcher);
		LinearLayout.LayoutParams paramsrequestPopup = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Both sides use the launcher icon's width minus 5 pixels, giving a square; e.g. a
		// 48-pixel icon yields 43 by 43.
		paramsrequestPopup.width = (launcherIcon.getWidth() - 5);
		paramsrequestPopup.height = (launcherIcon.getWidth() - 5);
		popUpImageView.setLayoutParams(paramsrequestPopup);
		// INVISIBLE hides the container but keeps its space, unlike the GONE used when an ad is
		// closed.
		layoutContainer.setVisibility(View.INVISIBLE);
		animation.setRepeatCount(Animation.INFINITE);
		refreshAd();

	}

	/**
	 * Registers each asset view with the ad view, fills them from the ad, and calls setNativeAd
	 * last so the ad is attached after its assets are bound.
	 */
	private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
			com.google.android.gms.ads.formats.NativeAppInstallAdView adView) {

		// Setting content view
		adView.setHeadlineView(adView
				.findViewById(R.id.popup_appinstall_headline));
		adView.setImageView(adView.findViewById(R.id.popup_appinstall_image));
		adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body));
		adView.setCallToActionView(adView
				.findViewById(R.id.popup_appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon));

		// Closing mirrors the Back path: empty the placeholder, hide the container, unlock
		// editing, and load a new ad.
		adView.findViewById(R.id.close_ad_popup).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						frameLayout.removeAllViews();
						layoutContainer.setVisibility(View.GONE);
						IsNativeAdVisible = false;
						refreshAd();
					}
				});

		((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd
				.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
		adView.getCallToActionView().setVisibility(View.VISIBLE);
		((Button) adView.getCallToActionView()).setText(nativeAppInstallAd
				.getCallToAction());
		((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd
				.getIcon().getDrawable());

		// Only the first image is shown; with none, the image view keeps whatever its layout sets.
		List<NativeAd.Image> images = nativeAppInstallAd.getImages();
		if (images.size() > 0) {
			((ImageView) adView.getImageView()).setImageDrawable(images.get(0)
					.getDrawable());
		}
		adView.setNativeAd(nativeAppInstallAd);
	}

	/**
	 * Builds a loader that accepts either an app-install or a content ad; whichever arrives stores
	 * itself, sets isNativeInstall, and shows the pulsing popup button with its icon or logo. A
	 * failed load is ignored, so the popup stays as it was.
	 */
	private void refreshAd() {
		AdLoader.Builder builder = new AdLoader.Builder(
				getApplicationContext(), ADMOB_AD_UNIT_ID);
		builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
			@Override
			public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
				isNativeInstall = true;
				Bitmap ad_icon = ((BitmapDrawable) ad.getIcon().getDrawable())
						.getBitmap();
				popUpImageView.setImageBitmap(ad_icon);
				adText.setVisibility(View.VISIBLE);
				popupAppInstallAd = ad;
				requestPopup.setVisibility(View.VISIBLE);
				requestPopup.setEnabled(true);
				requestPopup.startAnimation(animation);
			}
		});

		builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {

			@Override
			public void onContentAdLoaded(NativeContentAd contentAd) {
				isNativeInstall = false;
				Bitmap logoBitmap = null;

				// The logo may be missing; both the null check and the catch, which covers a
				// drawable that is not a BitmapDrawable, fall back to the bundled ic_action_ads
				// bitmap.
				try {
					if (contentAd.getLogo() != null
							&& contentAd.getLogo().getDrawable() != null) {
						logoBitmap = ((BitmapDrawable) contentAd.getLogo()
								.getDrawable()).getBitmap();
					}
					if (logoBitmap == null) {
						logoBitmap = BitmapFactory.decodeResource(
								getResources(), R.drawable.ic_action_ads);
					}
				} catch (Exception e) {
					if (logoBitmap == null) {
						logoBitmap = BitmapFactory.decodeResource(
								getResources(), R.drawable.ic_action_ads);
					}
				}

				popUpImageView.setImageBitmap(logoBitmap);
				popupContentAd = contentAd;
				requestPopup.setVisibility(View.VISIBLE);
				adText.setVisibility(View.VISIBLE);
				requestPopup.setEnabled(true);
				requestPopup.startAnimation(animation);
			}
		});
		AdLoader adLoader = builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		}).build();
		adLoader.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Same binding order as populateAppInstallAdView, but for a content ad, with a logo instead of
	 * an icon.
	 */
	private void showNativeContentAd(NativeContentAd nativeContentAd,
			NativeContentAdView adViewForNativeContentAdView) {
		adViewForNativeContentAdView
				.setHeadlineView(adViewForNativeContentAdView
						.findViewById(R.id.contentAdsTitle));
		adViewForNativeContentAdView.setBodyView(adViewForNativeContentAdView
				.findViewById(R.id.contentAdsBody));
		adViewForNativeContentAdView.setImageView(adViewForNativeContentAdView
				.findViewById(R.id.contentAdsImage));
		adViewForNativeContentAdView
				.setCallToActionView(adViewForNativeContentAdView
						.findViewById(R.id.contentAction));
		adViewForNativeContentAdView.setLogoView(adViewForNativeContentAdView
				.findViewById(R.id.contentAdsLogo));

		adViewForNativeContentAdView.findViewById(R.id.close_ad_content)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						frameLayout.removeAllViews();
						layoutContainer.setVisibility(View.GONE);
						IsNativeAdVisible = false;
						refreshAd();
					}
				});

		((TextView) adViewForNativeContentAdView.getHeadlineView())
				.setText(nativeContentAd.getHeadline());
		((TextView) adViewForNativeContentAdView.getBodyView())
				.setText(nativeContentAd.getBody());
		adViewForNativeContentAdView.getCallToActionView()
				.setVisibility(View.VISIBLE);
		((Button) adViewForNativeContentAdView.getCallToActionView())
				.setText(nativeContentAd.getCallToAction());
		((TextView) adViewForNativeContentAdView.getCallToActionView())
				.setText(nativeContentAd.getCallToAction());

		// Without a logo the logo view is removed from layout rather than left empty.
		NativeAd.Image logoImage = nativeContentAd.getLogo();
		if (logoImage == null) {
			adViewForNativeContentAdView.getLogoView().setVisibility(View.GONE);
		} else {
			((ImageView) adViewForNativeContentAdView.getLogoView())
					.setImageDrawable(logoImage.getDrawable());
			adViewForNativeContentAdView.getLogoView().setVisibility(
					View.VISIBLE);
		}

		// As for app-install ads, only the first image is used when there is one.
		if (nativeContentAd.getImages().size() > 0) {
			((ImageView) adViewForNativeContentAdView.getImageView())
					.setImageDrawable(nativeContentAd.getImages().get(0)
							.getDrawable());
		}
		adViewForNativeContentAdView.setNativeAd(nativeContentAd);
	}

}
