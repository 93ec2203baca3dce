// Stand-in for the ads library's ad request, for banners and interstitials; it carries nothing,
// as no ad is ever served.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
