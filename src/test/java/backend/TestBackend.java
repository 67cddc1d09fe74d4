package backend;

import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Runs the backend stand-in (stubs/backend) in-process for a test: on a free port, with the data
 * file stubs/backend-data.json and the key made by the build (the trust store, target/stub-keystore.p12), and
 * points PaymentsServiceProxy at it (payments_port, domain DEV, an API key) and Google's geocoding
 * web service as well (maps_port, see host.https.Handler). The host name and the
 * certificate are trusted through the surefire argLine (stubs/hosts, the trust store).
 */
public final class TestBackend
{
	private TestBackend()
	{
	}

	/** Starts the stand-in and returns its state (where a test reads what a person would read in its log). */
	public static Backend start() throws Exception
	{
		Path basedir = Paths.get(System.getProperty("basedir", "."));
		int port = BackendServer.start(0, basedir.resolve("stubs/backend-data.json"), Paths.get(System.getProperty("javax.net.ssl.trustStore")),
				BackendServer.DEFAULT_PASSWORD.toCharArray());
		System.setProperty("payments_port", String.valueOf(port));
		System.setProperty("maps_port", String.valueOf(port));
		System.setProperty("domain", "DEV");
		PaymentsServiceProxy.API_KEY = "test-api-key";
		return BackendServer.backend();
	}

	public static void stop()
	{
		BackendServer.stop();
		System.clearProperty("payments_port");
		System.clearProperty("maps_port");
		System.clearProperty("domain");
		PaymentsServiceProxy.API_KEY = "";
	}
}
