/*
 * Checks a license stream with two byte-sum tests, and separately turns a string into a Java
 * constant declaration. The constant's value is the string XORed with a fixed key and written as
 * unicode escapes. verifyChecksum reads the stream to its end. printLicenseStatus opens the
 * license file and prints that result. toConstantDeclaration goes through xorWithDefaultKey, which
 * delegates to xorWithKey.
 */
package com.lorsator.uml.diagram;

import com.pelteno.license.LicenseConstants;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LicenseVerifier
{
    private final static int CHECKSUM_MODULUS = 257;

    public static boolean verifyChecksum(final InputStream is) throws IOException
    {
        int count = 1;
        boolean flag = true;

        // Remember the first byte of the file.
        final int firstByte = is.read();

        // Read the first 'N' bytes of the file and compute its sum.
        long intermSum = firstByte;
        // The first byte already counts as one, so this loop adds bytes until
        // LicenseCheck.minVersion bytes in total have been summed.
        while (count < LicenseCheck.minVersion)
        {
            // Add the next byte
            final int nextByte = is.read();
            intermSum += nextByte;
            count++;
        }

        // The first 'minVersion' bytes of the license file must have a
        // checksum that is divisible by 'CHECKSUM_MODULUS'.
        flag = flag && (intermSum % CHECKSUM_MODULUS == 0);

        int nextByte;
        // Picks up where the prefix loop stopped and adds every remaining byte until read returns
        // -1 at the end of the stream.
        while((nextByte = is.read()) != -1)
        {
            // Add the next byte to the checksum.
            intermSum += nextByte;
        }

        // The second test leaves out the first byte: if the first byte is 10, all the bytes after
        // it must add up to a multiple of 257.
        flag = flag && (intermSum - firstByte) % CHECKSUM_MODULUS == 0;

        return flag;
    }

    public static void printLicenseStatus(final String[] args) throws Exception
    {
        final InputStream is = new FileInputStream(LicenseConstants.LICENSE_FILENAME);

        final boolean isValid = verifyChecksum(is);
        System.out.println(isValid + "");
    }

    public static String toConstantDeclaration(final String s)
    {
        final String s2 = xorWithDefaultKey(s);
        final int i = s2.length();
        final StringBuffer sb = new StringBuffer();

        for (int j = 0; j < i; j++)
        {
            final int ch = s2.charAt(j);
            final String hex = Integer.toHexString(ch);

            // Pad each character to a four digit unicode escape.
            sb.append("\\u");
            switch (hex.length())
            {
                case 0:
                    sb.append("0000");
                    break;

                case 1:
                    sb.append("000");
                    break;

                case 2:
                    sb.append("00");
                    break;

                case 3:
                    sb.append("0");
                    break;

                default:
                    break;
            }
            sb.append(hex);
        }
        // The constant's name is the original string in upper case, while its value holds the
        // XORed form.
        return "private static final String " + s.toUpperCase() + " = \"" + sb + "\";";
    }

    public static String xorWithDefaultKey(String s)
    {
        return xorWithKey(s, 4267);
    }

    public static String xorWithKey(String s, int key)
    {
        int length = s.length();
        char ret[] = new char[length];

        for (int i = 0; i < length; i++)
        {
            // XOR with the same key undoes itself, so running the result through xorWithKey again
            // restores the input. The cast keeps only the low 16 bits.
            ret[i] = (char) (s.charAt(i) ^ key);
        }
        return (new String(ret)).intern();
    }

}
