/*
 * Declares four read-only accessors: three int values and one String key.
 */
package com.lorsator.uml.diagram;

public interface MetricsSource
{
	int getIndex();
	int getCount();
	int getOrdinal();
	String getKey();
}
