package com.lorsator.uml;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;

/**
 * Base for editor actions that work on the Java element under the text selection; subclasses
 * supply run. Both fields are set only by the workbench callbacks below and may be null.
 */
abstract public class JavaEditorActionDelegate implements IEditorActionDelegate
{
    // CompilationUnitEditor present in the Workbench
    public CompilationUnitEditor editor;
    // Selected text
    public ITextSelection selection;

    /**
     * @see IEditorActionDelegate#setActiveEditor(IAction, IEditorPart)
     */
    public void setActiveEditor(IAction action, IEditorPart targetEditor)
    {
        // Any other editor clears the reference, so the find methods return null instead of
        // reading a previous editor.
        if (targetEditor instanceof CompilationUnitEditor)
            this.editor = (CompilationUnitEditor)targetEditor;
        else
            editor = null;
    }

    /**
     * Returns the selected JAVA name in the CompilationUnitEditor
     * 
     * @return the selected JAVA name in the CompilationUnitEditor
     */
    public IJavaElement getSelectedJavaElement()
    {
        // Null when there is no selection, no Java editor, an input that is not a compilation
        // unit, or a unit that is not consistent.
        return findSelectedJavaElement();
    }

    /**
     * Returns the selected JAVA method in the CompilationUnitEditor
     * 
     * @return the selected JAVA method in the CompilationUnitEditor
     */
    public IMethod getSelectedMethod()
    {
        // Obtain the selected Java element
        IJavaElement selectedJavaElement = getSelectedJavaElement();

        // The selected Java element is OK
        if (selectedJavaElement != null)
            return findSelectedMethod(selectedJavaElement);

        // Null also when the element at the offset is neither a method nor a local variable
        // declared in one.
        return null;
    }

    /**
     * Returns the selected Java type in the CompilationUnitEditor
     * 
     * @return the selected Java type in the CompilationUnitEditor
     */
    public IType getSelectedType()
    {
        // Obtain the selected Java element
        IJavaElement selectedJavaElement = getSelectedJavaElement();

        // No Java element selected
        if (selectedJavaElement == null)
            return null;

        // Resolution starts from the type that encloses the element at the selection offset.
        IType selectedType = findSelectedType(selectedJavaElement);
        if (selectedType == null)
            return null;
        // The selected text is then resolved as a type name in the context of that type. Selecting
        // "List" where java.util.List is imported gives {{"java.util", "List"}}, so the name built
        // below is "java.util.List".
        String text = selection.getText();
        try
        {
            String[][] result = selectedType.resolveType(text);
            if (result != null)
            {
                // An ambiguous name yields several candidates; the first one the project can find
                // wins.
                for (int i = 0; i < result.length; i++)
                {
                    String source = result[i][0];
                    String name = result[i][1];
                    String fqn = source + "." + name; //$NON-NLS-1$

                    IType type = selectedType.getJavaProject().findType(fqn);
                    if (type != null)
                        return type;
                }
                // Unresolvable names, and candidates the project cannot find, fall back to the
                // enclosing type.
                return selectedType;
            }
            return selectedType;
        } catch (JavaModelException e)
        {
            // On a Java model error the enclosing type is still returned.
            e.printStackTrace();
        }
        return selectedType;
    }

    /**
     * @see IActionDelegate#selectionChanged(IAction, ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection)
    {
        // Only text selections made while a Java editor is active replace the stored one; anything
        // else keeps the last text selection.
        if (editor != null && (selection instanceof ITextSelection))
            this.selection = (ITextSelection)selection;
    }

    /**
     * Finds the selected Java element
     * 
     * @return the selected Java element
     */
    public IJavaElement findSelectedJavaElement()
    {
        // Selection is OK
        if (selection != null && editor != null)
        {
            // Obtain text selection start
            int offset = selection.getOffset();

            // Obtain input as working copy
            JavaPlugin.getDefault().getWorkingCopyManager();
            // Only a compilation unit input is searched; every other input gives null.
            Object input = editor.getViewPartInput();
            if (input != null && (input instanceof ICompilationUnit))
            {
                ICompilationUnit unit = (ICompilationUnit)input;
                try
                {
                    // A unit whose buffer is not reconciled could map the offset to outdated
                    // elements, so no element is returned until it is consistent.
                    if (!unit.isConsistent())
                        return null;
                    // Looks up the innermost element at the selection start; null when the offset
                    // is outside every declaration.
                    return unit.getElementAt(offset);
                } catch (JavaModelException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Finds the selected Java method at the specified Java element offset
     * 
     * @param javaElement
     *            the specified Java element
     * @return the selected Java method at the specified Java element offset
     */
    public IMethod findSelectedMethod(IJavaElement javaElement)
    {
        // Local variables climb to their declaring method; fields, types, initializers and all
        // other kinds give null.
        switch (javaElement.getElementType())
        {
        case IJavaElement.METHOD:
            return (IMethod)javaElement;
        case IJavaElement.LOCAL_VARIABLE:
            return findSelectedMethod(javaElement.getParent());
        default:
            break;
        }
        return null;
    }

    /**
     * Finds the selected Java type at the specified Java element offset
     * 
     * @param javaElement
     *            the specified Java element
     * @return the Java type element at the specified offset
     */
    public IType findSelectedType(IJavaElement javaElement)
    {
        // Members, initializers, imports and the package declaration climb their parents until a
        // type or the compilation unit is reached. At the unit level the primary type is used,
        // which can be null; any other kind gives null.
        switch (javaElement.getElementType())
        {
        case IJavaElement.COMPILATION_UNIT:
            return ((ICompilationUnit)javaElement).findPrimaryType();
        case IJavaElement.TYPE:
            return (IType)javaElement;
        case IJavaElement.FIELD:
        case IJavaElement.METHOD:
        case IJavaElement.INITIALIZER:
        case IJavaElement.PACKAGE_DECLARATION:
        case IJavaElement.IMPORT_CONTAINER:
        case IJavaElement.IMPORT_DECLARATION:
        case IJavaElement.LOCAL_VARIABLE:
            return findSelectedType(javaElement.getParent());
        default:
            break;
        }
        return null;
    }

}
