/*
 * Closes the wrong-password dialog from ChangePasswordTask when its button is tapped; the
 * isShowing check skips a dialog that is already closed.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;

class PasswordDialogDismissListener implements View.OnClickListener {

    final Dialog dialog;
    final ChangePasswordTask task;

    PasswordDialogDismissListener(ChangePasswordTask parent, Dialog pDialog) {
        this.task = parent;
        this.dialog = pDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
