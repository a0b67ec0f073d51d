package com.lorsator.uml.diagram;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Image header holding the size, a packed flag byte and two further bytes.
 * 
 */
public class BitFlagHeader {
    public short sizeX;
    public short sizeY;
    /**
     * Bit layout: bits 0-2 hold the size bits, bit 3 the sort flag, bits 4-6 the color depth and
     * bit 7 the global color flag.
     */
    private byte packedFlags;
    public byte colorBits;
    public byte backgroundIndex;

    /**
     * Creates a header for the given size with default flags.
     * 
     * @param sizeX
     *            width of the image
     * @param sizeY
     *            height of the image
     * @param numberOfColors
     *            number of colors in the palette
     */
    public BitFlagHeader(short sizeX, short sizeY, int numberOfColors) {
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        
        // The defaults give 0x80 | 0x70 = 0xF0 plus the size bits. For example, size bits of 7
        // give 0xF7.
        setSizeBits((byte) (StreamWriteUtil.bitLength(numberOfColors) - 1));
        setGlobalColorFlag((byte) 0x1);
        setSortFlag((byte) 0x0);
        setColorDepth((byte) 0x7);
        
        colorBits = 0;
        backgroundIndex = 0;
    }

    /**
     * writes the header information into an OutputStream
     * 
     * @param os
     *            the stream
     * @throws IOException
     */
    public void writeTo(OutputStream os) throws IOException {
        // Fields are written in this fixed order: width, height, packed flags, color bits,
        // background index.
        StreamWriteUtil.writeShort(os, sizeX);
        StreamWriteUtil.writeShort(os, sizeY);
        os.write(packedFlags);
        os.write(colorBits);
        os.write(backgroundIndex);
    }

    /**
     * The setters only OR bits in and never clear them, so a second call cannot lower a field.
     * Only the low three bits are kept here; for example, 8 becomes 0.
     */
    public void setSizeBits(byte colorDepth) {
        packedFlags |= (colorDepth & 0x7);
    }

    public void setSortFlag(byte sortFlag) {
        packedFlags |= ((sortFlag & 0x1) << 3);
    }

    public void setColorDepth(byte colorDepth) {
        packedFlags |= ((colorDepth & 0x7) << 4);
    }

    public void setGlobalColorFlag(byte globalColorFlag) {
        packedFlags |= ((globalColorFlag & 0x1) << 7);
    }
}
