package com.parse;

/**
 * Test helper: Parse keeps its state in statics, which outlive the Application that Robolectric
 * makes for each test, and a second Parse.initialize would throw.
 */
public final class ParseTestState {

    public static void reset() {
        try {
            Parse.destroy();
        } catch (RuntimeException e) {
            // destroy stops part way without the network-state permission granted
        }
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
    }

    public static void setRetryDelay(long millis) {
        ParseRequest.setDefaultInitialRetryDelay(millis);
    }
}
