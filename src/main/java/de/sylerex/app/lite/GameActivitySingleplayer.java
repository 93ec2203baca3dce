/*
 * Runs one singleplayer sorting round. onCreate sizes every view from the display, builds the
 * indexed tiles list and hands it to TouchFeedback and QuestionLoader, which fills the round.
 * TouchFeedback drags answer tiles 1 to 8. Each OK click judges the active tile by comparing its
 * sortOrder with the placed tiles above and below it, swaps it into place when it is wrong, and
 * then locks it. Once nine tiles count as placed, revealRow slides in the solution column and the
 * timer stops. A perfect run may then set a trophy flag or submit a record.
 */
package de.sylerex.app.lite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class GameActivitySingleplayer extends Activity {

    /*
	 * Abfrage von Keyevents
	 */
    // Beafehlsabarbeitung von Tastaturinteraktionen
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key gets its own handling, and every key, back included, is still passed
        // to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }


    /**
     * Pixel sizes are derived from the display in onCreate. They are static, so they keep the
     * values from the most recent onCreate, and revealRow reuses them to size the solution tiles.
     */
    private static double buttonHeight;
    private static double textSize;
    private Chronometer timer;
    SharedPreferences prefs;
    /**
     * Counts the placements that onAnswerClick judges correct; exactly 8 is required for both the
     * trophy and the record submission.
     */
    private int correctCount = 0;

    /*
	 * Initialisiert die Liste (NICHT SINGLETON) und füge im Anschluss alle
	 * Answercells ein
	 */
    private final ArrayList tiles = new ArrayList();
    /**
     * Made visible only by revealRow once the round is complete; its clicks go to
     * OpenSingleplayerMangelListener.
     */
    private MenuButton faultButton;
    private TouchFeedback touchHandler;
    private int screenWidth;
    static double buttonWidth;
    static double secondaryButtonWidth;

    //"Global" ausgelagerte Textviews, um Zugriff von allen Klassen zu ermöglichen (insbesondere für das
    //Laden der Fragen, um den Rekord anzuzeigen)
    static SpecialText recordText;

    /**
     * Passed to SendMoveTask together with the result; being static, it holds whatever value was
     * set before this activity runs.
     */
    static int difficulty;

    /**
     * Returns the placed tile directly below the active one, meaning the smallest scrollEnd
     * strictly greater than the active tile's, or -1 if there is none. Example: with the active
     * tile at 300 and placed tiles at 200, 450 and 600, the result is the one at 450. The start
     * value 10000 caps the search, so tiles at 10000 or lower on screen are never found.
     */
    private int findNextIndex() {
        int maxY = 10000;
        int temp = -1;

        for (int i = 0; i <= tiles.size() - 1; i++) {
            if (((TextViewState) tiles.get(i)).placed && ((TextViewState) tiles.get(i)).scrollEnd > ((TextViewState) tiles.get(touchHandler.findActiveIndex())).scrollEnd
                    && ((TextViewState) tiles.get(i)).scrollEnd < maxY) {
                maxY = ((TextViewState) tiles.get(i)).scrollEnd;
                temp = i;
            }
        }
        return temp;
    }

    /**
     * Mirror of findNextIndex: returns the placed tile directly above the active one, with the
     * largest scrollEnd below the active tile's and above 0, or -1. The active tile's scrollEnd is
     * reread on every call, so repeated calls walk upward as the swaps move it.
     */
    private int findPreviousIndex() {
        int maxY = 0;
        int temp = -1;

        for (int i = 0; i <= tiles.size() - 1; i++) {
            if (((TextViewState) tiles.get(i)).placed && ((TextViewState) tiles.get(i)).scrollEnd < ((TextViewState) tiles.get(touchHandler.findActiveIndex())).scrollEnd
                    && ((TextViewState) tiles.get(i)).scrollEnd > maxY) {
                maxY = ((TextViewState) tiles.get(i)).scrollEnd;
                temp = i;
            }
        }
        return temp;
    }

	/*
	 * Onclick-Methode des OK-Buttons
	 *
	 * Hier wird geschaut ob Antworten schon umgedreht wurden, sowie gecheckt, ob
	 * alle Tiles an der richtigen Position. Im Anschluss wird noch geprüft ob
	 * 9 Tiles umgedreht wurden und entsprechende Animationen abgespielt.
	 */

    final void onAnswerClick(View view) {

        // findNextIndex and findPreviousIndex look up the active tile again themselves, so this
        // tile must still be the one TouchFeedback reports as active while the swap loops run.
        int index = touchHandler.findActiveIndex();
        // Judging happens only for an unplaced tile whose scrollStart is less than the width of
        // tile 0; in every other case the click only refreshes the home positions further down.
        // Either ordering loop clears this flag, so a tile counts as correct only when no placed
        // tile conflicts with it.
        boolean win = true;

        // Prüfe, ob aktuelles Tile umgedreht wurde
        if (!((TextViewState) tiles.get(index)).placed) {
            // Überprüfe, ob Tile falsch liegt:
            // Nur wenn Tile über der Fragenoberkante liegt
            if (((TextViewState) tiles.get(index)).scrollStart < ((TextViewState) tiles
                    .get(0)).textView.getWidth()) {

                // Vergleiche mit allen Tiles (i < i.scrollEnd)
                for (int i = 0; i <= tiles.size() - 1; i++) {

                    // Wenn i.tile umgedreht wurde
                    if (((TextViewState) tiles.get(i)).placed) {
                        // Wenn i.tile über aktuellem Tile liegt
                        if (((TextViewState) tiles.get(i)).scrollEnd < ((TextViewState) tiles
                                .get(touchHandler.findActiveIndex())).scrollEnd) {
                            // Wenn i.tile über aktuellem Tile liegt, aber drüber liegen müsste
                            if (((TextViewState) tiles.get(i)).sortOrder < ((TextViewState) tiles
                                    .get(index)).sortOrder) {
                                //Hier all placed Tiles über aktuellem Tile mit ihren Nachbarn vertauschen
                                while ((findPreviousIndex() >= 0)
                                        && ((((TextViewState) tiles
                                        .get(findPreviousIndex())).sortOrder < ((TextViewState) tiles
                                        .get(index)).sortOrder))) {
                                    // Each pass swaps the active tile with its nearest placed tile
                                    // above, and the loop stops at the top or at a neighbour whose
                                    // sortOrder is not smaller. Example: active sortOrder 5 with
                                    // neighbours 4, 3 and then 6 above it moves past 4 and 3 and
                                    // stops below 6.
                                    int neighbour = findPreviousIndex();
                                    // Both y values are read before either is written, so the
                                    // exchange loses neither. The homeY values set next are
                                    // replaced later by the reset loop, which copies scrollEnd
                                    // into homeY for indices 0 to 13.
                                    int neighbourY = ((TextViewState) tiles.get(neighbour)).scrollEnd;
                                    int ownY = ((TextViewState) tiles.get(index)).scrollEnd;
                                    ((TextViewState) tiles.get(neighbour)).scrollEnd = ownY;
                                    ((TextViewState) tiles.get(index)).scrollEnd = neighbourY;
                                    ((TextViewState) tiles.get(neighbour)).textView.animate().y(ownY);
                                    ((TextViewState) tiles.get(index)).textView.animate().y(neighbourY);
                                    ((TextViewState) tiles.get(neighbour)).homeY = neighbourY;
                                    ((TextViewState) tiles.get(index)).homeY = ownY;
                                }
                                ((TextViewState) tiles.get(index)).textView
                                        .setBackgroundResource(R.drawable.falsch);

                                // A player is created even when sound is off and is then released
                                // at once; when it does play, PlayerReleaseListener receives the
                                // completion. The Sound preference (default false) is reread on
                                // every click and copied into MainActivity.soundEnabled.
                                final MediaPlayer mp = MediaPlayer.create(this, R.raw.falsch);
                                mp.setOnCompletionListener(new PlayerReleaseListener(this));

                                MainActivity.soundEnabled = prefs
                                        .getBoolean("Sound", false);

                                if (MainActivity.soundEnabled)
                                    mp.start();
                                else
                                    mp.release();
                                win = false;
                            }
                        }
                    }
                }

                // Vergleiche mit allen Tiles (i > i.scrollEnd)
                for (int i = 0; i <= tiles.size() - 1; i++) {
                    // Wenn i.tile umgedreht wurde
                    if (((TextViewState) tiles.get(i)).placed) {
                        // Wenn i.tile unter aktuellem Tile liegt
                        if (((TextViewState) tiles.get(i)).scrollEnd > ((TextViewState) tiles
                                .get(touchHandler.findActiveIndex())).scrollEnd) {
                            // Wenn i.tile unter aktuellem Tile liegt, aber drüber liegen müsste
                            if (((TextViewState) tiles.get(i)).sortOrder > ((TextViewState) tiles
                                    .get(index)).sortOrder) {
                                //Hier alle placed Tiles unter aktuellem Tile mit den jeweiligen Nachbarn vertauschen
                                while ((findNextIndex() >= 0)
                                        && ((((TextViewState) tiles.get(findNextIndex())).sortOrder > ((TextViewState) tiles
                                        .get(index)).sortOrder))) {
                                    // Downward mirror of the loop above: the active tile swaps
                                    // with its nearest placed tile below for as long as that
                                    // tile's sortOrder is greater.
                                    int neighbour = findNextIndex();
                                    int neighbourY = ((TextViewState) tiles.get(neighbour)).scrollEnd;
                                    int ownY = ((TextViewState) tiles.get(index)).scrollEnd;
                                    ((TextViewState) tiles.get(neighbour)).scrollEnd = ownY;
                                    ((TextViewState) tiles.get(index)).scrollEnd = neighbourY;
                                    ((TextViewState) tiles.get(neighbour)).textView.animate().y(ownY);
                                    ((TextViewState) tiles.get(index)).textView.animate().y(neighbourY);
                                    ((TextViewState) tiles.get(neighbour)).homeY = neighbourY;
                                    ((TextViewState) tiles.get(index)).homeY = ownY;
                                }
                                ((TextViewState) tiles.get(index)).textView
                                        .setBackgroundResource(R.drawable.falsch);

                                // Same sound handling as in the upward case, except that
                                // SecondPlayerReleaseListener receives the completion.
                                final MediaPlayer mp = MediaPlayer.create(this, R.raw.falsch);
                                mp.setOnCompletionListener(new SecondPlayerReleaseListener(this));

                                MainActivity.soundEnabled = prefs
                                        .getBoolean("Sound", false);

                                if (MainActivity.soundEnabled)
                                    mp.start();
                                else
                                    mp.release();
                                win = false;
                            }
                        }
                    }
                }

                // Reached only when neither loop found a conflicting placed tile; the tile turns
                // to the correct background and counts toward correctCount.
                if (win) {
                    correctCount++;
                    ((TextViewState) tiles.get(index)).textView
                            .setBackgroundResource(R.drawable.richtig);

                    final MediaPlayer mp = MediaPlayer.create(this, R.raw.richtig);
                    mp.setOnCompletionListener(new ThirdPlayerReleaseListener(this));

                    MainActivity.soundEnabled = prefs.getBoolean("Sound", false);

                    if (MainActivity.soundEnabled)
                        mp.start();
                    else
                        mp.release();
                }

                // Tile umdrehen
                ((TextViewState) tiles.get(index)).placed = true;

                ((TextViewState) tiles.get(index)).textView.setOnTouchListener(null);
            }

            // This block runs for every unplaced active tile, whether or not it was judged. For
            // indices 0 to 13 it makes the current scrollStart and scrollEnd the new home
            // position, clears the running, finished and paused flags and counts placed tiles.
            // Index 13, the first solution tile, is included in the count.
            int score = 0;

            // a) Setze alle Tiles auf Ursprungsposition zurück
            // b) Reagiere auf korrekte Tiles (Punktzahl, Speichern, etc.)
            for (int i = 0; i <= 13; i++) {
                ((TextViewState) tiles.get(i)).homeX = ((TextViewState) tiles.get(i)).scrollStart;
                ((TextViewState) tiles.get(i)).homeY = ((TextViewState) tiles.get(i)).scrollEnd;
                ((TextViewState) tiles.get(i)).running = false;
                ((TextViewState) tiles.get(i)).finished = false;
                ((TextViewState) tiles.get(i)).paused = false;
                if (((TextViewState) tiles.get(i)).placed)
                    score++;

            }

            // ANIMATIONEN

            if (score == 9) {
                // The solution column is revealed before the timer stops, so its slide-in
                // animation starts at the moment the round ends.
                revealRow();
                timer.stop();

                int hours, minutes, seconds;

                // Elapsed round time in milliseconds since the chronometer base; this single value
                // drives the trophy check, the record comparison and SendMoveTask.
                long base = SystemClock.elapsedRealtime() - timer.getBase();

                hours = (int) (base / 3600000);
                minutes = (int) (base - hours * 3600000);
                seconds = minutes / 60000 * 60000;
                minutes = (int) (base - hours * 3600000 - seconds) / 1000;

                // base / 1000 is integer division, so 25999 ms still qualifies (25999 / 1000 = 25)
                // while 26000 ms does not; all eight placements must also have been correct.
                if (base / 1000 <= 25 && correctCount == 8) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("einzelTrophy", true);
                    editor.apply();
                }

                ((TextView) view).setText("Zurück");
                // From this click on, the OK button leaves the round through FinishClickListener
                // instead of judging tiles.
                view.setOnClickListener(new FinishClickListener(this));

                if (correctCount == 8) {
                    int zeit;
                    // The literal text "null" means there is no stored record. Any other value is
                    // parsed as an int and compared directly with base in milliseconds, and a
                    // non-integer value would throw NumberFormatException.
                    if (!QuestionLoader.recordTime.equals("null")) {
                        zeit = Integer.parseInt(QuestionLoader.recordTime);
                        if ((base < zeit)) {
                            // Only a time strictly below the stored record is submitted and
                            // announced, so an equal time is neither; this dialog's button uses
                            // SingleplayerExitDialogListener.
                            new SendMoveTask(this, MainActivity.playerProfile.name, base, GameActivitySingleplayer.difficulty).execute(new String[0]);

                            final Dialog dialog = new Dialog(this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_1_button);
                            final SpecialText header = (SpecialText) dialog
                                    .findViewById(R.id.title);
                            final SpecialText text = (SpecialText) dialog.findViewById(R.id.text);

                            header.setText("Neuer Rekord!");
                            text.setText("Du hast einen neuen Rekord aufgestellt!");

                            final MenuButton ok_button = (MenuButton) dialog.findViewById(R.id.positivButton);
                            ok_button.setOnClickListener(new SingleplayerExitDialogListener(this, dialog));
                            dialog.show();
                        }
                    } else {
                        // With no stored record, every perfect round is submitted and announced;
                        // here the dialog's button uses SingleplayerDismissListener instead.
                        new SendMoveTask(this, MainActivity.playerProfile.name, base, GameActivitySingleplayer.difficulty).execute(new String[0]);
                        final Dialog dialog = new Dialog(this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_1_button);
                        final SpecialText header = (SpecialText) dialog
                                .findViewById(R.id.title);
                        final SpecialText text = (SpecialText) dialog.findViewById(R.id.text);

                        header.setText("Neuer Rekord!");
                        text.setText("Du hast einen neuen Rekord aufgestellt!");

                        final MenuButton ok_button = (MenuButton) dialog.findViewById(R.id.positivButton);
                        ok_button.setOnClickListener(new SingleplayerDismissListener(this, dialog));
                        dialog.show();
                    }
                }
            }
        }
    }

    // Blendet die Lösung ein, welche noch nicht angezeigt wurde
    private void revealRow() {

        // Runs when the round is complete. The nine solution tiles at indices 13 to 21 are sized
        // like answer tiles, made visible, placed at the right screen edge and animated to x =
        // 0.55 × screenWidth. Example: screenWidth 1080 gives a target x of 594, and with
        // buttonWidth 486 each tile ends exactly at the right edge.
        faultButton.setVisibility(View.VISIBLE);

        // Setze Lösung auf korrekte Höhe
        int i = 13;
        // Solution i takes its y from tile i - 13, so the solutions line up with tiles 0 to 8 at
        // their final scrollEnd after all swaps.
        while (i <= 21) {

            ViewGroup.LayoutParams layout = (((TextViewState) tiles.get(i)).textView
                    .getLayoutParams());
            layout.height = (int) buttonHeight;
            layout.width = (int) buttonWidth;
            ((TextViewState) tiles.get(i)).textView.setLayoutParams(layout);
            ((TextViewState) tiles.get(i)).textView
                    .setBackgroundResource(R.drawable.neutral);

            ((TextViewState) tiles.get(i)).textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ((float) textSize));
            ((TextViewState) tiles.get(i)).textView
                    .setVisibility(View.VISIBLE);

            ((TextViewState) tiles.get(i)).textView.setX(screenWidth);
            ((TextViewState) tiles.get(i)).textView
                    .setY(((TextViewState) tiles.get(i - 13)).scrollEnd);
            ((TextViewState) tiles.get(i)).textView.animate().x((float) (0.55 * screenWidth));
            i++;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // has been set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_singleplayer_game);

        // The hardware volume keys then adjust the music stream, which is the stream the answer
        // sounds from MediaPlayer.create play on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        ViewGroup root = (ViewGroup) findViewById(R.id.rootLayout);

        /* Erhalte Referenzwert 'Sounds' */
        prefs = getSharedPreferences("Login Credentials", MODE_PRIVATE);

        // originale Größe
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);
        int height = size.y;
        screenWidth = size.x;

        // Every size is a fraction of the display. A height of 1920 gives buttonHeight ≈ 142.2,
        // bigButtonHeight ≈ 213.3 and smallButtonHeight ≈ 106.7. The pixel text sizes follow from
        // these: textSize ≈ 49.8, texthöhe ≈ 46.9 and smallTextSize ≈ 53.3.
        buttonHeight = 2*height / 27.0;
        double bigButtonHeight = 3*height / 27.0;
        double smallButtonHeight = 3*height / 54.0;
        double texthöhe = bigButtonHeight * 0.22;
        textSize = buttonHeight * 0.35;
        double smallTextSize = smallButtonHeight * 0.5;

        // A width of 1080 gives buttonWidth 486 and secondaryButtonWidth 324.
        buttonWidth = screenWidth * 0.45;
        secondaryButtonWidth = buttonWidth * 2 / 3;


        /*
		 * Vorbereitung der Liste
		 */
        tiles.add(new TextViewState((TextView) findViewById(R.id.referenz)));
        // The order of adds is the index contract used throughout: 0 is the reference, 1 to 8 the
        // answers, 9 the question, 10 and 11 the att views, 12 the OK button and 13 to 21 the
        // solutions.
        tiles.add(new TextViewState((TextView) findViewById(R.id.antwort1)));
        tiles.add(new TextViewState((TextView) findViewById(R.id.antwort2)));
        tiles.add(new TextViewState((TextView) findViewById(R.id.antwort3)));
        tiles.add(new TextViewState((TextView) findViewById(R.id.antwort4)));
        tiles.add(new TextViewState((TextView) findViewById(R.id.antwort5)));
        tiles.add(new TextViewState((TextView) findViewById(R.id.antwort6)));
        tiles.add(new TextViewState((TextView) findViewById(R.id.antwort7)));
        tiles.add(new TextViewState((TextView) findViewById(R.id.antwort8)));
        tiles.add(new TextViewState((TextView) findViewById(R.id.frage)));
        tiles.add(new TextViewState((TextView) findViewById(R.id.attUnten)));
        tiles.add(new TextViewState((TextView) findViewById(R.id.attOben)));
        tiles.add(new TextViewState((TextView) findViewById(R.id.ok)));
        tiles.add(new TextViewState((TextView) findViewById(R.id.Losung1)));
        tiles.add(new TextViewState((TextView) findViewById(R.id.Losung2)));
        tiles.add(new TextViewState((TextView) findViewById(R.id.Losung3)));
        tiles.add(new TextViewState((TextView) findViewById(R.id.Losung4)));
        tiles.add(new TextViewState((TextView) findViewById(R.id.Losung5)));
        tiles.add(new TextViewState((TextView) findViewById(R.id.Losung6)));
        tiles.add(new TextViewState((TextView) findViewById(R.id.Losung7)));
        tiles.add(new TextViewState((TextView) findViewById(R.id.Losung8)));
        tiles.add(new TextViewState((TextView) findViewById(R.id.Losung9)));

        /*
         * Zeige Rekord im "Highscore-Layout"
         */
        recordText = (SpecialText) findViewById(R.id.rekord);
        // The record view is 0.9 × buttonHeight high and one buttonWidth wide, with its text
        // right-aligned and vertically centred.
        ViewGroup.LayoutParams params = recordText.getLayoutParams();
        params.height = (int)(0.9*buttonHeight);
        params.width = (int) buttonWidth;
        recordText.setLayoutParams(params);
        recordText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ((float) textSize));
        recordText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        faultButton = (MenuButton) findViewById(R.id.mangel);


        RelativeLayout layout = (RelativeLayout) findViewById(R.id.okLayout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.height = (int) bigButtonHeight;
        layout.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutMangelParams = faultButton.getLayoutParams();
        layoutMangelParams.width = (int) buttonWidth;
        layoutMangelParams.height = (int) (0.8 * buttonHeight);
        faultButton.setLayoutParams(layoutMangelParams);

        MenuButton okButton = (MenuButton) findViewById(R.id.ok);
        // This is the same view as tile 12 (R.id.ok), so the sizing loop below also restyles the
        // OK button.
        okButton.setOnClickListener(new SingleplayerClickListener(this));
        faultButton.setOnClickListener(new OpenSingleplayerMangelListener(this));


        Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        touchHandler = new TouchFeedback(toast);

        // Setze OnTouchListener für jeden einzelnen Buchstaben
        // Setze bei jedem Tile die Textgröße, passe Breite und Höhe an

        for (int i = 1; i < 9; i++) {
            ((TextViewState) tiles.get(i)).textView.setOnTouchListener(touchHandler);
        }

        // Only tiles 1 to 8 received the touch handler, so only answers can be dragged;
        // onAnswerClick removes the handler from a tile once it is placed.
        touchHandler.setTiles(tiles);
        // Sets height and text size by index: 0 to 8 get buttonHeight; 9 gets bigButtonHeight with
        // texthöhe; 10 and 11 get smallButtonHeight with smallTextSize; 12 keeps its layout height
        // and gets textSize + 5 px.
        for (int i = 0; i < 13; i++) {
            if ((i >= 0) && (8 >= i)) {
                ViewGroup.LayoutParams layoutParams2 = (((TextViewState) tiles
                        .get(i)).textView.getLayoutParams());
                layoutParams2.height = (int) buttonHeight;
                ((TextViewState) tiles.get(i)).textView
                        .setLayoutParams(layoutParams2);
                ((TextViewState) tiles.get(i)).textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) textSize));
            } else {
                if ((i != 10) && (i != 11)) {
                    if(i==9) {
                        ViewGroup.LayoutParams layoutParams2 = (((TextViewState) tiles.get(i)).textView.getLayoutParams());
                        layoutParams2.height = (int)bigButtonHeight;
                        ((TextViewState) tiles.get(i)).textView.setLayoutParams(layoutParams2);
                        ((TextViewState) tiles.get(i)).textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)texthöhe);
                    } else {
                    if (i == 12) {
                        // mutate() gives this view its own drawable state, so the Transparent
                        // multiply filter does not reach other views that share the same
                        // background resource.
                        ViewGroup.LayoutParams layoutParams2 = (((TextViewState) tiles.get(i)).textView.getLayoutParams());
                        ((TextViewState) tiles.get(i)).textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,  (float)textSize + 5);
                        ((TextViewState) tiles.get(i)).textView.getBackground().mutate().setColorFilter(getResources().getColor(R.color.Transparent), PorterDuff.Mode.MULTIPLY);
                        ((TextViewState) tiles.get(i)).textView.setLayoutParams(layoutParams2);
                    } else {
                        ViewGroup.LayoutParams layoutParams2 = (((TextViewState) tiles.get(i)).textView.getLayoutParams());
                        layoutParams2.height = (int) bigButtonHeight;
                        ((TextViewState) tiles.get(i)).textView.setLayoutParams(layoutParams2);
                        ((TextViewState) tiles.get(i)).textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) textSize));
                    }
                }
                } else {
                    ViewGroup.LayoutParams params2 = (((TextViewState) tiles.get(i)).textView.getLayoutParams());
                    params2.height = (int) smallButtonHeight;
                    ((TextViewState) tiles.get(i)).textView.setLayoutParams(params2);
                    ((TextViewState) tiles.get(i)).textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) smallTextSize));
                }
            }
        }
        // Widths: 0 to 8 get buttonWidth, 10 and 11 get secondaryButtonWidth, and 9 keeps its
        // layout width.
        for (int i = 0; i < 12; i++) {
            if (i < 9) {
                ViewGroup.LayoutParams layoutParams3 = (((TextViewState) tiles.get(i)).textView.getLayoutParams());
                layoutParams3.width = (int) buttonWidth;
                ((TextViewState) tiles.get(i)).textView.setLayoutParams(layoutParams3);
            } else if ((i == 10) || (i == 11)) {
                ViewGroup.LayoutParams layoutParams3 = (((TextViewState) tiles.get(i)).textView.getLayoutParams());
                layoutParams3.width = (int) secondaryButtonWidth;
                ((TextViewState) tiles.get(i)).textView.setLayoutParams(layoutParams3);
            }

        }

        /*
         * Ermittle Timerinstanz und speichere diese in 'timer'
         */
        timer = (Chronometer) findViewById(R.id.timersingle);
        final View ladeBildschirm = findViewById(R.id.Ladebildschirm);

        // The starting intent must carry extras with a "Kategorie" string; an intent without
        // extras makes getExtras() return null, and the next call then throws.
        Bundle extras = getIntent().getExtras();
        String cat = extras.getString("Kategorie");
        /*
         * Frage Fragen ab und aktualisiere bei Erfolg die Interface-Komponenten.
         */
        new QuestionLoader(cat, tiles, root, this, timer, ladeBildschirm).execute();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // SendMoveTask reads MainActivity.playerProfile.name, so without a profile the activity
        // returns to MainActivity, clearing the activities above it, and closes.
        if (MainActivity.playerProfile == null) {
            Intent i = new Intent(this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
