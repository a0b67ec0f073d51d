/*
 * Marker subtype of IArrayValue that reuses its dimension, element and size accessors unchanged.
 */
package com.pelteno.jre.statement;

public interface INewArrayValue extends IArrayValue{
}
