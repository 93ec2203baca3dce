/*
 * Records one answered question of a challenge and posts the move to the server on a background
 * thread. postMove first picks the game id and category for the reporting side (mode 1 or 2) from
 * the shared ChallengeItem. It then adds this turn's result to that side's answer counter and
 * sends everything with the turn data as a form-encoded POST. onPostExecute runs on the UI thread
 * and shows a long toast when anything threw.
 */
package de.sylerex.app.lite;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

class ReportResultTask extends AsyncTask<String, String, Boolean> {
    /**
     * Shared with the caller; postMove changes its answer counters in place, on the worker thread.
     */
    ChallengeItem game;
    /**
     * gameId and category are filled in by postMove from the side chosen by mode.
     */
    int gameId;
    String category;
    int mode;// 1 = first player, 2 = second player
    private final int numberSorted;
    private final boolean correct;
    private final int turnNumber;
    private final int turn;
    private final Context context;

    public ReportResultTask(Context context, boolean correct, int numberSorted, int turn, int turnNumber,ChallengeItem game, int mode) {
        this.context = context;
        this.mode = mode;
        this.numberSorted = numberSorted;
        this.correct = correct;
        this.game = game;
        this.turn = turn;
        this.turnNumber = turnNumber;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return postMove(params);
    }

    protected Boolean postMove(String... params) {
        try {
            // With a mode other than 1 or 2, no counter changes and gameId and category keep
            // whatever they held before.
            if (mode == 1) {
                gameId = game.game1;
                category = game.category1;
                if (correct) {
                    // A correct answer adds 3^turn and a wrong one adds twice that, so each turn
                    // reported once fills its own base-3 digit (1 correct, 2 wrong). For example,
                    // turn 0 correct then turn 2 wrong gives 1 + 18 = 19.
                    game.correctAnswer1 += Math.round(Math.pow(3.0, turn));
                } else {
                    game.correctAnswer1 += Math.round(Math.pow(3.0, turn)) * 2L;
                }
            } else if (mode == 2) {
                gameId = game.game2;
                category = game.category2;
                if (correct) {
                    game.correctAnswer2 += Math.round(Math.pow(3.0, turn));
                } else {
                    game.correctAnswer2 += Math.round(Math.pow(3.0, turn)) * 2L;
                }
            }
            // The counter has already changed at this point, so it stays changed even if the
            // request below fails.
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("game_id", Integer.toString(gameId)));
            nameValuePairs.add(new BasicNameValuePair("number_sorted", Integer.toString(numberSorted)));
            nameValuePairs.add(new BasicNameValuePair("status", Integer.toString(game.statusCode)));
            nameValuePairs.add(new BasicNameValuePair("zug", Integer.toString(turn)));
            nameValuePairs.add(new BasicNameValuePair("numberZug", Integer.toString(turnNumber)));
            // Both sides' counters are sent, not only the one updated above.
            nameValuePairs.add(new BasicNameValuePair("richtigeAntwort1",Integer.toString(game.correctAnswer1)));
            nameValuePairs.add(new BasicNameValuePair("richtigeAntwort2",Integer.toString(game.correctAnswer2)));
            nameValuePairs.add(new BasicNameValuePair("kategorie",category));
            if (correct) {
                nameValuePairs.add(new BasicNameValuePair("correctness", "richtig"));
            } else {
                nameValuePairs.add(new BasicNameValuePair("correctness", "falsch"));
            }

            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, MainActivity.refreshInterval);
            HttpConnectionParams.setSoTimeout(httpParameters, MainActivity.refreshInterval);
            HttpClient httpClient = new DefaultHttpClient(httpParameters);
            HttpPost httppost = new HttpPost(MainActivity.serverUrl("http://www.quiz-backend.example/game/postMove.php"));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            httpClient.execute(httppost);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (!result) {
            Toast.makeText(context, "Keine Internetverbindung!", Toast.LENGTH_LONG).show();
        }
    }

}
