// Stand-in for the Google Mobile Ads request and its builder; nothing ever sends it.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
    public final Set<String> testDevices = new HashSet<>();

    /** The builder fills the request it holds, and build() hands it over. */
    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder addTestDevice(String deviceId) {
            request.testDevices.add(deviceId);
            return this;
        }

        /**
         * Hands back the one held request, where the SDK builds a new one.
         */
        public AdRequest build() {
            return request;
        }
    }
}
