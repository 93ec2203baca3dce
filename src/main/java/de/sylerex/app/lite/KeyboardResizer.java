/*
 * Fits an activity's content view to the visible window area as the soft keyboard appears or
 * hides. attachToActivity registers a LayoutReadyListener, built with this object, on the global
 * layout events of the content frame's first child. resizeContent compares the visible bottom edge
 * with the last value seen and recomputes the height only when it has changed.
 */
package de.sylerex.app.lite;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

class KeyboardResizer {
                /**
                 * Bottom edge of the visible frame at the last resize. It starts at 0, so the
                 * first call resizes unless the bottom is also 0.
                 */
                private int visibleHeight;
                private final View contentView;
                private final FrameLayout.LayoutParams contentParams;

    final void resizeContent() {
	int visibleBottom = getVisibleBottom();
	if (visibleBottom != visibleHeight) 
	{
	    int screenHeight = contentView.getRootView().getHeight();
	    int heightDifference = screenHeight - visibleBottom;
	    // A gap of more than a quarter of the screen counts as the keyboard. Example: on a 1920 px
	    // screen, a visible bottom of 1100 gives a gap of 820 > 480, so the height becomes 1100. A
	    // bottom of 1850 gives a gap of 70, so the height stays the full 1920.
	    boolean keyboardVisible = heightDifference > screenHeight / 4;
	    if (keyboardVisible) 
	    {
		contentParams.height = screenHeight - heightDifference;
	    } 
	    else 
	    {
		contentParams.height = screenHeight;
	    }
	    contentView.requestLayout();

	    // Stored so that later layout passes with no change do nothing.
	    visibleHeight = visibleBottom;
	}
    }

    private KeyboardResizer(Activity activity) 
    {
	FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
	contentView = content.getChildAt(0);
    contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
	// The cast relies on the child's parent being the FrameLayout found under
	// android.R.id.content.
	contentParams = (android.widget.FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void attachToActivity(Activity activity) 
    {
	new KeyboardResizer(activity);
    }

    private int getVisibleBottom() 
    {
	Rect r = new Rect();
	// Fills r with the part of the window not covered by system decorations such as the keyboard.
	contentView.getWindowVisibleDisplayFrame(r);
	return r.bottom;
    }
}
