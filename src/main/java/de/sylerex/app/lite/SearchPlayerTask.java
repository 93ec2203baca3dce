/*
 * Searches the server for players matching a name and fills the given ListView with a fresh
 * PlayerListAdapter of the matches. searchPlayer runs on a worker thread and stores two parallel
 * JSON arrays, names and rankings, which showResults reads on the UI thread after the spinner
 * closes. The player's own name is skipped, and names already in the profile's friends list are
 * flagged as friends. An empty result shows a single not-found entry, and a network or parse
 * failure shows a ConnectionErrorDialog instead.
 */
package de.sylerex.app.lite;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchPlayerTask extends AsyncTask<String, Void, Boolean> {
    private ProgressDialog progressDialog;
    private Exception exception = null;
    private final String playerName;
    /**
     * Parallel to playerNames: index i holds the ranking of the name at index i.
     */
    private JSONArray rankings;
    private final ListView listView;
    private JSONArray playerNames;
    private final Context context;

    public SearchPlayerTask(final String pName, final ListView pListView, final Context pContext) {
        this.playerName = pName;
        this.listView = pListView;
        this.context = pContext;
    }

    /**
     * Scans MainActivity.playerProfile.friends linearly by name; returns false on the first match
     * and true for an empty list.
     */
    private boolean isNotFriend(final String ref) {
        boolean isNotFriend = true;
        for (int i = 0; i < MainActivity.playerProfile.friends.size(); i++) {
            if (((Friend) MainActivity.playerProfile.friends.get(i)).name.equals(ref)) {
                isNotFriend = false;
                break;
            }
        }
        return isNotFriend;
    }

    @Override
    protected Boolean doInBackground(final String... params) {
        return searchPlayer(params);
    }

    protected Boolean searchPlayer(final String... params) {
        try {
            ArrayList<NameValuePair> dataToSend = new ArrayList<>();
            dataToSend.add(new BasicNameValuePair("player", this.playerName));
            HttpParams httpRequestParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpRequestParams, MainActivity.refreshInterval);
            HttpConnectionParams.setSoTimeout(httpRequestParams, MainActivity.refreshInterval);
            HttpClient client = new DefaultHttpClient(httpRequestParams);
            HttpPost post = new HttpPost(MainActivity.serverUrl("http://www.quiz-server.example/api/searchPlayer.php"));
            post.setEntity(new UrlEncodedFormEntity(dataToSend));
            HttpResponse serverResponse = client.execute(post);
            String rawServerResponse = EntityUtils.toString(serverResponse.getEntity());
            JSONObject jsonObj = new JSONObject(rawServerResponse);
            // Both arrays must be present; a missing key throws, and the whole search counts as
            // failed.
            this.playerNames = jsonObj.getJSONArray("gegnername");
            this.rankings = jsonObj.getJSONArray("gegnerranking");
        } catch (Exception ex) {
            this.exception = ex;
        }
        return true;
    }

    protected void showResults(final Boolean result) {
        super.onPostExecute(result);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (exception == null) {
            ArrayList<Friend> players = new ArrayList<>();
            // The adapter is attached before entries are added; ArrayAdapter.add notifies the list
            // on each call.
            PlayerListAdapter adapter = new PlayerListAdapter(this.context, players);
            this.listView.setAdapter(adapter);
            // The check is on the raw array, so a result that holds only the player's own name
            // leaves the list empty rather than showing the not-found entry.
            if (this.playerNames.length() != 0) {
                for (int i = 0; i < this.playerNames.length(); i++) {
                    try {
                        // Example: names [p1, me, p2] with rankings [5, 7, 9] and own name me give
                        // the rows p1 (5) and p2 (9).
                        if (!this.playerNames.getString(i).equals(MainActivity.playerProfile.name)) {
                            Friend newFriend = new Friend(this.playerNames.getString(i), this.rankings.getInt(i));
                            // Double negative: the flag is set when the name is found among the
                            // friends.
                            if (!this.isNotFriend(this.playerNames.getString(i))) {
                                newFriend.isFriend = true;
                            }
                            adapter.add(newFriend);
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
                // Called only once all rows are in the adapter.
                PickOpponent.setListViewHeight(this.listView);
            } else {
                adapter.add(new Friend("Kein Spieler gefunden", true));
                PickOpponent.setListViewHeight(this.listView);
            }
        } else {
            new ConnectionErrorDialog(this.context).show();
        }
    }

    @Override
    protected void onPostExecute(final Boolean result) {
        showResults(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage("Suche Spieler");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(this.context.getResources().getDrawable(R.drawable.spinner));
        progressDialog.show();
    }
}
