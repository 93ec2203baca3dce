/*
 * Closes the already-playing warning dialog that CreateGameTask shows when its button is clicked;
 * a hidden dialog is left alone.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;

class AlreadyPlayingDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final CreateGameTask task;

    AlreadyPlayingDismissListener(CreateGameTask c, Dialog d) {
        task = c;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
