/*
 * Registers the device for Google Cloud Messaging off the UI thread. It stores the returned id on
 * the activity, syncs player data and saves the id, then passes a status message to onRegistered
 * on the UI thread.
 */
package de.sylerex.app.lite;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

	class RegistrationTask extends AsyncTask<Void, Void, String>
	{
		final MainActivity activity;

		RegistrationTask(MainActivity activity)
		{
			this.activity = activity;
		}

		@Override
		protected String doInBackground(Void... voids)
		{
			String msg = "";
			// An IOException skips the remaining steps and returns the empty message.
			try
			{
				if (activity.gcm == null)
				{
					activity.gcm = GoogleCloudMessaging.getInstance(activity.getApplicationContext());
				}
				activity.registrationId = activity.gcm.register("YOUR_SENDER_ID");// registers at google GCM
				msg = "Device registered, registration ID=" + activity.registrationId;
				activity.syncPlayerData();
				activity.saveRegistrationId(activity.registrationId);
			}
			catch (IOException ex)
			{
			}
			return msg;
		}

		@Override
		protected void onPostExecute(String msg)
		{
			onRegistered(msg);
		}

		/**
		 * Does nothing here; a subclass can override it to react to the result.
		 */
		protected void onRegistered(String message)
		{

		};
	}
