/*
 * Walks a method's bytecode from a start index, simulating the JVM operand stack in an
 * ExecutionFrame and turning instructions into statement objects collected in a StatementBlock.
 * Each opcode is read as an unsigned byte. Most opcodes go to a frame method (loads, stores,
 * arithmetic, field access, invokes), while constants and new instances are built here and pushed.
 * An executor registered in frame.executors for an instruction takes over the walk from that
 * instruction. Conditional branches and switches go through overridable hooks that return the next
 * index. When the walk ends, a value left on top of the stack that the block records as its return
 * value is popped off.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IConstantValue;
import com.pelteno.jre.statement.IStatement;
import com.pelteno.jre.statement.IValue;

/**
 * Concrete executors must implement instructionLength and may override the hooks and branch
 * handlers below; executeFrom only reads and changes state through the frame.
 */
public abstract class AbstractBytecodeExecutor
        implements ElementKinds {

    /**
     * Holds the operand stack, local variables, class reader and per-instruction executor table
     * that executeFrom works on; final, so an executor stays bound to one frame.
     */
    public final ExecutionFrame frame;

    /**
     * Whether this executor is already executing, so that it is not entered
     * a second time.
     */
    public boolean running = false;

    /**
     * @param frame
     *            the frame in which the translation takes place. Contains the
     *            stack and the local variables.
     */
    public AbstractBytecodeExecutor(ExecutionFrame frame) {
        this.frame = frame;
    }

    /**
     * Executes the method bytecode starting at a given instruction and adds
     * the resulting statements to the given block, until the end of the code
     * is reached.
     * 
     * @param block
     *            the block to add the statements for the decompiled code
     * @param startIndex
     *            the instruction index to start with decompilation
     * @return the index of the instruction where execution stopped
     */
    public int executeFrom(StatementBlock block, int startIndex) {

        // While this stays true, the block's return value follows the top of the stack after every
        // instruction, as far as the value was pushed within this walk (null otherwise). The first
        // control transfer (goto, switch, return, or an invoke that reports true) clears it for
        // good.
        boolean firstInstructionExecuted = true;
        // Stack depth on entry; only entries above it count as values produced by this walk. For
        // example, with 2 entries on entry, a push that makes 3 sets the block's return value, and
        // a pop back to 2 sets it to null.
        int startDepth = frame.stack.size();
        ClassFileData reader = frame.reader;
        // Raw code bytes; opcodes and inline operands are all read from here, masked with 0xff to
        // get unsigned values.
        byte[] py = reader.getCode();
        int i = startIndex;

        // The frame is told the start index before the beforeExecute hook runs and before any
        // instruction is read.
        frame.begin(i);
        beforeExecute();

        // The loop stops at whichever is shorter: the raw code array or getCodeLength, which
        // subclasses can override to end the walk earlier.
        int exceptionTokenOffset = getCodeLength();
        while (i < py.length && i < exceptionTokenOffset) {
            // Reset for each instruction: lastOpCodeWasGoto marks a control transfer for the
            // return-value bookkeeping, and advanceToNextInstruction is turned off only by
            // conditional branches, whose handler already returns the next index.
            boolean lastOpCodeWasGoto = false;
            boolean advanceToNextInstruction = true;
            // Masking maps the signed byte to 0..255, so opcodes above 127, such as invokevirtual
            // (0xb6, 182), match their cases.
            int iCode = py[i] & 0xff;
            AbstractBytecodeExecutor compiledProcessor = frame.executors[i];
            // An executor registered for this exact index takes over from here unless it is
            // already running, which keeps it from entering itself again. The index it returns is
            // still advanced by nextInstruction below.
            if (compiledProcessor != null && (!compiledProcessor.isRunning())) {
                compiledProcessor.setRunning(true);
                i = compiledProcessor.executeFrom(block, i);
            } else {
                switch (iCode) {
                case 1: { // aconst_null
                    frame.push((Object) null);
                    break;
                }
                case 2: // iconst_m1 .. iconst_5
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8: {

                    // iconst_m1..iconst_5 are opcodes 2..8, so iCode - 3 gives -1..5; for example,
                    // 2 gives -1 and 6 gives 3. The zero case pushes the shared
                    // IConstantValue.ZERO instead of a new statement.
                    IConstantValue value = iCode - 3 == 0 ? IConstantValue.ZERO
                            : new ConstantStatement(i, frame.getLineNumber(i), new Integer(iCode - 3));
                    frame.push((Object) value);
                    break;
                }
                case 9: // lconst_0, lconst_1
                case 10: {
                    // lconst_0 (9) and lconst_1 (10) give 0L and 1L; the float and double groups
                    // below use the same offset scheme.
                    ConstantStatement value = new ConstantStatement(i, frame.getLineNumber(i), new Long(iCode - 9));
                    frame.push((Object) value);
                    break;
                }
                case 11: // fconst_0 .. fconst_2
                case 12:
                case 13: {
                    // fconst_0..fconst_2 are 11..13, giving 0.0f, 1.0f and 2.0f.
                    ConstantStatement value = new ConstantStatement(i, frame.getLineNumber(i), new Float(iCode - 11));
                    frame.push((Object) value);
                    break;
                }
                case 14: // dconst_0, dconst_1
                case 15: {
                    // dconst_0 (14) and dconst_1 (15) give 0.0 and 1.0.
                    ConstantStatement value = new ConstantStatement(i, frame.getLineNumber(i), new Double(iCode - 14));
                    frame.push((Object) value);
                    break;
                }
                case 16: { // bipush
                    // The operand byte is signed, so 0xff becomes -1 after the byte cast; the mask
                    // has no effect on the result.
                    ConstantStatement value = new ConstantStatement(i, frame.getLineNumber(i), new Byte((byte) (py[i + 1] & 0xff)));
                    frame.push((Object) value);
                    break;
                }
                case 17: { // sipush
                    // Two operand bytes, high byte first; the short cast restores the sign. For
                    // example, 0x80 0x00 gives -32768 and 0x01 0x00 gives 256.
                    short shortIntValue = (short) ((py[i + 1] & 0xff) << 8 | (py[i + 2] & 0xff));
                    ConstantStatement value = new ConstantStatement(i, frame.getLineNumber(i), new Short(shortIntValue));
                    frame.push((Object) value);
                    break;
                }
                case 18: { // ldc
                    // ldc has a one-byte unsigned constant-pool index. An Integer 0 from the pool
                    // is mapped to the shared ZERO, as iconst_0 is, so every int zero pushed here
                    // is the same object.
                    Object constantValue = reader.getConstant(py[i + 1] & 0xff);
                    IConstantValue value = constantValue instanceof Integer && ((Integer) constantValue).intValue() == 0 ? IConstantValue.ZERO
                            : new ConstantStatement(i, frame.getLineNumber(i), constantValue);
                    frame.push((Object) value);
                    break;
                }
                case 19: // ldc_w, ldc2_w
                case 20: {
                    // ldc_w and ldc2_w carry a two-byte big-endian index; for example, bytes 0x01
                    // 0x02 give index 258.
                    Object constantValue = reader.getConstant((py[i + 1] & 0xff) << 8 | (py[i + 2] & 0xff));
                    IConstantValue value = constantValue instanceof Integer && ((Integer) constantValue).intValue() == 0 ? IConstantValue.ZERO
                            : new ConstantStatement(i, frame.getLineNumber(i), constantValue);
                    frame.push((Object) value);
                    break;
                }
                case 21: // iload, iload_0 .. iload_3
                case 26:
                case 27:
                case 28:
                case 29: {
                    // The frame gets the opcodes of the indexed form and of the _0 form. In the
                    // JVM encoding the short forms are consecutive, so iload_2 is 26 + 2 = 28.
                    frame.load(i, 21, 26);
                    break;
                }
                case 22: // lload, lload_0 .. lload_3
                case 30:
                case 31:
                case 32:
                case 33: {
                    frame.load(i, 22, 30);
                    break;
                }
                case 23: // fload, fload_0 .. fload_3
                case 34:
                case 35:
                case 36:
                case 37: {
                    frame.load(i, 23, 34);
                    break;
                }
                case 24: // dload, dload_0 .. dload_3
                case 38:
                case 39:
                case 40:
                case 41: {
                    frame.load(i, 24, 38);
                    break;
                }
                case 25: // aload, aload_0 .. aload_3
                case 42:
                case 43:
                case 44:
                case 45: {
                    frame.load(i, 25, 42);
                    break;
                }
                case 46: // iaload .. saload
                case 47:
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53: {
                    // Covers all eight typed array loads; only the instruction index is passed,
                    // and the frame reads the rest.
                    frame.arrayLoad(i);
                    break;
                }
                case 54: // istore, istore_0 .. istore_3
                case 59:
                case 60:
                case 61:
                case 62: {
                    // Same scheme as the loads: istore_n is 59 + n, so 61 is istore_2.
                    frame.store(i, 54, 59);
                    break;
                }
                case 55: // lstore, lstore_0 .. lstore_3
                case 63:
                case 64:
                case 65:
                case 66: {
                    frame.store(i, 55, 63);
                    break;
                }
                case 56: // fstore, fstore_0 .. fstore_3
                case 67:
                case 68:
                case 69:
                case 70: {
                    frame.store(i, 56, 67);
                    break;
                }
                case 57: // dstore, dstore_0 .. dstore_3
                case 71:
                case 72:
                case 73:
                case 74: {
                    frame.store(i, 57, 71);
                    break;
                }
                case 58: // astore, astore_0 .. astore_3
                case 75:
                case 76:
                case 77:
                case 78: {
                    frame.store(i, 58, 75);
                    break;
                }
                case 79: // iastore .. sastore
                case 80:
                case 81:
                case 82:
                case 83:
                case 84:
                case 85:
                case 86: {
                    frame.arrayStore(i);
                    break;
                }
                case 87: { // pop
                    // Underflow guard: on an empty stack the pop is skipped instead of failing,
                    // and the dup and swap cases below guard the same way.
                    if (!frame.isStackEmpty())
                        frame.pop();
                    break;
                }
                case 88: { // pop2
                    if (!frame.isStackEmpty()) {
                        // pop2 removes one long or double, or two other values. The second pop
                        // happens only when the first value is not category 2 and the stack is
                        // still non-empty.
                        IValue value = (IValue) frame.pop();
                        if (!value.isCategory2ValueType()) {
                            if (!frame.isStackEmpty()) {
                                frame.pop();
                            }
                        }
                    }
                    break;
                }
                case 89: { // dup
                    if (!frame.isStackEmpty()) {
                        frame.push(frame.peek());
                    }
                    break;
                }
                case 90: { // dup_x1
                    // Each dup variant runs only with at least two entries on the stack; with
                    // fewer, the instruction changes nothing.
                    if (frame.stackSize() > 1) {
                        frame.dupX1();
                    }
                    break;
                }
                case 91: { // dup_x2
                    if (frame.stackSize() > 1) {
                        frame.dupX2();
                    }
                    break;
                }
                case 92: { // dup2
                    if (frame.stackSize() > 1) {
                        frame.dup2();
                    }
                    break;
                }
                case 93: { // dup2_x1
                    if (frame.stackSize() > 1) {
                        frame.dup2X1();
                    }
                    break;
                }
                case 94: { // dup2_x2
                    if (frame.stackSize() > 1) {
                        frame.dup2X2();
                    }
                    break;
                }
                case 95: { // swap
                    if (frame.stackSize() > 1) {
                        // Pops the top and then the second entry and pushes them back in that
                        // order, so [a, b] with b on top becomes [b, a].
                        Object one = frame.pop();
                        Object two = frame.pop();
                        frame.push(one);
                        frame.push(two);
                    }
                    break;
                }
                case 96: // iadd .. dadd
                case 97:
                case 98:
                case 99: {
                    // The second argument is an operator code handed to the frame; the opcodes
                    // within each group differ only by operand type (int, long, float, double).
                    frame.binaryOperation(i, 8);
                    break;
                }
                case 100: // isub .. dsub
                case 101:
                case 102:
                case 103: {
                    frame.binaryOperation(i, 9);
                    break;
                }
                case 104: // imul .. dmul
                case 105:
                case 106:
                case 107: {
                    frame.binaryOperation(i, 10);
                    break;
                }
                case 108: // idiv .. ddiv
                case 109:
                case 110:
                case 111: {
                    frame.binaryOperation(i, 11);
                    break;
                }
                case 112: // irem .. drem
                case 113:
                case 114:
                case 115: {
                    frame.numericOperation(i, 12);
                    break;
                }
                case 116: // ineg .. dneg
                case 117:
                case 118:
                case 119: {
                    frame.numericOperation(i, 13);
                    break;
                }
                case 120: // ishl, lshl
                case 121: {
                    frame.binaryOperation(i, 14);
                    break;
                }
                case 122: // ishr, lshr
                case 123: {
                    frame.binaryOperation(i, 15);
                    break;
                }
                case 126: // iand, land
                case 127: {
                    frame.binaryOperation(i, 16);
                    break;
                }
                case 128: // ior, lor
                case 129: {
                    frame.binaryOperation(i, 17);
                    break;
                }
                case 130: // ixor, lxor
                case 131: {
                    frame.binaryOperation(i, 18);
                    break;
                }
                case 132: { // iinc
                    frame.increment(i, 21);
                    break;
                }
                case 133: // i2l, f2l, d2l
                case 140:
                case 143: {
                    // The descriptor letter names the target type, and each group lists every
                    // source opcode that converts to it; for example, i2l, f2l and d2l all give J.
                    frame.convert(i, "J");
                    break;
                }
                case 134: // i2f, l2f, d2f
                case 137:
                case 144: {
                    frame.convert(i, "F");
                    break;
                }
                case 135: // i2d, l2d, f2d
                case 138:
                case 141: {
                    frame.convert(i, "D");
                    break;
                }
                case 136: // l2i, f2i, d2i
                case 139:
                case 142: {
                    frame.convert(i, "I");
                    break;
                }
                case 145: { // i2b
                    frame.convert(i, "B");
                    break;
                }
                case 146: { // i2c
                    frame.convert(i, "C");
                    break;
                }
                case 147: { // i2s
                    frame.convert(i, "S");
                    break;
                }
                case 148: // lcmp .. dcmpg
                case 149:
                case 150:
                case 151:
                case 152: {
                    frame.compare(i, 23);
                    break;
                }
                case 153: // conditional branches ifeq .. if_acmpne, ifnull, ifnonnull
                case 154:
                case 155:
                case 156:
                case 157:
                case 158:
                case 159:
                case 160:
                case 161:
                case 162:
                case 163:
                case 164:
                case 165:
                case 166:
                case 198:
                case 199: {
                    // decodeInstruction picks the index that follows the branch, so the usual
                    // advance below is skipped for it.
                    i = decodeInstruction(block, i, py);
                    advanceToNextInstruction = false;
                    break;
                }
                case 167: // goto, jsr, ret, athrow, goto_w, jsr_w
                case 168:
                case 169:
                case 191:
                case 200:
                case 201: {
                    // Unconditional jumps, subroutine calls and throws are not followed: the walk
                    // goes on with the next instruction in sequence, and only the return-value
                    // tracking is ended.
                    lastOpCodeWasGoto = true;
                    break;
                }
                case 170: { // tableswitch
                    // The switch offset hook is applied first, and frame.switchEnd then gives the
                    // index to continue from. nextInstruction still advances from that index.
                    i = tableSwitchOffset(i);
                    i = frame.switchEnd(i);
                    lastOpCodeWasGoto = true;
                    break;
                }
                case 171: { // lookupswitch
                    i = lookupSwitchOffset(i);
                    i = frame.switchEnd(i);
                    lastOpCodeWasGoto = true;
                    break;
                }
                case 172: // ireturn .. areturn
                case 173:
                case 174:
                case 175:
                case 176: {
                    // The frame receives the block so the returned value can be recorded there
                    // before the transfer is marked.
                    frame.returnValue(block);
                    lastOpCodeWasGoto = true;
                    break;
                }
                case 177: { // return
                    lastOpCodeWasGoto = true;
                    break;
                }
                case 178: { // getstatic
                    frame.getStatic(i);
                    break;
                }
                case 179: { // putstatic
                    frame.putStatic(i);
                    break;
                }
                case 180: { // getfield
                    frame.getField(i);
                    break;
                }
                case 181: { // putfield
                    frame.putField(i);
                    break;
                }
                case 182: // invokevirtual, invokespecial, invokeinterface
                case 183:
                case 185: {
                    // The frame reports whether this call ends the straight-line flow; true has
                    // the same effect here as a goto.
                    lastOpCodeWasGoto = frame.invoke(i, block);
                    break;
                }
                case 184: { // invokestatic
                    lastOpCodeWasGoto = frame.invokeStatic(i, block);
                    break;
                }
                case 187: { // new
                    // Two-byte big-endian class index, passed as a short. The new instance is only
                    // pushed and, unlike the array creations below, is not added to the block.
                    String className = reader
                            .getClassName((short) ((py[i + 1] & 0xff) << 8 | (py[i + 2] & 0xff)));
                    NewInstanceStatement statement = new NewInstanceStatement(i,
                            frame.getLineNumber(i), className);
                    frame.push((Object) statement);
                    break;
                }
                case 188: { // newarray
                    frame.newArray(i);
                    // The new array statement stays on the stack and is also added to the block,
                    // so it is part of the block even if it is popped later.
                    block.addStatement((IStatement) frame.peek());
                    break;
                }
                case 189: { // anewarray
                    frame.newObjectArray(i);
                    block.addStatement((IStatement) frame.peek());
                    break;
                }
                case 190: { // arraylength
                    frame.arrayLength(i);
                    break;
                }
                case 192: { // checkcast
                    frame.checkCast(i);
                    // The cast result is likewise both left on the stack and recorded in the
                    // block.
                    block.addStatement((IStatement) frame.peek());
                    break;
                }
                case 193: { // instanceof
                    frame.instanceOf(i);
                    break;
                }
                case 197: { // multianewarray
                    frame.multiNewArray(i);
                    block.addStatement((IStatement) frame.peek());
                    break;
                }
                // Any other opcode, such as nop (0), changes nothing and is only stepped over.
                default:
                    break;
                }
            }

            if (advanceToNextInstruction) {
                // Advances from the current index, or from the index returned by a nested executor
                // or switch, to the following instruction.
                i = frame.nextInstruction(i);
            }

            // The first control transfer resets the return value to null exactly once; later
            // transfers find the flag already false.
            if (lastOpCodeWasGoto && firstInstructionExecuted) {
                firstInstructionExecuted = false;
                block.setReturnValue(null);
            }

            if (firstInstructionExecuted) {
                // The cast assumes each stack entry above startDepth is an IValue; a value that
                // was pushed and then popped again leaves null.
                block.setReturnValue(frame.stack.size() > startDepth ? (IValue) frame.stack.lastElement() : null);
            }
        }
        // A value still on top that is, by identity, the block's return value belongs to the
        // block, so it is removed from the stack before afterExecute runs. Other leftovers stay
        // for the caller.
        if (!frame.stack.isEmpty()
                && block.getReturnValue() == frame.stack.lastElement()) {
            frame.stack.pop();
        }
        afterExecute(block);

        // The loop has no other exit, so this index is always at or past the smaller of the two
        // limits checked in the loop condition.
        return i;
    }

    /**
     * Empty hook, called after the final pop with the filled block; beforeExecute below is its
     * counterpart, called before the first instruction.
     */
    public void afterExecute(StatementBlock block) {
    }

    public void beforeExecute() {
    }

    /**
     * Handles a conditional branch instruction and returns the index to
     * continue with.
     */
    public int decodeInstruction(StatementBlock block, int i, byte[] pc) {
        // Base version for conditional branches; it returns the index it was given.
        return i;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Returns the offset unchanged in this class; the result is passed to frame.switchEnd, and
     * tableSwitchOffset below works the same way.
     */
    public int lookupSwitchOffset(int offset) {
        return offset;
    }

    public int tableSwitchOffset(int offset) {
        return offset;
    }

    public void onJump(int offset) {
    }

    /**
     * Default loop limit: the number of entries in the frame's instruction table.
     */
    public int getCodeLength() {
        return frame.getInstructions().length;
    }

    /**
     * Every concrete executor has to implement this; executeFrom does not call it.
     */
    public abstract int instructionLength(int offset);

}
