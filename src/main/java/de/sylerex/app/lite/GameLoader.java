/*
 * Fetches the current player's games, profile counters, friends, leaderboard arrays and news from
 * the game server in one POST, then rebuilds the three game lists and opens result, trophy, news
 * or help dialogs. The work runs as an AsyncTask. onPreExecute shows a spinner, and doInBackground
 * calls loadGames, which stores the parsed JSON arrays in fields and writes scalar values into the
 * static MainActivity.playerProfile and MainActivity.gameStats. onPostExecute hands over to
 * showResults on the UI thread, which turns the parallel arrays into ChallengeItem rows, sizes the
 * lists, shows one result dialog per qualifying ended game, saves the own avatar and ranking to
 * preferences and finally calls showTrophies. Any exception in loadGames is kept in the error
 * field, and showResults then shows only a connection error dialog.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Success or failure reaches the UI side through the error field, because loadGames returns true
 * on both paths. An AsyncTask instance can be executed only once, so each refresh needs a new
 * GameLoader.
 */
class GameLoader extends AsyncTask<String, Integer, Boolean> {
    /**
     * Used on the UI thread for dialogs, string resources, preferences and the list adapters.
     * Because it hosts dialogs, it has to be a context that can show windows, such as an Activity.
     */
    final Context context;
    /**
     * prefs and editor stay null until showResults opens the "Login Credentials" preferences, so
     * showTrophies may only run after that point.
     */
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    /**
     * Created and shown in onPreExecute, then dismissed and set back to null in showResults.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the exception caught in loadGames. It stays null only when the whole try block there
     * ran without throwing.
     */
    private Exception error = null;
    /**
     * News counter read last in loadGames. showTrophies compares it with the value stored under
     * "newsnumber" to decide whether the news text is new.
     */
    private int newsNumber;
    /**
     * Parallel arrays for the section built into yourTurn: entry i of every turn array describes
     * the same game. If one array is shorter, getInt or getString throws JSONException for the
     * missing index, and showResults drops that row.
     */
    private JSONArray turnGameIds, turnOpponentNames, turnPlayerPoints, turnOpponentPoints,
            turnGame1, turnGame2, turnStates, turnTimestamps, turnPokeStatuses, turnCategory1,
            turnCategory2, turnCorrectAnswer1, turnCorrectAnswer2, turnFirstPlayers,
            turnSecondPlayers, turnOpponentAccs, turnOpponentHairs,
            turnOpponentEyes, turnOpponentMouths, turnOpponentSkins, turnOpponentHairColors,
            turnOpponentRankings;
    /**
     * Parallel arrays for the opponentTurn section, read index by index. pokeStatuses, together
     * with pokeTimestamps declared below, decides the poke flags of these rows.
     */
    private JSONArray gameIds, opponentNames, playerPoints, opponentPoints, game1, game2, states,
            timestamps, pokeStatuses, category1, category2, correctAnswer1, correctAnswer2,
            firstPlayers, secondPlayers, opponentAccs, opponentHairs, opponentEyes, opponentMouths,
            opponentSkins, opponentHairColors, opponentRankings;
    /**
     * Parallel arrays for finished games. Besides the ended list, the points1 and points2 loops in
     * showResults read them at the same index.
     */
    private JSONArray endedGameIds, endedOpponentNames, endedPlayerPoints, endedOpponentPoints,
            endedGame1, endedGame2, endedStates,
            endedTimestamps, endedCategory1, endedCategory2, endedCorrectAnswer1,
            endedCorrectAnswer2, endedFirstPlayers,
            endedSecondPlayers, endedOpponentAccs, endedOpponentHairs,
            endedOpponentEyes, endedOpponentMouths, endedOpponentSkins, endedOpponentHairColors,
            endedOpponentRankings;
    /**
     * Poke times for the opponentTurn games, aligned by index with gameIds and parsed with
     * Timestamp.valueOf.
     */
    private JSONArray pokeTimestamps;
    /**
     * Ranking changes for ended games, aligned by index with the ended arrays. points1 is used
     * when the player is the first player of game i, and points2 when the player is the second.
     * Entries equal to -100 produce no dialog.
     */
    private JSONArray points1, points2;
    /**
     * 1000*60*60*24 = 86,400,000 ms, small enough for int arithmetic before it is widened to long.
     * formatElapsed derives one hour from it as dayMillis / 24 = 3,600,000.
     */
    long dayMillis = 1000 * 60 * 60 * 24;
    /**
     * Only stores the context. Nothing else is prepared until execute triggers onPreExecute.
     */
    public GameLoader(Context context) {
        this.context = context;
    }

    /**
     * Renders the gap between the device clock and a server timestamp in one of three bands, each
     * truncated by integer division. A gap of 7,200,000 ms is at least one hour, so it gives
     * 7,200,000*24/86,400,000 = 2, i.e. "2 Std.". A gap of 1,800,000 ms falls through to the
     * minute band: 1,800,000*1440/86,400,000 = 30, i.e. "30 Min.". A timestamp later than the
     * device clock gives a negative gap, which also lands in the minute band and yields zero or a
     * negative count.
     */
    private String formatElapsed(Timestamp elapsedMillis) {
        long currentTime = System.currentTimeMillis();
        // Day band example: a gap of 90,000,000 ms gives 90,000,000 / 86,400,000 = 1 day with a
        // remainder of 3,600,000 ms. The remainder times 24 over dayMillis is 1, so the text is
        // "1T 1Std".
        if (currentTime - elapsedMillis.getTime() >= dayMillis) {
            // The hour part is taken from the remainder below one day only, so it always lies
            // between 0 and 23.
            return Long.toString((currentTime - elapsedMillis.getTime()) / dayMillis) + "T " +
                    Long.toString(((currentTime - elapsedMillis.getTime()) % dayMillis) * 24 / dayMillis) + "Std";
        } else
        if (currentTime - elapsedMillis.getTime() >= dayMillis / 24)
            return Long.toString((currentTime - elapsedMillis.getTime()) * 24 / dayMillis) + " Std.";
        else
            return Long.toString((currentTime - elapsedMillis.getTime()) * 24 * 60 / dayMillis) + " Min.";
    }

