/*
 * Marker subtype of IUnaryExpression that declares nothing beyond operator and operand.
 */
package com.pelteno.jre.statement;

public interface IPostUnaryExpression extends IUnaryExpression {
}
