/*
 * Builds a square picture from layers and saves it as a PNG. The background comes from a bundled
 * theme, the gallery or the camera. A frame overlay and SandboxView layers for the caller's text
 * and for stickers sit on top. Gallery picks go through ImageChooserManager with request code 291,
 * and camera shots go through CAMERA_PIC_REQUEST into outputFileUri. Both end in verifyImagePath,
 * which rejects GIF and undecodable files before the image is shown. While IsNativeAdVisible is
 * true, every editing click is ignored. The flag turns on when the pulsing ad popup is opened, and
 * turns off when the ad is closed by its close button or the back key.
 */
package com.brasazo.textonpic;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.photo.sharekit.Photoshare;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class FirstActivity  extends Activity implements OnClickListener,ImageChooserListener {

	/**
	 * Path of the last picked or captured image, handed to verifyImagePath from both the chooser
	 * callback and the camera result.
	 */
	private String selectedImagePath;
	ImageView mainimageview;
	/**
	 * Replaced on every chooseImage call; it is null after the activity is recreated, so
	 * onActivityResult rebuilds it through reinitializeImageChooser before submitting.
	 */
	private ImageChooserManager imageChooserManager;
	private ProgressDialog dialog;
	/**
	 * Set to 291 by chooseImage and reused by reinitializeImageChooser, so a rebuilt manager uses
	 * the same chooser type.
	 */
	private int chooserType;
	private Context context;
	/**
	 * Value returned by choose(); reinitializeImageChooser passes it to reinitialize so the
	 * rebuilt manager can match the pending result.
	 */
	private String filePath;
	private FrameLayout mainlayout;
	private LinearLayout doneButton,imageButton,frameButton,stickerButton;
	/**
	 * Shown from opensharekit when loaded; loaded in onCreate and again in every onStart.
	 */
	private InterstitialAd interstitial; 
	private InterstitialAd interstitialBackPress; 
	AdRequest adRequest;
	/**
	 * File the camera is told to write into; it is kept across recreation through
	 * onSaveInstanceState and onRestoreInstanceState under the key "file_uri", because the camera
	 * result is read from here rather than from the returned Intent.
	 */
	Uri outputFileUri = null;
	/**
	 * Camera request code; it differs from the chooser's 291 so onActivityResult can tell the two
	 * results apart.
	 */
	private int CAMERA_PIC_REQUEST = 15;
	/**
	 * Record whether item 0 (gallery) or item 1 (camera) was tapped last, so
	 * onRequestPermissionsResult can resume that action once storage permission is granted; a
	 * theme tap clears both.
	 */
	private boolean IsGallerySelected=false,IsCameraSelected=false;
	/**
	 * Current background bitmap; null until a theme or picked image is set, recycled in onDestroy,
	 * and checked by the frame gallery to decide whether to record frameNumber.
	 */
	private Bitmap currentbitmap = null;
	/**
	 * displayWidth serves as both sides of mainlayout, which keeps the canvas square;
	 * displayHeight only sizes the text layer.
	 */
	int currentapiVersion,displayHeight,displayWidth;
	/**
	 * Holds -1 until a frame is tapped while a background bitmap exists; after that it holds the
	 * tapped frame's position.
	 */
	private AtomicInteger frameNumber=new AtomicInteger();
	//-------------gallery----------
	LinearLayout imagegaller_lay,stickersgallery_lay,framegallery_lay;
	Gallery theams_ga,frame_ga,stickersgallery_ga;
	ImageView frameImage;
	Animation animation;
	FrameLayout frameLayout;
	//-------------Native Ad------------
	private static final String ADMOB_APP_ID = "";
	private static final String ADMOB_AD_UNIT_ID = "";
	/**
	 * True when the last loaded native ad was an app-install ad and false for a content ad; the
	 * popup click uses it to pick which ad view to inflate.
	 */
	boolean  isNativeInstall;   
	LinearLayout requestPopup,layoutContainer;
	ImageView popUpImageView;
	/**
	 * The most recently loaded ad of each kind, stored by refreshAd's callbacks and read when the
	 * popup is opened.
	 */
	private NativeAppInstallAd popupAppInstallAd;
	private NativeContentAd popupContentAd;
	TextView adText;
	

	/**
	 * Theme thumbnails; position 0 opens the gallery, position 1 opens the camera, and the rest
	 * are themes. The array runs parallel to theams_big, 26 entries each, so one gallery position
	 * indexes both.
	 */
	Integer[] thems_drawable = {R.drawable.gallery,
			R.drawable.camera,R.drawable.themes1,R.drawable.themes2,R.drawable.themes3,R.drawable.themes4,R.drawable.themes5,
			R.drawable.themes6,R.drawable.themes7,R.drawable.themes8,R.drawable.themes9,R.drawable.themes10,R.drawable.themes11,R.drawable.themes12,
			R.drawable.themes13,R.drawable.themes14,R.drawable.themes15,R.drawable.themes16,R.drawable.themes17,R.drawable.themes18,
			R.drawable.themes19,R.drawable.themes20,R.drawable.themes21,R.drawable.themes22,R.drawable.themes23,R.drawable.themes24};
	/**
	 * Frame thumbnails, parallel to frame_big (22 entries each), so the tapped position selects
	 * the full-size frame.
	 */
	Integer[] frames_drawable = {R.drawable.frame1,R.drawable.frame2,R.drawable.frame3,R.drawable.frame4,R.drawable.frame5,R.drawable.frame6,R.drawable.frame7
			,R.drawable.frame8,R.drawable.frame9,R.drawable.frame10,R.drawable.frame11,R.drawable.frame12,R.drawable.frame13,R.drawable.frame14,R.drawable.frame15,R.drawable.frame16,R.drawable.frame17,R.drawable.frame18,R.drawable.frame19,R.drawable.frame20,R.drawable.frame21,R.drawable.frame22};
	/**
	 * Sticker thumbnails, parallel to sticker_big (26 entries each).
	 */
	Integer[] stickers_drawable = {R.drawable.sticker_low1,R.drawable.sticker_low2,R.drawable.sticker_low3,R.drawable.sticker_low4,R.drawable.sticker_low5,R.drawable.sticker_low6,R.drawable.sticker_low7
			,R.drawable.sticker_low8,R.drawable.sticker_low9,R.drawable.sticker_low10,R.drawable.sticker_low11,R.drawable.sticker_low12,R.drawable.sticker_low13,R.drawable.sticker_low14,R.drawable.sticker_low15,R.drawable.sticker_low16,R.drawable.sticker_low17,
			R.drawable.sticker_low18,R.drawable.sticker_low19,R.drawable.sticker_low20,R.drawable.sticker_low21,R.drawable.sticker_low22,R.drawable.sticker_low23,R.drawable.sticker_low24,R.drawable.sticker_low25,R.drawable.sticker_low26
	};

	/**
	 * Entries 0 and 1 are never decoded, because positions 0 and 1 go to the gallery and camera
	 * branches instead of the decode branch.
	 */
	Integer[] theams_big = {R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.theam_big1,R.drawable.theam_big2,
			R.drawable.theam_big3,R.drawable.theam_big4,R.drawable.theam_big5,R.drawable.theam_big6,R.drawable.theam_big7,R.drawable.theam_big8,R.drawable.theam_big9,R.drawable.theam_big10
			,R.drawable.theam_big11,R.drawable.theam_big12,R.drawable.theam_big13,R.drawable.theam_big14,R.drawable.theam_big15,R.drawable.theam_big16,R.drawable.theam_big17,R.drawable.theam_big18,
			R.drawable.theam_big19,R.drawable.theam_big20,R.drawable.theam_big21,R.drawable.theam_big22,R.drawable.theam_big23,R.drawable.theam_big24};
	Integer[] frame_big = {R.drawable.frame_big1,R.drawable.frame_big2,R.drawable.frame_big3,R.drawable.frame_big4,R.drawable.frame_big5,R.drawable.frame_big6,R.drawable.frame_big7
			,R.drawable.frame_big8,R.drawable.frame_big9,R.drawable.frame_big10,R.drawable.frame_big11,R.drawable.frame_big12,R.drawable.frame_big13,R.drawable.frame_big14,
			R.drawable.frame_big15,R.drawable.frame_big16,R.drawable.frame_117,R.drawable.frame_118,R.drawable.frame_119,R.drawable.frame_120,R.drawable.frame_121,R.drawable.frame_122
	};
	Integer[] sticker_big = {R.drawable.stck1,R.drawable.stck2,R.drawable.stck3,R.drawable.stck4,R.drawable.stck5,R.drawable.stck6,R.drawable.stck7
			,R.drawable.stck8,R.drawable.stck9,R.drawable.stck10,R.drawable.stck11,R.drawable.stck12,R.drawable.stck13,R.drawable.stck14,R.drawable.stck15,R.drawable.stck16,R.drawable.stck17,
			R.drawable.stck18,R.drawable.stck19,R.drawable.stck20,R.drawable.stck21,R.drawable.stck22,R.drawable.stck23,R.drawable.stck24,R.drawable.stck25,R.drawable.stck26
	};

	/**
	 * Position of the last tapped theme item, or -1 before any tap; the theme branch uses it to
	 * index theams_big.
	 */
	int currentTheme = -1;
	/**
	 * Ends with a slash so file names can be appended directly, as in storageDir + uuid + ".png".
	 */
	private String storageDir=Environment.getExternalStorageDirectory()+"/TextOnPictures/";
	/**
	 * Debounce for the gallery item. It is set on the first tap and cleared 1000 ms later, so a
	 * second tap within that second does not start a second chooser.
	 */
	private boolean isClicked = false;
	/**
	 * True while the native ad popup is open; every gallery item click and toolbar click checks it
	 * first and does nothing while it is set.
	 */
	private boolean IsNativeAdVisible = false;
	private final static int REQUEST_EXTERNAL_STORAGE = 1;
	/**
	 * Both permissions are requested together, but hasPermission is only ever asked about the
	 * first entry, READ_EXTERNAL_STORAGE.
	 */
	private static String[] PERMISSIONS_STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstactivity);
		// Must run before the requestPopup listener further down is attached, because
		// initNativeAdvanced is where requestPopup, frameLayout, layoutContainer and animation are
		// looked up.
		initNativeAdvanced();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Asks at startup on API 23 and above; both selection flags are still false here, so a
			// grant at this point only lets later taps proceed and starts nothing by itself.
			if(!hasPermission(PERMISSIONS_STORAGE[0])) {
				ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE,
						REQUEST_EXTERNAL_STORAGE);
			}
		}
		// Creates the output folder up front so the PNG written by the Done button has a directory
		// to land in.
		File f=new File(storageDir);
		if(!f.exists())
		{
			f.mkdirs();
		}
		context=this;
		// Each interstitial gets its own ad object and its own request and starts loading
		// immediately.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitialBackPress = new InterstitialAd(this);
		interstitialBackPress.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequestBackPress = new AdRequest.Builder().build();
		interstitialBackPress.loadAd(adRequestBackPress);
		DisplayMetrics metrics=new DisplayMetrics();
		// Screen size in pixels; every layer size below derives from these two values.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		displayHeight=metrics.heightPixels;
		displayWidth=metrics.widthPixels;
		frameNumber.set(-1);
		mainlayout=(FrameLayout)findViewById(R.id.mainlayout);
		currentapiVersion = android.os.Build.VERSION.SDK_INT;
		//---------------------initialise main imageview---------
		mainimageview=(ImageView)findViewById(R.id.mainimageview);
		imagegaller_lay=(LinearLayout)findViewById(R.id.imagegallery_lay);
		// Only the theme gallery starts visible; the frame and sticker strips appear through the
		// toolbar buttons.
		imagegaller_lay.setVisibility(View.VISIBLE);
		framegallery_lay=(LinearLayout)findViewById(R.id.framegallery_lay);
		frameImage=(ImageView)findViewById(R.id.frameImage);
		framegallery_lay.setVisibility(View.INVISIBLE);
		stickersgallery_lay=(LinearLayout)findViewById(R.id.stickersgallery_lay);
		stickersgallery_lay.setVisibility(View.INVISIBLE);
		//---------------button imge frames stickers done------------
		imageButton=(LinearLayout)findViewById(R.id.btnImages);
		imageButton.setOnClickListener(this);
		frameButton=(LinearLayout)findViewById(R.id.btnFrames);
		frameButton.setOnClickListener(this);
		stickerButton=(LinearLayout)findViewById(R.id.btnStickers);
		stickerButton.setOnClickListener(this);
		doneButton=(LinearLayout)findViewById(R.id.btnDone);
		doneButton.setOnClickListener(this);
		// Sets the canvas to displayWidth by displayWidth; for example a 1080x1920 screen gives a
		// 1080x1080 composition. The cast relies on mainlayout's parent being a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mainlayout.getLayoutParams();
		params.width = displayWidth;
		params.height = displayWidth;
		mainlayout.setLayoutParams(params);
		// Must follow the size setup, since addText sizes its bitmap from displayWidth and
		// displayHeight; the text becomes the first layer, under any stickers added later.
		addText();
		mainlayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		//---------theam gallry item click-----------------
		theams_ga = (Gallery) findViewById(R.id.image_gallery);
		theams_ga.setAdapter(new ImageGalleryAdapter(this));
		theams_ga.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent,
				View view, int position, long id) {
				if(!IsNativeAdVisible){
					try {
						// Stored before branching because the theme branch reads
						// theams_big[currentTheme].
						currentTheme = position;
						if(position==0){
							IsGallerySelected=true;
							IsCameraSelected=false;
							if(!isClicked){
								isClicked = true;
								// Releases the debounce after one second, whether or not the
								// chooser ever opened.
								view.postDelayed(new Runnable() {
									@Override
									public void run() {
										isClicked = false;
									}
								}, 1000);
								// Without permission the request goes out, and
								// onRequestPermissionsResult later calls chooseImage because
								// IsGallerySelected was just set to true.
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
									if(!hasPermission(PERMISSIONS_STORAGE[0])) {
										ActivityCompat.requestPermissions(FirstActivity.this, PERMISSIONS_STORAGE,
												REQUEST_EXTERNAL_STORAGE);
									}
									else {
										chooseImage();
									}
								}
								else
								{
									chooseImage();
								}
							}
						}
						else if(position==1){
							IsGallerySelected=false;
							IsCameraSelected=true;
							if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
								if(!hasPermission(PERMISSIONS_STORAGE[0])) {
									ActivityCompat.requestPermissions(FirstActivity.this, PERMISSIONS_STORAGE,
											REQUEST_EXTERNAL_STORAGE);
								}
								else{
									Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
									// Captured photos go to the external storage root, named by
									// the current time in milliseconds plus ".jpg", so every shot
									// gets a new file.
									File photo = new File(Environment.getExternalStorageDirectory(),  String.valueOf(System.currentTimeMillis())+".jpg");
									outputFileUri = Uri.fromFile(photo);


									// With EXTRA_OUTPUT the camera writes the image into that
									// file, and onActivityResult reads the path back from
									// outputFileUri.
									intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
									startActivityForResult(intent,CAMERA_PIC_REQUEST);
								}
							}else{
								Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


								File photo = new File(Environment.getExternalStorageDirectory(),  String.valueOf(System.currentTimeMillis())+".jpg");
								outputFileUri = Uri.fromFile(photo);


								intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
								startActivityForResult(intent,CAMERA_PIC_REQUEST);}
						}
						else {
							IsGallerySelected=false;
							IsCameraSelected=false;
							// Clears any frame overlay so a frame chosen for the previous
							// background does not stay on the new theme.
							frameImage.setImageBitmap(null);
							// The theme is decoded at full resource size; an OutOfMemoryError here
							// is caught below and ends the activity.
							currentbitmap=BitmapFactory.decodeResource(getResources(),
									theams_big[currentTheme]);
							mainimageview.setImageBitmap(currentbitmap);
					
						}
					}
					catch(OutOfMemoryError e){
						FirstActivity.this.finish();
					}}
			}
			
		});
	
	
			
		//---------frame gallry item click-----------------
		frame_ga = (Gallery) findViewById(R.id.frame_ga);
		frame_ga.setAdapter(new FrameGalleryAdapter(this));
		frame_ga.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent,
				View view, int position, long id) {
				if(!IsNativeAdVisible){
					try {
						// With no background yet, the frame is shown but frameNumber is left
						// unchanged; only a frame placed over an existing background is recorded.
						if(currentbitmap==null){
					
					Bitmap bmp=BitmapFactory.decodeResource(getResources(),
							frame_big[position]);
					frameImage.setImageBitmap(bmp);
						}
						else{
							
						Bitmap bmp=BitmapFactory.decodeResource(getResources(),
								frame_big[position]);
						frameImage.setImageBitmap(bmp);
						frameNumber.set(position);
						}
					}
					catch(OutOfMemoryError e){
						FirstActivity.this.finish();
					}
				}
			}
			
		});
		//---------stickers gallry item click-----------------
		stickersgallery_ga = (Gallery) findViewById(R.id.sticker_ga);
		stickersgallery_ga.setAdapter(new stickersAdapter(this));
		stickersgallery_ga.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent,
				View view, int position, long id) {
				if(!IsNativeAdVisible){
				
					try {
						// Each tap decodes a full-size sticker and adds a new layer, so repeated
						// taps stack several stickers rather than replacing one.
						Bitmap bmp=BitmapFactory.decodeResource(getResources(),
								sticker_big[position]);
						AddStickerOnFramelayout(context, bmp);
						
						
					}
					catch(OutOfMemoryError e){
						FirstActivity.this.finish();
					}
				}
			}
			
		});
		//---------initialize Native Ad view-----------------
		requestPopup.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Stops the infinite pulse started in refreshAd before hiding the button; without
                // cancel and clearAnimation the animation would keep running on the hidden view.
                animation.cancel();
                animation.reset();
                requestPopup.clearAnimation();
                requestPopup.setVisibility(View.GONE);
                requestPopup.setEnabled(false);
                layoutContainer.setVisibility(View.VISIBLE);
                // From here until the ad is closed, every editing click is ignored.
                IsNativeAdVisible=true;
                if (layoutContainer.getVisibility() == View.VISIBLE) {
                    // Inflates the view that matches the last loaded ad type and populates it from
                    // the stored ad object.
                    if(isNativeInstall){
                        NativeAppInstallAdView adViewForNativeAppADView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install_popup, null);
                        populateAppInstallAdView(popupAppInstallAd, adViewForNativeAppADView);
                        // Clearing the placeholder first keeps at most one ad view in it across
                        // repeated openings.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adViewForNativeAppADView);

                    }else{

                        NativeContentAdView adViewForNativeContentAdView=(NativeContentAdView)getLayoutInflater().inflate(R.layout.native_content_ads, null);
                        showNativeContentAd(popupContentAd, adViewForNativeContentAdView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adViewForNativeContentAdView);
                    }

                }
            }
        });
	
				}
	
	
	
	
	
	//---------------addText on frame-----------
		private void addText() {
			
			 // The TextView is never attached to a window; it only renders the caller's text into
			 // a bitmap.
			 TextView tv = new TextView(this);
			 tv.setTextColor(Color.BLACK);
			 // The text area spans the full screen width and half the screen height.
			 tv.setLayoutParams(new LinearLayout.LayoutParams(displayWidth, displayHeight/2));	
			 Intent in = getIntent();
		        if(in!=null)
		        {
		            // Reads the extras "text", "typeface" (an asset path, or absent for the
		            // default face), "textsize" and "textcolor" from the launching Intent.
		            tv.setText(in.getExtras().getString("text"));
		            if(in.getExtras().getString("typeface")==null) 
		            	 tv.setTypeface(Typeface.DEFAULT);
		            else
		            {
		            	 Typeface typeFace=Typeface.createFromAsset(getAssets(),in.getExtras().getString("typeface"));
		            	 tv.setTypeface(typeFace);
		            }
		           
		          
		            // getFloat returns 0f when "textsize" is absent.
		            tv.setTextSize(in.getExtras().getFloat("textsize"));
		          int color=in.getExtras().getInt("textcolor");
		           // getInt returns 0 when "textcolor" is absent, and 0 is then replaced by black;
		           // as a result, fully transparent 0x00000000 can never be chosen.
		           if(color==0)color=Color.BLACK;
		           tv.setTextColor(color);
		        
		        }
		        
		        // A transparent ARGB_8888 canvas; on a 1080x1920 screen it is 1080x960 pixels.
		        Bitmap textBitmap = Bitmap.createBitmap(displayWidth, displayHeight/2, Bitmap.Config.ARGB_8888);
	            Canvas c = new Canvas(textBitmap); 
	            // An unattached view has zero bounds, so it must be laid out by hand to the bitmap
	            // size or draw would render nothing.
	            tv.layout(0, 0, displayWidth, (displayHeight/2)); 
	            tv.draw(c);
	          
	            // The rendered text becomes one SandboxView layer inside mainlayout.
	            SandboxView view = new SandboxView(this.getApplicationContext(), textBitmap);
	            mainlayout.addView(view);
				
		}
		
		
		
