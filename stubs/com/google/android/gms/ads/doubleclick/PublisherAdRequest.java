/*
 * Stand-in for the Google Mobile Ads publisher request, an ad service that is not rebuilt.
 */
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {

    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
