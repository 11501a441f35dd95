// Stand-in for the ad SDK's splash ad, with no network: a blank placement id gets onNoAdError;
// any other puts a plain ad view into the container, reports loaded and shown, ticks each second
// and dismisses after SHOW_MILLIS. Callbacks come on the main looper.
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SplashAd {

    public static final long SHOW_MILLIS = 5000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mLeftMillis = SHOW_MILLIS;

    public SplashAd(Context context, FrameLayout container, String placementId, SplashAdInfo adInfo,
                    SplashAdListener listener) {
        if (placementId == null || placementId.trim().isEmpty()) {
            mHandler.post(() -> listener.onNoAdError(new AdError("4001", "placement id is blank")));
            return;
        }
        AdCallbackInfo info = new AdCallbackInfo(placementId);
        TextView view = adView(context, v -> listener.onAdClick(info));
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (mLeftMillis <= 0) {
                    listener.onAdDismiss(info);
                } else {
                    listener.onAdTick(mLeftMillis);
                    mLeftMillis -= 1000;
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        mHandler.post(() -> {
            listener.onAdLoaded();
            listener.onAdShow(info);
            tick.run();
        });
    }

    /** The plain ad view that both stand-in ads show. */
    static TextView adView(Context context, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(onClick);
        return view;
    }

    /** Stops the ad: no callback comes after it. */
    public void onDestory() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
