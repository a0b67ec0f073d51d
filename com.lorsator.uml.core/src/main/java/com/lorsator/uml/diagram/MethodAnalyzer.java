package com.lorsator.uml.diagram;

import com.pelteno.jre.IReverseManager;
import com.pelteno.jre.impl.MethodParserData;
import com.pelteno.jre.utils.Utils;

/**
 * Method analyzer checks a method for the read/write access into variable.
 * 
 * @see ContainerAccessAnalyzer
 */
public class MethodAnalyzer extends BytecodeVisitor {

	/** Analyzer singleton */
	public static MethodAnalyzer INSTANCE = new MethodAnalyzer();

	/**
	 * Analyze a method into given reader.
	 * 
	 * @param manager
	 *            the reverse manager
	 * @param reader
	 *            the reader
	 * @param containerName
	 *            the container name
	 * @param methodSource
	 *            the method source
	 * @return the analysis result
	 */
	public AnalysisFrame analyze(IReverseManager manager,
			ClassFileData reader, String containerName,
			MethodParserData methodSource) {

		String[] methodInfo = methodSource.getNameSegments();
		byte[] code = reader.getCode();
		initBlocks(reader);

		// Utils.nextOP skips the operands, so i always lands on an opcode byte.
		for (int i = 0; i < code.length; i = Utils.nextOP(code, i)) {
			// Java bytes are signed, so without the mask 180 would read as -76.
			int opcode = code[i] & 0xFF;
			switch (opcode) {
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
				// Each of these pushes one value that has no name or type.
				pushNewValue((String) null, (String) null, 0);
				break;
			case 18: // ldc
				// The runtime class of the constant becomes the descriptor: a String gives
				// "Ljava.lang.String;".
				Object constant = reader.getConstant(code[i + 1] & 255);
				pushNewValue("constant", "L" + constant.getClass().getName()
						+ ";", 0);
				break;
			case 19: // ldc_w
				constant = reader
						.getConstant((code[i + 1] & 255) << 8 | code[i + 2] & 255);
				pushNewValue("constant", "L" + constant.getClass().getName()
						+ ";", 0);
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
				recordBranchState(code, i);
				break;
			case 178: // getstatic
			case 180: // getfield
				int index = (code[i + 1] & 255) << 8 | code[i + 2] & 255;
				pushNewValue(reader.getMemberRef(index).getName(), reader
						.getMemberRef(index).getDescriptor(), 0);
				break;
			case 182: // invokevirtual
			case 183: // invokespecial
			case 185: // invokeinterface
				index = (code[i + 1] & 255) << 8 | code[i + 2] & 255;
				String finalOwner = reader.getMemberRef(index).getOwner();
				String finalName = reader.getMemberRef(index).getName();
				String finalDesc = reader.getMemberRef(index).getDescriptor();
				// A call matches when its owner is assignable to the container and its name and
				// descriptor equal methodInfo[0] and methodInfo[1]. A later match overwrites the
				// slot and offset of an earlier one.
				if (isAssignable(manager, finalOwner, containerName)
						&& finalName.equals(methodInfo[0])
						&& finalDesc.equals(methodInfo[1])) {
					LabelInfo ownerInfo = popValue();
					if (ownerInfo != null) {
						int id = ownerInfo.getOwnerId();
						if (id != -1) {
							this.minIndex = id;
							this.maxIndex = i;
						}
					}
				}
				// A matching call pops two values here, any other call pops one.
				popValue();
				applyMethodSignature(finalName, finalDesc);
				break;
			case 192: // checkcast
				handleCheckcast(reader, code, i);
				break;
			case 89: // dup
				dup();
				break;
			case 187: // new
				index = (code[i + 1] & 255) << 8 | code[i + 2] & 255;
				String className = reader.getClassName(index);
				pushNewValue("new", "L" + className + ";", 0);
				break;
			case 184: // invokestatic
				index = (code[i + 1] & 255) << 8 | code[i + 2] & 255;
				finalName = reader.getMemberRef(index).getName();
				finalDesc = reader.getMemberRef(index).getDescriptor();
				applyMethodSignature(finalName, finalDesc);
				break;
			case 87: // pop
				// pop drops the top value and clears the state (pc).
				popValue();
				this.pc = 0;
			}
		}
		// Container access is analysed only when a matching call was found. The property usage
		// becomes current before that analysis runs.
		if (maxIndex != -1) {
			typeStack.current = typeStack.property;
			ContainerAccessAnalyzer.instance.analyzeMethod(reader,
					minIndex, maxIndex, typeStack);
		}
		// An empty analysis is returned as null.
		if (typeStack.isEmpty()) {
			return null;
		}
		return typeStack;
	}
}
