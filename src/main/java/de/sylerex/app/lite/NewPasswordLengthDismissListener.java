/*
 * Closes the given dialog on click, checking isShowing first so a tap on an already closed dialog
 * changes nothing.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;

class NewPasswordLengthDismissListener implements View.OnClickListener {

final Dialog dialog;
final SavePasswordClickListener parent;

NewPasswordLengthDismissListener(SavePasswordClickListener parent ,Dialog dialog) {
    this.parent = parent;
	this.dialog = dialog;
}

public void onClick(View view) {
    if (this.dialog.isShowing()) {
        this.dialog.dismiss();
    }
}
}
