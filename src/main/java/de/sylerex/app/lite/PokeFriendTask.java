/*
 * Sends a poke from the current player to a named friend as a form-encoded HTTP POST on a
 * background thread. If the request throws, a long toast appears on the UI thread. doInBackground
 * delegates to postPoke, and AsyncTask hands its boolean to onPostExecute. The execute arguments
 * are passed through but never read.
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

class PokeFriendTask extends AsyncTask<String,String,Boolean> {
    String friendName;
    private final Context context;

    public PokeFriendTask(Context context, String friendName) {
        this.context = context;
        this.friendName = friendName;
    }
    /**
     * Any exception, from building the form entity to a connection failure or timeout, yields
     * false. The server's reply is not inspected, so any completed response counts as success.
     */
    protected Boolean postPoke(String... params) {
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("spielername",MainActivity.playerProfile.name));
            nameValuePairs.add(new BasicNameValuePair("freundname",friendName));
            HttpParams httpParameters = new BasicHttpParams();
            // Both the connect and read timeouts use the shared refresh interval, which
            // HttpConnectionParams reads as milliseconds.
            HttpConnectionParams.setConnectionTimeout(httpParameters, MainActivity.refreshInterval);
            HttpConnectionParams.setSoTimeout(httpParameters, MainActivity.refreshInterval);
            HttpClient httpclient = new DefaultHttpClient(httpParameters);
            HttpPost httppost = new HttpPost(MainActivity.serverUrl("http://www.quiz-backend.example/game/poke.php"));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            httpclient.execute(httppost);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Only a false result shows the toast, and success stays silent.
        if (!result) {
            Toast.makeText(context, "Keine Internetverbindung!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return postPoke(params);
    }
}
