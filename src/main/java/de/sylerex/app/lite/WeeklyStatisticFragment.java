/*
 * Builds the "Top 50" table from two parallel JSON arrays in MainActivity.gameStats: player names
 * and their ranking values. It adds one row per name, ranked from 1., plus one extra row. The
 * session player's row is coloured red when the name matches. If no name matched, the extra row
 * shows the session's own place, name and ranking in red.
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

public class WeeklyStatisticFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(
				R.layout.statistic_weekly, container, false);

		TableLayout table = (TableLayout) view.findViewById(R.id.weeklyTable);
		SpecialText text3 = (SpecialText) view.findViewById(R.id.topText);
		text3.setText("Top 50");

		JSONArray weeklys = MainActivity.gameStats.bestRanking;
		JSONArray player = MainActivity.gameStats.bestNames;
		boolean bool = false;

		// The loop runs up to and including the length. With 50 names, indexes 0–49 become ranks
		// 1. to 50., and index 50 adds the extra row, which stays empty if the player appeared
		// earlier.
		for (int index = 0; index <= player.length(); index++) {
			TableRow row = new TableRow(getActivity());
			TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
			row.setLayoutParams(params);

			SpecialText text = new SpecialText(getActivity(), 22);
			SpecialText text1 = new SpecialText(getActivity(), 22);
			SpecialText text2 = new SpecialText(getActivity(), 22);
			text.setGravity(Gravity.RIGHT);

			row.addView(text);
			row.addView(text1);
			row.addView(text2);
			// The row is attached before any text is set. If a read throws JSONException, the row
			// stays in the table with whatever text was set before the failure.
			table.addView(row, index);

			try {
				if (index < player.length()) {
					if (player.getString(index).equals(SwipeStatistic.session.name)) {
						bool = true;
						text.setTextColor(getResources().getColor(R.color.Red));
						text1.setTextColor(getResources().getColor(R.color.Red));
						text2.setTextColor(getResources().getColor(R.color.Red));
					}
					text.setText((index + 1) + ". ");
					text1.setText(player.getString(index) + "   ");
					text2.setText(weeklys.getString(index));
				} else {
					// extra last row shows the own player when not listed above
					if (index == player.length() && !bool) {
						text.setTextColor(getResources().getColor(R.color.Red));
						text1.setTextColor(getResources().getColor(R.color.Red));
						text2.setTextColor(getResources().getColor(R.color.Red));
						text.setText(Integer.toString(SwipeStatistic.session.place) + ".");
						text1.setText(SwipeStatistic.session.name);
						text2.setText(Integer.toString(SwipeStatistic.session.ranking));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return view;
	}
}
