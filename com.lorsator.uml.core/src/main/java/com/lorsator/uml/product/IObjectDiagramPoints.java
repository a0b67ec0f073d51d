/*
 * Declares the two factories an implementation supplies for object diagram dialogs, one for object
 * links and one for object instances. The three default methods pass their arguments unchanged to
 * these, so a link dialog is reachable under three names.
 */
package com.lorsator.uml.product;

import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectLinkEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

/**
 * The abstract modifier is redundant here, since every interface is implicitly abstract.
 */
public abstract interface IObjectDiagramPoints {

	public IModelElementPropertiesDialog createLinkDialog(Shell shell,ObjectLinkEditModel model, boolean enabled, GraphicalEditModel diagramModel, String dialogTitle) ;

	/**
	 * Only the object instance dialog takes an IProject and stereotype strings; the link dialog
	 * takes neither.
	 */
	public IModelElementPropertiesDialog createInstanceDialog(Shell shell, ObjectInstanceEditModel model, IProject iProject, boolean enabled, GraphicalEditModel diagramModel, String dialogTitle, String stereotype, String stereoValue, String stereoProperties) ;

	/*
	 * The same dialogs under the names some callers use.
	 */

	public default IModelElementPropertiesDialog createDialog(Shell shell, ObjectLinkEditModel model, boolean enabled, GraphicalEditModel diagramModel, String dialogTitle) {
		return createLinkDialog(shell, model, enabled, diagramModel, dialogTitle);
	}

	/**
	 * Forwards to createLinkDialog with the same arguments as the createDialog alias above, so
	 * either name yields the same dialog.
	 */
	public default IModelElementPropertiesDialog createPropertiesDialog(Shell shell, ObjectLinkEditModel model, boolean enabled, GraphicalEditModel diagramModel, String dialogTitle) {
		return createLinkDialog(shell, model, enabled, diagramModel, dialogTitle);
	}

	/**
	 * Keeps the IProject in third place, after the edit model, as createInstanceDialog expects.
	 * The three stereotype Strings follow the dialog title in the same order.
	 */
	public default IModelElementPropertiesDialog createPropertiesDialog(Shell shell, ObjectInstanceEditModel model, IProject iProject, boolean enabled, GraphicalEditModel diagramModel, String dialogTitle, String stereotype, String stereoValue, String stereoProperties) {
		return createInstanceDialog(shell, model, iProject, enabled, diagramModel, dialogTitle, stereotype, stereoValue, stereoProperties);
	}
}
