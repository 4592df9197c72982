// Replaces the kbeanie image chooser's ChosenImages (several picks; the app never uses it).
package com.kbeanie.imagechooser.api;

public class ChosenImages {
}
