/*
 * Asks the operating system for a free port by binding a server socket to port 0 on the named
 * host, then reads the assigned port and closes the socket again; any failure, including an
 * unknown host, is reported to the bridge.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Finds a free port on the local host, where LicenseDiscovery awaits the answers to its request.
 */
public class PortFinder {

	/**
	 * @return a port that is free on the given host, or -1 when none can be had
	 */
	public static int findPort(IBridge bridge, String hostName) {
		try {
			ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName(hostName));
			int port = socket.getLocalPort();
			socket.close();
			return port;
		} catch (IOException e) {
			bridge.error(e);
			return -1;
		}
	}
}