//-------------add sticker on frame---------------
        protected void AddStickerOnFramelayout(Context context, Bitmap bmp) {
		
        	// Each call adds a separate SandboxView on top of earlier layers; none are removed
        	// here.
        	SandboxView view	 = new SandboxView(this.getApplicationContext(), bmp);
        mainlayout.addView(view);
		
	}
		
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnImages:
				if(!IsNativeAdVisible){
					
				// Each toolbar button shows one strip and sets the other two to GONE.
				framegallery_lay.setVisibility(View.GONE);
				imagegaller_lay.setVisibility(View.VISIBLE);
				stickersgallery_lay.setVisibility(View.GONE);
				}
				break;
			case R.id.btnFrames:
				if(!IsNativeAdVisible){
					
				framegallery_lay.setVisibility(View.VISIBLE);
				imagegaller_lay.setVisibility(View.GONE);
				stickersgallery_lay.setVisibility(View.GONE);
				}
				break;
			case R.id.btnStickers:
				if(!IsNativeAdVisible){
				
				stickersgallery_lay.setVisibility(View.VISIBLE);
				imagegaller_lay.setVisibility(View.GONE);
				framegallery_lay.setVisibility(View.GONE);
				}
				break;
			case R.id.btnDone:
				if(!IsNativeAdVisible){
					
				// A random UUID name means each save writes a new file and never overwrites an
				// earlier one.
				String finalImageSavedName=UUID.randomUUID().toString()+".png";
				
				// The write runs synchronously, so the file already exists, or not, when it is
				// checked below; the returned bitmap is not used.
				saveFrameLayout(mainlayout,(storageDir+finalImageSavedName));
			    final File isfile=new File(storageDir+finalImageSavedName);
			    // Registers the new PNG with the media scanner so it shows up in galleries; the
			    // completion callback does nothing.
			    MediaScannerConnection.scanFile(context, new String[] { isfile.toString() }, null,
			            new MediaScannerConnection.OnScanCompletedListener() {
			                public void onScanCompleted(String path, Uri uri) {

			                }
			            });
			    // File existence is the only success signal here, because saveFrameLayout swallows
			    // write errors.
			    if(isfile.exists())
			    {
			    	Uri uri=Uri.fromFile(isfile);
			    	if(uri!=null)
			    		opensharekit(uri);
			    }
			    else
			    	Toast.makeText(context, "image not saved..", Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
			}
			
		}
		/**
		 * Captures the layout through its drawing cache and writes a PNG to path. The quality
		 * argument has no effect for lossless PNG. The cache is destroyed and the file closed in
		 * finally, whether or not the write succeeded.
		 */
		public Bitmap saveFrameLayout(FrameLayout layout,String path) {
		    // Captures mainlayout with every child layer, including the text, stickers and frame,
		    // as they are drawn on screen.
		    layout.setDrawingCacheEnabled(true);
		    layout.buildDrawingCache();
		    Bitmap bm = layout.getDrawingCache();

		    OutputStream fOut = null;
		    try {
		        File file = new File(path);
		        fOut = new FileOutputStream(file);

		        bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		        fOut.flush();
		    } catch (final Exception e) {
		    }
		    finally {
		        layout.destroyDrawingCache();
		        try { if (fOut != null) fOut.close(); } catch (IOException e) {}
		    }

		    // Asks for a collection after the large capture; the runtime may ignore the hint.
		    Runtime.getRuntime().gc();
		    return bm;
		}
		
		private void opensharekit(Uri uri) {
			
			// Hands the saved file's URI to the Photoshare activity, along with the extra
			// "NativeAdId".
			Intent intent=new Intent(getApplicationContext(),
					Photoshare.class);
			intent.setData(uri);
			String adId="YOUR_NATIVE_AD_ID";
			intent.putExtra("NativeAdId", adId);
			startActivity(intent);
			// Shown only if loading has already finished; otherwise nothing happens and nothing
			// waits for the ad.
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
		}
		private void reinitializeImageChooser() {
			// Rebuilds the manager from the stored chooserType and filePath so submit can process
			// a result that arrives after the activity was recreated.
			imageChooserManager = new ImageChooserManager(FirstActivity.this, chooserType, true);
			imageChooserManager.setImageChooserListener(this);
			imageChooserManager.reinitialize(filePath);
		}
		private void showDialog()
		{
			// Not cancelable by touch or the back key, so it stays up until dismissDialog runs.
			dialog=new ProgressDialog(context);
			dialog.setTitle("Downloading file");
			dialog.setMessage("please wait.");
			dialog.setCanceledOnTouchOutside(false);
			dialog.setIndeterminate(false);
			dialog.setCancelable(false);
			dialog.show();
		}
		private void chooseImage() 
		{
			// 291 is the request code onActivityResult checks for chooser results.
			chooserType=291;
			imageChooserManager = new ImageChooserManager(FirstActivity.this,291,true);
			imageChooserManager.setImageChooserListener(FirstActivity.this);
			// Old chooser files are cleared before each new pick.
			imageChooserManager.clearOldFiles();
			try {
				// If choose throws, the exception is printed and filePath keeps its previous
				// value.
				filePath = imageChooserManager.choose();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Cancelled or failed results are ignored for both request codes.
			if (resultCode == RESULT_OK) {
				if (requestCode == 291) {
					try
					{
						// A null manager means the activity was recreated while the chooser was
						// open.
						if(imageChooserManager==null) 
						{
							reinitializeImageChooser();
						}
						// The progress dialog stays up until onImageChosen or onError dismisses
						// it, or until submit throws.
						showDialog();
						// submit ends in onImageChosen or onError, and both dismiss the dialog
						// shown just before.
						imageChooserManager.submit(requestCode, data);
					}
					catch(Exception e)
					{
						dismissDialog();
						Toast.makeText(FirstActivity.this, "image path not found..", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				if(requestCode == CAMERA_PIC_REQUEST) {
					switch(resultCode)
					{
					// The camera result carries no path of its own, so the file named before
					// launch is verified instead.
					case RESULT_OK:if(outputFileUri!=null) {
						selectedImagePath = outputFileUri.getPath();
						verifyImagePath(selectedImagePath);
					}
					break;
					default:break;
					}
					
				}
			}
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Recycles the background bitmap only when one exists and has not already been
			// recycled.
			if(currentbitmap!=null&&!currentbitmap.isRecycled())
			{
				currentbitmap.recycle();
				currentbitmap=null;
				Runtime.getRuntime().gc();
			}
		
			
		}
		
		@Override
		public void onImageChosen(final ChosenImage image) {
			// Uses the original file path, so it is checked for GIF and decodability like a camera
			// shot.
			dismissDialog();
			selectedImagePath=image.getFilePathOriginal();
			verifyImagePath(selectedImagePath);
		}
		@Override
		public void onError(final String reason) {
			dismissDialog();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Posted to the UI thread, as are the other toasts raised from chooser
					// callbacks.
					Toast.makeText(context,"image path not found..", Toast.LENGTH_SHORT).show();
				}
			});
		}
		@Override
		public void onImagesChosen(final ChosenImages images) {}
		private void dismissDialog() {
			try
			{
				// If no dialog was ever shown, dialog is null and the resulting exception is
				// swallowed.
				dialog.dismiss();
			}
			catch(Exception e){}
		}
		/**
		 * Returns true to reject; only the exact suffixes ".GIF" and ".gif" match, so for example
		 * "a.Gif" passes.
		 */
		public boolean dontaccept(String filename) { 
			boolean dont = false; 
			if (filename.endsWith(".GIF") || filename.endsWith(".gif") ) {
				dont = true; 
			} 
			return dont;
		}

		private void verifyImagePath(final String imagePath) {
			// A null path, a GIF path and a successfully decoded image each get their own outcome
			// below; a path whose bounds cannot be read fails verifyImageHeightAndWidth, and
			// nothing more happens, with no toast.
			if(imagePath!=null)
			{
				if(dontaccept(imagePath))
				{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context,"image path not found..", Toast.LENGTH_SHORT).show();
						}
					});
				}
				else 
				{
					if(verifyImageHeightAndWidth(imagePath))
					{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try
								{
									// Scales the picked image using displayWidth, replaces the
									// background, and clears any frame overlay, like a theme tap
									// does.
									currentbitmap=new ResizeImage().getScaledBitamp(imagePath, displayWidth);
									mainimageview.setVisibility(View.VISIBLE);
									frameImage.setImageBitmap(null);
									
									mainimageview.setImageBitmap(currentbitmap);
									
								}
								catch(Exception e)
								{
									Toast.makeText(FirstActivity.this, "image path not found..", Toast.LENGTH_SHORT).show();
								}
							}
						});
					}
				}
			}
			else
			{
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context,"image path not found..", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
		private boolean verifyImageHeightAndWidth(String imagePath)
		{
			boolean retVal=false;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Reads only the image header into options, so no pixel memory is allocated for the
			// check.
			options.inJustDecodeBounds = true;
			try (FileInputStream in = new FileInputStream(imagePath)) {
				BitmapFactory.decodeStream(in, null, options);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// A file that cannot be opened leaves both fields at their initial 0, so the method
			// returns false.
			if ((options.outWidth != 0) || (options.outHeight != 0)) {
				retVal=true;
			} 
			return retVal;
		}
		@Override 
		protected void onSaveInstanceState(Bundle outState) { 
			// Keeps the camera target so a capture still resolves after the activity is recreated
			// while the camera app is in front.
			outState.putParcelable("file_uri", outputFileUri);
			super.onSaveInstanceState(outState);
		}
		
		@Override 
		protected void onRestoreInstanceState(Bundle savedInstanceState) { 
			outputFileUri = savedInstanceState.getParcelable("file_uri");
			super.onRestoreInstanceState(savedInstanceState); 
		} 
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean val=false;
			// A repeat count of 0 means a held back key is handled once.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				if (layoutContainer.getVisibility() == View.VISIBLE) {

                    // With the ad open, back closes it, starts loading a fresh ad and re-enables
                    // editing; super is not called, so the activity's own back handling does not
                    // run for this press.
                    refreshAd();
                    frameLayout.removeAllViews();
                    layoutContainer.setVisibility(View.INVISIBLE);
				    IsNativeAdVisible=false;
				   
                } else {
                    try {
                       
                        // Otherwise the bichooser folder under external storage is deleted, along
                        // with its media store entries, before the default back handling runs; any
                        // failure is ignored.
                        File d = new File(Environment.getExternalStorageDirectory() + "/bichooser");
                        DeleteRecursive(d);
                    } catch (Exception e) {
                    }
                    val = super.onKeyDown(keyCode, event);
                }
		}
		
			return val;
		}
		void DeleteRecursive(File fileOrDirectory) {

			// Refreshes the API level that deleteFromGallery passes to ScanFile.
			currentapiVersion = android.os.Build.VERSION.SDK_INT;
			if (fileOrDirectory.isDirectory()) {
				// Children are deleted first, because a directory must be empty before File.delete
				// can remove it; each child is then removed from the media store by path.
				for (File child : fileOrDirectory.listFiles()) {
					DeleteRecursive(child);
					deleteFromGallery(child.getPath());
				}
			}
			fileOrDirectory.delete();
		}
		
		
		private void deleteFromGallery(String absPath) {
			ScanFile mScanFile;
			// Looks up the media store row whose DATA column equals the file path, fetching only
			// its _ID.
			String[] projection = { Images.Media._ID };

			// Match on the file path
			String selection = Media.DATA + " = ?";
			String[] selectionArgs = new String[] { absPath };

			// Query for the ID of the media matching the file path
			Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			ContentResolver contentResolver = getContentResolver();
			Cursor c = contentResolver.query(queryUri, projection, selection,
					selectionArgs, null);
			if (c.moveToFirst()) {
				// We found the ID; delete the item via the content provider
				long id = c.getLong(c.getColumnIndexOrThrow(Images.Media._ID));
				Uri deleteUri = ContentUris.withAppendedId(
						Images.Media.EXTERNAL_CONTENT_URI, id);
				// Deleting through the content provider removes the index entry.
				contentResolver.delete(deleteUri, null, null);
			} else {
				// File not found in media store DB
				new File(absPath).delete();
				mScanFile = new ScanFile();
				mScanFile.refreshGallery(context, absPath, currentapiVersion);
			}
			c.close();
		}
		protected void onStart() {
			super.onStart();
			// Requests a new interstitial each time the activity becomes visible, reusing the same
			// AdRequest.
			interstitial.loadAd(adRequest);
		}
		class ImageGalleryAdapter extends BaseAdapter {
			Context ctx;

			public ImageGalleryAdapter(FirstActivity activity) {
				ctx = activity;
			}

			public int getCount() {
				// Item count follows the thumbnail array; getItem and getItemId return the
				// position, which the click listener uses to index the full-size arrays.
				return thems_drawable.length;
			}

			public Object getItem(int position) {
				return position;
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// A new ImageView is built on each call, and convertView is not reused.
				ImageView imageview = new ImageView(ctx);
			
				

				imageview.setImageResource(thems_drawable[position]);
				imageview.setScaleType(ImageView.ScaleType.FIT_XY);
				
				return imageview;
			}
		}
		class FrameGalleryAdapter extends BaseAdapter {
			Context ctx;

			public FrameGalleryAdapter(FirstActivity activity) {
				ctx = activity;
			}

			public int getCount() {
				// Count follows frames_drawable, whose positions line up with frame_big.
				return frames_drawable.length;
			}

			public Object getItem(int position) {
				return position;
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView imageview = new ImageView(ctx);
			
				

				imageview.setImageResource(frames_drawable[position]);
				imageview.setScaleType(ImageView.ScaleType.FIT_XY);
				
				return imageview;
			}
		}
		class stickersAdapter extends BaseAdapter {
			Context ctx;

			public stickersAdapter(FirstActivity activity) {
				ctx = activity;
			}

			public int getCount() {
				// Count follows stickers_drawable, whose positions line up with sticker_big.
				return stickers_drawable.length;
			}

			public Object getItem(int position) {
				return position;
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView imageview = new ImageView(ctx);
			
				

				imageview.setImageResource(stickers_drawable[position]);
				imageview.setScaleType(ImageView.ScaleType.FIT_XY);
				
				return imageview;
			}
		}
		
		private boolean hasPermission(String permission) {
				// isAboveLollipop is true from API 23 onward, when runtime permissions apply.
				if (isAboveLollipop()) {
					return (ActivityCompat.checkSelfPermission(this,
							permission) == PackageManager.PERMISSION_GRANTED);
				}
				// Below API 23, permissions are granted at install time, so the answer is always
				// true.
				return true;
			}
		private boolean isAboveLollipop() {
			return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
		}
		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions,
											   int[] grantResults) {
			switch (requestCode) {
				case REQUEST_EXTERNAL_STORAGE:
					// Only the first result, READ_EXTERNAL_STORAGE, decides the outcome; a denial
					// leaves the pending action unstarted.
					if (grantResults.length > 0
							&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						// Resumes whichever action was pending when the request was made: the
						// gallery chooser, or a fresh camera capture into a new time-named file.
						if (IsGallerySelected) {
							chooseImage();
						} else if (IsCameraSelected) {
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							File photo = new File(Environment.getExternalStorageDirectory(), String.valueOf(System.currentTimeMillis()) + ".jpg");
							outputFileUri = Uri.fromFile(photo);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
							startActivityForResult(intent, CAMERA_PIC_REQUEST);
						}

					}
					break;

				default:
					break;
			}
		}

    private void initNativeAdvanced(){

        // Starts the ads SDK and then looks up the popup views that onCreate and refreshAd depend
        // on.
        MobileAds.initialize(this,ADMOB_APP_ID);
        requestPopup = (LinearLayout)findViewById(R.id.popupButton);
        frameLayout = (FrameLayout) findViewById(R.id.popup_adplaceholder);
        layoutContainer = (LinearLayout)findViewById(R.id.layoutContainer);

        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale);
        popUpImageView = (ImageView) findViewById(R.id.popUpImageView);
        adText = (TextView) findViewById(R.id.adText);
        Bitmap launcherIcon= BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
        LinearLayout.LayoutParams paramsrequestPopup= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Both popup sides derive from the launcher icon's width; a 144 px icon gives a 137x134
        // image view.
        paramsrequestPopup.width=launcherIcon.getWidth()-7;
        paramsrequestPopup.height=launcherIcon.getWidth()-10;
        popUpImageView.setLayoutParams(paramsrequestPopup);


        // The ad container stays hidden until the popup button is tapped.
        layoutContainer.setVisibility(View.INVISIBLE);
        // The pulse repeats until the popup click cancels it.
        animation.setRepeatCount(Animation.INFINITE);

        // Starts the first native ad load; the popup button appears only when a load succeeds.
        refreshAd();

    }

    /**
     * Populates a {@link NativeAppInstallAdView} object with data from a given
     * {@link NativeAppInstallAd}.
     *
     * @param nativeAppInstallAd the object containing the ad's assets
     * @param adView             the view to be populated
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                          NativeAppInstallAdView adView) {
        // Map the appropriate view to each asset in the ad.
        adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline));
        adView.setImageView(adView.findViewById(R.id.popup_appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.popup_appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon));


        // Closing removes the ad view, hides the container, re-enables editing and loads a new ad
        // for the next popup.
        adView.findViewById(R.id.close_ad_popup).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                frameLayout.removeAllViews();
                layoutContainer.setVisibility(View.GONE);
                IsNativeAdVisible=false;
                refreshAd();
            }
        });

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        // The call-to-action view is cast to Button, so the layout must use a Button for that id.
        adView.getCallToActionView().setVisibility(View.VISIBLE);
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(
                nativeAppInstallAd.getIcon().getDrawable());

        // Only the first image is shown, and only if the ad supplies at least one.
        List<NativeAd.Image> images = nativeAppInstallAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }


        // Tells the Google Mobile Ads SDK that the native ad view has been populated with this native ad.
        adView.setNativeAd(nativeAppInstallAd);

    }

    /**
     * Either callback marks the ad type, stores the ad, shows the popup button with the ad's icon,
     * and starts the pulse; the popup is opened later by a tap.
     */
    private void refreshAd() {
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), ADMOB_AD_UNIT_ID);

        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {

            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {

                isNativeInstall=true;
                // The icon drawable is cast to BitmapDrawable to get a bitmap for the popup
                // button.
                Bitmap ad_icon = ((BitmapDrawable) appInstallAd.getIcon().getDrawable()).getBitmap();
                popUpImageView.setImageBitmap(ad_icon);
                popupAppInstallAd = appInstallAd;
                requestPopup.setVisibility(View.VISIBLE);
                adText.setVisibility(View.VISIBLE);
                requestPopup.setEnabled(true);
                requestPopup.startAnimation(animation);

            }
        });

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                isNativeInstall=false;
                Bitmap ad_icon=null;
                try{
                    // Falls back to the bundled ic_action_ads icon when the logo or its drawable
                    // is missing, or when reading it throws.
                    if(nativeContentAd.getLogo()!=null){
                        if(nativeContentAd.getLogo().getDrawable()!=null)
                            ad_icon = ((BitmapDrawable) nativeContentAd.getLogo().getDrawable()).getBitmap();

                    }
                    if(ad_icon==null){
                        ad_icon= BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);

                    }

                }catch (Exception e) {
                    if(ad_icon==null){
                        ad_icon= BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_ads);

                    }
                }
                popUpImageView.setImageBitmap(ad_icon);
                popupContentAd = nativeContentAd;
                requestPopup.setVisibility(View.VISIBLE);
                adText.setVisibility(View.VISIBLE);
                requestPopup.setEnabled(true);
                requestPopup.startAnimation(animation);


            }
        });

        // Load failures do nothing, so the popup keeps whatever state it had before.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Populates a {@link NativeContentAdView} object with data from a given
     * {@link NativeContentAd}.
     *
     * @param nativeContentAd the object containing the ad's assets
     * @param adView the view to be populated
     */
    private void showNativeContentAd(NativeContentAd nativeContentAd,
                                     NativeContentAdView adView) {
        // Set the ad asset views.
        adView.setHeadlineView(adView.findViewById(R.id.contentAdsTitle));
        adView.setBodyView(adView.findViewById(R.id.contentAdsBody));
        adView.setImageView(adView.findViewById(R.id.contentAdsImage));
        adView.setCallToActionView(adView.findViewById(R.id.contentAction));
        adView.setLogoView(adView.findViewById(R.id.contentAdsLogo));
        // Same close behavior as the app-install view: clear, hide, re-enable editing, reload.
        adView.findViewById(R.id.close_ad_content).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                frameLayout.removeAllViews();
                layoutContainer.setVisibility(View.GONE);
                IsNativeAdVisible=false;
                refreshAd();
            }
        });
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());

         // The call-to-action text is set through both a Button cast and a TextView cast.
         adView.getCallToActionView().setVisibility(View.VISIBLE);
         ((Button) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
         ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        // The logo view is hidden when the ad has no logo and shown again otherwise, because an
        // inflated view may be reused.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // As with app-install ads, only the first image is used, and only when one exists.
        if (nativeContentAd.getImages().size() > 0) {
            ((ImageView) adView.getImageView())
                    .setImageDrawable(nativeContentAd.getImages().get(0).getDrawable());
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeContentAd);
      
          }
	
}
