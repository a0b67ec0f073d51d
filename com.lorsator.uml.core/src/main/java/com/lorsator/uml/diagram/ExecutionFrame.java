package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IArrayValue;
import com.pelteno.jre.statement.IBlock;
import com.pelteno.jre.statement.IConstantValue;
import com.pelteno.jre.statement.IStatement;
import com.pelteno.jre.statement.IValue;
import com.pelteno.jre.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.eclipse.jdt.core.Signature;

/**
 * The frame in which the byte code of one method is turned into statements: the operand stack, the
 * values last stored into the local variables, and one executor per branch, loop or switch
 * instruction, found before the code is walked. {@link #buildStatements} walks the method; the
 * executors ({@link AbstractBytecodeExecutor} and its subclasses) call back into the frame for
 * each instruction.
 * <p>
 * Offsets are byte offsets into the code. A range given as (from, to) holds the instructions from
 * from up to and including the one at to; an executor returns the offset of the last instruction it
 * took, the caller then steps to the next one.
 */
public class ExecutionFrame {

	/** The frame used by the class parser; it is reset by each call of buildStatements. */
	public static ExecutionFrame INSTANCE = new ExecutionFrame();

	/** The method being walked. */
	public ClassFileData reader;

	/** The operand stack, holding IValue entries. */
	public Stack stack = new Stack();

	/** The executor that takes over at an offset, or null. */
	public AbstractBytecodeExecutor[] executors;

	/**
	 * The bytecode of the current method, replaced by each buildStatements call; every offset in
	 * this class indexes into it.
	 */
	private byte[] code;

	/** For each byte of the code, the offset of the instruction it belongs to. */
	private int[] instructions;

	/** The value last stored into each local variable slot. */
	private IValue[] localValues;

	/** The offsets the switch instructions jump to. */
	private Set caseTargets;

	/** The offset of the next instruction to execute. */
	private int position;

	/**
	 * The name of the declaring class, used as the type of "this" when the local variable table
	 * has no entry for slot 0.
	 */
	private String className;

	/**
	 * Turns the byte code of a method into a block of statements.
	 * 
	 * @param className
	 *            the dotted name of the class declaring the method
	 * @param method
	 *            the method
	 * @param fields
	 *            the fields of the class
	 * @return the statements of the method
	 */
	public IBlock buildStatements(String className, ClassFileData method, ElementDescriptor[] fields) {
		// All state is overwritten here, so a frame walks one method at a time and INSTANCE can be
		// reused from one method to the next.
		this.className = className;
		reader = method;
		code = method.getCode();
		stack.clear();
		executors = new AbstractBytecodeExecutor[code.length];
		localValues = new IValue[code.length + 1];
		caseTargets = new HashSet();
		position = 0;

		// Maps each byte to the start of its instruction so previousOffset can step back with one
		// lookup. For iload_1, bipush 5, if_icmpge at offsets 0, 1 and 3, the table is
		// 0,1,1,3,3,3.
		instructions = new int[code.length];
		for (int pos = 0; pos < code.length;) {
			int next = Utils.nextOP(code, pos);
			// A step that does not move forward would repeat for ever, so it ends the scan at the
			// end of the code.
			if (next <= pos)
				next = code.length;
			for (int k = pos; k < next && k < code.length; k++)
				instructions[k] = pos;
			pos = next;
		}
		// Must run after the table is built, because it calls previousOffset, and before the walk,
		// which looks executors up by offset.
		findExecutors();

		StatementBlock block = new StatementBlock();
		// The outer walk ends at code.length and so covers the whole method, with the registered
		// executors taking over their parts as it reaches them.
		new RangeExecutor(this, code.length).executeFrom(block, 0);
		return block;
	}

	// ------------------------------------------------------------------ control flow

