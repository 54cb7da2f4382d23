/*
 * Keeps the first-use mark under the key firstUse through UserDataAdapter, where an absent value
 * loads as 0 and SetFirstUseTrue stores 1.
 */
package com.zalvabex.zipper;

import android.content.Context;

public class AppAdapter {
    static final String FirstUsePref = "firstUse";

    // True until SetFirstUseTrue records the first use.
    public static boolean IsFirstUse(Context context) {
        return UserDataAdapter.LoadPref(FirstUsePref, context) == 0;
    }

    public static void SetFirstUseTrue(Context context) {
        UserDataAdapter.SavePref(FirstUsePref, "1", context);
    }
}
