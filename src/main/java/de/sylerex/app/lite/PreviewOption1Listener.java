/*
 * Calls openPickCategory(1) on the given PreviewActivity whenever the bound view is clicked.
 */
package de.sylerex.app.lite;

import android.view.View;

class PreviewOption1Listener implements View.OnClickListener {
	final PreviewActivity activity;

	PreviewOption1Listener(PreviewActivity previewActivity) {
		activity = previewActivity;
	}

	@Override
	public void onClick(View v) {
		activity.openPickCategory(1);
	}
}
