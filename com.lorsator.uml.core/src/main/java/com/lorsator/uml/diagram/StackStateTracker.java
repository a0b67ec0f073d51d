/*
 * Simulates the operand stack while byte code is scanned; initBlocks must run first, because it
 * creates typeStack and blocks. The three track methods map a method call to a state code in the
 * shared pc field. handleCheckcast and handleInstanceof act on that code: when it is one of six
 * known codes, they record the type in typeStack and set pc to 1. recordBranchState then writes
 * the pending pc into the local variable block that an astore targets, and clears it.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.IByteCodeClassState;
import com.pelteno.jre.IClassifier;
import com.pelteno.jre.IReverseManager;
import com.pelteno.jre.utils.MethodSignatureAnalyzer;
import com.pelteno.jre.utils.Utils;

import java.util.StringTokenizer;

import org.eclipse.jdt.core.Signature;

/**
 * Tracks the collection and iterator calls, casts and instanceof checks seen while scanning
 * method byte code and records the resulting state on the matching local variable blocks.
 */
public class StackStateTracker extends AbstractFrameSimulator implements IByteCodeClassState
{
	public AnalysisFrame	typeStack;

	public LabelInfo[]		blocks;

	public StackStateTracker()
	{
		super(19);
	}

	public void initBlocks(ClassFileData data)
	{
		// Any stack state from a previously scanned method is cleared, and then one LabelInfo is
		// built per local variable descriptor, in the same order.
		reset();
		typeStack = new AnalysisFrame();
		ItemDescriptor[] show = data.getLocalVariables();
		blocks = new LabelInfo[show.length];
		for (int k = 0; k < show.length; k++)
			blocks[k] = new LabelInfo(show[k]);
		releaseValues(blocks);
	}

	public LabelInfo findBlock(int offset, int deltaPC)
	{
		// Exact match first. If neither pass matches, the result is null.
		for (int i = 0; i < blocks.length; i++)
		{
			if (blocks[i].matchesOffset(offset, deltaPC))
				return blocks[i];
		}

		// retry two bytes further on
		deltaPC += 2;
		for (int i = 0; i < blocks.length; i++)
		{
			if (blocks[i].matchesOffset(offset, deltaPC))
				return blocks[i];
		}
		return null;
	}

	public LabelInfo endBlock()
	{
		// An empty pop returns null and leaves typeStack untouched. Otherwise the popped value's
		// text, trimmed by Utils.trimType, becomes the current type.
		LabelInfo label = popValue();
		if (label != null)
		{
			String type = label.getText();
			if (type != null)
			{
				typeStack.setType(Utils.trimType(type));
			}
		}
		return label;
	}

	public boolean isAssignable(IReverseManager context, String from, String to)
	{
		// Identical names are accepted before any lookup is made. A source type that the context
		// cannot find is never assignable.
		if (from.equals(to))
			return true;

		IClassifier fromClass = context.findClassifier(from);
		if (fromClass == null)
			return false;

		return fromClass.isCompatibleType(to);
	}

	public boolean checkMethodArgs(String methodName, String signature, int deltaPC)
	{
		if (MethodSignatureAnalyzer.isCollectionAddRemove(methodName, signature)
				|| MethodSignatureAnalyzer.isListIndexOf(methodName, signature))
		{

			int parameterCount = Signature.getParameterCount(signature);
			if (signature.startsWith("("))
				signature = signature.substring(1);

			int termIndex = signature.indexOf(")");
			if (termIndex != -1)
				signature = signature.substring(0, termIndex);

			StringTokenizer tokens = new StringTokenizer(signature, ";");
			int primitiveArgNum = 0;

			if (parameterCount > 1)
			{
				while (tokens.hasMoreTokens())
				{
					String token = tokens.nextToken();

					char typeLetter = token.charAt(0);
					switch (typeLetter)
					{
						case 'I':
						case 'J':
						case 'F':
						case 'D':
						case 'B':
						case 'C':
						case 'Z':
						case 'S':
						case 'V':
							token = token.substring(1);
							break;

					}
					if (token.startsWith("L"))
						break;

					primitiveArgNum++;
				}
			}

			// The loop runs parameterCount+1 times and pops on every pass except the one where i
			// equals primitiveArgNum. With 2 parameters and primitiveArgNum 0, it pops twice.
			for (int i = parameterCount; i >= 0; i--)
			{
				if (i != primitiveArgNum)
					endBlock();

				pc = 0;
			}
			return true;
		}
		else if (MethodSignatureAnalyzer.isQualifierPut(methodName, signature))
		{
			return true;
		}
		return false;
	}

