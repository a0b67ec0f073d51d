/*
 * Rebuilds an if / else-if chain from conditional branch bytecode, tracking the address range each
 * branch covers. beforeExecute must run first to create the group and the pending branch.
 * decodeInstruction then decodes the single-branch form when there are no children, or the whole
 * chain through the children, filling one ConditionStatement per branch. The written flag lets the
 * group reach the enclosing StatementBlock at most once, whether from a decode method or from
 * afterExecute.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.Helper;
import com.pelteno.jre.statement.IConditionBlock;
import com.pelteno.jre.statement.IValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;


public class ConditionalBlock extends AbstractBytecodeExecutor {

    public int opcode;
    public int startAddress;
    public int endAddress;
    public Collection children = new ArrayList();
    public IfGroupStatement blocks;
    public ConditionStatement pending;
    /**
     * Set once the group, or a conditional expression standing in for it, has been emitted.
     */
    public boolean written = false;

    public ConditionalBlock(ExecutionFrame frame, int _opcode, int _startAddress, int _endAddress) {
        super(frame);
        endAddress = _endAddress;
        opcode = _opcode;
        startAddress = _startAddress;
    }

    @Override
    public int instructionLength(int endAddress) {
        // Returns this block's end when the address lies strictly inside startAddress and
        // endAddress: start 10, end 40 and address 25 give 40, while 10 or 40 do not match.
        // Otherwise the first child that matches answers, and -1 means no block in the tree
        // contains it.
        if (startAddress < endAddress && this.endAddress > endAddress) {
            return this.endAddress;
        } else {
            for (Iterator it = children.iterator(); it.hasNext();) {
                ConditionalBlock childBlock = (ConditionalBlock) it.next();
                int iLength = childBlock.instructionLength(endAddress);
                if (iLength != -1) {
                    return iLength;
                }
            }
            return -1;
        }

    }

    public void addChild(ConditionalBlock child) {
        children.add(child);
    }

    @Override
    public void onJump(int address) {
        endAddress = address;
    }

    public void setStartAddress(int address){
        startAddress = address;
    }

    @Override
    public int getCodeLength() {
        // Largest end address in this block's tree: an end of 40 with a child ending at 60 yields
        // 60.
        int minLenth = endAddress;
        for (Iterator it = children.iterator(); it.hasNext();) {
            ConditionalBlock child = (ConditionalBlock) it.next();
            int length = child.getCodeLength();
            if (length > minLenth)
                minLenth = length;
        }
        return minLenth;
    }

    @Override
    public int decodeInstruction(StatementBlock block, int current, byte[] code) {
        if (children.isEmpty()) {
            return decompileSimple(block, current, code);
        } else {
            return decompileBranches(block, current, code);
        }
    }

    public int decompileBranches(StatementBlock block, int current, byte[] code) {
        ComparisonCondition cond = new ComparisonCondition(startAddress, frame.getLineNumber(current));
        // The condition is read from the 3-byte branch instruction at startAddress, so the branch
        // body starts at startAddress + 3.
        frame.decodeCondition(cond, opcode, startAddress, startAddress + 3, endAddress);
        int curEndAddress = endAddress;
        pending.setCondition(cond.getOperant());
        frame.decompileRange(pending, startAddress + 3, endAddress);
        blocks.addBlock(pending);
        pending = new ConditionStatement();
        for (Iterator it = children.iterator(); it.hasNext();) {
            ConditionalBlock child = (ConditionalBlock) it.next();
            // Only children whose opcode differs from their start address get a condition decoded;
            // otherwise the pending branch is filled with no condition set.
            if (child.opcode != child.startAddress) {
                cond = new ComparisonCondition(child.startAddress, frame.getLineNumber(curEndAddress));
                frame.decodeCondition(cond, child.opcode, child.startAddress, child.startAddress + 3, child.endAddress);
                pending.setCondition(cond.getOperant());
            }
            frame.decompileRange(pending, child.startAddress + 3, child.endAddress);
            blocks.addBlock(pending);
            pending = new ConditionStatement();
            // Ends as the last child's end, which is where decoding resumes.
            curEndAddress = child.endAddress;
        }
        if (!written) {
            IConditionBlock[] blks = blocks.getBlocks();
            // Exactly two branches that each yield a value of compatible type fold into one
            // ConditionalExpression2 pushed on the operand stack, and decoding jumps past the
            // chain instead of emitting statements.
            if (blks.length == 2) {
                IValue rv1 = blks[0].getReturnValue();
                IValue rv2 = blks[1].getReturnValue();
                if (rv1 != null && rv2 != null && Helper.hasCompatibleSignature(rv1.getTypeSignature(), rv2.getTypeSignature())) {
                    ConditionalExpression2 expr = new ConditionalExpression2(pending.getLocation(), pending.getLineNo());
                    expr.setCondition(blks[0].getCondition());
                    expr.setTrueValue(rv1);
                    expr.setFalseValue(rv2);
                    frame.stack.push(expr);
                    written = true;
                    frame.jumpTo(curEndAddress, true);
                    return curEndAddress;
                }
            }
            block.addStatement(blocks);
            written = true;
        }
        return curEndAddress;
    }

    public int decompileSimple(StatementBlock block, int current, byte[] code) {
        // signed 16-bit branch offset following the opcode
        short jumpPos = (short) ((code[current + 1] & 0xff) << 8 | code[current + 2] & 0xff);

        // Only a forward branch with a positive offset opens a block: bytes 0x00 0x0A give +10,
        // while 0xFF 0xF6 give -10 and return current unchanged.
        if ((current + jumpPos) > current) {
            ComparisonCondition cond = new ComparisonCondition(current, frame.getLineNumber(current));
            frame.decodeCondition(cond, opcode, startAddress, startAddress + 3, endAddress);
            pending.setCondition(cond.getOperant());

            frame.decompileRange(pending, startAddress + 3, endAddress);
            blocks.addBlock(pending);
            pending = new ConditionStatement();
            if (!written) {
                block.addStatement(blocks);
                written = true;
            }
            current = endAddress;
        }
        return current;
    }

    @Override
    public void beforeExecute() {
        blocks = new IfGroupStatement();
        pending = new ConditionStatement();
    }

    @Override
    public void afterExecute(StatementBlock block) {
        // Emits a non-empty group that no decode method has written yet.
        if (!blocks.isEmpty() && !written) {
            block.addStatement(blocks);
        }
    }
}
