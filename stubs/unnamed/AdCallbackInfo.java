// Stand-in for the ad SDK's callback info: names the placement an event came from.
package unnamed;

public class AdCallbackInfo {

    private final String mPlacementId;

    public AdCallbackInfo(String placementId) {
        mPlacementId = placementId;
    }

    @Override
    public String toString() {
        return "placementId:" + mPlacementId;
    }
}
