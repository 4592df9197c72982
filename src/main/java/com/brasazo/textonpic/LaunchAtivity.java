/*
 * Runs the app's start screen: it opens TextActivity from two views, shows a Facebook native ad,
 * preloads an AdMob native ad for the exit dialog, and fills up to six cross-promotion slots from
 * Parse. onCreate drives setup in a fixed order: window flags and layout, a task-root check, the
 * storage permission request, screen metrics, click wiring, then the ad and promotion loaders. The
 * loaders finish asynchronously and leave their results in fields. The AdMob callbacks set
 * adloaded, isNativeInstall_dialog and one of the two ad fields, which Dialog reads when the back
 * key opens it. Parse results pass through a background thread into appUrlArray and count, which
 * the slot click listeners read.
 */
package com.brasazo.textonpic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

/**
 * Implements View.OnClickListener itself, so the start button and the gallery layout share one
 * handler, onClick.
 */
public class LaunchAtivity extends Activity implements View.OnClickListener {

    /**
     * Request code sent with the permission request and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together, but onCreate checks only the first (read)
     * one before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private ScrollView scrollView;
    private LinearLayout layoutGallery;
    private Context context;
    /**
     * Most recent AdMob ad of each kind; Dialog shows the one that isNativeInstall_dialog selects.
     */
    private NativeAppInstallAd appInstallAd_dialog;
    private NativeContentAd contentAd_dialog;
    /**
     * Screen size in pixels, set in onCreate; height feeds the ad container size in
     * displayNativeAd.
     */
    private int width, height;
    String URL1 = "";
    /**
     * Default display saved in onCreate; the dialog ad methods size their image to its height
     * divided by 3.5.
     */
    Display display;
    /**
     * True when the latest loaded AdMob ad was an app-install ad, false when it was a content ad.
     */
    boolean isNativeInstall_dialog;
    /**
     * Set while a TextActivity launch is inside its one-second lockout; see onClick.
     */
    private boolean isClicked = false;
    private HelpWebView webView;
    // Ads
    private LinearLayout adView;
    /**
     * Facebook ad being loaded; onAdLoaded ignores callbacks for any other instance.
     */
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    /**
     * Static, so every instance of this activity shares it; displayNativeAd rewrites its height.
     */
    static ViewGroup.LayoutParams layoutParams;
    // Ad Choices
    private AdChoicesView adChoicesView;
    // Ad Inflater
    LayoutInflater inflater;
    /**
     * Set by either AdMob loaded callback and cleared on a load failure; Dialog adds an ad view
     * only when it is true.
     */
    boolean adloaded = false;
    // Cross promotion things
    LinearLayout appPromotionLayout;
    /**
     * The slot arrays share indexes: slot i shows textViewApp[i] and imageViewApp[i] and opens
     * appUrlArray[i].
     */
    TextView[] textViewApp = new TextView[6];
    ImageView[] imageViewApp = new ImageView[6];
    /**
     * Next free promotion slot, from 0 up to 6; only the background thread in crossPromotionwork
     * advances it.
     */
    int count = 0;
    String[] appUrlArray = new String[6];
    LinearLayout one, two, three, four, five, six;
    // Ads ids

    private static final String ADMOB_APP_ID = AdUtils.ADMOB_APP_ID;
    private static final String ADMOB_AD_UNIT_ID = AdUtils.ADMOB_AD_UNIT_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, because requesting a feature
        // after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.main_activity);
        context = this;

