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
        edit.putInt("eigeneHaare", activity.hairIndex);
        edit.putInt("eigeneAugen", activity.eyesIndex);
        edit.putInt("eigeneMund", activity.mouthIndex);
        edit.putInt("eigeneHautfarbe", activity.skinColor);
        edit.putInt("eigeneHaarfarbe", activity.hairColor);
        edit.putInt("eigeneAcc", activity.accessoryIndex);
        edit.apply();
        MainActivity.playerProfile.accessoryIndex = activity.accessoryIndex;
        MainActivity.playerProfile.eyesIndex = activity.eyesIndex;
        MainActivity.playerProfile.hairIndex = activity.hairIndex;
        MainActivity.playerProfile.mouthIndex = activity.mouthIndex;
        MainActivity.playerProfile.hairColor = activity.hairColor;
        MainActivity.playerProfile.skinColor = activity.skinColor;
        // Save asynchronously
        SaveAvatarTask saveAvatar = new SaveAvatarTask(activity, activity.hairIndex, activity.eyesIndex, activity.mouthIndex, activity.accessoryIndex, activity.skinColor, activity.hairColor);
        saveAvatar.execute(new String[0]);
        return;
    }

}
