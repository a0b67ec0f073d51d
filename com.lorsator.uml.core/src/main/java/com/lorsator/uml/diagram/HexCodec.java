/*
 * Converts between byte arrays and uppercase hexadecimal text. toHexString writes digits for each
 * byte through appendHexDigits and the HEX_DIGITS table. fromHexString turns each pair of
 * characters back into one byte and builds a String from the resulting bytes.
 */
package com.lorsator.uml.diagram;

public final class HexCodec
{
	public static String toHexString(byte[] anArray)
    {
		StringBuffer myBuffer = new StringBuffer();

        for(int i = 0; i < anArray.length; i++)
        {
        	myBuffer = appendHexDigits(i, 0, myBuffer);
            myBuffer = appendHexDigits(anArray[i], 2, myBuffer);
        }

        return myBuffer.toString().toUpperCase();
    }

	public static String fromHexString(String aHex)
	{
		// An odd-length input drops its last character because length/2 rounds down; for example,
		// 5 characters yield 2 bytes.
		byte myFinal[] = new byte[(aHex.length()/2)];
		
        for(int i = 0; i < myFinal.length; i++)
        {
        	int myHigh = aHex.charAt(i*2);
        	int myLow = aHex.charAt(i*2 + 1);
        	
        	if((myHigh >= '0') && (myHigh <= '9'))
        	{
        		myHigh -= '0';
        	}
        	else if((myHigh >= 'A') && (myHigh <= 'F'))
        	{
        		myHigh -= ('A' - 10);
        	}
        		
        	if((myLow >= '0') && (myLow <= '9'))
        	{
        		myLow -= '0';
        	}
        	else if((myLow >= 'A') && (myLow <= 'F'))
        	{
        		myLow -= ('A' - 10);
        	}

     		// For example, the pair '4','F' gives 4 and 15, so (4<<4)+15 = 79, the byte 0x4F.
     		byte myCombined = (byte)((myHigh << 4) + myLow);
     		myFinal[i] = myCombined;
        }
        
        return new String(myFinal);
	}
	
    // Appends the lowest aShift hex digits of aDigit, most significant first.
    private static StringBuffer appendHexDigits(int aDigit, int aShift, StringBuffer aBuffer)
    {
        for(int i = aShift - 1; i >= 0; i--)
        {
            // Shifting by i*4 and masking with 15 isolates one nibble, so for a negative byte such
            // as -1 only the low bits are used and each digit is F.
            aBuffer.append(HEX_DIGITS[(aDigit >> (i * 4)) & 15]);
        }

        return aBuffer;
    }

    private static final char[] HEX_DIGITS = new char[]
    { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
}
