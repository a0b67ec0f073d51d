package com.pelteno.jre.utils;

import com.lorsator.uml.diagram.ClassFileData;
import com.pelteno.jre.impl.JBcreJavaConstants;
import com.pelteno.jre.statement.IConstantValue;

import java.util.Vector;

/**
 * Works on JVM type descriptors, lists of dotted class names and raw method bytecode. nextOP finds
 * the offset of the instruction after a given one, and findReturnFieldName walks the code with it,
 * checking each instruction against the one after it to find a field read that is returned at
 * once; isReturnFieldMethod compares that field name with a given one. Implementing
 * JBcreJavaConstants lets OP_CODE_LENGTHS be used unqualified.
 */
public class Utils implements JBcreJavaConstants{
	
	public static String trimType(String type)
	{
		// Array dimensions are stripped first, then an object descriptor loses its 'L' and ';':
		// "[[Ljava/lang/String;" gives "java/lang/String", and "[I" gives "I".
		while (type.length() != 0 && type.charAt(0) == '[')
		{
			type = type.substring(1);
		}
		if (type.length() > 0 && type.startsWith("L"))
		{
			String temp = type.substring(1);
			if (temp.endsWith(";"))
				temp = temp.substring(0, temp.length() - 1);
			return temp;
		}
		return type;
	}
	
	public static boolean isPrimitiveSignature(String signature)
	{
		if (signature.equals("V")) /* void*/
			return true;
		for (int i = 0; i < IConstantValue.PrimitiveTable.length; i++)
		{
			if (IConstantValue.PrimitiveTable[i][2].equals(signature))
				return true;
		}
		return false;
	}
	
	public static Vector removeJavaClasses(Vector classVector)
	{
		Vector result = new Vector();
		for (int i = 0; i < classVector.size(); i++)
		{
			if (!((String) classVector.elementAt(i)).startsWith("java."))
				result.addElement(classVector.elementAt(i));
		}
		return result;
	}
	
	public static Vector getJavaPackages(Vector classVector)
	{
		Vector result = new Vector();
		for (int i = 0; i < classVector.size(); i++)
		{
			if (((String) classVector.elementAt(i)).startsWith("java.") &&
				!result.contains(getParentName(((String) classVector.elementAt(i)))))
				result.addElement(getParentName((String) classVector.elementAt(i)));
		}
		return result;
	}
	
	public static String getParentName(String name)
	{
		int index = name.lastIndexOf('.');
		if (index < 0) return ""; //$NON-NLS-1$
		return name.substring(0, index);
	}
	
	public static int getIntAt(byte[] code, int anIndex) {
		// Big-endian signed int: only the first byte keeps its sign, the others are masked, so
		// bytes FF FF FF FE give -2.
		return ((code[anIndex] << 24)
						| ((code[anIndex + 1] & 0xff) << 16)
						| ((code[anIndex + 2] & 0xff) << 8)
						| (code[anIndex + 3] & 0xff));
	}
	
	public static int nextOP(byte[] code, int anOffset)
	{
		int n, b;
		switch (code[anOffset] & 0xFF)
		{
			case 0xAA : // TABLESWITCH
				// Padding aligns the operands to a multiple of four after the opcode; at offset 5,
				// n = 8, and with low 0 and high 2 the next instruction starts at 8 + 12 + 3 * 4 =
				// 32.
				n = (anOffset + 4) & ~3;
				return n + 12 + (getIntAt(code, n + 8) - getIntAt(code, n + 4) + 1)* 4;
			case 0xAB : // LOOKUPSWITCH
				n = (anOffset + 4) & ~3;
				return n + 8 + getIntAt(code, n + 4) * 8;
			case 0xC4 : // WIDE
				return anOffset + ((code[anOffset +1] & 0xFF) == 0x84 ? 6 : 4);
			default :
				b = code[anOffset] & 0xFF; // unsigned opcode value
				if (b >= 0 && b< OP_CODE_LENGTHS.length)
					return anOffset +  OP_CODE_LENGTHS[b];
		}
		// An opcode past the table's end returns the same offset, which stops the loop in
		// findReturnFieldName.
		return anOffset;
	}
	
	public static String getReferenceType(String type) {
		if (type.charAt(0) == 'L' ) {
			// Unlike trimType, the trailing ';' is kept, so "Lfoo;" gives "foo;".
			return type.substring(1);
		}
		return null;
	}
	
	public static boolean isReturnFieldMethod(ClassFileData cfile, String var)
	{
		boolean result = false;
		String returnFieldName = ""; //$NON-NLS-1$
		byte[] code = cfile.getCode();
		if (code == null) return result;
		// The first instruction's length is used as the start offset, so the scan begins at the
		// second instruction and offset 0 itself is never checked as a field read.
		byte firstOP = OP_CODE_LENGTHS[code[0] &0xFF];
		returnFieldName = findReturnFieldName(code, 0 , firstOP, cfile, code.length);
		result = returnFieldName.equals(var);
		return result;
	}
	
	public static String findReturnFieldName(byte[] code, int current, int prev, ClassFileData cfile, int length)
	{
		int field;
		int mode;
		int next = prev;
		// Iterations alternate: one compares an instruction with itself, and the next compares it
		// with its successor, since prev has already moved on while field has not.
		while (next >= prev)
		{
			field = prev;
			prev = next;
			if (field >= code.length) break;
			mode = code[field] & 0xFF;
			int mode1 = code[prev] & 0xFF;
			// an IRETURN..ARETURN (172..176) following a GETFIELD (180)
			if (mode1 >= 172 && mode1 <= 176 && mode == 180)
			{
				int index = ((code[field + 1] & 0xff) << 8)
				| (code[field + 2] & 0xff);
				return cfile.getMemberRef(index).getName();
			}
			next = Utils.nextOP(code, field);
			if (next >= code.length || next <= field) break;
		}
		return ""; //$NON-NLS-1$
	}
}
