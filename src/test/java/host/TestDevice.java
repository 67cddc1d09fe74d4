/*
 * Puts the Robolectric application into a state where a fine GPS fix is available. It grants both
 * location permissions, switches location mode to high accuracy and enables the GPS provider, then
 * pushes one fix at the given coordinates through the shadow LocationManager.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

/**
 * The phone's position in a test: location on and allowed, and the point its GPS reports.
 */
public final class TestDevice
{
	/**
	 * Holds only a static helper and is never instantiated.
	 */
	private TestDevice()
	{
	}

	/**
	 * Permissions, location mode and provider are set before the fix is simulated, so code reading
	 * the location sees it as allowed and enabled.
	 */
	public static void setPosition(double dLat, double dLng)
	{
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(dLat);
		location.setLongitude(dLng);
		// Accuracy of 10 metres, stamped with the current time.
		location.setAccuracy(10);
		location.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(location);
	}
}
