package de.sylerex.app.lite;

import android.view.View;

class AvatarNextIndexListener implements View.OnClickListener {

final AvatarActivity activity;

AvatarNextIndexListener( AvatarActivity avatarActivity) {
    this.activity = avatarActivity;
}

public void onClick(View view) {
    this.activity.mouthStyle++;
    if(this.activity.mouthStyle == this.activity.avatar.accessoryCount){
    	this.activity.mouthStyle = 0;
    }
    this.activity.avatar.accessoryIndex = this.activity.mouthStyle;
    this.activity.avatar.loadAccessory();
}
}
