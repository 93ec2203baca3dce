/*
 * Plays multiplayer matches end to end against the fake quiz server. The tests cover the preview,
 * choosing a round's category, placing an answer on the game grid, a full match loop, rematches,
 * accepting challenges and forcing a silent opponent to resign. State is prepared directly on the
 * server with match and move, and read back from QuizServer.Match and Round fields (mask, right,
 * result, ended, winner) after the app acts. startRound and playableRound chain preview,
 * PickCategoryMultiplayer and GameActivityMultiplayer. playTurn plays one turn for whichever
 * player the server says is due. Time is pushed forward with the main looper's idleFor to fire
 * delayed round actions.
 */
package de.sylerex.app.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quizserver.QuizServer;

/** The preview, a round's category, turns, a whole match, rematch, challenges and pokes. */
@RunWith(RobolectricTestRunner.class)
public class PlayMatchTest extends AppDriver {

    @Test
    public void previewShowsBothPlayersAndRounds() {
        account("anna");
        account("berta");
        // Posts berta's avatar values directly, so the preview must show them in avatarframe2.
        post("saveAvatar.php", "spielername", "berta", "haare", "2", "augen", "3", "mund", "1", "acc", "1", "hautfarbe", "90", "haarfarbe", "700");
        int[] m = match("berta", "anna");
        move(m[1], true);                              // berta
        move(m[1], false);                             // anna
        move(m[1], true);                              // berta
        // After the three moves, anna's preview shows berta's ranking 2000, a score of 0:2, a
        // category for round 1 and the not-yet-chosen text for round 2.
        PreviewActivity preview = preview("anna", 0);
        assertEquals("anna", ((TextView) preview.findViewById(R.id.spielername1)).getText().toString());
        assertEquals("berta", ((TextView) preview.findViewById(R.id.spielername2)).getText().toString());
        assertEquals("2000", ((TextView) preview.findViewById(R.id.ranking2)).getText().toString());
        assertEquals("0:2", ((TextView) preview.findViewById(R.id.spielstand)).getText().toString());
        assertEquals("Allerlei", ((TextView) preview.findViewById(R.id.category_1_textview)).getText().toString());
        assertEquals("Wird noch bestimmt", ((TextView) preview.findViewById(R.id.category_2_textview)).getText().toString());
        AvatarView opponent = (AvatarView) ((android.widget.FrameLayout) preview.findViewById(R.id.avatarframe2)).getChildAt(0);
        assertEquals(2, opponent.hairIndex);
        assertEquals(3, opponent.eyesIndex);
        assertEquals(1, opponent.mouthIndex);
        assertEquals(1, opponent.accessoryIndex);
        // anna is player 2, so the turns land on the buttons pairwise swapped.
        for (int id : new int[]{R.id.runde1button1, R.id.runde1button2, R.id.runde1button4})
            assertNotNull(preview.findViewById(id).getBackground().getColorFilter());
        assertNull(preview.findViewById(R.id.runde1button3).getBackground().getColorFilter());
        assertEquals("Spielen", ((TextView) preview.findViewById(R.id.runde1)).getText().toString());
        assertEquals("Spielen", ((TextView) preview.findViewById(R.id.runde2)).getText().toString());
    }

    /** anna opens a new match against berta: the category, then the game screen. */
    GameActivityMultiplayer startRound(PickCategoryMultiplayer[] picker) {
        // Always builds the same new anna-versus-berta match and opens it from anna's side. It
        // checks that round 1 is playable, clicks it, and leaves the followed category picker in
        // picker[0]; the one-element array works as an out parameter for the caller.
        account("anna");
        account("berta");
        match("anna", "berta");
        PreviewActivity preview = preview("anna", 0);
        assertEquals("Spielen", ((TextView) preview.findViewById(R.id.runde1)).getText().toString());
        click(R.id.runde1);
        picker[0] = follow(PickCategoryMultiplayer.class);
        return null;
    }

