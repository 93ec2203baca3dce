/*
 * Each click starts a new CreateGameTask for the opponent named in the preview activity's match.
 */
package de.sylerex.app.lite;

import android.view.View;

class StartCreateGameListener implements View.OnClickListener {
	final PreviewActivity activity;

	StartCreateGameListener(PreviewActivity previewActivity) {
		activity = previewActivity;
	}

	@Override
	public void onClick(View v) {
		new CreateGameTask(activity, activity.match.opponentName).execute(new String[0]);
	}
}
