/*
 * Tests chat under Robolectric against the local quiz server: a sent message shows at once and
 * reaches the server, one partner's conversation can be deleted, and push intents deliver chat and
 * plain messages. openChat builds the shared setup by going through the preview screen. push feeds
 * intents through the receiver and runs the service synchronously. rows and shown read the stored
 * and the displayed messages back.
 */
package de.sylerex.app.lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Chat with an opponent, deleting a conversation, and push messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppDriver {

    /**
     * anna creates the match, so it lands in her own-turn list, group 0; preview opens it from
     * there before the chat button is tapped.
     */
    ChatActivity openChat() {
        account("anna");
        account("berta");
        match("anna", "berta");
        preview("anna", 0);
        click(R.id.chat);
        return follow(ChatActivity.class);
    }

    static ListView messages(ChatActivity chat) {
        return ((ChatFragment) chat.getFragmentManager().findFragmentById(R.id.chatList)).getListView();
    }

    /**
     * Each row is rendered fresh with no recycled view, so the texts come from the adapter's data
     * rather than from what was on screen.
     */
    static List<String> shown(ChatActivity chat) {
        ListView list = messages(chat);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.chattext)).getText().toString());
        return out;
    }

    /** Hands a push intent to the receiver as the Play services would, and runs the service. */
    static void push(String... extras) {
        // Extras come as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last name.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        new GcmBroadcastReceiver().onReceive(context(), intent);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        // onHandleIntent is called directly so the service's work is done before push returns.
        Robolectric.buildIntentService(GcmIntentService.class, started).get().onHandleIntent(started);
    }

    static Notification notification(int id) {
        return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /**
     * Counts stored messages in either direction with this partner, read through the app's content
     * provider.
     */
    static int rows(String partner) {
        try (Cursor c = context().getContentResolver().query(DataProvider.contentUri, null,
                "receiver = ? OR sender = ?", new String[]{partner, partner}, null)) {
            return c.getCount();
        }
    }

    @Test
    public void sendMessageShowsAtOnceAndReachesServer() {
        ChatActivity chat = openChat();
        assertEquals("berta", ((TextView) chat.findViewById(R.id.chatName)).getText().toString());
        type(R.id.msg_edit, "Grüße & 100% Spaß?");
        click(R.id.send);
        assertEquals(List.of("Grüße & 100% Spaß?"), shown(chat));
        String[] sent = server.messages.get(0);
        assertEquals("anna", sent[0]);
        assertEquals("berta", sent[1]);
        // The server keeps the form-encoded UTF-8 text: ü becomes %C3%BC, ß %C3%9F, space +, &
        // %26, % %25 and ? %3F.
        assertEquals("Gr%C3%BC%C3%9Fe+%26+100%25+Spa%C3%9F%3F", sent[2]);
        // Own messages sit on the right.
        ListView list = messages(chat);
        assertEquals(android.view.Gravity.RIGHT, ((android.widget.LinearLayout) list.getAdapter().getView(0, null, list)).getGravity() & android.view.Gravity.HORIZONTAL_GRAVITY_MASK);
        // A message that cannot be sent is reported.
        type(R.id.msg_edit, "Hallo");
        // The count staying at 1 afterwards shows the offline send reached nothing.
        offline(() -> click(R.id.send));
        assertEquals("Keine Internetverbindung!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.messages.size());
    }

    @Test
    public void deleteConversationKeepsOthersAndCancelKeepsIt() {
        ChatActivity chat = openChat();
        type(R.id.msg_edit, "Hallo");
        click(R.id.send);
        // carl's message to anna forms a second conversation that deleting berta's must leave in
        // place.
        push("msg", "Hi+Anna", "sender", "carl", "receiver", "anna", "timestamp", "12:00");
        click(R.id.chatDelete);
        // The negative button cancels, so berta's one row survives.
        dialog().findViewById(R.id.negativButton).performClick();
        assertEquals(1, rows("berta"));
        click(R.id.chatDelete);
        dialog().findViewById(R.id.positivButton).performClick();
        // settle lets the main-thread work queued by the confirmation finish before the rows are
        // counted.
        settle();
        assertEquals(0, rows("berta"));
        assertEquals(1, rows("carl"));
        assertTrue(shown(chat).isEmpty());
    }

    @Test
    public void chatPushIsStoredNotifiedAndMarksTheSender() {
        account("anna");
        account("berta");
        match("berta", "anna");
        // The msg extra is form-encoded and is decoded for display: Na+du%21 shows as Na du!.
        push("msg", "Na+du%21", "sender", "berta", "receiver", "anna", "timestamp", "12:00");
        assertEquals(1, rows("berta"));
        assertEquals("berta hat dir eine Nachricht geschickt",
                notification(2).extras.getString(Notification.EXTRA_TEXT));
        signIn("anna");
        launch(MainActivity.class);
        TextView name = MainMenuTest.row(MainActivity.turnGamesList, 0).findViewById(R.id.playername);
        // Only the start of the name is checked, since the row adds text after it.
        assertTrue(name.getText().toString().startsWith("berta "));
        MainActivity.turnGamesList.performItemClick(MainActivity.turnGamesList, 0, 0);
        PreviewActivity preview = follow(PreviewActivity.class);
        assertEquals(context().getResources().getColor(R.color.Gold),
                ((TextView) preview.findViewById(R.id.chat)).getCurrentTextColor());
        click(R.id.chat);
        ChatActivity chat = follow(ChatActivity.class);
        assertEquals(List.of("Na du!"), shown(chat));
        // The preference kept under the sender's name is gone once the chat is opened;
        // MainMenuTest sets the same key to turn a row gold.
        assertFalse(prefs().contains("berta"));
    }

    @Test
    public void priceMessageOnlyWithNotificationsOn() {
        // With Notification off, a price push posts nothing under id 1; the chat notification
        // above used id 2.
        prefs().edit().putBoolean("Notification", false).apply();
        push("price", "Du bist dran!");
        assertNull(notification(1));
        prefs().edit().putBoolean("Notification", true).apply();
        push("price", "Du bist dran!");
        assertEquals("Du bist dran!", notification(1).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void vibrationFollowsTheSetting() {
        prefs().edit().putBoolean("Vibration", true).apply();
        push("price", "Du bist dran!");
        // Vibration on gives the pattern 0, 400, meaning no delay and then 400 ms; off keeps the
        // two entries but both are 0.
        assertArrayEquals(new long[]{0, 400}, notification(1).vibrate);
        prefs().edit().putBoolean("Vibration", false).apply();
        push("price", "Du bist dran!");
        assertArrayEquals(new long[]{0, 0}, notification(1).vibrate);
    }
}
