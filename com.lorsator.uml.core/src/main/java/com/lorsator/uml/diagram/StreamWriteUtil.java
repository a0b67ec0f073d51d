package com.lorsator.uml.diagram;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes data as byte-level data to an output stream.
 */
public class StreamWriteUtil {

	/**
	 * Returns the number of bits needed to hold the values 0 to value - 1,
	 * at least one; 0 when value is 0.
	 */
	public static byte bitLength(int value) {
		// Example: value 8 gives testValue 7, which needs 3 bits (0 to 7). Value 1 gives 1 bit.
		// Value 0 returns 0.
		int testValue = value;
		byte length = 1;
		if (testValue-- == 0)
			return 0;
		while ((testValue >>= 1) != 0) {
			length++;
		}
		return length;
	}

	public static void writeShort(OutputStream out, short value) throws IOException {
		// Low byte first (little-endian), two bytes in total.
		out.write(value & 0xff);
		out.write((value >> 8) & 0xff);
	}

	public static void writeString(OutputStream out, String value) throws IOException {
		for (int i=0; i < value.length(); i++) {
			// Only the low 8 bits of each char are written, with no length prefix or terminator.
			out.write((byte) (value.charAt(i)));
		}
	}


}
