/*
 * Steps the avatar's accessory forward by one on click, wrapping past the last to the first, and
 * reloads it.
 */
package de.sylerex.app.lite;

import android.view.View;

class NextAccessoryListener implements View.OnClickListener {

final AvatarActivity activity;

NextAccessoryListener( AvatarActivity avatarActivity) {
    this.activity = avatarActivity;
}

public void onClick(View view) {
    this.activity.accessoryIndex++;
    // Example: with 4 accessories, index 3 becomes 4 and wraps to 0.
    if(this.activity.accessoryIndex == this.activity.avatar.accessoryCount){
    	this.activity.accessoryIndex = 0;
    }
    this.activity.avatar.accessoryIndex = this.activity.accessoryIndex;
    this.activity.avatar.loadAccessory();
}
}
