/*
 * Click handler that opens the options activity from the singleplayer category screen and then
 * closes the given dialog.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenOptionsDismissDialogListener implements View.OnClickListener {
    final PickCategorySingleplayer singleplayer;
    final Dialog dialog;

    OpenOptionsDismissDialogListener(PickCategorySingleplayer singleplayer, Dialog dialog) {
        this.singleplayer = singleplayer;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        Intent intent = new Intent(singleplayer.getApplicationContext(), OptionsActivity.class);
        singleplayer.startActivity(intent);
        // The activity starts either way; dismiss is only called while the dialog is still
        // showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        return;
    }
}
