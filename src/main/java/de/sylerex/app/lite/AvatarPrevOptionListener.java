package de.sylerex.app.lite;

import android.view.View;

class AvatarPrevOptionListener implements View.OnClickListener {

final AvatarActivity activity;

AvatarPrevOptionListener( AvatarActivity avatarActivity) {
    this.activity = avatarActivity;
}

public void onClick(View view) {
    this.activity.faceShape--;
    if(this.activity.faceShape == -1){
    	this.activity.faceShape = this.activity.avatar.hairCount-1;
    }
    this.activity.avatar.hairIndex = this.activity.faceShape;
    this.activity.avatar.loadHair();
}
}
