// Stand-in for the integration server's IDataCursor: a position in the entries of one IData.
package com.wm.data;

import java.util.List;

public class IDataCursor
{
	final List<Object[]> entries;
	private int position = -1;		// -1: before the first entry

	IDataCursor( List<Object[]> entries ) { this.entries = entries; }

	public boolean first() { position = entries.isEmpty() ? -1 : 0; return position == 0; }

	public boolean next()
	{
		if ( position + 1 >= entries.size() ) return false;
		position++;
		return true;
	}

	public boolean delete()		// next() then reaches the entry that followed
	{
		if ( position < 0 ) return false;
		entries.remove( position-- );
		return true;
	}

	public void insertAfter( String key, Object value ) { entries.add( ++position, new Object[] { key, value } ); }

	public String getKey() { return (String) entries.get( position )[0]; }

	public Object getValue() { return entries.get( position )[1]; }

	public void destroy() {}
}
