/*
 * Gives template code a project's template location, JDK target, parameter naming and container
 * resolution types.
 */
package com.pelteno.templates;

import java.util.Collection;

public interface IProjectService
{
    public abstract String getTemplateLocation();

    public abstract String parameterName(String s);

    public abstract Object getJDKTarget();

    public abstract Collection containerResolutionTypes(String s);
}
