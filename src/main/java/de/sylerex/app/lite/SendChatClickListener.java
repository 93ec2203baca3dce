/*
 * Sends the trimmed chat text to the current opponent through SendMessageTask, stores the same
 * message as a local provider row, and clears the input field.
 */
package de.sylerex.app.lite;

import android.content.ContentValues;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

class SendChatClickListener implements View.OnClickListener {

final ChatActivity activity;

SendChatClickListener( ChatActivity chatActivity) {
    this.activity = chatActivity;
}

public void onClick(View view) {
    String trim = this.activity.messageField.getText().toString().trim();
    // Empty or whitespace-only input sends and stores nothing.
    if (trim.length() > 0) {
        try {
            // Encoding happens before both the send and the insert, so the network and local
            // copies hold the same escaped text, which ChatMessageViewBinder decodes for display.
            trim = URLEncoder.encode(trim, "UTF-8");
        } catch ( UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        new SendMessageTask(this.activity, trim, ChatActivity.currentConversation.opponentName).execute(new String[0]);
        this.activity.messageField.setText("");
        ContentValues contentValues = new ContentValues();
        contentValues.put("sender", MainActivity.playerProfile.name);
        contentValues.put("msg", trim);
        contentValues.put("receiver", ChatActivity.currentConversation.opponentName);
        // Only hour and minute are stored, for example "14:05".
        contentValues.put("timestamp", new SimpleDateFormat("HH:mm").format(new Date()));
        this.activity.getApplicationContext().getContentResolver().insert(DataProvider.contentUri, contentValues);
    }
}
}
