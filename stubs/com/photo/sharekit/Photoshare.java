// Replaces the photo share kit's Photoshare screen: shows the saved picture (intent data) and shares it.
package com.photo.sharekit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Shows the picture at the intent's file URI above a button that shares that URI as image/png.
 */
public class Photoshare extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri uri = getIntent().getData();
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		ImageView image = new ImageView(this);
		image.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
		layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		Button share = new Button(this);
		share.setText("Share");
		share.setOnClickListener(v -> startActivity(Intent.createChooser(
				new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri), "Share")));
		layout.addView(share);
		setContentView(layout);
	}
}
