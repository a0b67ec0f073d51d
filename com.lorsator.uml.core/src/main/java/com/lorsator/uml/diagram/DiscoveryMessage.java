/*
 * Packs a discovery request into a datagram payload. toBytes writes the marker, host name, port
 * and licence id in that order through Java serialization, so a reader must read four objects in
 * the same order.
 */
package com.lorsator.uml.diagram;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * The request a running copy multicasts to find the other copies that use the same licence. It
 * names the host and the port where answers are awaited, and the licence id. It is written like
 * a licence Response: the marker string first, then its fields, all as strings.
 */
public class DiscoveryMessage
{
    private static final String MAGIC = "";//$NON-NLS-N$

    public String hostName;

    public int port;

    public long licenseId;

    public DiscoveryMessage(String aHostName, int aPort, long aLicenseId)
    {
        hostName = aHostName;
        port = aPort;
        licenseId = aLicenseId;
    }

    /**
     * The bytes of the datagram, or null when they cannot be written.
     */
    public byte[] toBytes()
    {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        try
        {
            ObjectOutputStream out = new ObjectOutputStream(bout);
            out.writeObject(MAGIC);
            out.writeObject(hostName);
            // Numbers are written as strings, so port 4000 goes out as "4000" and a reader must
            // parse it back.
            out.writeObject(String.valueOf(port));
            out.writeObject(String.valueOf(licenseId));
            // Closing flushes the object stream's buffered data into bout; taking the bytes before
            // this would miss the tail.
            out.close();
            byte[] buf = bout.toByteArray();
            bout.close();
            return buf;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