	/**
	 * Registers the executors: a {@link ConditionalBlock} for each forward conditional branch (if,
	 * with an else child when the then part ends with a forward goto), a {@link ConditionalBranch}
	 * for a loop entered by a goto to its condition (while, for), a {@link ValueRange} for a loop
	 * tested at its end (do-while) and a switch executor for each tableswitch and lookupswitch.
	 */
	private void findExecutors() {
		// Stepping with nextOffset visits only instruction starts, so operand bytes are never read
		// as opcodes.
		for (int p = 0; p < code.length; p = nextOffset(p)) {
			int op = code[p] & 0xff;
			if (isConditionalBranch(op)) {
				// The target is the signed 16-bit value after the opcode added to the branch's own
				// offset. For a branch at 10, bytes 0x00 0x0C give 22 and bytes 0xFF 0xF6 give 0.
				int t = p + (short) (((code[p + 1] & 0xff) << 8) | (code[p + 2] & 0xff));
				// A forward branch skips the then part, which ends at the last instruction before
				// the target.
				if (t > p && t <= code.length) {
					int last = previousOffset(t);
					ConditionalBlock block = new ConditionalBlock(this, op, p, last);
					int lastOp = code[last] & 0xff;
					if (last > p && lastOp == 167) {
						int e = last + (short) (((code[last + 1] & 0xff) << 8) | (code[last + 2] & 0xff));
						// Only a goto jumping beyond the branch target forms an else part; a goto
						// back to the target or before it leaves a plain if.
						if (e > t && e <= code.length) {
							// if-else: the then part ends before its goto, the else part (marked by
							// an opcode equal to its start) runs from the goto's target on
							block.endAddress = previousOffset(last);
							block.addChild(new ConditionalBlock(this, last, last, previousOffset(e)));
						}
					}
					// The if is registered at its branch instruction, where the walk meets it.
					executors[p] = block;
				} else if (t < p && t >= 0) {
					// When the loop begins at offset 0 there is no instruction before it, so g and
					// c become -1 and the end-tested case below applies.
					int before = t > 0 ? previousOffset(t) : -1;
					int g = before >= 0 ? (code[before] & 0xff) : -1;
					int c = g == 167 ? before + (short) (((code[before + 1] & 0xff) << 8) | (code[before + 2] & 0xff))
							: -1;
					// Example: goto 8 at 0, body from 3, condition from 8, branch at 12 back to 3.
					// Here t is 3, the goto before it targets 8, which lies in (3, 12], so the
					// loop is registered at the goto's offset 0 with its body ending before 8.
					if (c > t && c <= p) {
						// goto to the condition, body, condition, branch back into the body
						executors[before] = new ConditionalBranch(this, t, previousOffset(c), op, p);
					} else {
						// A loop tested at its end: its body runs from t to the instruction before
						// the condition's operands start. When conditionStart returns -1, nothing
						// is registered and RangeExecutor passes over the branch.
						int condition = conditionStart(p);
						if (condition > t)
							executors[t] = new ValueRange(this, t, p, previousOffset(condition), p);
					}
				}
			} else if (op == 170 || op == 171) {
				// Reading the switch operands also adds every target to caseTargets, which
				// findCaseEnd uses later.
				int end = switchLastOffset(p, op);
				if (op == 170) {
					TableSwitchStatement executor = new TableSwitchStatement(this, end);
					executor.start = p;
					executors[p] = executor;
				} else {
					LookupSwitchBlock executor = new LookupSwitchBlock(this);
					executor.startOffset = p;
					// The lookupswitch executor receives its end through onJump rather than
					// through its constructor.
					executor.onJump(end);
					executors[p] = executor;
				}
			}
		}
	}

	/**
	 * Covers the tests against zero, the two-value if_icmp and if_acmp compares (159 to 166), and
	 * ifnull and ifnonnull (198, 199); goto is not among them.
	 */
	private static boolean isConditionalBranch(int op) {
		return (op >= 153 && op <= 166) || op == 198 || op == 199;
	}

	/**
	 * Returns the offset where the operands of the branch at the given offset start to be
	 * computed, going back over the instructions that only compute values; -1 when that is not
	 * clear.
	 */
	private int conditionStart(int branch) {
		int op = code[branch] & 0xff;
		// needed counts the stack values not yet accounted for, starting with the one or two the
		// branch pops. Each earlier instruction is then weighed by its net stack effect.
		int needed = (op >= 159 && op <= 166) ? 2 : 1;
		int pos = branch;
		// Example: iload_1, iconst_1, iadd, ifne. needed starts at 1, iadd raises it to 2, and
		// iconst_1 and iload_1 bring it to 0, so the condition starts at iload_1.
		while (needed > 0 && pos > 0) {
			pos = previousOffset(pos);
			int o = code[pos] & 0xff;
			if ((o >= 1 && o <= 45)) {
				needed--; // constants and loads
			} else if (o == 180 || o == 190 || o == 192 || o == 193 || (o >= 133 && o <= 147)) {
				// getfield, arraylength, checkcast, instanceof, conversions: one in, one out
			} else if ((o >= 46 && o <= 53) || (o >= 96 && o <= 115) || (o >= 120 && o <= 131) || (o >= 148 && o <= 152)) {
				needed++; // array loads, binary operations, comparisons: two in, one out
			} else if (o >= 182 && o <= 185) {
				MemberRef ref = reader.getMemberRef(((code[pos + 1] & 0xff) << 8) | (code[pos + 2] & 0xff));
				String desc = ref.getDescriptor();
				// A call pops its arguments plus a receiver, except for invokestatic (184), and
				// pushes one result unless its descriptor ends in V. A virtual call (I)Z therefore
				// adds 2 - 1 = 1 to needed.
				int in = Signature.getParameterCount(desc) + (o == 184 ? 0 : 1);
				int out = desc.endsWith(")V") ? 0 : 1;
				needed += in - out;
			} else if (o == 178) {
				needed--; // getstatic
			} else {
				// Any instruction not listed, such as a store or a nop, makes the start unknown.
				return -1;
			}
		}
		// Reaching offset 0 while values are still unaccounted for also gives -1.
		return needed == 0 ? pos : -1;
	}

