package de.sylerex.app.lite;

import android.content.Intent;
import android.view.View;

/**
 * Back button shown after a round is over; it leaves the game screen and returns to the preview at
 * the same group, position and round.
 */
class BackToPreviewClickListener implements View.OnClickListener {
    final LoadRoundTask task;

    BackToPreviewClickListener(LoadRoundTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        /* remove pending handler messages before switching to the preview */
        task.handler.removeCallbacksAndMessages(null);

        /* finish the current activity */
        task.activity.finish();

        /* start the preview of the game again */
        /* initialize the preview intent and transfer the information */
        Intent i = new Intent(task.activity, PreviewActivity.class);
        /* transfer group in the preview */
        i.putExtra("group", task.group);
        /* transfer position in the game preview list */
        i.putExtra("position", task.position);
        /* transfer information at which round the player stopped */
        i.putExtra("round", task.round);
        /* bring an existing preview activity to the front */
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        /* starts a preview activity with the previously transmitted data */
        task.activity.startActivity(i);
    }
}
