/*
 * Supplies the general help page by inflating help_general unattached, so the hosting pager
 * attaches the view itself.
 */
package de.sylerex.app.lite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HelpGeneralFragment extends Fragment{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(
				R.layout.help_general, container, false);
	}
}
