// Stand-in for the integration server's Service: runs a Java service, class:method, on the pipeline given.
package com.wm.app.b2b.server;

import com.wm.data.IData;
import com.wm.lang.ns.NSName;

import java.lang.reflect.InvocationTargetException;

public class Service
{
	public static IData doInvoke( NSName serviceName, IData pipeline ) throws Exception
	{
		String[] name = serviceName.toString().split( ":" );		// class, method
		try
		{
			Class.forName( name[0] ).getMethod( name[1], IData.class ).invoke( null, pipeline );
		}
		catch ( InvocationTargetException ex )
		{
			throw (Exception) ex.getCause();		// as the service threw it
		}
		return pipeline;
	}
}
