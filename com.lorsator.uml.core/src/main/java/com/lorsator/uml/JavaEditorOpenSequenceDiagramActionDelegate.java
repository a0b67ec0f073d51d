/*
 * Opens a method sequence diagram for the method enclosing the Java editor selection.
 */
package com.lorsator.uml;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.action.IAction;

public class JavaEditorOpenSequenceDiagramActionDelegate extends JavaEditorMethodOpenActionDelegate
{

    /**
     * @see IActionDelegate#run(IAction)
     */
    public void run(IAction action)
    {
        IMethod selectedMethod = getSelectedMethod();
        // Null also when the active editor is not a compilation unit editor.
        if (selectedMethod != null)
        {
            UMLDiagramUI.openMethodSequenceDiagram(selectedMethod);
        }
        else
            noSelectionMessage();
    }
}
