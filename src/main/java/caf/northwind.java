package caf;

import com.wm.app.b2b.server.ServerAPI;
import com.wm.app.b2b.server.Service;
import com.wm.app.b2b.server.ServiceException;
import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.data.IDataFactory;
import com.wm.data.IDataUtil;
import com.wm.lang.ns.NSName;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class northwind

{
	// ---( internal utility methods )---

	final static northwind _instance = new northwind();

	static northwind _newInstance() { return new northwind(); }

	static northwind _cast(Object o) { return (northwind)o; }

	// ---( server methods )---




	public static final void SearchOrders (IData pipeline)
        throws ServiceException
	{
		// --- <<IS-START(SearchOrders)>> ---
		
		IDataCursor cursor = pipeline.getCursor();
		IDataCursor o, t;										// utility cursors
		String keyword = IDataUtil.getString( cursor, "keyword" );
		if ( keyword == null ) keyword = "";
		
		// get user input
		keyword = keyword.replace( '*', '%' );								// handle wildcard for user
		String shipVia = IDataUtil.getString( cursor, "shipVia");
		String fromOrderDate = IDataUtil.getString( cursor, "fromOrderDate");
		String toOrderDate = IDataUtil.getString( cursor, "toOrderDate" );
		String fromFreight = IDataUtil.getString( cursor, "fromFreight" );
		String toFreight = IDataUtil.getString( cursor, "toFreight" );		
		
		// 1. divide user input into several keywords (by whitespace)
		String[] keywords = keyword.split( "\\s" );							// \\s matches any single whitespace character

		// 2. search for each keyword using SearchOrdersRaw service
		IData[] result = new IData[keywords.length];						// IData array to hold result from SearchOrdersRaw for keywords[i]. This is used only if #keywords==1

		
		NSName serviceName = NSName.create( "caf.northwind:SearchOrdersRaw" );	// searchOrdersRaw service name
		
		Map mapOrderMatch = new HashMap();									// first doc found per orderID <orderID, IData Object>
		Map mapOrderCount = new HashMap();									// maps to count duplicate orderID <orderID, count>
		
		int count = 0;														// number of orders found for every keyword

		for( int i=0; i<keywords.length; i++ )							// for each keyword
		{
			IData inputTemp = IDataFactory.create();						// intermediate pipeline holding the search options for this keyword
			t = inputTemp.getCursor();
			try
			{
				t.insertAfter( "keyword" , keywords[i] );					// inputTemp = keyword: (one of the) keywords.
				t.insertAfter( "shipVia" , shipVia );
				t.insertAfter( "fromOrderDate" , fromOrderDate );
				t.insertAfter( "toOrderDate" , toOrderDate );
				t.insertAfter( "fromFreight" , fromFreight );
				t.insertAfter( "toFreight" , toFreight );
												
				Service.doInvoke( serviceName, inputTemp );					// run SearchOrdersRaw for this keyword
		
				// SearchOrdersRaw writes its output into inputTemp itself, so the result is read
				// back through the same cursor.
				result[i] = IDataUtil.getIData( t , "SearchOrdersOutput" );  	// result of search for keywords[i]
		
				o = result[i].getCursor();
				try
				{
					IData[] contentTemp = IDataUtil.getIDataArray( o, "results" );
					
					if ( contentTemp != null )
					{
						for( int j=0; j<contentTemp.length; j++ )					// for each doc in result[i].results
						{
							IDataCursor c = contentTemp[j].getCursor();
							String orderID = IDataUtil.getString( c, "orderID" );
							c.destroy();
					
							// store orderID
							if ( !mapOrderMatch.containsKey( orderID ) )
							{
								mapOrderMatch.put( orderID, contentTemp[j] );
							}
							
							if ( !mapOrderCount.containsKey( orderID ) )
							{
								mapOrderCount.put( orderID, new Integer( 1 ) );
							}
							else				// the order was already found for an earlier keyword
							{
								mapOrderCount.put( orderID, new Integer( ((Integer) mapOrderCount.get( orderID )).intValue()+1 ) );
							}
							// Reaching exactly keywords.length marks the order as found for every
							// keyword. For example, with two keywords an order seen once per
							// search reaches 2 on the second search and is counted then.
							if ( ((Integer) mapOrderCount.get( orderID )).intValue() == keywords.length )	// tag as match
							{
								++count;
							}
						}
					}
				}
				finally
				{
					o.destroy();
				}
			}
			catch (Exception ex)
			{
				// A failure on any one keyword aborts the whole search.
				ServerAPI.logError( ex );
				cursor.destroy();
				throw new ServiceException( ex );
			}
			finally
			{
				t.destroy();
			}
		}

		
		// 3. check and drop failed search.
		// 4. combine all the doc into pipeline.results.result[]
		
		
		// clear pipeline
		cursor.first();
		// Removes every pipeline entry, the inputs included, so SearchOrdersOutput is the only
		// value returned.
		cursor.delete();
		while ( cursor.next() )
			cursor.delete();
		
		// set pipeline
		if ( result.length == 0 )				// no keywords?
		{
			// Only reached when the keyword is whitespace only, such as " ", because split drops
			// trailing empty strings. A null or empty keyword yields one empty keyword instead.
			cursor.insertAfter( "SearchOrdersOutput", "" );
		}
		else if ( result.length == 1 )			// not multiple search. ie. only 1 keyword entered, pipeline.SearchOrdersOutput = SearchOrdersRaw output
		{
			// A single keyword returns the SearchOrdersRaw output unchanged, with no
			// de-duplication.
			cursor.insertAfter( "SearchOrdersOutput", result[0]);	// pipeline.SearchOrdersOutput = SearchOrdersRaw output
		}
		else									// pipeline.SearchOrdersOutput.results = docs found for every keyword
		{	
			IData resultTemp = IDataFactory.create();
			cursor.insertAfter( "SearchOrdersOutput", resultTemp );
			IDataCursor r = resultTemp.getCursor();
			
			// The size is taken from count, so this array only fills correctly if count equals the
			// number of entries whose tally is keywords.length.
			IData[] docFound = new IData[ count ];			// new array with size of whole docs that contains all keywords
			int i=0;
			
			// The results come out in HashMap iteration order, not in search order.
			for ( Map.Entry entry : (Set<Map.Entry>) mapOrderCount.entrySet() )
			{
				if ( ((Integer) entry.getValue()).intValue() == keywords.length )		// keep only docs found for every keyword
					docFound[i++] = (IData) mapOrderMatch.get(entry.getKey());
			}
		
			// Form the result from all the found entries.
			r.insertAfter( "results", docFound );
			r.destroy();
		}
		cursor.destroy();

		// --- <<IS-END>> ---

                
	}

	public static final void SearchOrdersRaw (IData pipeline)
        throws ServiceException
	{
		// --- <<IS-START(SearchOrdersRaw)>> ---

		IDataCursor cursor = pipeline.getCursor();
		String[] names = { "orderID", "customerID", "orderDate", "shipVia", "freight", "shipName", "shipCity", "shipCountry" };		// output names, as the columns
		String[][] filters = {		// { input, condition added when it is given }
			{ "keyword", " AND (CustomerID LIKE ? OR ShipName LIKE ? OR ShipCity LIKE ? OR ShipCountry LIKE ?)" },
			{ "shipVia", " AND ShipVia = CAST(? AS INT)" },
			{ "fromOrderDate", " AND OrderDate >= CAST(? AS DATE)" },
			{ "toOrderDate", " AND OrderDate <= CAST(? AS DATE)" },
			{ "fromFreight", " AND Freight >= CAST(? AS DECIMAL(19,4))" },
			{ "toFreight", " AND Freight <= CAST(? AS DECIMAL(19,4))" } };

		String sql = "SELECT " + String.join( ", ", names ) + " FROM Orders WHERE 1=1";
		List<String> values = new ArrayList<String>();		// parameters, in the order of their ?
		for ( int i=0; i<filters.length; i++ )
		{
			String value = IDataUtil.getString( cursor, filters[i][0] );
			if ( value == null || value.length() == 0 ) continue;		// null or empty: no filter
			sql += filters[i][1];
			values.addAll( Collections.nCopies( filters[i][1].split( "\\?" ).length - 1, value ) );
		}

		try ( Connection connection = DriverManager.getConnection( System.getProperty( "northwind.url", "jdbc:h2:mem:;INIT=RUNSCRIPT FROM 'classpath:northwind.sql'" ) ) )
		{
			PreparedStatement statement = connection.prepareStatement( sql + " ORDER BY OrderID" );
			for ( int i=0; i<values.size(); i++ )
				statement.setString( i+1, values.get( i ) );
			ResultSet rows = statement.executeQuery();

			List<IData> results = new ArrayList<IData>();		// one document per order
			while ( rows.next() )
			{
				IData order = IDataFactory.create();
				IDataCursor o = order.getCursor();
				for ( int i=0; i<names.length; i++ )
					o.insertAfter( names[i], rows.getString( i+1 ) );
				o.destroy();
				results.add( order );
			}

			IData output = IDataFactory.create();
			IDataCursor r = output.getCursor();
			r.insertAfter( "results", results.toArray( new IData[0] ) );
			r.destroy();
			cursor.insertAfter( "SearchOrdersOutput", output );
		}
		catch (Exception ex)
		{
			ServerAPI.logError( ex );
			throw new ServiceException( ex );
		}
		finally
		{
			cursor.destroy();
		}

		// --- <<IS-END>> ---
	}
}
