// Replaces the kbeanie image chooser's ImageChooserManager: picks an image and copies it to <external storage>/bichooser.
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class ImageChooserManager {
	private final Activity activity;
	private final int type;
	private ImageChooserListener listener;
	private String folder = Environment.getExternalStorageDirectory() + "/bichooser";

	public ImageChooserManager(Activity activity, int type, boolean unused) {
		this.activity = activity;
		this.type = type;
	}

	public void setImageChooserListener(ImageChooserListener listener) {
		this.listener = listener;
	}

	/** Deletes the copies left by earlier picks. */
	public void clearOldFiles() {
		File[] files = new File(folder).listFiles();
		if (files != null)
			for (File f : files)
				f.delete();
	}

	/** Opens the system picker with the chooser type as request code; returns the copy folder. */
	public String choose() {
		activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), type);
		return folder;
	}

	/** Takes back the folder choose() returned, when the activity was recreated meanwhile. */
	public void reinitialize(String path) {
		if (path != null)
			folder = path;
	}

	/** Copies the picked content off the main thread, then reports to the listener from that thread. */
	public void submit(int requestCode, Intent data) {
		new Thread(() -> {
			Uri uri = data == null ? null : data.getData();
			if (uri == null) {
				listener.onError("No image picked");
				return;
			}
			String seg = String.valueOf(uri.getLastPathSegment());
			int dot = seg.lastIndexOf('.');
			File dir = new File(folder);
			dir.mkdirs();
			File out = new File(dir, System.currentTimeMillis() + (dot < 0 ? "" : seg.substring(dot)));
			try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
				Files.copy(in, out.toPath());
			} catch (IOException e) {
				listener.onError(e.toString());
				return;
			}
			listener.onImageChosen(new ChosenImage(out.getPath()));
		}).start();
	}
}
