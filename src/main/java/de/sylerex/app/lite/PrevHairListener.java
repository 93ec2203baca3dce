/*
 * Steps the hair back by one on click and reloads it; with hairCount 5, index 0 wraps to 4.
 */
package de.sylerex.app.lite;

import android.view.View;

class PrevHairListener implements View.OnClickListener {

final AvatarActivity activity;

PrevHairListener( AvatarActivity avatarActivity) {
    this.activity = avatarActivity;
}

public void onClick(View view) {
    this.activity.hairIndex--;
    if(this.activity.hairIndex == -1){
    	this.activity.hairIndex = this.activity.avatar.hairCount-1;
    }
    // The avatar gets the same index the activity holds.
    this.activity.avatar.hairIndex = this.activity.hairIndex;
    this.activity.avatar.loadHair();
}
}
