/*
 * Ties a dialog-named activity node delegate to its UML node through the umlElement field.
 * setElement keeps that field in step with the bound element. createElement builds a fresh node
 * from a UML class and places it through addToOwner. That in turn records the node with
 * setSavedElement before addNodeToContainer adds it to the owner. Several methods are plain
 * aliases of findElement, getEditModel or addToOwner.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Delegate of an activity node that is named through a dialog: merge nodes, structured activity
 * nodes and activity parameter nodes. It keeps the UML node it stands for and places it in the
 * element that owns the diagram.
 */
public class MergeNodeBase extends ActivityFlowEditPart {

	/**
	 * The UML node of this delegate. It follows every element bound through setElement, and a
	 * subclass may set a fresh node here before it is placed.
	 */
	public Element umlElement;

	/**
	 * Whether the diagram has an owning element that the node can be placed in.
	 */
	public boolean elementExists;

	/**
	 * Whether the node was made by this delegate rather than found in the model.
	 */
	public boolean isNew;

	/**
	 * Builds a delegate for an element that already exists in the model.
	 */
	public MergeNodeBase(SchemaEditModel model, NamedElement element, IProject project, IDomainFactory domainFactory) {
		super(model, element, project, domainFactory);
	}

	/**
	 * Builds a delegate from a name alone, before any UML element is bound.
	 */
	public MergeNodeBase(SchemaEditModel model, String name, IProject project, IDomainFactory domainFactory) {
		super(model, name, project, domainFactory);
	}

	/**
	 * The edit model of a named node is a state item. Any other edit model throws
	 * ClassCastException.
	 */
	@Override
	public StateItemEditModel getEditModel() {
		return (StateItemEditModel) super.getEditModel();
	}

	/**
	 * Same as getEditModel.
	 */
	public StateItemEditModel getStateItem() {
		return getEditModel();
	}

	/**
	 * The element of the model behind this delegate's edit model, or null.
	 */
	public Object getModelElement() {
		// getEditModel casts first, so this throws ClassCastException when the edit model is not a
		// state item.
		return getEditModel().getModelElement();
	}

	/**
	 * The UML element that owns the given diagram or container model, or null.
	 */
	public Element findElement(GraphicalEditModel model) {
		// Delegates to the inherited getModelElement(GraphicalEditModel); the aliases below all
		// end here.
		return getModelElement(model);
	}

	/**
	 * Same as findElement.
	 */
	public Element getElementFor(GraphicalEditModel model) {
		return findElement(model);
	}

	/**
	 * Same as findElement.
	 */
	public Element resolveOwner(GraphicalEditModel model) {
		return findElement(model);
	}

	/**
	 * Keeps umlElement in step with the element this delegate is bound to.
	 */
	@Override
	public void setElement(Element element) {
		// The superclass binds first and the field follows, so umlElement always holds the last
		// element passed in, null included.
		super.setElement(element);
		this.umlElement = element;
	}

	/**
	 * The UML node of this delegate as an activity node.
	 */
	public ActivityNode getNode() {
		// Throws ClassCastException when umlElement is not an activity node; a null field gives
		// null.
		return (ActivityNode) umlElement;
	}

	/**
	 * Places the node in the owner: an activity, a partition (and its activity) or a structured
	 * activity node.
	 */
	public void addToOwner(Element owner) {
		// addNodeToContainer is given only the owner, so umlElement is first recorded as the saved
		// element for it to place.
		setSavedElement(umlElement);
		addNodeToContainer(owner);
	}

	/**
	 * Same as addToOwner.
	 */
	public void setOwnerElement(Element owner) {
		addToOwner(owner);
	}

	/**
	 * Makes a new node of the given UML type (for example StructuredActivityNode.class), names it
	 * and places it in the owner, which must be an activity, a partition or a structured activity
	 * node. Returns the new node.
	 */
	public Element createElement(Class type, String name, Element owner) {
		// Looks the metaclass up by simple class name: StructuredActivityNode.class gives
		// "StructuredActivityNode". A class whose simple name is no UML classifier gives null
		// here.
		EClass eClass = (EClass) UMLPackage.eINSTANCE.getEClassifier(type.getSimpleName());
		// A UML class that is not an activity node fails this cast with ClassCastException.
		ActivityNode node = (ActivityNode) UMLFactory.eINSTANCE.create(eClass);
		node.setName(name);
		// umlElement and isNew are set before addToOwner because addToOwner places whatever
		// umlElement holds.
		umlElement = node;
		isNew = true;
		addToOwner(owner);
		return node;
	}

	/**
	 * Binds this delegate to the element and records it in the annotation of the selected editor.
	 */
	public void attachElement(Element element) {
		// Binding comes before registerElement, so the element is recorded only after this
		// delegate holds it.
		setUmlElement(element);
		registerElement(element);
	}
}
