// Stand-in for the game engine's log class: writes to Android's log.
package com.libVigame;

import android.util.Log;

public class VigameLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
