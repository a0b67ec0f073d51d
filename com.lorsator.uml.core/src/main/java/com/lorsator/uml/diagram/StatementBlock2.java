/*
 * Mutable block statement that keeps its statements in a public list in insertion order, hands out
 * array copies of it, and is equal to any IBlock holding equal statements in the same order.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IBlock;
import com.pelteno.jre.statement.IStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of statements.
 */
public class StatementBlock2 extends SourceStatement implements IBlock
{
    public static final StatementBlock2 EMPTY			= new StatementBlock2();
    
    
    public List		statements			= new ArrayList();
    
    
    public int getStatementType()
    {
        // Fixed statement-type code, the same for every block.
        return 9;
    }
    
    /**
     * @see IBlock#getStatements()
     */
    public IStatement[] getStatements()
    {
        // The array is sized to the list, so toArray fills this array itself; an empty block
        // yields a zero-length array.
        IStatement[] result = new IStatement[statements.size()];
        
        statements.toArray(result);
        
        return result;
    }
    
    public void addStatement(IStatement statement)
    {
        statements.add(statement);
    }
    
    /**
     * @see IBlock#isEmpty()
     */
    public boolean isEmpty()
    {
        return statements.isEmpty();
    }
    
    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        // Any IBlock implementation can be equal, not only StatementBlock2; null fails the
        // instanceof test and gives false.
        if (!(obj instanceof IBlock)) return false;
        
        IBlock otherBlock = (IBlock) obj;
        IStatement[] thisInstructions = getStatements();
        IStatement[] otherInstructions = otherBlock.getStatements();
        
        if (thisInstructions.length != otherInstructions.length) return false;
        
        for (int i = 0; i < thisInstructions.length; i++)
        {
            // Statements are compared pairwise by position, so the same statements in a different
            // order make the blocks unequal.
            if (!thisInstructions[i].equals(otherInstructions[i]))
            {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * @see Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        IStatement[] instructions = getStatements();
        
        // Statements are appended with no separator, so any line breaks come from each statement's
        // own toString; an empty block prints as an opening brace line and a closing brace line.
        sb.append("{\n");
        for (int i = 0; i < instructions.length; i++)
        {
            sb.append(instructions[i]);
        }
        sb.append("}\n");
        
        return sb.toString();
    }
}
