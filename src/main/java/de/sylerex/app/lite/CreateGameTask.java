/*
 * Asks the server to create a game between the local player and a named opponent, then either
 * opens the new game's preview or reports why it could not. onPreExecute shows a spinner that
 * cannot be cancelled, sendGameRequest runs off the UI thread, and showResult closes the spinner
 * and picks one of three outcomes. The background step and showResult communicate through the
 * canPlay and position fields. The background step also appends the new ChallengeItem to group 0
 * of MainActivity.avatarCache, which is where PreviewActivity is then pointed.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Window;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class CreateGameTask extends AsyncTask {
    /**
     * Index of the new item within group 0 of MainActivity.avatarCache, set only when the whole
     * response parses, and handed to PreviewActivity.
     */
    int position;
    String opponentName;
    private ProgressDialog progressDialog;
    private final Context context;
    /**
     * Starts true so that a request that throws before the server's answer is read counts as a
     * connection error, not a refusal.
     */
    private Boolean canPlay = true;

    CreateGameTask(Context c, String opponentName) {
        context = c;
        this.opponentName = opponentName;
    }

    /**
     * Returns true when the game was created or the server refused, and false only when an
     * exception occurs while canPlay is still true. For example, a missing field after darfSpielen
     * came back true gives false.
     */
    protected Boolean sendGameRequest(String... paths) {
        try {
            ArrayList responseParameters = new ArrayList();
            responseParameters.add(new BasicNameValuePair("spielername", MainActivity.playerProfile.name));
            responseParameters.add(new BasicNameValuePair("gegnername", opponentName));
            BasicHttpParams p = new BasicHttpParams();
            // Both timeouts use MainActivity.refreshInterval, which HttpConnectionParams treats as
            // milliseconds.
            HttpConnectionParams
                    .setConnectionTimeout(p, MainActivity.refreshInterval);
            HttpConnectionParams
                    .setSoTimeout(p, MainActivity.refreshInterval);
            HttpClient httpclient = new DefaultHttpClient(p);
            HttpPost httppost = new HttpPost(MainActivity.serverUrl("http://quiz-server.example/api/" + "postnewcompletegame.php"));
            httppost.setEntity(new UrlEncodedFormEntity(responseParameters));
            org.apache.http.HttpResponse response = httpclient.execute(httppost);
            String textresult = EntityUtils.toString(response.getEntity());
            JSONObject json = new JSONObject(textresult);
            // Read before any game field, so a refusal has already set canPlay false by the time a
            // later getInt or getString throws.
            canPlay = json.getBoolean("darfSpielen");
            ChallengeItem newItem = new ChallengeItem();
            newItem.gameId = json.getInt("game_id");
            newItem.opponentName = json.getString("gegnername");
            newItem.playerPoints = json.getInt("spielerpunkte");

            newItem.opponentPoints = json.getInt("gegnerpunkte");

            newItem.active = true;
            newItem.game1 = json.getInt("spiel1");
            newItem.game2 = json.getInt("spiel2");
            newItem.statusCode = json.getInt("status");
            // Categories and answer counts are not read from the response; they start as the
            // placeholder text and zero.
            newItem.category1 = "Wird noch bestimmt";
            newItem.category2 = "Wird noch bestimmt";
            newItem.correctAnswer1 = 0;
            newItem.correctAnswer2 = 0;
            newItem.firstPlayer = MainActivity.playerProfile.name;
            // secondPlayer comes from the response's gegnername, not from the opponentName that
            // was sent.
            newItem.secondPlayer = json
                    .getString("gegnername");
            newItem.opponentRanking = json
                    .getInt("gegnerRanking");
            newItem.opponentHair = json
                    .getInt("gegnerHaare");
            newItem.opponentMouth = json
                    .getInt("gegnerMund");
            newItem.opponentEye = json
                    .getInt("gegnerAugen");
            newItem.opponentHairColor = json
                    .getInt("gegnerHaarfarbe");
            newItem.opponentSkin = json
                    .getInt("gegnerHautfarbe");

            ((NamedItemList) MainActivity.avatarCache.get(0)).items.add(newItem);
            // The item is added before the index is looked up, so position names its slot in the
            // list PreviewActivity will read.
            position = ((NamedItemList) MainActivity.avatarCache.get(0)).items
                    .indexOf(newItem);
        } catch (Exception e) {
            // A refusal has no game fields and ends here with canPlay false; a failed request ends
            // here with canPlay still true.
            return !canPlay;
        }
        return true;
    }

    /**
     * Trace: a network failure gives result false and a ConnectionErrorDialog. darfSpielen true
     * with a full response opens PreviewActivity at group 0 and position. darfSpielen false gives
     * the one-button warning dialog, however the request ended.
     */
    protected void showResult(Boolean result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (!result) {
            new ConnectionErrorDialog(context).show();
        } else if (canPlay) {
            Intent i = new Intent(context, PreviewActivity.class);
            i.putExtra("group", 0);
            i.putExtra("position", position);
            context.startActivity(i);
        } else {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_1_button);
            SpecialText title = (SpecialText) dialog.findViewById(R.id.title);
            SpecialText text = (SpecialText) dialog.findViewById(R.id.text);
            title.setText("Vorsicht");
            text.setText("Du spielst bereits gegen diesen Spieler!");
            MenuButton bt = (MenuButton) dialog
                    .findViewById(R.id.positivButton);
            bt.setOnClickListener(new AlreadyPlayingDismissListener(this, dialog));
            dialog.show();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return sendGameRequest((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Built on the UI thread before doInBackground runs, so the spinner stays up for the whole
        // request and cannot be dismissed by touch or back.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Erstelle Spiel");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(context
                .getResources().getDrawable(R.drawable.spinner));
        progressDialog.show();

    }
}
