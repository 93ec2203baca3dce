/*
 * Sends the question typed in SendQuestionActivity together with its selected category, first
 * storing the trimmed text in the activity's lastCategory field.
 */
package de.sylerex.app.lite;

import android.view.View;

class SendQuestionButtonListener implements View.OnClickListener {

    final SendQuestionActivity activity;

    SendQuestionButtonListener(SendQuestionActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View v) {
        this.activity.lastCategory = this.activity.questionText.getText().toString().trim();
        // Whitespace-only input trims to length 0, so nothing is sent.
        if (this.activity.lastCategory.length() > 0) {
            SendQuestionTask task = new SendQuestionTask(this.activity, this.activity.lastCategory, this.activity.selectedCategory);
            task.execute();
        }
    }

}
