/*
 * Holds a friend row's child views in the row's tag, so recycled rows skip repeated findViewById
 * lookups.
 */
package de.sylerex.app.lite;

import android.widget.RelativeLayout;

class FriendViewHolder
{
	RelativeLayout	layout;
	SpecialText		nameView;
	SpecialText		rankingView;
	MenuButton		deleteButton;
}
