// Stand-in for the device's network, which here reaches web services that can't be had (Google's
// geocoding) on this machine's stand-ins: with -Djava.protocol.handler.pkgs=host the JVM opens its
// https URLs through this handler. A URL that names no port goes to the port that the setting
// <first path segment>_port names (maps_port for https://maps.googleapis.com/maps/api/...), the way
// ServiceProxyUtils reads payments_port; stubs/hosts sends the host to 127.0.0.1. Every other URL
// is opened as it is. The JDK's own https handler does the work (the JVM must be started with
// --add-exports java.base/sun.net.www.protocol.https=ALL-UNNAMED; without it the JDK's handler is
// used in place of this one).
package host.https;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Handler extends URLStreamHandler
{
	private final URLStreamHandler m_jdk;

	public Handler() throws ReflectiveOperationException
	{
		m_jdk = (URLStreamHandler) Class.forName("sun.net.www.protocol.https.Handler").getDeclaredConstructor().newInstance();
	}

	@Override
	protected int getDefaultPort()
	{
		return 443;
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
		return new URL(u.getProtocol(), u.getHost(), port.isEmpty() ? u.getPort() : Integer.parseInt(port), u.getFile(), m_jdk);
	}
}
