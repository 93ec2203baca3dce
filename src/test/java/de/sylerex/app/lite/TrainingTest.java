/*
 * Plays single-player training rounds against the server. openTraining signs anna in and opens the
 * category picker, choose taps a category by its label, and train combines the two to reach a
 * GameActivitySingleplayer. playOut places all eight answers and idles the clock before the last
 * one, which sets the round time that the record tests depend on. question maps the static
 * difficulty to a server question, so it only makes sense once a round has started. Further tests
 * cover the daily limit kept in tagesspiele and faulty-question reports sent from training and
 * from a match.
 */
package de.sylerex.app.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quizserver.QuizServer;

/** Training, records, the daily limit, and reporting a faulty question. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest extends AppDriver {

    PickCategorySingleplayer openTraining() {
        signIn("anna");
        launch(MainActivity.class);
        click(R.id.einzel);
        return follow(PickCategorySingleplayer.class);
    }

    /** Taps the category's button on the training screen. */
    void choose(PickCategorySingleplayer picker, String category) {
        // Every button whose text equals the category is clicked; if none matches, nothing is
        // clicked. settle then runs the work the click queued.
        LinearLayout buttons = picker.findViewById(R.id.kategorien);
        for (int i = 0; i < buttons.getChildCount(); i++)
            if (((TextView) buttons.getChildAt(i)).getText().toString().equals(category))
                buttons.getChildAt(i).performClick();
        settle();
    }

    GameActivitySingleplayer train() {
        choose(openTraining(), "Allerlei");
        return follow(GameActivitySingleplayer.class);
    }

    QuizServer.Question question() {
        // difficulty counts from 1, so difficulty 1 reads questions.get(0).
        return server.questions.get(GameActivitySingleplayer.difficulty - 1);
    }

    static int background(View view) {
        // The background's source resource id tells the richtig picture from the falsch one.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Places all eight answers, each right or wrong, the last one after the given time. */
    static void playOut(GameActivitySingleplayer game, boolean right, Duration last) {
        for (int n = 0; n < 8; n++) {
            // The clock moves on only before the eighth placement, so the round lasts about last.
            // With 20 seconds, the record lands between 20000 and 25000 ms.
            if (n == 7) shadowOf(Looper.getMainLooper()).idleFor(last);
            int index = place(game, right);
            // Each placement must colour its cell right or wrong at once.
            assertEquals(right ? R.drawable.richtig : R.drawable.falsch, background(cell(game, index).textView));
        }
    }

    @Test
    public void trainOneRound() {
        PickCategorySingleplayer picker = openTraining();
        // Nine category buttons are expected, and after 500 ms the random button's background
        // carries a colour filter.
        assertEquals(9, ((LinearLayout) picker.findViewById(R.id.kategorien)).getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotNull(picker.randomButton.getBackground().getColorFilter());
        choose(picker, "Allerlei");
        GameActivitySingleplayer game = follow(GameActivitySingleplayer.class);
        assertEquals("Allerlei", game.getIntent().getStringExtra("Kategorie"));
        QuizServer.Question q = question();
        assertEquals("Allerlei", q.category);
        // Cells 9, 10 and 11 show the question text, its bottom label and its top label.
        assertEquals(q.text, cell(game, 9).textView.getText().toString());
        assertEquals(q.bottom, cell(game, 10).textView.getText().toString());
        assertEquals(q.top, cell(game, 11).textView.getText().toString());
        assertEquals("Kein Rekord", GameActivitySingleplayer.recordText.getText().toString());
        assertEquals(View.GONE, game.findViewById(R.id.Ladebildschirm).getVisibility());
        // Opening a round counts one daily training game.
        assertEquals(1, prefs().getInt("tagesspiele", 0));

        playOut(game, true, Duration.ofSeconds(3));
        // After the last placement, cells 13 to 21 become visible and the ok button reads Zurück.
        for (int i = 13; i <= 21; i++) assertEquals(View.VISIBLE, cell(game, i).textView.getVisibility());
        assertEquals("Zurück", ((TextView) game.findViewById(R.id.ok)).getText().toString());
    }

    @Test
    public void wrongPlacementsBreakNoRecord() {
        GameActivitySingleplayer game = train();
        playOut(game, false, Duration.ofSeconds(3));
        assertNull(question().record);
        assertNull(shown("Neuer Rekord!"));
    }

    @Test
    public void perfectRoundSetsRecordAndShowsItNextTime() {
        GameActivitySingleplayer game = train();
        QuizServer.Question q = question();
        playOut(game, true, Duration.ofSeconds(20));
        assertNotNull(shown("Neuer Rekord!"));
        assertEquals("anna", q.recordHolder);
        assertTrue(q.record >= 20000 && q.record < 25000);
        assertTrue(prefs().getBoolean("einzelTrophy", false));

        // Starts new rounds until the same question comes up again, resetting the daily counter
        // each time so the limit never stops the loop. The stored record then shows in seconds:
        // 20500 ms reads "Rekord: 20.5 s".
        do {
            game.finish();
            prefs().edit().putInt("tagesspiele", 0).apply();
            game = train();
        } while (GameActivitySingleplayer.difficulty != q.id);
        assertEquals("Rekord: " + q.record / 1000.0 + " s", GameActivitySingleplayer.recordText.getText().toString());
    }

    @Test
    public void recordThatCannotBeSentIsReported() {
        GameActivitySingleplayer game = train();
        // offline runs the placements with no server connection, so sending the record fails: a
        // toast appears and no holder is stored.
        offline(() -> playOut(game, true, Duration.ofSeconds(20)));
        assertEquals("Keine Internetverbindung!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(question().recordHolder);
    }

    @Test
    public void slowerRoundThanRecordSendsNothing() {
        // Every question gets a 60-second record first, so whichever question the round draws
        // already has one.
        for (QuizServer.Question q : server.questions) q.record = 60000L;
        GameActivitySingleplayer game = train();
        // A perfect round of 1:10 is slower than the record and no round under 25 seconds.
        playOut(game, true, Duration.ofSeconds(70));
        assertEquals(60000L, (long) question().record);
        assertNull(shown("Neuer Rekord!"));
        assertFalse(prefs().getBoolean("einzelTrophy", false));
    }

    @Test
    public void dailyLimitWithoutPurchase() {
        // Starting one game below the limit means this round brings tagesspiele to exactly
        // DAILY_TRAINING_GAMES.
        prefs().edit().putInt("tagesspiele", PickCategorySingleplayer.DAILY_TRAINING_GAMES - 1).apply();
        PickCategorySingleplayer picker = openTraining();
        choose(picker, "Allerlei");
        follow(GameActivitySingleplayer.class);
        assertEquals(PickCategorySingleplayer.DAILY_TRAINING_GAMES, prefs().getInt("tagesspiele", 0));

        // Points current back at the picker, which stays open behind the game screen.
        current = picker;
        choose(picker, "Allerlei");
        assertEquals("Tageslimit erreicht", ((TextView) dialog().findViewById(R.id.title)).getText().toString());
        // At the limit no game starts. The negative button only closes the dialog, and the
        // positive button leads to OptionsActivity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        dialog().findViewById(R.id.negativButton).performClick();
        assertFalse(dialog().isShowing());
        choose(picker, "Allerlei");
        dialog().findViewById(R.id.positivButton).performClick();
        follow(OptionsActivity.class);
    }

    @Test
    public void purchasedTrainingHasNoLimit() {
        // With TrainingAccount set, a full daily count still lets the round start.
        prefs().edit().putInt("tagesspiele", PickCategorySingleplayer.DAILY_TRAINING_GAMES)
                .putBoolean("TrainingAccount", true).apply();
        choose(openTraining(), "Allerlei");
        follow(GameActivitySingleplayer.class);
    }

    @Test
    public void reportFaultyQuestionFromTraining() {
        GameActivitySingleplayer game = train();
        playOut(game, true, Duration.ofSeconds(3));
        click(R.id.mangel);
        MangelActivity report = follow(MangelActivity.class);
        // Saving with an empty text sends nothing. After typing, the report carries the name, the
        // question id, the category "sonstiges" and the text.
        click(R.id.speichern);
        assertTrue(server.reports.isEmpty());
        type(R.id.fehlertext, "Die Lösung stimmt nicht");
        click(R.id.speichern);
        String[] sent = server.reports.get(0);
        assertEquals("anna", sent[0]);
        assertEquals("" + question().id, sent[1]);
        assertEquals("sonstiges", sent[2]);
        assertEquals("Die Lösung stimmt nicht", sent[3]);
        assertEquals("Gesendet", ((TextView) dialog().findViewById(R.id.title)).getText().toString());
        dialog().findViewById(R.id.positivButton).performClick();
        assertTrue(report.isFinishing());
    }

    @Test
    public void reportFaultyQuestionFromMatch() {
        account("anna");
        account("berta");
        int[] m = match("anna", "berta");
        finish(m, "anna");
        preview("anna", 2);
        click(R.id.runde1);
        GameActivityMultiplayer round = follow(GameActivityMultiplayer.class);
        click(R.id.mangel);
        follow(MangelActivity.class);
        type(R.id.fehlertext, "Doppelt");
        click(R.id.speichern);
        // A report sent from a match round must carry the id of the question in the round stored
        // under m[1].
        assertEquals("" + server.rounds.get(m[1]).question.id, server.reports.get(0)[1]);
    }
}
