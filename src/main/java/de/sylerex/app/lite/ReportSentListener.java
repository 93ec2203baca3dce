/*
 * Closes the report confirmation dialog and finishes the activity that started the SendReportTask;
 * that task's context must be an Activity or the cast throws.
 */
package de.sylerex.app.lite;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class ReportSentListener implements View.OnClickListener {

    final Dialog dialog;
    final SendReportTask task;

    ReportSentListener(SendReportTask parent, Dialog pDialog) {
        this.task = parent;
        this.dialog = pDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        ((Activity)task.context).finish();
    }
    
}
