/*
 * Drives a sequence-diagram lifeline backed by a UML Lifeline whose represented Property is typed
 * by a classifier. The Lifeline sits in an Interaction, and the Property in the
 * StructuredClassifier that contains it. selectOrCreateInstance is the core: isCompatible calls it
 * to create an instance and close calls it to edit one. Depending on the edit model's status it
 * either browses existing classifiers or opens a dialog to pick a Java type or name a new
 * classifier. validateModel destroys the Lifeline together with its Property. The adapter methods
 * register this delegate on both the Lifeline and its type, so changes to either reach it.
 */
package com.lorsator.uml.uml2.ui.editors.delegation.sequence;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.diagram.LabeledSequenceItem;
import com.lorsator.uml.diagram.LifelineDelegateModel;
import com.lorsator.uml.diagram.Toggle;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.ModelBrowser;
import com.lorsator.uml.ui.editors.editmodel.ActivationHelper;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.dialogs.SequenceInstanceDialog;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.StructuredClassifier;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

public class UML2DelegateSequenceInstance extends LifelineDelegateModel implements LabeledSequenceItem {
	/**
	 * The edit model's status string is compared with these labels to choose browsing or the kind
	 * of classifier to create, so they must match the texts the menu puts into the status.
	 */
	private String selectExistingElementLabel = UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.SelectExistingElement");
	private String newClassLabel = UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.newClass");
	private String newActorLabel = UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.newActor");
	private String newComponentLabel = UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.newComponent");
	private String newInterfaceLabel = UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.newInterface");

	public UML2DelegateSequenceInstance(InstanceEditModel instanceEditModel, String name, IProject project, IDomainFactory factory) {
		super(instanceEditModel, name, project, factory);
	}

	public UML2DelegateSequenceInstance(InstanceEditModel instanceEditModel, NamedElement element, IProject project, IDomainFactory factory) {
		super(instanceEditModel, element, project, factory);
	}

	/**
	 * For a Lifeline the name comes from the type of its represented Property, and for any other
	 * element from the element itself; an element that resolves to null gives an empty string.
	 */
	public String getTypeName() {
		NamedElement el = (NamedElement)getContext();
		if (el instanceof Lifeline) el = ((Lifeline)el).getRepresents().getType();
		return el == null ? "" : el.getName();
	}

	/**
	 * Builds the package name, a dot and the simple name; for example, package a.b and class C
	 * give "a.b.C". A Lifeline with no represented Property gives an empty string.
	 */
	public String getQualifiedTypeName() {
		Element el = (Element)getContext();
		if (el instanceof Lifeline) {
			if (((Lifeline)el).getRepresents() != null)
				el = (Classifier)((Lifeline)el).getRepresents().getType();
			else
				el = null;
		}
		return el == null ? "" : new StringBuffer(UMLModelHelper.getPackageName((NamedElement)el)).append('.').append(((NamedElement)el).getName()).toString();
	}

	@Override
	public void loadModel(IProgressMonitor monitor) {
		super.loadModel(monitor);
		// When no UML element is bound, documentation left on the edit model is cleared, so it
		// never shows text with no element behind it.
		if (editModel.getDocumentation() != null && this.element == null) editModel.setDocumentation((String)null);
	}

	@Override
	public boolean isCompatible(GraphicalEditModel fromModel) {
		// A drop counts as compatible only if the user confirms the creation dialog, so cancelling
		// rejects the new item.
		return this.selectOrCreateInstance(true, fromModel);
	}

