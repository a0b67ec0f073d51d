/*
 * Builds edit models for collaboration diagrams: classifiers and lifelines become collaboration
 * instance models with a delegate attached under the parent and the element's name as item name,
 * and every other object yields null. Loading needs no preparation, and drag-and-drop reparenting
 * is not supported.
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.IModelViewFactory;
import com.lorsator.uml.ui.editors.commands.actions.IDnDReparentAction;
import com.lorsator.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateCollaborationInstance;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.NamedElement;

public class UML2ModelViewFactoryForCollaborationDiagram implements IModelViewFactory {

	private IDomainFactory domainFactory;

	public UML2ModelViewFactoryForCollaborationDiagram(IDomainFactory pDomainFactory) {
		domainFactory = pDomainFactory;
	}

	@Override
	public SchemaEditModel createEditModel(IProject pProject, Object obj, GraphicalEditModel parent) {
		// Both accepted kinds are NamedElements in UML2, which the casts below rely on.
		IEditModelFactory editModelFactory = domainFactory.getEditModelFactory();
		if (obj instanceof Classifier || obj instanceof Lifeline) {
			CollaborationInstanceEditModel ciemf = editModelFactory.createCollaborationInstanceEditModel();
			// The delegate is attached before the item name is set, and an unnamed element passes
			// a null name straight through.
			ciemf.attachDelegate(new UML2DelegateCollaborationInstance(ciemf, (NamedElement) obj, pProject, domainFactory),
					parent);
			ciemf.setItemName(((NamedElement) obj).getName());
			return ciemf;
		}
		return null;
	}

	@Override
	public void initializeLoading(IProject pProject, DiagramEditModel pDiagramEditModel) {
		// NoP
	}

	@Override
	public IDnDReparentAction createDnDReparentAction(IProject pProject, GraphicalEditModel pParentModel,
			GraphicalEditModel pChild, String pReferenceName, Point pOldPosition, Dimension pOldSize,
			GraphicalEditModel pOldParent) {
		// Every reparent request on this diagram kind throws instead of returning an action.
		throw new UnsupportedOperationException();
	}
}
