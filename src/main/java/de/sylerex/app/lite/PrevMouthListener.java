/*
 * Steps the mouth back by one on click, wrapping from 0 to mouthCount minus 1, then reloads it on
 * the avatar.
 */
package de.sylerex.app.lite;

import android.view.View;

class PrevMouthListener implements View.OnClickListener {

	final AvatarActivity activity;

	PrevMouthListener(AvatarActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.mouthIndex--;
		if (activity.mouthIndex == -1) {
			activity.mouthIndex = activity.avatar.mouthCount - 1;
		}
		activity.avatar.mouthIndex = activity.mouthIndex;
		activity.avatar.loadMouth();
	}
}
