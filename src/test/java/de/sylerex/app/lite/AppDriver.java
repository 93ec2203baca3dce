package de.sylerex.app.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import quizserver.QuizServer;

/** Runs the app from its launcher under Robolectric against the stand-in game server. */
abstract class AppDriver {

    QuizServer server;
    Activity current;

    @Before
    public void startServer() throws Exception {
        server = new QuizServer("stubs/server/questions.txt");
        System.setProperty("quiz.server", "http://127.0.0.1:" + server.start(0));
        // Each request runs when it is started, so a test sees its result in order.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The phone's media player plays every sound of the app, each 300 ms long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("quiz.server");
    }

    /** Runs a step with the stand-in out of reach, as without a network, then reaches it again. */
    static void offline(Runnable step) {
        String server = System.getProperty("quiz.server");
        System.setProperty("quiz.server", "http://127.0.0.1:1");
        step.run();
        System.setProperty("quiz.server", server);
    }

    /** Calls an endpoint of the stand-in as the app would, with form fields as name, value pairs. */
    java.util.Map<String, Object> post(String file, String... fields) {
        java.util.Map<String, String> form = new java.util.HashMap<>();
        for (int i = 0; i < fields.length; i += 2) form.put(fields[i], fields[i + 1]);
        return server.route(file, form);
    }

    void account(String name) {
        post("register.php", "Checkname", name, "Checkpassword", name + "-hash");
    }

    /** Stores the account as the app's own and keeps the main menu free of first-run pop-ups. */
    void signIn(String name) {
        if (!server.accounts.containsKey(name)) account(name);
        storeAccount(name, name + "-hash");
        prefs().edit().putBoolean("RankedPokalFirst", false).putBoolean("TopFirst", false)
                .putBoolean("NachtsFirst", false).putBoolean("IntroFirst", false)
                .putInt("newsnumber", server.newsNumber).apply();
    }

    /** Creates a match on the stand-in; returns its id and its two round ids. */
    int[] match(String creator, String opponent) {
        java.util.Map<String, Object> r = post("postnewcompletegame.php", "spielername", creator, "gegnername", opponent);
        return new int[]{(Integer) r.get("game_id"), (Integer) r.get("spiel1"), (Integer) r.get("spiel2")};
    }

    /** Places the next answer of a round as its mover would, choosing its category first if needed. */
    void move(int roundId, boolean right) {
        QuizServer.Round round = server.rounds.get(roundId);
        if (round.category == null) post("postnewgame.php", "game_id", "" + roundId, "kategorie", "Allerlei");
        int answer = Integer.numberOfTrailingZeros(~server.rounds.get(roundId).mask);
        post("postMove.php", "game_id", "" + roundId, "numberZug", "" + (16 * answer + 1),
                "correctness", right ? "richtig" : "falsch");
    }

    /** Plays both rounds of a match to their end; the winner answers right, the other wrong. */
    void finish(int[] match, String winner) {
        QuizServer.Match m = server.matches.get(match[0]);
        for (int r = 0; r < 2; r++)
            while (m.turn(r) != null) move(match[r + 1], m.turn(r).name.equals(winner));
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return context().getSharedPreferences("Login Credentials", 0);
    }

    /** Stores an account as registration or login leaves it. */
    static void storeAccount(String name, String hash) {
        prefs().edit().putString("Spielername", name).putString("Password", hash).apply();
    }

    /** Starts the app from the launcher and follows it past the loading screen. */
    <T extends Activity> T launch(Class<T> expected) {
        current = Robolectric.buildActivity(Loadingscreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return follow(expected);
    }

    /** Opens the activity that the current one started last, as the system would. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T follow(Class<T> expected) {
        settle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        current = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return (T) current;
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

    /** A cell of a game screen: 0 to 8 the answers, 9 the question, 12 OK, 13 to 21 the solutions. */
    static TextViewState cell(Activity game, int index) {
        return (TextViewState) ((ArrayList) field(game, game instanceof GameActivityMultiplayer ? "slots" : "tiles")).get(index);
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

    /** Drags a view with the finger to the point x, y. */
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

    /**
     * Places the answer next in sort order to those already in the column, at the top or the
     * bottom of the column as right asks, taps OK and returns the answer's index.
     */
    static int place(Activity game, boolean right) {
        int hi = Integer.MIN_VALUE, lo = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
        for (int i = 0; i <= 8; i++)
            if (cell(game, i).placed) {
                hi = Math.max(hi, cell(game, i).sortOrder);
                lo = Math.min(lo, cell(game, i).sortOrder);
                minY = Math.min(minY, cell(game, i).scrollEnd);
                maxY = Math.max(maxY, cell(game, i).scrollEnd);
            }
        int best = -1;
        for (int i = 1; i <= 8; i++)
            if (!cell(game, i).placed && cell(game, i).sortOrder > hi
                    && (best == -1 || cell(game, i).sortOrder < cell(game, best).sortOrder)) best = i;
        boolean above = best != -1;
        if (!above)
            for (int i = 1; i <= 8; i++)
                if (!cell(game, i).placed && cell(game, i).sortOrder < lo
                        && (best == -1 || cell(game, i).sortOrder > cell(game, best).sortOrder)) best = i;
        int h = cell(game, 0).textView.getHeight();
        drag(cell(game, best).textView, cell(game, 0).textView.getWidth() / 2f,
                above == right ? minY - 0.5f * h : maxY + 1.5f * h + 1);
        game.findViewById(R.id.ok).performClick();
        settle();
        return best;
    }

    /** Runs what the requests posted back to the main thread. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        current.findViewById(id).performClick();
        settle();
    }

    void type(int id, String text) {
        ((TextView) current.findViewById(id)).setText(text);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The last shown dialog with this title that is still open, or null. */
    static Dialog shown(String title) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && title.equals(((TextView) d.findViewById(R.id.title)).getText().toString())) found = d;
        return found;
    }

    static String dialogText() {
        Dialog d = dialog();
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.text)).getText().toString();
    }

    /** The texts that the screen shows, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown()) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
