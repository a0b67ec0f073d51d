/*
 * Forwards stereotype lookups and Java type resolution for project elements to the UML model
 * helpers, adds a name-based stereotype check on top of them, and starts code generation for a
 * list of compilation units.
 */
package com.lorsator.uml.std.external.profile;

import com.lorsator.uml.support.CodeGenerationLauncher;
import com.lorsator.uml.support.JavaModelReverser;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Type;

public class UML2Helper {
    
    private UML2Helper() {
        
    }
    
    public static String[] getStereotypes(IProject project, Element element) {
        return StereotypeHelper.getStereotypeNames(project, element);
    }
    
    public static IType findJavaType(IProject project, Type type) {
        return UMLModelHelper.findJavaType(project, type);
    }

    public static IType findJavaType(IProject project, String typeName) {
        return UMLModelHelper.findJavaTypeByName(project, typeName);
    }
    
    /**
     * Case-insensitive linear scan of the element's stereotype names, e.g. "Entity" matches
     * "entity"; an empty name array gives false.
     */
    public static boolean hasStereotypes(IProject project, Element element, String stereotypeName) {
        String[] result = getStereotypes(project, element);
        for (int i = 0; i < result.length; i++) {
            if (result[i].equalsIgnoreCase(stereotypeName)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Null arguments fail at once with NullPointerException, and an empty list returns false
     * without creating a launcher; otherwise the result is whatever generateClasses returns for a
     * full run.
     */
    public boolean addAnnotationsToCompilationUnits(IProject project, List units, IProgressMonitor monitor) {
        if (project == null || units == null) {
            throw new NullPointerException("Null argument");
        }
        if (units.isEmpty()) {
            return false;
        }
        return new CodeGenerationLauncher(project).generateClasses(units, true, JavaModelReverser.FLAG_FULL_RUN, monitor);
    }
}
