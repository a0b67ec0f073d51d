package com.pelteno.uml2.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

/**
 * Bridge between the Helpers
 */
public interface IHelperBridge
{
    /**
     * Tells whether reverse engineering captures dependencies for complete packages.
     */
    public boolean isReverseCaptureCompletePackageDependency();

    /**
     * Returns true when the model tries to model get and set
     * operations
     */
    public boolean isReversePropertyDetection();

    /**
     * May return null when no package fragment fits the ID.
     */
    public IPackageFragment findPackage(IProject javaProject, String id);

    /**
     * Gives the association ends found for the type within the project.
     */
    public Property[] findAssociationEnds(IProject project, Type type);

    /**
     * The type name is resolved in the context of javaHost.
     */
    public String resolveQualifiedName(IProject project, IType javaHost,
            String type);
    
    public boolean isJavaStyle(String string);
}
