/*
 * Closes the confirmation dialog when its cancel button is tapped.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.view.View;

	// cancelButton listener
	class DismissDialogListener implements View.OnClickListener
	{
		final ForceResignClickListener parent;
		final Dialog dialog;


		DismissDialogListener(ForceResignClickListener parent, Dialog picOptionsDialog)
		{
			this.parent = parent;
			this.dialog = picOptionsDialog;
		}

		@Override
		public void onClick(View v)
		{
			// The isShowing check makes a repeated tap a no-op.
			if (dialog.isShowing())
			{
				dialog.dismiss();
			}
		}
	}
