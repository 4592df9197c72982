package com.brasazo.textonpic;

import android.app.Application;

import com.parse.Parse;

/**
 * Starts the Parse SDK, which LaunchAtivity's cross-promotion query needs, before any screen
 * opens. The application id, client key and server address are settings in strings.xml.
 */
public class TextOnPicApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());
    }
}
