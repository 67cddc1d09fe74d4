// Stand-in for the device's network, which here reaches web services that can't be had (Google's
// geocoding and directions) on this machine's stand-ins. With -Djava.protocol.handler.pkgs=host
// the JVM opens http and https URLs through host.http.Handler and host.https.Handler, both this
// class: a URL that names no port goes, over https (the stand-ins there, BackendServer, speak TLS
// only), to the port that the setting <first path segment>_port names (maps_port for
// http(s)://maps.googleapis.com/maps/api/...), the way ServiceProxyUtils reads payments_port;
// stubs/hosts sends the host to 127.0.0.1. Every other URL is opened as it is by the JDK's own
// handler (the JVM must be started with --add-exports java.base/sun.net.www.protocol.http and
// .https=ALL-UNNAMED; without them the JDK's handlers are used in place of these).
package host;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public abstract class RoutingHandler extends URLStreamHandler
{
	private final URLStreamHandler m_jdk;
	private final int m_iDefaultPort;

	protected RoutingHandler(String sProtocol, int iDefaultPort) throws ReflectiveOperationException
	{
		m_jdk = (URLStreamHandler) Class.forName("sun.net.www.protocol." + sProtocol + ".Handler").getDeclaredConstructor().newInstance();
		m_iDefaultPort = iDefaultPort;
	}

	@Override
	protected int getDefaultPort()
	{
		return m_iDefaultPort;
	}

	@Override
	protected URLConnection openConnection(URL u) throws IOException
	{
		return target(u).openConnection();
	}

	@Override
	protected URLConnection openConnection(URL u, Proxy p) throws IOException
	{
		return target(u).openConnection(p);
	}

	private URL target(URL u) throws IOException
	{
		String[] path = u.getPath().split("/");
		String port = u.getPort() >= 0 || path.length < 2 ? "" : System.getProperty(path[1] + "_port", "");
		return port.isEmpty() ? new URL(u.getProtocol(), u.getHost(), u.getPort(), u.getFile(), m_jdk) : new URL("https", u.getHost(), Integer.parseInt(port), u.getFile());
	}
}
