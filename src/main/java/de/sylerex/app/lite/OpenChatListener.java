/*
 * On each click, opens ChatActivity for the preview activity's match, passing that activity's
 * current position and group as intent extras.
 */
package de.sylerex.app.lite;

import android.content.Intent;
import android.view.View;

class OpenChatListener implements View.OnClickListener {
	final PreviewActivity activity;

	OpenChatListener(PreviewActivity previewActivity) {
		activity = previewActivity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, ChatActivity.class);
		i.putExtra("position", activity.position);
		i.putExtra("group", activity.group);
		activity.startActivity(i);
	}
}
