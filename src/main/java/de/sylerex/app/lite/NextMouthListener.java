/*
 * Steps the avatar's mouth forward by one on click and reloads it; the activity's index is copied
 * into the avatar before loadMouth is called.
 */
package de.sylerex.app.lite;

import android.view.View;

class NextMouthListener implements View.OnClickListener {
    final AvatarActivity activity;

    NextMouthListener(AvatarActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Cycle index
        activity.mouthIndex++;
        // Wraps to 0 once the index reaches mouthCount, so it stays in 0 to mouthCount minus 1.
        if (activity.mouthIndex == activity.avatar.mouthCount) {
            activity.mouthIndex = 0;
        }
        activity.avatar.mouthIndex = activity.mouthIndex;
        activity.avatar.loadMouth();
        return;
    }
}
