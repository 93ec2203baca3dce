// Stand-in for the Play services push client (name as the app calls it): a(Context) gets the
// instance, a(senderId) registers the device and returns its registration id.
package com.google.android.gms.b;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class b {
    public static b a(Context context) {
        return new b();
    }

    public String a(String senderId) throws IOException {
        return senderId + ":" + UUID.randomUUID();
    }
}