    @Test
    public void pickCategoryStartsTheRound() {
        PickCategoryMultiplayer[] picker = new PickCategoryMultiplayer[1];
        startRound(picker);
        // The label is read before clicking so it can be compared with the category the server
        // records.
        String category = ((TextView) picker[0].findViewById(R.id.kategorie2)).getText().toString();
        // Without a network the round does not start.
        offline(() -> click(R.id.kategorie2));
        // The offline click must show the no-connection dialog and start nothing; the later online
        // click starts the game.
        assertEquals("Keine Internetverbindung!", dialogText());
        assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(R.id.kategorie2);
        GameActivityMultiplayer game = follow(GameActivityMultiplayer.class);
        // The only match's first round must hold the chosen category both on the round and on its
        // question. Grid cell 9 shows the question text, and the loading view is hidden.
        QuizServer.Round round = server.matches.values().iterator().next().rounds[0];
        assertEquals(category, round.category);
        assertEquals(category, round.question.category);
        assertEquals(round.question.text, cell(game, 9).textView.getText().toString());
        assertEquals(View.GONE, game.findViewById(R.id.Ladebildschirm).getVisibility());
    }

    @Test
    public void roundThatCannotLoadShowsConnectionError() {
        startRound(new PickCategoryMultiplayer[1]);
        click(R.id.kategorie1);
        // Following the game activity offline makes its load fail. A connection-error dialog
        // shows, and no ProgressDialog may be left showing.
        offline(() -> follow(GameActivityMultiplayer.class));
        assertEquals("Verbindungsfehler", ((TextView) dialog().findViewById(R.id.title)).getText().toString());
        for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            assertFalse(d instanceof android.app.ProgressDialog && d.isShowing());
    }

    @Test
    public void randomCategoryIsOneOfTheNine() {
        PickCategoryMultiplayer[] picker = new PickCategoryMultiplayer[1];
        startRound(picker);
        // randomCategory is fixed before zufall is clicked, and the server must record exactly
        // that value, one of PickCategoryMultiplayer.CATEGORIES.
        String random = picker[0].randomCategory;
        click(R.id.zufall);
        follow(GameActivityMultiplayer.class);
        assertEquals(random, server.matches.values().iterator().next().rounds[0].category);
        assertTrue(java.util.Arrays.asList(PickCategoryMultiplayer.CATEGORIES).contains(random));
    }

    /**
     * Used by the move tests: opens the round, picks kategorie1, and returns the game screen.
     */
    GameActivityMultiplayer playableRound() {
        startRound(new PickCategoryMultiplayer[1]);
        click(R.id.kategorie1);
        return follow(GameActivityMultiplayer.class);
    }

    @Test
    public void rightPlacementTurnsGreenAndIsReported() {
        GameActivityMultiplayer game = playableRound();
        // place returns the grid index it used. The mask starts at 1 (see the offline test) and
        // gains that index's bit, so index 4 would give 1 | 16 = 17. A right answer stores result
        // 3.
        int index = place(game, true);
        assertTrue(cell(game, index).placed);
        assertTrue(played(game, "correctSound"));
        assertFalse(played(game, "wrongSound"));
        assertEquals("Zurück", game.okButton.getText().toString());
        QuizServer.Round round = server.matches.values().iterator().next().rounds[0];
        assertEquals(1 | (1 << index), round.mask);
        assertTrue(round.right[0]);
        assertEquals(3, round.result);
        // Back leads to the preview, now waiting for berta.
        game.okButton.performClick();
        follow(PreviewActivity.class);
        assertEquals("1:0", ((TextView) current.findViewById(R.id.spielstand)).getText().toString());
    }

