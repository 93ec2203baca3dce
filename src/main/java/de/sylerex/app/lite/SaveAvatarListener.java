package de.sylerex.app.lite;

import android.content.SharedPreferences;
import android.view.View;

/**
 * Listens for the user to be done with their avatar. Stores the chosen parts in the preferences and the
 * in-memory profile, then hands them to a background task.
 */
class SaveAvatarListener implements View.OnClickListener {

    final AvatarActivity activity;

    SaveAvatarListener(AvatarActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Count how often the avatar was saved
        int changedOldValue = activity.prefs.getInt("avatarChanged", 0);
        SharedPreferences.Editor edit = activity.prefs.edit();
        edit.putInt("avatarChanged", changedOldValue + 1);
        edit.putInt("eigeneHaare", activity.faceShape);
        edit.putInt("eigeneAugen", activity.hairStyle);
        edit.putInt("eigeneMund", activity.eyeStyle);
        edit.putInt("eigeneHautfarbe", activity.skinColor);
        edit.putInt("eigeneHaarfarbe", activity.hairColor);
        edit.putInt("eigeneAcc", activity.mouthStyle);
        edit.apply();
        MainActivity.playerProfile.accessoryIndex = activity.mouthStyle;
        MainActivity.playerProfile.eyesIndex = activity.hairStyle;
        MainActivity.playerProfile.hairIndex = activity.faceShape;
        MainActivity.playerProfile.mouthIndex = activity.eyeStyle;
        MainActivity.playerProfile.hairColor = activity.hairColor;
        MainActivity.playerProfile.skinColor = activity.skinColor;
        // Save asynchronously
        SaveAvatarTask saveAvatar = new SaveAvatarTask(activity, activity.faceShape, activity.hairStyle, activity.eyeStyle, activity.mouthStyle, activity.skinColor, activity.hairColor);
        saveAvatar.execute(new String[0]);
        return;
    }

}
