/*
 * Full-screen activity that shows one splash ad and finishes when it ends. onCreate takes the
 * placement code from the serialized "adparam" extra or, if that is absent, from the "code" string
 * extra, and builds a SplashAd with this activity as its listener; an empty code finishes at once.
 * Show, click, dismiss and error callbacks update mADParam and report to ADManager. Dismiss,
 * error, or a return after a click each finish the activity through doFinish.
 */
package com.norneVio.ADAgents;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.libVigame.VigameLoader;
import com.libVigame.VigameLog;

import unnamed.AdCallbackInfo;
import unnamed.AdError;
import unnamed.SplashAd;
import unnamed.SplashAdInfo;
import unnamed.SplashAdListener;

public class TopOnSplashAdActivity extends FragmentActivity implements SplashAdListener {

    public static final String TAG = "TopOnSplashAdActivity";

    public boolean isFinished, isClicked;
    public SplashAd splashAd;

    public ADParam mADParam = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout and view id are resolved by name at runtime from the app package rather than
        // through generated resource constants.
        setContentView(this.getResources().getIdentifier("splash_container", "layout", this.getPackageName()));

        VigameLog.i(TAG, "getRequestedOrientation = " + getRequestedOrientation());
        VigameLoader.setFullScreen(this);

        mADParam = (ADParam) this.getIntent().getSerializableExtra("adparam");
        FrameLayout container = findViewById(this.getResources().getIdentifier("splash_fragment_container", "id", this.getPackageName()));

        String code;
        if (mADParam != null) {
            code = mADParam.getCode();
        } else {
            code = this.getIntent().getStringExtra("code");
        }
        if (!TextUtils.isEmpty(code)) {
            splashAd = new SplashAd(this, container, code, createAdInfo(code), this);
        } else {
            this.finish();
        }
    }

    /**
     * Guards finish so that dismiss, no-ad error and restart after a click together finish the
     * activity only once.
     */
    private void doFinish() {
        if (!isFinished) {
            isFinished = true;
            finish();
        }
    }

    @Override
    public void onAdLoaded() {
        VigameLog.i(TAG, "SplashAd onAdLoaded");
    }

    @Override
    public void onAdShow(AdCallbackInfo adCallbackInfo) {
        VigameLog.i(TAG, "SplashAd onAdShow");

        // onAdLoaded only logs, so the show callback reports both the load result and the show to
        // ADManager.
        if (mADParam != null) {
            mADParam.openSuccess();
            ADManager.getInstance().onADTJ(mADParam, 0, 1);
            ADManager.getInstance().onADTJ(mADParam, 1, 1);
        }
    }

    @Override
    public void onAdClick(AdCallbackInfo adCallbackInfo) {
        VigameLog.i(TAG, "SplashAd onAdClick");
        isClicked = true;
        if (mADParam != null) {
            mADParam.onClicked();
            ADManager.getInstance().onADTJ(mADParam, 2, 1);
        }
    }

    @Override
    public void onAdDismiss(AdCallbackInfo adCallbackInfo) {
        VigameLog.i(TAG, "SplashAd onAdDismiss");

        if (mADParam != null) {
            mADParam.setStatusClosed();
        }

        doFinish();
    }

    @Override
    public void onAdTick(long l) {

    }

    @Override
    public void onNoAdError(AdError adError) {
        VigameLog.i(TAG, "SplashAd onNoAdError 错误码：" + adError.getCode() + " -- 错误信息：" + adError.getDesc());

        if (mADParam != null) {
            mADParam.setStatusLoadFail();
            ADManager.getInstance().onADTJ(mADParam, 0, 0);
        }

        doFinish();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VigameLog.i(TAG, "SplashAd onDestroy");
        // Releases the splash ad when the activity goes away; splashAd is null if onCreate
        // finished early on an empty code.
        if (splashAd != null) {
            splashAd.onDestory();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        //针对Activity类型的splash广告须加上如下代码
        if (isClicked) {
            doFinish();
        }
    }

    /**
     * Its result is passed straight to the SplashAd constructor in onCreate.
     */
    private SplashAdInfo createAdInfo(String code) {
        return null;
    }
}
