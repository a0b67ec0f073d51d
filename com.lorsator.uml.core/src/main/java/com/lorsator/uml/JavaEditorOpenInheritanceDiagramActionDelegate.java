/*
 * Opens the inheritance explorer diagram for the type at the Java editor selection, or the type
 * error dialog when none is found.
 */
package com.lorsator.uml;

import org.eclipse.jdt.core.IType;
import org.eclipse.jface.action.IAction;

public class JavaEditorOpenInheritanceDiagramActionDelegate extends JavaEditorTypeOpenActionDelegate
{

    /**
     * @see IActionDelegate#run(IAction)
     */
    public void run(IAction action)
    {
        IType selectedType = getSelectedType();
        if (selectedType != null)
        {
            UMLDiagramUI.openClassDiagramInheritanceExplorer(selectedType);
        }
        else
            noSelectionMessage();
    }
}
