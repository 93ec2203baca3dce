/*
 * Supplies the main-menu help page. It inflates the layout, then gives four MenuButtons and three
 * SpecialTexts the Font Awesome typeface from TypefaceLoader, so icon glyphs in their text show as
 * symbols.
 */
package de.sylerex.app.lite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HelpMainMenuFragment extends Fragment{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The view is inflated with attachToRoot false. The lookups below still work because
		// findViewById searches this unattached hierarchy itself.
		View view = inflater.inflate(
				R.layout.help_main_menu, container, false);

		((MenuButton) view.findViewById(R.id.options_help)).setTypeface(TypefaceLoader.loadTypeface(getActivity(), "fontawesome-webfont"));
		((MenuButton) view.findViewById(R.id.statistic_help)).setTypeface(TypefaceLoader.loadTypeface(getActivity(), "fontawesome-webfont"));
		((MenuButton) view.findViewById(R.id.refresh_help)).setTypeface(TypefaceLoader.loadTypeface(getActivity(), "fontawesome-webfont"));
		((MenuButton) view.findViewById(R.id.trophy_help)).setTypeface(TypefaceLoader.loadTypeface(getActivity(), "fontawesome-webfont"));

		((SpecialText) view.findViewById(R.id.help_add_friend)).setTypeface(TypefaceLoader.loadTypeface(getActivity(), "fontawesome-webfont"));
		((SpecialText) view.findViewById(R.id.help_poke)).setTypeface(TypefaceLoader.loadTypeface(getActivity(), "fontawesome-webfont"));
		((SpecialText) view.findViewById(R.id.help_resign)).setTypeface(TypefaceLoader.loadTypeface(getActivity(), "fontawesome-webfont"));

		// The view goes back to the pager with its typefaces already applied.
		return view;
	}
}
