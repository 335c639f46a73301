// Stand-in for SuperToasts 2.0's PaletteUtils (com.github.johnpersano.supertoasts.library.utils).
package com.github.johnpersano.supertoasts.library.utils;

import android.graphics.Color;

public class PaletteUtils {

    /** The colour for a hex string such as "9C27B0" (a leading '#' is also accepted). */
    public static int getSolidColor(String color) {
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }
}
