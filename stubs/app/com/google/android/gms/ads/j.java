// Stand-in for the ads library's interstitial ad: it never loads, so a() (loaded?) stays false
// and b() (show) has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class j {
    public j(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Loads an ad: no ad is ever served. */
    public void a(d_2 request) {
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad; with none loaded there is nothing to show. */
    public void b() {
    }

    /** Sets the listener told when the ad closes. */
    public void a(a_2 listener) {
    }
}
