/*
 * Holds the app's C2D_MESSAGE permission name as a constant string.
 */
package com.zalvabex.zipper;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.bestzippers.gold.lockscreen.zipper.permission.C2D_MESSAGE";
    }
}
