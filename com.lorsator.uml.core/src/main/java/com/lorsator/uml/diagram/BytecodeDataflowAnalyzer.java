package com.lorsator.uml.diagram;

import com.pelteno.jre.IReverseManager;
import com.pelteno.jre.impl.AttributeParserData;
import com.pelteno.jre.utils.Utils;

/**
 * Walks one method's bytecode once, keeping a simulated operand stack whose values carry a name, a
 * descriptor and a state, to find reads of the field named by key's handle and rawType.
 */
public class BytecodeDataflowAnalyzer extends InvocationVisitor {

	public static BytecodeDataflowAnalyzer INSTANCE = new BytecodeDataflowAnalyzer();

	public AnalysisFrame analyzeMethod(IReverseManager reverseManager, ClassFileData binaryReader, String lastName, AttributeParserData key)  {
		String handle = key.getHandle();
		String desc = key.rawType;

		byte[] bytecode = binaryReader.getCode();
		initBlocks(binaryReader);

		int len = bytecode.length;
		int pc = 0;

		while (pc < len) {
			// Java bytes are signed, so the mask is needed: without it every opcode above 127,
			// such as getfield or the invokes, would be negative and match no case.
			int op = bytecode[pc] & 0xff;

			switch (op) {
			case 87: // pop
				popValue();
				this.pc = 0;
				break;

			case 89: // dup
				dup();
				break;

			// constants, primitive loads and array loads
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
				pushNewValue(null, null, 0);
				break;

			case 18: // ldc
				Object constant = binaryReader.getConstant(bytecode[pc + 1] & 0xff);
				pushNewValue("constant", "L" + constant.getClass().getName() + ";", 0);
				break;

			case 19: // ldc_w
				// Two-byte constant pool indexes are big-endian: operand bytes 0x01 and 0x02 give
				// index 258.
				int wideIndex = ((bytecode[pc + 1] & 0xff) << 8) | (bytecode[pc + 2] & 0xff);
				Object wideConstant = binaryReader.getConstant(wideIndex);
				pushNewValue("constant", "L" + wideConstant.getClass().getName() + ";", 0);
				break;

			// aload, aload_0 .. aload_3
			case 25:
			case 42:
			case 43:
			case 44:
			case 45:
				loadLocal(bytecode, pc);
				break;

			// astore, astore_0 .. astore_3
			case 58:
			case 75:
			case 76:
			case 77:
			case 78:
				recordBranchState(bytecode, pc);
				break;

			case 178: { // getstatic
				int index = ((bytecode[pc + 1] & 0xff) << 8) | (bytecode[pc + 2] & 0xff);
				binaryReader.getMemberRef(index).getOwner();
				pushNewValue(binaryReader.getMemberRef(index).getName(), binaryReader.getMemberRef(index).getDescriptor(), 0);
				break;
			}

			case 180: { // getfield
				int index = ((bytecode[pc + 1] & 0xff) << 8) | (bytecode[pc + 2] & 0xff);
				String className = binaryReader.getMemberRef(index).getOwner();
				String name = binaryReader.getMemberRef(index).getName();
				String fieldDesc = binaryReader.getMemberRef(index).getDescriptor();

				// State 1 marks a read of the tracked field: the owner must be assignable to
				// lastName, and both the name and the descriptor must match. Otherwise the state
				// (pc) keeps whatever value it already held.
				if (isAssignable(reverseManager, className, lastName) && name.equals(handle) && fieldDesc.equals(desc)) this.pc = 1;
				pushNewValue(name, fieldDesc, this.pc);
				break;
			}

			case 182: // invokevirtual
			case 183: // invokespecial
			case 185: { // invokeinterface
				int index = (((bytecode[pc + 1] & 0xff) << 8) | (bytecode[pc + 2] & 0xff));
				String className = binaryReader.getMemberRef(index).getOwner();
				String name = binaryReader.getMemberRef(index).getName();
				String descriptor = binaryReader.getMemberRef(index).getDescriptor();

				// The state taken from the receiver selects the tracking branch below, and the
				// same value is later used by pushes and by pop.
				this.pc = getArgumentSize(descriptor);

				switch (this.pc) {
				case 1:
					analyzeInvoke(binaryReader, pc, name, descriptor, className);
					// A void call other than a constructor yields no value to follow, so the state
					// drops back to 0 after analyzeInvoke.
					if (descriptor.endsWith(")V") && !name.endsWith("<init>")) {
						this.pc = 0;
					}
					break;
				case 3:
				case 6:
				case 15:
				case 16:
					trackEnumeratorCall(pc, name, descriptor, className);
					break;

				case 4:
				case 5:
					trackIteratorCall(pc, name, descriptor, className);
					break;

				case 12:
				case 13:
					trackIteratorNext(pc, name, descriptor, className);
					break;

				default:
					break;
				}
				// The pop runs for every instance call, after the tracking branch and before the
				// signature is applied.
				popValue();
				applyMethodSignature(name, descriptor);
				break;
			}

			case 184: { // invokestatic
				int index = (((bytecode[pc + 1] & 0xff) << 8) | (bytecode[pc + 2] & 0xff));
				binaryReader.getMemberRef(index).getOwner();
				applyMethodSignature(binaryReader.getMemberRef(index).getName(), binaryReader.getMemberRef(index).getDescriptor());
				break;
			}

			case 187: { // new
				int index = ((bytecode[pc + 1] & 0xff) << 8) | (bytecode[pc + 2] & 0xff);
				String newClass = binaryReader.getClassName(index);
				pushNewValue("new", "L" + newClass + ";", 0);
				break;
			}

			case 192: // checkcast
				handleCheckcast(binaryReader, bytecode, pc);
				break;

			case 193: // instanceof
				handleInstanceof(binaryReader, bytecode, pc);
				break;

			default:
				handleOpcode(op);
				break;
			}

			// nextOP skips the operand bytes, so pc always lands on an opcode. The reads at pc + 1
			// and pc + 2 depend on that.
			pc = Utils.nextOP(bytecode, pc);
		}
		// The property was seen but no map value, and a put recorded the local of its value
		// (minIndex) and its offset (maxIndex). In that case the property becomes current and
		// that local is scanned again up to that offset for container access.
		if (!typeStack.property.isEmpty() && typeStack.value.isEmpty()) {
			if (maxIndex != -1) {
				typeStack.current = typeStack.property;
				ContainerAccessAnalyzer.instance.analyzeMethod(binaryReader, minIndex, maxIndex, typeStack);
			}
		}

		// Null, never an empty result, tells the caller that nothing was found.
		if (typeStack.isEmpty()) return null;

		// The reference holds lastName, "Class.method" of the method scanned, and the field
		// handle.
		MethodReference ref = new MethodReference(lastName, binaryReader.getClassName() + "." + binaryReader.getName(), key.getHandle());
		typeStack.setReference(ref);

		return typeStack;
	}
}
