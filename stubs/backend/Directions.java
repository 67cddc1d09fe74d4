// Stand-in for Google's directions web service (GET /maps/api/directions/json?origin=lat,lng
// &destination=lat,lng&sensor=true), which can't be had here; LanternServiceProxy$42 calls it for
// the route and travel time to a venue or meeting place. Served by BackendServer on its port: the
// setting maps_port sends http://maps.googleapis.com/maps/... there (host.http.Handler, stubs/hosts).
// The route is the straight line between the two points: its great-circle length driven at
// SPEED_KMH, in Google's JSON with only what the app reads (routes[].legs[].duration.value,
// overview_polyline in Google's encoded polyline format).
package backend;

import com.elbebex.util.grid.GridUtils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bson.Document;

public class Directions implements HttpHandler
{
	/** The speed every route is driven at. */
	public static final double SPEED_KMH = 50;

	@Override
	public void handle(HttpExchange exchange) throws IOException
	{
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : (raw == null ? "" : raw).split("&"))
		{
			int eq = pair.indexOf('=');
			if (eq > 0)
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		double[] from = point(query.get("origin"));
		double[] to = point(query.get("destination"));
		long metres = Math.round(GridUtils.calculateDistance(from[0], from[1], to[0], to[1]));
		long seconds = Math.round(metres / (SPEED_KMH / 3.6));
		Document route = new Document("legs", Arrays.asList(new Document("duration", new Document("value", seconds))))
				.append("overview_polyline", new Document("points", encode(e5(from[0]), e5(from[1]), e5(to[0]) - e5(from[0]), e5(to[1]) - e5(from[1]))));
		System.out.println("[backend] GET /maps/api/directions/json " + query.get("origin") + " -> " + query.get("destination") + ": " + metres + " m, " + seconds + " s");
		byte[] body = new Document("routes", Arrays.asList(route)).toJson().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
		exchange.close();
	}

	/** "lat,lng" in degrees. */
	private static double[] point(String s)
	{
		String[] parts = s.split(",");
		return new double[] { Double.parseDouble(parts[0]), Double.parseDouble(parts[1]) };
	}

	private static long e5(double degrees)
	{
		return Math.round(degrees * 1e5);
	}

	/** Google's encoded polyline format: latitude, then longitude of each point, each a change from the point before in 1e-5 degrees. */
	private static String encode(long... deltas)
	{
		StringBuilder sb = new StringBuilder();
		for (long v : deltas)
		{
			v = v < 0 ? ~(v << 1) : v << 1;
			while (v >= 0x20)
			{
				sb.append((char) ((0x20 | (v & 0x1f)) + 63));
				v >>= 5;
			}
			sb.append((char) (v + 63));
		}
		return sb.toString();
	}
}
