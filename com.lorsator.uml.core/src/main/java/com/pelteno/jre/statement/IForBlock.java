/*
 * Marker subtype of IConditionBlock that adds no members of its own.
 */
package com.pelteno.jre.statement;

public interface IForBlock extends IConditionBlock {
    
}
