package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IStatement;

/**
 * Model the JVM switch statement
 */
public class TableSwitchStatement extends AbstractBytecodeExecutor
{
	/**
	 * Exists only between beforeExecute and afterExecute. end is the position just past the whole
	 * switch.
	 */
	public SwitchStatement2 caseStatements;
	public int start;
	public int end;
	public int index;

	public TableSwitchStatement(ExecutionFrame aLookup) 
	{
		super(aLookup);
	}

	public TableSwitchStatement(ExecutionFrame aLookup, int aPosOfEnd) 
	{
		super(aLookup);
		end = aPosOfEnd;
	}

	@Override
	public int instructionLength(int aPos) 
	{
		// Only positions strictly between start and end map to the switch end; all others give -1.
		if(start < aPos && end > aPos)
			return end;
		return -1;
	}

	@Override
	public void onJump(int aPosOfEnd) 
	{
		end = aPosOfEnd;
	}


	@Override
	public int getCodeLength()
	{
		return end;
	}

	@Override
	public void beforeExecute() 
	{
		caseStatements = new SwitchStatement2();
	}
	
	@Override
	public int tableSwitchOffset(int aPos1) 
	{
		/*
		 * The value which is on the top of stack (which got poped) is the one we try to match
		 */
		frame.executeUntil(aPos1); 
		IStatement aModel = (IStatement)frame.pop();
		caseStatements.setValue(aModel);
		// following the original bytecode       
		byte[] aCode = frame.reader.getCode();
		// Jump offsets are relative to the opcode's own position, so that position is kept here.
		int aOffset = aPos1;
		int aDefaultOffset = -1;
		// 170 is the tableswitch opcode
		if((aCode[aPos1] & 0xff) == 170) 
		{
			aDefaultOffset = aOffset;
			aPos1++;
			// NOP until the offset is divisible by 4 (only if we are on TABLESWITCH)
			while(aPos1 % 4 != 0) 
			{
				aPos1++;
			}
			// read DEFAULT
			aDefaultOffset += ((aCode[aPos1] & 0xff) << 24) + ((aCode[aPos1 + 1] & 0xff) << 16) + ((aCode[aPos1 + 2] & 0xff) << 8) + (aCode[aPos1 + 3] & 0xff);
			aPos1 += 4;
			// read LOW
			int aLow = ((aCode[aPos1] & 0xff) << 24) + ((aCode[aPos1 + 1] & 0xff) << 16) + ((aCode[aPos1 + 2] & 0xff) << 8) + (aCode[aPos1 + 3] & 0xff);
			aPos1 += 4;
			// read HIGH
			int aHigh = ((aCode[aPos1] & 0xff) << 24) + ((aCode[aPos1 + 1] & 0xff) << 16) + ((aCode[aPos1 + 2] & 0xff) << 8) + (aCode[aPos1 + 3] & 0xff);
			aPos1 += 4;

			// One entry per value from low to high inclusive, so low 3 and high 5 gives 3 entries.
			int amount = aHigh - aLow + 1;
			// read JUMP OFFSETs
			int [] table = new int[amount]; 
			for(int i = 0; i < amount; i++) 
			{
				// Each entry is a signed big-endian 32-bit offset added to the opcode position.
				table[i] = aOffset + ((aCode[aPos1] & 0xff) << 24) + ((aCode[aPos1 + 1] & 0xff) << 16) + ((aCode[aPos1 + 2] & 0xff) << 8) + (aCode[aPos1 + 3] & 0xff);
				aPos1 += 4;
			}

			for(int i = 0; i < amount; i++) 
			{
				int startOfSubstitute;
				int endOfSubstitute;
				// Entries that jump to the default target are gaps in the range and produce no
				// case.
				if(table[i] != aDefaultOffset ) 
				{
					startOfSubstitute = table[i];
					endOfSubstitute = frame.findCaseEnd(startOfSubstitute, end);
					// If no end is found, the case body runs up to the default block.
					if(endOfSubstitute == -1 )
						endOfSubstitute = aDefaultOffset;
					SwitchCaseStatement aCaseStatement = new SwitchCaseStatement();
					// The case value is the low bound plus the table index.
					aCaseStatement.setCaseValue(i + aLow);
					frame.decompileRange(aCaseStatement, startOfSubstitute, endOfSubstitute);     
					caseStatements.addCase(aCaseStatement);
				}
			}
			
			// if the default is not the start of the next instruction then add it
			if(aDefaultOffset != end ) 
			{
				StatementBlock defaultCase = new StatementBlock();
				frame.decompileRange(defaultCase, aDefaultOffset, end);        
				caseStatements.setDefaultCase(defaultCase);
			}
		}
		else
		{
			// Any other opcode leaves the position unchanged.
			return aPos1;
		}
		// Returning end makes execution resume after the whole switch.
		return end;
	}

	@Override
	public void afterExecute(StatementBlock mainBlock) 
	{
		// A switch with no cases adds nothing. The field is then cleared, so the next run starts
		// with the fresh set made in beforeExecute.
		if(!caseStatements.isEmpty()) 
			mainBlock.addStatement(caseStatements);
		caseStatements = null;
	}
	
}
