// Stand-in for the Facebook Audience Network initializer: there is no network to start.
package com.facebook.ads;

import android.content.Context;

/**
 * Does nothing here, unlike the SDK's start-up.
 */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
