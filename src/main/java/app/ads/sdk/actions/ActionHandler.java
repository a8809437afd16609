/*
 * Applies server instructions. handleAction replaces the placement ids in the shared ConfigStore,
 * and filterUrls returns the URLs whose result from apiClient.g did not report status 200.
 */
package app.ads.sdk.actions;

import app.ads.sdk.ConfigStore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.vungle.warren.VungleApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Carries out what the server asks: a new configuration (its placement ids) and tracking URLs to
 * call.
 */
public class ActionHandler {

    public final ConfigStore config;
    public final VungleApiClient apiClient;

    public ActionHandler(ConfigStore config, VungleApiClient apiClient) {
        this.config = config;
        this.apiClient = apiClient;
    }

    /** Takes the placement ids of the action's "placements" array as the configured ones. */
    public void handleAction(JsonObject action) {
        // Without a placements key the configuration stays as it was. With one, the old ids are
        // cleared first, so an empty array leaves no placements. If the member is not an array, or
        // an element is not a primitive, Gson throws after the clear and the list is left empty or
        // partly filled.
        if (action.has("placements")) {
            config.placementIds.clear();
            for (JsonElement id : action.getAsJsonArray("placements")) {
                config.placementIds.add(id.getAsString());
            }
        }
    }

    /** Calls each URL; gives back those not answered with 200, to be tried again. */
    public String[] filterUrls(String[] urls) {
        List<String> remaining = new ArrayList<>();
        for (String url : urls) {
            try {
                // A URL counts as done only when the reported code is exactly 200. Any other code,
                // or an IOException, keeps it in the returned array, in input order; an empty
                // input gives an empty array.
                if (apiClient.g(url).getResult().rawResponse.code == 200) {
                    continue;
                }
            } catch (IOException ignored) {
            }
            remaining.add(url);
        }
        return remaining.toArray(new String[0]);
    }
}
