/*
 * Starts a CreateGameTask against the tapped row's player using the adapter's context;
 * PlayerListAdapter attaches it only to players not listed as current opponents.
 */
package de.sylerex.app.lite;

import android.view.View;

class PlayerClickListener implements View.OnClickListener {

    final PlayerListAdapter adapter;
    final Friend friend;

    PlayerClickListener(PlayerListAdapter parent, Friend friend) {
        this.adapter = parent;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        CreateGameTask task = new CreateGameTask(adapter.getContext(), friend.name);
        task.execute(new String[0]);
    }

}
