/*
 * Resolves Java type signatures to fully qualified names against a context type and caches the
 * results per context type. Primitive names and "void" come back unchanged, while "String" is
 * always resolved. Type-variable and already-resolved signatures return their readable form
 * directly. Other names go through UMLModelHelper, and each non-null answer is stored in a
 * per-context map that clear discards.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.pelteno.jdt.JavaConstants;
import com.pelteno.uml2.model.ITypeCacheResolver;

import java.util.HashMap;
import java.util.HashSet;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;

public class TypeNameResolver implements ITypeCacheResolver
{
	// Names that are never resolved against a context type
	public HashSet primitiveNames = new HashSet();
	// Resolved names, cached per fully qualified context type name
	public HashMap cacheByType = new HashMap();
   
	public TypeNameResolver()
	{
	    // The set starts from JavaConstants.PRIMITIVES and adds "void". "String" is then removed,
	    // so it is resolved like any class name.
	    for (int i = 0; i < JavaConstants.PRIMITIVES.length; i++)
	    	primitiveNames.add(JavaConstants.PRIMITIVES[i]);
	    primitiveNames.add("void");
	    primitiveNames.remove("String");
	}

	public void clear()
	{
	   cacheByType.clear();
	}   
   
	/**
	 * For example, "QList;" becomes "List". That name is looked up in the cache for the context
	 * type's qualified name and, if absent, resolved and stored. A null or empty signature is
	 * returned as given.
	 */
	public String resolveJavaFullQualifiedName(IType contextType, String typeSignature)
	{
		if (typeSignature == null || typeSignature.length() == 0)
		    return typeSignature;
	    
	    String sig = Signature.toString(typeSignature);
	    switch (typeSignature.charAt(0))
	    {
	    	// A 'T' or 'L' signature needs no context, so it is returned as Signature.toString
	    	// renders it.
	    	case Signature.C_TYPE_VARIABLE :
	        case Signature.C_RESOLVED :
	            return sig;
	            
	        default :
	        if (primitiveNames.contains(sig))
	        	return sig;
	        
	        String contestName = contextType.getFullyQualifiedName();
		    HashMap cache = getCache(contestName);
		    String fullQualifiedName = null;
		    if (cache != null)
		        fullQualifiedName = (String)cache.get(sig);
		    if (fullQualifiedName != null)
		        return fullQualifiedName;
		    
		    // Only non-null results are cached, so a name that fails to resolve is tried again on
		    // every call, and the per-context map is created on first success.
		    fullQualifiedName = UMLModelHelper.resolveQualifiedName(contextType, sig);
		    if (fullQualifiedName != null)
		    {
		        if (cache == null)
				{
		            cache = new HashMap();
		            putCache(contestName, cache);
		        }
		    	cache.put(sig, fullQualifiedName);
			}
	        return fullQualifiedName;
	    }
	}
   
	public void putCache(String key, HashMap cache)	{ cacheByType.put(key, cache); }
	public HashMap getCache(String key) { return (HashMap)cacheByType.get(key); }
   
}
