/*
 * Tints the random button's background through the whole hue circle as a ValueAnimator runs,
 * multiplying its drawable by a fully saturated, full-brightness colour on each frame.
 */
package de.sylerex.app.lite;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.PorterDuff;

class HueCycleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final PickCategorySingleplayer singleplayer;
    final float[] hsv;

    HueCycleAnimatorListener(PickCategorySingleplayer singleplayer, float[] hsv) {
        this.singleplayer = singleplayer;
        this.hsv = hsv;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The fraction maps linearly onto 0 to 360 degrees, e.g. 0.25 gives hue 90; all three
        // array entries are rewritten every frame.
        hsv[0] = 360 * animation.getAnimatedFraction();
        hsv[1] = 1;
        hsv[2] = 1;
        singleplayer.randomButton.getBackground().setColorFilter(Color.HSVToColor(hsv), PorterDuff.Mode.MULTIPLY);
    }
}
