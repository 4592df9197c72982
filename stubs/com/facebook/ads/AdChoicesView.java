// Plain stand-in for Facebook Audience Network's AdChoicesView (no network, test ads): the word "AdChoices".
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd ad) {
        super(context);
        setText("AdChoices");
    }
}
