/*
 * Builds the friends statistics screen: it inflates a layout, sets the title text, then adds one
 * table row for each entry in the friends list of the static MainActivity.playerProfile. Each row
 * holds five text cells: name, ranking, wins, draws and losses. The last three use the WinGreen,
 * DrawYellow and Red colour resources. The list is read only when the view is created, so the
 * table shows the friends as they are at that moment. An empty list adds no rows.
 */
package de.sylerex.app.lite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

public class FriendsStatisticFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(
				R.layout.statistic_friends, container, false);

		TableLayout table = (TableLayout) view.findViewById(R.id.weeklyTable);
		SpecialText text3 = (SpecialText) view.findViewById(R.id.topText);
		text3.setText("Freunde");

		for (int index = 0; index < MainActivity.playerProfile.friends.size(); index++) {
			TableRow row = new TableRow(getActivity());
			// Each row gets MATCH_PARENT width, so it spans the table.
			TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT);
			row.setLayoutParams(params);

			SpecialText text = new SpecialText(getActivity(), 18);
			SpecialText text1 = new SpecialText(getActivity(), 18);
			SpecialText text2 = new SpecialText(getActivity(), 18);
			SpecialText text3_1 = new SpecialText(getActivity(), 18);
			SpecialText text4 = new SpecialText(getActivity(), 18);

			text2.setTextColor(getResources().getColor(R.color.WinGreen));
			text3_1.setTextColor(getResources().getColor(R.color.DrawYellow));
			text4.setTextColor(getResources().getColor(R.color.Red));

			row.addView(text);
			row.addView(text1);
			row.addView(text2);
			row.addView(text3_1);
			row.addView(text4);
			// The row is inserted at position index, ahead of any rows already in the layout.
			table.addView(row, index);

			// Text is set after the row is attached; the cells still show it. The trailing spaces
			// pad the columns, because the cells get no layout params of their own.
			text.setText(MainActivity.playerProfile.friends.get(index).name + "    ");
			text1.setText(Integer.toString(MainActivity.playerProfile.friends.get(index).ranking) + "   ");
			text2.setText(Integer.toString(MainActivity.playerProfile.friends.get(index).wins) + "   ");
			text3_1.setText(Integer.toString(MainActivity.playerProfile.friends.get(index).draws) + "   ");
			text4.setText(Integer.toString(MainActivity.playerProfile.friends.get(index).losses) + "   ");
		}

		return view;
	}
}
