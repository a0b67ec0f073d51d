/*
 * Marker subtype of IConstantValue that declares no members of its own.
 */
package com.pelteno.jre.statement;

public interface IClassName extends IConstantValue{
}
