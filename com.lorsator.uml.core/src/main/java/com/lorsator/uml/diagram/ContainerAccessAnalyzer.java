/*
 * Walks a method's bytecode, mirroring operand-stack effects through the inherited
 * StackStateTracker, to see which collection, map, iterator and enumeration calls act on one
 * tracked local slot, whose index is the start argument. recordContainerCall switches the frame's
 * current usage (key, value or property) before each endBlock, so closed blocks are credited to
 * that part of the container, and it sets pc to tag the call's result. The AnalysisFrame passed in
 * is mutated and returned. After a map put, the shared static instance may rescan a recorded range
 * with the same frame.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.utils.MethodSignatureAnalyzer;
import com.pelteno.jre.utils.Utils;

public class ContainerAccessAnalyzer extends StackStateTracker {
	
	/**
	 * Holds the tracked local index, not a local count; handleLoadLocal and recordBranchState
	 * compare slot indices against it.
	 */
	public int maxLocals = 0;
	
	public int codeLength = 0;

	public static ContainerAccessAnalyzer instance = new ContainerAccessAnalyzer();

	/**
	 * Returns null when no block exists for start; otherwise returns the same frame it was given,
	 * now filled in.
	 */
	public AnalysisFrame analyzeMethod(ClassFileData reader, int start, int codeLength, AnalysisFrame ar) {
		byte[] code = reader.getCode();

		initBlocks(reader);
		maxLocals = start;
		this.codeLength = codeLength;
		
		typeStack = ar;

		LabelInfo li = findBlock(start, codeLength);
		if (null == li) {
			return null;
		}
		// A width of 1 marks the tracked block; handleLoadLocal copies a block's width into pc.
		li.setWidth(1);
		// Scanning always starts at offset 0 and ends before codeLength; nextOP steps over operand
		// bytes, so i only ever lands on opcodes.
		for (int i = 0; i < this.codeLength; i = Utils.nextOP(code, i)) {
			switch (code[i] & 0xFF) {
			case 0x03: // iconst_0
			case 0x04: // iconst_1
			case 0x05: // iconst_2
			case 0x06: // iconst_3
			case 0x07: // iconst_4
			case 0x08: // iconst_5
			case 0x02: // iconst_m1
			case 0x09: // lconst_0
			case 0x0a: // lconst_1
			case 0x0b: // fconst_0
			case 0x0c: // fconst_1
			case 0x0d: // fconst_2
			case 0x0e: // dconst_0
			case 0x0f: // dconst_1
			case 0x15: // iload
			case 0x16: // lload
			case 0x17: // fload
			case 0x18: // dload
			case 0x1a: // iload_0
			case 0x1b: // iload_1
			case 0x1c: // iload_2
			case 0x1d: // iload_3
			case 0x1e: // lload_0
			case 0x1f: // lload_1
			case 0x20: // lload_2
			case 0x21: // lload_3
			case 0x22: // fload_0
			case 0x23: // fload_1
			case 0x24: // fload_2
			case 0x25: // fload_3
			case 0x26: // dload_0
			case 0x27: // dload_1
			case 0x28: // dload_2
			case 0x29: // dload_3
			case 0x2e: // iaload
			case 0x2f: // laload
			case 0x30: // faload
			case 0x31: // daload
			case 0x32: // aaload
			case 0x33: // baload
			case 0x34: // caload
			case 0x35: // saload
			case 0x10: // bipush
			case 0x11: // sipush
			case 0x14: // ldc2_w
				// These pushes are anonymous entries that keep the simulated stack depth in line
				// with later pops.
				pushNewValue((String) null, (String) null, 0);
				break;

			case 0x12: // ldc
				// The pushed descriptor comes from the constant's runtime class, for example
				// "Ljava.lang.String;" with dots, because getName is used.
				Object ldcObj = reader.getConstant(code[i + 1] & 0xff);
				pushNewValue("constant", "L" + ldcObj.getClass().getName() + ";", 0);
				break;

			case 0x13: // ldc_w
				// ldc_w uses a two-byte big-endian index; bytes 0x01 0x02 give 258.
				ldcObj = reader.getConstant(((code[i + 1] & 0xff) << 8) | (code[i + 2] & 0xff));
				pushNewValue("constant", "L" + ldcObj.getClass().getName() + ";", 0);
				break;

			case 0x2a: // aload_0
			case 0x2b: // aload_1
			case 0x2c: // aload_2
			case 0x2d: // aload_3
			case 0x19: // aload
				handleLoadLocal(code, i);
				break;
			case 0x3a: // astore
			case 0x4b: // astore_0
			case 0x4c: // astore_1
			case 0x4d: // astore_2
			case 0x4e: // astore_3
				// Stores go through the override below, which ignores stores to the tracked slot.
				recordBranchState(code, i);
				break;

			case 0x59: // dup
				dup();
				break;

			case 0xb4: // getfield
				int pos = ((code[i + 1] & 0xff) << 8) | (code[i + 2] & 0xff);
				pushNewValue(reader.getMemberRef(pos).getName(), reader.getMemberRef(pos).getDescriptor(), 0);
				break;

			case 0xb6: // invokevirtual
			case 0xb7: // invokespecial
			case 0xb9: // invokeinterface
				// The two-byte index names the called member. pc picks the handler: 12 is
				// an iterator call, 4 is keySet, 5 is values, 3 is keys and 6 is elements,
				// matching the values recordContainerCall assigns.
				pos = ((code[i + 1] & 0xff) << 8) | (code[i + 2] & 0xff);
				String className = reader.getMemberRef(pos).getOwner();
				String methodName = reader.getMemberRef(pos).getName();
				String methodSignature = reader.getMemberRef(pos).getDescriptor();

				// Any pc left by handleLoadLocal is replaced by getArgumentSize of the descriptor.
				// Only 1 sends the call to recordContainerCall, which may set pc again.
				pc = getArgumentSize(methodSignature);
				switch (pc) {
				case 1:
					recordContainerCall(reader, i, methodName, methodSignature, className);
					break;

				case 12:
					trackIteratorNext(i, methodName, methodSignature, className);
					break;

				case 4:
				case 5:
					trackIteratorCall(i, methodName, methodSignature, className);
					break;

				case 3:
				case 6:
					trackEnumeratorCall(i, methodName, methodSignature, className);
					break;

				default:
					break;
				}
				// The receiver entry is popped before applyMethodSignature applies the call's
				// descriptor to the simulated stack.
				popValue();
				applyMethodSignature(methodName, methodSignature);
				break;

			case 0xb8: // invokestatic
				// invokestatic has no receiver, so nothing is popped first.
				pos = ((code[i + 1] & 0xff) << 8) | (code[i + 2] & 0xff);
				methodName = reader.getMemberRef(pos).getName();
				methodSignature = reader.getMemberRef(pos).getDescriptor();
				applyMethodSignature(methodName, methodSignature);
				break;
			case 0xbb: // new
				int typeIndex = ((code[i + 1] & 0xff) << 8) | (code[i + 2] & 0xff);
				String type = reader.getClassName(typeIndex);
				pushNewValue("new", "L" + type + ";", 0);
				break;
			case 0xc0: // checkcast
				handleCheckcast(reader, code, i);
				break;

			default:
				break;
			}
		}
		// Re-analyze from the recorded position with the container usage as target.
		if (!typeStack.property.isEmpty() && typeStack.value.isEmpty() && maxIndex != -1) {
			typeStack.current = typeStack.property;
			instance.analyzeMethod(reader, minIndex, maxIndex, typeStack);
		}

		return typeStack;
	}

	/**
	 * Branches are tested in order and the first match wins. For example, a Map.get call closes
	 * the key block under key usage, leaves current on value so the returned object counts as a
	 * map value, and sets pc to 11.
	 */
	public void recordContainerCall(ClassFileData reader, int i, String
			methodName, String methodSignature, String className) {

		// -- JavaLangIterable

		if (MethodSignatureAnalyzer.isIteratorMethod(methodName, methodSignature)) {
			pc = 12;
		}
		
		// -- JavaUtilCollection
		
		else if (MethodSignatureAnalyzer.isContainerContainValue(methodName, methodSignature)) {
			// The contains-value and contains-key branches leave pc unchanged, so when pc is 1
			// their arguments are still checked below.
			endBlock();
		}

		// -- JavaUtilMap

		else if (MethodSignatureAnalyzer.isQualifierContainKey(methodName, methodSignature)) {
			// The key block is closed under the key usage, then the previous usage is restored.
			NameTypeUsage ntu = typeStack.current;
			typeStack.current = typeStack.key;
			endBlock();
			typeStack.current = ntu;
		} else if (MethodSignatureAnalyzer.isQualifierContainValue(methodName, methodSignature)) {
			NameTypeUsage ntu = typeStack.current;
			typeStack.current = typeStack.value;
			endBlock();
			typeStack.current = typeStack.property;
			typeStack.current = ntu;
		} else if (MethodSignatureAnalyzer.isQualifierPut(methodName, methodSignature)) {
			NameTypeUsage ntu = typeStack.current;
			typeStack.current = typeStack.value;
			// A put first closes the value block. If its owner ID is not -1, that ID and this
			// call's offset become the range for the rescan at the end of analyzeMethod.
			int newVal = endBlock().getOwnerId();

			if (newVal != -1) {
				minIndex = newVal;
				maxIndex = i;
			}
			typeStack.current = typeStack.key;
			endBlock();
			
			typeStack.current = ntu;
			// After put, current is back to the usage saved on entry and pc is 7.
			pc = 7;
			
		} else if (MethodSignatureAnalyzer.isQualifierGet(methodName, methodSignature)) {
			typeStack.current = typeStack.key;
			endBlock();
			typeStack.current = typeStack.property;
			pc = 11;
			
			typeStack.current = typeStack.value;
		}
		else if (MethodSignatureAnalyzer.isQualifierRemove(methodName, methodSignature)) {
			// remove closes the key block, then leaves current on value and pc at 8, so the
			// removed object counts as a value.
			typeStack.current = typeStack.key;
			endBlock();

			pc = 8;
			typeStack.current = typeStack.value;
		}
		
		else if (MethodSignatureAnalyzer.isQualifierKeys(methodName, methodSignature)) {
			// keys and keySet move tracking to key usage; values and elements move it to value
			// usage.
			pc = 3;
			typeStack.current = typeStack.key;
		} else if (MethodSignatureAnalyzer.isQualifierElements(methodName, methodSignature, className)) {
			pc = 6;
			typeStack.current = typeStack.value;
		} else if (MethodSignatureAnalyzer.isQualifierValues(methodName, methodSignature)) {
			pc = 5;
			typeStack.current = typeStack.value;
		} else if (MethodSignatureAnalyzer.isQualifierKeySet(methodName, methodSignature)) {
			pc = 4;
			typeStack.current = typeStack.key;
		} else if (MethodSignatureAnalyzer.isCollectionGet(methodName, methodSignature)) {
			pc = 2;
		}

		// Arguments are checked only when no branch above changed pc.
		if (pc == 1) {
			checkMethodArgs(methodName, methodSignature, i);
		}
	}

		
	public void handleLoadLocal(byte[] code, int offset) {
		// For aload the slot is the operand byte; for aload_0 to aload_3 it is the opcode minus
		// 0x2a, so aload_2 (0x2c) gives 2.
		int op = code[offset] & 0xff, localIdx = (op == 0x19) ? code[offset + 1] : (op - 0x2a); // aload

		LabelInfo li = findBlock(localIdx, offset);
		if (null == li) {
			// A local with no known block gets a placeholder entry, so the push still keeps the
			// stack depth right.
			li = createValue();
			li.assign("dummy", "dummy", 0);
		}

		pc = li.getWidth();
		// Loading the tracked slot always yields pc 1, whatever width its block has.
		if (localIdx == maxLocals) {
			pc = 1;
		}
		pushValue(li);
	}

	/**
	 * Stores into the tracked local are not recorded.
	 */
	@Override
	public void recordBranchState(byte[] code, int offset) {
		// The slot is the operand byte for astore, or the opcode minus 0x4b for astore_0 to
		// astore_3, so astore_1 (0x4c) gives 1.
		int op = (code[offset] & 0xff), localIdx = (op == 0x3a) ? code[offset + 1]
				: op - 0x4b; // storage index

		if(localIdx != maxLocals){
			super.recordBranchState(code, offset);
		}
	}
	
}