	/**
	 * Returns the offset of the last instruction of a switch: the instruction before the furthest
	 * of its targets and of the targets of the forward gotos (the breaks) between it and them.
	 */
	private int switchLastOffset(int p, int op) {
		// Operands start at the next multiple of 4 after the opcode. For a switch at 5, bytes 6
		// and 7 are padding and the default offset sits at 8.
		int pos = (p + 4) & ~3;
		List targets = new ArrayList();
		// All jump offsets are relative to the switch instruction, and the default target comes
		// first.
		targets.add(new Integer(p + Utils.getIntAt(code, pos)));
		if (op == 170) {
			int low = Utils.getIntAt(code, pos + 4);
			int high = Utils.getIntAt(code, pos + 8);
			// A tableswitch holds high - low + 1 jump offsets after low and high. A lookupswitch
			// holds (match, offset) pairs after its pair count, so each offset sits 4 bytes into
			// its pair.
			for (int k = 0; k <= high - low; k++)
				targets.add(new Integer(p + Utils.getIntAt(code, pos + 12 + 4 * k)));
		} else {
			int pairs = Utils.getIntAt(code, pos + 4);
			for (int k = 0; k < pairs; k++)
				targets.add(new Integer(p + Utils.getIntAt(code, pos + 12 + 8 * k)));
		}
		int furthest = p;
		for (int k = 0; k < targets.size(); k++) {
			int target = ((Integer) targets.get(k)).intValue();
			// caseTargets collects the targets of every switch in the method, and findCaseEnd
			// treats all of them as case boundaries.
			caseTargets.add(targets.get(k));
			if (target > furthest)
				furthest = target;
		}
		int end = furthest;
		// A break is a forward goto among the cases; one jumping beyond the furthest target moves
		// the end there. Cases at 30 and 40, default at 50, and a goto at 38 to 60 give an end at
		// the instruction before 60.
		for (int k = nextOffset(p); k < furthest && k < code.length; k = nextOffset(k)) {
			if ((code[k] & 0xff) == 167) {
				int target = k + (short) (((code[k + 1] & 0xff) << 8) | (code[k + 2] & 0xff));
				if (target > end && target <= code.length)
					end = target;
			}
		}
		// The end is capped at the code length before stepping back to its last instruction.
		return previousOffset(Math.min(end, code.length));
	}

	/**
	 * Returns the offset of the last instruction of the case starting at the given offset: a goto,
	 * return or throw ends it, and so does the start of the next case or the end of the switch.
	 */
	public int findCaseEnd(int caseStart, int end) {
		// A case that starts beyond the end of its switch yields -1.
		if (caseStart > end)
			return -1;
		int pos = caseStart;
		while (true) {
			int op = code[pos] & 0xff;
			int next = nextOffset(pos);
			// The case ends at goto, goto_w (200), the returns (172 to 177) or athrow (191).
			// Because caseTargets holds the targets of every switch, the start of any case in the
			// method also ends it. The walk always stops, since each step advances and next > end
			// is checked.
			if (op == 167 || op == 200 || (op >= 172 && op <= 177) || op == 191 || next > end
					|| caseTargets.contains(new Integer(next)))
				return pos;
			pos = next;
		}
	}

	// ------------------------------------------------------------------ walking

	/** Marks the start of an executor's walk. */
	public void begin(int offset) {
		// Sets the start from which executeUntil next computes operands.
		position = offset;
	}

	/** Returns the offset of the instruction after the one at the given offset. */
	public int nextInstruction(int offset) {
		// Besides returning the offset, this moves the shared position, so executeUntil continues
		// after the last instruction stepped over.
		position = nextOffset(offset);
		return position;
	}

	/** For each byte of the code, the offset of the instruction it belongs to. */
	public int[] getInstructions() {
		return instructions;
	}

	/** Returns the source line of the instruction at the given offset, -1 if unknown. */
	public int getLineNumber(int offset) {
		return reader.getLineNumber(offset);
	}

