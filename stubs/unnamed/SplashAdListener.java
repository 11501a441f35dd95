// Stand-in for the ad SDK's splash callbacks.
package unnamed;

public interface SplashAdListener {

    void onAdLoaded();

    void onAdShow(AdCallbackInfo adCallbackInfo);

    void onAdClick(AdCallbackInfo adCallbackInfo);

    void onAdDismiss(AdCallbackInfo adCallbackInfo);

    void onAdTick(long l);

    void onNoAdError(AdError adError);
}