        // When this activity is not the root of its task, it finishes at once and none of the
        // setup below runs, so its fields stay unset.
        if (!isTaskRoot()) {
            finish();
        } else {

            // On API 23 and above the read permission is checked; if it is missing, both storage
            // permissions are requested and the answer arrives in onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!hasPermission(PERMISSIONS_STORAGE[0])) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                }
            }

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);

            // Example: a 1080 by 1920 screen gives width 1080 and height 1920. height must be set
            // here before displayNativeAd runs a few steps later.
            width = metrics.widthPixels;
            height = metrics.heightPixels;
            ImageButton btngallery = (ImageButton) findViewById(R.id.btnStart);
            btngallery.setOnClickListener(this);
            // Taps on the layout and on the button both reach onClick and start TextActivity.
            layoutGallery = (LinearLayout) findViewById(R.id.layoutGallery);
            layoutGallery.setOnClickListener(this);

            // FACEBOOK NATIVE ADS
            displayNativeAd();
            // The load callback set up here inflates into nativeAdContainer with inflater, and
            // displayNativeAd assigns both of them just before.
            showNativeAd();
            // Only preloads: the ad appears when the back key opens Dialog, and an ad that arrives
            // after a dialog is already open is not added to it.
            refreshAd_dialog();

            // Cross promotion work
            crossPromotionwork();

        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the screen by itself. The third argument
        // labels the pic_dialog_yes view, so "No" finishes the activity, while "Yes" on
        // pic_dialog_no opens the store search.
        Dialog("Thanks for using this app", "Would you like to try more?", "No", "Yes", 4);

    }

    /**
     * Builds and shows a full-screen dialog from pic_reset_dialog. yesstring and nostring label
     * the pic_dialog_yes and pic_dialog_no views: yes finishes the activity, and no opens a store
     * search and then finishes. When an AdMob ad has loaded, it is inflated into the dialog's
     * placeholder.
     */
    public void Dialog(String Title, String stringmessage, String yesstring, String nostring, final int id) {

        final Dialog picmaker_dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        picmaker_dialog.getWindow().setBackgroundDrawableResource(
                R.drawable.dialog_box);

        picmaker_dialog.setContentView(R.layout.pic_reset_dialog);

        TextView text = (TextView) picmaker_dialog
                .findViewById(R.id.pic_reset_txt);
        TextView alerttitle = (TextView) picmaker_dialog
                .findViewById(R.id.pic_reset_confirm);

        text.setText(stringmessage);
        alerttitle.setText(Title);

        TextView dialog_yesbtn = (TextView) picmaker_dialog
                .findViewById(R.id.pic_dialog_yes);

        TextView dialog_nobtn = (TextView) picmaker_dialog
                .findViewById(R.id.pic_dialog_no);

        FrameLayout frameLayout_dialog = (FrameLayout) picmaker_dialog.findViewById(R.id.popup_adplaceholder_dialog);
        LinearLayout layoutcontainer_dialog = (LinearLayout) picmaker_dialog.findViewById(R.id.layoutContainer_dialog);
        View bottomline = picmaker_dialog.findViewById(R.id.bottomline);

        // With no ad loaded, the container and bottom line keep the visibility the layout gives
        // them, and the placeholder is left untouched.
        if (adloaded) {
            layoutcontainer_dialog.setVisibility(View.VISIBLE);
            bottomline.setVisibility(View.VISIBLE);
            // Each loaded callback overwrites this flag, so the kind of the last ad to arrive is
            // the one shown.
            if (isNativeInstall_dialog) {
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install_popup_dialog, null);
                populateAppInstallAdView_dialog(appInstallAd_dialog, adView);
                // Clears the placeholder before adding the freshly inflated ad view.
                frameLayout_dialog.removeAllViews();
                frameLayout_dialog.addView(adView);
            } else {
                NativeContentAdView adViewContent = (NativeContentAdView) getLayoutInflater().inflate(R.layout.native_content_ads_dialog, null);
                showNativeContentAd_dialog(contentAd_dialog, adViewContent);
                frameLayout_dialog.removeAllViews();
                frameLayout_dialog.addView(adViewContent);
            }


        }


        dialog_yesbtn.setText(yesstring);
        dialog_nobtn.setText(nostring);

        dialog_yesbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                picmaker_dialog.cancel();
                // Case 4 and every other id both finish, so id does not change the outcome.
                switch (id) {
                    case 4:
                        finish();
                        break;

                    default:
                        finish();
                        break;
                }

                picmaker_dialog.dismiss();
            }

        });

        dialog_nobtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                picmaker_dialog.cancel();
                // actionView checks the connection first and shows a toast when offline; finish
                // runs either way.
                actionView("market://search?q=pub:Example Apps");
                finish();
            }

        });

        picmaker_dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Both ids fall through to the same launch path.
        switch (view.getId()) {
            case (R.id.layoutGallery):
            case (R.id.btnStart):
                // Guards against double taps. The first tap sets isClicked and launches, and the
                // flag is cleared 1000 ms later through the clicked view's message queue. Example:
                // taps at 0 ms and 400 ms start one TextActivity, and a tap at 1100 ms starts
                // another.
                if (!isClicked) {
                    isClicked = true;
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isClicked = false;
                        }
                    }, 1000);

                    // Starting the TextActivity
                    Intent intent = new Intent(this, TextActivity.class);
                    startActivity(intent);

                }
                break;
        }
    }

    /* Opens the given url with a matching app when a network connection is available */
    private void actionView(String url) {
        if (isConnectedToInternet()) {
            // startActivity throws when no installed app handles the uri; the exception is caught
            // and nothing is shown.
            try {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse(url));
                startActivity(viewIntent);
            } catch (Exception e) {

            }
        } else {
            // Shown only when no network reports CONNECTED.
            Toast.makeText(this, "Please Check Internet Connection..",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true at the first network whose state is CONNECTED; a missing ConnectivityManager, a
     * null array or any exception gives false.
     */
    private boolean isConnectedToInternet() {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null)
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
            }
        } catch (Exception ex) {

            return false;
        }
        return false;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Fills a Facebook ad layout found under adView from nativeAd: call to action, title, body,
     * icon and a media view, then registers adView with the ad. context is used only to read the
     * screen size. adView must contain the five ids looked up here.
     */
    public static void inflateAd(NativeAd nativeAd, View adView, Context context) {
        // Setting the Icon Image, Title and the Body

        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.nativeAdIcon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.nativeAdTitle);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.nativeAdBody);
        com.facebook.ads.MediaView nativeAdMedia = (com.facebook.ads.MediaView) adView.findViewById(R.id.nativeAdMedia);

        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.nativeAdCallToAction);

        // Set the Text.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(View.VISIBLE);

        nativeAdTitle.setText(nativeAd.getAdTitle());

        nativeAdBody.setText(nativeAd.getAdBody());

        // Downloading and setting the ad icon.
        NativeAd.Image adIcon = nativeAd.getAdIcon();
        // Hands the icon to the SDK helper, which downloads it and sets it on nativeAdIcon.
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

        // Size the media view from the cover image, capped at a third of the screen height.
        NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
        int bannerWidth = adCoverImage.getWidth();
        int bannerHeight = adCoverImage.getHeight();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // Media height keeps the cover's aspect ratio at full screen width and is capped at a
        // third of the screen height. The double cast avoids integer division, which would turn
        // 1080 / 1200 into zero. Example: a 1080 by 1920 screen with a 1200 by 628 cover gives
        // 1080 / 1200 * 628 = 565.2, cut to 565, which is under the cap of 640. A square cover
        // gives 1080, so the cap of 640 wins.
        nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, Math.min((int) ((double) screenWidth / bannerWidth * bannerHeight), screenHeight / 3)));
        nativeAdMedia.setNativeAd(nativeAd);


        // Registers the whole adView with the ad, so the SDK handles taps on it as ad clicks.
        nativeAd.registerViewForInteraction(adView);
    }

    /**
     * Creates a Facebook native ad and loads it. On success the listener inflates ad_unit_new into
     * nativeAdContainer; onError leaves the container empty.
     */
    private void showNativeAd() {
        nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore callbacks for an ad other than the current one
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate the ad layout into the container and wire up the UI elements
                nativeAd.unregisterView();
                // With a non-null root, inflate attaches the layout to nativeAdContainer and
                // returns that root, so adView is the container itself; the cast needs the
                // container to be a LinearLayout.
                adView = (LinearLayout) inflater.inflate(R.layout.ad_unit_new, nativeAdContainer);
                inflateAd(nativeAd, adView, context);

                // Add the AdChoices icon
                if (adChoicesView == null) {
                    adChoicesView = new AdChoicesView(context, nativeAd);
                    adView.addView(adChoicesView, 0);
                }


                nativeAd.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                        }
                        // Returning false leaves the touch unconsumed, so its normal handling goes
                        // on.
                        return false;
                    }
                });

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback

            }
        });
        // Loads asynchronously; results arrive through the listener above.
        nativeAd.loadAd();
    }

    /**
     * Sizes nativeAdContainer and fetches the inflater that the ad callback uses, so it must run
     * after height is set and before showNativeAd.
     */
    void displayNativeAd() {
        nativeAdContainer = (LinearLayout) findViewById(R.id.nativeAdContainer);
        layoutParams = nativeAdContainer.getLayoutParams();
        int height_Padding = dpToPx(50);
        // Leaves room for media capped at height / 3 in inflateAd, plus one and a half times 50dp,
        // plus 15 pixels. Example: with height 1920 at density 3, 50dp is 150 pixels, so 640 + 150
        // + 75 + 15 = 880 pixels.
        int add_Height = (height / 3) + height_Padding + (height_Padding / 2) + 15;
        // The params object is edited in place; this runs in onCreate before the first layout
        // pass, so the new height is used without a setLayoutParams call.
        layoutParams.height = add_Height;

        inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    /**
     * Uses the system display density and truncates. Example: 50dp at density 2.625 is 131.25,
     * returned as 131.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // Checks whether the given permission is granted (always true below API 23)
    private boolean hasPermission(String perm) {
        return (!isAboveLollipop() || PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(this, perm));
    }

    // To check API level greater than 22
    private boolean isAboveLollipop() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
                return;
            }
        }
    }


    // Admob popup Dialog ads
    private void refreshAd_dialog() {

        // One AdLoader request that accepts either an app-install ad or a content ad. Whichever
        // arrives is only stored here; Dialog builds its view later.
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), ADMOB_AD_UNIT_ID);
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                // Keep the app install ad for the exit dialog.
                adloaded = true;
                isNativeInstall_dialog = true;
                appInstallAd_dialog = ad;


            }
        });
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                // Keep the content ad for the exit dialog.
                adloaded = true;
                isNativeInstall_dialog = false;
                contentAd_dialog = contentAd;

            }
        });

        // A failure clears adloaded but leaves any earlier ad fields as they were; Dialog reads
        // them only when adloaded is true.
        AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // No ad is available for the dialog.
                adloaded = false;
            }
        }).build();

        // A single request; nothing here retries after a failure.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds an AdMob app-install ad to its dialog view. It assigns each asset view, fills the
     * headline, body, call to action, icon and first image, then attaches the ad.
     */
    private void populateAppInstallAdView_dialog(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline_dialog));
        RelativeLayout.LayoutParams paramsrequestPopup = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Image height is a fraction of the display height. Example: 1920 / 3.5 = 548.57, cut to
        // 548 pixels. onCreate must already have set display.
        paramsrequestPopup.height = (int) (display.getHeight() / 3.5f);

        adView.findViewById(R.id.popup_appinstall_image_dialog).setLayoutParams(
                paramsrequestPopup);

        adView.setImageView(adView
                .findViewById(R.id.popup_appinstall_image_dialog));
        adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body_dialog));
        adView.setCallToActionView(adView
                .findViewById(R.id.popup_appinstall_call_to_action_dialog));
        adView.setIconView(adView
                .findViewById(R.id.popup_appinstall_app_icon_dialog));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd
                .getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        adView.getCallToActionView().setVisibility(View.VISIBLE);
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd
                .getIcon().getDrawable());
        List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAppInstallAd
                .getImages();
        // Only the first image is used; with none, the image view keeps what the layout gives it.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images
                    .get(0).getDrawable());
        }

        // Attaches the ad after every asset view is assigned, so the view knows which child holds
        // which asset.
        adView.setNativeAd(nativeAppInstallAd);
    }


    /**
     * Follows the same pattern as the app-install version, for a content ad, with a logo view in
     * place of the icon.
     */
    private void showNativeContentAd_dialog(
            NativeContentAd nativeContentAd,NativeContentAdView adViewForNativeContentAdView) {
        RelativeLayout.LayoutParams paramsrequestPopup = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        paramsrequestPopup.height = (int)(display.getHeight()/3.5f);

        adViewForNativeContentAdView.findViewById(R.id.contentAdsImage_dialog).setLayoutParams(paramsrequestPopup);

        adViewForNativeContentAdView.setHeadlineView(adViewForNativeContentAdView
                .findViewById(R.id.contentAdsTitle_dialog));
        adViewForNativeContentAdView.setBodyView(adViewForNativeContentAdView
                .findViewById(R.id.contentAdsBody_dialog));
        adViewForNativeContentAdView.setImageView(adViewForNativeContentAdView
                .findViewById(R.id.contentAdsImage_dialog));
        adViewForNativeContentAdView
                .setCallToActionView(adViewForNativeContentAdView
                        .findViewById(R.id.contentAction_dialog));
        adViewForNativeContentAdView.setLogoView(adViewForNativeContentAdView
                .findViewById(R.id.contentAdsLogo_dialog));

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
        com.google.android.gms.ads.formats.NativeAd.Image logoImage = nativeContentAd.getLogo();

        // A missing logo is set GONE so it takes no space. A present logo is set and made visible,
        // which undoes any earlier GONE.
        if (logoImage == null) {
            adViewForNativeContentAdView.getLogoView().setVisibility(View.GONE);
        } else {
            ((ImageView) adViewForNativeContentAdView.getLogoView())
                    .setImageDrawable(logoImage.getDrawable());
            adViewForNativeContentAdView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Only the first image is used; an empty list leaves the image view unchanged.
        if (nativeContentAd.getImages().size() > 0) {
            ((ImageView) adViewForNativeContentAdView.getImageView())
                    .setImageDrawable(nativeContentAd.getImages().get(0)
                            .getDrawable());
        }
        // Attaches the ad once all asset views and values are set.
        adViewForNativeContentAdView.setNativeAd(nativeContentAd);
    }


    /**
     * Binds the six promotion slots, starts a Parse query on the promote class when online, and
     * sets each slot's click to open its stored url. The layout stays invisible until the first
     * slot is filled.
     */
    void crossPromotionwork()
    {

        appPromotionLayout = (LinearLayout) findViewById(R.id.pro_main);
        // INVISIBLE hides the layout but keeps its space until a slot has content.
        appPromotionLayout.setVisibility(View.INVISIBLE);

        imageViewApp[0] = (ImageView)findViewById(R.id.first_itemImage);
        imageViewApp[1] = (ImageView)findViewById(R.id.second_itemImage);
        imageViewApp[2] = (ImageView)findViewById(R.id.third_itemImage);
        imageViewApp[3] = (ImageView)findViewById(R.id.forth_itemImage);
        imageViewApp[4] = (ImageView)findViewById(R.id.fifth_itemImage);
        imageViewApp[5] = (ImageView)findViewById(R.id.sixth_itemImage);

        textViewApp[0] = (TextView)findViewById(R.id.first_itemName);
        textViewApp[1] = (TextView)findViewById(R.id.second_itemName);
        textViewApp[2] = (TextView)findViewById(R.id.third_itemName);
        textViewApp[3] = (TextView)findViewById(R.id.forth_itemName);
        textViewApp[4] = (TextView)findViewById(R.id.fifth_itemName);
        textViewApp[5] = (TextView)findViewById(R.id.sixth_itemName);


        one = (LinearLayout)findViewById(R.id.first_item);
        two = (LinearLayout)findViewById(R.id.second_item);
        three = (LinearLayout)findViewById(R.id.third_item);
        four = (LinearLayout)findViewById(R.id.forth_item);
        five = (LinearLayout)findViewById(R.id.fifth_item);
        six = (LinearLayout)findViewById(R.id.sixth_item);

        // Offline, no query runs: the layout stays hidden and every url entry stays null.
        if(isConnectedToInternet()) {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("promote");

            // findInBackground runs the query off the calling thread and then calls done with the
            // list or an exception.
            query.findInBackground(new FindCallback<ParseObject>() {


                public void done(final List<ParseObject> parseObjects, ParseException e) {

                    // The list is null when the query failed
                    if (parseObjects == null) {
                        return;
                    }

                    // The icons are downloaded off the main thread, one screen at a time, since
                    // Parse caches each file under its url; each filled slot is shown on the main thread.
                    new Thread(new Runnable() {
                    public void run() {
                    // Locks on the class object, so threads started by more than one query result
                    // fill count and appUrlArray one at a time.
                    synchronized (LaunchAtivity.class) {
                    for (ParseObject parseObject : parseObjects) {
                        // Only six promotion slots exist
                        if (count >= appUrlArray.length) {
                            break;
                        }

                        // When an entry has no image or throws ParseException, count does not
                        // advance, so the next entry takes that slot.
                        if (parseObject.getParseFile("image") == null) {
                            continue;
                        }
                        try{
                            // slot is copied before count++ because the UI runnable runs later and
                            // would otherwise read a later count.
                            final int slot = count;
                            final String name = parseObject.getString("name");

                            // If getFile below throws, this url stays at the index until the next
                            // entry overwrites it.
                            appUrlArray[count] =  parseObject.getString("url");

                            // getFile blocks until the file is available. decodeFile returns null
                            // when the data can't be decoded, and the slot then shows no icon.
                            final Bitmap imageIcon = BitmapFactory.decodeFile(parseObject.getParseFile("image").getFile().getPath());

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    textViewApp[slot].setText(name);

                                    imageViewApp[slot].setImageBitmap(imageIcon);

                                    // Each filled slot makes the whole layout visible, so slots
                                    // not yet filled show whatever the layout defines for them.
                                    appPromotionLayout.setVisibility(View.VISIBLE);
                                }
                            });

                            count++;

                            Log.e("file","loading frst wala");



                        }
                        catch(ParseException e1){
                            // The error is only printed; the loop moves on to the next entry.
                            e1.printStackTrace();

                        }


                    }
                    }
                    }
                    }).start();
                }
            });


        }




        // Slot i opens appUrlArray[i]. An unfilled slot, or a link that no app handles, is caught as
        // in actionView. Request code 5 is not read anywhere in this class.
        one.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                try {
                    // appUrlArray[0] is read at tap time, so it holds whatever the worker thread
                    // has stored by then.
                    Intent moreintent = new Intent(Intent.ACTION_VIEW);
                    moreintent.setData(Uri.parse(appUrlArray[0]));
                    startActivityForResult(moreintent, 5);
                } catch (Exception e) {
                }

            }
        });

        // Slot two opens appUrlArray[1]; the remaining slots follow the same form.
        two.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                try {
                    Intent moreintent = new Intent(Intent.ACTION_VIEW);
                    moreintent.setData(Uri.parse(appUrlArray[1]));
                    startActivityForResult(moreintent, 5);
                } catch (Exception e) {
                }

            }
        });


        // Slot three opens appUrlArray[2].
        three.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                try {
                    Intent moreintent = new Intent(Intent.ACTION_VIEW);
                    moreintent.setData(Uri.parse(appUrlArray[2]));
                    startActivityForResult(moreintent, 5);
                } catch (Exception e) {
                }

            }
        });


        // Slot four opens appUrlArray[3].
        four.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                try {
                    Intent moreintent = new Intent(Intent.ACTION_VIEW);
                    moreintent.setData(Uri.parse(appUrlArray[3]));
                    startActivityForResult(moreintent, 5);
                } catch (Exception e) {
                }

            }
        });



        // Slot five opens appUrlArray[4].
        five.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                try {
                    Intent moreintent = new Intent(Intent.ACTION_VIEW);
                    moreintent.setData(Uri.parse(appUrlArray[4]));
                    startActivityForResult(moreintent, 5);
                } catch (Exception e) {
                }

            }
        });



        // Slot six, the last, opens appUrlArray[5].
        six.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                try {
                    Intent moreintent = new Intent(Intent.ACTION_VIEW);
                    moreintent.setData(Uri.parse(appUrlArray[5]));
                    startActivityForResult(moreintent, 5);
                } catch (Exception e) {
                }

            }
        });




    }


}
