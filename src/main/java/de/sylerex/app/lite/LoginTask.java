/*
 * Sends a name and password to the login endpoint off the UI thread and reacts on the UI thread.
 * onPreExecute shows a blocking spinner, doInBackground posts the form and keeps either the
 * server's checkresult or the exception, and onPostExecute dismisses the spinner and picks one of
 * three outcomes. A failure shows ConnectionErrorDialog, the result "correct" saves the
 * credentials and starts MainActivity in a fresh task, and any other result shows a one-button
 * wrong-credentials dialog.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;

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

import java.util.ArrayList;

/**
 * Eine Tasklet, die beim Login aufgerufen wird
 */
@SuppressWarnings("deprecation")
class LoginTask extends AsyncTask<String, Void, Boolean> {

    private ProgressDialog progressDialog;
    /**
     * Set only by doInBackground; when it is non-null, onPostExecute shows the connection error
     * and never reads serverResult.
     */
    private Exception exception = null;
    /**
     * Value of the response's checkresult field; only the exact string "correct" counts as a
     * successful login.
     */
    private String serverResult;
    private final String playerName;
    private final String password;
    private final Context context;

    LoginTask(final String pPlayerName, final String pPassword, final Context pContext) {
        this.playerName = pPlayerName;
        this.password = pPassword;
        this.context = pContext;
    }

    @Override
    protected Boolean doInBackground(final String... params) {
        try {
            ArrayList<NameValuePair> dataToSend = new ArrayList<>();
            dataToSend.add(new BasicNameValuePair("Checkname", this.playerName));
            dataToSend.add(new BasicNameValuePair("Checkpassword", this.password));

            HttpParams httpRequestParams = new BasicHttpParams();
            // Both the connect and the read timeout reuse MainActivity.refreshInterval, in
            // milliseconds.
            HttpConnectionParams.setConnectionTimeout(httpRequestParams, MainActivity.refreshInterval);
            HttpConnectionParams.setSoTimeout(httpRequestParams, MainActivity.refreshInterval);

            HttpClient client = new DefaultHttpClient(httpRequestParams);
            HttpPost post = new HttpPost(MainActivity.serverUrl("https://www.quiz-server.example/api/login.php"));
            post.setEntity(new UrlEncodedFormEntity(dataToSend));
            HttpResponse serverResponse = client.execute(post);
            // A missing checkresult key makes getString throw, which lands in the catch just like
            // a network failure.
            JSONObject jsonObj = new JSONObject(EntityUtils.toString(serverResponse.getEntity()));
            this.serverResult = jsonObj.getString("checkresult");
        } catch (Exception ex) {
            this.exception = ex;
        }
        // The returned value is never read; the outcome travels through exception and
        // serverResult.
        return true;
    }

    @Override
    protected void onPostExecute(final Boolean result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (this.exception != null) {
            // Checked first because serverResult stays null after a failure.
            new ConnectionErrorDialog(this.context).show();
        } else if (this.serverResult.equals("correct")) {
            // Anmeldedaten speichern
            SharedPreferences.Editor edit = context.getSharedPreferences("Login Credentials", Context.MODE_PRIVATE).edit();
            // Stored in the same Login Credentials preferences that PickCategorySingleplayer uses
            // for its daily counter.
            edit.putString("Spielername", this.playerName);
            edit.putString("Password", this.password);
            edit.apply();

            // MainActivity in neuem Task starten
            Intent myIntent = new Intent(context, MainActivity.class);
            // CLEAR_TASK only takes effect together with NEW_TASK; together they drop the login
            // screens from the back stack.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(myIntent);
        } else {
            // Any result other than correct, including an empty one, lands here.
            final Dialog dialog = new Dialog(this.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_1_button);
            ((SpecialText) dialog.findViewById(R.id.title)).setText("Achtung");
            ((SpecialText) dialog.findViewById(R.id.text)).setText("Name oder Passwort falsch");
            dialog.findViewById(R.id.positivButton).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Melde an...");
        progressDialog.setCanceledOnTouchOutside(false);
        // Neither back nor a touch outside can close the spinner while the request runs.
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.spinner));
        progressDialog.show();
    }
}
