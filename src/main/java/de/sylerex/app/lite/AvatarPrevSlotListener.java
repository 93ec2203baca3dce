package de.sylerex.app.lite;

import android.view.View;

class AvatarPrevSlotListener implements View.OnClickListener {

final AvatarActivity activity;

AvatarPrevSlotListener( AvatarActivity avatarActivity) {
    this.activity = avatarActivity;
}

public void onClick(View view) {
    this.activity.hairStyle--;
    if(this.activity.hairStyle == -1){
    	this.activity.hairStyle = this.activity.avatar.eyesCount-1;
    }
    this.activity.avatar.eyesIndex = this.activity.hairStyle;
    this.activity.avatar.loadEyes();
}
}
