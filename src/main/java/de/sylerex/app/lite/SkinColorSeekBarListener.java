/*
 * Re-applies the avatar's skin colour on every progress change of the seek bar, whether the user
 * or code moved it; the start and end of a touch do nothing.
 */
package de.sylerex.app.lite;

import android.widget.SeekBar;

class SkinColorSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final AvatarActivity activity;

    SkinColorSeekBarListener(AvatarActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.applySkinColor();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {    }
    
}
