/*
 * Closes the trophy dialog it was given when that dialog's button is clicked.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class TrophyDialogDismissListener implements OnClickListener {
    final Dialog dialog;
    final TrophyClickListener owner;

    TrophyDialogDismissListener(TrophyClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismisses only a dialog that is still showing, so repeated clicks do nothing.
        if(dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
