/*
 * Reports a flaw in a quiz question by posting its id, the type and text of the complaint and the
 * player's name, then shows either a confirmation or a connection error. onPreExecute shows a
 * blocking spinner, sendReport runs on a worker thread, and showResult runs on the UI thread.
 * Failures pass through the exception field, and the returned value is always true. Confirming the
 * dialog finishes the calling activity through ReportSentListener.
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
 * Eine Asynchrone Klasse, die einen Mangel an einer Frage an den Server
 * sendet.
 */
@SuppressWarnings("deprecation")
class SendReportTask extends AsyncTask<String, Void, Boolean> {

  private ProgressDialog progressDialog;
  private Exception exception = null;
  private final String reportText;
  private final String reportType;
  /**
   * Sent as its decimal string, so 42 becomes frage_id=42.
   */
  int questionId;
  /**
   * Package-visible for ReportSentListener, which casts it to Activity to finish it.
   */
  final Context context;

  /**
   * Konstruktor
   * 
   * @param pContext
   *          die aufrufende Activity
   */
  public SendReportTask(final Context pContext, final String pText, final String pReportType,
      final int pQuestionId) {
    this.questionId = pQuestionId;
    this.context = pContext;
    this.reportText = pText;
    this.reportType = pReportType;
  }

  /**
   * Die Hintergrundaufgabe, die man im doInBackground verwendet
   * 
   * @param params
   *          Die übergebenen Parameter (unbenutzt)
   * @return immer true
   */
  protected Boolean sendReport(final String... params) {
    try {
      ArrayList<NameValuePair> dataToPost = new ArrayList<>();
      dataToPost.add(new BasicNameValuePair("frage_id", Integer.toString(this.questionId)));
      dataToPost.add(new BasicNameValuePair("fehlerart", this.reportType));
      dataToPost.add(new BasicNameValuePair("fehlertext", this.reportText));
      dataToPost.add(new BasicNameValuePair("username", MainActivity.playerProfile.name));

      HttpParams httpRequestParams = new BasicHttpParams();
      HttpConnectionParams.setConnectionTimeout(httpRequestParams, MainActivity.refreshInterval);
      HttpConnectionParams.setSoTimeout(httpRequestParams, MainActivity.refreshInterval);

      HttpClient httpClient = new DefaultHttpClient(httpRequestParams);
      HttpPost httpPost = new HttpPost(MainActivity.serverUrl("http://www.quiz-server.example/api/sendmangel.php"));
      httpPost.setEntity(new UrlEncodedFormEntity(dataToPost));
      // Only exceptions mark failure; the server's reply is not read, so an error page still
      // counts as sent.
      httpClient.execute(httpPost);
    } catch (Exception ex) {
      this.exception = ex;
    }
    return true;
  }

  /**
   * Zeigt das Ergebnis an.
   * 
   * @param result
   *          Rückgabe von doInBackground
   */
  protected void showResult(final Boolean result) {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    // Both branches require a non-null context; with a null one, nothing is shown after the
    // spinner closes.
    if (exception == null && context != null) {
      final Dialog dialog = new Dialog(context);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.dialog_1_button);
      SpecialText titleView = dialog.findViewById(R.id.title);
      SpecialText textView = dialog.findViewById(R.id.text);
      titleView.setText("Gesendet");
      textView.setText("Bem\u00e4ngelung wurde gesendet, Frage wird neu gepr\u00fcft!");
      MenuButton positiveButton = dialog.findViewById(R.id.positivButton);
      // Tapping the button closes the dialog and ends the reporting activity.
      positiveButton.setOnClickListener(new ReportSentListener(this, dialog));
      dialog.show();
    } else if (context != null) {
      // Reached for any failure captured in sendReport, from building the request to a timeout
      // after refreshInterval milliseconds.
      new ConnectionErrorDialog(context).show();
    }
  }

  @Override
  protected Boolean doInBackground(final String... params) {
    return sendReport(params);
  }

  @Override
  protected void onPostExecute(final Boolean result) {
    showResult(result);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    progressDialog = new ProgressDialog(this.context);
    progressDialog.setMessage("Sende Mangel");
    progressDialog.setCanceledOnTouchOutside(false);
    // Not cancelable, so the spinner blocks input until showResult closes it.
    progressDialog.setCancelable(false);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progressDialog.setIndeterminate(true);
    progressDialog.setIndeterminateDrawable(this.context.getResources().getDrawable(R.drawable.spinner));
    progressDialog.show();
  }
}
