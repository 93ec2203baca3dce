/*
 * Builds the hall-of-fame screen from parallel JSON arrays in the static MainActivity.gameStats:
 * week labels, dates, winner names and win counts, all indexed alike. For each group of three
 * entries, one box layout is inflated and appended. It is filled with the week header and the
 * first three places: first in the Gold resource colour, second and third in fixed hex colours.
 */
package de.sylerex.app.lite;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONException;

public class HallOfFameFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(
				R.layout.statistic_hall_of_fame, container, false);

		LinearLayout layout = (LinearLayout) view.findViewById(R.id.fameLayout);
		JSONArray weeks = MainActivity.gameStats.fameWeeks;
		JSONArray winners = MainActivity.gameStats.fameWinners;
		JSONArray wins = MainActivity.gameStats.fameWins;

		// entries come in groups of three per week (first, second, third), newest last
		for (int i = weeks.length()-1; i >= 0; i = i-3) {
			View v = getActivity().getLayoutInflater().inflate(R.layout.statistic_hall_of_fame_box, layout, false);
			layout.addView(v);

			SpecialText text = (SpecialText) v.findViewById(R.id.hallwoche);
			SpecialText text1 = (SpecialText) v.findViewById(R.id.hallsieger);
			text1.setTextColor(getResources().getColor(R.color.Gold));
			SpecialText text2 = (SpecialText) v.findViewById(R.id.hallzweiter);
			text2.setTextColor(Color.parseColor("#D3D2D7"));
			SpecialText text3 = (SpecialText) v.findViewById(R.id.halldritter);
			text3.setTextColor(Color.parseColor("#e69d00"));
			try {
				// i points at the last entry of a group, so i-2 is first place, i-1 second and i
				// third. With nine entries the loop visits i = 8, 5, 2 and adds the boxes for
				// groups 6–8, 3–5 and 0–2 in that order.
				text.setText("Woche " + weeks.getString(i-2) + " (" + MainActivity.gameStats.fameDates.getString(i-2)  + ")");
				text1.setText(winners.getString(i-2) + " (" + wins.getInt(i-2) + " Siege)");
				text2.setText(winners.getString(i-1) + " (" + wins.getInt(i-1) + " Siege)");
				text3.setText(winners.getString(i) + " (" + wins.getInt(i) + " Siege)");
			} catch (JSONException e) {
				// A failed JSON read is only logged; texts set before it stay, and the rest keep
				// their layout defaults.
				e.printStackTrace();
			}
		}

		return view;
	}
}
