/*
 * Opens a dialog describing one trophy when the attached view is clicked, using values fixed at
 * construction. onClick inflates the trophy layout, sizes and colours a progress bar from the
 * progress/target ratio, shows either the real or a masked title and description, sets the icon,
 * and wires the dialog's button to a TrophyDialogDismissListener that closes it.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class TrophyClickListener implements OnClickListener {
    private final String description;
    private final String title;
    private final Context context;
    private final Drawable icon;
    private final float progress;
    private final float target;
    private final boolean hidden;

    /**
     * All values are captured once, so the dialog shows progress as it was when this listener was
     * created, not at click time.
     */
    TrophyClickListener(Context context, String description, String title, Drawable icon, float progress, float target, boolean hidden) {
        this.context = context;
        this.description = description;
        this.icon = icon;
        this.title = title;
        this.progress = progress;
        this.target = target;
        this.hidden = hidden;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_trophy);

        SpecialText progressText = (SpecialText) dialog.findViewById(R.id.progress);
        SpecialText progressBar = (SpecialText) dialog.findViewById(R.id.progressbar);
        // A ratio of at least 1 counts as reached: the bar is drawn at the full 200 dp however far
        // progress overshoots, and the text shows the raw progress.
        if (progress / target >= 1) {
            progressBar.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources().getDisplayMetrics()), ViewGroup.LayoutParams.WRAP_CONTENT));
            progressBar.setBackgroundColor(Color.parseColor("#00CF58"));
            progressText.setText("Erreicht! (" + Integer.toString((int) progress) + ")");
        } else {
            progressBar.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int) ((progress / target) * 200), context.getResources().getDisplayMetrics()), ViewGroup.LayoutParams.WRAP_CONTENT));
            progressBar.setBackgroundColor(Color.RED);
            progressText.setText(Integer.toString((int) progress) + "/" + Integer.toString((int) target));
        }

        SpecialText title = (SpecialText) dialog.findViewById(R.id.title);
        SpecialText text = (SpecialText) dialog.findViewById(R.id.text);

        // A hidden trophy is masked only until it is reached; once progress meets the target, its
        // real title and description show.
        if (hidden && progress / target < 1) {
            title.setText("Versteckt");
            text.setText("Diese Trophäe ist versteckt");
        } else {
            title.setText(this.title);
            text.setText(description);
        }
        ((ImageView) dialog.findViewById(R.id.image)).setImageDrawable(icon);

        MenuButton btnCancel = (MenuButton) dialog.findViewById(R.id.dialogButton);
        btnCancel.setOnClickListener(new TrophyDialogDismissListener(this, dialog));
        dialog.show();
    }
}
