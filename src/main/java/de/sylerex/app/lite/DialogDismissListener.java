package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

final Dialog dialog;
final ChangePasswordClickListener2 parent;

DialogDismissListener(ChangePasswordClickListener2 parent ,Dialog dialog) {
    this.parent = parent;
	this.dialog = dialog;
}

public void onClick(View view) {
    if (this.dialog.isShowing()) {
        this.dialog.dismiss();
    }
}
}
