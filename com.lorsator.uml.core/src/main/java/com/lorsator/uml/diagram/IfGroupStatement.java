/*
 * Models an if-group statement as an ordered list of condition blocks and reports it as statement
 * type 8. Emptiness, equality and the text form are all worked out from the array copy that
 * getBlocks returns.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IConditionBlock;
import com.pelteno.jre.statement.IIfGroup;
import com.pelteno.jre.statement.IValue;

import java.util.ArrayList;
import java.util.List;

public class IfGroupStatement extends LocatedStatement implements IIfGroup {
    
    /**
     * Entries must be IConditionBlock. getBlocks copies them into an array of that type, which
     * throws ArrayStoreException for any other type.
     */
    public List blocks = new ArrayList();
    
    public int getStatementType() {
        return 8;
    }
    
    /**
     * True when there are no blocks, or when every block reports itself empty.
     */
    public boolean isEmpty() {
        IConditionBlock[] blocks = getBlocks();
        for (int i = 0; i < blocks.length; i++) {
            if (!blocks[i].isEmpty()) return false;
        }
        return true;
    }
    
    @Override
	public boolean equals(Object that0) {
        // Equal to any IIfGroup that has the same number of blocks, with each pair equal in the
        // same order.
        if (!(that0 instanceof IIfGroup)) return false;
        final IIfGroup that = (IIfGroup) that0;
        final IConditionBlock[] blocks0 = getBlocks();
        final IConditionBlock[] blocks1 = that.getBlocks();
        if (blocks0.length != blocks1.length) return false;
        for (int i = 0; i < blocks0.length; i++) {
            if (!blocks0[i].equals(blocks1[i])) return false;
        }
        return true;
    }
    
    public void addBlock(IConditionBlock block) {
        blocks.add(block);
    }

    public IConditionBlock[] getBlocks() {
        // Returns a new array on each call, so changing it does not change the list.
        IConditionBlock[] result = new IConditionBlock[blocks.size()]; 
        blocks.toArray(result);
        return result;
    }
    
    @Override
	public String toString() {
        StringBuffer buffer = new StringBuffer();
        IConditionBlock[] blocks = getBlocks();
        // Each block is printed on its own line. When the block has a condition, an "if" line with
        // that condition comes first.
        for (int i = 0; i < blocks.length; i++) {
            IValue condition = blocks[i].getCondition();
            if (condition != null) buffer.append("if " + condition + "\n");
            buffer.append(blocks[i] + "\n");
        }
        return buffer.toString();
    }

}