	/**
	 * Returns the offset to step on from after a switch instruction: the switch itself when no
	 * executor took it, otherwise the instruction before the last one the switch executor took,
	 * so that stepping on ends the walk on that last instruction.
	 */
	public int switchEnd(int offset) {
		int op = code[offset] & 0xff;
		// Offset 0 has no instruction before it, so it is returned as it is.
		if (op == 170 || op == 171 || offset == 0)
			return offset;
		return previousOffset(offset);
	}

	/**
	 * Walks the instructions from one offset up to and including another into a block; the
	 * executors registered within the range take over their parts.
	 */
	public void decompileRange(StatementBlock block, int from, int to) {
		// An empty or out-of-code range adds nothing and leaves position unchanged.
		if (from > to || from >= code.length) {
			return;
		}
		// The walk stops before the instruction after to, so to is included. Afterwards position
		// is set past to, whatever the nested executors left it at.
		RangeExecutor range = new RangeExecutor(this, nextOffset(to));
		range.executeFrom(block, from);
		position = nextOffset(to);
	}

	/**
	 * Walks the instructions from the current position up to, not including, the given offset, so
	 * that the values they compute are on the stack. The method calls among them are kept only as
	 * values.
	 */
	public void executeUntil(int offset) {
		// Nothing runs when position is already at or beyond offset, so asking twice for the same
		// offset computes the operands only once.
		if (position < offset) {
			new RangeExecutor(this, offset).executeFrom(new ValueBlock(), position);
		}
		position = offset;
	}

	/**
	 * Continues after the given offset (past it) or at it.
	 */
	public void jumpTo(int offset, boolean past) {
		position = past ? nextOffset(offset) : offset;
	}

	/**
	 * Builds the condition of the branch at the given offset, after its operands have been
	 * computed, and sets it as the operant of cond. The condition is the one under which the body
	 * from bodyStart to bodyEnd runs: the reverse of the branch condition when the branch jumps
	 * past the body, the branch condition itself when it jumps back into it.
	 * 
	 * @return the offset of the branch
	 */
	public int decodeCondition(ComparisonCondition cond, int opcode, int branch, int bodyStart, int bodyEnd) {
		// Pushes the branch's operands, starting wherever the previous walk left position.
		executeUntil(branch);
		int line = getLineNumber(branch);
		IValue operant;
		IValue value;
		int operator;
		if (opcode >= 159 && opcode <= 166) {
			// The right operand was pushed last, so it is popped before the left.
			value = (IValue) pop();
			operant = (IValue) pop();
			// For 159 to 164 the operator follows the JVM order eq, ne, lt, ge, gt, le; the
			// reference compares 165 and 166 are mapped straight to the numbers 1 and 2.
			operator = (opcode == 165 || opcode == 166) ? opcode - 164 : jumpOperator(opcode - 159);
		} else if (opcode == 198 || opcode == 199) {
			operant = (IValue) pop();
			value = IConstantValue.Null;
			operator = opcode == 198 ? IStatement.OPERATOR_EQ : IStatement.OPERATOR_NE;
		} else {
			IValue tested = (IValue) pop();
			operator = jumpOperator(opcode - 153);
			if (tested instanceof BinaryExpression && ((BinaryExpression) tested).getOperator() == IStatement.CMP_OPERATOR) {
				// lcmp, fcmpl ... followed by a test against zero compare their two operands
				operant = ((BinaryExpression) tested).getOperand();
				value = ((BinaryExpression) tested).getParticipant();
			} else {
				// Any other tested value, such as an int or boolean, is compared with zero.
				operant = tested;
				value = IConstantValue.ZERO;
			}
		}
		int target = branch + (short) (((code[branch + 1] & 0xff) << 8) | (code[branch + 2] & 0xff));
		// A branch past the body means the body runs when the test fails, so the operator is
		// inverted. For example, if (x < 5) compiles to an if_icmpge that jumps past the body, and
		// GE is replaced by its INVERSE_OPERATORS entry. A loop branch back into its body keeps
		// its operator.
		if (target > bodyEnd) {
			operator = IStatement.INVERSE_OPERATORS[operator];
		}
		ComparisonCondition comparison = new ComparisonCondition(branch, line);
		comparison.setOperant(operant);
		comparison.setOperatorType(operator);
		comparison.setValue(value);
		cond.setOperant(comparison);
		// Position moves past the branch so that the walk of the body starts right after it.
		position = nextOffset(branch);
		return branch;
	}

	/** The operator of eq, ne, lt, ge, gt, le in the JVM order of the branch instructions. */
	private static int jumpOperator(int index) {
		// Relies on the IStatement operator constants following OPERATOR_EQ in this order, one
		// apart.
		return IStatement.OPERATOR_EQ + index;
	}

	// ------------------------------------------------------------------ stack

	public void push(Object value) {
		// Null is stored as the null constant, so the stack never holds a Java null and the casts
		// to IValue after pop hold.
		stack.push(value == null ? IConstantValue.Null : value);
	}

