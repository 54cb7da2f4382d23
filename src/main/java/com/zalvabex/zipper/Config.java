package com.zalvabex.zipper;

public class Config {
    // The rate-us dialog shows from this open on, e.g. 3 shows it on the third launch.
    public static int showRateAfterOpenes = 3;
    // The UserDataAdapter key of the activation switch: 1 when the lock screen is active.
    public static String ActivePref = "active";
}
