/*
 * Validates the registration form when its button is clicked, and either shows one warning dialog
 * or sends the registration. The checks run in a fixed order: username length, password length,
 * password repeat, then the character check. Only the first failing check is reported, each
 * through a one-button dialog whose dismiss listener closes it. When all checks pass, the trimmed
 * password is hashed with SHA-1, Base64-encoded into activity.message and sent with the trimmed
 * name through RegisterTask, after which the fields are cleared.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.util.Base64;
import android.view.View;
import android.view.Window;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class RegistrationClickListener implements View.OnClickListener {
	final RegistrationActivity activity;

	RegistrationClickListener(RegistrationActivity registrationActivity) {
		activity = registrationActivity;
	}

	@Override
	public void onClick(View v) {
		// activity.success is true only if the ISO-8859-1 bytes of both trimmed fields pass
		// RegistrationActivity.isValidUtf8. If the charset is unsupported, success keeps its
		// earlier value.
		try {
			byte[] inputOne = activity.nameField.getText().toString().trim()
					.getBytes("ISO-8859-1");
			byte[] inputTwo = activity.passwordField.getText().toString().trim()
					.getBytes("ISO-8859-1");
			activity.success = RegistrationActivity.isValidUtf8(inputOne)
					&& RegistrationActivity.isValidUtf8(inputTwo);
		} catch (UnsupportedEncodingException ex) {

		}
		// Lengths count UTF-16 characters after trimming, so a name typed as " ab " has length 2
		// and fails the 3-to-13 rule.
		if (activity.nameField.getText().toString().trim().length() < 3
				|| activity.nameField.getText().toString().trim().length() > 13) {
			Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_1_button);
			SpecialText title = (SpecialText) dialog.findViewById(R.id.title);
			SpecialText text = (SpecialText) dialog.findViewById(R.id.text);
			title.setText("Achtung!");
			text.setText("Der Benutzername muss aus 3 bis 13 Zeichen bestehen!");
			MenuButton button = (MenuButton) dialog
					.findViewById(R.id.positivButton);
			button.setOnClickListener(new UsernameLengthDismissListener(this, dialog));
			dialog.show();
		} else if (activity.passwordField.getText().toString().trim().length() < 4
				|| activity.passwordField.getText().toString().trim().length() > 15) {
			// Reached only with a valid name length; the trimmed password must have 4 to 15
			// characters.
			Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_1_button);
			SpecialText title = (SpecialText) dialog.findViewById(R.id.title);
			SpecialText text = (SpecialText) dialog.findViewById(R.id.text);
			title.setText("Achtung!");
			text.setText("Das Passwort muss aus 4 bis 15 Zeichen bestehen!");
			MenuButton button = (MenuButton) dialog
					.findViewById(R.id.positivButton);
			button.setOnClickListener(new PasswordLengthDismissListener(this, dialog));
			dialog.show();
		} else if (!activity.passwordField.getText().toString().trim()
				.equals(activity.passwordRepeatField.getText().toString().trim())) {
			Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_1_button);
			SpecialText title = (SpecialText) dialog.findViewById(R.id.title);
			SpecialText text = (SpecialText) dialog.findViewById(R.id.text);
			title.setText("Achtung!");
			text.setText("Das Passwort stimmt nicht mit der Wiederholung \u00fcberein!");
			MenuButton button = (MenuButton) dialog
					.findViewById(R.id.positivButton);
			button.setOnClickListener(new PasswordMismatchDismissListener(this, dialog));
			dialog.show();
			// Both password fields are emptied after a mismatch so the user must type them again,
			// while the name is kept.
			activity.passwordField.setText("");
			activity.passwordRepeatField.setText("");
		} else if (!activity.success) {
			// Checked last, so any length or repetition problem is reported before the character
			// check.
			Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_1_button);
			SpecialText title = (SpecialText) dialog.findViewById(R.id.title);
			SpecialText text = (SpecialText) dialog.findViewById(R.id.text);
			title.setText("Achtung!");
			text.setText("Der Benutzername darf keine Sonderzeichen enthalten!");
			MenuButton button = (MenuButton) dialog
					.findViewById(R.id.positivButton);
			button.setOnClickListener(new UsernameCharsDismissListener(this, dialog));
			dialog.show();
		} else {
			// The SHA-1 digest of the trimmed password's ISO-8859-1 bytes is sent in place of the
			// password text.
			try {
				MessageDigest md;
				md = MessageDigest.getInstance("SHA-1");

				try {
					md.update(activity.passwordField.getText().toString().trim()
							.getBytes("iso-8859-1"), 0,
							activity.passwordField.getText().toString().trim().length());
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				byte[] sha1hash = md.digest();
				// Base64.DEFAULT ends its output with a newline, which the trim in the
				// RegisterTask call removes; a 20-byte SHA-1 digest becomes 28 characters.
				activity.message = Base64.encodeToString(sha1hash, Base64.DEFAULT);

			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
			// The name is read here, before the fields are cleared below, so the clearing cannot
			// change what is sent.
			new RegisterTask(
					activity.nameField.getText().toString().trim(), activity.message.trim(), activity)
					.execute(new String[0]);
			activity.nameField.setText("");
			activity.passwordField.setText("");
			activity.passwordRepeatField.setText("");
		}
	}
}
