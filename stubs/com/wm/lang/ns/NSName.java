// Stand-in for the integration server's NSName: a service name such as caf.northwind:SearchOrders.
package com.wm.lang.ns;

public class NSName
{
	private final String name;

	private NSName( String name ) { this.name = name; }

	public static NSName create( String name ) { return new NSName( name ); }

	public String toString() { return name; }
}
