/*
 * Closes the given dialog when its button is tapped; a dialog that is no longer showing is left
 * alone, so repeated taps do nothing more.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;

class TrainingLimitDismissListener implements View.OnClickListener {
    final PickCategorySingleplayer singleplayer;
    final Dialog dialog;

    TrainingLimitDismissListener(PickCategorySingleplayer singleplayer, Dialog dialog) {
        this.singleplayer = singleplayer;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        return;
    }
}
