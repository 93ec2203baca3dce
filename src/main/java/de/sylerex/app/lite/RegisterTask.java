/*
 * Registers a new account by posting the chosen name and password, then on the UI thread either
 * logs the player in or warns that the name is taken. onPreExecute shows a non-cancelable spinner,
 * registerAccount runs on a worker thread, and onPostExecute delegates to showResult. The threads
 * share the outcome through the exception and serverResult fields; the returned Boolean is always
 * true. Any failure in the request or parsing shows a ConnectionErrorDialog.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.Window;

import java.util.ArrayList;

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
import org.json.JSONObject;

/**
 * Eine Tasklet, die beim Register aufgerufen wird
 */
@SuppressWarnings("deprecation")
class RegisterTask extends AsyncTask<String, Void, Boolean> {

    private ProgressDialog progressDialog;
    /**
     * Null means the POST and the JSON parse both succeeded; otherwise it holds the exception
     * thrown and serverResult stays unset.
     */
    private Exception exception = null;
    /**
     * The checkresult value from the response, which showResult compares against registiert and
     * existiert.
     */
    private String serverResult;
    private final String playerName;
    private final String password;
    private final Context context;

    public RegisterTask(final String pPlayerName, final String pPassword, final Context pContext) {
        this.playerName = pPlayerName;
        this.password = pPassword;
        this.context = pContext;
    }

    @Override
    protected Boolean doInBackground(final String... params) {
        return this.registerAccount(params);
    }

    protected Boolean registerAccount(final String... params) {
        try {

            ArrayList<NameValuePair> dataToSend = new ArrayList<>();
            // The server receives the new account under the fields Checkname and Checkpassword.
            dataToSend.add(new BasicNameValuePair("Checkname", this.playerName));
            dataToSend.add(new BasicNameValuePair("Checkpassword", this.password));

            HttpParams httpRequestParams = new BasicHttpParams();
            // Connect and socket timeouts share MainActivity.refreshInterval in milliseconds; a
            // slow server ends in a timeout exception and so in the connection error dialog.
            HttpConnectionParams.setConnectionTimeout(httpRequestParams, MainActivity.refreshInterval);
            HttpConnectionParams.setSoTimeout(httpRequestParams, MainActivity.refreshInterval);

            HttpClient client = new DefaultHttpClient(httpRequestParams);
            HttpPost post = new HttpPost(MainActivity.serverUrl("https://www.quiz-server.example/api/register.php"));
            post.setEntity(new UrlEncodedFormEntity(dataToSend));
            HttpResponse serverResponse = client.execute(post);
            String rawServerResponse = EntityUtils.toString(serverResponse.getEntity());
            JSONObject jsonObj = new JSONObject(rawServerResponse);
            // A body that is not JSON or lacks checkresult throws here and is recorded the same
            // way as a network failure.
            this.serverResult = jsonObj.getString("checkresult");
        } catch (Exception ex) {
            this.exception = ex;
        }
        // Always true; success and failure are told apart through the exception field.
        return true;
    }

    protected void showResult(final Boolean result) {
        super.onPostExecute(result);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (this.exception == null) {
            // A response matching neither registiert nor existiert leaves the screen unchanged
            // once the spinner is gone.
            if (this.serverResult.equals("registiert")) {
                // Anmeldedaten speichern
                SharedPreferences keys = context.getSharedPreferences("Login Credentials", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = keys.edit();
                // The Password key is the same one ChangePasswordTask later overwrites.
                edit.putString("Spielername", this.playerName);
                edit.putString("Password", this.password);
                edit.apply();

                // MainActivity in neuem Task starten
                Intent myIntent = new Intent(context, MainActivity.class);
                // CLEAR_TASK works only together with NEW_TASK; combined they drop the current
                // back stack, so MainActivity becomes the task's root and back does not return to
                // registration.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(myIntent);
            } else if (this.serverResult.equals("existiert")) {
                final Dialog dialog = new Dialog(this.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_1_button);
                SpecialText titleView = dialog.findViewById(R.id.title);
                SpecialText textView = dialog.findViewById(R.id.text);
                titleView.setText("Achtung");
                textView.setText("Dieser Name existiert bereits");
                MenuButton positiveButton = dialog.findViewById(R.id.positivButton);
                // The listener only closes the dialog, so the player can enter another name.
                positiveButton.setOnClickListener(new RegisterDismissListener(this,dialog));
                dialog.show();
            }

        } else {
            new ConnectionErrorDialog(this.context).show();
        }
    }

    @Override
    protected void onPostExecute(final Boolean result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Registriere...");
        progressDialog.setCanceledOnTouchOutside(false);
        // Not cancelable, so the spinner blocks input until showResult dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.spinner));
        progressDialog.show();
    }
}
