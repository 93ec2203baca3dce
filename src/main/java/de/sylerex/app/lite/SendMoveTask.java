/*
 * Posts a player name, timestamp and question id to the server in the background, and shows a
 * toast when that request fails. The three values are fixed at construction. sendMove posts them
 * with the shared refresh-interval timeouts and returns false on any exception. onMoveSent then
 * runs on the UI thread and warns only for false; no progress dialog is shown.
 */
package de.sylerex.app.lite;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

class SendMoveTask extends AsyncTask {

    private final String username;
    private final Long timestamp;
    private final int questionId;
    private final Context context;

    public SendMoveTask(Context context, String username, long timestamp, int questionId) {
        super();
        this.context = context;
        this.username = username;
        this.timestamp = timestamp;
        this.questionId = questionId;
    }

    protected Boolean sendMove(String... paths) {
        try {
            ArrayList responseParameters = new ArrayList();
            responseParameters.add(new BasicNameValuePair("username", username));
            // Long.toString gives the decimal value, so a timestamp of 1500 is sent as the text
            // 1500.
            responseParameters.add(new BasicNameValuePair("timestamp", timestamp.toString()));
            responseParameters.add(new BasicNameValuePair("frage_id", Integer.toString(questionId)));
            BasicHttpParams p = new BasicHttpParams();
            HttpConnectionParams
                    .setConnectionTimeout(p, MainActivity.refreshInterval);
            HttpConnectionParams
                    .setSoTimeout(p, MainActivity.refreshInterval);
            HttpClient httpclient = new DefaultHttpClient(p);
            HttpPost httppost = new HttpPost(MainActivity.serverUrl("http://quiz-server.example/api/" + "postMoveEinzel.php"));
            httppost.setEntity(new UrlEncodedFormEntity(responseParameters));
            // execute returns normally for any HTTP status and the body is not read, so only
            // exceptions such as timeouts or an unreachable host count as failure.
            httpclient.execute(httppost);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    protected void onMoveSent(Boolean result) {
        // Any false result, whatever its cause, produces the same no-connection toast.
        if (!result) {
            Toast.makeText(context, "Keine Internetverbindung!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return sendMove((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onMoveSent((Boolean) result);
    }

}
