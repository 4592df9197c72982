// Replaces the kbeanie image chooser's ChosenImage: a picked image copied to local storage.
package com.kbeanie.imagechooser.api;

public class ChosenImage {
	private final String path;

	ChosenImage(String path) {
		this.path = path;
	}

	public String getFilePathOriginal() {
		return path;
	}
}
