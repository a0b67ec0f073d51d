/*
 * Carries a host name and a user name to and from a byte array. getRequestData writes a marker
 * string, then hostName, then userName with Java serialization, and the byte-array constructor
 * reads them back in the same order, so its output turns back into an equal Response. The reading
 * stream resolves only java.lang.String and refuses proxy classes, and every read failure surfaces
 * as an EditorException.
 */
package com.pelteno.license;

import com.lorsator.uml.diagram.EditorException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

public class Response
{
    /**
     * Written first and checked first on read; a stream that starts with any other string is
     * rejected.
     */
    private static final String MAGIC = "";//$NON-NLS-N$

    public String hostName;

    public String userName;

    public Response(String aHostName, String aUserName)
    {
        hostName = aHostName;
        userName = aUserName;
    }

    /**
     * Rebuilds a Response from bytes made by getRequestData. Any failure, whether a bad marker, a
     * disallowed class or a truncated stream, becomes an EditorException without the underlying
     * cause.
     */
    public Response(byte[] aBuf) throws EditorException
    {
        ByteArrayInputStream bin = new ByteArrayInputStream(aBuf);
        try
        {
            ObjectInputStream in = new ObjectInputStream(bin)
            {
                // Any class name other than java.lang.String throws InvalidClassException, an
                // IOException, which the outer catch turns into an EditorException.
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                {
                    if (!String.class.getName().equals(desc.getName()))
                        throw new InvalidClassException(desc.getName());
                    return super.resolveClass(desc);
                }

                // Proxy descriptors are refused outright, because only plain String objects are
                // expected.
                protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
                {
                    throw new InvalidClassException("proxy");
                }
            };
            try
            {
                Object o = in.readObject();
                
                // The marker has to be read and compared before the fields, because the fields
                // follow it in the stream.
                if (!(o instanceof String))
                    throw new EditorException();
                if (!((String) o).equals(MAGIC))
                    throw new EditorException();
                
                // The read order must match the write order in getRequestData. The casts cannot
                // fail on another class, since only String resolves, but a null field reads back
                // as null.
                hostName = (String) in.readObject();
                userName = (String) in.readObject();
            }
            catch (ClassNotFoundException e)
            {
                throw new EditorException();
            }
        }
        catch (IOException e)
        {
            throw new EditorException();
        }
    }

    /**
     * Serializes the marker, hostName and userName in that order; null fields are written as null.
     * Returns null, after printing the stack trace, if writing fails.
     */
    public byte[] getRequestData()
    {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        try
        {
            ObjectOutputStream out = new ObjectOutputStream(bout);
            out.writeObject(MAGIC);
            out.writeObject(hostName);
            out.writeObject(userName);
            // Closing flushes the ObjectOutputStream's buffered data into bout, and that has to
            // happen before toByteArray for the bytes to be complete.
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

    public String getHostName()
    {
        return hostName;
    }

    public void setHostName(String aHostName)
    {
        hostName = aHostName;
    }

    public String getUsername()
    {
        return userName;
    }

    public void setUsername(String aUserName)
    {
        userName = aUserName;
    }

    public String toString()
    {
        return "Host: " + hostName + ", user: " + userName;
    }

    /**
     * Compares both fields, and two null fields count as equal. For example, Response("h1", null)
     * equals another Response("h1", null) but not Response("h1", "u1").
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof Response))
            return false;
        Response other = (Response) obj;
        if (hostName != null && !hostName.equals(other.getHostName()))
            return false;
        if (hostName == null && hostName != other.getHostName())
            return false;
        if (userName != null && !userName.equals(other.getUsername()))
            return false;
        if (userName == null && userName != other.getUsername())
            return false;
        return true;
    }
}
