/*
 * Context-menu contributor that puts new UML elements on the root diagram of its context provider.
 * Dialog results and plain objects go through createAndAddElement, which resolves a Java type to
 * its classifier and builds a view model through the diagram's domain factory. It then positions
 * that model, adds it and applies class-diagram preferences and wire options. createElementAt
 * instead creates a fresh UML element inside the diagram's package and places it by running a drop
 * command on the root diagram part.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IModelViewFactory;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.WireShowOption;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.command.DnDClassifierCollector;
import com.lorsator.uml.uml2.ui.editors.command.DropResourceCommand;
import com.lorsator.uml.uml2.ui.editors.dialogs.NewClassifierDialog;
import com.lorsator.uml.uml2.ui.editors.dialogs.NewPackageDialog;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * 				
 * Menu contributor that creates new elements and adds
 * them to the diagram.
 *
 */
public class NewElementMenuContributor 
				extends BasicContextMenuProvider.ProtectedAccessMenuContributors {
	
	/**
	 * Source of the root diagram edit part; each public method reads the target diagram through
	 * it, so the result follows whatever part is root when the call is made.
	 */
	private SelectionDependentContextProvider contextProvider;

	/**
	 * The provider must be a BasicContextMenuProvider, because it is cast and used as the
	 * enclosing instance of the inner superclass; any other implementation fails with
	 * ClassCastException in the constructor.
	 */
	public NewElementMenuContributor(SelectionDependentContextProvider contextProvider) {
		((BasicContextMenuProvider) contextProvider).super();
		this.contextProvider = contextProvider;
	}
	
	public void addElementFromDialog(WizardDialog dialog, Point location) {
		// Any dialog that is not a NewClassifierDialog is treated as a NewPackageDialog, so a
		// third dialog type throws ClassCastException at the cast below.
		if (dialog instanceof NewClassifierDialog) {
			NewClassifierDialog classifierDialog = (NewClassifierDialog) dialog;
			createAndAddElement(classifierDialog.getCreatedType(), location);
		} else {
			NewPackageDialog packageDialog = (NewPackageDialog) dialog;
			createAndAddElement(packageDialog.getCreatedPackage(), location);
		}
		
	}
	
	/**
	 * The model is placed at the given point, added to the root diagram, and only then given
	 * class-diagram preferences, an empty comment and wire settings.
	 */
	public void createAndAddElement(Object o, Point location) {
		DiagramEditModel ownerDiagram = (DiagramEditModel) 
				contextProvider.getRootDiagramPart().getModel();

		IDomainFactory domainFactory = ownerDiagram.getDomainFactory();
		IModelViewFactory modelViewFactory = domainFactory.getModelViewFactory();
		Element elementToAdd = null;
		// A JDT IType is mapped to the UML classifier found for it in the diagram's project; any
		// other object must already be a UML Element or the cast fails.
		if (o instanceof IType) {
			elementToAdd = UMLModelCore.findClassifierByType(ownerDiagram.getProject(), (IType) o);
		} else {
			elementToAdd = (Element) o;
		}
		GraphicalEditModel newElement = modelViewFactory.createEditModel(ownerDiagram.getProject(), elementToAdd, ownerDiagram);
		newElement.moveTo(location.x, location.y);
		ownerDiagram.addChild(newElement);
		// Classifier display preferences are applied only when the root diagram is a class
		// diagram.
		if (ownerDiagram instanceof ClassDiagramEditModel) {
			applyClassifierPreferences((ClassDiagramEditModel) ownerDiagram, newElement);
		}
		newElement.setComment("");
		DiagramOptions diagramOptions = ownerDiagram.getOptions();
		if (diagramOptions instanceof ClassDiagramOptions) {
			ClassDiagramOptions options = (ClassDiagramOptions) diagramOptions;
			if (newElement instanceof ClassifierEditModel) {
				ClassifierEditModel classifier = (ClassifierEditModel) newElement;
				int mask = options.getWireOptions();
				// Inheritance takes precedence: when the mask supports both kinds, only incoming
				// inheritance wires are shown and dependency wires are not.
				if (WireShowOption.supportsInheritance(mask)) {
					classifier.showIncomingWires(new InheritanceStateImpl(), ShowScope.IN_DIAGRAM);
				} else if (WireShowOption.supportsDependance(mask)) {
					classifier.showDependencyWires(new InheritanceStateImpl(), ShowScope.IN_DIAGRAM);
				}			
				classifier.setDefaultStereotypeIndex(ownerDiagram.getGridHeight());
			}
		}
	}
	
	private void applyClassifierPreferences(ClassDiagramEditModel diagram, GraphicalEditModel editModel) {
		// Only classes, interfaces and enumerations are handled. Their classifier preference is
		// linked to the diagram's preference before its show flags are read.
		if (editModel instanceof ClassEditModel
				|| editModel instanceof InterfaceEditModel
				|| editModel instanceof EnumerationEditModel) {
			ClassifierEditModel classifier = (ClassifierEditModel) editModel;
			UMLClassDiagramClassifierPreference classifierPreference = 
				(UMLClassDiagramClassifierPreference) classifier.getPreference();
			UMLClassDiagramPreference diagramPref = (UMLClassDiagramPreference) diagram.getDiagramPreference();
			classifierPreference.setDiagramPreference(diagramPref);
			
			if (classifierPreference.isShowAttributes()
					|| classifierPreference.isShowOperations()) {
				classifier.setShortShow(false);
				// A classifier showing attributes or operations leaves short mode and grows 20
				// pixels in height with its width unchanged, so a preferred size of 120x40 becomes
				// 120x60.
				Dimension size = classifier.getPreferredSize();
				classifier.setPreferredSize(size.expand(0, 20));
			}
		}
	}


	/**
	 * Creates element of this type in this diagram, automatically
	 * creates it in the diagram's package. Element
	 * is added to drawing editor as if users drags it
	 * from canvas palette.
	 *
	 */
	public void  createElementAt(Point location, String elementType) {
		GraphicalEditPart diagramEditPart = contextProvider.getRootDiagramPart();
		DiagramEditModel diagramEditModel = (DiagramEditModel) diagramEditPart.getModel();
		DnDClassifierCollector collector = new DnDClassifierCollector(diagramEditModel);
		// The diagram must represent a UML Package; the new element becomes one of its packaged
		// elements.
		org.eclipse.uml2.uml.Package parentPackage = (org.eclipse.uml2.uml.Package) diagramEditModel.getRepresentedElement();
		PackageableElement element = null;
		// Type strings are compared exactly, and a null type throws NullPointerException here. Any
		// other value, including "Class" in a different case, yields an Enumeration.
		if (elementType.equals("class")) {
			element = UMLFactory.eINSTANCE.createClass();
		} else if (elementType.equals("interface")) {
			element = UMLFactory.eINSTANCE.createInterface();
		} else if (elementType.equals("package")) {
			element = UMLFactory.eINSTANCE.createPackage();
		} else {
			element = UMLFactory.eINSTANCE.createEnumeration();
		}
		element.createEAnnotation("UML");
		parentPackage.getPackagedElements().add(element);
		Object model = element;
		// The drop position comes from the location parameter and is converted from an SWT point
		// to a draw2d point.
		Point location2 = location;
		org.eclipse.draw2d.geometry.Point p = 
			new org.eclipse.draw2d.geometry.Point(location2.x,location2.y);
		Object[] input = new Object[] {model};
		// The command is run directly with the one-element input, the converted point, the false
		// flag and the collector built from the diagram model.
		DropResourceCommand cmd = new DropResourceCommand(diagramEditPart, input, p, false, collector);
		cmd.execute();
	}


}
