package de.sylerex.app.lite;

import android.view.View;

class AvatarNextSlotListener implements View.OnClickListener {

final AvatarActivity activity;

AvatarNextSlotListener( AvatarActivity avatarActivity) {
    this.activity = avatarActivity;
}

public void onClick(View view) {
    this.activity.hairStyle++;
    if(this.activity.hairStyle == this.activity.avatar.eyesCount){
    	this.activity.hairStyle = 0;
    }
    this.activity.avatar.eyesIndex = this.activity.hairStyle;
    this.activity.avatar.loadEyes();
}
}
