/*
 * Shows a one-button dialog without a title bar that reports a missing internet connection, with
 * its button wired to a DismissOnClickListener for this dialog.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class ConnectionErrorDialog extends Dialog {

	public ConnectionErrorDialog(Context context) {
		super(context);
		initLayout();
	}
	
	public void initLayout() {
		// The no-title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_1_button);
		SpecialText title = (SpecialText) findViewById(R.id.title);
		SpecialText text = (SpecialText) findViewById(R.id.text);
		title.setText("Verbindungsfehler");
		text.setText("Keine Internetverbindung!");
		final MenuButton ok = (MenuButton) findViewById(R.id.positivButton);
		ok.setOnClickListener(new DismissOnClickListener(this));
	}
	
}
