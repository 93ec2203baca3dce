/*
 * Loads TTF fonts from the app assets by name and keeps each Typeface in a static map, so later
 * calls for the same name reuse the cached instance.
 */
package de.sylerex.app.lite;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class TypefaceLoader {

    private static Map typefaceCache = new HashMap();
    private static Map fallbackTypefaces = new HashMap();


    public static Typeface loadTypeface(Context context, String fontName){

        // The cache key includes the extension: "title" is looked up and stored as "title.ttf".
        if(typefaceCache.containsKey(fontName + ".ttf")) {
            return (Typeface) typefaceCache.get(fontName + ".ttf");
        } else {

            Typeface tf = Typeface.createFromAsset(context.getAssets(), fontName+ ".ttf");
            typefaceCache.put(fontName + ".ttf", tf);
            return tf;
        }
    }
}
