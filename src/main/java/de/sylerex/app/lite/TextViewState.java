/*
 * Pairs a fixed TextView with mutable per-view flags and integer positions; all flags start false
 * and all integers start at zero.
 */
package de.sylerex.app.lite;

import android.widget.TextView;

class TextViewState {
	final TextView textView;
	boolean running = false,
			placed = false,
			paused = false,
			finished = false;
	int homeX, sortOrder, scrollStart, scrollEnd, homeY;

	public TextViewState(TextView textView) {
		this.textView = textView;
	}
}
