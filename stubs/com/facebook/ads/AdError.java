// Plain stand-in for Facebook Audience Network's AdError (no network, test ads).
package com.facebook.ads;

public class AdError {
}
