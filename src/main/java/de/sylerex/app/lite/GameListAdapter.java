/*
 * Binds ChallengeItem entries to listitem_main rows and reuses inflated rows through a ViewHolder
 * kept in the view tag. Each bind sets the name, time and result. It also sets a status marker, a
 * gold highlight with a chat icon read from shared preferences, and at most one action button.
 * That button's listener starts a poke, a friend request or a forced-resign dialog.
 * setListViewHeight sizes a ListView to the full height of its rows.
 */
package de.sylerex.app.lite;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.List;

	public class GameListAdapter extends ArrayAdapter<ChallengeItem>
	{
		public GameListAdapter(Context context, List<ChallengeItem> items)
		{
			super(context, 0, items);
		}

		/**
		 * Measures every row with no height limit, sums the heights, adds one divider between each
		 * pair and fixes the ListView to that height. Example: three 100 px rows with 2 px
		 * dividers give 300 + 2 × 2 = 304. An empty adapter gives 0, and a null adapter leaves the
		 * layout untouched.
		 */
		public static void setListViewHeight(ListView listView)
		{
			ListAdapter listAdapter = listView.getAdapter();
			int totalHeight = 0;
			if (listAdapter != null)
			{
				int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
						View.MeasureSpec.UNSPECIFIED);
				for (int i = 0; i < listAdapter.getCount(); i++)
				{
					// No recycled view is passed, so each call builds a fresh row through getView
					// for every item.
					View listItem = listAdapter.getView(i, null, listView);
					listItem.measure(width, View.MeasureSpec.UNSPECIFIED);
					totalHeight += listItem.getMeasuredHeight();
				}
				ViewGroup.LayoutParams params = listView.getLayoutParams();
				// must add some space between items to prevent the last item border from touching the
				// outside border
				params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
				listView.setLayoutParams(params);
				listView.requestLayout();
			}
		}

		@Override
		public View getView(int position, View convertView, final ViewGroup parent)
		{
			ViewHolder holder = null;
			final ChallengeItem item = getItem(position);
			// A new row is inflated and its children are looked up once; later binds of a recycled
			// row reuse the holder from the tag.
			if (convertView == null)
			{
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getContext()).
						inflate(R.layout.listitem_main, parent, false);
				holder.mainboxLayout = (RelativeLayout) convertView.findViewById(R.id.mainbox_layout);
				holder.playerName = (SpecialText) convertView.findViewById(R.id.playername);
				holder.gameTime = (SpecialText) convertView.findViewById(R.id.gametime);
				holder.pokeButton = (MenuButton) convertView.findViewById(R.id.poke_friend);
				holder.pokeButton.setTypeface(TypefaceLoader.loadTypeface(getContext(),
						"fontawesome-webfont"));
				holder.marker = (ImageView) convertView.findViewById(R.id.marker);
				holder.gameResult = (SpecialText) convertView.findViewById(R.id.gameresult);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			// Load item data
			holder.playerName.setText(item.opponentName);
			holder.gameTime.setText(item.elapsed);
			holder.gameResult.setText(item.result);
			// Rows are recycled, so every branch sets the marker explicitly and clears it when
			// neither flag is set.
			if (item.poked) // highest priority
			{
				holder.marker.setBackgroundResource(R.drawable.pokemarker);
			}
			else if (item.myTurn) //second priority
			{
				holder.marker.setBackgroundResource(R.drawable.newmarker);
			}
			else // empty
			{
				holder.marker.setBackground(null);
			}
			//Colour highlighted players gold
			SharedPreferences settings = getContext().getSharedPreferences("Login Credentials",
					0);
			// Highlighting is stored as a boolean in the Login Credentials preferences, keyed by
			// opponent name, and copied into the item on each bind.
			item.highlighted = settings.getBoolean(item.opponentName, false);
			if (item.highlighted)
			{
				holder.playerName.setTextColor(getContext().getResources().getColor(R.color.Gold));
				//Append Chat icon
				final String playerString = item.opponentName + " ";
				final String iconString = getContext().getResources().getString(R.string.icon_chat);
				Spannable wordToSpan = new SpannableString(playerString + iconString);
				wordToSpan.setSpan(
						new CustomTypeFaceSpan("sans-serif", TypefaceLoader.loadTypeface(getContext(),
								"maiandra")),
						0, playerString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				wordToSpan.setSpan(
						new CustomTypeFaceSpan("sans-serif", TypefaceLoader.loadTypeface(getContext(),
								"fontawesome-webfont")),
						playerString.length(), (playerString.length() + iconString.length()),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Replaces the plain name set above with the styled text.
				holder.playerName.setText(wordToSpan);
			}
			else
			{
				holder.playerName.setTextColor(Color.WHITE);
			}
			// Only one action shows, in the order expired poke, ready poke, not a friend. Each
			// branch sets text, visibility and listener anew, so a recycled row never keeps the
			// previous row's button.
			if (item.pokeExpired)
			{
				holder.pokeButton.setText(R.string.icon_resign);
				holder.pokeButton.setVisibility(View.VISIBLE);
				final String playerName = item.opponentName;
				holder.pokeButton.setOnClickListener(
						new ForceResignClickListener(this, playerName, position, parent));
			}
			else if (item.pokeReady)
			{
				holder.pokeButton.setText(R.string.icon_poke);
				holder.pokeButton.setVisibility(View.VISIBLE);
				final String playerName = item.opponentName;
				holder.pokeButton.setOnClickListener(new PokeClickListener(this, playerName));
			}
			else if (item.notFriend)
			{
				holder.pokeButton.setText(R.string.icon_add_friend);
				holder.pokeButton.setVisibility(View.VISIBLE);
				final String playerName = item.opponentName;
				holder.pokeButton.setOnClickListener(new ChallengeClickListener(this, playerName));
			}
			else // hide button when the item has no action
			{
				holder.pokeButton.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
