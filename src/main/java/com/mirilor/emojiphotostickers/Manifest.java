/*
 * Holds a package-scoped permission name as a string constant.
 */
package com.mirilor.emojiphotostickers;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.mirilor.emojiphotostickers.permission.C2D_MESSAGE";
    }
}
