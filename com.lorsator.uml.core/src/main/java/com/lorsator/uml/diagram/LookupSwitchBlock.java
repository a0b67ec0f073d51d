/*
 * Handles one lookupswitch inside the frame's bytecode walk. beforeExecute starts a fresh switch
 * statement. lookupSwitchOffset takes the key from the frame, reads the default and match pairs
 * from the code bytes and decodes each target range. afterExecute adds a non-empty switch to the
 * enclosing block and clears it. endOffset bounds the case search and the default range, so it has
 * to be set before lookupSwitchOffset runs.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IStatement;

/**
 * Decodes a lookupswitch instruction into a switch statement.
 */
public class LookupSwitchBlock extends AbstractBytecodeExecutor {

  public int blockIndex;
  public int startOffset;
  // end offset is set by onJump
  public int endOffset;
  public SwitchStatement2 statements = null;

  public LookupSwitchBlock(ExecutionFrame frame) {
    super(frame);
  }

  @Override
  public int instructionLength(int offset) {
    // Returns endOffset only for offsets strictly between startOffset and endOffset; the bounds
    // themselves and anything outside give -1.
    if (startOffset < offset && endOffset > offset)
      return endOffset;
    return -1;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onJump(int offset) {
    this.endOffset = offset;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getCodeLength() {
    return endOffset;
  }

  @Override
  public void beforeExecute() {
    statements = new SwitchStatement2();
  }

  @Override
  public void afterExecute(StatementBlock block) {
    if (!statements.isEmpty())
      block.addStatement(statements);
    // statements stays null until the next beforeExecute, which must therefore come before
    // lookupSwitchOffset.
    statements = null;
  }

  @Override
  public int lookupSwitchOffset(int offset) {
    // Runs the frame up to the instruction so the switch key sits on top of its stack.
    frame.executeUntil(offset);
    IStatement conditionStatement = (IStatement)frame.pop();
    statements.setValue(conditionStatement);
    byte[] mCode = frame.reader.getCode();
    int startOffset = offset;

    int opCode = mCode[offset] & 0xff;
    // 171 is the lookupswitch opcode
    if (opCode != 171)
      return offset;
    offset += 1;
    // Skips 0 to 3 padding bytes so operands start at a multiple of 4; an opcode at 5 moves offset
    // from 6 to 8.
    while (offset % 4 != 0)
      offset++;
    // Big-endian signed offset relative to the opcode; with bytes 0,0,0,20 and the opcode at 5,
    // defaultOffset is 25.
    int defaultOffset = startOffset + ((mCode[offset] & 0xff) << 24) + ((mCode[offset + 1] & 0xff) << 16) + ((mCode[offset + 2] & 0xff) << 8) + (mCode[offset + 3] & 0xff);
    offset += 4;
    int npairs = ((mCode[offset] & 0xff) << 24) + ((mCode[offset + 1] & 0xff) << 16) + ((mCode[offset + 2] & 0xff) << 8) + (mCode[offset + 3] & 0xff);

    int[][] pairs = new int[npairs][2];

    offset += 4;
    for (int i = 0; i < npairs; i++) {
      pairs[i][0] = ((mCode[offset] & 0xff) << 24) + ((mCode[offset + 1] & 0xff) << 16) + ((mCode[offset + 2] & 0xff) << 8) + (mCode[offset + 3] & 0xff);
      offset += 4;
      // Each pair takes 8 bytes: the match key, then its target made absolute from startOffset.
      pairs[i][1] = startOffset + ((mCode[offset] & 0xff) << 24) + ((mCode[offset + 1] & 0xff) << 16) + ((mCode[offset + 2] & 0xff) << 8) + (mCode[offset + 3] & 0xff);
      offset += 4;
    }

    // now output all targets one by one
    for (int i = 0; i < npairs; i++) {
      // A target equal to the default yields no case; that code is decoded only as the default
      // body.
      if (pairs[i][1] != defaultOffset) {
        int caseStart = pairs[i][1];
        int caseEnd = frame.findCaseEnd(caseStart, endOffset);
        // When findCaseEnd reports no end, the case runs up to the default's start.
        if (caseEnd == -1)
          caseEnd = defaultOffset;
        SwitchCaseStatement caseStatement = new SwitchCaseStatement();
        caseStatement.setCaseValue(pairs[i][0]);
        frame.decompileRange(caseStatement, caseStart, caseEnd);
        statements.addCase(caseStatement);
      }
    }
    // A default landing on endOffset has no body, so no default case is set.
    if (defaultOffset != endOffset) {
      StatementBlock defaultBlock = new StatementBlock();
      frame.decompileRange(defaultBlock, defaultOffset, endOffset);
      statements.setDefaultCase(defaultBlock);
    }
    return endOffset;
  }

}