    /**
     * Shows at most one dialog per call, because the first branch of the else-if chain whose
     * condition holds wins. That branch sets its "...First" flag to false, so later calls skip it
     * and reach the next pending trophy, which makes branch order the order of announcement. All
     * writes are staged in editor and applied once at the end. prefs and editor must already be
     * set, which showResults does right before calling here.
     */
    private void showTrophies() {
        // A local hour from 2 through 5 inclusive, i.e. 02:00 to 05:59, stages the night flag that
        // the "NachtsFirst" branch reads further down.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <= 5 && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 2)
            editor.putBoolean("nachtsTrophy", true);
        // A place of 50 or better stages the top flag. Both staged flags are read back through
        // prefs, and prefs returns only applied values. Their dialogs can therefore appear only on
        // a later call, after the apply at the end of this method has committed them.
        if (MainActivity.playerProfile.place<=50)
            editor.putBoolean("topTrophy", true);

        // The flag defaults to true when absent, so this dialog is shown on the very first run,
        // ahead of every other dialog.
        if (prefs.getBoolean("RankedPokalFirst", true)) {
            editor.putBoolean("RankedPokalFirst", false);
            showTrophyDialog(false, R.drawable.ranked_pokal, "Du hast Ranked installiert");
        } else if (MainActivity.playerProfile.cultureTrophies == 3 && prefs.getBoolean("KulturBronzeFirst", true)) {
            // Category trophies compare counts with ==, so each dialog fires only on a load where
            // the count is exactly 3, 15 or 50. For example, a count of 15 fails the bronze check,
            // and if "KulturSilberFirst" is still true it shows silver. The same pattern repeats
            // for each category below.
            editor.putBoolean("KulturBronzeFirst", false);
            showTrophyDialog(false, R.drawable.essen_bronze, "Du hast 3 perfekte Runden in der Kategorie Kultur & Leben gespielt");
        } else if (MainActivity.playerProfile.cultureTrophies == 15 && prefs.getBoolean("KulturSilberFirst", true)) {
            editor.putBoolean("KulturSilberFirst", false);
            showTrophyDialog(false, R.drawable.essen_silber, "Du hast 15 perfekte Runden in der Kategorie Kultur & Leben gespielt");
        } else if (MainActivity.playerProfile.cultureTrophies == 50 && prefs.getBoolean("KulturGoldFirst", true)) {
            editor.putBoolean("KulturGoldFirst", false);
            showTrophyDialog(false, R.drawable.essen_gold, "Du hast 50 perfekte Runden in der Kategorie Kultur & Leben gespielt");
        } else if (MainActivity.playerProfile.humanTrophies == 3 && prefs.getBoolean("MenschBronzeFirst", true)) {
            editor.putBoolean("MenschBronzeFirst", false);
            showTrophyDialog(false, R.drawable.mensch_bronze, "Du hast 3 perfekte Runden in der Kategorie Mensch & Natur gespielt");
        } else if (MainActivity.playerProfile.humanTrophies == 15 && prefs.getBoolean("MenschSilberFirst", true)) {
            editor.putBoolean("MenschSilberFirst", false);
            showTrophyDialog(false, R.drawable.mensch_silber, "Du hast 15 perfekte Runden in der Kategorie Mensch & Natur gespielt");
        } else if (MainActivity.playerProfile.humanTrophies == 50 && prefs.getBoolean("MenschGoldFirst", true)) {
            editor.putBoolean("MenschGoldFirst", false);
            showTrophyDialog(false, R.drawable.mensch_gold, "Du hast 50 perfekte Runden in der Kategorie Mensch & Natur gespielt");
        } else if (MainActivity.playerProfile.filmTrophies == 3 && prefs.getBoolean("FilmBronzeFirst", true)) {
            editor.putBoolean("FilmBronzeFirst", false);
            showTrophyDialog(false, R.drawable.klatsch_bronze, "Du hast 3 perfekte Runden in der Kategorie Film & TV gespielt");
        } else if (MainActivity.playerProfile.filmTrophies == 15 && prefs.getBoolean("FilmSilberFirst", true)) {
            editor.putBoolean("FilmSilberFirst", false);
            showTrophyDialog(false, R.drawable.klatsch_silber, "Du hast 15 perfekte Runden in der Kategorie Film & TV gespielt");
        } else if (MainActivity.playerProfile.filmTrophies == 50 && prefs.getBoolean("FilmGoldFirst", true)) {
            editor.putBoolean("FilmGoldFirst", false);
            showTrophyDialog(false, R.drawable.klatsch_gold, "Du hast 50 perfekte Runden in der Kategorie Film & TV gespielt");
        } else if (MainActivity.playerProfile.scienceTrophies == 3 && prefs.getBoolean("WissenschaftBronzeFirst", true)) {
            editor.putBoolean("WissenschaftBronzeFirst", false);
            showTrophyDialog(false, R.drawable.wissenschaft_bronce, "Du hast 3 perfekte Runden in der Kategorie Wissenschaft & Erfindungen gespielt");
        } else if (MainActivity.playerProfile.scienceTrophies == 15 && prefs.getBoolean("WissenschaftSilberFirst", true)) {
            editor.putBoolean("WissenschaftSilberFirst", false);
            showTrophyDialog(false, R.drawable.wissenschaft_silber, "Du hast 15 perfekte Runden in der Kategorie Wissenschaft & Erfindungen gespielt");
        } else if (MainActivity.playerProfile.scienceTrophies == 50 && prefs.getBoolean("WissenschaftGoldFirst", true)) {
            editor.putBoolean("WissenschaftGoldFirst", false);
            showTrophyDialog(false, R.drawable.wissenschaft_gold, "Du hast 50 perfekte Runden in der Kategorie Wissenschaft & Erfindungen gespielt");
        } else if (MainActivity.playerProfile.musicTrophies == 3 && prefs.getBoolean("MusikBronzeFirst", true)) {
            editor.putBoolean("MusikBronzeFirst", false);
            showTrophyDialog(false, R.drawable.musik_bronze, "Du hast 3 perfekte Runden in der Kategorie Musik & VIP gespielt");
        } else if (MainActivity.playerProfile.musicTrophies == 15 && prefs.getBoolean("MusikSilberFirst", true)) {
            editor.putBoolean("MusikSilberFirst", false);
            showTrophyDialog(false, R.drawable.musik_silber, "Du hast 15 perfekte Runden in der Kategorie Musik & VIP gespielt");
        } else if (MainActivity.playerProfile.musicTrophies == 50 && prefs.getBoolean("MusikGoldFirst", true)) {
            editor.putBoolean("MusikGoldFirst", false);
            showTrophyDialog(false, R.drawable.musik_gold, "Du hast 50 perfekte Runden in der Kategorie Musik & VIP gespielt");
        } else if (MainActivity.playerProfile.miscTrophies == 3 && prefs.getBoolean("AllerleiBronzeFirst", true)) {
            editor.putBoolean("AllerleiBronzeFirst", false);
            showTrophyDialog(false, R.drawable.allerlei_bronze, "Du hast 3 perfekte Runden in der Kategorie Allerlei gespielt");
        } else if (MainActivity.playerProfile.miscTrophies == 15 && prefs.getBoolean("AllerleiSilberFirst", true)) {
            editor.putBoolean("AllerleiSilberFirst", false);
            showTrophyDialog(false, R.drawable.allerlei_silber, "Du hast 15 perfekte Runden in der Kategorie Allerlei gespielt");
        } else if (MainActivity.playerProfile.miscTrophies == 50 && prefs.getBoolean("AllerleiGoldFirst", true)) {
            editor.putBoolean("AllerleiGoldFirst", false);
            showTrophyDialog(false, R.drawable.allerlei_gold, "Du hast 50 perfekte Runden in der Kategorie Allerlei gespielt");
        } else if (MainActivity.playerProfile.sportTrophies == 3 && prefs.getBoolean("SpielBronzeFirst", true)) {
            editor.putBoolean("SpielBronzeFirst", false);
            showTrophyDialog(false, R.drawable.spiel_bronze, "Du hast 3 perfekte Runden in der Kategorie Spiel & Sport gespielt");
        } else if (MainActivity.playerProfile.sportTrophies == 15 && prefs.getBoolean("SpielSilberFirst", true)) {
            editor.putBoolean("SpielSilberFirst", false);
            showTrophyDialog(false, R.drawable.spiel_silber, "Du hast 15 perfekte Runden in der Kategorie Spiel & Sport gespielt");
        } else if (MainActivity.playerProfile.sportTrophies == 50 && prefs.getBoolean("SpielGoldFirst", true)) {
            editor.putBoolean("SpielGoldFirst", false);
            showTrophyDialog(false, R.drawable.spiel_gold, "Du hast 50 perfekte Runden in der Kategorie Spiel & Sport gespielt");
        } else if (MainActivity.playerProfile.historyTrophies == 3 && prefs.getBoolean("GeschichteBronzeFirst", true)) {
            editor.putBoolean("GeschichteBronzeFirst", false);
            showTrophyDialog(false, R.drawable.geschichte_bronze, "Du hast 3 perfekte Runden in der Kategorie Geschichte & Politik gespielt");
        } else if (MainActivity.playerProfile.historyTrophies == 15 && prefs.getBoolean("GeschichteSilberFirst", true)) {
            editor.putBoolean("GeschichteSilberFirst", false);
            showTrophyDialog(false, R.drawable.geschichte_silber, "Du hast 15 perfekte Runden in der Kategorie Geschichte & Politik gespielt");
        } else if (MainActivity.playerProfile.historyTrophies == 50 && prefs.getBoolean("GeschichteGoldFirst", true)) {
            editor.putBoolean("GeschichteGoldFirst", false);
            showTrophyDialog(false, R.drawable.geschichte_gold, "Du hast 50 perfekte Runden in der Kategorie Geschichte & Politik gespielt");
        } else if (MainActivity.playerProfile.earthTrophies == 3 && prefs.getBoolean("ErdeBronzeFirst", true)) {
            editor.putBoolean("ErdeBronzeFirst", false);
            showTrophyDialog(false, R.drawable.erde_bronze, "Du hast 3 perfekte Runden in der Kategorie Unsere Erde gespielt");
        } else if (MainActivity.playerProfile.earthTrophies == 15 && prefs.getBoolean("ErdeSilberFirst", true)) {
            editor.putBoolean("ErdeSilberFirst", false);
            showTrophyDialog(false, R.drawable.erde_silber, "Du hast 15 perfekte Runden in der Kategorie Unsere Erde gespielt");

        } else if (MainActivity.playerProfile.earthTrophies == 50 && prefs.getBoolean("ErdeGoldFirst", true)) {
            editor.putBoolean("ErdeGoldFirst", false);
            showTrophyDialog(false, R.drawable.erde_gold, "Du hast 50 perfekte Runden in der Kategorie Unsere Erde gespielt");

        } else if (MainActivity.playerProfile.friendCount >= 5 && prefs.getBoolean("Freunde5First", true)) {
            // Friend and game-count milestones use >=, so several can be pending at once and are
            // shown one per call in ascending order. Example: with 12 friends and no earlier
            // branch matching, the first call shows the 5-friend trophy. The next call shows the
            // 10-friend one, because the 5-friend flag is false by then.
            editor.putBoolean("Freunde5First", false);
            showTrophyDialog(false, R.drawable.freunde5, "Du hast 5 Freunde in deiner Freundesliste");

        } else if (MainActivity.playerProfile.friendCount >= 10 && prefs.getBoolean("Freunde10First", true)) {
            editor.putBoolean("Freunde10First", false);
            showTrophyDialog(false, R.drawable.freunde10, "Du hast 10 Freunde in deiner Freundesliste");

        } else if (MainActivity.playerProfile.friendCount >= 20 && prefs.getBoolean("Freunde20First", true)) {
            editor.putBoolean("Freunde20First", false);
            showTrophyDialog(false, R.drawable.freunde20, "Du hast 20 Freunde in deiner Freundesliste");

        } else if (MainActivity.playerProfile.gameCount >= 10 && prefs.getBoolean("Spieleanzahl10First", true)) {
            editor.putBoolean("Spieleanzahl10First", false);
            showTrophyDialog(false, R.drawable.beendete10, "Du hast 10 Partien beendet");

        } else if (MainActivity.playerProfile.gameCount >= 100 && prefs.getBoolean("Spieleanzahl100First", true)) {
            editor.putBoolean("Spieleanzahl100First", false);
            showTrophyDialog(false, R.drawable.beendete100, "Du hast 100 Partien beendet");

        } else if (MainActivity.playerProfile.gameCount >= 1000 && prefs.getBoolean("Spieleanzahl1000First", true)) {
            editor.putBoolean("Spieleanzahl1000First", false);
            showTrophyDialog(false, R.drawable.beendete1000, "Du hast 1000 Partien beendet");

        } else if (MainActivity.playerProfile.acceptedQuestions >= 1 && prefs.getBoolean("FragenFirst", true)) {
            editor.putBoolean("FragenFirst", false);
            showTrophyDialog(false, R.drawable.fragen, "Eine deiner Frageideen wurde angenommen");
        } else if (prefs.getInt("avatarChanged", 0) >= 20 && prefs.getBoolean("AvatarFirst", true)) {
            editor.putBoolean("AvatarFirst", false);
            showTrophyDialog(true, R.drawable.avatar_pokal, "Du hast deinen Avatar 20 mal geändert");

        } else if (prefs.getInt("timesStarted", 0) >= 100 && prefs.getBoolean("gestartetFirst", true)) {
            editor.putBoolean("gestartetFirst", false);
            showTrophyDialog(true, R.drawable.gestartet, "Du hast Ranked 100 mal gestartet");

        } else if (prefs.getBoolean("daysRowTrophy", false) && prefs.getBoolean("tag7First", true)) {
            editor.putBoolean("tag7First", false);
            showTrophyDialog(false, R.drawable.tag7, "Du hast eine Woche lang jeden Tag Ranked gespielt");

        } else if (MainActivity.playerProfile.hardestQuestion >= 1 && prefs.getBoolean("SchwersteFirst", true)) {
            editor.putBoolean("SchwersteFirst", false);
            showTrophyDialog(true, R.drawable.schwer, "Du hast die schwierigste Frage im Spiel perfekt gespielt");

        } else if (MainActivity.playerProfile.bothPerfect >= 5 && prefs.getBoolean("BeideperfektFirst", true)) {
            editor.putBoolean("BeideperfektFirst", false);
            showTrophyDialog(true, R.drawable.beideperfekt, "Du hast 5 Partien mit dem Ergebnis 8:8 beendet");

        } else if (MainActivity.playerProfile.winStreak >= 7 && prefs.getBoolean("SiegesserieFirst", true)) {
            editor.putBoolean("SiegesserieFirst", false);
            showTrophyDialog(false, R.drawable.siegesserie, "Du hast 7 Spiele in Folge gewonnen");

        } else if (MainActivity.playerProfile.weeklyPlace == 3 && prefs.getBoolean("WocheBronzeFirst", true)) {
            // weeklyPlace is compared for exactly 3, 2 and 1. One value can match only one of
            // these branches, so their order among themselves does not matter.
            editor.putBoolean("WocheBronzeFirst", false);
            showTrophyDialog(false, R.drawable.woche_bronze, "Du hast den 3. Platz im Wochenranking erreicht");

        } else if (MainActivity.playerProfile.weeklyPlace == 2 && prefs.getBoolean("WocheSilberFirst", true)) {
            editor.putBoolean("WocheSilberFirst", false);
            showTrophyDialog(false, R.drawable.woche_silber, "Du hast den 2. Platz im Wochenranking erreicht");

        } else if (MainActivity.playerProfile.weeklyPlace == 1 && prefs.getBoolean("WocheGoldFirst", true)) {
            editor.putBoolean("WocheGoldFirst", false);
            showTrophyDialog(false, R.drawable.woche_gold, "Du hast den 1. Platz im Wochenranking erreicht");

        } else if (prefs.getBoolean("TopFirst", true) && prefs.getBoolean("topTrophy", false)) {
            editor.putBoolean("TopFirst", false);
            showTrophyDialog(false, R.drawable.top, "Du hast es in die Top 50 geschafft");

        } else if (prefs.getBoolean("EinzelFirst", true) && prefs.getBoolean("einzelTrophy", false)) {
            // einzelTrophy is only read here; nothing in this method stages it.
            editor.putBoolean("EinzelFirst", false);
            showTrophyDialog(false, R.drawable.zeit, "Du hast eine perfekte Trainingsrunde in unter 25 Sekunden gespielt");

        } else if (prefs.getBoolean("NachtsFirst", true) && prefs.getBoolean("nachtsTrophy", false)) {
            editor.putBoolean("NachtsFirst", false);
            showTrophyDialog(true, R.drawable.nachts, "Du hast nachts Ranked gespielt");

        } else if (!MainActivity.gameStats.news.isEmpty() && prefs.getInt("newsnumber", 0) < newsNumber) {
            // Staged before the dialog is even dismissed, so once apply commits it, the news
            // counts as seen whether or not the button is pressed.
            editor.putInt("newsnumber", newsNumber);
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.dialog_1_button);
            // Back and outside touches are both disabled, so the button listener is the only way
            // to close the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            SpecialText title = (SpecialText) dialog.findViewById(R.id.title);
            SpecialText text = (SpecialText) dialog.findViewById(R.id.text);
            title.setText("News");

            text.setText(MainActivity.gameStats.news);
            text.setGravity(Gravity.LEFT);
            MenuButton dialogButton = (MenuButton) dialog.findViewById(R.id.positivButton);
            dialogButton.setText("Ok");
            dialogButton.setOnClickListener(new ChallengeListDismissListener(this, dialog));
            dialog.show();
        } else if (prefs.getBoolean("IntroFirst", true)) {
            editor.putBoolean("IntroFirst", false);
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.dialog_2_buttons);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            SpecialText title = (SpecialText) dialog.findViewById(R.id.title);
            SpecialText text = (SpecialText) dialog.findViewById(R.id.text);
            title.setText(R.string.Hilfe);

