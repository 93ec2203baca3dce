/*
 * Closes the delete-chat confirmation dialog without deleting anything, and dismisses it only
 * while it is still showing.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;

class CancelDeleteChatListener implements View.OnClickListener {

final Dialog dialog;
final DeleteChatClickListener parent;

CancelDeleteChatListener(DeleteChatClickListener parent, Dialog dialog) {
    this.parent = parent;
	this.dialog = dialog;
}

public void onClick(View view) {
    if (this.dialog.isShowing()) {
        this.dialog.dismiss();
    }
}
}
