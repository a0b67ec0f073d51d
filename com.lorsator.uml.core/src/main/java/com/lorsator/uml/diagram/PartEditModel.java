/*
 * Edit model for a part or role in a composite structure, backed by a UML2 Property owned by the
 * represented structured classifier. create picks or builds the part's type from the edit model
 * status, adds the Property to the classifier and opens the dialog in link mode to name and type
 * it. editProperties opens the dialog in edit mode and copies its values onto the Property.
 * loadModel resolves the element from the context or by a name search, and destroyRelationships
 * removes the part's connectors before the inherited cleanup. All of these methods share
 * modelElement.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.dialogs.ModelBrowser;
import com.lorsator.uml.ui.editors.dialogs.NewClassifierNameDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMember;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Connector;
import org.eclipse.uml2.uml.ConnectorEnd;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Node;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.StructuredClassifier;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.UseCase;
import org.eclipse.uml2.uml.VisibilityKind;

public class PartEditModel extends UML2DelegateModel implements
InterfaceDelegateModel {

	/**
	 * The UML element this model stands for. The name constructor sets a new unattached
	 * InstanceSpecification and the other constructor the given Property; create later replaces it
	 * with the Property it makes, and loadModel with the element it finds.
	 */
	private Element modelElement;

	/**
	 * Type of the part, made in create or picked in the model browser; it stays null for simple
	 * parts and roles, which get an untyped Property.
	 */
	private Element typeElement;

	/**
	 * Base name given to uniqueName for simple parts and roles; create switches it between the
	 * part and role labels.
	 */
	public String menuLabel;

	private OwnedAttributeEditModel attributeModel;

	private IUMLModelManager modelManager;

	/**
	 * True when loadModel ended with an element.
	 */
	public boolean elementSet;

	public PartEditModel(OwnedAttributeEditModel parent, String aName,
			IProject modelSource, IDomainFactory providerFactory) {
		super(parent, aName, modelSource, providerFactory);
		this.attributeModel = parent;
		this.menuLabel = UMLResources
				.getString("CompositeStructureDiagram.toolBar.partMenu.label");
		this.modelManager = UMLModelCore.getModelManager(getProject());
		modelElement = UMLFactory.eINSTANCE.createInstanceSpecification();
	}

	public PartEditModel(OwnedAttributeEditModel parent, Property element,
			IProject modelSource, IDomainFactory providerFactory) {
		super(parent, element, modelSource, providerFactory);
		this.attributeModel = parent;
		this.menuLabel = UMLResources
				.getString("CompositeStructureDiagram.toolBar.partMenu.label");
		this.modelManager = UMLModelCore.getModelManager(getProject());

		this.modelElement = element;

	}

	public boolean create(GraphicalEditModel target) {
		
		// Status keywords are tested in this order with contains, so the first match wins. For
		// example, "Simple Part" matches no type keyword and keeps the part label, while "Existent
		// Elements Role" falls through to the role label; neither sets typeElement here.
		if (editModel.getStatus().contains("Class")) {

			org.eclipse.uml2.uml.Class class1 = UMLFactory.eINSTANCE.createClass();
			typeElement = class1;
		} else if (editModel.getStatus().contains("Interface")) {
			Interface interface1 = UMLFactory.eINSTANCE.createInterface();
			typeElement = interface1;
		} else if (editModel.getStatus().contains("Actor")) {
			Actor actor = UMLFactory.eINSTANCE.createActor();
			typeElement = actor;
		} else if (editModel.getStatus().contains("Component")) {
			Component com = UMLFactory.eINSTANCE.createComponent();
			typeElement = com;
		} else if (editModel.getStatus().contains("Node")) {
			Node node = UMLFactory.eINSTANCE.createNode();
			typeElement = node;
		} else if (editModel.getStatus().contains("Simple Part")) {
			this.menuLabel = UMLResources.getString("CompositeStructureDiagram.toolBar.partMenu.label");
		} else {
			this.menuLabel = UMLResources	.getString("CompositeStructureDiagram.toolBar.roleMenu.label");

		}
		
		
		
		SchemaEditModel schemaEditModel = (SchemaEditModel) target;
		StructuredClassifier representedElement = (StructuredClassifier) schemaEditModel.getRepresentedElement();

		// New types go into the classifier's owning package, or into the Class's owner when the
		// classifier is nested in a Class. If that owner is not a Package, the type is left
		// without an owner.
		Namespace owner = (Namespace) representedElement.getOwner();
		if (owner instanceof org.eclipse.uml2.uml.Class) {
			owner = (Namespace) owner.getOwner();
		}
		if (typeElement != null && owner instanceof org.eclipse.uml2.uml.Package) {
			((org.eclipse.uml2.uml.Package) owner).getPackagedElements().add((PackageableElement) typeElement);
		}
		

		// Creates the Property on the classifier under the item name, typed with typeElement,
		// which may be null.
		this.modelElement = representedElement.createOwnedAttribute(
				((OwnedAttributeEditModel) editModel).getItemName(),
				(Type) typeElement);
		modelElement.createEAnnotation("UML");
		this.setUmlElement(modelElement);
		// Runs the link-mode dialog, whose result becomes the result of create.
		return showPropertiesDialog(true, target);
	}

	public void editProperties() {

		if (showPropertiesDialog(false, getEditModel().getParent())) {

			this.getEditModel().clearCache();

		}

	}
	@SuppressWarnings("unchecked")
	private boolean showPropertiesDialog(boolean islinkPart,
			GraphicalEditModel target) {

		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		// Edit mode: on OK, the dialog's values on the attribute edit model are copied onto the
		// element and onto the matching Property.
		if (!islinkPart) {

			IModelElementPropertiesDialog imodelelementpropertiesdialog = PointsFactory
					.getUMLCompositeStructureDiagramPoints().createAttributeDialog(
							workbench.getActiveWorkbenchWindow().getShell(),
							(OwnedAttributeEditModel) editModel, islinkPart,
							target, "", "", "", "");
			imodelelementpropertiesdialog.setEditModel(getEditModel());
			// JFace dialogs return 0 for OK; on cancel nothing is changed.
			if (imodelelementpropertiesdialog.open() == 0) {

				// The owning classifier comes from the parent edit model, which must be a
				// SchemaEditModel.
				StructuredClassifier structuredClassifier = (StructuredClassifier) ((SchemaEditModel) editModel
						.getParent()).getRepresentedElement();

				((NamedElement) this.modelElement)
						.setName(((OwnedAttributeEditModel) editModel)
								.getItemName());
				((NamedElement) this.modelElement)
						.setVisibility(VisibilityKind.get(((OwnedAttributeEditModel) editModel)
								.getType()));

				java.util.List arraylist = imodelelementpropertiesdialog
						.getSelection();
				// Stereotypes are synced only when the dialog returns a selection.
				if (arraylist != null) {
					Map map = StereotypeCompositeHelper
							.buildPropertyMap(arraylist);
					StereotypeHelper.syncStereotypes(this.getProject(),
							this.modelElement, map);
				}

				// Looks the Property up again by its new name on the classifier; a null type in
				// getAttribute matches any type.
				Property property = structuredClassifier.getAttribute(
						((NamedElement) this.modelElement).getName(),
						null);
                applyMultiplicity(property);

				property.setVisibility(VisibilityKind
						.get(((OwnedAttributeEditModel) editModel).getType()));
				property.setIsLeaf(((OwnedAttributeEditModel) editModel)
						.isLeaf());
				property.setIsOrdered(((OwnedAttributeEditModel) editModel)
						.isOrdered());
				property.setIsStatic(((OwnedAttributeEditModel) editModel)
						.isStatic());
				property.setIsUnique(((OwnedAttributeEditModel) editModel)
						.isUnique());
				property.setIsDerived(((OwnedAttributeEditModel) editModel)
						.isDerived());
				property.setIsDerivedUnion(((OwnedAttributeEditModel) editModel)
						.isDerivedUnion());
				property.setIsReadOnly(((OwnedAttributeEditModel) editModel)
						.isReadOnly());
                // The qualifier text is lowercased to match an aggregation literal; for example
                // "Composite" becomes "composite", giving COMPOSITE_LITERAL.
                property.setAggregation(AggregationKind.get(((OwnedAttributeEditModel) editModel)
                        .getQualifiers().toLowerCase()));
			
				property.setDefault(((OwnedAttributeEditModel) editModel)
						.getDefaultValue());
			}
			return false;
		} else {
			boolean status = false;

			// Link mode acts only when the target is a class or collaboration edit model; for any
			// other target the method returns false.
			if (target instanceof ClassEditModel
					|| target instanceof CollaborationEditModel) {
				StructuredClassifier structuredClassifier = (StructuredClassifier) ((SchemaEditModel) target)
						.getRepresentedElement();
				Namespace owner = (Namespace) structuredClassifier.getOwner();
				Namespace namespace;
				if (owner instanceof org.eclipse.uml2.uml.Class) {
					namespace = (Namespace) owner.getOwner();
				}
				String name = "";
				if (islinkPart) {
			        // Simple parts and roles take a free numbered variant of menuLabel among the
			        // classifier's owned elements of the same class.
			        if (editModel.getStatus().contains("Simple Part")
                            || editModel.getStatus().contains("Simple Role")) {
						name = uniqueName(modelElement.getClass(),
								structuredClassifier, menuLabel);
					} else if (editModel.getStatus().equals(
							"Existent Elements Part")
							|| editModel.getStatus().equals(
									"Existent Elements Role")) {

						// Existing-element statuses must match exactly. The user picks any
						// Classifier in the project, cancel ends with false, and the choice
						// supplies both the base name and the type.
						ModelBrowser modelBrowser = new ModelBrowser(
								workbench.getActiveWorkbenchWindow()
										.getShell(), this.getProject(),
								"Select UML type", UMLPackage.eINSTANCE.getClassifier());
						if (modelBrowser.open() != 0)
							return false;
						Element element = modelBrowser.getSelectedElement();
						
						name = uniqueName(modelElement.getClass(),
								structuredClassifier,
								((NamedElement) element).getName()
								);
						
						typeElement = element;
					} else {
						// Other statuses name the type made in create through a dialog. This
						// branch needs typeElement to be non-null, and cancel ends with false.
						NewClassifierNameDialog newClassifierNameDialog = new NewClassifierNameDialog(
								workbench.getActiveWorkbenchWindow()
										.getShell(),
										(ItemEditModel) editModel);
						if (newClassifierNameDialog.open() != 0)
							return false;
						String enteredName = newClassifierNameDialog
								.getEnteredName();
						((NamedElement) typeElement)
								.setName(enteredName);
						name = enteredName;
					}

					((ItemEditModel) editModel).setItemName(name);

					((OwnedAttributeEditModel) editModel).setMultiplicity("1");
					// A status containing "Part" makes the Property composite and sets the
					// "Composite" qualifier; roles get no aggregation.
					if (editModel.getStatus().contains("Part")) {
						((OwnedAttributeEditModel) editModel)
								.setQualifiers("Composite");
						((Property) this.modelElement)
								.setAggregation(AggregationKind.COMPOSITE_LITERAL);
					} else {
						((OwnedAttributeEditModel) editModel)
								.setQualifiers("None");
						((Property) this.modelElement)
								.setAggregation(AggregationKind.NONE_LITERAL);
					}
					((Property) this.modelElement).setName(name);
					((Property) this.modelElement).setVisibility(VisibilityKind.PRIVATE_LITERAL);

					// The edit model comment shows the type kind and name, for example
					// "<Component> Engine" for a component named Engine.
					if (typeElement != null) {
						((NamedElement) typeElement)
								.setVisibility(VisibilityKind.PRIVATE_LITERAL);

						((Property) this.modelElement)
								.setType((Type) typeElement);

						((OwnedAttributeEditModel) editModel)
								.setComment("<"+typeLabel(typeElement)+"> "+((NamedElement) typeElement).getName());

					}
					status = true;
				}
			}
			return status;

		}

	}
	
	/**
	 * Component, Node and Activity are Class subtypes in UML2, so they are tested before the Class
	 * case; any other element, such as a data type, gives an empty string.
	 */
	private String typeLabel(Element type) {
	
		 if (type instanceof Actor){
			 return "Actor";
		 }else if (type instanceof Collaboration){
			 return  "Collaboration";
		 }else if (type instanceof UseCase){
			 return  "UseCase";
		 }else if (type instanceof Component){
			 return  "Component";
		 }else if (type instanceof Activity){
			 return  "Activity";
		 }else if (type instanceof Node){
			 return  "Node";
		 }else if (type instanceof Interface){
			 return  "Interface";
		 }else if (type instanceof org.eclipse.uml2.uml.Class){
			 return  "Class";
		 }
		 
		 return  "";
	 
	}
	
	
	/**
	 * Maps the four supported multiplicity strings to bounds, where an upper bound of -1 means
	 * unlimited; any other string, such as "2..5", leaves the bounds as they were.
	 */
	private void applyMultiplicity(Property property) {
		if (((OwnedAttributeEditModel) editModel).getMultiplicity().equals("0..1")) {
			property.setLower(0);
			property.setUpper(1);
		}else
		if (((OwnedAttributeEditModel) editModel).getMultiplicity().equals("1")) {
			property.setLower(1);
			property.setUpper(1);
		}else
			if (((OwnedAttributeEditModel) editModel).getMultiplicity().equals("*")) {
				property.setLower(0);
				property.setUpper(-1);
			}else
				if (((OwnedAttributeEditModel) editModel).getMultiplicity().equals("1..*")) {
					property.setLower(1);
					property.setUpper(-1);
				}	
		
			
	}

	// Returns s, or s followed by one more than the highest numeric suffix
	// already used by an owned element of the given class.
	public String uniqueName(java.lang.Class elementClass, Element element,
			String s) {
		// i stays -1 while no owned element of the class has a name starting with s. A bare s
		// counts as suffix 0, and suffixes that don't parse as integers are ignored.
		int i = -1;
		for(Iterator iterator = element.allOwnedElements().iterator(); iterator.hasNext();)
        {
			Element obj = (Element)iterator.next();
			if(elementClass.isInstance(obj))
			{
				String name = ((NamedElement)obj).getName();
				if(name != null && name.startsWith(s))
				{
					String s1 = name.substring(s.length());
					if(s1.length() == 0)
					{
						i = Math.max(i, 0);
					} else
					{
						try
						{
							i = Math.max(i, Integer.parseInt(s1));
						}
						catch(Exception ignored) { }
					}
				}
			}
        }

        // Example: with s "Part" and owned names "Part", "Part2" and "Partx", i ends at 2 and the
        // result is "Part3"; with only "Part" present, the result is "Part1".
        return i != -1 ? (new StringBuilder(String.valueOf(s))).append(i + 1).toString() : s;
	}

	@Override
	public Element getUmlElement() {

		return modelElement;
	}

	/**
	 * Walks every element of the project model and returns the first NamedElement whose name
	 * equals name exactly, or null when none does or name is null.
	 */
	public NamedElement findNamedElement(String name) {
		for (Iterator iterator = this.modelManager.getProjectModel().allOwnedElements().iterator(); iterator.hasNext();) {
			Element element = (Element) iterator.next();
			if (element instanceof NamedElement && ((NamedElement) element).getName() != null && ((NamedElement) element).getName().equals(name)) {
				return (NamedElement) element;
			}
		}

		return null;
	}

	@Override
	public void loadModel(IProgressMonitor monitor) {
		// A context element wins; otherwise the element is looked up by the attribute model's item
		// name, which may give null.
		if (this.getContext() != null) {
			this.setSavedElement((Element) getContext());
		} else {
			this.setSavedElement(this.findNamedElement(attributeModel
					.getItemName()));
			// setSavedElement stored the result in modelElement, so this passes the found element
			// on through setUmlElement.
			this.setUmlElement(this.getUmlElement());
		}
		this.elementSet = this.modelElement != null;
	}

	@Override
	public void setSavedElement(Element savedElement) {
		// Storing into modelElement makes the saved element what getUmlElement returns.
		this.modelElement = savedElement;
	}

	@Override
	public void destroyRelationships(IProgressMonitor monitor,
			Element element, IMember member) {
		Property property = (Property) element;
		// Collects the owning connectors of all ends first and destroys them in a second pass, so
		// the ends list is not walked while the model is being changed.
		ArrayList connectors = new ArrayList();
		Iterator iterator = property.getEnds().iterator();

		Connector connector;
		while (iterator.hasNext()) {
			ConnectorEnd end = (ConnectorEnd) iterator.next();
			connector = (Connector) end.getOwner();
			connectors.add(connector);
		}

		iterator = connectors.iterator();

		while (iterator.hasNext()) {
			connector = (Connector) iterator.next();
			connector.destroy();
		}

		// The inherited cleanup runs only after the connectors are gone.
		super.destroyRelationships(monitor, element, member);
	}

	
}
