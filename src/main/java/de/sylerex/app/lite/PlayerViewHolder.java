/*
 * Holds one player row's child views so getView can skip repeated lookups.
 */
package de.sylerex.app.lite;

import android.widget.RelativeLayout;

class PlayerViewHolder {
   SpecialText nameView;
   SpecialText rankingView;
   MenuButton deleteButton;
   RelativeLayout layout;
}
