// Plain stand-in for Facebook Audience Network's Ad (no network, test ads).
package com.facebook.ads;

public interface Ad {
}
