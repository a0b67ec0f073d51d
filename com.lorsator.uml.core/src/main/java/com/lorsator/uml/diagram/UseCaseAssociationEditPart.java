/*
 * Links a use-case association edit model to a UML Association and keeps the two in step. The
 * name-based constructor starts from a fresh, unowned Association, while the other wraps one it is
 * given. canDrop places the association in the drop target's owner, seeds both end labels and
 * shows a properties dialog. Confirming may swap in an equivalent existing association or copy the
 * dialog values onto the ends; anything else destroys the new association. setActiveEditModel
 * rebuilds the end edit models from the UML context. The stereotype methods act on the current
 * association field, which canDrop, setAssociation and dispose can replace.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.impl.LabelEditModelImpl;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;

public class UseCaseAssociationEditPart extends WireDelegateModel implements DiagramMarker2 {

	/**
	 * The same model as the one passed to the constructor. It is used to find the link's delegate,
	 * source and target.
	 */
	private UseCaseAssociationEditModel useCaseEditModel;

	/**
	 * Returned by getUmlElement and acted on by the stereotype methods. canDrop, setAssociation
	 * and dispose can replace it.
	 */
	private Association association;

	/**
	 * Resolved from the project at construction and used only to scan the project model for an
	 * existing association.
	 */
	private IUMLModelManager modelManager;

	/**
	 * Set in canDrop when the source has a delegate UML element or a represented element. dispose
	 * sets it when an association is found. It gates writing dialog values.
	 */
	private boolean hasExistingAssociation;

	/**
	 * Creates a new Association that belongs to no package yet; canDrop later adds it to an owner
	 * or destroys it.
	 */
	public UseCaseAssociationEditPart(UseCaseAssociationEditModel model,
			String name, IProject project, IDomainFactory domainFactory) {
		super(model, name, project, domainFactory);
		this.useCaseEditModel = model;
		this.modelManager = UMLModelCore.getModelManager(getProject());
		association = UMLFactory.eINSTANCE.createAssociation();
	}

	public UseCaseAssociationEditPart(UseCaseAssociationEditModel model,
			Association association, IProject project,
			IDomainFactory domainFactory) {
		super(model, association, project, domainFactory);
		this.useCaseEditModel = model;
		this.modelManager = UMLModelCore.getModelManager(getProject());
		this.association = association;
	}

	@Override
	public boolean canDrop(GraphicalEditModel undisposedEditModel) {
		// Only schema edit models are accepted. Inside a robustness diagram the drop is accepted
		// without touching the UML model.
		if (!(undisposedEditModel instanceof SchemaEditModel)) {
			return false;
		}

		if (getSchemaEditModel().getContainer() instanceof RobustnessDiagramEditModel) {
			return true;
		}
		// The owner is the element represented by the drop target's parent. It is treated as
		// a Package, otherwise cast to Component. A null owner leaves the association unowned.
		SchemaEditModel externalEditModel = (SchemaEditModel) undisposedEditModel;
		SchemaEditModel context = (SchemaEditModel) externalEditModel
				.getParent();
		Element parent = (Element) context.getRepresentedElement();
		if (parent instanceof org.eclipse.uml2.uml.Package) {
			((org.eclipse.uml2.uml.Package) parent).getPackagedElements().add(
					association);
		} else if (parent != null) {
			((Component) parent).getPackagedElements().add(association);
		}
		// The annotation is added before the association becomes this part's element.
		association.createEAnnotation("MetamodelAssociation");
		setElement(association);

		SchemaEditModel source = (SchemaEditModel) undisposedEditModel;
		// editModel is the inherited field, cast here to the use-case association model.
		UseCaseAssociationEditModel link = (UseCaseAssociationEditModel) editModel;

		GraphicalEditModel from = link.getSource();
		GraphicalEditModel to = link.getTarget();

		// Either check alone marks the association as existing. A source with only a represented
		// element, say, still sets the flag.
		if (((SchemaEditModel) from).getDelegate().getUmlElement() != null) {
			this.hasExistingAssociation = true;
		}

		if (((SchemaEditModel) from).getRepresentedElement() != null) {
			this.hasExistingAssociation = true;
		}

		String toName = ((ItemEditModel) to).getItemName();
		String fromName = ((ItemEditModel) from).getItemName();

		// The title is cleared, and each end gets its item's name, multiplicity "*" and
		// navigability before the dialog shows them.
		link.setTitle("");
		UseCaseEndEditModel fromEnd = (UseCaseEndEditModel) link
				.getSourceEnd();
		UseCaseEndEditModel toEnd = (UseCaseEndEditModel) link.getTargetEnd();
		setEndLabel(from, fromName, fromEnd);
		setEndLabel(to, toName, toEnd);

		// canDrop opens the dialog with true and close with false.
		IModelElementPropertiesDialog table = PointsFactory.getUseCaseDiagramPoints().createAssociationDialog(
				UMLPlugin.getShell(), link.getProject(), link, true);
		table.setEditModel(link);
		// Index 0 is taken as confirmation; any other index destroys the association and rejects
		// the drop.
		if (table.getIndex() == 0) {
			// The field is replaced by the link delegate's UML element, then the project is
			// searched for an association joining both ends. If the found one differs, the current
			// one is destroyed and the found one adopted; otherwise the dialog values are written
			// onto the current one.
			if (hasExistingAssociation) {
				this.association = (Association) this.useCaseEditModel.getDelegate()
						.getUmlElement();
				Association existingAssociation = findExistingAssociation(
						this.useCaseEditModel.getSource(), this.useCaseEditModel
								.getTarget());
				if (existingAssociation != null
						&& !existingAssociation.equals(association)) {
					association.destroy();
					setAssociation(existingAssociation);
				} else {
					applyDialogValues(link, table);
					link.setLabelText(link.getTitle());
					link.replaceStereotypes(null, getStereotypes());
				}
				setElement(association);
			}
			// Confirmation returns true even when the source had no UML element, leaving the fresh
			// association in its owner.
			return true;
		}

		association.destroy();
		return false;
	}

	/**
	 * Copies the dialog into the association. The name comes from the link title, and each side
	 * gets one owned end with aggregation, navigability and name. Stereotypes come from the dialog
	 * selection and a keyword from the dialog name.
	 */
	private void applyDialogValues(UseCaseAssociationEditModel useCaseAssociationEditModel, IModelElementPropertiesDialog table) {
		
		association.setName(useCaseAssociationEditModel.getTitle());

		ItemEditModel elementFrom = (ItemEditModel) ((UseCaseAssociationEditModel) getEditModel()).getSource();
		ItemEditModel elementTo = (ItemEditModel) ((UseCaseAssociationEditModel) getEditModel()).getTarget();
		UseCaseEndEditModel sourceEndEditModel = (UseCaseEndEditModel) ((UseCaseAssociationEditModel) getEditModel()).getSourceEnd();
		UseCaseEndEditModel targetEndEditModel = (UseCaseEndEditModel) ((UseCaseAssociationEditModel) getEditModel()) 	.getTargetEnd();

		// Each side's element is its delegate's UML element when present, otherwise its
		// represented element. It must be a Type for the end lookups.
		Element fromElement = (Element) (elementFrom.getDelegate().getUmlElement() != null ? elementFrom
				.getDelegate().getUmlElement() : elementFrom
				.getRepresentedElement());
		Element toElement = (Element) (elementTo.getDelegate().getUmlElement() != null ? elementTo
				.getDelegate().getUmlElement() : elementTo
				.getRepresentedElement());

		UseCaseEndEditModel fromEnd = (UseCaseEndEditModel) useCaseAssociationEditModel
				.getSourceEnd();
		UseCaseEndEditModel toEnd = (UseCaseEndEditModel) useCaseAssociationEditModel
				.getTargetEnd();

		// The source end is looked up by title and type, then by type alone, and is created only
		// when both fail.
		Property start = association.getOwnedEnd(sourceEndEditModel.getTitle(), (Type) fromElement);
		if (start == null) {
			for (Iterator it = association.getOwnedEnds().iterator(); it.hasNext();) {
				Property end = (Property) it.next();
				if (end.getType() != null
						&& end.getType().equals(fromElement)) {
					start = end;
					break;
				}
			}
		}
		if (start == null) {
			start = association.createOwnedEnd(sourceEndEditModel.getTitle(), (Type) fromElement);
		}

		// AggregationKind.get maps the edit model's aggregation value to the UML literal with the
		// same value.
		start.setAggregation(AggregationKind.get(fromEnd.getAggregation().getValue()));
		start.setIsNavigable(fromEnd.isNavigable());
		start.setName(sourceEndEditModel.getTitle());
		Property end = association.getOwnedEnd(targetEndEditModel.getTitle(), (Type) toElement);

		// The target end must differ from the source end. A self-association, where both sides
		// have the same type, therefore gets two separate ends instead of reusing one.
		if (end == null || end == start) {
			end = null;
			for (Iterator it = association.getOwnedEnds().iterator(); it 	.hasNext();) {
				Property property = (Property) it.next();
				if (property != start && property.getType() != null
						&& property.getType().equals(toElement)) {
					end = property;
					break;
				}
			}
		}

		if (end == null) {
			end = association.createOwnedEnd(targetEndEditModel.getTitle(), (Type) toElement);
		}

		end.setAggregation(AggregationKind.get(toEnd.getAggregation().getValue()));
		end.setIsNavigable(toEnd.isNavigable());
		end.setName(targetEndEditModel.getTitle());

		// A null selection leaves the association's stereotypes as they are.
		List selections = table.getSelection();
		if (selections != null) {
			Map propertyMap = StereotypeCompositeHelper.buildPropertyMap(selections);
			StereotypeHelper.syncStereotypes(getProject(), association, propertyMap);
		}

		String name = table.getName();
		// A blank or whitespace-only name adds no keyword; a null name throws.
		if (!name.trim().equalsIgnoreCase("")) {
			association.addKeyword(name);
		}
	}

	@Override
	public void setActiveEditModel(GraphicalEditModel activeEditModel) {
		super.setActiveEditModel(activeEditModel);
		UseCaseAssociationEditModel model = (UseCaseAssociationEditModel) editModel;
		IEditModelFactory factory = model.getDomainFactory()
				.getEditModelFactory();
		NamedElement umlElement = (NamedElement) getContext();
		// The target end is created and bound to the property if missing. It is then owned by the
		// active model and titled with the property name, and the link title is cleared.
		if (umlElement instanceof Property) {
			AssociationEndEditModel endEditModel = (AssociationEndEditModel) model
					.getTargetEnd();
			if (endEditModel == null) {
				endEditModel = factory.createUseCaseEndEditModel();
				model.setTargetEnd(endEditModel);
				endEditModel.attachDelegate(new AssociationEndDelegate(
						endEditModel, (Property) umlElement, getProject(),
						getDomainFactory()), model);
			}
			endEditModel.setOwner(activeEditModel);
			endEditModel.setTitle(umlElement.getName());
			model.setTitle(null);
		} else if (umlElement instanceof Association) {
			bindDiagram(model);
			model.setLabelText(umlElement.getName());
			model.replaceStereotypes(null, getStereotypes());
			SchemaEditModel diagramFrom = (SchemaEditModel) model.getSource();
			// Without a source the ends can't be oriented, so binding stops after the label and
			// stereotypes.
			if (diagramFrom == null) {
				return;
			}
			Association association = (Association) umlElement;
			List connections = HelperFactory.association
					.getConnections(association);
			// Only binary associations are handled; three connections, for example, throw with
			// "Not binary association 3".
			if (connections.size() != 2) {
				throw new IllegalArgumentException(
						"Not binary association " + connections.size());
			}
			Property feature = (Property) connections.get(0);
			Property ftype = (Property) connections.get(1);

			Property from = null;
			Property to = null;

			// The connection typed by the source's represented element becomes the from end. If
			// the first doesn't match, the second is taken as from without being checked.
			if (feature.getType() == diagramFrom.getRepresentedElement()) {
				from = feature;
				to = ftype;
			} else {
				from = ftype;
				to = feature;
			}

			AssociationEndEditModel source = (AssociationEndEditModel) model
					.getSourceEnd();
			if (source == null) {
				source = factory.createUseCaseEndEditModel();
				model.setSourceEnd(source);
				source.attachDelegate(new AssociationEndDelegate(source, from,
						getProject(), getDomainFactory()), model);
				source.setOwner(activeEditModel);
			}

			// An end model that exists but has no delegate is bound here, so reused ends still get
			// their property and owner.
			if (source.getDelegate() == null) {
				source.attachDelegate(new AssociationEndDelegate(source, from,
						getProject(), getDomainFactory()), model);
				source.setOwner(activeEditModel);
			}

			AssociationEndEditModel target = (AssociationEndEditModel) model
					.getTargetEnd();
			if (target == null) {
				target = factory.createUseCaseEndEditModel();
				model.setTargetEnd(target);
				target.attachDelegate(new AssociationEndDelegate(target, to,
						getProject(), getDomainFactory()), model);
				target.setOwner(activeEditModel);
			}

			if (target.getDelegate() == null) {
				target.attachDelegate(new AssociationEndDelegate(target, to,
						getProject(), getDomainFactory()), model);
				target.setOwner(activeEditModel);
			}

		}
	}

	/**
	 * Moves the link into the class diagram that holds its source class; any other source leaves
	 * the container unchanged.
	 */
	private void bindDiagram(UseCaseAssociationEditModel model) {
		if (model.getSource() instanceof ClassEditModel) {
			ClassEditModel classEditModel = (ClassEditModel) model.getSource();
			if (classEditModel.eContainer() instanceof ClassDiagramEditModel) {
				model.setContainer((ClassDiagramEditModel) classEditModel
						.eContainer());
			}
		}
	}

	/**
	 * Gives the end a new name label carrying the text, plus multiplicity "*" and navigability on.
	 */
	private void setEndLabel(GraphicalEditModel held, String text,
			UseCaseEndEditModel end) {
		LabelEditModelImpl toNode = new LabelEditModelImpl();
		toNode.setTitle(text);
		end.setNameLabel(toNode);
		end.setMultiplicityText("*");
		end.setNavigable(true);
	}

	@Override
	public void close() {
		UseCaseAssociationEditModel ed = (UseCaseAssociationEditModel) getEditModel();
		// In a robustness diagram close defers to super; otherwise the properties dialog is
		// reopened and applied only on index 0.
		if (ed.getContainer() instanceof RobustnessDiagramEditModel) {
			super.close();
			return;
		}
		IModelElementPropertiesDialog table = PointsFactory.getUseCaseDiagramPoints().createAssociationDialog(
				UMLPlugin.getShell(), ed.getProject(), ed, false);
		table.setEditModel(ed);
		if (table.getIndex() == 0) {
			// dispose runs first, so the association field and hasExistingAssociation reflect the
			// context or a found association before the dialog values are written.
			dispose();
			if (hasExistingAssociation) {
				applyDialogValues(ed, table);
			}
			ed.setLabelText(ed.getTitle());
			ed.replaceStereotypes(null, getStereotypes());
		}
	}

	@Override
	public Element getUmlElement() {
		return association;
	}

	public void setAssociation(Association association) {
		this.association = association;
	}

	/**
	 * Scans every element owned by the project model. It returns the first association with an
	 * owned end named after and typed by the from element and another for the to element, or null
	 * if there is none.
	 */
	private Association findExistingAssociation(GraphicalEditModel fromModel,
			GraphicalEditModel toModel) {
		Model umlModel = this.modelManager.getProjectModel();
		NamedElement fromElement = (NamedElement) (((SchemaEditModel) fromModel)
				.getDelegate().getUmlElement() != null ? ((SchemaEditModel) fromModel)
				.getDelegate().getUmlElement()
				: ((SchemaEditModel) fromModel).getRepresentedElement());
		NamedElement toElement = (NamedElement) (((SchemaEditModel) toModel)
				.getDelegate().getUmlElement() != null ? ((SchemaEditModel) toModel)
				.getDelegate().getUmlElement()
				: ((SchemaEditModel) toModel).getRepresentedElement());
		for (Iterator it = umlModel.allOwnedElements().iterator(); it.hasNext();) {
			Element ownedElement = (Element) it.next();
			try {

				if (ownedElement instanceof Association) {
					if (((Association) ownedElement)
							.getOwnedEnd(fromElement.getName(),
									(Type) fromElement) != null) {
						if (((Association) ownedElement).getOwnedEnd(
								toElement.getName(), (Type) toElement) != null) {
							return (Association) ownedElement;
						}
					}
				}

			} catch (Exception ex) {
				// elements that cannot be matched are skipped
			}
		}
		return null;
	}

	@Override
	public java.util.List<Stereotype> getStereotypesByFlag(boolean appliedTo) {
		return UMLModelCore.getAppliedStereotypes(getProject(), association);
	}

	@Override
	public java.util.List<Stereotype> getStereotypes() {
		return UMLModelCore
				.getAvailableStereotypes(getProject(), association);
	}

	@Override
	public void addStereotype(Stereotype stereotype) {
		association.applyStereotype(stereotype);
	}

	@Override
	public Object getStereotypeValue(Stereotype stereotype,
			String atributeName) {
		return association.getValue(stereotype, atributeName);
	}

	@Override
	public void setStereotypeValue(Stereotype stereotype, String atributeName,
			Object value) {
		association.setValue(stereotype, atributeName, value);
	}

	@Override
	public void dispose() {
		if (this.getContext() != null) {
			setAssociation((Association) this.getContext());
		} else {
			Association association = findExistingAssociation(
					this.useCaseEditModel.getSource(), this.useCaseEditModel.getTarget());
			setAssociation(association);
			setElement(this.association);
		}
		// Records whether an association is now bound; close relies on this to decide whether to
		// write dialog values.
		this.hasExistingAssociation = (this.association != null);
	}

	@Override
	public void flush() {
		// Destroys the context element in the UML model; with no context nothing happens.
		if (getContext() != null) {
			((Element) getContext()).destroy();
		}
	}

}
