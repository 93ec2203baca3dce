/*
 * Steps the avatar's hair forward by one on click, copies the index into the avatar and reloads
 * it.
 */
package de.sylerex.app.lite;

import android.view.View;

class NextHairListener implements View.OnClickListener {

final AvatarActivity activity;

NextHairListener( AvatarActivity avatarActivity) {
    this.activity = avatarActivity;
}

public void onClick(View view) {
    this.activity.hairIndex++;
    // With hairCount 5, index 4 plus one wraps to 0.
    if(this.activity.hairIndex == this.activity.avatar.hairCount){
    	this.activity.hairIndex = 0;
    }
    this.activity.avatar.hairIndex = this.activity.hairIndex;
    this.activity.avatar.loadHair();
}
}
