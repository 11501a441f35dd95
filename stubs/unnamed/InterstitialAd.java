// Stand-in for the ad SDK's interstitial ad, with no network: a blank placement id fails to load,
// any other loads; show opens a small dialog ad on a live activity. Callbacks come on the main looper.
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final String mPlacementId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener mListener;
    private boolean mReady;

    public InterstitialAd(Activity activity, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void load() {
        mHandler.post(() -> {
            if (mPlacementId == null || mPlacementId.trim().isEmpty()) {
                mListener.onInterstitialAdLoadFail(new AdError("4001", "placement id is blank"));
            } else {
                mReady = true;
                mListener.onInterstitialAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return mReady;
    }

    /** Shows nothing on a finishing activity. An ad is shown once. */
    public void show(Activity activity) {
        if (!mReady || activity.isFinishing()) {
            return;
        }
        mReady = false;
        AdCallbackInfo info = new AdCallbackInfo(mPlacementId);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(SplashAd.adView(activity, v -> mListener.onInterstitialAdClicked(info)));
        dialog.setOnShowListener(d -> mListener.onInterstitialAdShow(info));
        dialog.setOnDismissListener(d -> mListener.onInterstitialAdClose(info));
        dialog.show();
    }
}
