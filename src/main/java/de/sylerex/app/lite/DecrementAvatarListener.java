package de.sylerex.app.lite;

import android.view.View;

class DecrementAvatarListener implements View.OnClickListener {

	final AvatarActivity activity;

	DecrementAvatarListener(AvatarActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.eyeStyle--;
		if (activity.eyeStyle == -1) {
			activity.eyeStyle = activity.avatar.mouthCount - 1;
		}
		activity.avatar.mouthIndex = activity.eyeStyle;
		activity.avatar.loadMouth();
	}
}
