/*
 * Finds other license holders on the local network. discover opens a TCP listener on a free port
 * in a background thread and multicasts a DiscoveryMessage naming that host and port. It then
 * waits up to ten seconds for the listener to finish. Each reply is parsed into a Response and
 * kept unless it equals this installation's own response or is already in the list. The server
 * socket field is shared between the calling thread and the listener.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.license.Response;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class LicenseDiscovery {
    
    public int port;
    
    /**
     * Accept timeout in milliseconds. It is applied only after the first connection, so the
     * listener stops once replies have been quiet for this long.
     */
    public int soTimeout = 500;

    /**
     * Written by the listener thread and read through getResponses, which returns this same list;
     * it is cleared at the start of each discover call.
     */
    public List responses = new ArrayList();

    public String hostName;

    public IBridge bridge;

    public long licenseId;

    /**
     * Created by the first getInstance call; later calls return that object and ignore their
     * arguments.
     */
    public static LicenseDiscovery instance;

    public ServerSocket serverSocket = null;

    public LicenseDiscovery(IBridge bridge, long licenseId) {
        this.bridge = bridge;
        hostName = bridge.getSystem().getLocalHostName();
        this.licenseId = licenseId;
    }

    public static LicenseDiscovery getInstance(IBridge bridge, long licenseId) {
        if (instance == null) {
            instance = new LicenseDiscovery(bridge, licenseId);
        }
        return instance;
    }

    /**
     * Returns true when the group address cannot be resolved or when at least one reply connection
     * arrived; any other failure, including finding no free port or getting no reply, returns
     * false.
     */
    public boolean discover() {
        responses.clear();
        InetAddress group = null;
        try {
            group = InetAddress.getByName("all-systems.mcast.net");
        } catch(UnknownHostException uhe) {
            // multicast group cannot be resolved: discovery is skipped and reported as successful
            return true;
        } catch(Exception e) {
            bridge.error(e);
            return false;
        }

        // A port of -1 means no usable port was found, so nothing is started.
        port = PortFinder.findPort(bridge, hostName);
        if(port == -1) {
            return false;
        }

        // Closes any listener left from an earlier call so the new one can open.
        closeServerSocket();
        class Sender implements Runnable {
            public boolean started = false;

            public boolean received = false;

            public Sender() {
            }

            public void run() {
                Socket socket = null;
                try {
                    serverSocket = new ServerSocket(port);
                    started = true;
                    // The loop has no normal exit; it ends only when accept times out or the
                    // socket is closed, and both cases lead to the finally block.
                    for(;;) {
                        socket = serverSocket.accept();
                        byte[] b = new byte[65536];
                        InputStream is = socket.getInputStream();
                        // Reads once into a 64 KiB buffer, and the Response is built from the
                        // whole buffer.
                        is.read(b);
                        received = true;
                        try {
                            Response response = new Response(b);
                            if(!response.equals(LicenseInfoProvider.getResponse(bridge)) && !responses.contains(response)) {
                                responses.add(response);
                            }
                        } catch(EditorException ee) {
                            ee.printStackTrace();
                        }
                        socket.close();
                        // Before the first connection no timeout is set, so accept blocks until
                        // the caller closes the socket after its ten-second join.
                        serverSocket.setSoTimeout(soTimeout);
                    }
                } catch(SocketTimeoutException ste) {
                    closeServerSocket();
                } catch(Exception e) {
                    // the server socket is closed in the finally block
                } finally {
                    closeServerSocket();
                }
            }
        }
        Sender sender = new Sender();
        Thread t = new Thread(sender);
        t.start();
        try {
            // Polls every 100 ms so the multicast is sent only after the listener is bound.
            while(!sender.started) {
                Thread.sleep(100);
            }
        } catch(InterruptedException e) {
            e.printStackTrace();
        }
        try {
            DiscoveryMessage msg = new DiscoveryMessage(hostName, port, licenseId);
            byte[] message = msg.toBytes();
            DatagramPacket packet = new DatagramPacket(message, message.length, group, 5000);
            MulticastSocket socket = new MulticastSocket();
            // A time-to-live of 1 keeps the packet on the local network segment.
            socket.setTimeToLive(1);
            socket.send(packet);
            socket.close();
            t.join(10000);
            // True once any connection was accepted, even if every reply was filtered out as a
            // duplicate or as this installation's own response.
            if(sender.received) {
                return true;
            } 
            // Closing the socket unblocks a listener still waiting in accept.
            closeServerSocket();
            return false;
        } catch(Exception e) {
            bridge.error(e);
            return false;
        }
    }

    public void closeServerSocket() {
        if(serverSocket != null && !serverSocket.isClosed()) {
            try {
                serverSocket.close();
            } catch(IOException e) {
            }
        }
    }

    public List getResponses() {
        return responses;
    }
}
