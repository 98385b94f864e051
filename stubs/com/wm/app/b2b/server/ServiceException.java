// Stand-in for the integration server's ServiceException.
package com.wm.app.b2b.server;

public class ServiceException extends Exception
{
	public ServiceException( Throwable cause ) { super( cause ); }
}
