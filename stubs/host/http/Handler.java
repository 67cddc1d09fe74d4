// Stand-in for the device's network: the http URLs the JVM opens go through host.RoutingHandler
// (with -Djava.protocol.handler.pkgs=host), which sends those of the web services that can't be
// had to their stand-ins on this machine.
package host.http;

import host.RoutingHandler;

public class Handler extends RoutingHandler
{
	public Handler() throws ReflectiveOperationException
	{
		super("http", 80);
	}
}
