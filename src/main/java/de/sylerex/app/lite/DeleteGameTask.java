/*
 * Background task that posts a game id to the delete-game service as a URL-encoded form. It shows
 * no progress dialog. doInBackground sends the request, and onPostExecute shows a
 * ConnectionErrorDialog only if sending threw. The exception is handed from the worker thread to
 * the UI thread through the error field.
 */
package de.sylerex.app.lite;

import android.content.Context;
import android.os.AsyncTask;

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

class DeleteGameTask extends AsyncTask<String, Void, Boolean>
{
	int							gameId;
	private final Context	context;

	private Exception			error	= null;

	public DeleteGameTask(Context p_context, int p_gameId)
	{
		gameId = p_gameId;
		context = p_context;
	}

	protected Boolean deleteGame(String... params)
	{
		try
		{
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// The id is sent as decimal text; game 42, for example, becomes game_id=42 in the form
			// body.
			nameValuePairs.add(new BasicNameValuePair("game_id", Integer.toString(gameId)));

			HttpParams httpParameters = new BasicHttpParams();
			// Set the timeout in milliseconds until a connection is established.
			int timeoutConnection = MainActivity.refreshInterval;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT) in milliseconds which is the timeout for
			// waiting for data.
			int timeoutSocket = MainActivity.refreshInterval;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			HttpPost httppost = new HttpPost(MainActivity.serverUrl("http://www.quiz-backend.example/service/DeleteGame.php"));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// The response is ignored. Only a thrown exception, such as a timeout or an
			// unreachable host, is treated as failure.
			httpclient.execute(httppost);

		}
		catch (Exception e)
		{
			error = e;
		}

		// The result is always true; showResult decides solely from error.
		return true;
	}

	protected void showResult(Boolean result)
	{

		if (error != null)
			new ConnectionErrorDialog(context).show();
	}

	@Override
	protected Boolean doInBackground(String... params)
	{
		return deleteGame(params);
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		showResult(result);

	}

}
