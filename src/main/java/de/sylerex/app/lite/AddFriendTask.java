/*
 * Sends a friend request for friendName to the game server off the UI thread and reports the
 * outcome on the UI thread. doInBackground hands over to addFriend, which posts the player's name
 * and the friend's name as form fields and stores any exception in a field. onPostExecute then
 * calls showResult, which uses that field to choose between a connection-error dialog and a
 * confirmation toast.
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

class AddFriendTask extends AsyncTask<String, Void, Boolean> {
	/**
	 * Written by addFriend on the worker thread and read by showResult on the UI thread; AsyncTask
	 * runs onPostExecute only after doInBackground has returned, so the write is finished before
	 * the read.
	 */
	private Exception exception = null;
	private Context context;
	
	private final String friendName;
	
	public AddFriendTask(Context context, String friendName) {
		this.context = context;
		this.friendName = friendName;
	}

	protected Boolean addFriend(String... values) {
		try {
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	        nameValuePairs.add(new BasicNameValuePair("spielername", MainActivity.playerProfile.name));
	        nameValuePairs.add(new BasicNameValuePair("freundname", friendName));
	        
			HttpParams httpParams = new BasicHttpParams();
			// The connect timeout and the read timeout both take MainActivity.refreshInterval,
			// which HttpConnectionParams reads as milliseconds.
			HttpConnectionParams.setConnectionTimeout(httpParams, MainActivity.refreshInterval);
			HttpConnectionParams.setSoTimeout(httpParams, MainActivity.refreshInterval);
			HttpClient httpClient = new DefaultHttpClient(httpParams);
			final HttpPost httpPost = new HttpPost(MainActivity.serverUrl("http://www.quizserver.example/game/addFriend.php"));
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			httpClient.execute(httpPost);
		}
		catch (Exception e) {
			exception = e;
		}
		
        // The result is true even after a failure, so success is decided only by whether exception
        // is still null.
        return true;
    }
	
	protected void showResult(Boolean result) {
		if (exception != null) {
			ConnectionErrorDialog d = new ConnectionErrorDialog(context);
			d.show();
		}
		else {
			Toast.makeText(context, "Du hast " + friendName + " als Freund hinzugefügt", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected Boolean doInBackground(String... values) {
		return addFriend(values);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		showResult(result);
	}
	
	
}
