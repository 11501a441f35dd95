// Stand-in for the ad SDK's placement settings: keeps each placement's custom map.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class PlacementConfig {

    public static final Map<String, Map<String, Object>> sCustomMaps = new HashMap<>();

    public static void initPlacementCustomMap(String placementId, Map<String, Object> map) {
        sCustomMaps.put(placementId, map);
    }
}
