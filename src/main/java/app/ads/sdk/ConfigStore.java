/*
 * Holds the placement id list that ActionHandler.handleAction rewrites; getPlacementIds returns
 * that same live list, not a copy.
 */
package app.ads.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The configured placements: only their ads are delivered.
 */
public class ConfigStore {

    public final List<String> placementIds = new ArrayList<>();

    public Collection<String> getPlacementIds() {
        return placementIds;
    }
}
