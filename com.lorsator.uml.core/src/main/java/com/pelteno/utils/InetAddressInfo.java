/*
 * Holds one host address as two strings, its IP in text form and its host name, and checks a given
 * name, or a name and an IP together, against that pair.
 */
package com.pelteno.utils;

/**
 * One network address of this host: its IP address in text form and its host name.
 */
public class InetAddressInfo {

	private final String ip;

	private final String name;

	/**
	 * @param ip
	 *            the address in text form, e.g. "192.168.0.2"
	 * @param name
	 *            the host name of the address
	 */
	public InetAddressInfo(String ip, String name) {
		this.ip = ip;
		this.name = name;
	}

	public String getIP() {
		return ip;
	}

	public String getName() {
		return name;
	}

	/**
	 * Tells whether the given host name is the name of this address or, written as an IP
	 * address, this address itself. Host names are compared ignoring case.
	 */
	public boolean nameIPMatches(String hostname) {
		// Without this check the call below would throw on null, so a null name matches nothing.
		if (hostname == null) {
			return false;
		}
		return hostname.equalsIgnoreCase(name) || hostname.equals(ip);
	}

	/**
	 * Tells whether both the given host name and the given IP address are those of this address.
	 */
	public boolean nameIPMatches(String hostname, String address) {
		return nameIPMatches(hostname) && address != null && address.equals(ip);
	}
}
