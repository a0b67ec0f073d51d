/*
 * Creates object-diagram edit models from UML2 elements. A dropped Classifier makes a new
 * InstanceSpecification of that classifier, names it and adds it to the classifier's nearest
 * package, so building the view also changes the model. An existing InstanceSpecification is only
 * wrapped. Both cases get an ObjectInstanceCreationTool delegate attached under the drop target,
 * and other input yields null.
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.IModelViewFactory;
import com.lorsator.uml.diagram.ObjectInstanceCreationTool;
import com.lorsator.uml.ui.editors.commands.actions.IDnDReparentAction;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.pelteno.uml2.model.UMLModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

public class UML2ModelViewFactoryForObjectDiagram implements IModelViewFactory {
	private IDomainFactory domainFactory;
	
	public UML2ModelViewFactoryForObjectDiagram(IDomainFactory domainFactory) {
		this.domainFactory = domainFactory;
	}

	public SchemaEditModel createEditModel(IProject project, Object model, GraphicalEditModel dropTarget) {
		IEditModelFactory f = domainFactory.getEditModelFactory();
		if(model instanceof Classifier) {
			ObjectInstanceEditModel em = f.createObjectInstanceEditModel();
			InstanceSpecification is = UMLFactory.eINSTANCE.createInstanceSpecification();
			org.eclipse.uml2.uml.Package pack = ((Classifier)model).getNearestPackage();
			// The name is chosen before the instance joins the package, starting from the
			// classifier name plus "Instance", such as "CustomerInstance" for a Customer class.
			// UMLModelHelper settles the final name against the package's instance specifications.
			String name = UMLModelHelper.getNextElementName(pack, ((Classifier)model).getName() + "Instance", UMLPackage.eINSTANCE.getInstanceSpecification());
			is.getClassifiers().add((Classifier)model);
			is.setName(name);
			// Adding the instance to packagedElements is what places it in the model under the
			// classifier's package.
			pack.getPackagedElements().add(is);
			em.attachDelegate(new ObjectInstanceCreationTool(em, is, project, domainFactory), dropTarget);
			em.setTitle(name);
			em.setItemName(name);
			return em;
		}
		if(model instanceof InstanceSpecification) {
			ObjectInstanceEditModel em = f.createObjectInstanceEditModel();
			em.attachDelegate(new ObjectInstanceCreationTool(em, (NamedElement)model, project, domainFactory), dropTarget);
			// No model element is created here; title and item name both come from the existing
			// instance's name.
			em.setTitle(((InstanceSpecification)model).getName());
			em.setItemName(((InstanceSpecification)model).getName());
			return em;
		}
		return null;
	}

	public void initializeLoading(IProject project, DiagramEditModel diagram) {
	}

	public IDnDReparentAction createDnDReparentAction(IProject project, GraphicalEditModel source, GraphicalEditModel target, String prop, Point sourcePoint, Dimension sourceSize, GraphicalEditModel newSource) {
		// Reparenting by drag and drop always throws.
		throw new UnsupportedOperationException();
	}
}
