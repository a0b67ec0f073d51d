/*
 * Shows and applies the properties of a wire, meaning a dependency or another directed
 * relationship between diagram elements. The constructor builds the dependency and properties
 * tabs, chooses a model builder when the wire's source belongs to the project's root model, and
 * records the supplier's qualified name and the dependency kind. On completion, the name and
 * stereotypes from the dependency tab are written to the edit model and the UML element. When a
 * builder is present and the relationship qualifies, the builder's operation runs around the base
 * completion and the matching annotation's stereotypes are applied. Titles and the read-only state
 * are derived from the UML element's metaclass and the wire's status string.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.DependencyTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.WirePropertiesTabItem;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IUMLBuilder;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeNode;
import com.pelteno.java.annotations.DependencyKind;
import com.pelteno.java.annotations.IDependencyAnnotation;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.DirectedRelationship;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Realization;
import org.eclipse.uml2.uml.Stereotype;

public class WireDialog extends AbstractStereotypeDialog {

	public WireEditModel wireModel;
	private String supplierName;
	private DependencyTabItem dependencyTab;
	private DependencyKind kind;
	private WirePropertiesTabItem propertiesTab;

	public WireDialog(Shell parentShell, DependencyEditModel editModel, boolean hasDoEdit) {
		// The cast requires that the edit model is actually a WireEditModel.
		this(parentShell, (WireEditModel) editModel, hasDoEdit);
	}
	
	public WireDialog(Shell parentShell, WireEditModel editModel, boolean hasDoEdit) {
		super(parentShell, editModel.getProject());
		this.wireModel = editModel;
		setDirtyCheckDisabled(hasDoEdit);
		// Tabs are built before supplierName and kind are computed, so tab setup cannot rely on
		// them.
		initTabs(editModel);
		if (editModel.getUmlElement() instanceof Dependency) {
			Dependency dependency = (Dependency) editModel.getUmlElement();
			// For a Dependency the supplier is its first supplier, so the supplier list must not
			// be empty.
			supplierName = UMLModelHelper.getUMLFullQualifiedName(dependency.getSuppliers().get(0));
			kind = DependencyKind.lookup(dependency.eClass());
		}
		else {
			// Other directed relationships take the supplier from the target shape's UML element
			// instead, which must be a NamedElement.
			DirectedRelationship d = (DirectedRelationship) editModel.getUmlElement();
			supplierName = UMLModelHelper.getUMLFullQualifiedName((NamedElement) ((SchemaEditModel) editModel.getTarget()).getUmlElement());
			kind = DependencyKind.lookup(d.eClass());
		}
	}

	public DependencyKind getKind() {
		return kind;
	}

	public String getSupplierName() {
		return supplierName;
	}
	
	public void initTabs(WireEditModel editModel) {
		super.initFromModel(editModel);
		super.setTitleImage(SystemResourcesManager.getImage(SystemResourcesManager.DEPENDENCY_ICON));
		
		GraphicalEditModel parent = editModel.getSource();

		dependencyTab = new DependencyTabItem(this, null, null);
		addTab(dependencyTab);

		// A classifier builder is created only for a plain classifier source (not a use-case item,
		// system, actor or use case) whose status is not "UML" and whose classifier lives in a
		// model named like the project's root package. A package source in such a model gets a
		// package builder. In every other case modelBuilder keeps its existing value.
		if (!(parent instanceof UseCaseItemEditModel) && parent instanceof ClassifierEditModel && !(parent instanceof SystemEditModel) && !(parent instanceof UseCaseActorEditModel) && !(parent instanceof UseCaseEditModel) && (parent.getStatus() == null || !parent.getStatus().equals("UML"))) {
			ClassifierEditModel source = (ClassifierEditModel) parent;
			if (((Classifier)source.getUmlElement()).getModel().getName().equals(UMLModelCore.getRootPackage(source.getProject()).getName())) {
				modelBuilder = PointsFactory.getModelBuilderFactory().createClassifierBuilder(source);
			}
		}
		else if ((parent instanceof PackageEditModel) && ((org.eclipse.uml2.uml.Package)((PackageEditModel)parent).getUmlElement()).getModel().getName().equals(UMLModelCore.getRootPackage(((PackageEditModel)parent).getProject()).getName())) {
			modelBuilder = PointsFactory.getModelBuilderFactory().createPackageBuilder((PackageEditModel)parent);
		}

		// The properties tab is added last and filled directly from the edit model.
		propertiesTab = new WirePropertiesTabItem();
		addTab(propertiesTab);
		propertiesTab.setContent(editModel);
	}
	
	public String getHelpId() {
		return null;
	}

	@Override
	public String getDescription() {
		return UMLResources.getText(1266);
	}

	@Override
	public String getWindowTitle() {
		// InterfaceRealization is tested before Realization because it is a subclass of
		// Realization in UML2 and would otherwise get the realization title. Status strings
		// compare exactly, so "substitution" is lowercase and "Realization" is capitalised.
		if (wireModel.getUmlElement() != null) {
			Dependency dependency = (Dependency) wireModel.getUmlElement();
			if (dependency instanceof InterfaceRealization)
				return UMLResources.getString("ClassDiagram.toolBar.InterfaceRealization.label");
			else if (dependency instanceof Realization)
				return UMLResources.getString("ClassDiagram.toolBar.realizationButton.label");
		}
		if (wireModel.getStatus() != null) {
			if (wireModel.getStatus().equals("substitution"))
				return UMLResources.getString("ClassDiagram.toolBar.Substitution.label");
			else if (wireModel.getStatus().equals("Realization"))
				return UMLResources.getString("ClassDiagram.toolBar.realizationButton.label");
		}
		return UMLResources.getText(1267);
	}

	@Override
	public String[] getStereotypeValues() {
		// Example: "a, b" yields {"a", "b"}, and a null value stays null.
		return stereotypeNames == null ? null : stereotypeNames.split(", ");
	}

	@Override
	public int getFragmentType() {
		return 32;
	}

	@Override
	public int getDiagramType() {
		return 1;
	}

	/**
	 * @return Returns the dialogTitle.
	 */
	@Override
	public String getDialogTitle() {
		// Uses the same subtype ordering and status rules as getWindowTitle, but returns the
		// properties titles.
		if (wireModel.getUmlElement() != null) {
			Dependency dependency = (Dependency) wireModel.getUmlElement();
			if (dependency instanceof InterfaceRealization)
			return UMLResources.getString("InterfaceRealizationProperties.title");
			else if (dependency instanceof Realization) {
				return UMLResources.getString("RealizationProperties.title");
			}
		}
		if (wireModel.getStatus() != null) {
			if (wireModel.getStatus().equals("substitution"))
				return UMLResources.getString("SubstitutionProperties.title");
			else if (wireModel.getStatus().equals("Realization"))
				return UMLResources.getString("RealizationProperties.title");
		}
		return UMLResources.getText(1265);
	}

	@Override
	public boolean completeEditing(final IProgressMonitor monitor) {
		DirectedRelationship relationship = (DirectedRelationship) getEditModel().getUmlElement();

		// The single name from the dependency tab becomes the wire's title and label and, for
		// named relationships, the UML element's name.
		this.wireModel.setTitle(dependencyTab.getDependancyName());
	    this.wireModel.setLabelText(dependencyTab.getDependancyName());
		if (relationship instanceof NamedElement) {
			((NamedElement) relationship).setName(dependencyTab.getDependancyName());
		}
		// Stereotypes are replaced before the builder step runs.
		applyStereotypes(relationship, dependencyTab.getStereotypeNodes());

		// A Realization skips checkDependency, while any other Dependency must pass it; without a
		// builder the whole step is skipped.
		if (modelBuilder != null && ((relationship instanceof Dependency && UMLModelCore.checkDependency(getProject(), (Dependency) relationship)) || relationship instanceof Realization)) {
			AtomicOperationCoordinator coordinator = new AtomicOperationCoordinator();
			coordinator.addOperation(PointsFactory.getOperationProvider().createOperation((IUMLBuilder) modelBuilder));
			// The base completion runs as the coordinator's hook together with the builder's
			// operation. The annotation found afterwards by supplier name and kind then adds its
			// stereotypes on top of those from the tab.
			coordinator.executeWithHook(new Runnable() {
				public void run() {
					WireDialog.super.completeEditing(monitor);
				}
			}, 2, monitor);
			IDependencyAnnotation annotation = modelBuilder.getAnnotation().findDependencyAnnotation(supplierName, kind);
			if (annotation != null) {
	    		StereotypeHelper.applyStereotypeMap(getProject(), relationship, annotation.getStereotypes());
	    	}
		}
		
		// Runs on every path, including after the hook above has already run the base completion.
		return super.completeEditing(monitor);
	}

	/**
	 * Unapplies every current stereotype, then applies each node's stereotype; the contains check
	 * applies a stereotype listed twice only once. An empty node list leaves the relationship with
	 * no stereotypes.
	 */
	private void applyStereotypes(DirectedRelationship relationship, List stereotypeNodes) {
		for (Iterator iter = relationship.getAppliedStereotypes().iterator(); iter.hasNext(); ) {
			Stereotype stereotype = (Stereotype) iter.next();
			relationship.unapplyStereotype(stereotype);
		}
		for (Iterator iter = stereotypeNodes.iterator(); iter.hasNext(); ) {
			StereotypeNode node = (StereotypeNode) iter.next();
			Stereotype stereotype = node.getStereotype(); 
			if (!relationship.getAppliedStereotypes().contains(stereotype))
				relationship.applyStereotype(stereotype);
		}
	}

	@Override
	public ModelDataHolder getModelHolder() {
		return new ModelElementAdapter(modelBuilder, getEditModel(), properties);
	}

	@Override
	public void onCreate() {

	}

	@Override
	public boolean isReadOnly() {
		// Checks run in order. A non-editable wire is read-only, and a wire touching a use-case
		// item or with status "UML" is editable. Otherwise the builder decides, and having no
		// builder means editable.
		if (wireModel != null)
			if (!wireModel.isEditable())
				return true;
		if ((wireModel.getSource() instanceof UseCaseItemEditModel) || (wireModel.getTarget() instanceof UseCaseItemEditModel))
			return false;
		if ((wireModel != null) && (wireModel.getStatus() != null) && wireModel.getStatus().equals("UML"))
			return false;
		return (modelBuilder != null ? modelBuilder.isReadOnly() : false);
	}

	@Override
	public List getAdditionalTabs() {
		return null;
	}
}
