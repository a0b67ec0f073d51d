/*
 * Gives the getter, setter and field annotations of one Java type a shared property name. First it
 * collects the annotations of modified, existing methods that have no property name, and returns
 * false at once if there are none. Each non-static field without a UML description then claims its
 * getter and setter from that pending set, and the field annotation takes the same name. Remaining
 * pending methods that are abstract, or every remaining one in a non-class type, are paired
 * through the code manager's property info. All edits go through one CompilationUnitModifier,
 * which is committed once at the end.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.product.IUMLModelServicePoints;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.product.PropertyInfo;
import com.lorsator.uml.util.jdt.CompilationUnitModifier;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.ICompilationUnitModifier;
import com.pelteno.java.annotations.IMethodAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.corext.codemanipulation.GetterSetterUtil;

/**
 * This class is used to synchronize property annotations across different
 * methods (getter/setter/field).
 */
public class PropertyAnnotationSync
{
    /**
     * Shared instance; the class keeps no state between calls.
     */
    public static PropertyAnnotationSync instance = new PropertyAnnotationSync();

    /**
     * Synchronize the property annotations of given type.
     * 
     * @param type Type to be synchronized
     * @param modifiedIds Ids of the modified methods
     * @param cl Classifier annotation
     * @param monitor Progress monitor
     * @return true if the type was modified
     */
    public boolean syncAnnotations(IType type,
    			Collection modifiedIds,
    			IClassifierAnnotation cl,
    			IProgressMonitor monitor)
    {
        if (!type.exists())
            return false;

        IUMLModelServicePoints java2UMLHelper = PointsFactory.getUMLModelServicePoints();
        Map methodAnnotations = null;
        // Scratch set passed to every annotation update; it is cleared for each field but not
        // between the final updates.
        Set outContextItems = new HashSet();

        try 
        {
            // load all method annotations from modified ids
            IMethod[] methods = type.getMethods();
            for (int i = 0; i < methods.length; i++) 
            {
                IMethod method = methods[i];
                String id = java2UMLHelper.javaElementKey(method);
                // Only methods whose key is among the modified ids are considered.
                if (modifiedIds.contains(id) && method.exists()) 
                {
                    IMethodAnnotation ma = cl.findMethodAnnotation(method);
                    // Annotations that already have a property name are left alone. The map is
                    // created lazily, so null means there is nothing to do.
                    if (ma.getPropertyName() == null) 
                    {
                        if (methodAnnotations == null)
                            methodAnnotations = new HashMap();
                        methodAnnotations.put(id, ma);
                    }
                }
            }
            
            if (methodAnnotations ==  null)
                return false;
            
            ICompilationUnitModifier cuModifier = 
                    new CompilationUnitModifier(type.getCompilationUnit());
	            
            // Read once here so that, below, only abstract leftover methods are paired when the
            // type is a class.
            boolean isClass = type.isClass();
            
            // get all fields for the type
            IField[] fields = type.getFields();
            for (int i = 0; i < fields.length; i++) 
            {
                IField field = fields[i];
                if (Flags.isStatic(field.getFlags()))
                    continue;
                
                IPropertyAnnotation pa = cl.findAttributeAnnotation(field);
                String description = pa.getUMLDescription();

                // A field with a non-empty UML description is not synced.
                if (description != null && !description.equals(""))
                    continue;
                outContextItems.clear();
                
                String propertyName = pa.getPropertyName();
                
                // Without an explicit property name, the name is taken from the field's annotated
                // member source.
                if (propertyName == null)
            	{
            		propertyName = PointsFactory.getJavaCodeManager().getAnnotatedMemberSource(field, pa);
                }
                
                // try to get getter and setter for the field
                IMethod method = GetterSetterUtil.getGetter(field);
                // done turns true when the getter or setter annotation was pending. Matched
                // entries are removed from the map so the final loop does not handle them again.
                boolean done = false;
                if (method != null)
                {
                    String id = java2UMLHelper.javaElementKey(method);
                    IMethodAnnotation ma = (IMethodAnnotation) methodAnnotations.get(id);
                    if (ma != null)
                    {
                        ma.setPropertyName(propertyName);
                        ma.updateJavaAnnotation(cuModifier, outContextItems, monitor);
                        methodAnnotations.remove(id);
                        done = true;
                    }
                }

                method = GetterSetterUtil.getSetter(field);
                if (method != null)
                {
                    String id = java2UMLHelper.javaElementKey(method);
                    IMethodAnnotation ma = (IMethodAnnotation) methodAnnotations.get(id);
                    if (ma != null)
                    {
                        ma.setPropertyName(propertyName);
                        ma.updateJavaAnnotation(cuModifier, outContextItems, monitor);
                        done = true;
                        methodAnnotations.remove(id);
                    }
                }
                
                // Only in that case does the field annotation take the name, and setDirty makes it
                // write. Example: field count with pending getCount and setCount gives all three
                // annotations the same name and removes both entries.
                if (done)
                {
                	pa.setPropertyName(propertyName);
                	pa.setDirty(true);
                	pa.updateJavaAnnotation(cuModifier, outContextItems, monitor);
                }
            }
            
            // handle the remaining method annotations
            Set ids = methodAnnotations.keySet();
            for (Iterator iter = ids.iterator(); iter.hasNext();) 
            {
                String id = (String) iter.next();
                IMethodAnnotation ma = (IMethodAnnotation) methodAnnotations.get(id);
                if (ma != null)
                {
                    IMethod method = (IMethod) ma.getJavaBinding().getElement();
                    
                    // In a class a concrete leftover method is skipped, while in any other type
                    // every leftover is handled.
                    if (isClass && !Flags.isAbstract(method.getFlags()))
                        continue;
                    
                    PropertyInfo pi = PointsFactory.getJavaCodeManager().getMethodInfo(method);
                    if (pi != null)
                    {
                        IMethod getter = pi.getReadMethod();
                        IMethod setter = pi.getWriteMethod();
                        // Both accessors must exist, and their annotations are looked up again
                        // from the classifier annotation rather than taken from the map.
                        if (getter != null && setter != null)
                        {
                            ma = cl.findMethodAnnotation(getter);
                            ma.setPropertyName(pi.getPropertyName());
                            ma.updateJavaAnnotation(cuModifier, outContextItems, monitor);
                            ma = cl.findMethodAnnotation(setter);
                            ma.setPropertyName(pi.getPropertyName());
                            ma.updateJavaAnnotation(cuModifier, outContextItems, monitor);
                        }
                    }
                }
            }

            // One commit applies every collected edit to the compilation unit.
            cuModifier.commit(true, false, monitor);
        } catch (JavaModelException e) 
        {
            LogManager.logError(e);
            // The exception is logged and reported as false, and the commit is not reached.
            return false;
        }
        
        // Returns true once the commit runs, even if no field matched a pending method.
        return true;
    }
}
