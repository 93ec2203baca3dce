package de.sylerex.app.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import quizserver.QuizServer;

/** Runs the app from its launcher under Robolectric against the stand-in game server. */
abstract class AppDriver {

    QuizServer server;
    Activity current;

    @Before
    public void startServer() throws Exception {
        server = new QuizServer("stubs/server/questions.txt");
        System.setProperty("quiz.server", "http://127.0.0.1:" + server.start(0));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("quiz.server");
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

    /** Lets the background requests finish and the main thread run what they posted. */
    static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (pool.getActiveCount() == 0 && pool.getQueue().isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (pool.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("requests did not finish");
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
