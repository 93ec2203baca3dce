/*
 * Sends a registration id together with a player name to the server in the background, with no UI
 * of its own. Both values are fixed by the constructor and posted with the refresh-interval
 * timeouts, and the outcome never reaches the caller.
 */
package de.sylerex.app.lite;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

class RegisterDeviceTask extends AsyncTask {

    private final String playerName;
    private final String registrationId;

    /**
     * Note the parameter order: player name first, registration id second.
     */
    public RegisterDeviceTask(String playerName, String registrationId) {
        super();
        this.registrationId = registrationId;
        this.playerName=playerName;
    }

    protected Boolean sendRegistration(String... paths) {
        try {
            ArrayList responseParameters = new ArrayList();
            responseParameters.add(new BasicNameValuePair("registrationId", registrationId));
            responseParameters.add(new BasicNameValuePair("spielername", playerName));
            BasicHttpParams p = new BasicHttpParams();
            HttpConnectionParams
                    .setConnectionTimeout(p, MainActivity.refreshInterval);
            HttpConnectionParams
                    .setSoTimeout(p, MainActivity.refreshInterval);
            HttpClient httpclient = new DefaultHttpClient(p);
            HttpPost httppost = new HttpPost(MainActivity.serverUrl("http://quiz-server.example/api/" + "regId.php"));
            httppost.setEntity(new UrlEncodedFormEntity(responseParameters));
            httpclient.execute(httppost);
        } catch (Exception e) {
        }
        // Returns true whether or not the POST succeeded, because every exception is caught and
        // dropped above.
        return true;
    }

    /**
     * Called on the UI thread after the request and does nothing, so the result is discarded.
     */
    protected void onRegistered(Boolean result) {
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return sendRegistration((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onRegistered((Boolean) result);
    }

}
