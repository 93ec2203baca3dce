/*
 * Handles incoming GCM intents in the background. Regular messages that carry "msg" are stored
 * through DataProvider and announced. "price" messages are announced only when the Notification
 * setting is on. showNotification takes vibration from a field that onHandleIntent sets
 * beforehand, and the wakeful intent is completed once handling ends.
 */
package de.sylerex.app.lite;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmIntentService extends IntentService {

    public GcmIntentService() {
        super("GcmIntentService");

    }

    /**
     * Set from the Vibration preference (default true) at the start of each onHandleIntent, before
     * any notification is built.
     */
    private boolean vibrationEnabled;

    private void showNotification(String message, boolean vibration) {

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The request code comes from the current time cast to int, so successive pending intents
        // normally get different codes.
        PendingIntent pending = PendingIntent.getActivity(this,
                (int) System.currentTimeMillis(), resultIntent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher).setContentTitle("Ranked")
                .setAutoCancel(true)
                .setContentText(message).setStyle(
                        new NotificationCompat.BigTextStyle()
                                .bigText(message))
                .setTicker(message)
                .setLights(getResources().getColor(R.color.Green), 500, 3000);

        // Vibration pattern: a 0 ms delay followed by 0 or 400 ms of vibration. Only
        // vibrationEnabled decides it; the vibration parameter has no effect here.
        long[] array = {0, 0};
        if (vibrationEnabled)
            array[1] = 400;
        builder.setVibrate(array);

        builder.setContentIntent(pending);

        // The parameter only chooses the notification id, 1 for price and 2 for chat, so each kind
        // replaces its own previous notification.
        if (vibration) {
            nm.notify(1, builder.build());
        } else
            nm.notify(2, builder.build());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();

        String messageType = GoogleCloudMessaging.getInstance(this).getMessageType(
                intent);

        /* Erhalte Referenzwert 'Notifications' */

        final SharedPreferences prefs = getSharedPreferences("Login Credentials", MODE_PRIVATE);

        boolean status = prefs.getBoolean("Notification", true);
        vibrationEnabled = prefs.getBoolean("Vibration", true);
        if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
                .equals(messageType)) {

            if (extras.containsKey("msg")) {
                // Concatenating with "" turns a missing extra into the text "null" instead of a
                // null value before it is stored.
                String content = "" + extras.getString("msg");
                String sender = "" + extras.getString("sender");
                String receiver = "" + extras.getString("receiver");
                String timeStamp = "" + extras.getString("timestamp");
                ContentValues values = new ContentValues();
                values.put("sender", sender);
                values.put("receiver", receiver);
                values.put("msg", content);
                values.put("timestamp", timeStamp);
                getApplicationContext().getContentResolver().insert(
                        DataProvider.contentUri, values);
                showNotification(sender
                        + " hat dir eine Nachricht geschickt", false);

                final SharedPreferences.Editor editor = prefs.edit();
                // Marks the sender's name in the preferences. Chat notifications are shown
                // regardless of the Notification setting.
                editor.putBoolean(sender, true);
                editor.apply();
            } else if (extras.containsKey("price")) {
                if (status) {
                    showNotification(extras.getString("price"), true);
                }
            }
        }
        // Releases the wake lock that WakefulBroadcastReceiver holds for this intent.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }
}