	public void handleCheckcast(ClassFileData data, byte[] code, int offset)
	{
		// The two bytes after the opcode form a big-endian constant pool index. Masking with 0xff
		// stops each signed byte from sign-extending.
		int i = (code[offset + 1] & 0xff) << 8 | (code[offset + 2] & 0xff);
		String className = data.getClassName(i);

		// Only six state codes are acted on, among them 0x2 (collection get), 0xe (iterator next)
		// and 0x11 (enumerator next). Setting pc to 1 marks the state as consumed.
		switch (pc)
		{
			case 0x2:
			case 0x7:
			case 0x8:
			case 0xb:
			case 0xe:
			case 0x11:
				typeStack.setCastType(className);
				typeStack.fallback = typeStack.current;
				pc = 1;
				break;
		}

		popValue();

		// Plain internal names are put in descriptor form, e.g. "java/util/List" becomes
		// "Ljava/util/List;". Array names starting with "[" are kept as they are.
		if (!className.startsWith("[") && !className.endsWith(";"))
			className = "L" + className + ";";
		pushNewValue("cast", className, pc);
	}

	public void handleInstanceof(ClassFileData data, byte[] code, int offset)
	{
		int i = (code[offset + 1] & 0xff) << 8 | (code[offset + 2] & 0xff);
		String className = data.getClassName(i);

		switch (pc)
		{
			case 0x2:
			case 0x7:
			case 0x8:
			case 0xb:
			case 0xe:
			case 0x11:
				typeStack.setType(className);
				typeStack.fallback = typeStack.current;
				pc = 1;
				break;
		}

		popValue();

		// Only a name already in L form is pushed back; for any other name, the popped value is
		// not replaced.
		if (className.startsWith("L"))
		{
			pushNewValue("instanceof", className, pc);
		}
	}

	public void trackEnumeratorCall(int iRef, String name, String sig, String className)
	{
		if (MethodSignatureAnalyzer.isEnumeratorNext(name, sig))
		{
			pc = 0x11;
		}
		else if (MethodSignatureAnalyzer.isEnumeratorHasNext(name, sig))
		{
			pc = 0x10;
		}

		// Any void call other than a constructor resets pc to 0, overriding a code set just above.
		if (sig.endsWith(")V") && !name.endsWith("<init>"))
			pc = 0;
	}

	public void trackIteratorCall(int iRef, String name, String sig, String className)
	{
		if (MethodSignatureAnalyzer.isIteratorMethod(name, sig))
		{
			pc = 0xc;
		}
		else if (MethodSignatureAnalyzer.isCollectionGet(name, sig))
		{
			pc = 0x2;
		}

		// Arguments are examined only while pc is 1, that is, after a cast or instanceof has
		// consumed a state.
		if (pc == 1)
			checkMethodArgs(name, sig, iRef);

		if (sig.endsWith(")V") && !name.endsWith("<init>"))
			pc = 0;
	}

	public void trackIteratorNext(int iRef, String name, String sig, String className)
	{
		if (MethodSignatureAnalyzer.isIteratorNext(name, sig))
		{
			pc = 0xe;
		}
		else if (MethodSignatureAnalyzer.isIteratorHasNext(name, sig))
		{
			pc = 0xd;
		}

		if (sig.endsWith(")V") && !name.endsWith("<init>"))
			pc = 0;
	}

	public void recordBranchState(byte[] code, int offset)
	{
		int opCode = code[offset] & 0xff;
		int deltaPC = 0;

		// Per the JVM instruction set, astore takes its local index from the next byte, and
		// astore_0 to astore_3 are opcodes 0x4b to 0x4e. For example, 0x4d gives local 2.
		if (opCode == 0x3a) // astore
			deltaPC = code[offset + 1];
		else
			// astore_<n>
			deltaPC = opCode - 0x4b;

		LabelInfo lab = findBlock(deltaPC, offset);

		// A state is recorded only when a block was found and pc is non-zero. pc is cleared either
		// way, so no state leaks into the next store.
		if (lab != null && pc != 0)
		{
			lab.setWidth(pc);
		}

		pc = 0;
	}
}
