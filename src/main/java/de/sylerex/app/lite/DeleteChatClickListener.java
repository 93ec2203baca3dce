/*
 * Opens a title-less two-button confirmation dialog when the delete-chat control is clicked. The
 * positive button hands the dialog to ConfirmDeleteChatListener, which deletes the conversation.
 * The negative button hands it to CancelDeleteChatListener, which only closes it.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

class DeleteChatClickListener implements View.OnClickListener {

final ChatActivity activity;

DeleteChatClickListener( ChatActivity chatActivity) {
    this.activity = chatActivity;
}

public void onClick(View view) {
    // A fresh dialog is built on each click, with the owning chat activity as its context.
    Dialog dialog = new Dialog(this.activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_2_buttons);
    MenuButton menuButton = (MenuButton) dialog.findViewById(R.id.positivButton);
    MenuButton menuButton2 = (MenuButton) dialog.findViewById(R.id.negativButton);
    SpecialText specialText = (SpecialText) dialog.findViewById(R.id.title);
    SpecialText specialText2 = (SpecialText) dialog.findViewById(R.id.text);
    specialText.setText("Chatverlauf löschen");
    specialText2.setText("Möchtest du diesen Chatverlauf wirklich löschen");
    menuButton.setText("Löschen");
    menuButton2.setText("Abbrechen");
    // Both listeners receive this same dialog instance, so either one can dismiss it.
    menuButton.setOnClickListener( new ConfirmDeleteChatListener(this, dialog));
    menuButton2.setOnClickListener( new CancelDeleteChatListener(this, dialog));
    dialog.show();
}
}
