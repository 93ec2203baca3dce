/*
 * Applies the user's chosen theme by setting background drawables on a header and a container
 * view. The theme number is read as the "Theme" int from the "Login Credentials" shared
 * preferences. Two overloads with identical bodies exist because the container may be a
 * LinearLayout or a RelativeLayout.
 */
package de.sylerex.app.lite;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ThemeUtils {


    public static void applyTheme(Context context, SpecialText header, LinearLayout viewToThemize)
    {
        SharedPreferences prefs = context.getSharedPreferences("Login Credentials", Context.MODE_PRIVATE);
        // An unset preference defaults to 0, the standard header and menu background.
        int theme = prefs.getInt("Theme", 0);

        // Only 0 and 1 are handled; any other stored value leaves both backgrounds as they were.
        switch(theme)
        {
            case 0:
                header.setBackgroundResource(R.drawable.header);
                viewToThemize.setBackgroundResource(R.drawable.menu_hintergrund);
                break;
            case 1:
                header.setBackgroundResource(R.drawable.header_schwarz);
                viewToThemize.setBackgroundResource(R.drawable.hintergrund_schwarz);
                break;
        }
    }
    /**
     * Uses the same lookup and mapping as the LinearLayout version, so any change to the theme
     * mapping has to be made in both.
     */
    public static void applyTheme(Context context, SpecialText header, RelativeLayout viewToThemize)
    {
        SharedPreferences prefs = context.getSharedPreferences("Login Credentials", Context.MODE_PRIVATE);
        int theme = prefs.getInt("Theme", 0);

        switch(theme)
        {
            case 0:
                header.setBackgroundResource(R.drawable.header);
                viewToThemize.setBackgroundResource(R.drawable.menu_hintergrund);
                break;
            case 1:
                header.setBackgroundResource(R.drawable.header_schwarz);
                viewToThemize.setBackgroundResource(R.drawable.hintergrund_schwarz);
                break;
        }
    }
}
