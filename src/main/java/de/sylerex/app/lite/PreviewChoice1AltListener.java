/*
 * Forwards each click on the bound view to the preview activity's openGame with the value 1.
 */
package de.sylerex.app.lite;

import android.view.View;

class PreviewChoice1AltListener implements View.OnClickListener {
	final PreviewActivity activity;

	PreviewChoice1AltListener(PreviewActivity previewActivity) {
		activity = previewActivity;
	}

	@Override
	public void onClick(View v) {
		activity.openGame(1);
	}
}
