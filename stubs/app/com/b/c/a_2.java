// Stand-in for the view animator library (name as the app calls it), handing on to the
// platform's View.animate(): a(View) starts, a(float) moves x, b(float) moves y, a(long) sets
// the duration.
package com.b.c;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class a_2 {
    private final ViewPropertyAnimator animator;

    private a_2(View view) {
        animator = view.animate();
    }

    public static a_2 a(View view) {
        return new a_2(view);
    }

    public a_2 a(float x) {
        animator.x(x);
        return this;
    }

    public a_2 b(float y) {
        animator.y(y);
        return this;
    }

    public a_2 a(long duration) {
        animator.setDuration(duration);
        return this;
    }
}
