/*
 * Declares the properties dialogs of use case diagrams, one each for a use case, an actor and an
 * association. The use case and actor dialogs take a title, a compositeEditMode flag and a
 * GraphicalEditModel, and the actor dialog also takes a Namespace tempOwner.
 * createPropertiesDialog is a default method forwarding to createActorDialog, so only the three
 * abstract methods need implementing.
 */
package com.lorsator.uml.product;

import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Namespace;

public interface IUseCaseDiagramPoints {
	
	public abstract IModelElementPropertiesDialog createUseCaseDialog(Shell shell,UseCaseEditModel useCaseModel, boolean compositeEditMode, GraphicalEditModel diagramModel, String dialogTitle);
	public abstract IModelElementPropertiesDialog createActorDialog(Shell shell,UseCaseActorEditModel actorModel, boolean compositeEditMode,	GraphicalEditModel diagramModel, String dialogTitle, Namespace tempOwner);
	public abstract IModelElementPropertiesDialog createAssociationDialog(Shell shell, IProject jProject, UseCaseAssociationEditModel modelElement, boolean isPart);

	/**
	 * The same dialog as createActorDialog, under the name some callers use.
	 */
	public default IModelElementPropertiesDialog createPropertiesDialog(Shell shell, UseCaseActorEditModel actorModel, boolean compositeEditMode, GraphicalEditModel diagramModel, String dialogTitle, Namespace tempOwner) {
		// All six arguments, including tempOwner, pass through unchanged and in the same order, so
		// the result is whatever createActorDialog returns for them.
		return createActorDialog(shell, actorModel, compositeEditMode, diagramModel, dialogTitle, tempOwner);
	}
}
