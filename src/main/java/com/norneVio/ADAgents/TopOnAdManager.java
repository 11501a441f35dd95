/*
 * Holds, in one shared instance, a TopOnIntersitial per placement code plus the splash config map.
 * loadIntersitial makes and loads an agent only the first time a code is seen; a later call for a
 * held code just hands the new ADParam to that agent. openIntersitial finds the agent by the
 * param's own code, and closeIntersitial drops it from the map and calls its removeRunnable, so
 * the next load for that code starts a fresh agent.
 */
package com.norneVio.ADAgents;

import android.app.Activity;

import com.norneVio.ADParam;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one TopOnIntersitial per placement code and the splash config read by TopOnUtils.
 */
public class TopOnAdManager {

    private static final TopOnAdManager sInstance = new TopOnAdManager();

    public Map<String, TopOnIntersitial> mIntersitials = new HashMap<>();
    /**
     * Null until setSplashConfig runs; each call replaces the whole map rather than merging into
     * it.
     */
    public Map<String, String> mSplashConfig;

    public static TopOnAdManager getInstance() {
        return sInstance;
    }

    public void setSplashConfig(Map<String, String> map) {
        mSplashConfig = map;
    }

    public void loadIntersitial(Activity activity, String code, ADParam param) {
        TopOnIntersitial intersitial = mIntersitials.get(code);
        if (intersitial != null) {
            intersitial.setADParam(param);
        } else {
            intersitial = new TopOnIntersitial();
            mIntersitials.put(code, intersitial);
            intersitial.loadAD(activity, code, param, new HashMap<String, Object>());
        }
    }

    public void openIntersitial(Activity activity, ADParam param) {
        TopOnIntersitial intersitial = mIntersitials.get(param.getCode());
        if (intersitial != null) {
            intersitial.openIntersitial(activity, param);
        } else {
            // No agent is held for this code, so the param is marked openFail without any ad call.
            param.openFail();
        }
    }

    public void closeIntersitial(String code) {
        TopOnIntersitial intersitial = mIntersitials.remove(code);
        if (intersitial != null) {
            intersitial.removeRunnable();
        }
    }
}
