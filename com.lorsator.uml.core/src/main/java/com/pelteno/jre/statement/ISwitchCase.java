/*
 * Block of statements tagged with an int case value from getCaseValue.
 */
package com.pelteno.jre.statement;

public interface ISwitchCase extends IBlock{
    public int getCaseValue();
}
