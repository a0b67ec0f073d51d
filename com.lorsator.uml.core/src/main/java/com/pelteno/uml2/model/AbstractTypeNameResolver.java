/*
 * Base for type name resolvers that keeps the project and the Java host type given at construction
 * and exposes both through getters.
 */
package com.pelteno.uml2.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;

public abstract class AbstractTypeNameResolver implements ITypeNameResolver
{
    public IType type;

    public IProject project;

    public AbstractTypeNameResolver(IProject project, IType javaHost)
    {
        this.type = javaHost;
        this.project = project;
    }

    public IProject getProject()
    {
        return project;
    }

    public IType getType()
    {
        return type;
    }
}
