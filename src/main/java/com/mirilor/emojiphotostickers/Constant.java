/*
 * Holds one app-wide static bitmap slot, which starts as null.
 */
package com.mirilor.emojiphotostickers;

import android.graphics.Bitmap;

public class Constant {
    public static Bitmap final_bitmap = null;
}
