// Stand-in for the ads library's interstitial request (name as the app calls it).
package com.google.android.gms.ads;

public class d_2 {
}
