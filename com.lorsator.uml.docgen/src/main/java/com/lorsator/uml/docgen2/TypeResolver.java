package com.lorsator.uml.docgen2;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * The type resolver resolves type names to fully qualified names in the context of a given type.
 *
 */

public class TypeResolver
// ----------------------
{
	/**
	 * Returns a primitive name unchanged, otherwise "package.Type". Returns null when the name
	 * cannot be resolved or the Java model fails. typename must be non-null; "int[]" is not
	 * treated as primitive.
	 */
	public static String resolveTypeName(IType type, String typename)
	// --------------------------------------------------------------------
	{
		// short-circuit primitives
		if (isPrimitive(typename))
			return typename;

		try
		{
			// resolve the type name
			String resolved[][] = type.resolveType(typename);
			if (resolved != null)
			{
				// Only the first candidate is used. Example: {{"java.util", "List"}} gives
				// "java.util.List".
				return new StringBuilder().append(
					resolved[0][0]).append(".").append(resolved[0][1]).toString();
			}

			// NOTE: types that cannot be resolved yield null
		}
		catch (JavaModelException e)
		{
			PluginLogger.logException(e);
		}

		return null;
	}

	// PRIVATE
	
	private static boolean isPrimitive(String type)
	// ---------------------------------------------
	{
		// check for primitive types
		return (
			type.equals("int") || type.equals("long") || type.equals("float") ||
			type.equals("double") || type.equals("boolean") || type.equals("char") || 
			type.equals("byte") || type.equals("short") || type.equals("void"));
	}

}