	/**
	 * With createInstance true, a new Property and Lifeline are made; with false, the existing
	 * Lifeline is renamed or retyped. Returns true when the user confirms.
	 */
	public boolean selectOrCreateInstance(boolean createInstance, GraphicalEditModel fromModel) {
		InstanceEditModel instance = this.getInstanceEditModel();
		// A status equal to the select-existing label goes to the model browser instead of the
		// Java-type dialog.
		if (instance.getStatus() != null && instance.getStatus().equals(selectExistingElementLabel)) {
			return this.selectExistingClassifier(fromModel, createInstance);
		} else {
			IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
			SequenceInstanceDialog dialog = new SequenceInstanceDialog(workbench.getActiveWorkbenchWindow().getShell(), getProject(), createInstance, !isReadOnly());
            Element elem = (Element)instance.getRepresentedElement();
            Lifeline instanceLifeline = elem instanceof Lifeline ? (Lifeline)elem : null;
            // When editing, the dialog is filled in with the current name and with the Java type
            // found for the Lifeline's type or for the classifier itself.
            if(!createInstance){
                dialog.setInstanceName(instance.getItemName());
                if (instanceLifeline != null && instanceLifeline.getRepresents().getType() != null) {
            	    dialog.setSelectedType(UMLModelHelper.findJavaType(getProject(), instanceLifeline.getRepresents().getType()));
                } else if (elem instanceof Classifier) {
					dialog.setSelectedType(UMLModelHelper.findJavaType(getProject(), (Type)elem));
                }
            }
            // Zero is the OK return code of a JFace dialog; any other result falls through to
            // false.
            if (dialog.open() == 0) {
                // The owner comes from fromModel when given, otherwise from the parent's
                // edit model.
                Element owner = (Element)(fromModel != null ? ((SchemaEditModel)fromModel).getRepresentedElement() : ((SchemaEditModel)instance.getParent()).getRepresentedElement());
                
                this.getInstanceEditModel().setItemName(dialog.getInstanceName());
                // Under a Package owner only the classifier is bound as the UML element; no
                // Property or Lifeline is created.
                if (owner instanceof org.eclipse.uml2.uml.Package) {
                    IType sourceType = dialog.getSelectedType();
                    if (sourceType != null) {
                       // The chosen type must belong to this delegate's project, otherwise an
                       // IllegalStateException with a resource message stops the change.
                       if (getProject() == sourceType.getJavaProject().getProject()) {
                    	   setUmlElement(UMLModelCore.getClassifierOf(getProject(), sourceType));
                       } else throw new IllegalStateException(UMLResources.getString(970));
                    }
                    if (fromModel != null) dispose();
                    return true;
                }
                
                this.getInstanceEditModel().setItemName(dialog.getInstanceName());
				IType sourceType = dialog.getSelectedType();
				// Outside the Package case the owner is taken to be an Interaction, found the same
				// way as owner above.
				Interaction interaction = (Interaction)(fromModel != null ? ((SchemaEditModel)fromModel).getRepresentedElement() : ((SchemaEditModel)instance.getParent()).getRepresentedElement());
                if (sourceType != null) {
                    if (getProject() == sourceType.getJavaProject().getProject()) {
                        Classifier classifier = UMLModelCore.getClassifierOf(getProject(), sourceType);
                        if (interaction != null) { 
							if (createInstance) { // Create a new Instance
								// Looks up, case-sensitively, a Property with the classifier's
								// name and type on the Interaction's container, creating it when
								// absent. Repeated instances of the same classifier therefore
								// share one Property.
								Property property = ((StructuredClassifier)interaction.eContainer()).getOwnedAttribute(classifier.getName(), classifier, false, UMLPackage.eINSTANCE.getProperty(), true);
								property.createEAnnotation("UML");
								instanceLifeline = interaction.createLifeline(this.getInstanceEditModel().getItemName());
								instanceLifeline.setRepresents(property);
								setUmlElement(instanceLifeline);
							} else { 
								if (instanceLifeline != null) {
									instanceLifeline.setName(this.getInstanceEditModel().getItemName());
									instanceLifeline.getRepresents().setName(classifier.getName());
									instanceLifeline.getRepresents().setType(classifier);
								}
							}
                        }
                   } else
                       throw new IllegalStateException(UMLResources.getString(970));
                } else {
                    // Without a Java type, a new classifier is chosen by status: null or the class
                    // label gives a Class, and the actor, component and interface labels give the
                    // matching type. Any other status leaves newType null and the Property
                    // untyped.
                    if (createInstance && interaction != null) { // Create a new Instance
                   	 	String status = this.getInstanceEditModel().getStatus();
                    	Type newType = null;
                       	if (status == null || status.equals(newClassLabel)) newType = UMLFactory.eINSTANCE.createClass();
                       	else if (status.equals(newActorLabel)) newType = UMLFactory.eINSTANCE.createActor();
                       	else if (status.equals(newComponentLabel)) newType = UMLFactory.eINSTANCE.createComponent();
                       	else if (status.equals(newInterfaceLabel)) newType = UMLFactory.eINSTANCE.createInterface();
                        if (newType != null) {
                    		newType.createEAnnotation("UML");
                    		// The new classifier is added to the Interaction's nearest package and
                    		// named after the item.
                    		interaction.getNearestPackage().getPackagedElements().add((Classifier)newType);
                    		newType.setName(this.getInstanceEditModel().getItemName());
                        }
                    	// Here the Property takes the item name, whereas with a Java type above it
                    	// takes the classifier's name.
                    	Property property = ((StructuredClassifier)interaction.eContainer()).getOwnedAttribute(this.getInstanceEditModel().getItemName(), newType, false, UMLPackage.eINSTANCE.getProperty(), true);
                       	property.createEAnnotation("UML");
						instanceLifeline = interaction.createLifeline(this.getInstanceEditModel().getItemName());
						instanceLifeline.setRepresents(property);
                       	setUmlElement(instanceLifeline);
                    } else if (instanceLifeline != null) { //else Edit existing Instance
                    	instanceLifeline.setName(this.getInstanceEditModel().getItemName());
                    	instanceLifeline.getRepresents().setName(this.getInstanceEditModel().getItemName());
                    }
                }
                if (fromModel != null) dispose();
				if (createInstance) {
					// After creation the new item is laid out and the diagram checked. The
					// lifeline is then covered at the horizontal centre of the edit model; for
					// example, x 100 and width 80 give 140.
					ActivationHelper helper = ActivationHelper.create((SequenceDiagramEditModel)fromModel.getContainer(), true);
					helper.layoutItem(instance);
					helper.checkDiagram();
					UMLModelHelper.coverLifeline(fromModel, editModel.getLocation2().x + editModel.getPreferredSize().width/2, instanceLifeline);
				}
				return true;
            }
		}
		return false;
	}

