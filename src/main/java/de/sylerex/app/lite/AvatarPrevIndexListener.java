package de.sylerex.app.lite;

import android.view.View;

class AvatarPrevIndexListener implements View.OnClickListener {

final AvatarActivity activity;

AvatarPrevIndexListener( AvatarActivity avatarActivity) {
    this.activity = avatarActivity;
}

public void onClick(View view) {
    this.activity.mouthStyle--;
    if(this.activity.mouthStyle == -1){
    	this.activity.mouthStyle = this.activity.avatar.accessoryCount-1;
    }
    this.activity.avatar.accessoryIndex = this.activity.mouthStyle;
    this.activity.avatar.loadAccessory();
}
}
