// Stand-in for the ad SDK's AdRequest (no ad service here): see README.md, "Stand-ins".
package com.google.android.gms.ads;

/**
 * One request for an ad; carries nothing, as there is no ad server to send it to.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
