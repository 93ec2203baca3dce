/*
 * Shows the news help page: on each view creation, it copies the news string from the static
 * MainActivity.gameStats into the layout's text view.
 */
package de.sylerex.app.lite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HelpNewsFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(
				R.layout.help_news, container, false);

		SpecialText text = (SpecialText) view.findViewById(R.id.newsText);
		text.setText(MainActivity.gameStats.news);


		return view;
	}

}
