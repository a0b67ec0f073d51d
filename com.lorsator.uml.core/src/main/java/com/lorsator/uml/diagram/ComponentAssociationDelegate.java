/*
 * Connects a component-association edit model in a component or deployment diagram to a UML
 * Association in the project's model. canDrop creates the association between two schema ends,
 * opens a properties dialog and swaps in a new delegate that wraps the created element. close
 * reopens that dialog for an existing association, and updateEndProperties writes the end titles
 * and multiplicities onto the association's member Properties. dispose reads names and bounds back
 * from the model into the edit model, and setActiveEditModel builds missing end edit models and
 * end delegates. buildResult deletes the represented model element.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.annotations.IDelegateComponentAssociation;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.impl.LabelEditModelImpl;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateAssociation;
import com.pelteno.uml2.Multiplicity;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

/**
 * Delegate linking a component association edit model to its UML association.
 * 
 */
public class ComponentAssociationDelegate extends UML2DelegateAssociation
		implements IDelegateComponentAssociation {

	/** The model manager. */
	private IUMLModelManager modelManager;
	
	/** The component association edit model. */
	private ComponentAssociationEditModel associationEditModel;
	
	private boolean modified;

	/**
	 * Instantiates a new component association delegate.
	 * 
	 * @param editModel
	 *            the edit model
	 * @param name
	 *            the name
	 * @param project
	 *            the project
	 * @param domainFactory
	 *            the domain factory
	 */
	public ComponentAssociationDelegate(ComponentAssociationEditModel editModel, String name,
			IProject project, IDomainFactory domainFactory) {
		super(editModel, name, project, domainFactory);
		this.associationEditModel = editModel;
		// The manager is looked up from the project the superclass constructor stored, so this
		// line must follow the super call; the association-based constructor below sets neither
		// this field nor associationEditModel.
		this.modelManager = UMLModelCore.getModelManager(this.getProject());
	}

	/**
	 * Instantiates a new component association delegate.
	 * 
	 * @param editModel
	 *            the edit model
	 * @param element
	 *            the element
	 * @param project
	 *            the project
	 * @param domainFactory
	 *            the domain factory
	 */
	public ComponentAssociationDelegate(ComponentAssociationEditModel editModel, Association element,
			IProject project, IDomainFactory domainFactory) {
		// canDrop uses this constructor to wrap the Association it has just created, and attaches
		// the result to the edit model in place of the current delegate.
		super(editModel, element, project, domainFactory);
	}
	
	
	@Override
	public boolean canDrop(GraphicalEditModel aDragEditModel) {		
		// Stays false unless the target is a component or deployment diagram and the dialog is
		// confirmed with index 0.
		boolean canDrop = false;

		// Only schema edit models can be dropped; its parent is then read and assumed
		// non-null.
		if (!(aDragEditModel instanceof SchemaEditModel)) {
			return false;
		}

		GraphicalEditModel referenceEditModel = aDragEditModel.getParent();

		// This project, taken from the dragged schema, is given only to the new delegate; the
		// dialog and the association creation use the edit model's own project.
		IProject project = ((SchemaEditModel) aDragEditModel).getProject();

		// Check if the target is a component or deployment diagram
		if ((((referenceEditModel.getContainer()) instanceof ComponentDiagramEditModel) || ((referenceEditModel.getContainer()) instanceof DeploymentDiagramEditModel))) 
			{
			// Casts this delegate's inherited editModel, not the dragged model; its source and
			// target must be SchemaEditModels that are also ItemEditModels, or the casts below
			// throw ClassCastException.
			ComponentAssociationEditModel neweditModel = (ComponentAssociationEditModel) editModel;

			// The true flag is passed because no association exists yet; the dialog's result is
			// read later through getIndex, after setEditModel.
			IModelElementPropertiesDialog dialog = PointsFactory.getUMLComponentDiagramPoints().openComponentAssociationDialog(
					UMLPlugin.getShell(), neweditModel.getProject(), neweditModel, true);

			SchemaEditModel sourceSchema = (SchemaEditModel) neweditModel
					.getSource();
			SchemaEditModel targetSchema = (SchemaEditModel) neweditModel.getTarget();

			String targetName = ((ItemEditModel) targetSchema).getItemName();
			String sourceName = ((ItemEditModel) sourceSchema).getItemName();

			ComponentEndEditModel sourceEndComponent = (ComponentEndEditModel) neweditModel
					.getSourceEnd();
			ComponentEndEditModel targetEndComponent = (ComponentEndEditModel) neweditModel
					.getTargetEnd();
			// Each end gets a new name label carrying its schema's item name and a multiplicity
			// text of "*", and is connected before the model association is built.
			applyLabelToEnd(sourceSchema, sourceName, sourceEndComponent);
			applyLabelToEnd(targetSchema, targetName, targetEndComponent);

			Association newAssociation = null;
			// Creates one association between the two represented types, using each schema's title
			// and true for both boolean flags, and keeps the Association owning the returned
			// Property.
			newAssociation = UMLModelCore.createAssociationProperty(neweditModel
					.getProject(), (Type) sourceSchema.getRepresentedElement(),
					sourceSchema.getTitle(), true, null, (Type) targetSchema
							.getRepresentedElement(), targetSchema.getTitle(), true)
					.getAssociation();

			ComponentAssociationDelegate newdelegate = new ComponentAssociationDelegate(
					neweditModel, newAssociation, project, this.getDomainFactory());

			neweditModel.attachDelegate(newdelegate, aDragEditModel);

			dialog.setEditModel(neweditModel);
			// Index 0 is read as confirmation, as in close; only then are the name, label, end
			// properties and stereotypes applied and true returned.
			if (dialog.getIndex() == 0) {

				((Association) neweditModel.getRepresentedElement())
						.setName(neweditModel.getTitle());
				neweditModel.setLabelText(neweditModel.getTitle());
			
				// This call also sets the association name again from the title, so the setName
				// just above is repeated with the same value.
				updateEndProperties(neweditModel);
				neweditModel.replaceStereotypes(null, this.getStereotypes());

				canDrop = true;
			}
		}

		return canDrop;
	}

	/**
	 * Apply label to end.
	 * 
	 * @param schemaModel
	 *            the schema model of the end
	 * @param title
	 *            the title
	 * @param targetEndComponent
	 *            the target end component
	 */
	private void applyLabelToEnd(GraphicalEditModel schemaModel, String title,
			ComponentEndEditModel targetEndComponent) {

		LabelEditModelImpl targetLabel = new LabelEditModelImpl();
		targetLabel.setTitle(title);
		targetEndComponent.setNameLabel(targetLabel);
		// The "*" text is fixed for both ends whatever schema they attach to.
		targetEndComponent.setMultiplicityText("*");
		targetEndComponent.connectEnd();
	}

	/**
	 * Opens the properties dialog and applies the changes when confirmed.
	 * 
	 */
    @Override
    public void close() {
    	// Unlike canDrop, the dialog gets false because the association already exists; nothing is
    	// written back unless it returns index 0.
    	ComponentAssociationEditModel model = (ComponentAssociationEditModel) this.getEditModel();
    	IModelElementPropertiesDialog dialog = PointsFactory.getUMLComponentDiagramPoints().openComponentAssociationDialog(
    			UMLPlugin.getShell(), model.getProject(), model, false);
    	dialog.setEditModel(model);
    	if (dialog.getIndex() == 0) {
    		this.updateEndProperties(model);
    		model.setLabelText(model.getTitle());
    		model.replaceStereotypes(null, this.getStereotypes());
    		//Draw labels again if changes made to ends on the properties view
    		editModel.updateWires();
    	}
    }
    
    	/**
	 * Update end properties.
	 * 
	 * @param model
	 *            the model
	 */
	private void updateEndProperties(ComponentAssociationEditModel model){
		((Association) model.getRepresentedElement())
		.setName(model.getTitle());

		// These casts are used only for the null checks; the name and bounds are read through
		// AssociationEndEditModel, so each end must be both types.
		UseCaseEndEditModel sourceEnd = (UseCaseEndEditModel)model.getSourceEnd();
		UseCaseEndEditModel targetEnd = (UseCaseEndEditModel) model.getTargetEnd();

		// The Property found for the source element takes the source end's title and, when a
		// multiplicity is set, its lower and upper bounds; a null multiplicity leaves the existing
		// bounds untouched.
		Property sourceOp = model.getEndProperty(model.getSource());

		sourceOp.setName(((AssociationEndEditModel) model
				.getSourceEnd()).getTitle());

		if (sourceEnd.getMultiplicity() != null) {
			sourceOp.setLower(((AssociationEndEditModel) model
					.getSourceEnd()).getMultiplicity().getLower());
			sourceOp.setUpper(((AssociationEndEditModel) model
					.getSourceEnd()).getMultiplicity().getUpper());
		}
		// The target side follows the same rule, using the Property found for the target element.
		Property targetOp = model.getEndProperty(model.getTarget());

		targetOp.setName(((AssociationEndEditModel) model
				.getTargetEnd()).getTitle());

		if (targetEnd.getMultiplicity() != null) {
			targetOp.setLower(((AssociationEndEditModel) model
					.getTargetEnd()).getMultiplicity().getLower());
			targetOp.setUpper(((AssociationEndEditModel) model
					.getTargetEnd()).getMultiplicity().getUpper());
		}

	}

	/**
	 * Destroys the represented property, or the binary association with its two ends.
	 * 
	 * @param pm
	 *            the pm
	 * 
	 * @return the toggle
	 * 
	 */
	@Override
    public Toggle buildResult(IProgressMonitor pm) {

        // A Property is removed through the model core; an Association is destroyed with its ends
        // only when it has exactly two connections. Any other case, such as an association with
        // three ends, returns DISABLED and changes nothing.
        Element element = (Element) editModel.getRepresentedElement();
        Toggle enabled = Toggle.DISABLED;

        if (element instanceof org.eclipse.uml2.uml.Property) {
            UMLModelCore.removeElement(this.getProject(), element);
            return Toggle.ENABLED;
        } else {
            if (element instanceof org.eclipse.uml2.uml.Association) {

                org.eclipse.uml2.uml.Association association = (org.eclipse.uml2.uml.Association) element;

                List connections = HelperFactory.association
                        .getConnections(association);

                if (connections.size() == 2) {

                    org.eclipse.uml2.uml.Property p1 = (org.eclipse.uml2.uml.Property) connections
                            .get(0);
                    org.eclipse.uml2.uml.Property p2 = (org.eclipse.uml2.uml.Property) connections
                            .get(1);

                    // Both end Properties are destroyed before the association that holds them.
                    p1.destroy();
                    p2.destroy();
                    association.destroy();
                    return Toggle.ENABLED;
                }

            }
        }

        return enabled;
    }
	
	@Override
	public void setActiveEditModel(GraphicalEditModel model) {
		
		ComponentAssociationEditModel dem = (ComponentAssociationEditModel) editModel;
		
		dem.getDomainFactory().getEditModelFactory();
		
		// The delegate's context decides the branch: a Property is shown as a single target end,
		// and an Association fills in both ends.
		NamedElement representedElement = (NamedElement) this.getContext();
		
		if (representedElement instanceof Property){
			Property type = (Property) representedElement;

			AssociationEndEditModel cem = (AssociationEndEditModel) dem.getTargetEnd();

			// A missing target end is created as a component end with an end delegate bound to
			// this Property; the passed model is then added as a child, the end takes the
			// property's name and the association title is cleared.
			if (cem == null) {
				cem = EditmodelFactory.INSTANCE.createComponentEnd();
				dem.setTargetEnd(cem);
				
				AssociationEndDelegate delegate = new AssociationEndDelegate(
						cem,  type, getProject(), getDomainFactory());
				cem.attachDelegate(delegate, dem);
			}
			
			cem.addChild2(model);
			cem.setTitle(representedElement.getName());
			dem.setTitle(null);

		} else if (representedElement instanceof Association){
			
			dem.setLabelText(representedElement.getName());
			dem.replaceStereotypes(null, this.getStereotypes());
			
			// Without a source schema only the label and stereotypes are refreshed, since the end
			// matching below needs the source's represented element.
			SchemaEditModel sourceSchema = (SchemaEditModel) dem.getSource();
			if (sourceSchema == null)
				return;
			
			Association association = (Association) representedElement;
			List connections = HelperFactory.association.getConnections(
					association);

			// Non-binary associations are rejected, for example with the message "Not binary
			// association 3".
			if (connections.size() != 2) {
				throw new IllegalArgumentException("Not binary association "
						+ connections.size());
			}

			Property firstEnd = (Property) connections.get(0);
			Property secondEnd = (Property) connections.get(1);
			Property sourceProperty = null;
			Property targetProperty = null;
			// Ends are matched by identity of type against the source's represented element; when
			// both ends have that type, as in a self-association, the first connection becomes the
			// source.
			if (firstEnd.getType() == sourceSchema.getRepresentedElement()) {
				sourceProperty = firstEnd;
				targetProperty = secondEnd;

			} else {
				sourceProperty = secondEnd;
				targetProperty = firstEnd;
			}
			
			AssociationEndEditModel tEditModel = (AssociationEndEditModel) dem.getSourceEnd();

			// A missing source end is created and bound to the source property; an existing end
			// that has no delegate is bound the same way. In both cases the passed model is added
			// as a child, but an end that already has a delegate does not receive it.
			if (tEditModel == null) {
				tEditModel = EditmodelFactory.INSTANCE.createComponentEnd();
				dem.setSourceEnd(tEditModel);
				
				AssociationEndDelegate delegate = new AssociationEndDelegate(
						tEditModel, sourceProperty, getProject(), getDomainFactory());
				tEditModel.attachDelegate(delegate, dem);
				tEditModel.addChild2(model);
				
			}
			
			if (tEditModel.getDelegate() == null) {
				AssociationEndDelegate delegate = new AssociationEndDelegate(
						tEditModel, sourceProperty, getProject(), getDomainFactory());
				tEditModel.attachDelegate(delegate, dem);
				tEditModel.addChild2(model);
			}
			
			// The target end follows the same two cases, using the target property.
			AssociationEndEditModel cEditModel = (AssociationEndEditModel) dem.getTargetEnd();
			if (cEditModel == null) {
				cEditModel = EditmodelFactory.INSTANCE.createComponentEnd();
				dem.setTargetEnd(cEditModel);
				
				AssociationEndDelegate delegate = new AssociationEndDelegate(
						cEditModel, targetProperty, getProject(), getDomainFactory());
				cEditModel.attachDelegate(delegate, dem);
				cEditModel.addChild2(model);
			}
			
			if (cEditModel.getDelegate() == null) {
				AssociationEndDelegate delegate = new AssociationEndDelegate(
						cEditModel, targetProperty, getProject(), getDomainFactory());
				cEditModel.attachDelegate(delegate, dem);
				cEditModel.addChild2(model);
			}

		}
	}

	/**
	 * Refreshes the edit model and its ends from the represented element.
	 * 
	 */
	@Override
    public void dispose() {
        // With no element bound, the edit model is only reactivated, and only when it carries
        // documentation.
        if (this.element != null) {
        	
			// Managed elements are refreshed through onActivate; otherwise the title, end names
			// and multiplicities are copied from the model element by hand.
			if (UMLModelCore.isElementManaged(this.getProject(), element)) {
				this.editModel.onActivate();
        	} else {
			
				this.editModel.setTitle(((NamedElement) element).getName());
	
				ComponentEndEditModel comp = (ComponentEndEditModel) ((AssociationEditModel) this.editModel)
				.getSourceEnd();
		
				// The source end's title and bounds come from the Property that getEndProperty
				// returns for the target element, and the target end's come from the one returned
				// for the source element.
				Property sprop = ((AssociationEditModel) this.editModel)
						.getEndProperty(((AssociationEditModel) this.editModel)
								.getTarget());
				
				// Only attached ends are updated, each with a new Multiplicity built from the
				// property's lower and upper values.
				if (comp.isAttached()){
					comp.setTitle(sprop.getName());
	
					Multiplicity mul = new Multiplicity();
	
					mul.setLower(sprop.getLower());
					mul.setUpper(sprop.getUpper());
	
					comp.setMultiplicity(mul);
				}
		
				comp = (ComponentEndEditModel) ((AssociationEditModel) this.editModel)
				.getTargetEnd();
		
		Property targetProp = ((AssociationEditModel) this.editModel)
				.getEndProperty(((AssociationEditModel) this.editModel)
						.getSource());
				
				if (comp.isAttached()){
					comp.setTitle(targetProp.getName());
		
					Multiplicity mul = new Multiplicity();
					mul.setLower(targetProp.getLower());
					mul.setUpper(targetProp.getUpper());
		
					comp.setMultiplicity(mul);
				
				}
		
				// The label is redrawn after both ends have their new titles and multiplicities.
				this.updateLabel();
				
				// update the classifier editmodel if possible
				if (element.getEAnnotation("UML") != null &&  editModel.getParent() instanceof CompartmentEditModel){		
					GraphicalEditModel classifierModel = this.editModel.getParent().getParent();
					 ((ClassifierEditModel)classifierModel).getDelegate().dispose();
				}
        	}
        } else {

              if (editModel.getDocumentation() != null)
                editModel.onActivate();
          }
	}
}
