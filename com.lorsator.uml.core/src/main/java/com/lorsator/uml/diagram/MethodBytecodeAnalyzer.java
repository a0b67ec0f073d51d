/*
 * Walks a method's bytecode one instruction at a time, simulating operands on a stack and
 * recording calls, field accesses and container accesses into the inherited result. It returns
 * that result tagged with a reference to the analyzed method, or null when nothing worth recording
 * was found. The working state lives in inherited fields that initializeAnalyzer resets, so the
 * shared instance handles one analysis at a time.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.IReverseManager;
import com.pelteno.jre.impl.MethodParserData;
import com.pelteno.jre.utils.Utils;

public class MethodBytecodeAnalyzer extends AbstractBytecodeAnalyzer {

	/**
	 * A single shared instance; its fields are reset at the start of each call to analyze.
	 */
	public static MethodBytecodeAnalyzer instance = new MethodBytecodeAnalyzer();

	public AnalysisFrame analyze(IReverseManager reverseManager, ClassFileReader reader, String fromName, MethodParserData mpansi) {

		// Index 0 is compared with call names and index 1 with call descriptors to spot calls to
		// the analyzed method itself.
		String[] ns = mpansi.getNameSegments();

		byte[] cb = reader.getCode();
		
		// Runs before the loop so that state left by a previous analysis does not carry into this
		// one.
		initializeAnalyzer(reader);
		
		// The index moves forward through Utils.nextOP at the end of each pass rather than in the
		// header, because instructions differ in length; masking with 0xFF turns the signed byte
		// into 0 to 255, e.g. byte -74 becomes 182.
		for (int i = 0; i< cb.length;) {
			// Get the op code
			int opcode = cb[i] & 0xFF;

			
			// Jump to the next opcode based on type of instruction opcode
			switch(opcode){
				// Constants, primitive loads and array element loads push an untyped operand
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
					pushOperand((String) null, (String) null, 0);
					break;
				// ldc
				case 18: {
					// ldc carries a one-byte pool index; the pushed type is the constant's Java
					// class name wrapped as L...; so a String constant gives Ljava.lang.String;
					// with dots.
					int index = (cb[i+1]&0xFF);
					Object o = reader.getConstantAt(index);
					pushOperand("constant", new StringBuilder("L").append(o.getClass().getName()).append(";").toString(), 0);
					break;
				}
				// ldc_w
				case 19: {
					// Two-byte big-endian index: bytes 0x01 and 0x02 give (1<<8)|2 = 258.
					int index = ((cb[i+1]&0xFF)<<8) | ((cb[i+2]&0xFF));
					Object o = reader.getConstantAt(index);
					pushOperand("constant", new StringBuilder("L").append(o.getClass().getName()).append(";").toString(), 0);
					break;
				}
				// getstatic, getfield
				case 178:
				case 180: {
					int index = ((cb[i+1]&0xFF)<<8) | ((cb[i+2]&0xFF));
					pushOperand(reader.getMemberRefAt(index).getName(), reader.getMemberRefAt(index).getDescriptor(), 0);
					break;
				}
				// invokevirtual, invokespecial, invokeinterface
				case 182:
				case 183:
				case 185: {
					int index = ((cb[i+1]&0xFF)<<8) | ((cb[i+2]&0xFF));
					String classname = reader.getMemberRefAt(index).getOwner();
					String name = reader.getMemberRefAt(index).getName();
					String desc = reader.getMemberRefAt(index).getDescriptor();

					// A call to the analyzed method itself
					if (isRepeatedCall(reverseManager, classname, fromName) && 
						(name.equals(ns[0]) && desc.equals(ns[1]))) {
						// A self-call, which also has to pass the class check through the reverse
						// manager, gets kind 1 and skips the kind-specific processing below.
						callKind = 1;
					} else {
						callKind = getCallKind(desc);
						switch (callKind) {
							case 1:	{
								processFieldPut(reader, i, name, desc, classname);
								// Kind 1 is cleared for void methods other than constructors, e.g.
								// setName(Ljava/lang/String;)V becomes 0 while <init>(I)V stays 1.
								if (desc.endsWith(")V") && !name.endsWith("<init>")) {
									callKind = 0;
								}
								break;
							}
							case 3: 
							case 6:
							case 15:
							case 16: {
								processFieldGet(i, name, desc, classname);
								break;
							}
							case 4: 
							case 5:
								processMethodGet(i, name, desc, classname);
								break;
							case 12:
							case 13:
								processArrayNew(i, name, desc, classname);
								break;
							default:
						}
					}
					// Every invoke of these three kinds pops stack fields and is appended to the
					// instructions, whatever its kind.
					popStackFields();
					appendToInstructions(name, desc);
					break;
				}
				// invokestatic
				case 184: {
					int index = ((cb[i+1]&0xFF)<<8) | ((cb[i+2]&0xFF));
					// Static calls are only appended; the operand stack is left untouched.
					appendToInstructions(reader.getMemberRefAt(index).getName(), reader.getMemberRefAt(index).getDescriptor());
					break;
				}
				// dup
				case 89: {
					processDup();
					break;
				}
				// new
				case 187: {
					int index = ((cb[i+1]&0xFF)<<8) | ((cb[i+2]&0xFF));
					String className = reader.getClassNameAt(index);
					pushOperand("new", new StringBuilder("L").append(className).append(";").toString(), 0);
					break;
				}
				// Checkcast: process the type of this operation
				case 192: {
					processCheckcast(reader, cb, i);
					break;
				}
				// Instance check: process the type of this operation
				case 193: {
					processInstanceof(reader, cb, i);
					break;
				}
				// Pop stack
				case 87: {
					popStackFields();
					break;
				}
				// Reference loads: aload, aload_0 .. aload_3
				case 25:
				case 42:
				case 43:
				case 44:
				case 45:{
					processLoad(cb, i);
					break;
				}
				// Reference stores: astore, astore_0 .. astore_3
				case 58:
				case 75:
				case 76:
				case 77:
				case 78:{
					processStore(cb, i);
					break;
				}
				default:
					// Remaining instructions are handled generically
					handleOpcode(opcode);
					break;
			}
			
			// Go to next OP code
			i = Utils.nextOP(cb, i);
		}
		
		// When fields were read but no methods called and a container index was found, the field
		// accesses become the container accesses and a second analyzer pass runs over them.
		if (!result.fieldAccesses.isEmpty() && result.methodCalls.isEmpty() && containerIndex != -1) {
			result.containerAccesses = result.fieldAccesses;
			ContainerAccessAnalyzer.instance.analyzeMethod(reader, containerOwner, containerIndex, result);
		}
		
		// Methods with nothing to record give null rather than an empty result.
		if (result.isTrivial()) {
			return null;
		}
		
		// The reference joins the caller name, ClassName.methodName of the analyzed code and the
		// parser's handle.
		MethodReference mr = new MethodReference(fromName, new StringBuilder(String.valueOf(reader.getClassName())).append(".").append(reader.getMethodName()).toString(), mpansi.getHandle());
		result.setMethodReference(mr);
		return result;

	}
}
