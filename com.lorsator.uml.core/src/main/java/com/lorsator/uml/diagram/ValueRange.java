/*
 * Executes one bytecode range as a do-while loop: it keeps the range bounds and start and end
 * offsets, answers whether an offset falls inside the range, and in executeFrom builds the loop
 * body and condition and adds the loop to the enclosing block.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IConstantValue;

public class ValueRange extends AbstractBytecodeExecutor {

    public int endValue;
    
    public int startValue;
    
    public int lowerBound;
    
    public int upperBound;

    public ValueRange(ExecutionFrame context, int lowerBound, int upperBound, int startValue, int endValue) {
        super(context);
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.startValue = startValue;
        this.endValue = endValue;
    }
    
    public int instructionLength(int offset) {
        // Only offsets strictly inside the bounds match; with bounds 10 and 20, offset 15 returns
        // 20 while 10 or 20 return -1.
        return lowerBound < offset && upperBound > offset ? upperBound : -1;
    }

	public void onJump(int target) {
		// A jump moves endValue, which getCodeLength and executeFrom read afterwards.
		endValue = target;
	}
    
    public int getCodeLength() {
        return endValue;
    }

    public int executeFrom(StatementBlock statement, int pos) {

        DoWhileBlock l = new DoWhileBlock();

        frame.decompileRange(l, pos, startValue);

        ComparisonCondition cmpValue = new ComparisonCondition(pos, frame.getLineNumber(pos));

        int result;
        // When start and end differ, the condition is decoded from the opcode at endValue, masked
        // with 0xff to the range 0 to 255; equal offsets leave no condition byte, so the loop runs
        // on the constant TRUE and endValue is returned.
        if (startValue != endValue) {
	        result = frame.decodeCondition(cmpValue, frame.reader.getCode()[endValue] & 0xff, endValue, pos, startValue);
	        l.setCondition(cmpValue.getOperant());
        } else {
        	l.setCondition(IConstantValue.TRUE);
        	result = endValue;
        }
        statement.addStatement(l);
                
        return result;
    }

}
