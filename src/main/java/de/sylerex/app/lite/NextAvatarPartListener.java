package de.sylerex.app.lite;

import android.view.View;

class NextAvatarPartListener implements View.OnClickListener {
    final AvatarActivity activity;

    NextAvatarPartListener(AvatarActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Cycle index
        activity.eyeStyle++;
        if (activity.eyeStyle == activity.avatar.mouthCount) {
            activity.eyeStyle = 0;
        }
        activity.avatar.mouthIndex = activity.eyeStyle;
        activity.avatar.loadMouth();
        return;
    }
}
