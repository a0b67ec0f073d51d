package com.lorsator.uml.uml2.model;

import com.pelteno.uml2.model.AbstractTypeNameResolver;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;

public class TypeNameResolver extends AbstractTypeNameResolver {

	public TypeNameResolver(IProject umlProject, IType javaType) {
		super(umlProject, javaType);
	}

	/**
	 * Delegates to UMLModelCore.getTypeName with this resolver's project and java type.
	 */
	public String resolve(String typeName) {
		return UMLModelCore.getTypeName(getProject(), type, typeName);
	}
}
