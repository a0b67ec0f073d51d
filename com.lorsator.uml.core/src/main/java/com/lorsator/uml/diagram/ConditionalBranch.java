/*
 * Turns an instruction range into a while statement: the frame fills the loop body from lowerBound
 * to upperBound, then decodes the loop condition from operand and target. The statement is added
 * to the block, and execution resumes at target, which onJump can move.
 */
package com.lorsator.uml.diagram;

public class ConditionalBranch extends AbstractBytecodeExecutor {

	public int lowerBound;
	
	public int upperBound;
	
	public int operand;
	
	public int target;
	
	public ConditionalBranch(ExecutionFrame frame, int lowerBound, int upperBound, int operand, int target) {
		super(frame);
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
		this.operand = operand;
		this.target = target;
	}


	@Override
	public int executeFrom(StatementBlock statementBlock, int i) {
		WhileStatement2 statement = new WhileStatement2();
		frame.decompileRange(statement, lowerBound, upperBound);
		
		ComparisonCondition condition = new ComparisonCondition(i, frame.getLineNumber(i));
		frame.decodeCondition(condition, operand, target, lowerBound, upperBound);
		
		statement.setCondition(condition.getOperant());
		
		statementBlock.addStatement(statement);
		
		// The index of the next instruction to handle, so the instructions up to target are
		// skipped.
		return target;
	}


	
	@Override
	public int instructionLength(int index) {
		// The range is open at both ends: with lowerBound 10 and upperBound 20, index 15 gives 20,
		// while index 10 or 20 gives -1.
		return (lowerBound < index && upperBound > index ) ? upperBound : -1;
	}


	
	@Override
	public void onJump(int target) {
		// Moving target also changes what executeFrom returns and what getCodeLength reports.
		this.target = target;
	}


	
	@Override
	public int getCodeLength() {
		return target;
	}

}
