/*
 * Answers whether a name denotes an existing Java type in the project. Hits are cached in the
 * inherited entries collection and misses in missingNames, so after the first lookup a name is
 * answered from a cache.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.PlatformHelper;
import com.lorsator.uml.util.jdt.JavaTypeIDs;

import java.util.Collection;
import java.util.HashSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IType;

/**
 * A class that checks if a name refers to an existing type.
 * 
 */
@SuppressWarnings("unchecked")
public class ExistingTypeChecker extends DiagramFileContainer {

    /**
     * Negative cache; names are never removed, so a name once missing keeps reading as missing for
     * this checker.
     */
    public Collection missingNames = new HashSet();

    public ExistingTypeChecker(IProject project) {
        super(project);
    }

    /**
     * Misses are checked before hits because a lookup can add a name to entries and still reject
     * it for an excluded resource, and that name must keep reading as missing. A true result needs
     * the name among the ids added for the found type and a non-excluded resource.
     */
    public boolean containsId(String name) {
        // no such type -> false
        if (missingNames.contains(name))
            return false;

        // already known -> true
        if (entries.contains(name))
            return true;

        // maybe a type...
        String qualName = PointsFactory.getUMLModelServicePoints().toDottedName(name);
        IType type = UMLModelHelper.findType(getProject(), qualName);
        if (type != null && type.exists()) {
            JavaTypeIDs.addTypeIds(type, entries, 2);
            IResource resource = type.getResource();
            if (entries.contains(name) && resource != null
                    && !PlatformHelper.isExcluded(resource))
                return true;
        }

        missingNames.add(name);
        return false;
    }
}
