/*
 * Starts an AddFriendTask for the row's player with the adapter's context when the add button is
 * tapped, then hides that button so the row no longer offers it.
 */
package de.sylerex.app.lite;

import android.view.View;

class AddFriendListener implements View.OnClickListener {

    final PlayerListAdapter adapter;
    final Friend friend;

    AddFriendListener(PlayerListAdapter parent, Friend friend) {
        this.adapter = parent;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        AddFriendTask addFriendTask = new AddFriendTask(adapter.getContext(), friend.name);
        addFriendTask.execute(new String[0]);
        v.setVisibility(View.GONE);
    }

}
