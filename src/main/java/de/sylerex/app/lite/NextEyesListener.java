/*
 * Steps the avatar's eyes forward by one on click, keeping the AvatarActivity and avatar indexes
 * equal, and reloads them.
 */
package de.sylerex.app.lite;

import android.view.View;

class NextEyesListener implements View.OnClickListener {

final AvatarActivity activity;

NextEyesListener( AvatarActivity avatarActivity) {
    this.activity = avatarActivity;
}

public void onClick(View view) {
    this.activity.eyesIndex++;
    // At eyesCount the index wraps to 0.
    if(this.activity.eyesIndex == this.activity.avatar.eyesCount){
    	this.activity.eyesIndex = 0;
    }
    this.activity.avatar.eyesIndex = this.activity.eyesIndex;
    this.activity.avatar.loadEyes();
}
}
