/*
 * Marker subtype of IBinaryExpression, adding nothing beyond participant and operand accessors.
 */
package com.pelteno.jre.statement;

public interface IComparison extends IBinaryExpression {
}
