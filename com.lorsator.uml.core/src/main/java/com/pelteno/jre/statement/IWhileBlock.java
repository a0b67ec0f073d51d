/*
 * Marker subtype of IConditionBlock that declares no members of its own.
 */
package com.pelteno.jre.statement;

public interface IWhileBlock extends IConditionBlock {
}
