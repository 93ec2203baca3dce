package de.sylerex.app.lite;

import android.widget.SeekBar;

class AvatarSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final AvatarActivity activity;

    AvatarSeekBarListener(AvatarActivity parent) {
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
