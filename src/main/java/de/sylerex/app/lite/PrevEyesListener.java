/*
 * Steps the eyes back by one on click; below 0 it wraps to eyesCount minus 1, and the index is
 * copied to the avatar before reloading.
 */
package de.sylerex.app.lite;

import android.view.View;

class PrevEyesListener implements View.OnClickListener {

final AvatarActivity activity;

PrevEyesListener( AvatarActivity avatarActivity) {
    this.activity = avatarActivity;
}

public void onClick(View view) {
    this.activity.eyesIndex--;
    if(this.activity.eyesIndex == -1){
    	this.activity.eyesIndex = this.activity.avatar.eyesCount-1;
    }
    this.activity.avatar.eyesIndex = this.activity.eyesIndex;
    this.activity.avatar.loadEyes();
}
}
