// Stand-in for the integration server's ServerAPI: errors go to standard error.
package com.wm.app.b2b.server;

public class ServerAPI
{
	public static void logError( Throwable error ) { error.printStackTrace(); }
}
