/*
 * Builds the rows of a player list, one per Friend, reusing row views through a PlayerViewHolder
 * stored as each view's tag. Each bind resets the row's tint, then greys out rows for current
 * opponents, shows an add button for non-friends and makes the remaining rows start a game on tap.
 * Placeholder entries show only their name and take no taps.
 */
package de.sylerex.app.lite;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class PlayerListAdapter extends ArrayAdapter<Friend> {
	public PlayerListAdapter(Context context, ArrayList<Friend> friends) {
		// Resource id 0 is passed because getView inflates its own row layout.
		super(context, 0, friends);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Friend friend = getItem(position);
		PlayerViewHolder viewHolder;
		// New rows look up their child views once and give the button its icon typeface; recycled
		// rows take the holder back from the tag.
		if (convertView == null) {
			viewHolder = new PlayerViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.listitem_friend, parent, false);
			viewHolder.layout = convertView.findViewById(R.id.friend_layout);
			viewHolder.nameView = convertView.findViewById(R.id.friend_name);
			viewHolder.rankingView = convertView.findViewById(R.id.friend_ranking);
			viewHolder.deleteButton = convertView.findViewById(R.id.delete);
			viewHolder.deleteButton.setTypeface(TypefaceLoader.loadTypeface(getContext(), "fontawesome-webfont"));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PlayerViewHolder) convertView.getTag();
		}
		viewHolder.nameView.setText(friend.name);
		// A recycled row may still carry an old grey tint, so filters are cleared on every bind;
		// mutate keeps the change from reaching other drawables that share the same state.
		viewHolder.deleteButton.getBackground().mutate().clearColorFilter();
		viewHolder.layout.getBackground().mutate().clearColorFilter();
		if (friend.placeholder) {
			viewHolder.deleteButton.setVisibility(View.GONE);
			viewHolder.rankingView.setVisibility(View.GONE);
			viewHolder.layout.setOnClickListener(null);
			viewHolder.layout.setClickable(false);
			viewHolder.layout.setFocusable(false);
		} else {
			viewHolder.rankingView.setVisibility(View.VISIBLE);
			viewHolder.rankingView.setText(Integer.toString(friend.ranking));
			// An opponent's row is tinted grey with MULTIPLY and loses its click listener; the
			// contains check below then leaves it without one.
			for (int i = 0; i < MainActivity.playerProfile.opponents.size(); i++) {
				if (friend.name.equals(MainActivity.playerProfile.opponents.get(i))) {
					viewHolder.deleteButton.getBackground().setColorFilter(getContext().getResources().getColor(R.color.Grey),
							PorterDuff.Mode.MULTIPLY);
					viewHolder.layout.getBackground().setColorFilter(getContext().getResources().getColor(R.color.Grey),
							PorterDuff.Mode.MULTIPLY);
					viewHolder.layout.setOnClickListener(null);
				}
			}
			if (!friend.isFriend) {
				viewHolder.deleteButton.setVisibility(View.VISIBLE);
				viewHolder.deleteButton.setText(R.string.icon_add_friend);
				viewHolder.deleteButton.setOnClickListener(new AddFriendListener(this,friend));
			} else {
				viewHolder.deleteButton.setVisibility(View.GONE);
			}
			if (!MainActivity.playerProfile.opponents.contains(friend.name))
				viewHolder.layout.setOnClickListener(new PlayerClickListener(this, friend));
		}
		return convertView;
	}
}
