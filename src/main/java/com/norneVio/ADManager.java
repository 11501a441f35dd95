package com.norneVio;

import com.libVigame.VigameLog;

/**
 * Receives the agents' reports. type: 0 load, 1 open, 2 click; result: 1 ok, 0 failed.
 */
public class ADManager {

    public static final String TAG = "ADManager";

    private static final ADManager sInstance = new ADManager();

    public static ADManager getInstance() {
        return sInstance;
    }

    public void onADTJ(ADParam param, int type, int result) {
        VigameLog.i(TAG, "onADTJ code:" + param.getCode() + " type:" + type + " result:" + result);
    }
}
