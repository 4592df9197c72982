package com.brasazo.textonpic;

import android.content.Context;
import android.webkit.WebView;

/**
 * The type of a LaunchAtivity field that is never used.
 */
public class HelpWebView extends WebView {

	public HelpWebView(Context context) {
		super(context);
	}
}
