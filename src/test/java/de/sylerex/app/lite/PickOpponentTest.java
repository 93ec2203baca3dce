/*
 * Exercises the opponent picker reached from the main menu's new-game button. Accounts,
 * friendships and matches are set up directly on the fake server before the screen opens. The
 * helpers read the picker's list adapters: rows maps each item to its Friend name, row builds a
 * fresh view for one position, and runningMatch scans the server for an unended match with a given
 * first and second player. Several tests hand an earlier row view back to getView to prove a
 * recycled view is fully reset for its new player, including greyed state, click handler, ranking
 * and the delete button. Network loss is simulated with offline, and settle is called after clicks
 * that reach the server, before results are checked.
 */
package de.sylerex.app.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quizserver.QuizServer;

/** A new game against a random, searched or befriended player; adding and deleting friends. */
@RunWith(RobolectricTestRunner.class)
public class PickOpponentTest extends AppDriver {

    /**
     * Signs in as me and follows the PickOpponent started by R.id.newgame.
     */
    PickOpponent openPicker(String me) {
        signIn(me);
        launch(MainActivity.class);
        click(R.id.newgame);
        return follow(PickOpponent.class);
    }

    /**
     * Types into playerNameInput and then clicks the search button; results are read from
     * picker.searchListView.
     */
    void search(String text) {
        type(R.id.playerNameInput, text);
        click(R.id.search);
    }

