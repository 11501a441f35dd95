/*
 * Loads one interstitial for a placement code, confirms it is ready by polling, shows it on
 * request and passes each ad event to the current ADParam and to ADManager.getInstance().onADTJ.
 * loadAD builds the ad and its listener. After the loaded callback, mInterstitiRunnable checks
 * isAdReady on a main-thread handler before it reports success, and each load or playback failure
 * ends in TopOnAdManager.closeIntersitial for the code. openIntersitial shows the ad and arms
 * mOpenRunnable as a 5 second watchdog, which onInterstitialAdShow cancels. A param given to
 * setADParam while an ad is open waits in mNextADParam and is used to load again after a close or
 * a failed open.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.libVigame.VigameLoader;
import com.libVigame.VigameLog;

import java.util.Map;

import unnamed.AdCallbackInfo;
import unnamed.InterstitialAd;
import unnamed.InterstitialAdListener;
import unnamed.PlacementConfig;
import unnamed.AdError;

public class TopOnIntersitial {

    public final String TAG = "TopOnIntersitial";

    public String mCode;
    public ADParam mInterstitiADParam, mNextADParam;
    /**
     * isOpen is true from openIntersitial until close or video error, and setADParam reads it to
     * decide whether to queue or adopt a param; isShowing is cleared before each show and set by
     * onInterstitialAdShow, so mOpenRunnable can tell whether the show callback arrived.
     */
    public boolean isOpen, isShowing;

    /**
     * Retry count for mInterstitiRunnable, reset to 0 only on success, so after a failed poll it
     * stays at 3, which setADParam reads to report the failure to a later param.
     */
    public int mCount;
    /**
     * Bound to the main looper, so both runnables run on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public Runnable mInterstitiRunnable = new Runnable() {
        @Override
        public void run() {
            if (mInterstitial != null && mInterstitial.isAdReady()) {
                VigameLog.i(TAG, "Runnable loadIntersitial success");
                if (mInterstitiADParam != null) {
                    mInterstitiADParam.setStatusLoadSuccess();
                    ADManager.getInstance().onADTJ(mInterstitiADParam, 0, 1);
                }
                mCount = 0;
            } else {
                // The first check runs 1 s after the loaded callback and each miss below 3
                // reschedules 3 s later, so checks happen at about 1, 4, 7 and 10 s, and the
                // fourth miss (mCount already 3) reports failure.
                if(mCount < 3) {
                    mCount++;
                    // Removing first keeps at most one pending copy of this runnable in the queue.
                    mHandler.removeCallbacks(mInterstitiRunnable);
                    mHandler.postDelayed(mInterstitiRunnable, 3000);
                } else {
                    VigameLog.i(TAG, "Runnable loadIntersitial failed");
                    if (mInterstitiADParam != null) {
                        mInterstitiADParam.setStatusLoadFail();
                        ADManager.getInstance().onADTJ(mInterstitiADParam, 0, 0);
                    }
                    TopOnAdManager.getInstance().closeIntersitial(mCode);
                }
            }
        }
    };

    public Runnable mOpenRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs 5 s after show; if onInterstitialAdShow has not set isShowing by then, the show
            // counts as failed and a queued mNextADParam, if any, starts a fresh load for the same
            // code.
            if (!isShowing && mInterstitiADParam != null) {
                VigameLog.i(TAG, "mOpenRunnable openIntersitial failed");
                mInterstitiADParam.openFail();

                TopOnAdManager.getInstance().closeIntersitial(mInterstitiADParam.getCode());
                if (mNextADParam != null) {
                    TopOnAdManager.getInstance().loadIntersitial(VigameLoader.mActivity, mInterstitiADParam.getCode(), mNextADParam);
                }
            }
        }
    };

    public InterstitialAd mInterstitial;

    public boolean isAdReady() {
        return mInterstitial != null && mInterstitial.isAdReady();
    }

    //加载广告
    public void loadAD(Activity activity, String code, ADParam param, Map<String, Object> localMap) {
        VigameLog.i(TAG, "loadIntersitial code:" + code);

        //存储各自的参数信息，展示广告时回传
        mInterstitiADParam = param;

        // The code is kept for the poll's failure path, while the listener below uses the captured
        // code and activity parameters.
        mCode = code;
        PlacementConfig.initPlacementCustomMap(code, localMap);
        // A new ad object replaces any earlier one, and each call installs its own listener.
        mInterstitial = new InterstitialAd(activity, code);
        mInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialAdLoaded() {
                VigameLog.i(TAG, "onInterstitialAdLoaded");
                // Success is not reported here; the delayed poll confirms isAdReady first.
                mHandler.postDelayed(mInterstitiRunnable, 1000);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                VigameLog.i(TAG, "onInterstitialAdLoadFail:\n" + adError.printStackTrace());
                if (mInterstitiADParam != null) {
                    mInterstitiADParam.setStatusLoadFail();
                    ADManager.getInstance().onADTJ(mInterstitiADParam, 0, 0);
                }

                TopOnAdManager.getInstance().closeIntersitial(code);
            }

            @Override
            public void onInterstitialAdClicked(AdCallbackInfo adCallbackInfo) {
                VigameLog.i(TAG, "onInterstitialAdClicked:\n" + adCallbackInfo.toString());
                if (mInterstitiADParam != null) {
                    mInterstitiADParam.onClicked();
                    ADManager.getInstance().onADTJ(mInterstitiADParam, 2, 1);
                }
            }

            @Override
            public void onInterstitialAdShow(AdCallbackInfo adCallbackInfo) {
                // Setting isShowing and removing mOpenRunnable stops the 5 s watchdog from
                // reporting a failure for an ad that did appear.
                isShowing = true;
                mHandler.removeCallbacks(mOpenRunnable);
                VigameLog.i(TAG, "onInterstitialAdShow:\n" + adCallbackInfo.toString());
                if (mInterstitiADParam != null) {
                    mInterstitiADParam.openSuccess();
                    ADManager.getInstance().onADTJ(mInterstitiADParam, 1, 1);
                }
            }

            @Override
            public void onInterstitialAdClose(AdCallbackInfo adCallbackInfo) {
                VigameLog.i(TAG, "onInterstitialAdClose:\n" + adCallbackInfo.toString());
                // Clearing isOpen lets setADParam adopt params directly again, and a param that
                // arrived while open is then used to reload with this load's activity and code.
                isOpen = false;
                isShowing = false;

                if (mInterstitiADParam != null) {
                    mInterstitiADParam.setStatusClosed();
                }

                TopOnAdManager.getInstance().closeIntersitial(code);
                if (mNextADParam != null) {
                    TopOnAdManager.getInstance().loadIntersitial(activity, code, mNextADParam);
                }
            }

            @Override
            public void onInterstitialAdVideoStart(AdCallbackInfo adCallbackInfo) {
                VigameLog.i(TAG, "onInterstitialAdVideoStart:\n" + adCallbackInfo.toString());
            }

            @Override
            public void onInterstitialAdVideoEnd(AdCallbackInfo adCallbackInfo) {
                VigameLog.i(TAG, "onInterstitialAdVideoEnd:\n" + adCallbackInfo.toString());
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                VigameLog.i(TAG, "onInterstitialAdVideoError:\n" + adError.printStackTrace());
                // Only isOpen is cleared here; no reload from mNextADParam follows this path.
                isOpen = false;

                if (mInterstitiADParam != null) {
                    mInterstitiADParam.openFail();
                    ADManager.getInstance().onADTJ(mInterstitiADParam, 0, 0);
                }

                TopOnAdManager.getInstance().closeIntersitial(code);
            }
        });

        mInterstitial.load();
    }

    //展示广告
    public void openIntersitial(Activity activity, ADParam param) {
        VigameLog.i(TAG, "openIntersitial code:" + param.getCode());

        // Only a ready ad is shown; otherwise the caller's param gets openFail and nothing is
        // scheduled.
        if (mInterstitial != null && mInterstitial.isAdReady()) {
            // The show-time param replaces the load-time one, so later show, click and close
            // callbacks report against it.
            mInterstitiADParam = param;

            isOpen = true;
            // Reset before show so the watchdog only counts a show callback from this attempt.
            isShowing = false;
            mInterstitial.show(activity);

            // 5秒后仍未展示则视为弹出失败
            mHandler.postDelayed(mOpenRunnable, 5000);

        } else {
            VigameLog.i(TAG, "openIntersitial openFail");
            param.openFail();
        }
    }

    /**
     * Cancels a pending readiness poll; mOpenRunnable is not removed here.
     */
    public void removeRunnable() {
        mHandler.removeCallbacks(mInterstitiRunnable);
    }

    /**
     * While an ad is open the param is queued for the next load; otherwise it becomes current and
     * is told the known load outcome at once: a ready ad reports success, a finished poll (mCount
     * of 3 or more) reports failure, and anything else leaves the pending poll to report.
     */
    public void setADParam(ADParam param) {
        if (isOpen) {
            mNextADParam = param;
        } else {
            mInterstitiADParam = param;

            if(isAdReady()) {
                if (mInterstitiADParam != null) {
                    VigameLog.i(TAG, "loadIntersitial success");
                    mInterstitiADParam.setStatusLoadSuccess();
                    ADManager.getInstance().onADTJ(mInterstitiADParam, 0, 1);
                }
            } else {
                if(mCount >= 3) {
                    VigameLog.i(TAG, "loadIntersitial failed");
                    mInterstitiADParam.setStatusLoadFail();
                    ADManager.getInstance().onADTJ(mInterstitiADParam, 0, 0);
                }
            }
        }
    }
}
