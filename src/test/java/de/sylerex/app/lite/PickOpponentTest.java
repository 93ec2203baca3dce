package de.sylerex.app.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quizserver.QuizServer;

/** Issue 6: a new game against a random, searched or befriended player; adding and deleting friends. */
@RunWith(RobolectricTestRunner.class)
public class PickOpponentTest extends AppDriver {

    PickOpponent openPicker(String me) {
        signIn(me);
        launch(MainActivity.class);
        click(R.id.newgame);
        return follow(PickOpponent.class);
    }

    void search(String text) {
        type(R.id.playerNameInput, text);
        click(R.id.search);
    }

    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(((Friend) list.getAdapter().getItem(i)).name);
        return out;
    }

    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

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
        post("addFriend.php", "spielername", "anna", "freundname", "bernd");
        match("anna", "bert");
        PickOpponent picker = openPicker("anna");
        search("er");
        ListView results = picker.searchListView;
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(List.of("berta", "bernd", "bert"), rows(results));
        assertEquals(View.VISIBLE, row(results, 0).findViewById(R.id.delete).getVisibility());
        assertEquals(View.GONE, row(results, 1).findViewById(R.id.delete).getVisibility());
        assertNotNull(row(results, 2).findViewById(R.id.friend_layout).getBackground().getColorFilter());
        // The own name is never listed.
        search("a");
        assertEquals(List.of("berta"), rows(results));
        search("xyz");
        assertEquals(List.of("Kein Spieler gefunden"), rows(results));

        // The keyboard's search action searches too.
        type(R.id.playerNameInput, "berta");
        picker.playerNameInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(List.of("berta"), rows(results));
        row(results, 0).findViewById(R.id.friend_layout).performClick();
        settle();
        follow(PreviewActivity.class);
        assertNotNull(runningMatch("anna", "berta"));
    }

    @Test
    public void secondGameAgainstSamePlayerIsRefused() {
        account("anna");
        account("berta");
        match("anna", "berta");
        PickOpponent picker = openPicker("anna");
        search("berta");
        row(picker.searchListView, 0).findViewById(R.id.friend_layout).performClick();
        settle();
        assertEquals("Du spielst bereits gegen diesen Spieler!", dialogText());
        assertEquals(1, server.matches.size());
    }

    @Test
    public void gameAgainstFriendFromList() {
        account("anna");
        account("berta");
        post("addFriend.php", "spielername", "anna", "freundname", "berta");
        PickOpponent picker = openPicker("anna");
        ListView friends = picker.findViewById(R.id.friendList);
        assertEquals(List.of("berta"), rows(friends));
        row(friends, 0).findViewById(R.id.friend_layout).performClick();
        settle();
        follow(PreviewActivity.class);
        assertNotNull(runningMatch("anna", "berta"));
    }

    @Test
    public void addFriendFromSearchAndFromGameRow() {
        account("anna");
        account("berta");
        account("carl");
        match("carl", "anna");
        PickOpponent picker = openPicker("anna");
        search("berta");
        row(picker.searchListView, 0).findViewById(R.id.delete).performClick();
        settle();
        assertTrue(server.accounts.get("anna").friends.contains("berta"));

        current.onBackPressed();
        MainActivity main = launch(MainActivity.class);
        View gameRow = MainMenuTest.row(MainActivity.turnGamesList, 0);
        gameRow.findViewById(R.id.poke_friend).performClick();
        settle();
        assertTrue(server.accounts.get("anna").friends.contains("carl"));
        click(R.id.refresh);
        click(R.id.newgame);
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
