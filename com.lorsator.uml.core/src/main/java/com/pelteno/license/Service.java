/*
 * Static pass-throughs for license handling: hex encoding, content decoding with
 * LicenseCheck.xorWithDefaultKey, the shared date format, and reading a map from a stream.
 */
package com.pelteno.license;

import com.lorsator.uml.diagram.HexCodec;
import com.lorsator.uml.diagram.LicenseCheck;
import com.lorsator.uml.diagram.MapStreamReader;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Map;

public class Service
{
    public static String encode(byte[] aBuf)
    {
        return HexCodec.toHexString(aBuf);
    }

    public static String contentDecode(String aContent)
    {
        return LicenseCheck.xorWithDefaultKey(aContent);
    }

    /**
     * Returns the LicenseCheck.dateFormat instance itself, so changes made to it reach every other
     * user.
     */
    public static SimpleDateFormat getDateFormat()
    {
        return LicenseCheck.dateFormat;
    }

    public static Map getData(InputStream aInput) throws IOException
    {
        return MapStreamReader.readMap(aInput);
    }
}
