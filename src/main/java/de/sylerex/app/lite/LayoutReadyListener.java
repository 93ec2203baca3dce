/*
 * Calls resizeContent on its KeyboardResizer each time the observed view tree finishes a global
 * layout pass.
 */
package de.sylerex.app.lite;

import android.view.ViewTreeObserver;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final KeyboardResizer target;
    LayoutReadyListener(KeyboardResizer target) { this.target = target; }
    @Override
    public void onGlobalLayout() {
        target.resizeContent();
    }
}
