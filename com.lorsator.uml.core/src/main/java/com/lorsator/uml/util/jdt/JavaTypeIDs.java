/*
 * Collects model keys for Java types by walking from a package fragment root through its package
 * fragments and compilation units down to their types and directly nested types. Each level passes
 * the same results collection and filter downward, and each key comes from javaElementKey on the
 * UML model service points. The filter selects by whether PlatformHelper reports the element's
 * resource as read-only: IN_PLATFORM keeps read-only resources, NOT_IN_PLATFORM keeps the rest,
 * ALL keeps everything, and any other value adds nothing. Binary roots and fragments are skipped,
 * and model errors are logged rather than thrown.
 */
package com.lorsator.uml.util.jdt;

import com.lorsator.uml.product.IUMLModelServicePoints;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.util.PlatformHelper;
import com.lorsator.uml.util.message.LogManager;

import java.util.Collection;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class JavaTypeIDs
{
    /**
     * Filter values accepted by every add method.
     */
    public static final int ALL = 0;
    public static final int IN_PLATFORM = 1;
    public static final int NOT_IN_PLATFORM = 2;

    public static void addTypeIds( IType elem, Collection results, int filter )
    {
        final IUMLModelServicePoints points = PointsFactory.getUMLModelServicePoints();
        final IResource resource = elem.getResource();
        final boolean IT = JavaTypeIDs.IN_PLATFORM == filter;
        final boolean NT = JavaTypeIDs.NOT_IN_PLATFORM == filter;
        final boolean AT = JavaTypeIDs.ALL == filter;
        // The filter is tested again here, so a type is checked once more even though its
        // compilation unit already passed.
        if ( (IT && PlatformHelper.isReadOnly(resource)) || (NT && !PlatformHelper.isReadOnly(resource)) || AT )
        {
            // Types that JavaModelHelper.isNamedJavaType rejects get no key, but their nested
            // types are still examined.
            if ( JavaModelHelper.isNamedJavaType(elem) )
            {
                results.add( points.javaElementKey(elem) );
            }

            try
            {
                // Only one level of nesting is visited: nested types are keyed here, but their own
                // nested types are not.
                IType[] nestedTypes = elem.getTypes();
                for ( int i = 0; i < nestedTypes.length; i ++ )
                {
                    if ( JavaModelHelper.isNamedJavaType(nestedTypes[i]) )
                    {
                        results.add( points.javaElementKey(nestedTypes[i]) );
                    }
                }
            }
            catch (JavaModelException e)
            {
                LogManager.logError(e);
            }
        }
    }

    public static void addUnitTypeIds( ICompilationUnit elem, Collection results, int filter )
    {
        final IResource resource = elem.getResource();
        final boolean IT = JavaTypeIDs.IN_PLATFORM == filter;
        final boolean NT = JavaTypeIDs.NOT_IN_PLATFORM == filter;
        final boolean AT = JavaTypeIDs.ALL == filter;
        if ( (IT && PlatformHelper.isReadOnly(resource)) || (NT && !PlatformHelper.isReadOnly(resource)) || AT )
        {
            try
            {
                IType types[] = elem.getTypes();
                for ( int i = 0; i < types.length; i ++)
                {
                    addTypeIds( types[i], results, filter );
                }
            }
            catch (JavaModelException e)
            {
                LogManager.logError(e);
            }
        }
    }

    public static void addFragmentTypeIds( IPackageFragment fragment, Collection results, int filter )
    {
        try
        {
            // can't add unit types from binary packages
            if ( fragment.getKind() == IPackageFragmentRoot.K_BINARY )
                return;

            ICompilationUnit[] units = fragment.getCompilationUnits();
            for (int i = 0; i < units.length; i++)
            {
                addUnitTypeIds( units[i], results, filter );
            }
        }
        catch (JavaModelException e)
        {
            LogManager.logError(e);
        }
    }

    public static void addRootTypeIds( IPackageFragmentRoot parent, Collection results, int filter )
    {
        try
        {
            // Applies the same binary guard as addFragmentTypeIds to the whole root.
            if ( parent.getKind() == IPackageFragmentRoot.K_BINARY )
                return;

            IJavaElement[] elems = parent.getChildren();
            for ( int i = 0; i < elems.length; i ++ )
            {
                // Only package fragments are descended into; other children of the root are
                // ignored.
                if ( elems[i].getElementType() == IJavaElement.PACKAGE_FRAGMENT )
                {
                    addFragmentTypeIds( (IPackageFragment) elems[i], results, filter );
                }
            }
        }
        catch (JavaModelException e)
        {
            LogManager.logError(e);
        }
    }
}
