/*
 * Adds a context-menu action that creates a UML deployment specification in the package the
 * diagram represents and drops it onto the diagram at the last recorded cursor position. The
 * constructor wires the action's run() to the static runCreateDeploymentSpecification, which calls
 * validateContributor to do the work. The new element gets the next free name for its type in that
 * package and is added to the package before the drop command places it.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.uml2.ui.editors.command.DnDClassifierCollector;
import com.lorsator.uml.uml2.ui.editors.command.DropResourceCommand;
import com.pelteno.uml2.model.UMLModelHelper;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.uml2.uml.DeploymentSpecification;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

public class DeploymentSpecificationMenuContributor extends BasicContextMenuProvider.ProtectedAccessMenuContributors {
	/**
	 * Supplies the root diagram edit part, whose model holds the target package.
	 */
	private SelectionDependentContextProvider contextProvider;
	private String label = UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.DeploymentSpecificationLabel");

	/**
	 * The contributor is an inner class of BasicContextMenuProvider, so the qualified super call
	 * uses cp as its enclosing instance. A provider of any other type fails the cast.
	 */
	public DeploymentSpecificationMenuContributor(SelectionDependentContextProvider cp) {
		((BasicContextMenuProvider) cp).super();
		contextProvider = cp;
		ImageDescriptor icon = SystemResourcesManager.umlDeploymentSpecificationIcon;
		setAction(new Action(label, icon) {
			public void run() {
				runCreateDeploymentSpecification(DeploymentSpecificationMenuContributor.this);
			}
		});
	}

	/**
	 * Creates and places the element. The SWT cursor point is copied into a draw2d Point for the
	 * drop. The diagram model's represented element must be a UML Package, or the cast fails.
	 */
	private void validateContributor() {
		AbstractDiagramEditPart rootDiagramPart = contextProvider.getRootDiagramPart();
		Point point1 = Adduml2MenuGroup.cursorLocation;
		org.eclipse.draw2d.geometry.Point point2 = new org.eclipse.draw2d.geometry.Point(point1.x, point1.y);
		Object[] elements = new Object[1];

		DiagramEditModel dem = (DiagramEditModel) contextProvider.getRootDiagramPart().getModel();
		DnDClassifierCollector dndc = new DnDClassifierCollector(dem);

		org.eclipse.uml2.uml.Package pack = (org.eclipse.uml2.uml.Package) dem.getRepresentedElement();
		DeploymentSpecification ds = UMLFactory.eINSTANCE.createDeploymentSpecification();
		ds.setName(UMLModelHelper.getNextElementName(pack, "DeploymentSpecification", UMLPackage.eINSTANCE.getDeploymentSpecification()));
		// Adding the element to packagedElements makes the package own it before the drop command
		// runs.
		pack.getPackagedElements().add(ds);
		elements[0] = ds;

		new DropResourceCommand(rootDiagramPart, elements, point2, false, dndc).execute();
	}

	public static void runCreateDeploymentSpecification(DeploymentSpecificationMenuContributor cont) {
		cont.validateContributor();
	}
}
