/*
 * Calls applyHairColor on AvatarActivity at each progress change, whether from touch or from code;
 * touch start and stop do nothing.
 */
package de.sylerex.app.lite;

import android.widget.SeekBar;

class HairColorSeekBarListener implements SeekBar.OnSeekBarChangeListener {

public void onStartTrackingTouch(SeekBar seekBar) {
}

public void onStopTrackingTouch(SeekBar seekBar) {
}

final AvatarActivity activity;

HairColorSeekBarListener( AvatarActivity avatarActivity) {
    this.activity = avatarActivity;
}

public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    this.activity.applyHairColor();
}
}
