package de.sylerex.app.lite;

import android.view.View;

class AvatarNextOptionListener implements View.OnClickListener {

final AvatarActivity activity;

AvatarNextOptionListener( AvatarActivity avatarActivity) {
    this.activity = avatarActivity;
}

public void onClick(View view) {
    this.activity.faceShape++;
    if(this.activity.faceShape == this.activity.avatar.hairCount){
    	this.activity.faceShape = 0;
    }
    this.activity.avatar.hairIndex = this.activity.faceShape;
    this.activity.avatar.loadHair();
}
}