    @Test
    public void moveThatCannotBeSentIsReported() {
        GameActivityMultiplayer game = playableRound();
        // An offline placement shows a toast, and the server's mask stays at its starting value 1.
        offline(() -> place(game, true));
        assertEquals("Keine Internetverbindung!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.matches.values().iterator().next().rounds[0].mask);
    }

    @Test
    public void wrongPlacementTurnsRedAndIsReported() {
        GameActivityMultiplayer game = playableRound();
        int index = place(game, false);
        assertTrue(cell(game, index).placed);
        assertTrue(played(game, "wrongSound"));
        assertFalse(played(game, "correctSound"));
        QuizServer.Round round = server.matches.values().iterator().next().rounds[0];
        assertFalse(round.right[0]);
        // A wrong placement records right[0] false and result 6, against 3 for a right one.
        assertEquals(6, round.result);
        // After five seconds the round goes back to the preview by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        follow(PreviewActivity.class);
    }

    @Test
    public void timerRunningOutCountsAsWrong() {
        GameActivityMultiplayer game = playableRound();
        // Idling 31 seconds lets the round timer run out. The mask then has two bits, the starting
        // one plus the recorded move, and the answer counts as wrong.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("Zurück", game.okButton.getText().toString());
        QuizServer.Round round = server.matches.values().iterator().next().rounds[0];
        assertEquals(2, Integer.bitCount(round.mask));
        assertFalse(round.right[0]);
    }

    @Test
    public void leavingAsksFirstAndCountsAsWrong() {
        GameActivityMultiplayer game = playableRound();
        // Back asks first. Cancel closes the dialog, keeps the game open and leaves mask at 1;
        // confirm sends a wrong move and finishes the game.
        game.onBackPressed();
        assertEquals("Spiel wirklich verlassen? Antwort wird als falsch gewertet.", dialogText());
        dialog().findViewById(R.id.negativButton).performClick();
        assertNull(dialogText());
        assertFalse(game.isFinishing());
        QuizServer.Round round = server.matches.values().iterator().next().rounds[0];
        assertEquals(1, round.mask);

        game.onBackPressed();
        dialog().findViewById(R.id.positivButton).performClick();
        settle();
        assertEquals(2, Integer.bitCount(round.mask));
        assertFalse(round.right[0]);
        assertTrue(game.isFinishing());
        follow(PreviewActivity.class);
    }

    /** The player whose turn it is opens the match from the main menu and places one answer. */
    void playTurn(QuizServer.Match m, String me, boolean right) {
        // r is round 0 when turn(0) belongs to me, otherwise round 1, including when turn(0) is
        // null. A round without a category goes through the picker first and takes kategorie1;
        // each call places one answer and returns to the preview.
        int r = m.turn(0) != null && m.turn(0).name.equals(me) ? 0 : 1;
        PreviewActivity preview = preview(me, 0);
        click(r == 0 ? R.id.runde1 : R.id.runde2);
        if (m.rounds[r].category == null) {
            follow(PickCategoryMultiplayer.class);
            click(R.id.kategorie1);
        }
        GameActivityMultiplayer game = follow(GameActivityMultiplayer.class);
        place(game, right);
        game.okButton.performClick();
        follow(PreviewActivity.class);
    }

    @Test
    public void wholeMatchToItsEnd() {
        account("anna");
        account("berta");
        match("anna", "berta");
        QuizServer.Match m = server.matches.values().iterator().next();
        // The loop ends when neither round reports a turn. anna always answers right and berta
        // wrong, so the points end 8 to 0, and both masks reach 511, with all nine bits set.
        while (m.turn(0) != null || m.turn(1) != null) {
            String me = (m.turn(0) != null ? m.turn(0) : m.turn(1)).name;
            playTurn(m, me, me.equals("anna"));
        }
        assertTrue(m.ended);
        assertEquals(8, m.points(m.p1));
        assertEquals(0, m.points(m.p2));
        assertEquals(511, m.rounds[0].mask);
        assertEquals(511, m.rounds[1].mask);

        signIn("anna");
        launch(MainActivity.class);
        // Signing in again shows the end dialog with the win text and +15 ranking, and the first
        // ended game's result reads "Sieg".
        Dialog ended = shown("Spiel beendet");
        assertEquals("Du hast das Spiel gegen berta gewonnen! \nRanking: +15",
                ((TextView) ended.findViewById(R.id.text)).getText().toString());
        assertEquals("Sieg", ((ChallengeItem) MainActivity.endedGamesList.getAdapter().getItem(0)).result);
        ended.findViewById(R.id.negativButton).performClick();

        // Opened with index 2, the finished match shows 8:0 and a view button. In the view, cells
        // 13 to 21 are visible and cell 12 carries the back label.
        PreviewActivity preview = preview("anna", 2);
        assertEquals("8:0", ((TextView) preview.findViewById(R.id.spielstand)).getText().toString());
        assertEquals("Spiel ansehen", ((TextView) preview.findViewById(R.id.runde1)).getText().toString());
        click(R.id.runde1);
        GameActivityMultiplayer view = follow(GameActivityMultiplayer.class);
        for (int i = 13; i <= 21; i++) assertEquals(View.VISIBLE, cell(view, i).textView.getVisibility());
        assertEquals("Zurück", cell(view, 12).textView.getText().toString());
    }

    @Test
    public void rematchFromPreviewAndFromEndDialog() {
        account("anna");
        account("berta");
        // finish with "anna" ends the match. The preview's rematch button is visible and creates a
        // second match.
        finish(match("anna", "berta"), "anna");
        PreviewActivity preview = preview("anna", 2);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.rematch).getVisibility());
        click(R.id.rematch);
        follow(PreviewActivity.class);
        assertEquals(2, server.matches.size());

