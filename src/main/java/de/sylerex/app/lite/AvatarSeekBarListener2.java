package de.sylerex.app.lite;

import android.widget.SeekBar;

class AvatarSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {

public void onStartTrackingTouch(SeekBar seekBar) {
}

public void onStopTrackingTouch(SeekBar seekBar) {
}

final AvatarActivity activity;

AvatarSeekBarListener2( AvatarActivity avatarActivity) {
    this.activity = avatarActivity;
}

public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    this.activity.applyHairColor();
}
}
