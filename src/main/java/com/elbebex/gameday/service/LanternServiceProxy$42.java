/*
 * Computes a route from the proxy's current position to a fixed destination by calling a public
 * directions web service. It parses the JSON reply as a BSON document and wraps the duration and
 * decoded polyline in a NavigationInfo response with status 200. Any failure yields a response
 * with status 500 and no payload, and only successes are stored in the proxy's shared navigation
 * map.
 */
package com.elbebex.gameday.service;

import org.bson.Document;

import com.elbebex.gameday.model.NavigationInfo;
import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.serviceproxy.ServiceProxyUtils;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.concurrency.ConcurrencyUtils;
import com.elbebex.util.grid.GridPoint;

import java.util.List;
import java.util.Locale;

/**
 * Executor that returns travel time and route points from the current position to the destination.
 * Successful results are cached per current position and destination in m_mapNavigationInfo.
 */
class LanternServiceProxy$42 implements IServiceExecutor {
    final LanternServiceProxy proxy;
    final GridPoint _ptDestination;

    LanternServiceProxy$42(LanternServiceProxy proxy, GridPoint _ptDestination) {
        this.proxy = proxy;
        this._ptDestination = _ptDestination;
    }

    @Override
    public ServiceResponse execute() {
        ServiceResponse response;
        // Calls for the same destination string share one mutex, so concurrent requests for a
        // destination run one at a time. A later caller can then find the first caller's stored
        // entry instead of calling the web service again.
        Object obj = ConcurrencyUtils.getMutex(this._ptDestination.toString());
        synchronized (obj) {
            // The cache key is the current position and the destination, so a route is asked
            // again once the current position has changed.
            GridPoint currentPosition = this.proxy.getCurrentPosition();
            String key = currentPosition + ">" + this._ptDestination;
            // The map is shared with other threads, so each read and write locks on the map
            // itself. The slow web call happens outside this lock.
            synchronized (this.proxy.m_mapNavigationInfo) {
                response = (ServiceResponse) this.proxy.m_mapNavigationInfo.get(key);
            }
            if (response == null) {
                // Without a known current position and a destination, no request is made and a 500
                // response is returned.
                if (currentPosition != null && this._ptDestination != null) {
                    // Coordinates are formatted with Locale.US so the decimal separator is a dot.
                    // For example, latitude 40.5 becomes 40.500000 with the default six-digit %f.
                    ServiceResponse response2 = ServiceProxyUtils.get(String.format(Locale.US, "http://maps.googleapis.com/maps/api/directions/json?origin=%f,%f&destination=%f,%f&sensor=true", Double.valueOf(currentPosition.getLatitudeDouble()), Double.valueOf(currentPosition.getLongitudeDouble()), Double.valueOf(this._ptDestination.getLatitudeDouble()), Double.valueOf(this._ptDestination.getLongitudeDouble())), null);
                    if (!response2.isValid()) {
                        return new ServiceResponse(null, 500, null);
                    }
                    // The raw byte payload is turned into a string and parsed. If parsing gives
                    // null, the loop is skipped and 500 is returned.
                    Document root = BsonUtils.parse(NullSafeUtils.toString((byte[]) response2.getPayload()));
                    if (root != null) {
                        // Routes are tried in order, and the first one whose first leg has a
                        // positive duration wins; later routes are ignored.
                        for (Document routeObj : BsonUtils.getDocumentList(root, "routes")) {
                            Document leg = (Document) CollectionUtils.getFirst(BsonUtils.getDocumentList(routeObj, "legs"));
                            if (leg != null) {
                                Document duration = BsonUtils.getDocument(leg, "duration");
                                if (duration != null) {
                                    // duration.value is taken as the travel time in seconds. A
                                    // value of zero or below makes this route be skipped.
                                    long secs = BsonUtils.getLong(duration, "value");
                                    if (secs > 0) {
                                        // The route's overview polyline is decoded into grid
                                        // points and stored alongside the travel time.
                                        List<GridPoint> routePoints = AndroidUtils.decodePolyline(BsonUtils.getString(BsonUtils.getDocument(routeObj, "overview_polyline"), "points"));
                                        ServiceResponse info = new ServiceResponse(new NavigationInfo(Long.valueOf(secs), routePoints), 200, null);
                                        synchronized (this.proxy.m_mapNavigationInfo) {
                                            this.proxy.m_mapNavigationInfo.put(key, info);
                                        }
                                        return info;
                                    }
                                }
                            }
                        }
                    }
                    // Reached when no route has a usable duration. This failure is not stored in
                    // the map, so the next call asks the web service again.
                    return new ServiceResponse(null, 500, null);
                }
                return new ServiceResponse(null, 500, null);
            }
            return response;
        }
    }
}
