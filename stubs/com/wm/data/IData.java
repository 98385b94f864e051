// Stand-in for the integration server's IData: an ordered list of key/value entries.
package com.wm.data;

import java.util.ArrayList;
import java.util.List;

public class IData
{
	final List<Object[]> entries = new ArrayList<Object[]>();		// { key, value }, seen by every cursor

	public IDataCursor getCursor() { return new IDataCursor( entries ); }
}
