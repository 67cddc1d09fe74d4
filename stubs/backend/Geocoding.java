// Stand-in for Google's geocoding web service (GET /maps/api/geocode/json?address=...&key=...),
// which can't be had here; GeocodeUtil calls it. Served by BackendServer on its port: the setting
// maps_port sends https://maps.googleapis.com/maps/... there (host.https.Handler, stubs/hosts).
// It geocodes the addresses the backend knows from its data (its sites, homes and custom places
// included, and the places groups can meet at): the first part of the query is the street address,
// the other parts may name the city, state and ZIP code. The answer is in Google's JSON, with only
// what the app reads: one result (address components and location), or none.
package backend;

import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.address.AddressUtils;
import com.elbebex.util.address.USState;
import com.elbebex.util.grid.GridPoint;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bson.Document;

public class Geocoding implements HttpHandler
{
	private final Backend m_backend;

	public Geocoding(Backend backend)
	{
		m_backend = backend;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException
	{
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : NullSafeUtils.makeNotNull(raw).split("&"))
		{
			int eq = pair.indexOf('=');
			if (eq > 0)
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		List<Document> results = new ArrayList<>();
		synchronized (m_backend)
		{
			Document result = geocode(NullSafeUtils.makeNotNull(query.get("address")));
			if (result != null)
				results.add(result);
		}
		byte[] body = new Document("results", results).toJson().getBytes(StandardCharsets.UTF_8);
		System.out.println("[backend] GET /maps/api/geocode/json \"" + query.get("address") + "\" -> " + results.size() + " result(s)");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
		exchange.close();
	}

	private static String words(String s)
	{
		return NullSafeUtils.makeNotNull(s).trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
	}

	/** The first known place whose address the query names, as a Google result; null if none. */
	private Document geocode(String sQuery)
	{
		String[] parts = sQuery.split(",");
		List<SiteOfSale> known = new ArrayList<>(m_backend.sites.values());
		for (Backend.PotentialPlace p : m_backend.potentialPlaces.values())
		{
			SiteOfSale s = new SiteOfSale(p.id, p.id, null, p.name, p.location);
			s.setAddress(p.address);
			s.setCity(p.city);
			s.setState(p.state);
			s.setZipCode(p.zipCode);
			known.add(s);
		}
		for (SiteOfSale s : known)
		{
			String street = words(s.getAddress());
			if (s.getLocation() == null || street.isEmpty() || !(words(parts[0]) + " ").startsWith(street + " "))
				continue;
			String state = stateName(s.getState());
			Set<String> area = new HashSet<>(Arrays.asList(words(s.getCity() + " " + s.getState() + " " + state + " " + s.getZipCode() + " usa").split(" ")));
			boolean match = true;
			// Words after the street without a comma (HomeAddressView asks "street ZIP") name the area too.
			for (String word : words(parts[0]).substring(street.length()).split(" "))
				match &= word.isEmpty() || area.contains(word);
			for (int i = 1; i < parts.length; i++)
				for (String word : words(parts[i]).split(" "))
					match &= word.isEmpty() || area.contains(word);
			if (match)
				return result(s, state);
		}
		return null;
	}

	private static String stateName(String sAbbreviation)
	{
		for (Object o : AddressUtils.getStates())
			if (((USState) o).getAbbreviation().equalsIgnoreCase(sAbbreviation))
				return ((USState) o).getName();
		return sAbbreviation;
	}

	private static Document component(String sLong, String sShort, String type)
	{
		return new Document("long_name", sLong).append("short_name", sShort).append("types", Arrays.asList(type));
	}

	private static Document result(SiteOfSale s, String sStateName)
	{
		String address = s.getAddress().trim();
		int space = address.indexOf(' ');
		List<Document> components = new ArrayList<>();
		if (space > 0 && Character.isDigit(address.charAt(0)))
		{
			components.add(component(address.substring(0, space), address.substring(0, space), "street_number"));
			address = address.substring(space + 1).trim();
		}
		components.add(component(address, address, "route"));
		components.add(component(s.getCity(), s.getCity(), "locality"));
		components.add(component(sStateName, s.getState(), "administrative_area_level_1"));
		components.add(component(s.getZipCode(), s.getZipCode(), "postal_code"));
		GridPoint pt = s.getLocation();
		return new Document("address_components", components)
				.append("geometry", new Document("location", new Document("lat", pt.getLatitudeDouble()).append("lng", pt.getLongitudeDouble())));
	}
}
