/*
 * Tree content for a JFace viewer that shows the supertypes of one type, taken from a single JDT
 * type hierarchy built in the constructor while a progress dialog is open. Each node's children
 * are its supertypes in that hierarchy, superclass and interfaces alike, so the tree grows upward
 * from the given type. getParent always returns null. If building the hierarchy fails, the error
 * is logged and hierarchy stays null.
 */
package com.lorsator.uml.util.jdt;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.util.message.LogManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class JavaSuperclassTreeContentProvider implements ITreeContentProvider
{
    public ITypeHierarchy hierarchy;

    public JavaSuperclassTreeContentProvider( IType actionType )
    {
        ProgressMonitorDialog progressDlg = new ProgressMonitorDialog(UMLPlugin.getShell());
        try
        {
            IJavaProject jp = actionType.getJavaProject();
            progressDlg.open();
            IProgressMonitor monitor = progressDlg.getProgressMonitor();
            hierarchy = actionType.newTypeHierarchy(jp, monitor);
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
    
    public Object[] getChildren( Object arg0 )
    {
        // The cast is unconditional, so both the input and every node must be ITypes.
        return hierarchy.getSupertypes((IType) arg0);
    }

    public Object[] getElements( Object arg0 )
    {
        return getChildren(arg0);
    }

    public Object getParent( Object arg0 )
    {
        return null;
    }

    public void dispose()
    {

    }

    public boolean hasChildren( Object arg0 )
    {
        Object[] children = getChildren(arg0);
        if (children.length > 0)
        {
            return true;
        }
        return false;
    }

    public void inputChanged( Viewer arg0, Object arg1, Object arg2 )
    {

    }
}