    /**
     * Casts every adapter item to Friend, so the placeholder shown when nothing is found must also
     * be a Friend whose name holds the message.
     */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(((Friend) list.getAdapter().getItem(i)).name);
        return out;
    }

    /**
     * Passing null as convertView forces a new view for position i; tests pass an old view instead
     * when they check reuse.
     */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Order matters: a must be p1 and b must be p2. Ended matches are skipped, and null means no
     * such running match.
     */
    QuizServer.Match runningMatch(String a, String b) {
        for (QuizServer.Match m : server.matches.values())
            if (!m.ended && m.p1.name.equals(a) && m.p2.name.equals(b)) return m;
        return null;
    }

    @Test
    public void gameAgainstRandomOpponent() {
        account("anna");
        account("berta");
        openPicker("anna");
        click(R.id.random);
        PreviewActivity preview = follow(PreviewActivity.class);
        // With berta as the only other account created, the random game is against her. It also
        // appears as the first item of the first list in MainActivity.avatarCache.
        assertNotNull(runningMatch("anna", "berta"));
        assertEquals("berta", ((ChallengeItem) ((NamedItemList) MainActivity.avatarCache.get(0)).items.get(0)).opponentName);
        assertEquals("berta", ((TextView) preview.findViewById(R.id.spielername2)).getText().toString());
    }

    @Test
    public void gameAgainstSearchedPlayer() {
        account("anna");
        account("berta");
        account("bernd");
        account("bert");
        // This setup gives three row states for the "er" search. berta shows the add button
        // (R.id.delete); bernd, already a friend, does not; bert, who has a running match, is
        // greyed by a color filter.
        post("addFriend.php", "spielername", "anna", "freundname", "bernd");
        match("anna", "bert");
        PickOpponent picker = openPicker("anna");
        search("er");
        ListView results = picker.searchListView;
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(List.of("berta", "bernd", "bert"), rows(results));
        assertEquals(View.VISIBLE, row(results, 0).findViewById(R.id.delete).getVisibility());
        assertEquals(View.GONE, row(results, 1).findViewById(R.id.delete).getVisibility());
        View greyed = row(results, 2);
        assertNotNull(greyed.findViewById(R.id.friend_layout).getBackground().getColorFilter());
        assertNull(row(results, 0).findViewById(R.id.friend_layout).getBackground().getColorFilter());
        // A recycled row shows its new player as he is.
        View recycled = results.getAdapter().getView(0, greyed, results);
        // Reusing bert's greyed view for berta at position 0 must clear the color filter and
        // attach a click listener again.
        assertNull(recycled.findViewById(R.id.friend_layout).getBackground().getColorFilter());
        assertTrue(recycled.findViewById(R.id.friend_layout).hasOnClickListeners());
        // The own name is never listed.
        search("a");
        // "a" also matches the signed-in anna, who is left out. Searching "anna" therefore gives
        // an empty list, not the placeholder.
        assertEquals(List.of("berta"), rows(results));
        search("anna");
        assertEquals(List.of(), rows(results));
        search("xyz");
        // No match yields one placeholder row carrying the message, and the list keeps a positive
        // height.
        assertEquals(List.of("Kein Spieler gefunden"), rows(results));
        assertTrue(results.getLayoutParams().height > 0);
        // The placeholder view is kept and then reused for berta, where ranking and add button
        // must be visible again.
        View placeholder = row(results, 0);
        search("berta");
        recycled = results.getAdapter().getView(0, placeholder, results);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.friend_ranking).getVisibility());
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.delete).getVisibility());

        // The keyboard's search action searches too.
        type(R.id.playerNameInput, "berta");
        // The IME search action on playerNameInput must run the same search as the button.
        picker.playerNameInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(List.of("berta"), rows(results));
        // Clicking berta's row starts a match and opens its preview.
        row(results, 0).findViewById(R.id.friend_layout).performClick();
        settle();
        follow(PreviewActivity.class);
        assertNotNull(runningMatch("anna", "berta"));
    }

    @Test
    public void secondGameAgainstSamePlayerIsRefused() {
        account("anna");
        account("berta");
        account("carl");
        // berta and carl are both friends, and berta already has a running match, so row 0 of the
        // friends list is berta and greyed.
        post("addFriend.php", "spielername", "anna", "freundname", "berta");
        post("addFriend.php", "spielername", "anna", "freundname", "carl");
        match("anna", "berta");
        PickOpponent picker = openPicker("anna");
        // berta is greyed out and starts no game, neither from the friends nor from the search.
        ListView friends = picker.findViewById(R.id.friendList);
        View greyed = row(friends, 0);
        // Clicks on berta's greyed rows, from the friends list and from the search, must open no
        // dialog and start no activity.
        greyed.findViewById(R.id.friend_layout).performClick();
        search("berta");
        row(picker.searchListView, 0).findViewById(R.id.friend_layout).performClick();
        settle();
        assertNull(dialogText());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Recycled for carl, the row is his again.
        View recycled = friends.getAdapter().getView(1, greyed, friends);
        // Row 0's greyed view reused for carl at position 1 loses its filter, while a freshly
        // built row 0 keeps it.
        assertNull(recycled.findViewById(R.id.friend_layout).getBackground().getColorFilter());
        assertNotNull(row(friends, 0).findViewById(R.id.friend_layout).getBackground().getColorFilter());
        // A game started since the list was loaded is refused by the server.
        match("carl", "anna");
        // carl's match was started after the list loaded, so his row still looks playable. The
        // server refuses the second game, its message shows in a dialog, and the match count stays
        // at 2.
        recycled.findViewById(R.id.friend_layout).performClick();
        settle();
        assertEquals("Du spielst bereits gegen diesen Spieler!", dialogText());
        assertEquals(2, server.matches.size());
    }

    @Test
    public void gameAgainstFriendFromList() {
        account("anna");
        account("berta");
        // anna has no friends yet, so row 0 is the placeholder; that view is kept for reuse after
        // berta is added.
        View placeholder = row(openPicker("anna").findViewById(R.id.friendList), 0);
        post("addFriend.php", "spielername", "anna", "freundname", "berta");
        PickOpponent picker = openPicker("anna");
        ListView friends = picker.findViewById(R.id.friendList);
        assertEquals(List.of("berta"), rows(friends));
        // The row that held the placeholder shows berta whole.
        View friend = friends.getAdapter().getView(0, placeholder, friends);
        // Reused for berta, the placeholder view must show her ranking and delete button.
        assertEquals(View.VISIBLE, friend.findViewById(R.id.friend_ranking).getVisibility());
        assertEquals(View.VISIBLE, friend.findViewById(R.id.delete).getVisibility());
        // Without a network no game is made up.
        offline(() -> friend.findViewById(R.id.friend_layout).performClick());
        // offline wraps only the click; after settle, the no-connection dialog shows and nothing
        // is started. The same click online then leads to the preview.
        settle();
        assertEquals("Keine Internetverbindung!", dialogText());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        friend.findViewById(R.id.friend_layout).performClick();
        settle();
        follow(PreviewActivity.class);
        assertNotNull(runningMatch("anna", "berta"));
    }

    @Test
    public void addFriendFromSearchAndFromGameRow() {
        account("anna");
        account("berta");
        account("carl");
        // The match with carl gives anna a main-menu game row, which is used below as the second
        // way to add a friend.
        match("carl", "anna");
        PickOpponent picker = openPicker("anna");
        search("berta");
        // In search results, R.id.delete adds the player as a friend on the server.
        row(picker.searchListView, 0).findViewById(R.id.delete).performClick();
        settle();
        assertTrue(server.accounts.get("anna").friends.contains("berta"));

        current.onBackPressed();
        MainActivity main = launch(MainActivity.class);
        // MainMenuTest.row builds row 0 of turnGamesList, and its poke_friend button adds carl as
        // a friend.
        View gameRow = MainMenuTest.row(MainActivity.turnGamesList, 0);
        gameRow.findViewById(R.id.poke_friend).performClick();
        settle();
        assertTrue(server.accounts.get("anna").friends.contains("carl"));
        click(R.id.refresh);
        click(R.id.newgame);
        // After refresh, the friends list holds berta and then carl.
        assertEquals(List.of("berta", "carl"), rows((ListView) follow(PickOpponent.class).findViewById(R.id.friendList)));
    }

    @Test
    public void deleteFriendAfterConfirmKeepsItOnCancel() {
        account("anna");
        account("berta");
        account("carl");
        post("addFriend.php", "spielername", "anna", "freundname", "berta");
        post("addFriend.php", "spielername", "anna", "freundname", "carl");
        PickOpponent picker = openPicker("anna");
        ListView friends = picker.findViewById(R.id.friendList);
        // Deleting asks first. The negative button keeps both friends; the positive one removes
        // berta from the list and from the server's friend set, while carl stays.
        row(friends, 0).findViewById(R.id.delete).performClick();
        dialog().findViewById(R.id.negativButton).performClick();
        assertEquals(List.of("berta", "carl"), rows(friends));

        row(friends, 0).findViewById(R.id.delete).performClick();
        assertEquals("berta wirklich aus Freundesliste löschen?", dialogText());
        dialog().findViewById(R.id.positivButton).performClick();
        settle();
        assertEquals(List.of("carl"), rows(friends));
        assertFalse(server.accounts.get("anna").friends.contains("berta"));
        assertTrue(server.accounts.get("anna").friends.contains("carl"));
    }
}
