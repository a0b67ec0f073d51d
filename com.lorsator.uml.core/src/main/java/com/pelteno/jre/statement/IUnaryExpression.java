/*
 * Marker subtype of IExpression, whose operator and operand come from that interface.
 */
package com.pelteno.jre.statement;

public interface IUnaryExpression extends IExpression{
}