        account("carl");
        finish(match("carl", "anna"), "carl");
        launch(MainActivity.class);
        // The end dialog's rematchButton creates the fourth match. The match at server.nextId - 3
        // must have carl as p2 and still be running.
        shown("Spiel beendet").findViewById(R.id.rematchButton).performClick();
        settle();
        follow(PreviewActivity.class);
        assertEquals(4, server.matches.size());
        QuizServer.Match rematch = server.matches.get(server.nextId - 3);
        assertEquals("carl", rematch.p2.name);
        assertFalse(rematch.ended);
    }

    @Test
    public void acceptOrDeclineNewChallenge() {
        account("anna");
        account("berta");
        account("carl");
        // Each challenger makes one move, so both matches appear in anna's turnGamesList.
        // Declining carl's challenge at position 1 deletes the match on the server and removes its
        // row.
        move(match("berta", "anna")[1], true);
        move(match("carl", "anna")[1], true);
        signIn("anna");
        launch(MainActivity.class);
        assertEquals(2, MainActivity.turnGamesList.getAdapter().getCount());
        MainActivity.turnGamesList.performItemClick(MainActivity.turnGamesList, 1, 0);
        assertEquals("Möchtest du diese Partie gegen carl (2000) annehmen?", dialogText());
        dialog().findViewById(R.id.negativButton).performClick();
        settle();
        assertEquals(1, server.matches.size());
        assertEquals(1, MainActivity.turnGamesList.getAdapter().getCount());

        // Accepting berta's challenge, now at position 0, opens its preview.
        MainActivity.turnGamesList.performItemClick(MainActivity.turnGamesList, 0, 0);
        dialog().findViewById(R.id.positivButton).performClick();
        PreviewActivity preview = follow(PreviewActivity.class);
        assertEquals("berta", ((TextView) preview.findViewById(R.id.spielername2)).getText().toString());
    }

    @Test
    public void forceResignationOfSilentOpponent() {
        account("anna");
        account("berta");
        int[] ids = match("anna", "berta");
        move(ids[1], false);
        move(ids[2], true);                          // berta leads 1:0 when anna forces her to resign
        move(ids[2], false);
        QuizServer.Match m = server.matches.get(ids[0]);
        // Moves lastMove 49 hours into the past (49 * 3600 * 1000 ms) and marks berta as already
        // poked at that time, so poke_friend offers to force her resignation.
        m.lastMove -= 49 * 3600 * 1000L;
        m.pokeStatus = 1;
        m.pokeTime = m.lastMove;
        signIn("anna");
        launch(MainActivity.class);
        MainMenuTest.row(MainActivity.opponentTurnGamesList, 0).findViewById(R.id.poke_friend).performClick();
        assertEquals("Möchtest du die Aufgabe von berta erzwingen?", dialogText());
        dialog().findViewById(R.id.positivButton).performClick();
        settle();
        // Confirming ends the match with anna as winner even though berta led 1:0, and it empties
        // opponentTurnGamesList. After refresh, the win dialog and result row appear.
        assertEquals(0, MainActivity.opponentTurnGamesList.getAdapter().getCount());
        assertTrue(m.ended);
        assertEquals("anna", m.winner.name);
        click(R.id.refresh);
        assertEquals("Du hast das Spiel gegen berta gewonnen! \nRanking: +15",
                ((TextView) shown("Spiel beendet").findViewById(R.id.text)).getText().toString());
        assertEquals("Sieg", ((TextView) MainMenuTest.row(MainActivity.endedGamesList, 0).findViewById(R.id.gameresult)).getText().toString());
    }

    @Test
    public void statusDigitsDecideRoundButtons() {
        account("anna");
        account("berta");
        match("anna", "berta");
        // Status 4: round 1 waits for anna's category, round 2 for berta.
        PreviewActivity preview = preview("anna", 0);
        // The waiting round 2 button starts nothing, while round 1 leads to the category picker.
        assertEquals("Warten", ((TextView) preview.findViewById(R.id.runde2)).getText().toString());
        click(R.id.runde2);
        assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(R.id.runde1);
        follow(PickCategoryMultiplayer.class);
    }
}
