/*
 * Tree content for a JFace viewer that shows the subclasses of one or more root types. The
 * constructor builds one JDT type hierarchy per root, all scoped to the first root's Java project,
 * while a progress dialog is open; a failure is logged and leaves the entries from that root
 * onward null. getChildren looks up a single type in the first hierarchy that contains it; for an
 * IType[] it pairs each entry with the hierarchy at the same index, so the input array must list
 * the roots in constructor order. getElements and hasChildren both go through getChildren.
 */
package com.lorsator.uml.util.jdt;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.utils.ArrayConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class JavaSubclassTreeContentProvider implements ITreeContentProvider
{
    /**
     * Index i holds the hierarchy built for root i of the constructor array.
     */
    public ITypeHierarchy[] hierarchies;
        

    public JavaSubclassTreeContentProvider( IType actionType )
    {
        this( new IType[] { actionType } );
    }
    
    public JavaSubclassTreeContentProvider( IType[] actionTypes )
    {
        ProgressMonitorDialog progressDlg = new ProgressMonitorDialog(UMLPlugin.getShell());
        try
        {
            int length = actionTypes.length;
            if (actionTypes == null || length == 0 )
            {
                throw new IllegalArgumentException("null or empty array"); 
            }
            hierarchies = new ITypeHierarchy[length];
            IType actionType = actionTypes[0];
            // Every hierarchy is scoped to the first root's project, even for roots that belong to
            // other projects.
            IJavaProject jp = actionType.getJavaProject();
            
            // The finally block closes the dialog, so it does not stay open when building a
            // hierarchy fails.
            progressDlg.open();
            IProgressMonitor monitor = progressDlg.getProgressMonitor();
            for (int i = 0; i < actionTypes.length; i++)
            {
                IType actionType1 = actionTypes[i];
                hierarchies[i] = actionType1.newTypeHierarchy(jp, monitor);
            }
        }
        catch (Exception ex)
        {
            LogManager.logError(ex);
        }
        finally
        {
            progressDlg.close();
            
        }
        
    }
    
    public Object[] getChildren(Object arg0)
    {
        if (arg0 instanceof IType)
        {
            // A single type is looked up in the first hierarchy that contains it.
            for (int i = 0; i < hierarchies.length; i++)
            {
                if (hierarchies[i] != null && hierarchies[i].contains((IType) arg0))
                {
                    return hierarchies[i].getSubtypes((IType) arg0);
                }
            }
            // No hierarchy contains the type, so the first hierarchy is asked anyway.
            return hierarchies[0].getSubtypes((IType) arg0);
        }
        else if (arg0 instanceof IType[])
        {
            IType[] types = (IType[]) arg0;
            List resultList = new ArrayList();
            for (int i = 0; i < hierarchies.length; i++)
            {
                // types[i] is paired with hierarchies[i], so the array needs at least as many
                // entries as there are hierarchies.
                Object[] subTypes = hierarchies[i].getSubtypes(types[i]);
                resultList.addAll((Collection) Arrays.asList(subTypes));
            }
            return resultList.toArray();
        }
        // Input of any other kind has no children.
        return ArrayConstants.EMPTY_OBJECT_ARRAY;
    }

    public Object[] getElements(Object arg0)
    {
        return getChildren(arg0);
    }

    public Object getParent(Object arg0)
    {
        IType resultType = null;
        if (arg0 instanceof IType)
        {
            resultType = (IType) arg0;
        }
        else if (arg0 instanceof IType[])
        {
            IType[] types = (IType[]) arg0;
            if (types.length == 1)
            {
                resultType = types[0];
            }
            else
            {
                return null;
            }
        }
        
        // Only the first hierarchy is asked for the superclass. An array of several types returns
        // null above, and input of any other kind passes null here.
        return hierarchies[0].getSuperclass(resultType);
    }

    public void dispose()
    {
        // no op. 
    }

    public boolean hasChildren(Object arg0)
    {
        Object[] children = getChildren(arg0);
        if (children.length > 0)
        {
            return true;
        }
        return false;
    }

    public void inputChanged(Viewer arg0, Object arg1, Object arg2)
    {
        // no op
        
    }
    
}
