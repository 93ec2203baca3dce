/*
 * Binds chat rows for a SimpleCursorAdapter. The chat text view gets the URL-decoded "msg" column
 * and is styled as a right or left bubble, depending on whether column 2 of the row equals the
 * local player's name. Other views fall back to the adapter's default binding.
 */
package de.sylerex.app.lite;

import android.database.Cursor;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class ChatMessageViewBinder implements SimpleCursorAdapter.ViewBinder {

final ChatFragment fragment;

ChatMessageViewBinder( ChatFragment chatFragment) {
    this.fragment = chatFragment;
}

public boolean setViewValue(View view, Cursor cursor, int i) {
    switch (view.getId()) {
        case R.id.chattext :
            SpecialText specialText = (SpecialText) view;
            String string = cursor.getString(cursor.getColumnIndex("msg"));
            try {
                // Stored messages are URL-encoded UTF-8, as SendChatClickListener writes them, so
                // "Hallo+Welt" becomes "Hallo Welt".
                specialText.setText(URLDecoder.decode(string, "UTF-8"));
            } catch ( UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // own messages on the right, the partner's on the left
            if (cursor.getString(2).equals(MainActivity.playerProfile.name)) {
                // Both branches set background, padding and gravity on every bind, because the
                // adapter reuses row views and styling from the previous row would otherwise
                // remain.
                LinearLayout linearLayout = (LinearLayout) view.getParent().getParent();
                ((LinearLayout) view.getParent()).setBackgroundResource(R.drawable.chatright);
                linearLayout.setPadding(this.fragment.iconSize, 0, 0, 0);
                linearLayout.setGravity(Gravity.RIGHT);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // -2 is WRAP_CONTENT, so the bubble shrinks to the length of the message.
                layoutParams.width = -2;
                view.setLayoutParams(layoutParams);
            } else {
                LinearLayout linearLayout2 = (LinearLayout) view.getParent().getParent();
                ((LinearLayout) view.getParent()).setBackgroundResource(R.drawable.chatleft);
                linearLayout2.setPadding(0, 0, this.fragment.iconSize, 0);
                linearLayout2.setGravity(Gravity.LEFT);
                ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                layoutParams2.width = -2;
                view.setLayoutParams(layoutParams2);
            }
            return true;
        default :
            return false;
    }
}
}
