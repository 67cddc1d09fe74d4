/*
 * Turns a free-form address into a GeocodeResult by calling the Google Geocoding JSON endpoint,
 * parsing the reply with BsonUtils and reading the first result. Address components are indexed
 * under each of their types, and the street number, route, locality, state and postal code fill an
 * Address. The latitude and longitude come from geometry.location and become a GridPoint. An
 * invalid response, an unparsable body, an empty result list or a missing location all yield null.
 */
package com.elbebex.gameday.util;

import org.bson.Document;

import com.elbebex.datamodel.Address;
import com.elbebex.gameday.model.GeocodeResult;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.serviceproxy.ServiceProxyUtils;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.grid.GridPoint;
import com.elbebex.util.url.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeocodeUtil {
	
	/**
	 * Geocode an address through the Google Geocoding API.
	 * @param sAddress
	 * @return GeocodeResult, or null if the lookup failed.
	 */
	public static GeocodeResult getAddress(String sAddress) {
		// The address is URL-encoded before it is appended as the address query parameter.
		String sUrl = "https://maps.googleapis.com/maps/api/geocode/json?address=" + URLUtils.encode(sAddress) + "&key=YOUR_GOOGLE_API_KEY";
		ServiceResponse serviceResponse = ServiceProxyUtils.getString(sUrl);
		if (serviceResponse.isValid()) {
			Document bsonDocument = BsonUtils.parse((String)serviceResponse.getPayload());
			if (bsonDocument == null) { return null; }
			// The service answers a list of results; the first one is used, and none means null.
			bsonDocument = CollectionUtils.getFirst(BsonUtils.getDocumentList(bsonDocument, "results"));
			if (bsonDocument == null) { return null; }
			HashMap<String, String> hmShortNames = new HashMap<String, String>();
			HashMap<String, String> hmLongNames = new HashMap<String, String>();
			List<Document> lsBsonAddressComponents = BsonUtils.getDocumentList(bsonDocument, "address_components");
			for (Document bsonAddressComponent : lsBsonAddressComponents) {
				List<String> lsTypes = BsonUtils.getList(bsonAddressComponent, "types", String.class);
				// A component with several types is stored under each type; when two components
				// share a type, the later one wins.
				for (String sType : lsTypes) {
					hmShortNames.put(sType, BsonUtils.getString(bsonAddressComponent, "short_name"));
					hmLongNames.put(sType, BsonUtils.getString(bsonAddressComponent, "long_name"));
				}
			}
			Document bsonGeometry = BsonUtils.getDocument(bsonDocument, "geometry");
			Document bsonLocation = BsonUtils.getDocument(bsonGeometry, "location");
			// Without a geometry location no result is built, even when address components were
			// found.
			if (bsonLocation == null) { return null; }
			double dLat = BsonUtils.getDouble(bsonLocation, "lat");
			double dLon = BsonUtils.getDouble(bsonLocation, "lng");
			Address address = new Address();
			// The street line joins the street number's long name and the route's short name with
			// a space.
			address.setAddress(
				NullSafeUtils.makeNotNull(hmLongNames.get("street_number")) + " " + 
				NullSafeUtils.makeNotNull(hmShortNames.get("route")));
			// The city uses the long name, while the state and ZIP use short names; any of them is
			// null when its component is absent.
			address.setCity(hmLongNames.get("locality"));
			address.setState(hmShortNames.get("administrative_area_level_1"));
			address.setZipCode(hmShortNames.get("postal_code"));
			GeocodeResult geocodeResult = new GeocodeResult(address, new GridPoint(dLat, dLon));
			return geocodeResult;
		}
		return null;
	}
	
}
