package com.pelteno.jre.statement;

public interface ISwitch extends IStatement {
    /** the value that used to analyse it
     * @return the <code>IStatement</code>. 
     */
    public IStatement getValue();
    public ISwitchCase[] getCases();
    /**
     * The default branch as a block, kept apart from the numbered cases.
     */
    public IBlock getDefaultCase();
}
