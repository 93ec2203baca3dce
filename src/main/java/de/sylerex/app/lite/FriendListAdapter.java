/*
 * Binds Friend objects to list rows through a cached view holder. Each row shows the friend's name
 * and ranking. When the name appears in the player's opponents list, the row is greyed out and
 * cannot be clicked; otherwise a tap starts a game through FriendRowClickListener. Placeholder
 * entries hide the ranking and the delete button. setListViewHeight sets a ListView's height to
 * the sum of its row heights plus dividers, so every row is shown at once.
 */
package de.sylerex.app.lite;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class FriendListAdapter extends ArrayAdapter<Friend>
{
	/**
	 * Both fields are overwritten on every getView call, so they hold the most recently bound
	 * row's values rather than any particular row's.
	 */
	ViewGroup	parent;
	int			position;

	public FriendListAdapter(Context context, ArrayList<Friend> parties)
	{
		// Resource id 0 is passed because getView inflates its own row layout instead of relying
		// on the ArrayAdapter default.
		super(context, 0, parties);
	}

	public static void setListViewHeight(ListView listView)
	{
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null)
		{
			// With UNSPECIFIED mode the width is not enforced, so each row is measured at its
			// preferred size.
			int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
				View.MeasureSpec.UNSPECIFIED);
			int totalHeight = 0;
			View view = null;
			// Each row is built fresh, without a recycled view, only to be measured, so the cost
			// grows with the number of rows.
			for (int i = 0; i < listAdapter.getCount(); i++)
			{
				view = listAdapter.getView(i, null, listView);
				view.measure(desiredWidth,
					View.MeasureSpec.UNSPECIFIED);
				totalHeight += view.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Example: three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304. Math.max
			// keeps an empty list at 0 instead of subtracting a divider.
			params.height = totalHeight
				+ (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
			listView.requestLayout();
		}
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup p_parent)
	{
		// Get the data item for this position
		final Friend friend = getItem(pos);

		position = pos;
		parent = p_parent;
		// Check if an existing view is being reused, otherwise inflate the view
		FriendViewHolder viewHolder; // view lookup cache stored in tag

		// attachToRoot is false because the ListView adds the row itself.
		if (convertView == null)
		{
			viewHolder = new FriendViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.listitem_friend, parent, false);

			viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.friend_layout);
			viewHolder.nameView = (SpecialText) convertView.findViewById(R.id.friend_name);
			viewHolder.rankingView = (SpecialText) convertView.findViewById(R.id.friend_ranking);
			viewHolder.deleteButton = (MenuButton) convertView.findViewById(R.id.delete);

			convertView.setTag(viewHolder);
		}
		else
		{
			// view already defined, retrieve view holder
			viewHolder = (FriendViewHolder) convertView.getTag();
		}
		// The delete button's text is drawn with this font, which is looked up on every bind.
		final Typeface fontAwesomeFont = TypefaceLoader.loadTypeface(getContext(),
			"fontawesome-webfont");
		viewHolder.deleteButton.setTypeface(fontAwesomeFont);

		// Populate the data into the template view using the data object

		viewHolder.nameView.setText(friend.name);

		viewHolder.rankingView.setText(Integer.toString(friend.ranking));

		// Recycled rows may still carry a grey filter from an earlier friend, so filters are
		// cleared before deciding again. mutate() keeps the change from affecting other views that
		// share the same drawable.
		viewHolder.deleteButton.getBackground().mutate().clearColorFilter();
		viewHolder.layout.getBackground().mutate().clearColorFilter();
		// Compares the friend's name with each opponent by exact string equality. A match greys
		// both backgrounds and removes the row's click handler.
		for (int j = 0; j < MainActivity.playerProfile.opponents.size(); j++)
		{
			if (friend.name.equals(MainActivity.playerProfile.opponents.get(j)))
			{
				viewHolder.deleteButton.getBackground().setColorFilter(
					getContext().getResources().getColor(R.color.Grey),
					PorterDuff.Mode.MULTIPLY);
				viewHolder.layout.getBackground().setColorFilter(
					getContext().getResources().getColor(R.color.Grey),
					PorterDuff.Mode.MULTIPLY);
				viewHolder.layout.setOnClickListener(null);
				viewHolder.layout.setClickable(false);
			}
		}

		// setOnClickListener also makes the layout clickable again, undoing setClickable(false)
		// left on a recycled opponent row.
		if (!MainActivity.playerProfile.opponents.contains(friend.name))
			viewHolder.layout.setOnClickListener(new FriendRowClickListener(this, friend));

		viewHolder.deleteButton.setTag(friend.name);
		viewHolder.deleteButton.setOnClickListener(new FriendDeleteClickListener(this, pos, p_parent));

		// Visibility is reset first, because a recycled row may have been hidden as a placeholder.
		viewHolder.rankingView.setVisibility(View.VISIBLE);
		viewHolder.deleteButton.setVisibility(View.VISIBLE);
		// Placeholder rows show only the name and take no clicks or focus.
		if (friend.placeholder == true)
		{
			viewHolder.rankingView.setVisibility(View.GONE);
			viewHolder.deleteButton.setVisibility(View.GONE);
			viewHolder.layout.setOnClickListener(null);
			viewHolder.layout.setClickable(false);
			viewHolder.layout.setFocusable(false);
		}

		// Return the completed view to render on screen
		return convertView;
	}
}
