// Stand-in for the ad SDK's interstitial callbacks.
package unnamed;

public interface InterstitialAdListener {

    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(AdError adError);

    void onInterstitialAdClicked(AdCallbackInfo adCallbackInfo);

    void onInterstitialAdShow(AdCallbackInfo adCallbackInfo);

    void onInterstitialAdClose(AdCallbackInfo adCallbackInfo);

    void onInterstitialAdVideoStart(AdCallbackInfo adCallbackInfo);

    void onInterstitialAdVideoEnd(AdCallbackInfo adCallbackInfo);

    void onInterstitialAdVideoError(AdError adError);
}
