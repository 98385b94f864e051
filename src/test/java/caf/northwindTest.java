/*
 * Tests the SearchOrders service by building an input pipeline from key/value strings, invoking
 * the service, and reading back the orderID of each result. Every test goes through search, and
 * most also go through orderIDs. The tests cover keyword matching with wildcards, range filters,
 * the output pipeline's shape, and failure on a non-numeric freight.
 */
package caf;

import com.wm.app.b2b.server.Service;
import com.wm.app.b2b.server.ServiceException;
import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.data.IDataFactory;
import com.wm.data.IDataUtil;
import com.wm.lang.ns.NSName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class northwindTest
{
	static IData search( String... inputs ) throws Exception
	{
		IData pipeline = IDataFactory.create();
		IDataCursor cursor = pipeline.getCursor();
		// Inputs come in key, value pairs, so search("keyword", "R*") adds the single entry
		// keyword = R*.
		for ( int i=0; i<inputs.length; i+=2 )
			cursor.insertAfter( inputs[i], inputs[i+1] );
		return Service.doInvoke( NSName.create( "caf.northwind:SearchOrders" ), pipeline );
	}

	static List<String> orderIDs( IData pipeline )
	{
		// The IDs come from the results array inside the SearchOrdersOutput document, in the
		// array's order.
		IData output = IDataUtil.getIData( pipeline.getCursor(), "SearchOrdersOutput" );
		List<String> ids = new ArrayList<String>();
		for ( IData order : IDataUtil.getIDataArray( output.getCursor(), "results" ) )
			ids.add( IDataUtil.getString( order.getCursor(), "orderID" ) );
		return ids;
	}

	@Test
	public void oneKeywordWithWildcardFindsItsOrdersInOrder() throws Exception
	{
		assertEquals( Arrays.asList( "10248", "10250", "10253", "10256", "10262" ), orderIDs( search( "keyword", "R*" ) ) );
	}

	@Test
	public void twoKeywordsKeepOnlyTheOrdersBothFind() throws Exception
	{
		IData pipeline = search( "keyword", "Brazil *an*" );
		// Both sides are turned into sets, so only which orders match is checked, not their order.
		assertEquals( new HashSet<String>( Arrays.asList( "10250", "10253" ) ), new HashSet<String>( orderIDs( pipeline ) ) );
		IDataCursor cursor = pipeline.getCursor();
		// The pipeline must hold exactly one entry, SearchOrdersOutput, so the keyword input must
		// no longer be there.
		assertTrue( cursor.first() );
		assertEquals( "SearchOrdersOutput", cursor.getKey() );
		assertFalse( cursor.next() );
	}

	@Test
	public void filtersKeepOrdersWithinTheirBounds() throws Exception
	{
		assertEquals( Arrays.asList( "10251", "10258" ), orderIDs( search( "shipVia", "1" ) ) );
		assertEquals( Arrays.asList( "10253", "10254", "10256" ), orderIDs( search( "fromOrderDate", "1996-07-10", "toOrderDate", "1996-07-15" ) ) );
		assertEquals( Arrays.asList( "10250", "10251", "10253", "10262" ), orderIDs( search( "fromFreight", "41.34", "toFreight", "65.83" ) ) );
	}

	@Test
	public void whitespaceOnlyKeywordGivesEmptyOutput() throws Exception
	{
		// A keyword of only whitespace gives SearchOrdersOutput as an empty string, not as a
		// document.
		assertEquals( "", IDataUtil.getString( search( "keyword", " " ).getCursor(), "SearchOrdersOutput" ) );
	}

	@Test( expected = ServiceException.class )
	public void freightThatIsNoNumberFails() throws Exception
	{
		search( "fromFreight", "abc" );
	}
}
