/*
 * Builds the weekly wins leaderboard as a table. Each name in weeklyNames becomes a row with rank,
 * name and the value at the same index of weeklyRanking. The top three rows are gold, silver and
 * bronze, and the local player's row is red. One extra row is always appended; it shows "...", the
 * player's name and weeklyWins only when that name was not in the list.
 */
package de.sylerex.app.lite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.json.JSONArray;
import org.json.JSONException;

public class WeeklyWinsFragment extends Fragment {
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		final View myView = inflater.inflate(R.layout.statistic_weekly, container, false);
		
		TableLayout layout = (TableLayout) myView.findViewById(R.id.weeklyTable);
		SpecialText toptext = (SpecialText) myView.findViewById(R.id.topText);
		toptext.setText("Wochensiege");
		final JSONArray names = MainActivity.gameStats.weeklyNames;
		final JSONArray points = MainActivity.gameStats.weeklyRanking;
		// With an empty list the loop still runs once, so the single row is first coloured gold
		// and then overwritten in red with the player's own entry.
		final int listSize = names.length();
		boolean meIsIn = false;
		// one row more than the list, used for the own entry when it is not listed
		for ( int i = 0; i<=listSize; i++)
		{
			TableRow row = new TableRow(this.getActivity());
			TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
			row.setLayoutParams(lp);
			SpecialText column0 = new SpecialText(this.getActivity(), 22);
			column0.setGravity(Gravity.RIGHT);
			SpecialText column1 = new SpecialText(this.getActivity(),22);
			SpecialText column2 = new SpecialText(this.getActivity(), 22);
			row.addView(column0);
			row.addView(column1);
			row.addView(column2);
			// Inserting at index i keeps the generated rows in rank order at the top of the table.
			layout.addView(row, i);
			switch (i)
			{
			// Medal colours depend only on position, whoever holds it.
			case 0: column0.setTextColor(getResources().getColor(R.color.Gold)); column1.setTextColor(getResources().getColor(R.color.Gold));
			column2.setTextColor(getResources().getColor(R.color.Gold)); break;
			case 1: column0.setTextColor(getResources().getColor(R.color.Silver)); column1.setTextColor(getResources().getColor(R.color.Silver));
			column2.setTextColor(getResources().getColor(R.color.Silver)); break;
			case 2: column0.setTextColor(getResources().getColor(R.color.Bronze)); column1.setTextColor(getResources().getColor(R.color.Bronze));
			column2.setTextColor(getResources().getColor(R.color.Bronze)); break;
			default: break;			
			}
			// Rows below listSize come from the JSON arrays. The final row is filled only when the
			// player was not found; otherwise it stays empty.
			if (i<listSize)
			{
				try {
					// A name match replaces the medal colour with red and marks the player as
					// listed.
					if (names.getString(i).equals(SwipeStatistic.session.name))
					{
						meIsIn = true;
						column0.setTextColor(getResources().getColor(R.color.Red));
						column1.setTextColor(getResources().getColor(R.color.Red));
						column2.setTextColor(getResources().getColor(R.color.Red)); 
					}
					
					// Ranks are 1-based: index 0 prints "1. ".
					column0.setText((i+1) + ". ");
					column1.setText(names.getString(i) + "   ");
					column2.setText(points.getString(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			else if (i == listSize && meIsIn == false)
			{
				((SpecialText) row.getChildAt(0)).setTextColor(this.getResources().getColor(R.color.Red));
				((SpecialText) row.getChildAt(1)).setTextColor(this.getResources().getColor(R.color.Red));
				((SpecialText) row.getChildAt(2)).setTextColor(this.getResources().getColor(R.color.Red));
				
				((SpecialText) row.getChildAt(0)).setText("...");
				((SpecialText) row.getChildAt(1)).setText(SwipeStatistic.session.name);
				((SpecialText) row.getChildAt(2)).setText(Integer.toString(SwipeStatistic.session.weeklyWins));
			}
		}
		
		return myView;
	}
}
