/*
 * Builds one button per category in CATEGORIES order plus a random button, all handled by this
 * activity's onClick. A click resolves the category, checks the daily counter kept in the Login
 * Credentials preferences, and either shows the limit dialog or counts the game and starts
 * GameActivitySingleplayer with the category. A six-second animator repeats without end and feeds
 * HueCycleAnimatorListener.
 */
package de.sylerex.app.lite;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import java.util.Random;

/**
 * Training: the nine categories and a random one. Without the training purchase a player gets
 * DAILY_TRAINING_GAMES games a day; past that the dialog offers the options, where it is bought.
 */
public class PickCategorySingleplayer extends Activity implements View.OnClickListener {

    /**
     * Compared with the stored tagesspiele count; when MainActivity.trainingAccount is set the
     * check is skipped.
     */
    static final int DAILY_TRAINING_GAMES = 5;

    MenuButton randomButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_category_single);
        SpecialText header = (SpecialText) findViewById(R.id.header);
        ThemeUtils.applyTheme(this, header, (LinearLayout) findViewById(R.id.background));

        header.keepAspectRatio = true;
        LinearLayout categories = (LinearLayout) findViewById(R.id.kategorien);
        for (String category : PickCategoryMultiplayer.CATEGORIES) {
            // The buttons are built in code, so their text is the category name that onClick reads
            // back.
            MenuButton button = new MenuButton(this);
            button.setText(category);
            button.setOnClickListener(this);
            categories.addView(button);
        }
        randomButton = (MenuButton) findViewById(R.id.zufall);
        randomButton.setOnClickListener(this);

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(6000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // The listener gets a new three-float array from this activity.
        animator.addUpdateListener(new HueCycleAnimatorListener(this, new float[3]));
        animator.start();
    }

    @Override
    public void onClick(View v) {
        // The random button is found by identity; any other view is a category button whose text
        // is a CATEGORIES entry.
        String category = v == randomButton
                ? PickCategoryMultiplayer.CATEGORIES[new Random().nextInt(PickCategoryMultiplayer.CATEGORIES.length)]
                : ((MenuButton) v).getText().toString();
        SharedPreferences prefs = getSharedPreferences("Login Credentials", MODE_PRIVATE);
        int games = prefs.getInt("tagesspiele", 0);
        // Example: with 5 games stored, 5 >= 5 blocks the sixth; with 4 the game starts and 5 is
        // stored.
        if (!MainActivity.trainingAccount && games >= DAILY_TRAINING_GAMES) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_2_buttons);
            ((SpecialText) dialog.findViewById(R.id.title)).setText("Tageslimit erreicht");
            ((SpecialText) dialog.findViewById(R.id.text)).setText("Du hast heute schon "
                    + DAILY_TRAINING_GAMES + " Trainingsspiele gespielt. Mit dem Training-Paket aus den Optionen trainierst du unbegrenzt.");
            MenuButton positive = (MenuButton) dialog.findViewById(R.id.positivButton);
            positive.setText("Optionen");
            positive.setOnClickListener(new OpenOptionsDismissDialogListener(this, dialog));
            MenuButton negative = (MenuButton) dialog.findViewById(R.id.negativButton);
            negative.setText("Schließen");
            negative.setOnClickListener(new TrainingLimitDismissListener(this, dialog));
            dialog.show();
            // Returning here leaves the counter unchanged and starts no game.
            return;
        }
        // The game is counted when it starts, not when it ends.
        prefs.edit().putInt("tagesspiele", games + 1).apply();
        Intent intent = new Intent(this, GameActivitySingleplayer.class);
        intent.putExtra("Kategorie", category);
        startActivity(intent);
    }
}
