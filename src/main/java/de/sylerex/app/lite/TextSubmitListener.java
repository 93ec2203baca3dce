/*
 * Sends a report with the trimmed text from MangelActivity, together with its faultCategory and
 * faultId.
 */
package de.sylerex.app.lite;

import android.view.View;

	class TextSubmitListener implements View.OnClickListener
	{
		final MangelActivity activity;

		TextSubmitListener(MangelActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View view)
		{
			activity.selectedFault = activity.faultText.getText().toString().trim();
			// Whitespace-only input sends nothing but still leaves selectedFault empty.
			if (activity.selectedFault.length() > 0)
			{
				new SendReportTask(activity, activity.selectedFault, activity.faultCategory,
						activity.faultId).execute();
			}
		}
	}
