/*
 * Builds the single-player records table from two parallel JSON arrays in MainActivity.gameStats:
 * player names and record values. It adds one row per listed name plus one extra row. A row whose
 * name equals the session's name is coloured red and sets a flag. If no listed row matched, the
 * extra row shows the session player's own record in red under a "..." rank. The flag is set
 * during the loop, and the extra row is the final pass, so every listed name has been checked by
 * then.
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

public class RecordsStatisticFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(
				R.layout.statistic_weekly, container, false);

		TableLayout table = (TableLayout) view.findViewById(R.id.weeklyTable);
		SpecialText text3 = (SpecialText) view.findViewById(R.id.topText);
		text3.setText("Einzelspieler - Rekorde");

		JSONArray records = MainActivity.gameStats.singleRecords;
		JSONArray player = MainActivity.gameStats.singleNames;
		boolean bool = false;

		// The loop runs up to and including the length. With 10 names, indexes 0–9 fill the ranks
		// 1. to 10., and index 10 adds the extra row, which stays empty when the player was
		// already listed.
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
			// The row is attached before its text is set, so a JSONException still leaves the row
			// in the table.
			table.addView(row, index);

			try {
				if(index < player.length()) {
					if(player.getString(index).equals(SwipeStatistic.session.name)) {
						bool = true;
						text.setTextColor(getResources().getColor(R.color.Red));
						text1.setTextColor(getResources().getColor(R.color.Red));
						text2.setTextColor(getResources().getColor(R.color.Red));
					}
					text.setText((index + 1) + ". ");
					text1.setText(player.getString(index) + "   ");
					text2.setText(records.getString(index));
				} else {
					// extra last row shows the own record when not listed above
					if(index == player.length() && !bool) {
						text.setTextColor(getResources().getColor(R.color.Red));
						text1.setTextColor(getResources().getColor(R.color.Red));
						text2.setTextColor(getResources().getColor(R.color.Red));
						text.setText("...");
						text1.setText(SwipeStatistic.session.name);
						text2.setText(Integer.toString(SwipeStatistic.session.singleRecord));
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return view;
	}
}