	/** Pops the top value; an empty stack gives the null constant. */
	public Object pop() {
		// An empty stack returns the null constant instead of throwing EmptyStackException.
		if (stack.isEmpty())
			return IConstantValue.Null;
		return stack.pop();
	}

	public Object peek() {
		if (stack.isEmpty())
			return IConstantValue.Null;
		return stack.peek();
	}

	public boolean isStackEmpty() {
		return stack.isEmpty();
	}

	public int stackSize() {
		return stack.size();
	}

	/**
	 * JVM dup_x1: with ..., two, one on the stack it leaves ..., one, two, one.
	 */
	public void dupX1() {
		Object one = pop();
		Object two = pop();
		push(one);
		push(two);
		push(one);
	}

	/**
	 * dup_x2: a long or double fills two JVM slots but is one entry here, so when the second value
	 * is one the top goes beneath it; otherwise it goes beneath the third.
	 */
	public void dupX2() {
		Object one = pop();
		Object two = pop();
		if (((IValue) two).isCategory2ValueType()) {
			push(one);
			push(two);
			push(one);
		} else {
			Object three = pop();
			push(one);
			push(three);
			push(two);
			push(one);
		}
	}

	/**
	 * dup2 copies two slots: either one long or double entry, or the top two single-slot entries
	 * in their order.
	 */
	public void dup2() {
		Object one = pop();
		if (((IValue) one).isCategory2ValueType()) {
			push(one);
			push(one);
		} else {
			Object two = pop();
			push(two);
			push(one);
			push(two);
			push(one);
		}
	}

	/**
	 * dup2_x1: the one or two entries making up the top two slots are copied beneath the next
	 * value.
	 */
	public void dup2X1() {
		Object one = pop();
		if (((IValue) one).isCategory2ValueType()) {
			Object two = pop();
			push(one);
			push(two);
			push(one);
		} else {
			Object two = pop();
			Object three = pop();
			push(two);
			push(one);
			push(three);
			push(two);
			push(one);
		}
	}

	/**
	 * dup2_x2: the four JVM forms are told apart by which of the top entries are long or double.
	 */
	public void dup2X2() {
		Object one = pop();
		if (((IValue) one).isCategory2ValueType()) {
			Object two = pop();
			if (((IValue) two).isCategory2ValueType()) {
				push(one);
				push(two);
				push(one);
			} else {
				Object three = pop();
				push(one);
				push(three);
				push(two);
				push(one);
			}
		} else {
			Object two = pop();
			Object three = pop();
			if (((IValue) three).isCategory2ValueType()) {
				push(two);
				push(one);
				push(three);
				push(two);
				push(one);
			} else {
				Object four = pop();
				push(two);
				push(one);
				push(four);
				push(three);
				push(two);
				push(one);
			}
		}
	}

	// ------------------------------------------------------------------ instructions

	/**
	 * Pushes a local variable: explicitOp is the opcode of the form with an index operand,
	 * firstShortOp the one of the form for slot 0.
	 */
	public void load(int offset, int explicitOp, int firstShortOp) {
		// For iload_2 with firstShortOp iload_0 the slot is 2; for the explicit form it is the
		// byte after the opcode. Each load builds a new variable expression carrying the slot's
		// last stored value.
		int slot = slot(offset, explicitOp, firstShortOp);
		push(localVariable(offset, slot, explicitOp));
	}

	/** Pops the top value into a local variable. */
	public void store(int offset, int explicitOp, int firstShortOp) {
		int slot = slot(offset, explicitOp, firstShortOp);
		// The value is only remembered for later loads of the slot; no assignment statement is
		// added to a block.
		localValues[slot] = (IValue) pop();
	}

	public void arrayLoad(int offset) {
		IValue index = (IValue) pop();
		IValue array = (IValue) pop();
		String type = array.getTypeSignature();
		String elementType;
		if (type != null && type.startsWith("[")) {
			elementType = type.substring(1);
		} else {
			elementType = ARRAY_LOAD_TYPES[(code[offset] & 0xff) - 46];
		}
		ArrayAccessStatement element = new ArrayAccessStatement(elementType, new IValue[] { index });
		element.setContainer(array);
		element.setIndexContainer(index);
		element.setLocation(offset);
		element.setLineNo(getLineNumber(offset));
		push(element);
	}

	public void arrayStore(int offset) {
		pop(); // value
		pop(); // index
		pop(); // array
	}

	/** Pops two values and pushes the operation on them. */
	public void binaryOperation(int offset, int operator) {
		// The right operand was pushed last: for a - b, b is popped first.
		IValue right = (IValue) pop();
		IValue left = (IValue) pop();
		push(new BinaryExpression(offset, getLineNumber(offset), left, operator, right));
	}

