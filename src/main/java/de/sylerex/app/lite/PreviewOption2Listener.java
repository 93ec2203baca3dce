/*
 * Calls openPickCategory(2) on the given PreviewActivity whenever the bound view is clicked.
 */
package de.sylerex.app.lite;

import android.view.View;

class PreviewOption2Listener implements View.OnClickListener {
	final PreviewActivity activity;

	PreviewOption2Listener(PreviewActivity previewActivity) {
		activity = previewActivity;
	}

	@Override
	public void onClick(View v) {
		activity.openPickCategory(2);
	}
}
