/*
 * Closes the username-character warning dialog built by RegistrationClickListener when its button
 * is clicked; a hidden dialog is left alone.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;

class UsernameCharsDismissListener implements View.OnClickListener {
	final Dialog dialog;
	final RegistrationClickListener registration;

	UsernameCharsDismissListener(RegistrationClickListener c, Dialog d) {
		registration = c;
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
