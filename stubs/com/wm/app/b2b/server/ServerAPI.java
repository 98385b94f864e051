// Stand-in for the integration server's ServerAPI.
package com.wm.app.b2b.server;

public class ServerAPI
{
	public static void logError( Throwable error ) { error.printStackTrace(); }
}
