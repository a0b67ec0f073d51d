package com.lorsator.uml.templates.java.impl;

import com.lorsator.uml.resources.UMLProjectHelper;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.templates.IProjectService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.NamingConventions;

/**
 * Project-level services for the templates, backed by the Java project given to the constructor.
 */
public class TemplateProjectService implements IProjectService {

    
    
    public TemplateProjectService(IJavaProject context) {
        super();
        javaProject = context;
    }
    
    public Object getJDKTarget() {
        return UMLProjectHelper.getJdkTarget(javaProject);
    }

    /**
     * Shared empty list of names to exclude, passed to suggestArgumentNames.
     */
    private static String EMPTY[] = new String[0];
    
    public IJavaProject javaProject;
    
    public String getTemplateLocation() {
        final IProject proj = javaProject.getProject();
        // Templates are looked up in a "templates" folder under the project's file-system
        // location.
        return proj.getLocation().append("templates").toString();
    }
    

    /**
     * Resolve the interfaces and super classes of a class or interface.
     * 
     * @param className the name of the class or interface.
     * 
     * @return the given name followed by the fully qualified names of the
     *         resolved interfaces and super classes.
     */
    public Collection containerResolutionTypes(String className) {
        // all types
        final Collection types = new ArrayList();
        // A null name yields an empty list. A name that does not resolve to an existing type
        // yields a list holding only that name.
        if (className == null) {
            return types;
        }
        final IType type = UMLModelHelper.lookupType(javaProject, className);
        types.add(className);
        
        if (type == null || !type.exists()) {            
            return types;
        }
        // added keeps a type from being expanded twice when interfaces are reached along several
        // paths. The result list can still repeat a name.
        Collection added = new HashSet();
        Collection types_to_proceed_with = new ArrayList();
        Collection next_types_to_proceed_with = new ArrayList();

        // start with the given type itself
        types_to_proceed_with.add(type);

        // Proceed each type to determine its type's super types.
        // For each type, first resolve the super interfaces,
        // and then the super class. We add every super interface and 
        // super class found to a list that we loop over once we processed
        // one entire super-interface / super-class chain.
        while (!types_to_proceed_with.isEmpty()) {
            for (Iterator iter = types_to_proceed_with.iterator(); iter.hasNext();) {
                final IType temp = (IType) iter.next();

                // we're already done with that one.
                if (added.contains(temp)) {
                    continue;
                }
                
                added.add(temp);
                final IType[] superInterfaces = JavaModelHelper.getSuperInterfaces(temp);
                for (int i = 0; i < superInterfaces.length; i++) {

                    if (superInterfaces[i] != null && superInterfaces[i].exists()) {
                        next_types_to_proceed_with.add(superInterfaces[i]);
                        types.add(UMLModelHelper.getQualifiedName(superInterfaces[i])); // fully
                                                                               // qualified
                    }
                }
                IType superType = JavaModelHelper.getSuperclass(temp);
                
                if (superType != null && superType.exists()) {
                    // We collect all super classes since they may have
                    // interface inheritance quite far up.

                    next_types_to_proceed_with.add(superType);
                    types.add(UMLModelHelper.getQualifiedName(superType)); // fully
                                                                            // qualified
                }
            }
            types_to_proceed_with.clear();

            // switch the empty list with the full one to proceed with
            // the next round of super-interfaces
            final Collection temp = types_to_proceed_with;
            types_to_proceed_with = next_types_to_proceed_with;
            next_types_to_proceed_with = temp;
        }
        return types;
    }


    /**
     * Construct a paramerter name from the type.
     * 
     * @param paramType the type string.
     * 
     * @return a constructed parameter name.
     * 
     */
    public String parameterName(String paramType) {
        // cap first char.
        if (paramType.length() > 0 && Character.isLowerCase(paramType.charAt(0))) {
        	// The first letter is capitalised before asking JDT for suggestions, e.g. "list"
        	// becomes "List".
        	paramType = Character.toUpperCase(paramType.charAt(0)) + paramType.substring(1);
        }
        String[] candidates = NamingConventions.suggestArgumentNames(javaProject, "", paramType, 0, EMPTY);
        // The longest suggestion comes first. If JDT returns no suggestions, candidates[0] throws.
        Arrays.sort(candidates, new Comparator() {
        	
            public int compare(Object o1, Object o2) {
                final String a = (String) o1;
                final String b = (String) o2;
                return b.length() - a.length();
            }
        });
        return candidates[0];
    }
}
