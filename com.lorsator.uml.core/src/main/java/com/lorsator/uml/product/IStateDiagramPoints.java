/*
 * Declares the properties dialogs for states and transitions. Each is parented on an SWT Shell and
 * given a title and a GraphicalEditModel, and the state dialog also receives a UML Region.
 * createStatePropertiesDialog is a default method forwarding to createStateDialog.
 */
package com.lorsator.uml.product;

import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Region;

public interface IStateDiagramPoints {
	public abstract IModelElementPropertiesDialog createStateDialog(Shell shell,StateEditModel model, boolean enabled,	GraphicalEditModel diagramModel, String title, Region region);
	public abstract IModelElementPropertiesDialog createTransitionDialog(Shell shell, TransitionEditModel model, boolean compositeEditModel, GraphicalEditModel diagramModel, String title);

	/**
	 * The same dialog as createStateDialog, under the name some callers use.
	 */
	public default IModelElementPropertiesDialog createStatePropertiesDialog(Shell shell, StateEditModel model, boolean enabled, GraphicalEditModel diagramModel, String title, Region region) {
		// All six arguments, including the Region, pass through unchanged and in the same order.
		return createStateDialog(shell, model, enabled, diagramModel, title, region);
	}
}
