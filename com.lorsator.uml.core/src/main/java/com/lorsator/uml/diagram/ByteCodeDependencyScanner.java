package com.lorsator.uml.diagram;

import com.pelteno.jre.IByteCodeClassState;
import com.pelteno.jre.IDependencyDefinition;
import com.pelteno.jre.impl.DependencyData;
import com.pelteno.jre.impl.JBcreJavaConstants;
import com.pelteno.jre.utils.Utils;

/**
 * Scans opcodes of byte code read by ClassFileReader, identifying references
 * to class instantiation, field accesses, type checks and method calls.
 */
public class ByteCodeDependencyScanner implements IByteCodeClassState,
		ElementKinds, JBcreJavaConstants {
	/**
	 * Shared instance.
	 */
	public static ByteCodeDependencyScanner INSTANCE = new ByteCodeDependencyScanner();

	public int count = 0;

	/**
	 * Scans the byte code of a class and records the classes it depends on.
	 * 
	 * @param reader
	 *            reader holding the byte code
	 * @param className
	 *            name of the scanned class, never recorded as a dependency
	 * @param data
	 *            receives the found dependencies
	 * @param definition
	 *            tells which kinds of dependencies are captured
	 */
	public void scanBytecode(ClassFileData reader, String className,
			DependencyData data, IDependencyDefinition definition) {
		byte[] bytes = reader.getCode();
		// Bytes are read as a run of opcodes starting at 0, and Utils.nextOP moves the index past
		// each opcode and its operands.
		int index = 0;
		// indexOfDupInstr holds the position of the previous opcode and indexOfNewInstr the one
		// before it. Both start at 0, so for the first opcodes they point at byte 0.
		int indexOfDupInstr = 0;
		int indexOfNewInstr = 0;
		// The body runs before the bound check, so bytes must hold at least one byte.
		do {
			int i = 0xff & bytes[index];
			try {
				switch (i) {
				case 180: // getfield
				case 181: // putfield
					if (definition.captureClassReference()) {

						// The operand is an unsigned big-endian 16-bit constant pool index made
						// from the two bytes after the opcode, e.g. 0x01 0x2C gives 300.
						i = ((0xff & bytes[index + 1]) << 8)
								| (0xff & bytes[index + 2]);
						String dependencyClassName = reader.getMemberRef(i)
								.getOwner();
						// Empty names and the scanned class itself are skipped, so a class never
						// depends on itself.
						if (dependencyClassName.length() > 0
								&& !dependencyClassName.equals(className)) {
							data.addAccess(dependencyClassName);
						}
					}
					break;
				case 178: // getstatic
				case 179: // putstatic
				case 184: // invokestatic
					if (definition.captureClassReference()) {

						i = ((0xff & bytes[index + 1]) << 8)
								| (0xff & bytes[index + 2]);

						String dependencyClassName = reader.getMemberRef(i)
								.getOwner();
						if (dependencyClassName.length() > 0
								&& !dependencyClassName.equals(className)) {

							data.addCall(dependencyClassName);
						}
					}
					break;

				case 182: // invokevirtual
					if (definition.captureInvokeMethod()) {
						i = ((0xff & bytes[index + 1]) << 8)
								| (0xff & bytes[index + 2]);
						String dependencyClassName = reader.getMemberRef(i)
								.getOwner();
						if (dependencyClassName.length() > 0
								&& !dependencyClassName.equals(className)) {
							data.addCall(dependencyClassName);

						}
					}
					break;
				// The call counts as an instantiation only when the two opcodes just before it are
				// new then dup.
				case 183: // invokespecial
					// constructor call preceded by new (187) and dup (89)
					if ((definition.captureClassReference() || definition
							.captureInvokeMethod())
							&& (0xff & bytes[indexOfNewInstr]) == 187
							&& (0xff & bytes[indexOfDupInstr]) == 89) {
						i = ((0xff & bytes[index + 1]) << 8)
								| (0xff & bytes[index + 2]);
						String dependencyClassName = reader.getMemberRef(i)
								.getOwner();
						if (dependencyClassName.length() > 0
								&& !dependencyClassName.equals(className)) {

							data.addInstantie(dependencyClassName);
						}
					}
					break;
				case 193: // instanceof
					if (definition.captureClassReference()) {

						i = ((0xff & bytes[index + 1]) << 8)
								| (0xff & bytes[index + 2]);
						// The instanceof operand is read as a class entry, so the name comes from
						// getClassName and not from getMemberRef(i).
						String dependencyClassName = reader.getClassName(i);
						if (dependencyClassName.length() > 0
								&& !dependencyClassName.equals(className)) {
							data.addAccess(dependencyClassName);

						}
					}
					break;
				case 185: // invokeinterface
					if (definition.captureInvokeMethod()) {

						i = ((0xff & bytes[index + 1]) << 8)
								| (0xff & bytes[index + 2]);
						String dependencyClassName = reader.getMemberRef(i)
								.getOwner();
						if (dependencyClassName.length() > 0
								&& !dependencyClassName.equals(className)) {
							data.addCall(dependencyClassName);

						}
					}

					break;
				default:
					break;
				}
			} catch (UmlRuntimeException e) {
				// The failure is only printed, and the scan goes on with the next opcode.
				System.out.println(e.getMessage() + "  "
						+ reader.getClassName() + "   " + reader.getName()
						+ "  " + index + " indexbyte1=" + bytes[index + 1]
						+ " indexbyte2=" + bytes[index + 2]);
			}
			// The shift must come after the switch, so that at each opcode these hold the two
			// opcodes before it.
			indexOfNewInstr = indexOfDupInstr;
			indexOfDupInstr = index;
			index = Utils.nextOP(bytes, index);

		} while (index < bytes.length);
	}
}
