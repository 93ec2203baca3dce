/*
 * Wires the three ways to start a match: the random button, a name search fired by the search
 * button or the keyboard's action key, and the friend list from MainActivity.playerProfile.
 */
package de.sylerex.app.lite;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * New game: a random opponent, a player searched by name, or a friend from the list.
 */
public class PickOpponent extends Activity {

    EditText playerNameInput;
    ListView searchListView;

    /**
     * A static entry point that forwards to FriendListAdapter.
     */
    static void setListViewHeight(ListView listView) {
        FriendListAdapter.setListViewHeight(listView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_opponent);
        SpecialText header = (SpecialText) findViewById(R.id.header);
        ThemeUtils.applyTheme(this, header, (LinearLayout) findViewById(R.id.background));

        header.keepAspectRatio = true;
        // Both submit listeners receive the same header and divider views.
        SpecialText searchHeader = (SpecialText) findViewById(R.id.searchHeader);
        SpecialText searchDivider = (SpecialText) findViewById(R.id.searchDivider);
        playerNameInput = (EditText) findViewById(R.id.playerNameInput);
        searchListView = (ListView) findViewById(R.id.searchListView);

        findViewById(R.id.random).setOnClickListener(new StartRandomOpponentListener(this));
        findViewById(R.id.search).setOnClickListener(new SubmitOpponentNameListener(this, searchHeader, searchDivider));
        playerNameInput.setOnEditorActionListener(new SubmitOpponentNameOnEnterListener(this, searchHeader, searchDivider));

        ListView friendList = (ListView) findViewById(R.id.friendList);
        // The adapter wraps the shared friends list of the static profile, which must already be
        // loaded.
        friendList.setAdapter(new FriendListAdapter(this, MainActivity.playerProfile.friends));
        // Sized after setAdapter, so the height is computed with the adapter attached.
        setListViewHeight(friendList);
    }
}
