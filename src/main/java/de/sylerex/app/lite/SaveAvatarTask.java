/*
 * Uploads the player's avatar choices to the server while a spinner blocks the screen, then
 * confirms with a toast. The six style and colour numbers given to the constructor are sent as
 * decimal strings, together with the player name from MainActivity.playerProfile. sendAvatar runs
 * in the background and records any exception in error. onAvatarSaved then runs on the UI thread,
 * closes the spinner and shows the toast only when no exception was recorded.
 */
package de.sylerex.app.lite;

import android.app.ProgressDialog;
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

class SaveAvatarTask extends AsyncTask {

    private final int eyeStyle, mouthStyle, hairStyle, accessory, skinColor,
            hairColor;
    private final Context context;
    private ProgressDialog progressDialog;
    /**
     * Written by the background step and read in onAvatarSaved; null means the POST completed
     * without throwing, whatever HTTP status came back.
     */
    private Exception error = null;

    public SaveAvatarTask(Context context, int hairStyle,
                                 int eyeStyle, int mouthStyle, int accessory, int skinColor,
                                 int hairColor) {
        super();
        this.context = context;
        this.hairStyle = hairStyle;
        this.eyeStyle = eyeStyle;
        this.mouthStyle = mouthStyle;
        this.accessory = accessory;
        this.skinColor = skinColor;
        this.hairColor = hairColor;
    }

    protected Boolean sendAvatar(String... paths) {
        try {
            ArrayList responseParameters = new ArrayList();
            responseParameters.add(new BasicNameValuePair("spielername",
                    MainActivity.playerProfile.name));
            // Integer.toString gives plain decimal text: hair style 3 is sent as haare=3, and a
            // negative value keeps its minus sign.
            responseParameters.add(new BasicNameValuePair("haare", Integer
                    .toString(hairStyle)));
            responseParameters.add(new BasicNameValuePair("augen", Integer
                    .toString(eyeStyle)));
            responseParameters.add(new BasicNameValuePair("mund", Integer
                    .toString(mouthStyle)));
            responseParameters.add(new BasicNameValuePair("acc",
                    Integer.toString(accessory)));
            responseParameters.add(new BasicNameValuePair("hautfarbe",
                    Integer.toString(skinColor)));
            responseParameters.add(new BasicNameValuePair("haarfarbe",
                    Integer.toString(hairColor)));
            BasicHttpParams p = new BasicHttpParams();
            HttpConnectionParams
                    .setConnectionTimeout(p, MainActivity.refreshInterval);
            HttpConnectionParams
                    .setSoTimeout(p, MainActivity.refreshInterval);
            HttpClient httpclient = new DefaultHttpClient(p);
            HttpPost httppost = new HttpPost(MainActivity.serverUrl("http://quiz-server.example/api/"
                    + "saveAvatar.php"));
            httppost.setEntity(new UrlEncodedFormEntity(responseParameters));
            httpclient.execute(httppost);
        } catch (Exception e) {
            error = e;
        }
        // The result is true in every case; success or failure is signalled only through error.
        return true;
    }

    protected void onAvatarSaved(Boolean result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A failed save closes the spinner without any message, and a null context also suppresses
        // the toast.
        if (error == null && context != null) {
            Toast.makeText(context, "Neuer Avatar gespeichert",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return sendAvatar((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onAvatarSaved((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // context.getResources() below needs a non-null context, since both the dialog and its
        // spinner drawable are built from it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Speichere...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(context
                .getResources().getDrawable(R.drawable.spinner));
        progressDialog.show();

    }
}
