// Stand-in for the ads library's ad listener: c() is called when an ad is closed.
package com.google.android.gms.ads;

public abstract class a_2 {
    public void c() {
    }
}
