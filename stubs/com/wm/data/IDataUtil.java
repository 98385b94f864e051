// Stand-in for the integration server's IDataUtil: first value under a key, or null.
package com.wm.data;

public class IDataUtil
{
	private static Object get( IDataCursor cursor, String key )
	{
		for ( Object[] entry : cursor.entries )
			if ( entry[0].equals( key ) ) return entry[1];
		return null;
	}

	public static String getString( IDataCursor cursor, String key ) { return (String) get( cursor, key ); }

	public static IData getIData( IDataCursor cursor, String key ) { return (IData) get( cursor, key ); }

	public static IData[] getIDataArray( IDataCursor cursor, String key ) { return (IData[]) get( cursor, key ); }
}