	private boolean selectExistingClassifier(GraphicalEditModel fromModel, boolean createInstance) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		ModelBrowser dialog = new ModelBrowser(workbench.getActiveWorkbenchWindow().getShell(), getProject(), selectExistingElementLabel, UMLPackage.eINSTANCE.getClassifier());
		dialog.open();
		// A null selection means nothing was chosen, and the method returns false without changing
		// the model.
		Type r = (Type)dialog.getSelectedElement();
		if (r != null) {
			InstanceEditModel instance = this.getInstanceEditModel();
			instance.setItemName(r.getName());
			Interaction interaction = (Interaction)(fromModel != null ? ((SchemaEditModel)fromModel).getRepresentedElement() : ((SchemaEditModel)instance.getParent()).getRepresentedElement());			
			StructuredClassifier sC = null;
			if (interaction != null) sC = (StructuredClassifier)interaction.eContainer();
			if (createInstance) {
				// Creates or reuses a Property named after the chosen type on the Interaction's
				// container, then adds a Lifeline with the same name.
				Property property = sC.getOwnedAttribute(r.getName(), r, false, UMLPackage.eINSTANCE.getProperty(), true);
				property.createEAnnotation("UML");
				Lifeline instanceLifeline = interaction.createLifeline(r.getName());
				instanceLifeline.setRepresents(property);
				setUmlElement(instanceLifeline);
			} else {
				// Editing assumes the represented element is already a Lifeline; its name,
				// Property type and Property name all follow the chosen type.
				Lifeline instanceLifeline = (Lifeline)this.getInstanceEditModel().getRepresentedElement();
				instanceLifeline.setName(r.getName());
				instanceLifeline.getRepresents().setType(r);
				instanceLifeline.getRepresents().setName(r.getName());
			}
			return true;
		}
		return false;
	}

	@Override
	public void close() {
		InstanceEditModel instance = this.getInstanceEditModel();
		// Closing opens the edit dialog, and the label is refreshed only when the user confirms.
		if (selectOrCreateInstance(false, null)) instance.updateLabel();
	}

	private InstanceEditModel getInstanceEditModel() {
		return (InstanceEditModel)getEditModel();
	}

	@Override
	public boolean validateModel(Toggle viewType, IProgressMonitor monitor) {
		// The Property is destroyed before the Lifeline that refers to it.
		if (editModel.getRepresentedElement() instanceof Lifeline) {
			Lifeline instanceLifeline = (Lifeline)editModel.getRepresentedElement();
			instanceLifeline.getRepresents().destroy();
			instanceLifeline.destroy();
		}
		return true; //Always validate
	}

	@Override
	public void attachAdapter() {
		if (element != null) {
			if (element instanceof Lifeline) {
				Lifeline instanceLifeline = (Lifeline)element;
				try {
					// Listening on the represented type as well lets changes to the classifier
					// reach this delegate. A missing Property or type is ignored by the empty
					// catch.
					Type c = instanceLifeline.getRepresents().getType();
					if (!c.eAdapters().contains(this))
						c.eAdapters().add(this);
				} catch (Exception e) {}
			}
			// The contains check keeps repeated attach calls from registering this delegate twice.
			if (!element.eAdapters().contains(this))
				element.eAdapters().add(this);
		}
	}

	@Override
	public void detachAdapter() {
		if (element != null) {
			if (element instanceof Lifeline) {
				Lifeline instanceLifeline = (Lifeline)element;
				try {
					// Mirrors attachAdapter so that both the type and the Lifeline stop notifying
					// this delegate.
					Type c = instanceLifeline.getRepresents().getType();
					if (c.eAdapters().contains(this))
						c.eAdapters().remove(this);
				} catch (Exception e) {}
			}
			if (element.eAdapters().contains(this))
				element.eAdapters().remove(this);
		}
	}
}
