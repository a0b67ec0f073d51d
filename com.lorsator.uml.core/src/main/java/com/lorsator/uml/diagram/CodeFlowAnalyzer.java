/*
 * Walks the bytecode of one method once, front to back, keeping a model of the operand stack
 * through the pushNewValue, popValue and dup helpers it inherits. Each pushed value carries a name
 * and a descriptor, so at a putfield into the wanted field the stored value tells which local it
 * came from. The last such store sets minIndex to that local and maxIndex to its offset.
 * ContainerAccessAnalyzer then scans that range and records into the property part of typeStack.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.IReverseManager;
import com.pelteno.jre.impl.AttributeParserData;
import com.pelteno.jre.utils.Utils;

/**
 * Checks a method that stores into a field (putfield): the value stored is the top of the stack at
 * the store, so the local it was loaded from is followed by the {@link ContainerAccessAnalyzer} to
 * find the types put into it before the store.
 * 
 * @see MethodAnalyzer
 */
public class CodeFlowAnalyzer extends BytecodeVisitor {

	/** Analyzer singleton; it keeps its state in fields, so two analyses must not run on it at once. */
	public static CodeFlowAnalyzer instance = new CodeFlowAnalyzer();

	/**
	 * Analyzes the stores into a field in one method.
	 * 
	 * @param manager
	 *            the reverse manager
	 * @param reader
	 *            the method
	 * @param containerName
	 *            the class that declares the field
	 * @param field
	 *            the field; its handle and raw type identify the stores
	 * @return the analysis result, or null when nothing was found
	 */
	public AnalysisFrame analyzeMethod(IReverseManager manager, ClassFileData reader, String containerName,
			AttributeParserData field) {

		byte[] code = reader.getCode();
		initBlocks(reader);

		// Utils.nextOP gives the offset of the next instruction, so operand bytes are never read
		// as opcodes, and the mask turns the signed byte into 0 to 255. Opcodes with no case leave
		// the modelled stack unchanged.
		for (int i = 0; i < code.length; i = Utils.nextOP(code, i)) {
			int opcode = code[i] & 0xFF;
			switch (opcode) {
			// constants, primitive loads and array loads
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
				// These push a value with no name or descriptor, so the stack depth matches the
				// instruction while the value carries no type.
				pushNewValue((String) null, (String) null, 0);
				break;
			case 18: // ldc
				Object constant = reader.getConstant(code[i + 1] & 255);
				pushNewValue("constant", "L" + constant.getClass().getName() + ";", 0);
				break;
			case 19: // ldc_w
				// ldc_w uses a two-byte big-endian index: operand bytes 0x01 0x2C give 256 + 44 =
				// 300. The descriptor is built from the runtime class of the constant, e.g.
				// Ljava.lang.String; for a string.
				constant = reader.getConstant((code[i + 1] & 255) << 8 | code[i + 2] & 255);
				pushNewValue("constant", "L" + constant.getClass().getName() + ";", 0);
				break;
			// aload variants
			case 25:
			case 42:
			case 43:
			case 44:
			case 45:
				decodeLoad(code, i);
				break;
			// astore variants
			case 58:
			case 75:
			case 76:
			case 77:
			case 78:
				// recordBranchState runs while the stored value is still on top; popping first
				// would hand it a different stack.
				recordBranchState(code, i);
				popValue();
				break;
			case 178: // getstatic
			case 180: { // getfield
				// getfield first pops the object reference, while getstatic has none to pop; both
				// then push the field's value tagged with its name and descriptor.
				int index = (code[i + 1] & 255) << 8 | code[i + 2] & 255;
				if (opcode == 180)
					popValue();
				MemberRef ref = reader.getMemberRef(index);
				pushNewValue(ref.getName(), ref.getDescriptor(), 0);
				break;
			}
			case 179: // putstatic
			case 181: { // putfield
				int index = (code[i + 1] & 255) << 8 | code[i + 2] & 255;
				MemberRef ref = reader.getMemberRef(index);
				// The value lies on top with the object reference beneath it, so the value is
				// popped first. putfield then pops the reference, while putstatic has none.
				LabelInfo stored = popValue();
				// A store into the analysed field: the local the value came from is followed.
				// A later store overwrites the slot and offset of an earlier one.
				if (opcode == 181 && isAssignable(manager, ref.getOwner(), containerName)
						&& ref.getName().equals(field.getHandle()) && ref.getDescriptor().equals(field.rawType)
						&& stored != null && stored.getOwnerId() != -1) {
					this.minIndex = stored.getOwnerId();
					this.maxIndex = i;
				}
				if (opcode == 181)
					popValue();
				break;
			}
			case 182: // invokevirtual
			case 183: // invokespecial
			case 185: { // invokeinterface
				int index = (code[i + 1] & 255) << 8 | code[i + 2] & 255;
				MemberRef ref = reader.getMemberRef(index);
				// one pop here and one per argument in applyMethodSignature take the receiver
				// and the arguments off the stack before the result is pushed
				popValue();
				applyMethodSignature(ref.getName(), ref.getDescriptor());
				break;
			}
			case 184: { // invokestatic
				int index = (code[i + 1] & 255) << 8 | code[i + 2] & 255;
				MemberRef ref = reader.getMemberRef(index);
				// A static call has no receiver, so only applyMethodSignature pops the arguments.
				applyMethodSignature(ref.getName(), ref.getDescriptor());
				break;
			}
			case 192: // checkcast
				handleCheckcast(reader, code, i);
				break;
			case 89: // dup
				dup();
				break;
			case 187: { // new
				int index = (code[i + 1] & 255) << 8 | code[i + 2] & 255;
				// The value is tagged "new", with the instantiated class as its descriptor.
				pushNewValue("new", "L" + reader.getClassName(index) + ";", 0);
				break;
			}
			case 87: // pop
				popValue();
				this.pc = 0;
				break;
			default:
				break;
			}
		}
		// Container access is analysed only when a store of the field was found, recording into
		// the property usage.
		if (maxIndex != -1) {
			typeStack.current = typeStack.property;
			ContainerAccessAnalyzer.instance.analyzeMethod(reader, minIndex, maxIndex, typeStack);
		}
		// Nothing recorded means no result, whether or not a store of the field was found.
		if (typeStack.isEmpty()) {
			return null;
		}
		// The method is named as its class plus "." plus the method name, e.g. foo.Bar and init
		// give foo.Bar.init. The analyzer's own typeStack object is returned, not a copy.
		typeStack.setReference(new MethodReference(containerName, reader.getClassName() + "." + reader.getName(),
				field.getHandle()));
		return typeStack;
	}
}