	/** Negation works on one value, the other operations on two. */
	public void numericOperation(int offset, int operator) {
		if (operator == IStatement.NEG_OPERATOR) {
			IValue operand = (IValue) pop();
			push(new PrefixUnaryExpression(offset, getLineNumber(offset), operand, operator));
		} else {
			binaryOperation(offset, operator);
		}
	}

	/** iinc: the local variable now holds its incremented value. */
	public void increment(int offset, int operator) {
		// The slot is the byte after the opcode, and passing 21 (iload) makes the fallback type
		// int. The slot's value becomes the increment expression over the variable, so later loads
		// show it.
		int slot = code[offset + 1] & 0xff;
		IValue variable = localVariable(offset, slot, 21);
		localValues[slot] = new PrefixUnaryExpression(offset, getLineNumber(offset), variable, operator);
	}

	/** Converts the top value to the given primitive type. */
	public void convert(int offset, String typeSignature) {
		IValue value = (IValue) pop();
		push(new ConversionStatement(offset, getLineNumber(offset), value, typeSignature));
	}

	/** lcmp, fcmpl, fcmpg, dcmpl, dcmpg. */
	public void compare(int offset, int operator) {
		// When this operator is CMP_OPERATOR and a test against zero follows, decodeCondition
		// unwraps the pushed expression into a direct comparison of its two operands.
		binaryOperation(offset, operator);
	}

	public void returnValue(StatementBlock block) {
		// Returns the value on top; an empty stack gives a return of the null constant.
		block.addStatement(new ReturnStatement2((IValue) pop()));
	}

	public void getStatic(int offset) {
		MemberRef ref = memberRef(offset);
		// No object is on the stack for a static field, so the owning class under its simple name
		// is the receiver.
		push(attribute(offset, ref, className(offset, ref.getOwner())));
	}

	public void putStatic(int offset) {
		pop();
	}

	public void getField(int offset) {
		MemberRef ref = memberRef(offset);
		// The object reference under the field access is popped and becomes its receiver.
		IValue receiver = (IValue) pop();
		push(attribute(offset, ref, receiver));
	}

	public void putField(int offset) {
		pop(); // value
		pop(); // object
	}

	/**
	 * invokevirtual, invokespecial, invokeinterface: the call is added to the block and, unless
	 * void, pushed as a value. A constructor call completes the new instance it is made on.
	 * 
	 * @return whether the call ends the flow of the block, which a call never does
	 */
	public boolean invoke(int offset, StatementBlock block) {
		MemberRef ref = memberRef(offset);
		// Arguments lie above the receiver, so they are popped first.
		List arguments = popArguments(ref.getDescriptor());
		IValue receiver = (IValue) pop();
		// A constructor call on an object from new fills in that same object, so every stack entry
		// holding it sees the completed instance. It is added once as a statement, and nothing is
		// pushed for the void <init>.
		if (ref.getName().equals("<init>") && receiver instanceof NewInstanceStatement) {
			NewInstanceStatement instance = (NewInstanceStatement) receiver;
			instance.setName(ref.getName());
			instance.setOwnerType(ref.getOwner());
			instance.setTypeSignature("L" + ref.getOwner() + ";"); //$NON-NLS-1$ //$NON-NLS-2$
			instance.methodSignature = ref.getDescriptor();
			instance.addArguments(arguments);
			block.addStatement(instance);
			return false;
		}
		addCall(offset, ref, receiver, arguments, block);
		return false;
	}

	/** invokestatic: the receiver is the owning class. */
	public boolean invokeStatic(int offset, StatementBlock block) {
		MemberRef ref = memberRef(offset);
		// No receiver is on the stack; the owning class stands in for it.
		List arguments = popArguments(ref.getDescriptor());
		addCall(offset, ref, className(offset, ref.getOwner()), arguments, block);
		return false;
	}

	/** newarray: an array of a primitive type. */
	public void newArray(int offset) {
		IValue size = (IValue) pop();
		// The atype byte after the opcode indexes NEW_ARRAY_TYPES from 4: atype 10 gives index 6,
		// I, and the type [I.
		String type = "[" + NEW_ARRAY_TYPES[(code[offset + 1] & 0xff) - 4];
		NewArrayExpression array = new NewArrayExpression(type, new IValue[] { size });
		array.setLocation(offset);
		array.setLineNo(getLineNumber(offset));
		push(array);
	}

