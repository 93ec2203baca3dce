/*
 * Posts a chat message from the logged-in player to a receiver without showing progress, and tells
 * the user something only when sending fails. Here the Boolean result carries the outcome:
 * sendMessage returns false on any exception, and onSent then shows a toast.
 */
package de.sylerex.app.lite;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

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
 * Eine Tasklet, die Nachrichten an andere Spieler sendet
 */
@SuppressWarnings("deprecation")
class SendMessageTask extends AsyncTask<String, Void, Boolean> {

    /**
     * Context for the failure toast; message and receiver are sent as given.
     */
    Context context;
    String message;
    String receiver;

    public SendMessageTask(final Context pContext, final String pMessage, final String pReceiver) {
        this.context = pContext;
        this.message = pMessage;
        this.receiver = pReceiver;
    }

    protected Boolean sendMessage(final String... params) {
        try {
            ArrayList<NameValuePair> dataToPost = new ArrayList<>();
            // The sender is always the current profile name from MainActivity.playerProfile.
            dataToPost.add(new BasicNameValuePair("sender", MainActivity.playerProfile.name));
            dataToPost.add(new BasicNameValuePair("msg", this.message));
            dataToPost.add(new BasicNameValuePair("receiver", this.receiver));

            HttpParams httpRequestParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpRequestParams, MainActivity.refreshInterval);
            HttpConnectionParams.setSoTimeout(httpRequestParams, MainActivity.refreshInterval);

            HttpClient httpClient = new DefaultHttpClient(httpRequestParams);
            HttpPost httpPost = new HttpPost(MainActivity.serverUrl("http://www.quiz-server.example/api/send_message.php"));
            httpPost.setEntity(new UrlEncodedFormEntity(dataToPost));
            // The response is never read, so any reply the server completes counts as success;
            // only exceptions, such as a timeout after refreshInterval milliseconds, produce
            // false.
            httpClient.execute(httpPost);
        } catch (Exception ignored) {
            return false;
        }
        return true;
    }

    protected void onSent(final Boolean result) {
        // Success stays silent.
        if (!result) {
            Toast.makeText(this.context, "Keine Internetverbindung!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected Boolean doInBackground(final String... params) {
        return sendMessage(params);
    }

    @Override
    protected void onPostExecute(final Boolean result) {
        onSent(result);
    }
}
