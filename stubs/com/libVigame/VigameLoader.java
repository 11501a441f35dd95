// Stand-in for the game engine's loader: holds the game's current activity, set by the game.
package com.libVigame;

import android.app.Activity;
import android.view.WindowManager;

public class VigameLoader {

    public static Activity mActivity;

    /** Hides the status bar. */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
