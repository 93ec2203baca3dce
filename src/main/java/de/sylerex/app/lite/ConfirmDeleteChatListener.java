/*
 * Removes every stored message to or from the current conversation's opponent through the content
 * provider, then closes the dialog.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;

class ConfirmDeleteChatListener implements View.OnClickListener {

final Dialog dialog;
final DeleteChatClickListener parent;

ConfirmDeleteChatListener(DeleteChatClickListener parent, Dialog dialog) {
    this.parent = parent;
	this.dialog = dialog;
}

public void onClick(View view) {
    // The opponent name fills both placeholders, so rows match in either direction.
    this.parent.activity.getApplicationContext().getContentResolver().delete(DataProvider.contentUri, "receiver=? OR sender=?", new String[]{ChatActivity.currentConversation.opponentName, ChatActivity.currentConversation.opponentName});
    if (this.dialog.isShowing()) {
        this.dialog.dismiss();
    }
}
}
