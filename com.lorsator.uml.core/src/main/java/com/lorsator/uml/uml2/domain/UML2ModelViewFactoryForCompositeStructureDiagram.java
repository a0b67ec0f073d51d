/*
 * Builds composite-structure-diagram edit models from UML2 model objects. createEditModel turns a
 * Class into a class view and a Property into a part or role view. Each view is bound to a
 * delegate for the model element and attached under the drop target. Any other input yields null.
 * Property labels come from the property itself, with getElementTypeLabel supplying the type word
 * and setMultiplicityLabel the bounds.
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.IModelViewFactory;
import com.lorsator.uml.diagram.PartEditModel;
import com.lorsator.uml.ui.editors.commands.actions.IDnDReparentAction;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClass;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Node;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UseCase;

public class UML2ModelViewFactoryForCompositeStructureDiagram implements IModelViewFactory {
	private IDomainFactory domainFactory;
	
	public UML2ModelViewFactoryForCompositeStructureDiagram(IDomainFactory domainFactory) {
		this.domainFactory = domainFactory;
	}

	public SchemaEditModel createEditModel(IProject project, Object model, GraphicalEditModel dropTarget) {
		IEditModelFactory f = domainFactory.getEditModelFactory();
		// Any subtype of Class, such as a Component, also takes this branch and gets a plain class
		// view.
		if(model instanceof org.eclipse.uml2.uml.Class) {
			ClassEditModel em = f.createClassEditModel();
			em.attachDelegate(new UML2DelegateClass(em, (org.eclipse.uml2.uml.Class)model, project, domainFactory), dropTarget);
			return em;
		}
		if(model instanceof Property) {
			OwnedAttributeEditModel em = f.createOwnedAttributeEditModel();
			em.attachDelegate(new PartEditModel(em, (Property)model, project, domainFactory), dropTarget);
			// The aggregation kind's literal name becomes the qualifier text.
			em.setQualifiers(((Property)model).getAggregation().getName());
			setMultiplicityLabel(em,((Property)model));
			((ItemEditModel)em).setItemName(((Property)model).getName());
			String eType = getElementTypeLabel(((Property)model).getType());
			// Only composite and none aggregation set a comment; shared aggregation leaves it
			// unset. For a composite property "engine" typed by a Component, the comment reads
			// "Component Part" and the name "<Component> engine".
			if(((Property)model).getAggregation().equals(AggregationKind.COMPOSITE_LITERAL)) em.setComment(eType + " Part");
			if(((Property)model).getAggregation().equals(AggregationKind.NONE_LITERAL)) em.setComment(eType + " Role");
			em.setName("<" + eType + ">" + " " + ((Property)model).getName());
			return em;
		}
		return null;
	}

	public void initializeLoading(IProject project, DiagramEditModel diagram) {
	}

	/**
	 * Maps a type to the word shown in part labels, and gives an empty string for null or an
	 * unlisted type, so the name becomes "<> engine". Component, Activity and Node are subtypes of
	 * Class in UML2, so the Class test must stay after them or they would all read "Class".
	 */
	private String getElementTypeLabel(Element element) {
		if(element instanceof Actor) return "Actor";
		if(element instanceof Collaboration) return "Collaboration";
		if(element instanceof UseCase) return "UseCase";
		if(element instanceof Component) return "Component";
		if(element instanceof Activity) return "Activity";
		if(element instanceof Node) return "Node";
		if(element instanceof Interface) return "Interface";
		if(element instanceof org.eclipse.uml2.uml.Class) return "Class";
		return "";
	}

	/**
	 * An upper bound of -1 is the UML2 value for unlimited, shown as "*". Other bound pairs print
	 * as lower..upper, so lower 2 and upper 5 give "2..5".
	 */
	private void setMultiplicityLabel(OwnedAttributeEditModel em, Property property) {
		if (property.getLower() == 0 && property.getUpper() == 1){
			em.setMultiplicity("0..1");
		}else if (property.getLower() ==1 && property.getUpper() == 1){
			em.setMultiplicity("1");
		}else if (property.getLower() ==0 && property.getUpper() == -1){
			em.setMultiplicity("*");
		}else if (property.getLower() ==1 && property.getUpper() == -1){
			em.setMultiplicity("1..*");
		}else{
			em.setMultiplicity(property.getLower() +".." + property.getUpper());
		}
	}

	public IDnDReparentAction createDnDReparentAction(IProject project, GraphicalEditModel _old, GraphicalEditModel _new, String label,
			Point originalLocation, Dimension originalSize, GraphicalEditModel current){
		 // Reparenting by drag and drop produces no action here, and callers receive null.
		 return null ;
	}
	}
