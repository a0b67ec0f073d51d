/*
 * Declares the factories an implementation supplies to build properties dialogs for activity
 * diagram transitions, object flows and state items, each returning an
 * IModelElementPropertiesDialog. Only the four abstract methods need code. Every default method
 * passes all its arguments unchanged, in the same order, to one of them, so either name yields the
 * same dialog. Java overload resolution picks the target at compile time from the edit model type
 * and the argument count.
 */
package com.lorsator.uml.product;

import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectFlowEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Element;

/**
 * Entry points for the activity diagram element dialogs. Each method returns an
 * IModelElementPropertiesDialog built from the shell, edit model and diagram model.
 */
public interface IActivityDiagramPoints
{
	/**
	 * Transition dialogs are reached directly or through the createDialog overload that takes a
	 * TransitionEditModel, and both routes end here.
	 */
	public abstract IModelElementPropertiesDialog createTransitionDialog(Shell shell, TransitionEditModel transitionModel, boolean partOfCompositeModelElement, GraphicalEditModel diagramModel, String title);

	public abstract IModelElementPropertiesDialog createObjectFlowDialog(Shell shell, ObjectFlowEditModel diagramEditModel, boolean partOfCompositeModelElement,	GraphicalEditModel diagramModel, String k);

	/**
	 * Has no Element parameter, so callers that hold the next UML element use
	 * createStateItemDialogWithElement instead.
	 */
	public abstract IModelElementPropertiesDialog createStateItemDialog(Shell shell,StateItemEditModel model, boolean enabled, GraphicalEditModel diagramModel,	String dialogTitle, String stereotype, String stereoValue, String stereoProperties);
	
	/**
	 * Takes the same parameters as createStateItemDialog, plus the UML element passed as
	 * umlNextElement.
	 */
	public abstract IModelElementPropertiesDialog createStateItemDialogWithElement(Shell shell,StateItemEditModel model, boolean b, GraphicalEditModel diagramModel, String dialogTitle, String stereotype, String stereoValue, String stereoProperties, Element umlNextElement);

	/*
	 * The same dialogs under the names some callers use.
	 */

	public default IModelElementPropertiesDialog createDialog(Shell shell, TransitionEditModel transitionModel, boolean partOfCompositeModelElement, GraphicalEditModel diagramModel, String title) {
		return createTransitionDialog(shell, transitionModel, partOfCompositeModelElement, diagramModel, title);
	}

	public default IModelElementPropertiesDialog createDialog(Shell shell, StateItemEditModel model, boolean b, GraphicalEditModel diagramModel, String dialogTitle, String stereotype, String stereoValue, String stereoProperties, Element umlNextElement) {
		// Keeps the nine values in the order createStateItemDialogWithElement declares them. The
		// title and the three stereotype values are all Strings, so swapping two of them would
		// still compile.
		return createStateItemDialogWithElement(shell, model, b, diagramModel, dialogTitle, stereotype, stereoValue, stereoProperties, umlNextElement);
	}

	public default IModelElementPropertiesDialog createPropertiesDialog(Shell shell, ObjectFlowEditModel diagramEditModel, boolean partOfCompositeModelElement, GraphicalEditModel diagramModel, String k) {
		return createObjectFlowDialog(shell, diagramEditModel, partOfCompositeModelElement, diagramModel, k);
	}

	public default IModelElementPropertiesDialog createPropertiesDialog(Shell shell, StateItemEditModel model, boolean enabled, GraphicalEditModel diagramModel, String dialogTitle, String stereotype, String stereoValue, String stereoProperties) {
		// Routes to the eight-argument state item factory, not the variant with an element, so no
		// UML element reaches the dialog through this name. The boolean named enabled here sits in
		// the same position as b in createDialog.
		return createStateItemDialog(shell, model, enabled, diagramModel, dialogTitle, stereotype, stereoValue, stereoProperties);
	}
}
