/*
 * Posts the category to the single-player endpoint in the background and parses the reply as JSON.
 * On the UI thread it fills the text cells, stores frage_id in GameActivitySingleplayer.difficulty
 * along with the record, and records each cell's home position. It then sets the record label and
 * the category background, hides the loading view and starts the timer from zero. Any failure of
 * the request or of parsing shows ConnectionErrorDialog and stops there.
 */
package de.sylerex.app.lite;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;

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
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Loads a training question of a category with its record and fills the single-player cells:
 * 0 to 8 the answers, 9 the question, 10 and 11 the bottom and top labels, 13 to 21 the solutions.
 */
class QuestionLoader extends AsyncTask<Void, Void, JSONObject> {

    // Record time of the loaded question in ms, or "null" when it has none.
    static String recordTime = "null";

    // Backgrounds in the order of PickCategoryMultiplayer.CATEGORIES.
    private static final int[] BACKGROUNDS = {R.drawable.geographie_hintergrund, R.drawable.musik_hintergrund,
            R.drawable.natur_hintergrund, R.drawable.wissenschaft_hintergrund, R.drawable.geschichte_hintergrund,
            R.drawable.film_hintergrund, R.drawable.kultur_hintergrund, R.drawable.allerlei_hintergrund,
            R.drawable.sport_hintergrund};

    /**
     * Must match a CATEGORIES entry exactly for a background to be set; other values keep the
     * current one.
     */
    private final String category;
    /**
     * A raw list whose items are TextViewState; cell casts each one.
     */
    private final ArrayList tiles;
    private final ViewGroup root;
    private final GameActivitySingleplayer activity;
    private final Chronometer timer;
    private final View loadingView;

    QuestionLoader(String category, ArrayList tiles, ViewGroup root, GameActivitySingleplayer activity,
                   Chronometer timer, View loadingView) {
        this.category = category;
        this.tiles = tiles;
        this.root = root;
        this.activity = activity;
        this.timer = timer;
        this.loadingView = loadingView;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        try {
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("kategorie", category));
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, MainActivity.refreshInterval);
            HttpConnectionParams.setSoTimeout(httpParams, MainActivity.refreshInterval);
            HttpClient httpclient = new DefaultHttpClient(httpParams);
            HttpPost httppost = new HttpPost(MainActivity.serverUrl("http://www.quiz-server.example/game/DatenEinzelspieler.php"));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            return new JSONObject(EntityUtils.toString(httpclient.execute(httppost).getEntity()));
        } catch (Exception e) {
            // A null result makes question.getInt throw inside onPostExecute's try, so network and
            // parse failures end in the same dialog.
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject question) {
        try {
            // The question id goes into a static field of GameActivitySingleplayer.
            GameActivitySingleplayer.difficulty = question.getInt("frage_id");
            recordTime = question.getString("rekord");
            cell(9).textView.setText(question.getString("frage"));
            cell(10).textView.setText(question.getString("attUnten"));
            cell(11).textView.setText(question.getString("attOben"));
            // Keys are numbered from 1: for i = 0 the cell gets antwort_1 and sort1, and cell 13
            // gets solve1.
            for (int i = 0; i < 9; i++) {
                cell(i).textView.setText(question.getString("antwort_" + (i + 1)));
                cell(i).sortOrder = question.getInt("sort" + (i + 1));
                cell(13 + i).textView.setText(question.getString("solve" + (i + 1)));
            }
        } catch (Exception e) {
            new ConnectionErrorDialog(activity).show();
            // Returning leaves the loading view visible and the timer stopped.
            return;
        }
        // Cell 0 is the answer already placed in the column.
        cell(0).placed = true;
        // Home positions that the drag handler moves the cells back to.
        for (int i = 0; i < 12; i++) {
            // Scroll start and end begin equal to the home point.
            cell(i).scrollStart = cell(i).homeX = (int) cell(i).textView.getX();
            cell(i).scrollEnd = cell(i).homeY = (int) cell(i).textView.getY();
        }
        // The record is in milliseconds: 12345 shows as Rekord: 12.345 s.
        GameActivitySingleplayer.recordText.setText(recordTime.equals("null") ? "Kein Rekord"
                : "Rekord: " + Integer.parseInt(recordTime) / 1000.0 + " s");
        // indexOf gives -1 for an unknown category, which this check skips.
        int index = Arrays.asList(PickCategoryMultiplayer.CATEGORIES).indexOf(category);
        if (index >= 0) {
            root.setBackgroundResource(BACKGROUNDS[index]);
        }
        loadingView.setVisibility(View.GONE);
        // Setting the base to now makes the chronometer count from 0 when the question appears.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
    }

    /**
     * Casts the entry at index; a wrong type or an out-of-range index throws.
     */
    private TextViewState cell(int index) {
        return (TextViewState) tiles.get(index);
    }
}
