/*
 * Opens a class diagram for the type at the Java editor selection.
 */
package com.lorsator.uml;

import org.eclipse.jdt.core.IType;
import org.eclipse.jface.action.IAction;

public class JavaEditorOpenClassDiagramActionDelegate extends JavaEditorTypeOpenActionDelegate
{

    public void run(IAction action)
    {
        // A selected type name that resolves in the project wins over the enclosing type.
        IType selectedType = getSelectedType();
        if (selectedType != null)
        {
            UMLDiagramUI.openClassDiagram(selectedType);
        }
        else
            noSelectionMessage();
    }

}