	/** anewarray: an array of references. */
	public void newObjectArray(int offset) {
		IValue size = (IValue) pop();
		String name = reader.getClassName(((code[offset + 1] & 0xff) << 8) | (code[offset + 2] & 0xff));
		String type = name.startsWith("[") ? "[" + name : "[L" + name + ";";
		NewArrayExpression array = new NewArrayExpression(type, new IValue[] { size });
		array.setLocation(offset);
		array.setLineNo(getLineNumber(offset));
		push(array);
	}

	/** multianewarray: the sizes of the given number of dimensions are on the stack. */
	public void multiNewArray(int offset) {
		String type = reader.getClassName(((code[offset + 1] & 0xff) << 8) | (code[offset + 2] & 0xff));
		int dimensions = code[offset + 3] & 0xff;
		IValue[] sizes = new IValue[dimensions];
		// Sizes are popped in reverse so that sizes[0] is the outermost dimension, which was
		// pushed first. The dimension count is the byte at offset + 3.
		for (int k = dimensions - 1; k >= 0; k--)
			sizes[k] = (IValue) pop();
		NewArrayExpression array = new NewArrayExpression(type, sizes);
		array.setLocation(offset);
		array.setLineNo(getLineNumber(offset));
		push(array);
	}

	public void arrayLength(int offset) {
		IValue array = (IValue) pop();
		// A value that is not already an array value is wrapped in an empty ArrayValue of its
		// signature, or of an Object array when its type is unknown.
		IArrayValue arrayValue = array instanceof IArrayValue ? (IArrayValue) array
				: new ArrayValue(array.getTypeSignature() == null ? "[Ljava.lang.Object;" : array.getTypeSignature(),
						new IValue[0]);
		push(new ArrayLengthExpression(offset, getLineNumber(offset), arrayValue));
	}

	public void checkCast(int offset) {
		IValue value = (IValue) pop();
		String name = reader.getClassName(((code[offset + 1] & 0xff) << 8) | (code[offset + 2] & 0xff));
		// typeSignature keeps array descriptors as they are and wraps class names in L...;.
		push(new CastExpression2(offset, getLineNumber(offset), value, typeSignature(name)));
	}

	public void instanceOf(int offset) {
		IValue value = (IValue) pop();
		String name = reader.getClassName(((code[offset + 1] & 0xff) << 8) | (code[offset + 2] & 0xff));
		// The class on the right side is given by its simple name.
		push(new BinaryExpression(offset, getLineNumber(offset), value, IStatement.INSTANCEOF_OPERATOR, className(offset, name)));
	}

	// ------------------------------------------------------------------ helpers

