/*
 * Closes its dialog on click, but only if it is still showing. The owner reference is stored and
 * never read here.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener whose only effect is dismissing the given dialog.
 */
class DismissDialogClickListener implements View.OnClickListener {
    final GameLoader owner;
    final Dialog dialog;
    DismissDialogClickListener(GameLoader owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
