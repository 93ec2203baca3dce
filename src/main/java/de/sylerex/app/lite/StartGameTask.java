/*
 * Starts one round of an existing challenge on the server, then opens the multiplayer game screen
 * for it. The constructor looks up the ChallengeItem in MainActivity.avatarCache by group and
 * position. onPreExecute, on the UI thread, shows a blocking spinner, marks the item's status and
 * picks the round's game id and category. sendStartGame posts those two values, and openGame
 * either reports a connection error or starts GameActivityMultiplayer with group, position and
 * round.
 */
package de.sylerex.app.lite;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

class StartGameTask extends AsyncTask {
    int position;
    String category;
    int gameId;
    ChallengeItem challenge;
    int round;
    int group;
    private ProgressDialog progressDialog;
    private final Context context;

    StartGameTask(int groupPosition, int index, int roundNumber, Context c) {
        group = groupPosition;
        position = index;
        round = roundNumber;
        context = c;
        // The lookup happens at construction, so group and position must already point at a
        // ChallengeItem in the cache.
        challenge = (ChallengeItem) ((NamedItemList) MainActivity.avatarCache.get(group)).items
                .get(position);
    }

    protected Boolean sendStartGame(String... paths) {
        try {
            ArrayList responseParameters = new ArrayList();
            responseParameters.add(new BasicNameValuePair("game_id",
                    Integer.toString(gameId)));
            responseParameters
                    .add(new BasicNameValuePair("kategorie", category));
            BasicHttpParams p = new BasicHttpParams();
            HttpConnectionParams
                    .setConnectionTimeout(p, MainActivity.refreshInterval);
            HttpConnectionParams
                    .setSoTimeout(p, MainActivity.refreshInterval);
            HttpClient httpclient = new DefaultHttpClient(p);
            HttpPost httppost = new HttpPost(MainActivity.serverUrl("http://quiz-server.example/api/" + "postnewgame.php"));
            httppost.setEntity(new UrlEncodedFormEntity(responseParameters));
            // Only an exception makes the result false; a response with any HTTP status counts as
            // success and is not read.
            httpclient.execute(httppost);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    protected void openGame(Boolean result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // On failure the spinner is already closed and the game screen is not opened.
        if (!result) {
            new ConnectionErrorDialog(context).show();
            return;
        }
        Intent i = new Intent(context, GameActivityMultiplayer.class);
        i.putExtra("group", group);
        i.putExtra("position", position);
        i.putExtra("round", round);
        context.startActivity(i);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return sendStartGame((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        openGame((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Erstelle Spiel");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(context
                .getResources().getDrawable(R.drawable.spinner));
        progressDialog.show();

        // The status becomes round plus 8 (9 for round 1, 10 for round 2) before the request, and
        // it is not restored if the request fails.
        challenge.statusCode = round + 8;
        gameId = challenge.game1;
        category = challenge.category1;
        // Any round other than 2 uses game1 and category1. These fields must be set here, because
        // doInBackground reads them afterwards.
        if (round == 2) {
            gameId = challenge.game2;
            category = challenge.category2;
        }
    }
}
