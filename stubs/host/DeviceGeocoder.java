// Stand-in for the device's geocoder. On a device, Android's Geocoder asks the geocoding provider
// that Google Play services brings, which asks Google's geocoding service; on Robolectric it asks a
// location service that never answers, so a lookup fails when it times out. This one asks that
// web service the way the provider does (here its stand-in, backend.Geocoding, reached by the
// settings stubs/hosts and maps_port) and answers its results as Addresses: the street as line 0,
// "City, ST ZIP" as line 1, the state's name as admin area. Registered as a shadow in
// src/test/resources/robolectric.properties.
package host;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bson.Document;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class DeviceGeocoder
{
	@Implementation
	protected void getFromLocationName(String sLocationName, int iMaxResults, double dLowerLeftLatitude, double dLowerLeftLongitude,
			double dUpperRightLatitude, double dUpperRightLongitude, Geocoder.GeocodeListener listener)
	{
		List<Address> found = new ArrayList<>();
		try (InputStream in = new URL("https://maps.googleapis.com/maps/api/geocode/json?address="
				+ URLEncoder.encode(sLocationName, StandardCharsets.UTF_8) + "&key=device").openStream())
		{
			for (Document result : Document.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getList("results", Document.class))
			{
				Address address = new Address(Locale.getDefault());
				String sNumber = "", sState = "";
				for (Document component : result.getList("address_components", Document.class))
				{
					List<String> types = component.getList("types", String.class);
					String sLong = component.getString("long_name");
					if (types.contains("street_number"))
						sNumber = sLong + " ";
					else if (types.contains("route"))
						address.setThoroughfare(sLong);
					else if (types.contains("locality"))
						address.setLocality(sLong);
					else if (types.contains("administrative_area_level_1"))
					{
						address.setAdminArea(sLong);
						sState = component.getString("short_name");
					}
					else if (types.contains("postal_code"))
						address.setPostalCode(sLong);
				}
				address.setAddressLine(0, sNumber + address.getThoroughfare());
				address.setAddressLine(1, address.getLocality() + ", " + sState + " " + address.getPostalCode());
				Document location = result.get("geometry", Document.class).get("location", Document.class);
				address.setLatitude(location.getDouble("lat"));
				address.setLongitude(location.getDouble("lng"));
				if (found.size() < iMaxResults)
					found.add(address);
			}
		}
		catch (IOException e)
		{
			listener.onError(e.getMessage());
			return;
		}
		listener.onGeocode(found);
	}
}
