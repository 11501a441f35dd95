// Stand-in for the game engine's debug log: writes to Android's log.
package com.google.extra;

import android.util.Log;

public class Debug {

    public static void Log(String msg) {
        Log.i("Debug", msg);
    }
}
