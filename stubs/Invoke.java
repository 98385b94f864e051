// Stand-in for the integration server's part when a client calls a service:
// Invoke caf.northwind:SearchOrders key=value ... prints the output pipeline.
import com.wm.app.b2b.server.Service;
import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.data.IDataFactory;
import com.wm.lang.ns.NSName;

public class Invoke
{
	public static void main( String[] args ) throws Exception
	{
		IData pipeline = IDataFactory.create();
		IDataCursor cursor = pipeline.getCursor();
		for ( int i=1; i<args.length; i++ )
			cursor.insertAfter( args[i].split( "=", 2 )[0], args[i].split( "=", 2 )[1] );
		print( Service.doInvoke( NSName.create( args[0] ), pipeline ), "" );
	}

	static void print( IData document, String indent )
	{
		IDataCursor cursor = document.getCursor();
		for ( boolean more = cursor.first(); more; more = cursor.next() )
		{
			Object value = cursor.getValue();
			if ( value instanceof IData )
				value = new IData[] { (IData) value };
			if ( !( value instanceof IData[] ) )
				System.out.println( indent + cursor.getKey() + " = " + value );
			else for ( IData item : (IData[]) value )		// a document, or each of a list
			{
				System.out.println( indent + cursor.getKey() );
				print( item, indent + "\t" );
			}
		}
	}
}
