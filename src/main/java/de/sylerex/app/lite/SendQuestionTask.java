/*
 * Posts a question idea with its category and the player's name, then confirms with a dialog whose
 * button also finishes the calling activity. onPreExecute shows a blocking spinner, sendQuestion
 * runs on the worker thread, and showResult runs on the UI thread from onPostExecute. Failures are
 * recorded in the exception field rather than in the result, which is always true.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Window;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Eine Asynchrone Klasse, die eine Frageidee an den Server sendet.
 */
@SuppressWarnings("deprecation")
class SendQuestionTask extends AsyncTask<String, Void, Boolean> {

    private ProgressDialog progressDialog;
    private Exception exception = null;
    private final String question;
    private final String category;
    /**
     * Package-visible so QuestionSentListener can finish it; it must be an Activity for that cast
     * to work.
     */
    final Context context;

    /**
     * Konstruktor
     *
     * @param pContext die aufrufende Activity
     */
    public SendQuestionTask(final Context pContext, final String pQuestion, final String pCategory) {
        this.context = pContext;
        this.question = pQuestion;
        this.category = pCategory;
    }

    /**
     * Die Hintergrundaufgabe, die man im doInBackground verwendet
     *
     * @param params Die übergebenen Parameter (unbenutzt)
     * @return immer true
     */
    protected Boolean sendQuestion(final String... params) {
        try {
            ArrayList<NameValuePair> dataToPost = new ArrayList<>();
            dataToPost.add(new BasicNameValuePair("frage", this.question));
            // The server receives the fields frage, kategorie and username, with the category
            // exactly as the activity selected it.
            dataToPost.add(new BasicNameValuePair("kategorie", this.category));
            dataToPost.add(new BasicNameValuePair("username", MainActivity.playerProfile.name));

            HttpParams httpRequestParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpRequestParams, MainActivity.refreshInterval);
            HttpConnectionParams.setSoTimeout(httpRequestParams, MainActivity.refreshInterval);

            HttpClient httpClient = new DefaultHttpClient(httpRequestParams);
            HttpPost httpPost = new HttpPost(MainActivity.serverUrl("http://www.quiz-server.example/api/sendfrage.php"));
            httpPost.setEntity(new UrlEncodedFormEntity(dataToPost));
            // The response is not read, so any completed POST counts as sent.
            httpClient.execute(httpPost);
        } catch (Exception ex) {
            this.exception = ex;
        }
        return true;
    }

    /**
     * Zeigt das Ergebnis an.
     *
     * @param result Rückgabe von doInBackground
     */
    protected void showResult(final Boolean result) {
        // Dismissed first, so the spinner closes on both success and failure.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // On failure the spinner only closes and no dialog appears; SendReportTask shows a
        // connection error in the same case.
        if (exception == null && this.context != null) {
            final Dialog dialog = new Dialog(this.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_1_button);
            SpecialText titleView = dialog.findViewById(R.id.title);
            SpecialText textView = dialog.findViewById(R.id.text);
            titleView.setText("Gesendet");
            textView.setText("Die Frageidee wurde gesendet und wird nun gepr\u00fcft!");
            MenuButton positiveButton = dialog.findViewById(R.id.positivButton);
            // The listener dismisses the dialog and finishes the activity, so confirming ends the
            // question screen.
            positiveButton.setOnClickListener(new QuestionSentListener(this, dialog));
            dialog.show();
        }
    }

    @Override
    protected Boolean doInBackground(final String... params) {
        return sendQuestion(params);
    }

    @Override
    protected void onPostExecute(final Boolean result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage("Sende Frage");
        progressDialog.setCanceledOnTouchOutside(false);
        // Not cancelable, so input stays blocked until showResult dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(this.context.getResources().getDrawable(R.drawable.spinner));
        progressDialog.show();
    }
}
