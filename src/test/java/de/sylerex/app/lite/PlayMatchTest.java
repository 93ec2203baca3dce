package de.sylerex.app.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Issue 7: the preview, a round's category, turns, a whole match, rematch, challenges and pokes. */
@RunWith(RobolectricTestRunner.class)
public class PlayMatchTest extends AppDriver {

    static final int[] ANSWERS = {R.id.antwort1, R.id.antwort2, R.id.antwort3, R.id.antwort4,
            R.id.antwort5, R.id.antwort6, R.id.antwort7, R.id.antwort8};

    static TextViewState cell(GameActivityMultiplayer game, int index) {
        return (TextViewState) ((ArrayList) field(game, "slots")).get(index);
    }

    static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Drags a cell with the finger into the answer column, dy below the reference's top. */
    static void drag(TextView view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        float[][] path = {{view.getX() + view.getWidth() / 2f, view.getY() + view.getHeight() / 2f}, {x, y}, {x, y}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i, actions[i], path[i][0], path[i][1], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    static boolean played(GameActivityMultiplayer game, String sound) {
        return shadowOf((android.media.MediaPlayer) field(game, sound)).getState()
                != org.robolectric.shadows.ShadowMediaPlayer.State.PREPARED;
    }

    /** The first answer not placed yet. */
    static int unplaced(GameActivityMultiplayer game) {
        for (int i = 1; i <= 8; i++)
            if (!cell(game, i).reversed) return i;
        throw new AssertionError("all placed");
    }

    /** Drops an answer just above or below the reference, rightly or wrongly, and taps OK. */
    static void place(GameActivityMultiplayer game, int index, boolean right) {
        TextView ref = cell(game, 0).textView;
        boolean below = (cell(game, index).pendingOffset < cell(game, 0).pendingOffset) == right;
        drag(cell(game, index).textView, ref.getWidth() / 2f,
                cell(game, 0).scrollEnd + (below ? 1.5f : -0.5f) * ref.getHeight());
        game.okButton.performClick();
        settle();
    }

    /** Opens the preview of the first game in a list of the main menu, with that player's account. */
    PreviewActivity preview(String me, int group) {
        signIn(me);
        launch(MainActivity.class);
        android.widget.ListView list = group == 0 ? MainActivity.turnGamesList
                : group == 1 ? MainActivity.opponentTurnGamesList : MainActivity.endedGamesList;
        list.performItemClick(list, 0, 0);
        // A match at status 9 comes with the question whether to take it on.
        if (group == 0 && ((ChallengeItem) list.getAdapter().getItem(0)).myTurn)
            dialog().findViewById(R.id.positivButton).performClick();
        return follow(PreviewActivity.class);
    }

    @Test
    public void previewShowsBothPlayersAndRounds() {
        account("anna");
        account("berta");
        post("saveAvatar.php", "spielername", "berta", "haare", "2", "augen", "3", "mund", "1", "acc", "1", "hautfarbe", "90", "haarfarbe", "700");
        int[] m = match("berta", "anna");
        move(m[1], true);                              // berta
        move(m[1], false);                             // anna
        move(m[1], true);                              // berta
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
        String category = ((TextView) picker[0].findViewById(R.id.kategorie2)).getText().toString();
        click(R.id.kategorie2);
        GameActivityMultiplayer game = follow(GameActivityMultiplayer.class);
        QuizServer.Round round = server.matches.values().iterator().next().rounds[0];
        assertEquals(category, round.category);
        assertEquals(category, round.question.category);
        assertEquals(round.question.text, cell(game, 9).textView.getText().toString());
        assertEquals(View.GONE, game.findViewById(R.id.Ladebildschirm).getVisibility());
    }

    @Test
    public void randomCategoryIsOneOfTheNine() {
        PickCategoryMultiplayer[] picker = new PickCategoryMultiplayer[1];
        startRound(picker);
        String random = picker[0].randomCategory;
        click(R.id.zufall);
        follow(GameActivityMultiplayer.class);
        assertEquals(random, server.matches.values().iterator().next().rounds[0].category);
        assertTrue(java.util.Arrays.asList(PickCategoryMultiplayer.CATEGORIES).contains(random));
    }

    GameActivityMultiplayer playableRound() {
        startRound(new PickCategoryMultiplayer[1]);
        click(R.id.kategorie1);
        return follow(GameActivityMultiplayer.class);
    }

    @Test
    public void rightPlacementTurnsGreenAndIsReported() {
        GameActivityMultiplayer game = playableRound();
        int index = unplaced(game);
        place(game, index, true);
        assertTrue(cell(game, index).reversed);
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
}
