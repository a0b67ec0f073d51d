package com.lorsator.uml;

import com.lorsator.uml.resources.UMLResources;

import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Abstract delegate to perform a Java action that applies the selected type
 */

abstract public class JavaEditorTypeOpenActionDelegate extends JavaEditorActionDelegate
{

    /**
     * The text selection is not a JAVA name
     */
    public void noSelectionMessage()
    {
        // Shown when no type can be derived from the selection; it shares title key 421 with the
        // method variant.
        MessageDialog.openError(UMLPlugin.getShell(), UMLResources.getString(421),
                UMLResources.getString(1233));
    }

}
