package com.lorsator.uml.docgen2;

import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * This class collects Java types from a given element. It accepts types, compilation units, packages
 * and projects as input, and collects the types from these elements and their children for later
 * lookup via the containsType() method.
 * 
 */

public class TypeCollector
//------------------------
{
    /**
     * Create a type collector for a given Java element.
     * 
     * @param aJavaElementToCollectTypesFrom
     *            the element (project, package, compilation unit etc) to collect types from
     */
    public TypeCollector(IJavaElement aJavaElementToCollectTypesFrom)
    //---------------------------------------------------------------
    {
        // Types are gathered once, here; later changes to the Java model are not seen.
        collect(aJavaElementToCollectTypesFrom);
    }

    /**
     * Tests whether the type is a member of the TypeCollector set
     * 
     * @param aType
     *            the IType for testing membership
     * @return true if aType is within aTypeCollector's bounds
     */
    public boolean containsType(IType aType)
    //--------------------------------------
    {
        // Membership uses IType equality on the collected list.
        return types.contains(aType);
    }

    /**
     * Tests whether the modelType is a member of the TypeCollector set
     * 
     * @param aModel
     *            the ClassifierEditModel for testing membership
     * @return true if the model's type is within TypeCollectors bounds, or the model has no type
     *         and is marked "UML"
     */
    public boolean containsModel(ClassifierEditModel aModel)
    //------------------------------------------------------
    {
        // The cast assumes any attached Java element is an IType. Models without one count only if
        // their description is exactly "UML".
        if (aModel.getModelElement() != null)
            return types.contains((IType) aModel.getModelElement());
        else if (aModel.getStatus() != null)
            return (aModel.getStatus().equals("UML"));
        else
            return false;
    }

    /**
     * Get the full list of collected types in this collector
     * 
     * @return the list as a java.util.List
     */
    public List getTypes()
    //--------------------
    {
        // Returns the internal list; changes to it change what containsType sees.
        return types;
    }

    /**
     * Get the type collector as an IType[]
     * 
     * @return the list as an IType[]
     */
    public IType[] getTypeArray()
    //---------------------------
    {
        // Entries must all be ITypes, or toArray throws ArrayStoreException.
        return (IType[]) types.toArray(new IType[types.size()]);
    }

    /**
     * Collect the Java types from a compilation unit
     * 
     * @param aListToPutCollectedTypesInto
     *            a reference to an ArrayList in which types will be collected
     * @param unit
     *            the compilation unit to act on
     */
    private void collectUnitTypes(ArrayList aListToPutCollectedTypesInto, ICompilationUnit unit)
    //------------------------------------------------------------------------------------------
    {
        // getTypes yields only top-level types, so nested types are never collected. If it fails,
        // the unit's primary type is added instead; if findPrimaryType returns null, a null entry
        // is added.
        try
        {
            // add the collection of classes in this unit
            IType[] unitTypes = unit.getTypes();
            for (int i = 0; i < unitTypes.length; i++)
            {
                aListToPutCollectedTypesInto.add(unitTypes[i]);
            }
        }
        catch (JavaModelException e)
        {
            // fall back to the primary type of the unit
            aListToPutCollectedTypesInto.add(unit.findPrimaryType());
        }
    }

    /**
     * Collect the Java types from a project by iterating to the various contained elements
     * 
     * @param aListToPutCollectedTypesInto
     *            a reference to an ArrayList in which types will be collected
     * @param project
     *            the java project element to act on
     */
    private void collectProjectTypes(ArrayList aListToPutCollectedTypesInto, IJavaProject project)
    //-------------------------------------------------------------------------------------------
    {
        // A model error ends the scan silently, leaving any types collected so far.
        try
        {
            // Fragments from libraries are included, but they have no compilation units, so binary
            // types are never collected.
            IPackageFragment[] packageFragments = project.getPackageFragments();
            for (int i = 0; i < packageFragments.length; i++)
            {
                collectFragmentTypes(aListToPutCollectedTypesInto, packageFragments[i]);
            }
        }
        catch (JavaModelException e)
        {
        }
    }

    /**
     * Collect the Java types from a package fragment by iterating to the various contained elements
     * 
     * @param aListToPutCollectedTypesInto
     *            a reference to an ArrayList in which types will be collected
     * @param fragment
     *            the package fragment element to act on
     */
    private void collectFragmentTypes(ArrayList aListToPutCollectedTypesInto, IPackageFragment fragment)
    //---------------------------------------------------------------------------------------------------
    {
        // A model error skips the rest of this fragment without any report.
        try
        {
            ICompilationUnit[] units = fragment.getCompilationUnits();
            for (int i = 0; i < units.length; i++)
            {
                collectUnitTypes(aListToPutCollectedTypesInto, units[i]);
            }
        }
        catch (JavaModelException e)
        {
        }
    }

    /**
     * Collect the Java types from the java model element
     * 
     * @param element
     *            the Java model element from which to collect types
     */
    private void collect(IJavaElement element)
    //----------------------------------------
    {
        // Each call starts a fresh list, replacing earlier results.
        types = new ArrayList();

        // Only projects, package fragments, compilation units and types yield entries. Every other
        // kind leaves the list empty, so containsType is then false for all types.
        switch (element.getElementType())
        {
            case IJavaElement.JAVA_MODEL:
                break;
            case IJavaElement.JAVA_PROJECT:
                IJavaProject javaProject = (IJavaProject) element;
                collectProjectTypes(types, javaProject);
                break;
            case IJavaElement.PACKAGE_FRAGMENT:
                IPackageFragment packageFragment = (IPackageFragment) element;
                collectFragmentTypes(types, packageFragment);
                break;
            case IJavaElement.PACKAGE_FRAGMENT_ROOT:
                break;
            case IJavaElement.COMPILATION_UNIT:
                ICompilationUnit compilationUnit = (ICompilationUnit) element;
                collectUnitTypes(types, compilationUnit);
                break;
            case IJavaElement.CLASS_FILE:
                break;
            case IJavaElement.TYPE:
                // Safe to store directly: TYPE elements are ITypes, which getTypeArray relies on.
                types.add(element);
                break;
            case IJavaElement.FIELD:
                break;
            case IJavaElement.METHOD:
                break;
            case IJavaElement.INITIALIZER:
                break;
            case IJavaElement.IMPORT_DECLARATION:
                break;
            case IJavaElement.IMPORT_CONTAINER:
                break;
            case IJavaElement.PACKAGE_DECLARATION:
                break;
        }
    }

    //----------------------------------------------------------------
    // Attributes

    private ArrayList types; // a list of the classes and interfaces collected as IType elements
}
