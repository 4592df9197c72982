/*
 * Holds the AdMob identifiers that LaunchAtivity copies into its own constants.
 */
package com.brasazo.textonpic;

public class AdUtils {

    public static final String ADMOB_APP_ID = "";
    public static final String ADMOB_AD_UNIT_ID = "";

}
