/*
 * Caches a row's child views, which are looked up once at inflation and reused through the row
 * tag.
 */
package de.sylerex.app.lite;

import android.widget.ImageView;
import android.widget.RelativeLayout;

	// View lookup cache
	class ViewHolder
	{
		RelativeLayout mainboxLayout;
		SpecialText playerName;
		SpecialText gameTime;
		SpecialText gameResult;
		MenuButton pokeButton;
		ImageView marker;
	}
