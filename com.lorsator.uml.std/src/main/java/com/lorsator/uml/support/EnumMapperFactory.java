/*
 * Picks an enum mapper: literal-based for binary types, slot-based for source types.
 */
package com.lorsator.uml.support;

import com.pelteno.uml2.model.enumeration.IEnumMapper;

import org.eclipse.jdt.core.IType;

public class EnumMapperFactory
{
	
	public static IEnumMapper createMapper(IType type)
	{
		if (type.isBinary())
			return new EnumLiteralMapper();
		
		return new EnumLiteralSlotMapper();
	}

}
