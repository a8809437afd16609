/*
 * Tracks ads per placement id. loadAd records a PendingAd in a concurrent map and logs it, and
 * PendingAd.buildAd turns one into an Ad stamped with a time the caller supplies. deliverAd logs
 * that Ad. The log entries wait in the shared Logger until its sendPending is called.
 */
package app.ads.sdk;

import app.ads.sdk.logging.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the ads loaded for each placement until they are delivered; a delivery is logged.
 */
public class AdManager {

    /**
     * The map is keyed by placement id, so loading the same placement again replaces the earlier
     * pending ad. ConcurrentHashMap rejects a null key with NullPointerException, which happens
     * before anything is logged.
     */
    public final Map<String, PendingAd> pending = new ConcurrentHashMap<>();
    public final Logger logger;

    public AdManager(Logger logger) {
        this.logger = logger;
    }

    /** Loads an ad for the placement and keeps it pending until it is delivered. */
    public void loadAd(String placementId) {
        pending.put(placementId, new PendingAd(placementId));
        logger.log("loaded ad for " + placementId);
    }

    public void deliverAd(Ad ad) {
        logger.log("delivered ad for " + ad.placementId);
    }

    public static class PendingAd {
        public final String placementId;

        public PendingAd(String placementId) {
            this.placementId = placementId;
        }

        /** The ad to deliver, stamped with the given time. */
        public Ad buildAd(long timestamp) {
            return new Ad(placementId, timestamp);
        }
    }

    public static class Ad {
        public final String placementId;
        public final long timestamp;

        public Ad(String placementId, long timestamp) {
            this.placementId = placementId;
            this.timestamp = timestamp;
        }
    }
}
