/*
 * Class-diagram edit part that passes its work to the class-diagram controller taken from the
 * controller factory. Every entry point fetches the controller again and binds it to this part
 * with initEditPart before any other call. That order matters, because the controller acts on
 * whichever part was bound last. Model changes set the model and refresh, while open requests ask
 * for a command and refresh. The insertion helpers cast the controller to ClassDiagramActions and
 * add a class, package or interface view at a given point.
 */
package com.lorsator.uml.ui.editors.editparts.classes;

import com.lorsator.uml.actions.SelectionRequestConstants;
import com.lorsator.uml.model.IModelClassDiagram;
import com.lorsator.uml.diagram.AbstractDiagramEditPart;
import com.lorsator.uml.diagram.ClassDiagramActions;
import com.lorsator.uml.diagram.SelectionEditPolicy;
import com.lorsator.uml.diagram.ShowHideResizeEditPolicy;
import com.lorsator.uml.ui.editors.controllers.IDiagramController;
import com.lorsator.uml.uml2.ui.editors.command.StereotypeEditPolicy;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.gef.LayerConstants;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.graphics.Point;

public class ClassDiagramEditPart extends AbstractDiagramEditPart implements LayerConstants, IModelClassDiagram {
   
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(SelectionRequestConstants.CLASS_MANIPULATION_ROLE, new ShowHideResizeEditPolicy());
		installEditPolicy("StereotypableEditPart", new StereotypeEditPolicy());
		installEditPolicy(SelectionRequestConstants.SHOW_COMPARTMENT_REQUEST, new SelectionEditPolicy());
	}
	
	@Override
	public void onModelChanged(Object model) {
		IDiagramController actions = getController();
		// The controller must be bound to this part before setModel and refresh act on it.
		actions.initEditPart(this);
		actions.setModel(model);
		actions.refresh();
	}
	
	@Override
	public void onOpenRequest() {
		IDiagramController actions = getController();
		actions.initEditPart(this);
		// The returned command is neither executed nor kept here.
		actions.getCommand();
		actions.refresh();
	}

	@Override
	public IDiagramController getController() {
		return getControllerFactory().getClassDiagramController();
	}

	public void addElementWithDescription(String name, String packageName, Point point, String description) {
		// This cast assumes the factory's class-diagram controller is a ClassDiagramActions, and
		// throws ClassCastException otherwise.
		ClassDiagramActions actions = (ClassDiagramActions)getController();
		actions.initEditPart(this);
		// Builds a one-entry map from the package name to an empty map, for example "shop" mapped
		// to {}.
		Map packages = new HashMap();
		packages.put(packageName, new HashMap());
		actions.insertNewClassView(name, packages, point, description);
	}

	public void addElement(String name, String packageName, Point point) {
		ClassDiagramActions actions = (ClassDiagramActions)getController();
		actions.initEditPart(this);
		Map packages = new HashMap();
		packages.put(packageName, new HashMap());
		try {
			// A JavaModelException is only printed, so the caller gets no signal that the
			// insertion failed.
			actions.insertPackageFromName(name, packages, point);
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void refreshVisuals() {
		// Super runs first, so the diagram and control colours are applied after, and on top of,
		// the inherited visual refresh.
		super.refreshVisuals();
		updateColors();
		updateControlColors();
	}

	public void addNamedElementAt(final String clazzKind, final Point point, String packageName) {
		ClassDiagramActions actions = (ClassDiagramActions)getController();
		actions.initEditPart(this);
		// Unlike the other two helpers, this one passes the package name straight through rather
		// than wrapping it in a map.
		actions.insertNewInterfaceView(clazzKind, point, packageName );
	}
}
