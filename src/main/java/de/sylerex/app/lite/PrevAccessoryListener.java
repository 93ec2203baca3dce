/*
 * Steps the avatar's accessory back by one on click, wrapping from the first to the last, and
 * reloads it.
 */
package de.sylerex.app.lite;

import android.view.View;

class PrevAccessoryListener implements View.OnClickListener {

final AvatarActivity activity;

PrevAccessoryListener( AvatarActivity avatarActivity) {
    this.activity = avatarActivity;
}

public void onClick(View view) {
    this.activity.accessoryIndex--;
    // Index -1 becomes accessoryCount minus 1.
    if(this.activity.accessoryIndex == -1){
    	this.activity.accessoryIndex = this.activity.avatar.accessoryCount-1;
    }
    this.activity.avatar.accessoryIndex = this.activity.accessoryIndex;
    this.activity.avatar.loadAccessory();
}
}
