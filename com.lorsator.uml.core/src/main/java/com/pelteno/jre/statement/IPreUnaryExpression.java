/*
 * Marker subtype of IUnaryExpression that declares no members beyond operator and operand.
 */
package com.pelteno.jre.statement;

public interface IPreUnaryExpression extends IUnaryExpression {
}
