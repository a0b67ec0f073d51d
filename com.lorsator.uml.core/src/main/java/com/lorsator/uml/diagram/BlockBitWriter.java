package com.lorsator.uml.diagram;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes data bitwise buffered by blocks starting with the low bits of the
 * first byte and counting up to the high bits of the last byte.
 */
public class BlockBitWriter {
	/**
	 * The output stream.
	 */
	public OutputStream out;

	/**
	 * Buffer for data to be written.
	 */
	public byte[] buffer;

	/**
	 * Current location in the buffer.
	 */
	public int count;

	/**
	 * How many bits are left in the currently accessed byte.
	 */
	public int bitsLeft;

	/**
	 * Creates a new BlockBitWriter.
	 */
	public BlockBitWriter(OutputStream out) {
		this.out = out;
		this.buffer = new byte[256];
		this.count = 0;
		this.bitsLeft = 8;
	}

	/**
	 * Flushes the contents of this writer to the output stream.
	 * 
	 * @throws IOException
	 *             Thrown by the output stream if a write fails
	 */
	public void flush() throws IOException {
		// A partly filled byte counts as one more, e.g. count 3 with bitsLeft 5 writes a length of
		// 4 and then 4 bytes. Nothing is written when empty.
		int size = count + (bitsLeft == 8 ? 0 : 1);
		if (size > 0) {
			out.write(size);
			out.write(buffer, 0, size);
			buffer[0] = 0;
			count = 0;
			bitsLeft = 8;
		}
	}

	/**
	 * Writes bits to the output stream.
	 * 
	 * @param value
	 *            Value of the bits to be written
	 * @param nBits
	 *            Number of bits to b written
	 * @throws IOException
	 *             Thrown by the output stream
	 */
	public void writeBits(int value, int nBits) throws IOException {
		int totalWritten = 0;
		do {
			// A block holds 255 bytes: byte 254 is full, or count has moved past it. The block
			// goes out with a 255 length prefix before more bits are added.
			if (count == 254 && bitsLeft == 0 || count > 254) {
				out.write(255);
				out.write(buffer, 0, 255);
				buffer[0] = 0;
				count = 0;
				bitsLeft = 8;
			}
			if (nBits <= bitsLeft) {
				// Bits are packed from the low end of each byte, and only the low nBits of value
				// are kept. nBits must stay within 0..31 because Java wraps the shift count.
				buffer[count] = (byte) (255 & (buffer[count] | ((value & ((1 << nBits) - 1)) << (8 - bitsLeft))));
				totalWritten += nBits;
				bitsLeft -= nBits;
				nBits = 0;
			} else {
				// The low bitsLeft bits fill the current byte, and the rest carry into the next
				// byte, which is zeroed first.
				buffer[count] = (byte) (255 & (buffer[count] | ((value & ((1 << bitsLeft) - 1)) << (8 - bitsLeft))));
				totalWritten += bitsLeft;
				value >>= bitsLeft;
				nBits -= bitsLeft;
				buffer[++count] = 0;
				bitsLeft = 8;
			}
		} while (nBits != 0);
	}
}
