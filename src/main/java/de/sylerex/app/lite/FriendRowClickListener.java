/*
 * Starts a new game against the tapped friend by running CreateGameTask with the friend's name in
 * the adapter's context.
 */
package de.sylerex.app.lite;

import android.view.View;

class FriendRowClickListener implements View.OnClickListener
{
	final FriendListAdapter		adapter;
	final Friend				item;

	FriendRowClickListener(FriendListAdapter theAdapter, Friend theItem)
	{
		adapter = theAdapter;
		item = theItem;
	}

	@Override
	public void onClick(View v)
	{
		new CreateGameTask(adapter.getContext(), item.name).execute(new String[0]);
	}
}
