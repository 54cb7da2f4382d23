package com.zalvabex.zipper;

import android.content.Context;
import android.widget.CompoundButton;

/**
 * Keeps a switch and the state stored under its pref (1 on, 0 off) in step.
 * The trailing extra argument is null at every call and is not used.
 */
public class CheckBoxUpdater {

    // Puts the stored state on the box and returns it.
    public static boolean Load(CompoundButton box, String pref, Context context, Object extra) {
        boolean state = UserDataAdapter.LoadPref(pref, context) == 1;
        box.setChecked(state);
        return state;
    }

    // Flips state, stores it under pref, shows it on the box and returns it. fromUser tells
    // that the change came from the user's tap.
    public static boolean Toggle(CompoundButton box, boolean state, String pref, Context context,
                               boolean fromUser, Object extra) {
        state = !state;
        UserDataAdapter.SavePref(pref, state ? "1" : "0", context);
        box.setChecked(state);
        return state;
    }
}
