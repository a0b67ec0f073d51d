/*
 * Adds a context-menu action that creates a new UML data type in the package the diagram
 * represents and places it on the diagram. The constructor builds an Action whose run calls the
 * static createDataTypeFor, which in turn calls validateContributor. validateContributor builds
 * and names the element, adds it to the package, and then runs a DropResourceCommand at the last
 * recorded cursor position.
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
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

public class DataTypeMenuContributor extends BasicContextMenuProvider.ProtectedAccessMenuContributors
{
	private SelectionDependentContextProvider provider;
	private String dataTypeLabel = UMLResources.getString("AllModelElementsDiagram.contextMenu.extendsMenu.DataTypeLabel");

	public DataTypeMenuContributor(SelectionDependentContextProvider contextProvider)
	{
		((BasicContextMenuProvider) contextProvider).super();

		provider = contextProvider;
		ImageDescriptor icon = SystemResourcesManager.umlDataTypeAltIcon;
		Action dataIcon = new Action(dataTypeLabel, icon)
		{
			public void run()
			{
				DataTypeMenuContributor.createDataTypeFor(DataTypeMenuContributor.this);
			}
		};

		this.setAction(dataIcon);		
	}

	private void validateContributor()
	{
		AbstractDiagramEditPart viewer = provider.getRootDiagramPart();
		// The drop point comes from a static field shared through Adduml2MenuGroup, so it is
		// whatever cursor location was stored there last. It is copied from the SWT point into a
		// draw2d point for the drop command.
		Point cursor = Adduml2MenuGroup.cursorLocation;
		org.eclipse.draw2d.geometry.Point p = new  org.eclipse.draw2d.geometry.Point(cursor.x, cursor.y);
		Object[] x = new Object[1];
		
		// The root part's model must be a DiagramEditModel and its represented element a UML
		// Package; otherwise these casts throw.
		DiagramEditModel model = (DiagramEditModel)provider.getRootDiagramPart().getModel();
		DnDClassifierCollector collector = new DnDClassifierCollector(model);
		
		org.eclipse.uml2.uml.Package packet = (org.eclipse.uml2.uml.Package) model.getRepresentedElement();
		
		String base = "DataType";
		UMLFactory fct = UMLFactory.eINSTANCE;
		org.eclipse.uml2.uml.DataType classifier = fct.createDataType();
        // The name comes from UMLModelHelper, given the target package, the base "DataType" and
        // the DataType metaclass.
        classifier.setName(UMLModelHelper.getNextElementName(packet, base, UMLPackage.eINSTANCE.getDataType()));
        
        // The data type joins the package's packaged elements before the drop command runs, so it
        // is already part of the model when it is placed.
        packet.getPackagedElements().add(classifier);

        
		// The drop command takes an array of elements; here it holds exactly one, the new data
		// type.
		x[0] = classifier;
		DropResourceCommand cmd = new DropResourceCommand(viewer, x, p, false, collector);
		cmd.execute();
	}

	public static void createDataTypeFor(DataTypeMenuContributor contributor)
	{
		contributor.validateContributor();
	}
}
