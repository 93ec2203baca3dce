/*
 * Background task that posts the player's name and a friend's name as a URL-encoded form to the
 * delete-friend service. onPreExecute shows a blocking spinner on the UI thread, and
 * doInBackground sends the request. onPostExecute then closes the spinner and shows a
 * ConnectionErrorDialog if sending threw. The failure travels from the worker thread to the UI
 * thread through the error field, not through the Boolean result.
 */
package de.sylerex.app.lite;

import android.app.ProgressDialog;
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

class DeleteFriendTask extends AsyncTask<String, Void, Boolean>
{
	private final String					friendName;
	private final Context					context;

	/**
	 * Written by deleteFriend on the worker thread and read by showResult once the task completes.
	 */
	private Exception						error				= null;
	private ProgressDialog					progressDialog;

	public DeleteFriendTask(String selectedFriend, Context p_context)
	{
		friendName = selectedFriend;
		context = p_context;
	}

	/**
	 * Both timeouts take MainActivity.refreshInterval. Any exception, timeouts included, is stored
	 * in error, and the method returns true either way. The server's response body is not read.
	 */
	protected Boolean deleteFriend(String... params)
	{
		try
		{
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("spielername",
				MainActivity.playerProfile.name));
			nameValuePairs.add(new BasicNameValuePair("freundname", friendName));

			HttpParams httpParameters = new BasicHttpParams();
			// Set the timeout in milliseconds until a connection is established.
			int timeoutConnection = MainActivity.refreshInterval;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT) in milliseconds which is the timeout for
			// waiting for data.
			int timeoutSocket = MainActivity.refreshInterval;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			// The service address is passed through MainActivity.serverUrl before the request is
			// built.
			HttpPost httppost = new HttpPost(MainActivity.serverUrl("http://www.quiz-backend.example/service/DeleteFriend.php"));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			httpclient.execute(httppost);

		}
		catch (Exception e)
		{
			error = e;
		}

		return true;
	}

	protected void showResult(Boolean result)
	{
		// Closes the spinner only if it exists and is still on screen.
		if ((progressDialog != null) && progressDialog.isShowing())
			progressDialog.dismiss();

		// Only a thrown exception counts as failure here; the result value does not affect what is
		// shown.
		if (error != null)
			new ConnectionErrorDialog(context).show();
	}

	@Override
	protected Boolean doInBackground(String... params)
	{
		return deleteFriend(params);
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		showResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();

		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Lösche Freund");
		progressDialog.setCanceledOnTouchOutside(false);
		// Neither the back key nor an outside touch can close the spinner, so it stays until
		// onPostExecute dismisses it.
		progressDialog.setCancelable(false);

		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(true);
		progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(
			R.drawable.spinner));

		progressDialog.show();
	}

}
