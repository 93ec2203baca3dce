/*
 * Handles the accept button of a challenge dialog: it closes the dialog and opens PreviewActivity
 * for the list position stored in the button's tag, with group 0.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class AcceptChallengeListener implements View.OnClickListener
{
	final ChallengeItemClickListener	outer;
	final Dialog						dialog;

	AcceptChallengeListener(ChallengeItemClickListener theOuter, Dialog theDialog)
	{
		outer = theOuter;
		dialog = theDialog;
	}
	
	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		Intent intent = new Intent(outer.owner.context, PreviewActivity.class);
		// ChallengeItemClickListener sets this tag to the row position. The cast unboxes it, so
		// the tag must be an Integer.
		intent.putExtra("position", (int) v.getTag());
		intent.putExtra("group", 0);

		outer.owner.context.startActivity(intent);
	}
}
