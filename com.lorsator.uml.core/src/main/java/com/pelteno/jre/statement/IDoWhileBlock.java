/*
 * Marker subtype of IConditionBlock that adds nothing to condition, return value or statements.
 */
package com.pelteno.jre.statement;

public interface IDoWhileBlock extends IConditionBlock{

}
