/*
 * Builds one Response from the host's network names, its IP addresses and the current user name,
 * all read through the bridge. The result is cached in a static field and returned to every later
 * call.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.license.Response;
import com.pelteno.utils.InetAddressInfo;

public class LicenseInfoProvider
{
	private static Response cachedResponse = null;
	
	public static Response getResponse( IBridge bridge )
	{
		// Later calls return the first result even when they pass a different bridge.
		if( cachedResponse == null )
		{
			InetAddressInfo[] ips = bridge.getSystem().getNameIPs();
			String username = bridge.getSystem().getUserName();

			cachedResponse = new Response(formatAddresses(ips), username);
		}
		return cachedResponse;
	}
	
	private static String formatAddresses( InetAddressInfo[] addresses )
	{
		if( addresses != null )
		{
			StringBuffer ret = new StringBuffer();
			for( int n = 0; n < addresses.length; n++ )
			{
				if( n != 0 ) ret.append( "," );
				ret.append( addresses[ n ].getName() );
				ret.append( "(" );
				ret.append( addresses[ n ].getIP() );
				ret.append( ")" );
			}
			return ret.toString();
		}
		return "localhost";

	}
}
