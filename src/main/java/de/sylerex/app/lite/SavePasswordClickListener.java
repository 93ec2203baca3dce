/*
 * Checks and submits a password change from the change-password screen. A tap first checks the new
 * password's length, then that it matches its repetition. Either failure shows a one-button dialog
 * and stops. When both checks pass, the trimmed new and old passwords are each hashed with SHA-1,
 * Base64-encoded and stored on the activity, the old one in confirmPassword. Both hashes are then
 * handed to ChangePasswordTask and all three fields are cleared.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.util.Base64;
import android.view.View;
import android.view.Window;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class SavePasswordClickListener implements View.OnClickListener {

final ChangePasswordActivity activity;

SavePasswordClickListener( ChangePasswordActivity changePasswordActivity) {
    this.activity = changePasswordActivity;
}

public void onClick(View view) {
    // Length 4 to 15 inclusive, counted on the untrimmed text: 3 characters fail, 15 pass, 16
    // fail.
    if (this.activity.newPasswordField.getText().toString().length() >= 4 && this.activity.newPasswordField.getText().toString().length() <= 15) {
        if (!this.activity.newPasswordField.getText().toString().equals(this.activity.confirmPasswordField.getText().toString())) {
            Dialog dialog = new Dialog(this.activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_1_button);
            SpecialText specialText = (SpecialText) dialog.findViewById(R.id.title);
            SpecialText specialText2 = (SpecialText) dialog.findViewById(R.id.text);
            specialText.setText("Achtung");
            specialText2.setText("Das neue Passwort stimmt nicht mit der Wiederholung überein");
            ((MenuButton) dialog.findViewById(R.id.positivButton)).setOnClickListener( new NewPasswordMismatchDismissListener(this ,dialog));
            dialog.show();
            // Only the two new-password fields are emptied; the old password stays typed.
            this.activity.newPasswordField.setText("");
            this.activity.confirmPasswordField.setText("");
            return;
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-1");
            try {
                // Each character becomes one ISO-8859-1 byte, and surrounding spaces are trimmed
                // before hashing even though the length check counted them.
                byte[] newBytes = this.activity.newPasswordField.getText().toString().trim().getBytes("iso-8859-1");
                instance.update(newBytes, 0, newBytes.length);
            } catch ( UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Base64.DEFAULT ends its output with a line break: the 20-byte digest becomes 28
            // characters plus a newline, which the trim() calls passed to the task remove.
            this.activity.newPassword = Base64.encodeToString(instance.digest(), Base64.DEFAULT);
        } catch ( NoSuchAlgorithmException e2) {
            e2.printStackTrace();
        }
        try {
            MessageDigest instance2 = MessageDigest.getInstance("SHA-1");
            try {
                byte[] oldBytes = this.activity.oldPasswordField.getText().toString().trim().getBytes("iso-8859-1");
                instance2.update(oldBytes, 0, oldBytes.length);
            } catch ( UnsupportedEncodingException e3) {
                e3.printStackTrace();
            }
            // The old password's hash is kept in confirmPassword and goes to the task as its first
            // argument.
            this.activity.confirmPassword = Base64.encodeToString(instance2.digest(), Base64.DEFAULT);
        } catch ( NoSuchAlgorithmException e4) {
            e4.printStackTrace();
        }
        new ChangePasswordTask(this.activity.confirmPassword.trim(), this.activity.newPassword.trim(), this.activity).execute(new String[]{""});
        // The hashes were already passed to the task's constructor, so clearing the fields now
        // does not change what it sends.
        this.activity.oldPasswordField.setText("");
        this.activity.newPasswordField.setText("");
        this.activity.confirmPasswordField.setText("");
        return;
    }
    Dialog dialog2 = new Dialog(this.activity);
    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog2.setContentView(R.layout.dialog_1_button);
    SpecialText specialText3 = (SpecialText) dialog2.findViewById(R.id.title);
    SpecialText specialText4 = (SpecialText) dialog2.findViewById(R.id.text);
    specialText3.setText("Achtung");
    specialText4.setText("Das Passwort muss aus 4 bis 15 Zeichen bestehen");
    ((MenuButton) dialog2.findViewById(R.id.positivButton)).setOnClickListener( new NewPasswordLengthDismissListener(this, dialog2));
    dialog2.show();
}
}
