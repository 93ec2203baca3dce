/*
 * Closes the name-taken dialog shown by RegisterTask when its single button is tapped, skipping
 * the dismiss when it is already closed.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;

class RegisterDismissListener implements View.OnClickListener {

    final Dialog dialog;
    final RegisterTask task;

    RegisterDismissListener(RegisterTask parent, Dialog pDialog) {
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
