package com.pelteno.jre.statement;

/**
 * Base of all block kinds: condition blocks, loop blocks and switch cases extend it.
 */
public interface IBlock extends IStatement{
    /** the block statements
     * @return the <code>IStatement[]</code> statements . 
     */
    public IStatement[] getStatements();
}