            text.setText(R.string.neu_Hilfe);
            text.setGravity(Gravity.LEFT);
            MenuButton dialogButton = (MenuButton) dialog.findViewById(R.id.positivButton);
            dialogButton.setText("Hilfe");
            dialogButton.setOnClickListener(new HelpOpenListener(this, dialog));
            MenuButton dialogButton2 = (MenuButton) dialog.findViewById(R.id.negativButton);
            dialogButton2.setText("Nein, danke");
            dialogButton2.setOnClickListener(new ChallengeDismissListener(this, dialog));
            dialog.show();
        }
        // A single apply commits every change staged in this call, including the night and top
        // flags. It writes to disk asynchronously while the in-memory preferences update
        // immediately.
        editor.apply();
    }

    /**
     * Fixes the list's height to the sum of all rows plus the dividers between them. Each row is
     * built through the adapter's getView with no view to reuse, measured, and added up. Example:
     * 3 rows of 100 px with 2 px dividers give 300 + 2 × 2 = 304 px. An empty adapter gives a
     * height of 0.
     */
    public static void measureListHeight(ListView list) {
        ListAdapter listAdapter = list.getAdapter();
        // Without an adapter there is nothing to measure, so the layout params are left untouched.
        if (listAdapter == null) {
            // nothing attached
            return;
        }

        int totalHeight = 0;
        // UNSPECIFIED mode means the width value sets no limit, so each row is measured at its own
        // preferred width and height.
        int width = View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passing null as the view to reuse asks the adapter for a fresh row for every
            // position.
            View listItem = listAdapter.getView(i, null, list);
            listItem.measure(width, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = list.getLayoutParams();
        // n rows have n − 1 dividers. Math.max keeps the empty case from subtracting a divider: 0
        // rows give max(0, −1) = 0.
        totalHeight += list.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1);
        params.height = totalHeight;
        list.setLayoutParams(params);
        // The changed height takes effect on the next layout pass started by requestLayout.
        list.requestLayout();
    }

    /**
     * Builds one trophy popup from the dialog_trophy layout. The boolean selects one of two title
     * strings, the caller supplies the text and image, and the progress area is always marked as
     * reached with a green bar. Back and outside touches are disabled, so only the listener on the
     * dialog button can close it.
     */
    private void showTrophyDialog(boolean versteckt, int erziehlt, String text) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_trophy);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        SpecialText title = (SpecialText) dialog.findViewById(R.id.title);
        SpecialText textm = (SpecialText) dialog.findViewById(R.id.text);
        SpecialText progress = (SpecialText) dialog.findViewById(R.id.progress);
        SpecialText progressbar = (SpecialText) dialog.findViewById(R.id.progressbar);
        if (versteckt)
            title.setText(R.string.versteckte_Trophäe);
        else
            title.setText(R.string.Trophäe);
        textm.setText(text);
        // Color.parseColor accepts the "#RRGGBB" form used here, so the bar color is fixed for
        // every trophy.
        progressbar.setBackgroundColor(Color.parseColor("#00CF58"));
        progress.setText(R.string.erreicht);
        ImageView image = (ImageView) dialog.findViewById(R.id.image);
        image.setImageResource(erziehlt);
        MenuButton dialogButton = (MenuButton) dialog.findViewById(R.id.dialogButton);
        dialogButton.setOnClickListener(new ChallengeDialogCloseListener(this, dialog));

        dialog.show();
    }
    /**
     * Scans MainActivity.playerProfile.opponents linearly with case-sensitive String.equals and
     * returns true when the name is absent. loadGames rebuilds that list from the running games,
     * so an ended game whose opponent has no running game gets notOpponent = true.
     */
    private boolean isNotOpponent(String name) {
        boolean notOpponent = true;
        for (int i = 0; i < MainActivity.playerProfile.opponents.size(); i++) {
            if (name.equals(MainActivity.playerProfile.opponents.get(i))) {
                notOpponent = false;
                break;
            }
        }

        return notOpponent;
    }


    /**
     * Same linear scan over the friend list, comparing each entry's name field. When the server
     * returned no friends, loadGames leaves one placeholder entry in the list, so the loop still
     * runs once.
     */
    private boolean isNotFriend(String name) {
        boolean notFriend = true;
        for (int i = 0; i < MainActivity.playerProfile.friends.size(); i++) {
            if (MainActivity.playerProfile.friends.get(i).name.equals(name)) {
                notFriend = false;
                break;
            }
        }
        return notFriend;
    }

    /**
     * Runs on the background thread. It sends one form POST with the player's name, reads the
     * whole response body as one JSON object and copies its arrays and integers into this loader's
     * fields, MainActivity.playerProfile and MainActivity.gameStats. Every getJSONArray, getInt or
     * getString call throws JSONException for a missing or mistyped key. The single catch then
     * stops parsing, so values assigned before the failing key keep their new contents and later
     * ones keep their old contents.
     */
    protected Boolean loadGames(String... params) {

        try {
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
            // The form body carries just this one username field, URL-encoded by
            // UrlEncodedFormEntity.
            nameValuePairs.add(new BasicNameValuePair("username", MainActivity.playerProfile.name));
            String result;
            final HttpParams httpParams = new BasicHttpParams();
            // The connect timeout and the socket read timeout both use refreshInterval, in
            // milliseconds as HttpConnectionParams expects. A timeout surfaces as an exception and
            // ends up in error.
            HttpConnectionParams.setConnectionTimeout(httpParams, MainActivity.refreshInterval);
            HttpConnectionParams.setSoTimeout(httpParams, MainActivity.refreshInterval);
            HttpClient httpclient2 = new DefaultHttpClient(httpParams);
            String url = "http://www.quizapp.example/quiz/getcompletegames.php";
            HttpPost httppost2 = new HttpPost(MainActivity.serverUrl(url));
            httppost2.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response2;

            // This call blocks until the response arrives. Android throws
            // NetworkOnMainThreadException for network calls on the main thread, which is why this
            // runs from doInBackground.
            response2 = httpclient2.execute(httppost2);
            HttpEntity entity2 = response2.getEntity();
            result = EntityUtils.toString(entity2);
            // A body that is not a JSON object throws here, before any field or profile value is
            // assigned.
            JSONObject serverResult = new JSONObject(result);
            // One array per game attribute for the section that showResults builds into yourTurn.
            turnGameIds = serverResult.getJSONArray("turngame_id");
            turnOpponentNames = serverResult.getJSONArray("turngegnername");
            turnPlayerPoints = serverResult.getJSONArray("turnspielerpunkte");
            turnOpponentPoints = serverResult.getJSONArray("turngegnerpunkte");
            turnGame1 = serverResult.getJSONArray("turnspiel1");
            turnGame2 = serverResult.getJSONArray("turnspiel2");
            turnStates = serverResult.getJSONArray("turnstatus");
            turnTimestamps = serverResult.getJSONArray("turnTimeStamp");
            turnPokeStatuses = serverResult.getJSONArray("turnPokeStatus");
            turnCategory1 = serverResult.getJSONArray("turnkategorie1");
            turnCategory2 = serverResult.getJSONArray("turnkategorie2");
            turnCorrectAnswer1 = serverResult.getJSONArray("turnrichtigeAntwort1");
            turnCorrectAnswer2 = serverResult.getJSONArray("turnrichtigeAntwort2");
            turnFirstPlayers = serverResult.getJSONArray("turnErsterSpieler");
            turnSecondPlayers = serverResult.getJSONArray("turnZweiterSpieler");
            turnOpponentAccs = serverResult.getJSONArray("turngegneracc");
            turnOpponentHairs = serverResult.getJSONArray("turngegnerhaare");
            turnOpponentEyes = serverResult.getJSONArray("turngegneraugen");
            turnOpponentMouths = serverResult.getJSONArray("turngegnermund");
            turnOpponentSkins = serverResult.getJSONArray("turngegnerhautfarbe");
            turnOpponentHairColors = serverResult.getJSONArray("turngegnerhaarfarbe");
            turnOpponentRankings = serverResult.getJSONArray("turngegnerRanking");
            // Arrays for the opponentTurn rows, read by index in the second loop of showResults.
            gameIds = serverResult.getJSONArray("game_id");
            opponentNames = serverResult.getJSONArray("gegnername");
            playerPoints = serverResult.getJSONArray("spielerpunkte");
            opponentPoints = serverResult.getJSONArray("gegnerpunkte");
            game1 = serverResult.getJSONArray("spiel1");
            game2 = serverResult.getJSONArray("spiel2");
            states = serverResult.getJSONArray("status");
            timestamps = serverResult.getJSONArray("TimeStamp");
            pokeStatuses = serverResult.getJSONArray("PokeStatus");
            category1 = serverResult.getJSONArray("kategorie1");
            category2 = serverResult.getJSONArray("kategorie2");
            correctAnswer1 = serverResult.getJSONArray("richtigeAntwort1");
            correctAnswer2 = serverResult.getJSONArray("richtigeAntwort2");
            firstPlayers = serverResult.getJSONArray("ErsterSpieler");
            secondPlayers = serverResult.getJSONArray("ZweiterSpieler");
            opponentAccs = serverResult.getJSONArray("gegneracc");
            opponentHairs = serverResult.getJSONArray("gegnerhaare");
            opponentEyes = serverResult.getJSONArray("gegneraugen");
            opponentMouths = serverResult.getJSONArray("gegnermund");
            opponentSkins = serverResult.getJSONArray("gegnerhautfarbe");
            opponentHairColors = serverResult.getJSONArray("gegnerhaarfarbe");
            opponentRankings = serverResult.getJSONArray("gegnerRanking");

            // Arrays for the ended rows, which the ranking-change popups in showResults also read.
            endedGameIds = serverResult.getJSONArray("endedGame_id");
            endedOpponentNames = serverResult.getJSONArray("endedGegnername");
            endedPlayerPoints = serverResult.getJSONArray("endedSpielerpunkte");
            endedOpponentPoints = serverResult.getJSONArray("endedGegnerpunkte");
            endedGame1 = serverResult.getJSONArray("endedspiel1");
            endedGame2 = serverResult.getJSONArray("endedspiel2");
            endedStates = serverResult.getJSONArray("endedstatus");
            endedTimestamps = serverResult.getJSONArray("endedTimeStamp");
            endedCategory1 = serverResult.getJSONArray("endedkategorie1");
            endedCategory2 = serverResult.getJSONArray("endedkategorie2");
            endedCorrectAnswer1 = serverResult.getJSONArray("endedrichtigeAntwort1");
            endedCorrectAnswer2 = serverResult.getJSONArray("endedrichtigeAntwort2");
            endedFirstPlayers = serverResult.getJSONArray("endedErsterSpieler");
            endedSecondPlayers = serverResult.getJSONArray("endedZweiterSpieler");
            endedOpponentAccs = serverResult.getJSONArray("endedgegneracc");
            endedOpponentHairs = serverResult.getJSONArray("endedgegnerhaare");
            endedOpponentEyes = serverResult.getJSONArray("endedgegneraugen");
            endedOpponentMouths = serverResult.getJSONArray("endedgegnermund");
            endedOpponentSkins = serverResult.getJSONArray("endedgegnerhautfarbe");
            endedOpponentHairColors = serverResult.getJSONArray("endedgegnerhaarfarbe");
            endedOpponentRankings = serverResult.getJSONArray("endedgegnerRanking");

            // timeStampPoke is paired by index with game_id for the poke checks.
            pokeTimestamps = serverResult.getJSONArray("timeStampPoke");

            // Ranking changes that decide which ended games get a result popup.
            points1 = serverResult.getJSONArray("punktzahl1");
            points2 = serverResult.getJSONArray("punktzahl2");

            // These scalars overwrite the shared profile in place. showResults later copies the
            // avatar parts and ranking into preferences, and showTrophies reads the counters.
            MainActivity.playerProfile.accessoryIndex = serverResult.getInt("eigeneAcc");
            MainActivity.playerProfile.hairIndex = serverResult.getInt("eigeneHaare");
            MainActivity.playerProfile.eyesIndex = serverResult.getInt("eigeneAugen");
            MainActivity.playerProfile.mouthIndex = serverResult.getInt("eigeneMund");
            MainActivity.playerProfile.skinColor = serverResult.getInt("eigeneHautfarbe");
            MainActivity.playerProfile.hairColor = serverResult.getInt("eigeneHaarfarbe");
            MainActivity.playerProfile.ranking = serverResult.getInt("ranking");
            MainActivity.playerProfile.singleRecord = serverResult.getInt("mSingleRekorde");
            MainActivity.playerProfile.historyTrophies = serverResult.getInt("trophy_geschichte");
            MainActivity.playerProfile.humanTrophies = serverResult.getInt("trophy_mensch");
            MainActivity.playerProfile.cultureTrophies = serverResult.getInt("trophy_kultur");
            MainActivity.playerProfile.scienceTrophies = serverResult.getInt("trophy_wissenschaft");
            MainActivity.playerProfile.filmTrophies = serverResult.getInt("trophy_film");
            MainActivity.playerProfile.earthTrophies = serverResult.getInt("trophy_erde");
            MainActivity.playerProfile.miscTrophies = serverResult.getInt("trophy_allerlei");
            MainActivity.playerProfile.musicTrophies = serverResult.getInt("trophy_musik");
            MainActivity.playerProfile.sportTrophies = serverResult.getInt("trophy_sport");
            MainActivity.playerProfile.acceptedQuestions = serverResult.getInt("fragenanzahl");
            MainActivity.playerProfile.weeklyPlace = serverResult.getInt("wochenplatz");
            MainActivity.playerProfile.gameCount = serverResult.getInt("spielanzahl");
            MainActivity.playerProfile.wins = serverResult.getInt("siege");
            MainActivity.playerProfile.draws = serverResult.getInt("remis");
            MainActivity.playerProfile.losses = serverResult.getInt("niederlagen");
            MainActivity.playerProfile.musicGames = serverResult.getInt("spiele_musik");
            MainActivity.playerProfile.musicCorrect = serverResult.getInt("richtige_musik");
            MainActivity.playerProfile.sportGames = serverResult.getInt("spiele_sport");
            MainActivity.playerProfile.sportCorrect = serverResult.getInt("richtige_sport");
            MainActivity.playerProfile.earthGames = serverResult.getInt("spiele_erde");
            MainActivity.playerProfile.earthCorrect = serverResult.getInt("richtige_erde");
            MainActivity.playerProfile.historyGames = serverResult.getInt("spiele_geschichte");
            MainActivity.playerProfile.historyCorrect = serverResult.getInt("richtige_geschichte");
            MainActivity.playerProfile.filmGames = serverResult.getInt("spiele_film");
            MainActivity.playerProfile.filmCorrect = serverResult.getInt("richtige_film");
            MainActivity.playerProfile.scienceGames = serverResult.getInt("spiele_wissenschaft");
            MainActivity.playerProfile.scienceCorrect = serverResult.getInt("richtige_wissenschaft");
            MainActivity.playerProfile.cultureGames = serverResult.getInt("spiele_kultur");
            MainActivity.playerProfile.cultureCorrect = serverResult.getInt("richtige_kultur");
            MainActivity.playerProfile.humanGames = serverResult.getInt("spiele_mensch");
            MainActivity.playerProfile.humanCorrect = serverResult.getInt("richtige_mensch");
            MainActivity.playerProfile.miscGames = serverResult.getInt("spiele_allerlei");
            MainActivity.playerProfile.miscCorrect = serverResult.getInt("richtige_allerlei");
            // place feeds the top-50 check in showTrophies.
            MainActivity.playerProfile.place = serverResult.getInt("place");
            MainActivity.playerProfile.winStreak = serverResult.getInt("siegesserie");
            MainActivity.playerProfile.hardestQuestion = serverResult.getInt("schwerste");
            MainActivity.playerProfile.bothPerfect = serverResult.getInt("beideperfekt");
            // friendCount is the length of "friends", a different key from "freundname", which
            // builds the list below, so the two numbers can differ.
            JSONArray friends = serverResult.getJSONArray("friends");
            MainActivity.playerProfile.friendCount = friends.length();
            MainActivity.playerProfile.weeklyWins = serverResult.getInt("myWeeklyWins");

            // Five parallel arrays describe the friend list, giving one Friend per index.
            JSONArray friendNames = serverResult.getJSONArray("freundname");
            JSONArray friendWins = serverResult.getJSONArray("freundsiege");
            JSONArray friendTies = serverResult.getJSONArray("freundremis");
            JSONArray friendLosses = serverResult.getJSONArray("freundniederlagen");
            JSONArray friendRankings = serverResult.getJSONArray("freundranking");

            // Rebuilt from scratch on every load: first the names from the opponentTurn section,
            // then those from the yourTurn section. Duplicates are kept when one opponent has
            // several games.
            MainActivity.playerProfile.opponents.clear();
            for (int i = 0; i < opponentNames.length(); i++) {
                MainActivity.playerProfile.opponents.add(opponentNames.getString(i));
            }
            for (int i = 0; i < turnOpponentNames.length(); i++) {
                MainActivity.playerProfile.opponents.add(turnOpponentNames.getString(i));
            }

            // Cleared before it is refilled. If a getInt below throws midway, the list holds only
            // the friends added so far, and the placeholder is not added.
            MainActivity.playerProfile.friends.clear();
            for (int i = 0; i < friendNames.length(); i++) {
                Friend friend = new Friend(friendNames.getString(i), friendRankings.getInt(i), friendWins.getInt(i), friendTies.getInt(i), friendLosses.getInt(i));

                MainActivity.playerProfile.friends.add(friend);
            }
            // With no friend data, the list gets a single placeholder entry built with the
            // two-argument constructor.
            if (friendNames.length() == 0) {
                Friend friend = new Friend("Noch keine Freunde", true);
                MainActivity.playerProfile.friends.add(friend);
            }
            // Leaderboard and hall-of-fame data are stored as raw JSONArrays, without any
            // per-entry parsing.
            MainActivity.gameStats.total = serverResult.getInt("total");
            MainActivity.gameStats.bestNames = serverResult.getJSONArray("bestennamen");
            MainActivity.gameStats.bestRanking = serverResult.getJSONArray("bestenranking");
            MainActivity.gameStats.singleNames = serverResult.getJSONArray("singlenamen");
            MainActivity.gameStats.singleRecords = serverResult.getJSONArray("singlerekorde");
            MainActivity.gameStats.weeklyNames = serverResult.getJSONArray("weeklynamen");
            MainActivity.gameStats.weeklyRanking = serverResult.getJSONArray("weeklyranking");
            MainActivity.gameStats.fameWeeks = serverResult.getJSONArray("fameweek");
            MainActivity.gameStats.fameDates = serverResult.getJSONArray("famedate");
            MainActivity.gameStats.fameWinners = serverResult.getJSONArray("famewinner");
            MainActivity.gameStats.fameWins = serverResult.getJSONArray("famewins");

            // showTrophies treats an empty news string as no news, whatever the counter says.
            MainActivity.gameStats.news = serverResult.getString("news");
            // Read last, so newsNumber is set only when every earlier key parsed.
            newsNumber = serverResult.getInt("newsnumber");
        } catch (Exception e) {
            // Every failure, whether IO, timeout or JSON, is logged and kept rather than rethrown,
            // so onPostExecute still runs and can report it.
            Log.e("ClientServerDemo", "Error:", e);
            error = e;
        }
        // The return value is true on both paths; showResults decides by error instead.
        return true;
    }

    /**
     * Runs on the UI thread through onPostExecute. First the spinner goes away. On success the
     * three sections are rebuilt, rows are added, click listeners attached and list heights fixed,
     * then the result popups open, the own avatar and ranking are saved, and showTrophies runs
     * last. On failure only the connection error dialog appears.
     */
    protected void showResults(Boolean result) {
        // AsyncTask's own onPostExecute does nothing by default.
        super.onPostExecute(result);
        try {
            // Dismissing can throw if the hosting window is already gone. The empty catch ignores
            // that, and finally still drops the reference.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            progressDialog = null;
        }
        if (error == null) {
            // The shared SparseArray is refilled with the three sections, replacing whatever an
            // earlier load left there.
            SparseArray dataGroups = MainActivity.avatarCache;
            ListView listView1 = MainActivity.turnGamesList;
            ListView listView2 = MainActivity.opponentTurnGamesList;
            ListView listView3 = MainActivity.endedGamesList;
            dataGroups.clear();
            NamedItemList yourTurn = new NamedItemList(context.getString(R.string.Mein_Zug));
            NamedItemList opponentTurn = new NamedItemList(context.getString(R.string.Gegnerzug));
            NamedItemList endedGames = new NamedItemList(context.getString(R.string.Beendete_Spiele));
            // After clear, size() returns 0, 1 and 2 on these three calls, so the sections sit at
            // keys 0, 1 and 2 in display order.
            dataGroups.append(dataGroups.size(), yourTurn);
            dataGroups.append(dataGroups.size(), opponentTurn);
            dataGroups.append(dataGroups.size(), endedGames);

            // Each adapter receives the items list of its own section.
            GameListAdapter myvTurngroupPage = new GameListAdapter(context, yourTurn.items);
            GameListAdapter myOpponentsTurngroupPage = new GameListAdapter(context, opponentTurn.items);
            GameListAdapter endedGamesPage = new GameListAdapter(context, endedGames.items);
            listView1.setAdapter(myvTurngroupPage);
            listView2.setAdapter(myOpponentsTurngroupPage);
            listView3.setAdapter(endedGamesPage);
            if (turnGameIds.length() != 0) {
                for (int i = 0; i < turnGameIds.length(); i++) {
                    try {
                        // Each row is filled completely before it is added, so a parse error on
                        // any field drops only that game and never leaves a half-filled row in the
                        // list.
                        ChallengeItem gameItem = new ChallengeItem();
                        gameItem.result = "";
                        // Timestamp.valueOf expects the form yyyy-[m]m-[d]d hh:mm:ss[.f...] and
                        // throws IllegalArgumentException for anything else, which the handler
                        // below catches.
                        Timestamp elapsedMillis = Timestamp.valueOf(turnTimestamps.getString(i));
                        gameItem.notFriend = isNotFriend(turnOpponentNames.getString(i));
                        gameItem.opponentName = turnOpponentNames.getString(i);
                        gameItem.elapsed = formatElapsed(elapsedMillis);
                        gameItem.myTurn = false;
                        gameItem.pokeReady = false;
                        gameItem.pokeExpired = false;
                        gameItem.category1 = turnCategory1.getString(i);
                        gameItem.category2 = turnCategory2.getString(i);
                        gameItem.opponentAcc = turnOpponentAccs.getInt(i);
                        gameItem.opponentHair = turnOpponentHairs.getInt(i);
                        gameItem.opponentEye = turnOpponentEyes.getInt(i);
                        gameItem.opponentMouth = turnOpponentMouths.getInt(i);
                        gameItem.opponentHairColor = turnOpponentHairColors.getInt(i);
                        gameItem.opponentSkin = turnOpponentSkins.getInt(i);
                        gameItem.correctAnswer1 = turnCorrectAnswer1.getInt(i);
                        gameItem.correctAnswer2 = turnCorrectAnswer2.getInt(i);
                        gameItem.firstPlayer = turnFirstPlayers.getString(i);
                        gameItem.secondPlayer = turnSecondPlayers.getString(i);
                        gameItem.opponentRanking = turnOpponentRankings.getInt(i);
                        gameItem.playerPoints = turnPlayerPoints.getInt(i);
                        gameItem.opponentPoints = turnOpponentPoints.getInt(i);
                        gameItem.statusCode = turnStates.getInt(i);
                        gameItem.gameId = turnGameIds.getInt(i);
                        gameItem.game1 = turnGame1.getInt(i);
                        gameItem.game2 = turnGame2.getInt(i);
                        gameItem.active = true;
                        gameItem.notOpponent = false;
                        // A status of 9 is the only value that marks the row as myTurn. Any other
                        // value leaves the false set above.
                        if (turnStates.getInt(i) == 9) {
                            gameItem.myTurn = true;
                        }
                        // Only a poke status of 9 sets poked. Other values leave poked as it was
                        // when the item was constructed.
                        if (turnPokeStatuses.getInt(i) == 9) {
                            gameItem.poked = true;
                        }

                        yourTurn.items.add(gameItem);
                    } catch (IllegalArgumentException e) {
                        // A malformed timestamp or JSON entry skips just this game, and the loop
                        // goes on with the next index.
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Unlike the other two lists, this listener is given the section, its adapter and the
            // list view directly.
            listView1.setOnItemClickListener(new ChallengeItemClickListener(this, yourTurn, myvTurngroupPage, listView1));
            if (gameIds.length() != 0) {
                for (int i = 0; i < gameIds.length(); i++) {
                    // Both poke flags start false before the try, so the checks below only have to
                    // switch one of them on.
                    ChallengeItem gameItem = new ChallengeItem();
                    gameItem.pokeReady = false;
                    gameItem.pokeExpired = false;
                    try {
                        // notFriend is computed first, and the poke branches may override it to
                        // false.
                        gameItem.notFriend = isNotFriend(opponentNames.getString(i));
                        // The poke timestamp is parsed before the game timestamp. A malformed
                        // value in either one skips the whole row.
                        Timestamp elapsedMillis = Timestamp.valueOf(pokeTimestamps.getString(i));
                        Timestamp elapsedMillis2 = Timestamp.valueOf(timestamps.getString(i));
                        // Poke flags change only when the last move is at least a day old.
                        // Example: a move 30 h ago with status 0 gives pokeReady. Status 1 with a
                        // poke 25 h ago gives pokeExpired. Status 1 with a poke 3 h ago leaves
                        // both false. Under a day, or with any other status, both flags stay
                        // false.
                        if (System.currentTimeMillis() - elapsedMillis2.getTime() >= dayMillis) {
                            if (pokeStatuses.getInt(i) == 1) {
                                if (System.currentTimeMillis() - elapsedMillis.getTime() >= dayMillis) {
                                    gameItem.pokeReady = false;
                                    gameItem.notFriend = false;
                                    gameItem.pokeExpired = true;
                                }
                            } else if (pokeStatuses.getInt(i) == 0) {
                                gameItem.pokeReady = true;
                                gameItem.notFriend = false;
                                gameItem.pokeExpired = false;
                            }
                        }
                        gameItem.result = "";
                        gameItem.opponentName = opponentNames.getString(i);
                        // The same game timestamp is parsed again here to produce the elapsed
                        // text.
                        gameItem.elapsed = formatElapsed(Timestamp.valueOf(timestamps.getString(i)));
                        gameItem.myTurn = false;
                        gameItem.poked = false;
                        gameItem.category1 = category1.getString(i);
                        gameItem.category2 = category2.getString(i);
                        gameItem.opponentAcc = opponentAccs.getInt(i);
                        gameItem.opponentMouth = opponentMouths.getInt(i);
                        gameItem.opponentHair = opponentHairs.getInt(i);
                        gameItem.opponentEye = opponentEyes.getInt(i);
                        gameItem.opponentHairColor = opponentHairColors.getInt(i);
                        gameItem.opponentSkin = opponentSkins.getInt(i);
                        gameItem.correctAnswer1 = correctAnswer1.getInt(i);
                        gameItem.correctAnswer2 = correctAnswer2.getInt(i);
                        gameItem.firstPlayer = firstPlayers.getString(i);
                        gameItem.secondPlayer = secondPlayers.getString(i);
                        gameItem.opponentRanking = opponentRankings.getInt(i);
                        gameItem.playerPoints = playerPoints.getInt(i);
                        gameItem.opponentPoints = opponentPoints.getInt(i);
                        gameItem.statusCode = states.getInt(i);
                        gameItem.gameId = gameIds.getInt(i);
                        gameItem.game1 = game1.getInt(i);
                        gameItem.game2 = game2.getInt(i);
                        gameItem.active = false;
                        gameItem.notOpponent = false;
                        opponentTurn.items.add(gameItem);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            listView2.setOnItemClickListener(new PreviewGroup1ItemClickListener(this));

            if (endedGameIds.length() != 0) {
                for (int i = 0; i < endedGameIds.length(); i++) {
                    try {
                        ChallengeItem gameItem = new ChallengeItem();
                        // The result is judged from the player's side. Opponent 4 and player 6
                        // give "Sieg", 5 and 5 give "Unentschieden", and every other case, where
                        // the opponent is ahead, gives "Niederlage".
                        if (endedOpponentPoints.getInt(i) < endedPlayerPoints.getInt(i)) {
                            gameItem.result = "Sieg";
                        } else
                        if (endedOpponentPoints.getInt(i) == endedPlayerPoints.getInt(i)) {
                            gameItem.result = "Unentschieden";
                        } else {
                            gameItem.result = "Niederlage";
                        }
                        // Ended rows always get notFriend = false and pokeReady = false.
                        // pokeExpired and poked are not set in this loop.
                        gameItem.notFriend = false;
                        gameItem.opponentName = endedOpponentNames.getString(i);
                        gameItem.elapsed = formatElapsed(Timestamp.valueOf(endedTimestamps.getString(i)));
                        gameItem.myTurn = false;
                        gameItem.pokeReady = false;
                        gameItem.category1 = endedCategory1.getString(i);
                        gameItem.category2 = endedCategory2.getString(i);
                        gameItem.opponentAcc = endedOpponentAccs.getInt(i);
                        gameItem.opponentHair = endedOpponentHairs.getInt(i);
                        gameItem.opponentEye = endedOpponentEyes.getInt(i);
                        gameItem.opponentMouth = endedOpponentMouths.getInt(i);
                        gameItem.opponentHairColor = endedOpponentHairColors.getInt(i);
                        gameItem.opponentSkin = endedOpponentSkins.getInt(i);
                        gameItem.correctAnswer1 = endedCorrectAnswer1.getInt(i);
                        gameItem.correctAnswer2 = endedCorrectAnswer2.getInt(i);
                        gameItem.firstPlayer = endedFirstPlayers.getString(i);
                        gameItem.secondPlayer = endedSecondPlayers.getString(i);
                        gameItem.opponentRanking = endedOpponentRankings.getInt(i);
                        gameItem.playerPoints = endedPlayerPoints.getInt(i);
                        gameItem.opponentPoints = endedOpponentPoints.getInt(i);
                        gameItem.statusCode = endedStates.getInt(i);
                        gameItem.gameId = endedGameIds.getInt(i);
                        gameItem.game1 = endedGame1.getInt(i);
                        gameItem.game2 = endedGame2.getInt(i);
                        gameItem.active = false;
                        // Computed after opponentName is set, because isNotOpponent needs that
                        // name. It is true when no running game with this opponent is in the list
                        // that loadGames rebuilt.
                        gameItem.notOpponent = isNotOpponent(gameItem.opponentName);
                        endedGames.items.add(gameItem);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            listView3.setOnItemClickListener(new PreviewGroup2ItemClickListener(this));

            // Heights are fixed only after all three loops have run and their listeners are
            // attached.
            measureListHeight(listView1);
            measureListHeight(listView2);
            measureListHeight(listView3);

            // One pass per points1 entry. Index i also reads the ended arrays, so points1 must
            // line up with them. An index beyond an ended array makes getString throw, and that
            // index is skipped.
            for (int i = 0; i < points1.length(); i++) {
                try {

                    // Only games the player started, as first player, whose change is not -100
                    // produce a popup. The opponent named in the text is then the second player.
                    if (endedFirstPlayers.getString(i).equals(MainActivity.playerProfile.name) && points1.getInt(i) != -100) {
                        String text = "";
                        String sign = "";
                        int image = 0;
                        // A positive change gets a "+" prefix, zero prints as "0" and a negative
                        // value carries its own minus. Example: 12 becomes "+12" and -7 stays
                        // "-7".
                        if (points1.getInt(i) > 0) {
                            sign = "+";
                        }
                        // Same points comparison as the ended list. The three branches cover every
                        // pair of integers, so image and text are always assigned.
                        if (endedOpponentPoints.getInt(i) < endedPlayerPoints.getInt(i)) {
                            text = "Du hast das Spiel gegen " + endedSecondPlayers.getString(i) + " gewonnen! \nRanking: " + sign + Integer.toString(points1.getInt(i));
                            image = R.drawable.sieg;

                        } else if (endedOpponentPoints.getInt(i) == endedPlayerPoints.getInt(i)) {
                            text = "Du hast Unentscheiden gegen " + endedSecondPlayers.getString(i) + " gespielt! \nRanking: " + sign + Integer.toString(points1.getInt(i));
                            image = R.drawable.unentschieden;
                        } else if (endedOpponentPoints.getInt(i) > endedPlayerPoints.getInt(i)) {
                            text = "Du hast das Spiel gegen " + endedSecondPlayers.getString(i) + " verloren! \nRanking: " + sign + Integer.toString(points1.getInt(i));
                            image = R.drawable.niederlage;

                        }
                        // Each qualifying game opens its own dialog, so several can stack on
                        // screen. Unlike the trophy popups, these are not made non-cancelable.
                        final Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_3_buttons);
                        SpecialText title = (SpecialText) dialog.findViewById(R.id.title);
                        SpecialText textm = (SpecialText) dialog.findViewById(R.id.text);
                        ImageView img = ((ImageView) dialog.findViewById(R.id.image));
                        img.setImageResource(image);
                        title.setText(R.string.Spiel_beendet);
                        textm.setText(text);
                        MenuButton dialogButton2 = (MenuButton) dialog.findViewById(R.id.rematchButton);
                        dialogButton2.setText("Erneut\r\nSpielen");
                        // The rematch button carries the opponent's name in its tag.
                        dialogButton2.setTag(endedSecondPlayers.getString(i));
                        dialogButton2.setOnClickListener(new RematchClickListener(this));
                        MenuButton dialogButton3 = (MenuButton) dialog.findViewById(R.id.positivButton);
                        dialogButton3.setText("Spiel\r\nansehen");
                        // The view button carries the ended-game index i in its tag, as a boxed
                        // Integer.
                        dialogButton3.setTag(i);
                        dialogButton3.setOnClickListener(new PreviewPositionClickListener(this));
                        MenuButton dialogButton = (MenuButton) dialog.findViewById(R.id.negativButton);
                        dialogButton.setText("Ok");
                        dialogButton.setOnClickListener(new DismissDialogClickListener(this, dialog));

                        dialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Mirrors the loop above for games where the player was second. The opponent is then
            // the first player, and the buttons use the listener classes ending in 2.
            for (int i = 0; i < points2.length(); i++) {
                try {

                    // The check is the same as above, applied to the second player and points2.
                    if (endedSecondPlayers.getString(i).equals(MainActivity.playerProfile.name) && points2.getInt(i) != -100) {

                        String text = "";
                        String sign = "";
                        int image = 0;
                        if (points2.getInt(i) > 0) {
                            sign = "+";
                        }
                        // Same comparison of ended points as in the first loop, so a game appears
                        // with the same outcome in both places.
                        if (endedOpponentPoints.getInt(i) < endedPlayerPoints.getInt(i)) {
                            text = "Du hast das Spiel gegen " + endedFirstPlayers.getString(i) + " gewonnen! \nRanking: " + sign + Integer.toString(points2.getInt(i));
                            image = R.drawable.sieg;

                        } else if (endedOpponentPoints.getInt(i) == endedPlayerPoints.getInt(i)) {
                            text = "Du hast Unentscheiden gegen " + endedFirstPlayers.getString(i) + " gespielt! \nRanking: " + sign + Integer.toString(points2.getInt(i));
                            image = R.drawable.unentschieden;
                        } else if (endedOpponentPoints.getInt(i) > endedPlayerPoints.getInt(i)) {
                            text = "Du hast das Spiel gegen " + endedFirstPlayers.getString(i) + " verloren! \nRanking: " + sign + Integer.toString(points2.getInt(i));
                            image = R.drawable.niederlage;
                        }
                        final Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_3_buttons);

                        SpecialText title = (SpecialText) dialog.findViewById(R.id.title);
                        SpecialText textm = (SpecialText) dialog.findViewById(R.id.text);
                        ImageView img = ((ImageView) dialog.findViewById(R.id.image));
                        img.setImageResource(image);
                        title.setText("Spiel beendet");
                        textm.setText(text);
                        // The first player's name is the opponent here, and it goes into the
                        // rematch button's tag.
                        String name = endedFirstPlayers.getString(i);
                        MenuButton dialogButton2 = (MenuButton) dialog.findViewById(R.id.rematchButton);
                        dialogButton2.setTag(name);
                        dialogButton2.setText("Erneut\r\nSpielen");
                        dialogButton2.setOnClickListener(new RematchClickListener2(this));
                        MenuButton dialogButton3 = (MenuButton) dialog.findViewById(R.id.positivButton);
                        dialogButton3.setText("Spiel\r\nansehen");
                        dialogButton3.setTag(i);
                        dialogButton3.setOnClickListener(new PreviewPositionClickListener2(this));
                        MenuButton dialogButton = (MenuButton) dialog.findViewById(R.id.negativButton);
                        dialogButton.setText("Ok");
                        dialogButton.setOnClickListener(new DismissDialogClickListener2(this, dialog));
                        dialog.show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Preferences are opened only now, after the lists and popups, and kept in the fields
            // so that showTrophies can reuse this editor.
            prefs = context.getSharedPreferences("Login Credentials", Context.MODE_PRIVATE);
            editor = prefs.edit();
            // The own avatar parts and ranking from the server are mirrored into preferences. The
            // keys match the server keys, except that ranking is stored as "Ranking".
            editor.putInt("eigeneAcc", MainActivity.playerProfile.accessoryIndex);
            editor.putInt("eigeneHaare", MainActivity.playerProfile.hairIndex);
            editor.putInt("eigeneAugen", MainActivity.playerProfile.eyesIndex);
            editor.putInt("eigeneMund", MainActivity.playerProfile.mouthIndex);
            editor.putInt("eigeneHautfarbe", MainActivity.playerProfile.skinColor);
            editor.putInt("eigeneHaarfarbe", MainActivity.playerProfile.hairColor);
            editor.putInt("Ranking", MainActivity.playerProfile.ranking);

            // These values are committed now. showTrophies keeps using the same editor and applies
            // its own staged changes separately.
            editor.apply();
            // Called last, so its trophy, news or help dialog opens after any result popups.
            showTrophies();


        } else {
            // Any failure in loadGames ends here. The lists keep their previous adapters and
            // contents.
            new ConnectionErrorDialog(context).show();
        }
    }

    /**
     * Runs on the background thread and returns what loadGames returns.
     */
    @Override
    protected Boolean doInBackground(String... params) {
        return loadGames(params);
    }

    /**
     * Runs on the UI thread. AsyncTask makes fields written in doInBackground visible here.
     */
    @Override
    protected void onPostExecute(Boolean result) {
        showResults(result);
    }

    /**
     * Runs on the UI thread before doInBackground starts.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);

        progressDialog.setMessage("Lade Spiele");
        progressDialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside touch can close the spinner, so it stays up until
        // showResults dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        // Draws the indeterminate spinner with the app's own spinner drawable in place of the
        // default one.
        progressDialog.setIndeterminateDrawable((context.getResources().getDrawable(R.drawable.spinner)));

        progressDialog.show();
    }
}
