/*
 * Opens the parameter dialog already filled with an existing parameter's name, type and
 * multiplicity, keeping the creation dialog's checks.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog to edit parameters.
 */

public class ParameterEditDialog extends ParameterCreationDialog {

  public ParameterEditDialog(Shell shell, MemberTabItem memberTabItem, IProject project,
      String[] existingNames, String oldName, String oldType, int oldMultiplicity) {
    super(shell, memberTabItem, project, existingNames);
    setParameterName(oldName);
    // The type goes to the model-type field when the tab item reports a meta type, otherwise to
    // the Java type combo.
    setParameterType(oldType);
    setParameterMultiplicity(oldMultiplicity);
  }

}
