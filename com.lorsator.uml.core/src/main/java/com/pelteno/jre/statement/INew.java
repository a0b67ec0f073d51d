/*
 * Marker subtype of IMethodCall that reuses its arguments, receiver and signature accessors.
 */
package com.pelteno.jre.statement;

public interface INew extends IMethodCall{
}
