/*
 * Listens on a multicast group in a daemon thread, reading each datagram as four serialized
 * strings. When the fourth string equals this copy's licence id, it opens a TCP connection to the
 * host and port given by the second and third strings and writes the bytes of the Response that
 * LicenseInfoProvider returns. start creates the single instance and its thread. run loops until
 * any exception reaches it; the exception goes to the bridge and the listener stops. readStrings
 * and answer handle their own failures, so one bad packet or vanished asker does not end the loop.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.Socket;

/**
 * Answers the DiscoveryMessage requests that LicenseDiscovery multicasts: each running copy sends
 * its Response to the host and port of every request made for its own licence id, so the copy
 * that asks learns which copies use the licence (its own answer tells it the listener runs).
 */
public class MulticastDiscoveryListener implements Runnable {

	/**
	 * Set once by the synchronized start and never cleared, so a later start call does nothing
	 * even after the listener thread has ended.
	 */
	private static MulticastDiscoveryListener instance;

	private final IBridge bridge;

	private final long licenseId;

	private MulticastDiscoveryListener(IBridge bridge, long licenseId) {
		this.bridge = bridge;
		this.licenseId = licenseId;
	}

	/**
	 * Starts the listener once, in a background thread.
	 */
	public static synchronized void start(IBridge bridge, long licenseId) {
		// Later calls are ignored, even with a different bridge or licence id.
		if (instance == null) {
			instance = new MulticastDiscoveryListener(bridge, licenseId);
			Thread thread = new Thread(instance, "Licence discovery listener");
			// A daemon thread does not keep the JVM running once the other threads finish.
			thread.setDaemon(true);
			thread.start();
		}
	}

	public void run() {
		try {
			MulticastSocket socket = new MulticastSocket(5000);
			socket.joinGroup(InetAddress.getByName("all-systems.mcast.net"));
			// One buffer serves every packet; at 65536 bytes it holds any UDP payload whole.
			byte[] buffer = new byte[65536];
			for (;;) {
				// A new packet each time resets the length to the full buffer, which receive then
				// shrinks to the size of the datagram.
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				socket.receive(packet);
				// Only the received length is parsed, so bytes left over from a longer earlier
				// packet are never read.
				String[] request = readStrings(packet.getData(), packet.getLength());
				// Only the string count and index 3 decide; request[0] is not looked at. Example:
				// with licenseId 42, the strings "x", "host", "4711", "42" lead to answer("host",
				// 4711).
				if (request != null && request.length == 4
						&& String.valueOf(licenseId).equals(request[3])) {
					answer(request[1], Integer.parseInt(request[2]));
				}
			}
		} catch (Exception e) {
			// Reached only when the loop fails outright; the thread then ends and start will not
			// create another.
			bridge.error(e);
		}
	}

	private void answer(String hostName, int port) {
		try {
			// This runs on the listener thread, so a slow connection delays the handling of the
			// next packet.
			Socket socket = new Socket(hostName, port);
			OutputStream out = socket.getOutputStream();
			// The Response is asked for again on every answer rather than kept.
			out.write(LicenseInfoProvider.getResponse(bridge).getRequestData());
			out.flush();
			socket.close();
		} catch (IOException e) {
			// the copy that asked has stopped waiting
		}
	}

	/**
	 * Reads the strings of a request as DiscoveryMessage writes them; null when they are no request.
	 */
	private static String[] readStrings(byte[] data, int length) {
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data, 0, length)) {
				protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					// Only java.lang.String descriptors are resolved; any other class raises
					// InvalidClassException, and the catch below turns that into null.
					if (!String.class.getName().equals(desc.getName()))
						throw new InvalidClassException(desc.getName());
					return super.resolveClass(desc);
				}
			};
			// Exactly four objects are read. A shorter stream makes readObject throw, giving null;
			// anything after the fourth object is ignored.
			String[] strings = new String[4];
			for (int i = 0; i < strings.length; i++) {
				strings[i] = (String) in.readObject();
			}
			return strings;
		} catch (Exception e) {
			return null;
		}
	}
}
