/*
 * Ordered block of statements with an optional return value. Statements are appended through
 * addStatement and read back as a new array. Equality compares the statement sequences element by
 * element against any IBlock and does not look at the return value.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IBlock;
import com.pelteno.jre.statement.IStatement;
import com.pelteno.jre.statement.IValue;

import java.util.ArrayList;
import java.util.List;

public class StatementBlock extends LocatedStatement implements IBlock {

    /**
     * One instance shared by all users, so nothing should be added to its public list.
     */
    public static final StatementBlock EMPTY = new StatementBlock();
    
    public List statements = new ArrayList();
    public IValue returnValue;

    /**
     * @see com.pelteno.jre.statement.IStatement#getStatementType()
     */
    public int getStatementType() {
        // block statement type
        return 9;
    }

    /**
     * @see com.pelteno.jre.statement.IBlock#getStatements()
     * @return an array of IStatement objects
     */
    public IStatement[] getStatements() {
        // The array is sized to the list, so toArray fills it in place; callers may change the
        // array without touching the list.
        IStatement[] _statements = new IStatement[statements.size()];
        statements.toArray(_statements);
        return _statements;
    }
    
    public void addStatement(IStatement statement) {
        statements.add(statement);
    }
    
    public boolean isEmpty() {
        return statements.isEmpty();
    }
    
    public boolean equals(Object o) {
        if (!(o instanceof IBlock)) {
            return false;
        }
        IBlock block = (IBlock) o;
        IStatement[] thisStatements = this.getStatements();
        IStatement[] otherStatements = block.getStatements();
        // Different lengths end the check early. Otherwise statements are compared in order, so
        // the same statements in another order are unequal.
        if (thisStatements.length != otherStatements.length) {
            return false;
        }
        for (int i = 0; i < thisStatements.length; i++) {
            if (!(thisStatements[i].equals(otherStatements[i]))) {
                return false;
            }
        }
        return true;
    }
    
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        IStatement[] statements = getStatements();
        buffer.append("{\n"); //$NON-NLS-1$
        // Statements are appended with no separator, so any line break must come from each
        // statement's own toString.
        for (int i = 0; i < statements.length; i++) {
            buffer.append(statements[i]);
        }
        buffer.append("}\n"); //$NON-NLS-1$
        return buffer.toString();
    }

    public IValue getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(IValue value) {
        returnValue = value;
    }

}