	private static final String[] ARRAY_LOAD_TYPES = { "I", "J", "F", "D", "Ljava.lang.Object;", "B", "C", "S" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

	/**
	 * Indexed by atype - 4, following the JVM newarray codes 4 (boolean) to 11 (long).
	 */
	private static final String[] NEW_ARRAY_TYPES = { "Z", "C", "F", "D", "B", "S", "I", "J" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

	/**
	 * Indexed by explicitOp - 21, the opcodes iload to aload, and gives the fallback type of a
	 * local that has no table entry.
	 */
	private static final String[] LOAD_TYPES = { "I", "J", "F", "D", "Ljava.lang.Object;" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	private int nextOffset(int offset) {
		int next = Utils.nextOP(code, offset);
		// A step that does not advance counts as the end of the code, so every loop that steps
		// with it ends.
		return next <= offset ? code.length : next;
	}

	private int previousOffset(int offset) {
		if (offset <= 0)
			return 0;
		// Looks up the instruction that owns the byte just before offset. Offsets past the end are
		// capped, so previousOffset(code.length) is the last instruction, and 0 or below gives 0.
		return instructions[Math.min(offset, code.length) - 1];
	}

	private int slot(int offset, int explicitOp, int firstShortOp) {
		int op = code[offset] & 0xff;
		// For example, aload_3 (45) with firstShortOp aload_0 (42) gives slot 3.
		return op == explicitOp ? code[offset + 1] & 0xff : op - firstShortOp;
	}

	/**
	 * A local variable at an offset, named and typed after the local variable table when there is
	 * one, holding the value last stored into its slot.
	 */
	private IValue localVariable(int offset, int slot, int explicitOp) {
		OwnedValueExpression variable = new OwnedValueExpression(offset, getLineNumber(offset));
		String name = null;
		String type = null;
		ItemDescriptor[] table = reader.getLocalVariables();
		// the entry live at the offset, else any entry of the slot
		for (int k = 0; k < table.length && name == null; k++) {
			ItemDescriptor entry = table[k];
			// An entry matches when getSize equals the slot and the offset lies from getIndex up
			// to, not including, getIndex + getCount.
			if (entry.getSize() == slot && offset >= entry.getIndex()
					&& offset < entry.getIndex() + entry.getCount()) {
				name = entry.getName();
				type = entry.getLabel();
			}
		}
		for (int k = 0; k < table.length && name == null; k++) {
			if (table[k].getSize() == slot) {
				name = table[k].getName();
				type = table[k].getLabel();
			}
		}
		// With no table entry, slot 0 of an instance method (access flag 8 clear) is this; any
		// other slot is named local plus its number and typed from the load opcode. For example,
		// aload of slot 2 in a static method gives local2 of type Ljava.lang.Object;.
		if (name == null) {
			boolean isStatic = (reader.getAccessFlags() & 8) != 0;
			name = (slot == 0 && !isStatic) ? "this" : "local" + slot; //$NON-NLS-1$ //$NON-NLS-2$
			type = (slot == 0 && !isStatic) ? "L" + className + ";" : LOAD_TYPES[explicitOp - 21]; //$NON-NLS-1$ //$NON-NLS-2$
		}
		variable.setName(name);
		variable.setTypeSignature(type);
		// The value is null when nothing was stored into the slot during this walk, as for
		// parameters.
		variable.setValue(localValues[slot]);
		return variable;
	}

	private MemberRef memberRef(int offset) {
		// The constant pool index is the two big-endian bytes after the opcode.
		return reader.getMemberRef(((code[offset + 1] & 0xff) << 8) | (code[offset + 2] & 0xff));
	}

	/** A class used as the receiver of a static member, under its simple name. */
	private IValue className(int offset, String name) {
		// java.lang.Math becomes Math; a name without a dot is kept whole because lastIndexOf
		// gives -1.
		return new ClassNameStatement(offset, getLineNumber(offset), name.substring(name.lastIndexOf('.') + 1));
	}

	private static String typeSignature(String name) {
		return name.startsWith("[") ? name : "L" + name + ";"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	private IValue attribute(int offset, MemberRef ref, IValue receiver) {
		AttributeAccess attribute = new AttributeAccess(offset, getLineNumber(offset));
		attribute.setReceiver(receiver);
		attribute.setName(ref.getName());
		// The field descriptor serves as the access's type signature.
		attribute.setTypeSignature(ref.getDescriptor());
		attribute.setOwnerType(ref.getOwner());
		return attribute;
	}

	private List popArguments(String descriptor) {
		// Each argument is one stack entry even when it is a long or double, so the parameter
		// count is the number of pops. Inserting at index 0 restores declaration order: for (IJ)V
		// the J argument is popped first and ends up second.
		int count = Signature.getParameterCount(descriptor);
		List arguments = new ArrayList();
		for (int k = 0; k < count; k++)
			arguments.add(0, pop());
		return arguments;
	}

	private void addCall(int offset, MemberRef ref, IValue receiver, List arguments, StatementBlock block) {
		String descriptor = ref.getDescriptor();
		MethodCallStatement call = new MethodCallStatement(offset, getLineNumber(offset));
		call.setName(ref.getName());
		call.methodSignature = descriptor;
		call.setOwnerType(ref.getOwner());
		// The type is the part of the descriptor after ')': (I)Z gives Z.
		call.setTypeSignature(descriptor.substring(descriptor.indexOf(')') + 1));
		call.setReceiver(receiver);
		call.addArguments(arguments);
		// The call is always added to the block. Under executeUntil that block is a ValueBlock,
		// which is dropped, so only the pushed value remains.
		block.addStatement(call);
		if (!descriptor.endsWith(")V"))
			push(call);
	}

	/**
	 * Collects the statements of instructions whose values are still to be used: it keeps no
	 * return value, so the executor leaves the last value on the stack.
	 */
	private static class ValueBlock extends StatementBlock {

		@Override
		public void setReturnValue(IValue value) {
		}
	}

	/**
	 * Walks a range of the code, ending before a given offset. A conditional branch for which no
	 * executor was registered is passed over: its operands are dropped and the walk goes on with
	 * the next instruction.
	 */
	private static class RangeExecutor extends AbstractBytecodeExecutor {

		private final int end;

		RangeExecutor(ExecutionFrame frame, int end) {
			super(frame);
			this.end = end;
		}

		@Override
		public int getCodeLength() {
			// The base walk stops at end, so a range finishes before the offset given.
			return end;
		}

		@Override
		public int instructionLength(int offset) {
			return offset < end ? end : -1;
		}

		@Override
		public int decodeInstruction(StatementBlock block, int i, byte[] code) {
			int op = code[i] & 0xff;
			// Drops the branch's operands, two for the compares 159 to 166 and one otherwise, so
			// the stack stays balanced, then moves position to the next instruction.
			frame.pop();
			if (op >= 159 && op <= 166)
				frame.pop();
			return frame.nextInstruction(i);
		}
	}
}
