// Replaces the kbeanie image chooser's ImageChooserListener: results of ImageChooserManager.submit.
package com.kbeanie.imagechooser.api;

public interface ImageChooserListener {
	void onImageChosen(ChosenImage image);

	void onError(String reason);

	void onImagesChosen(ChosenImages images);
}
