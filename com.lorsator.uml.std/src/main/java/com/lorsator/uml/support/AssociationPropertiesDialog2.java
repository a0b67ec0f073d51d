/*
 * Edits a UML association drawn as a wire between two classifiers, through four tabs: the
 * association itself, each end, and the wire's properties. initFromModel must run first: it builds
 * one end builder per side, fills each from the existing Property or the end edit model, and hands
 * them to the end tabs together with lock states and project-reference checks. saveAssociation,
 * reached through onCreate or a successful completeEditing, runs the edits as atomic operations,
 * copies tab values back to the end models, creates the UML Association when the wire had none,
 * renames it, and refreshes the diagram and both classifiers. onValidate rejects inconsistent end
 * settings before the base validation runs.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.IAtomicOperation;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.WorkbenchHelper;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.AssociationEndTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.AssociationTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.WirePropertiesTabItem;
import com.lorsator.uml.ui.editors.dialogs.AssociationDialogConstants;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.properties.sections.dependency.AssociationGeneralSection;
import com.lorsator.uml.ui.properties.sections.dependency.DependencyGeneralSection;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.builders.IAssociationEndBuilder;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateAssociation;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;
import com.lorsator.uml.uml2.ui.editors.dialogs.ClassifierViewSelectionInfo;
import com.lorsator.uml.util.jdt.CompilationUnitModifier;
import com.pelteno.java.annotations.Qualifier;
import com.pelteno.uml2.Multiplicity;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.internal.impl.PropertyImpl;

/**
 * Dialog for editing an association and its two ends.
 */


public class AssociationPropertiesDialog2 extends AbstractStereotypeDialog
		implements AssociationDialogConstants {
	/**
	 * The wire being edited; saveAssociation reads the two classifiers, the two end models and the
	 * UML element from it.
	 */
	private AssociationEditModel associationModel;

	/**
	 * Being static, this field and targetEndTab hold the tabs of the most recently constructed
	 * dialog, and each new dialog reassigns them.
	 */
	public static AssociationEndTabItem sourceEndTab;

	public static AssociationEndTabItem targetEndTab;

	private AssociationTabItem associationTab;

	private ClassifierEditModel sourceClassifierModel;

	private ClassifierEditModel targetClassifierModel;

	/**
	 * Created from the target classifier model in initFromModel while describing the end owned by
	 * the source, and targetEndBuilder the other way round; both stay null until initFromModel
	 * runs.
	 */
	private IAssociationEndBuilder sourceEndBuilder;

	private IAssociationEndBuilder targetEndBuilder;

	/**
	 * Copied from each classifier's isLocked; each end tab receives the lock of the opposite
	 * classifier.
	 */
	private boolean sourceLocked, targetLocked;

	private WirePropertiesTabItem wirePropertiesTab;

	/**
	 * True while the wire has no UML Association yet; set in initFromModel, in setEndFieldsEnabled
	 * and at the end of the creation branch of saveAssociation.
	 */
	private boolean creatingAssociation = false;

	/**
	 * Snapshot of creatingAssociation taken in initFromModel; saveAssociation compares the two to
	 * tell that creation mode was left after initialization.
	 */
	private boolean wasCreatingAssociation = false;

	/**
	 * Written only by rebuildTabs, which initFromModel calls with the existing association's name.
	 */
	private String associationName;

	public static final boolean LOCKED_FLAG = false;

	/**
	 * Tabs are added in the order association, source end, target end, wire properties; the end
	 * tabs take their captions from resource strings 58 and 63.
	 */
	public AssociationPropertiesDialog2(Shell shell, IProject project,
			AssociationEditModel associationModel, boolean dirtyCheckDisabled) {
		super(shell, project);
		this.associationModel = associationModel;
		associationTab = new AssociationTabItem(this, null, null);
		addTab(associationTab);
		sourceEndTab = new AssociationEndTabItem(this, project, UMLResources
				.getString(58));
		addTab(sourceEndTab);
		targetEndTab = new AssociationEndTabItem(this, project, UMLResources
				.getString(63));
		addTab(targetEndTab);
		wirePropertiesTab = new WirePropertiesTabItem();
		addTab(wirePropertiesTab);
		setDirtyCheckDisabled(dirtyCheckDisabled);
	}

	/**
	 * The argument only sets creatingAssociation; each end tab is then re-enabled according to its
	 * own navigability, not according to the argument.
	 */
	public void setEndFieldsEnabled(boolean enabled) {
		this.creatingAssociation = enabled;
		sourceEndTab.enableFields(sourceEndTab.isNavigable());
		targetEndTab.enableFields(targetEndTab.isNavigable());
	}

	public boolean isCreatingAssociation() {
		return creatingAssociation;
	}

	/**
	 * True only when every bit of flag is set in flags: flags 6 with flag 2 gives 6 & 2 = 2, true;
	 * flags 3 with flag 4 gives 0, false; flag 0 is always true.
	 */
	private boolean hasFlag(int flags, int flag) {
		if ((flags & flag) == flag)
			return true;
		return false;
	}

	@Override
	public void initFromModel(SchemaEditModel editModel) {
		// The cast requires the edit model to be a WireEditModel; the base class is initialized
		// before the wire tab receives its content.
		WireEditModel wireEditModel = (WireEditModel) editModel;
		super.initFromModel(wireEditModel);
		wirePropertiesTab.setContent(wireEditModel);

		// Initialize the tab with the Association model element.
		NamedElement element = (NamedElement) wireEditModel.getUmlElement();
		// A wire whose element is already an Association is edited in place; any other element
		// puts the dialog in creation mode.
		if (element instanceof Association) {
			// Have a true Association.
			rebuildTabs(element.getName());
			creatingAssociation = false;
		} else
			creatingAssociation = true;
		wasCreatingAssociation = creatingAssociation;
		sourceClassifierModel = (ClassifierEditModel) wireEditModel.getSource();
		targetClassifierModel = (ClassifierEditModel) wireEditModel.getTarget();

		// The builders are crossed: the source end builder is created from the target classifier
		// and the target end builder from the source classifier.
		sourceEndBuilder = PointsFactory.getModelBuilderFactory()
				.createAssociationEndBuilder(targetClassifierModel);
		targetEndBuilder = PointsFactory.getModelBuilderFactory()
				.createAssociationEndBuilder(sourceClassifierModel);

		final AssociationEndEditModel sourceEnd = (AssociationEndEditModel) wireEditModel
				.getSourceEnd();
		final AssociationEndEditModel targetEnd = (AssociationEndEditModel) wireEditModel
				.getTargetEnd();

		// An end without a UML element skips initialize; configureEnd still fills its builder from
		// the end edit model.
		if (sourceEnd.getUmlElement() != null) {
			sourceEndBuilder.initialize(targetClassifierModel, sourceEnd,
					isDirtyCheckDisabled());
		}
		// For the source end the source classifier supplies the owner name and the target
		// classifier the member type; the target end passes them reversed.
		configureEnd(sourceEnd, sourceEndBuilder, sourceClassifierModel,
				targetClassifierModel);
		if (targetEnd.getUmlElement() != null) {
			targetEndBuilder.initialize(sourceClassifierModel, targetEnd,
					isDirtyCheckDisabled());
		}
		configureEnd(targetEnd, targetEndBuilder, targetClassifierModel,
				sourceClassifierModel);

		sourceLocked = sourceClassifierModel.isLocked();
		targetLocked = targetClassifierModel.isLocked();

		boolean compositionNotAllowed = !(sourceLocked || targetLocked);
		// The source end tab receives the target's lock state, and the target end tab below
		// receives the source's.
		sourceEndTab.setContent(sourceEndBuilder, targetLocked,
				sourceClassifierModel, targetClassifierModel);

		// disable navigability when the projects cannot reference each other
		SchemaEditModel schemaSource = (SchemaEditModel) wireEditModel.getSource();
		SchemaEditModel schemaTarget = (SchemaEditModel) wireEditModel.getTarget();
		// Navigability from an end is switched off when its classifier's project does not
		// reference the other classifier's project; each direction is checked on its own, so one
		// end can stay navigable while the other cannot.
		if (!WorkbenchHelper.referencesProject(schemaSource
				.getProject(), schemaTarget.getProject()))
			sourceEndTab.setNavigable(false);

		targetEndTab.setContent(targetEndBuilder, sourceLocked,
				targetClassifierModel, sourceClassifierModel);
		if (!WorkbenchHelper.referencesProject(schemaTarget
				.getProject(), schemaSource.getProject()))
			targetEndTab.setNavigable(false);
	}

	/**
	 * Fills one end builder. The owner name is set only while still null, whereas member type,
	 * navigability and the qualifier flag are always overwritten. When the far classifier is an
	 * interface, the end is forced to a public static final read-only field with default "null",
	 * and the end model's comment is finally added as a stereotype.
	 */
	private void configureEnd(AssociationEndEditModel model,
			IAssociationEndBuilder builder, ClassifierEditModel sourceClassModel,
			ClassifierEditModel targetClassModel) {

		// The builder's element must be a PropertyImpl or null, or this cast fails.
		PropertyImpl source = ((PropertyImpl) builder.getUmlElement());
		if (source != null) {
			// Lower and upper come from the existing Property, so an existing 0..* end keeps 0..*
			// and the end model's multiplicity is used only when there is no Property.
			Multiplicity multi = new Multiplicity();
			multi.setLower(source.getLower());
			multi.setUpper(source.getUpper());
			builder.setMultiplicity(multi);
		} else
			builder.setMultiplicity(model.getMultiplicity());
		applyAggregation(model, builder);
		if (builder.getOwnerName() == null) {
			builder.setOwnerName(sourceClassModel.getQualifiedName());
		}
		builder.setMemberTypeName(targetClassModel.getQualifiedName());

		builder.setNavigable(model.isNavigable());
		builder.setUsingQualifier(model.getQualifierAttribute() != null);

		// The qualifier name comes from the Property's first qualifier when one exists, else from
		// the annotation's current key name; key type and value type are kept from the
		// annotation's current qualifier, which must therefore exist.
		if (builder.isAllowedDefault()) {
			String name = null;
			if (source != null && !source.getQualifiers().isEmpty())
				name = source.getQualifiers().get(0).getName();
			else
				name = ((AssociationEnd) builder.getAnnotation())
						.getQualifier().getKeyName();
			Qualifier newQuli = new Qualifier(name, ((AssociationEnd) builder
					.getAnnotation()).getQualifier().getKeyType(),
					((AssociationEnd) builder.getAnnotation()).getQualifier().getValueType());
			((AssociationEnd) builder.getAnnotation()).setQualifier(newQuli);
		}

		if (targetClassModel instanceof InterfaceEditModel) {
			builder.setDefaultValue("null");
			builder.setVisibility("public");
			builder.setReadOnly(true);
			builder.setStatic(true);
			builder.setFinal(true);
		}
		builder.addStereotype(model.getComment());
	}

	private void applyAggregation(AssociationEndEditModel model,
			IAssociationEndBuilder builder) {

		// Maps the end model's aggregation value to the matching literal for NONE, SHARED and
		// COMPOSITE; any other value leaves the builder's kind unchanged.
		switch (model.getAggregation().getValue()) {
		case AggregationKind.NONE:
			builder.setAggregationKind(AggregationKind.NONE_LITERAL);
			break;
		case AggregationKind.SHARED:
			builder.setAggregationKind(AggregationKind.SHARED_LITERAL);
			break;
		case AggregationKind.COMPOSITE:
			builder.setAggregationKind(AggregationKind.COMPOSITE_LITERAL);
			break;
		}
	}

	public boolean isSourceLocked() {
		return sourceLocked;
	}

	/**
	 * Returns null until initFromModel has created the builders; getTargetName behaves the same
	 * way.
	 */
	public String getSourceName() {
		if (sourceEndBuilder == null)
			return null;
		return sourceEndBuilder.getPropertyName();
	}

	/**
	 * Only records the name for getAssociationName; no tab is touched.
	 */
	public void rebuildTabs(String name) {
		this.associationName = name;
	}

	public String getAssociationName() {
		return associationName;
	}

	public boolean isTargetLocked() {
		return targetLocked;
	}

	public String getTargetName() {
		if (targetEndBuilder == null)
			return null;
		return targetEndBuilder.getPropertyName();
	}

	/**
	 * There is no null check, so this method and getTargetProperty need initFromModel to have run.
	 */
	public Property getSourceProperty() {
		return sourceEndBuilder.getProperty();
	}

	public Property getTargetProperty() {
		return targetEndBuilder.getProperty();
	}

	public boolean wasCreatingAssociation() {
		return wasCreatingAssociation;
	}

	@Override
	public String getDescription() {
		return UMLResources.getString(52);
	}

	@Override
	public String getWindowTitle() {
		return UMLResources.getString(900);
	}

	@Override
	public String[] getStereotypeValues() {
		// An empty array, so no stereotype values are offered for associations.
		return new String[] {};
	}

	@Override
	public int getFragmentType() {
		return 16;
	}

	@Override
	public int getDiagramType() {
		return 1;
	}

	@Override
	public String getDialogTitle() {
		return UMLResources.getString(53);
	};

	/**
	 * Every title change also resets the title image to the association image.
	 */
	@Override
	public void setTitle(String title) {
		super.setTitle(title);
		setTitleImage(SystemResourcesManager
				.getImage(SystemResourcesManager.ASSOCIATION_IMAGE));
	}

	@Override
	public void onCreate() {
		saveAssociation();
	}

	/**
	 * Updates the Association and its ends.
	 */
	public void saveAssociation() {
		// The name comes from the association tab label in completion mode, otherwise from the
		// static name held by DependencyGeneralSection.
		String name = "";

		if (DialogBase.isCompletionMode()) {
			name = associationTab.getLabel();
		} else {
			name = DependencyGeneralSection.elementName;
		}

		IProgressMonitor monitor = UMLPlugin.NullProgressMonitor;
		boolean enabledSource = true;
		boolean enabledTarget = true;
		// When creating with an empty name the source end aspect is disabled; the target aspect
		// always stays enabled.
		if (creatingAssociation == true && name.equals(""))
		{
			enabledSource = false;
		}

		ClassifierEditModel model1 = (ClassifierEditModel) associationModel
				.getSource();
		ClassifierEditModel model2 = (ClassifierEditModel) associationModel
				.getTarget();

		// If either classifier has no model element, no atomic operation runs; the tab values are
		// still applied to the end models below.
		if (model1.getModelElement() == null || model2.getModelElement() == null) {
		} else {
			final AssociationEndTabAspect source = new AssociationEndTabAspect(sourceEndTab);
			// For a self link the target aspect is built with the source aspect's modifier, so
			// both ends work through one CompilationUnitModifier.
			final AssociationEndTabAspect target = sourceEndTab.isSelfLink() ? new AssociationEndTabAspect(targetEndTab,source.getModifier())
		    : new AssociationEndTabAspect(targetEndTab);
			source.setEnabled(enabledSource);
			target.setEnabled(enabledTarget);

			// Operations are added in this order: association rename and stereotypes, source end,
			// target end, then the pair operation over both ends.
			AtomicOperationCoordinator coordinator = new AtomicOperationCoordinator();
			coordinator.addOperation(new AssociationAOP());
			coordinator.addOperation(source);
			coordinator.addOperation(target);
			coordinator.addOperation(new AtomicOperationPair(source, target));
			coordinator.execute(monitor);
		}
		// The tab values are applied to both end models whether or not the operations ran.
		sourceEndTab.apply((AssociationEndEditModel)associationModel.getSourceEnd());
		targetEndTab.apply((AssociationEndEditModel)associationModel.getTargetEnd());
		
		// the model name differs: push the tab values into the end builders
		if (!(((Classifier)sourceClassifierModel.getRepresentedElement()).getModel().getName().equals(sourceClassifierModel.getProject()))) {
			syncEndBuilders();
			sourceEndTab.getBuilder().buildProperty();
			targetEndTab.getBuilder().buildProperty();
		}
		
		// When either classifier carries a "Binary" annotation, or either end of the wire reports
		// the status "UML", the builders are refilled from the tabs and both properties are
		// rebuilt; the null checks keep equals from being called on a null status.
		if (((Classifier)sourceClassifierModel.getRepresentedElement()).getEAnnotation("Binary") != null ||
			((Classifier)targetClassifierModel.getRepresentedElement()).getEAnnotation("Binary") != null ||
			(associationModel.getSource().getStatus() != null &&
			associationModel.getSource().getStatus().equals("UML")) ||
			(associationModel.getTarget().getStatus() != null &&
			associationModel.getTarget().getStatus().equals("UML"))) {
			syncEndBuilders();
			sourceEndTab.getBuilder().buildProperty();
			targetEndTab.getBuilder().buildProperty();
		}

		// && binds tighter than ||, so the Association is created either when creating with a
		// non-empty name, or when creation mode was on at initFromModel but has since been turned
		// off, for example through setEndFieldsEnabled(false).
		if (creatingAssociation == true && ! name.equals("") 	|| 
			creatingAssociation == false && wasCreatingAssociation == true) {
			Classifier source = (Classifier) sourceClassifierModel.getRepresentedElement();
			Classifier target = (Classifier) targetClassifierModel.getRepresentedElement();
			IProject project = sourceClassifierModel.getProject();
			
			// Creates the association from source to target with both ends navigable and returns
			// the source end; the opposite end is looked up among the association's connections.
			Property sourceProperty = UMLModelCore.createAssociationProperty(project,
					source, "", true,name,target, "", true);
			Association association = sourceProperty
					.getAssociation();

			List connections = HelperFactory.association
					.getConnections(association);

			Property targetProperty = null;
			// Compared by reference: whichever of the first two connections is not the source
			// property becomes the target, so the list must hold at least two entries.
			if (sourceProperty == (Property) connections.get(0))
				targetProperty = (Property) connections.get(1);
			else
				targetProperty = (Property) connections.get(0);

			sourceEndBuilder.setProperty(sourceProperty);
			targetEndBuilder.setProperty(targetProperty);

			// The new Association is wrapped in a delegate and attached under the source
			// classifier's owning diagram, so the wire model points at it from then on.
			UML2DelegateAssociation delegate = new UML2DelegateAssociation(
					associationModel, association, project, 
					associationModel.getDomainFactory());

			GraphicalEditModel rootGEM = sourceClassifierModel.getOwnerDiagram();
			associationModel.attachDelegate(delegate, rootGEM);

			// initFromModel is rerun so that builders and tabs are rebuilt against the new
			// Association; creatingAssociation is then forced to false whatever that run decided.
			initFromModel(associationModel);
			creatingAssociation = false;

		}
		// Outside creation mode the UML element must be an Association, and it is renamed; the
		// property section's name field and label are updated only while that text widget exists
		// and is not disposed, and a NullPointerException there is swallowed.
		if (!(creatingAssociation)) {
			((Association) associationModel.getUmlElement())
					.setName(name);
			try {
				if (DependencyGeneralSection.nameText != null && ! DependencyGeneralSection.nameText.isDisposed()) {
					DependencyGeneralSection.nameText.setText(name);
					DependencyGeneralSection.centerLabel.setText(name);
				}
			} catch (NullPointerException e) {
			}
		}

		// The wire's preferred width is matched to its diagram before listeners are notified, and
		// both classifiers are refreshed last.
		updateDiagramWidth();

		associationModel.fireModelChanged();
		refreshClassifierView(associationModel.getSource());
		refreshClassifierView(associationModel.getTarget());

	}

	/*
	 * Copies the values shown in the end tabs, or those of the end models when
	 * the tabs were never shown, into the end builders.
	 */

	private void syncEndBuilders() {
		AssociationEndEditModel sourceModel = (AssociationEndEditModel) associationModel
				.getSourceEnd();
		AssociationEndEditModel targetModel = (AssociationEndEditModel) associationModel
				.getTargetEnd();

		// A null combo means the end tab's controls were never created, so the end model's values
		// are used instead.
		if (sourceEndTab.multiplicityCombo != null) {
			sourceEndTab.getBuilder().parseMultiplicity(sourceEndTab.getComboDimension(),
									   sourceEndTab.multiplicityCombo.getText());
			sourceEndTab.getBuilder().setDefaultValue(sourceEndTab.initialValueText.getText());
			sourceEndTab.getBuilder().setVisibility(sourceEndTab.visibilityRadioGroup.getSelectedValue());
			sourceEndTab.getBuilder().setNavigable(
					sourceEndTab.isNavigable());
			sourceEndTab.getBuilder().setAggregationKind(sourceEndTab.getAssociationEndType());
		} else {
			sourceEndTab.getBuilder().setNavigable(sourceModel.isNavigable());
			// An end model whose multiplicity prints as "[1]" gets the default value "null".
			if (sourceModel.getMultiplicity().toString().equals("[1]"))
				sourceEndTab.getBuilder().setDefaultValue("null");
		}

		if (targetEndTab.multiplicityCombo != null) {
			targetEndTab.getBuilder().parseMultiplicity(targetEndTab.getComboDimension(),
					targetEndTab.multiplicityCombo.getText());
			targetEndTab.getBuilder().setDefaultValue(targetEndTab.initialValueText.getText());
			targetEndTab.getBuilder().setVisibility(targetEndTab.visibilityRadioGroup.getSelectedValue());
			targetEndTab.getBuilder().setNavigable(
					targetEndTab.isNavigable());
			targetEndTab.getBuilder().setAggregationKind(targetEndTab.getAssociationEndType());
		} else {
			targetEndTab.getBuilder().setNavigable(targetModel.isNavigable());
			if (targetModel.getMultiplicity().toString().equals("[1]"))
				targetEndTab.getBuilder().setDefaultValue("null");
		}
	}
	
	/**
	 * Climbs the containers from the source classifier to the first DiagramEditModel and copies
	 * its width into the wire's preferred size while keeping the height, so a 120x40 size in an
	 * 800-wide diagram becomes 800x40. The climb has no null check, so the source must sit inside
	 * a diagram.
	 */
	private void updateDiagramWidth() {
	    final Dimension dim = associationModel.getPreferredSize();

        GraphicalEditModel gem = associationModel.getSource().getContainer();
        while(!(gem instanceof DiagramEditModel)) {
            gem = gem.getContainer();
        } 

        dim.width = ((DiagramEditModel)gem).getWidth();
        
        associationModel.setPreferredSize(dim);
    }
	
	/**
	 * The classifier view is always reapplied. The delegate is refreshed only when the
	 * classifier is synchronized with its Java source.
	 */
	private void refreshClassifierView(GraphicalEditModel model) {
		// The cast requires a ClassifierEditModel, and the delegate of a synchronized classifier
		// must be a UML2DelegateClassifier.
		ClassifierEditModel classModel = (ClassifierEditModel) model;				   
		ClassifierViewSelectionInfo classSel = 
			new ClassifierViewSelectionInfo(classModel,false);
		classSel.applyPreferences(false);

		if (classModel.isSynchronized()) {			
			UML2DelegateClassifier classDelegate = (UML2DelegateClassifier) classModel.getDelegate();
			classDelegate.refresh(UMLPlugin.NullProgressMonitor);
		}
	}

	@Override
	public boolean completeEditing(IProgressMonitor monitor) {
		// The association is saved only when the base class reports success, and that result is
		// returned unchanged.
		boolean success = super.completeEditing(monitor);

		if (success)
			saveAssociation();

		return success;
	}

	/**
	 * Checks the settings of both ends and reports the first problem found as
	 * the error status.
	 */

	@Override
	public void onValidate() {
		String name1 = sourceEndTab.getName();
		String name2 = targetEndTab.getName();

		AggregationKind aggregateTypeSource = sourceEndTab.getAssociationEndType();
		AggregationKind aggregateTypeTarget = targetEndTab.getAssociationEndType();
		// Only one end may carry an aggregation: SHARED at the source with NONE at the target
		// passes, while SHARED with COMPOSITE fails.
		if (aggregateTypeSource != AggregationKind.NONE_LITERAL
				&& aggregateTypeTarget != AggregationKind.NONE_LITERAL) {
			setErrorStatus(UMLResources.getString(62));
			return;
		}
		// At least one end must stay navigable.
		if (!(sourceEndTab.isNavigable()) && !(targetEndTab.isNavigable())) {
			setErrorStatus(UMLResources.getString(61));
			return;
		}

		// A classifier associated with itself cannot use the same name at both ends.
		if (sourceClassifierModel.getIdentifier() == targetClassifierModel.getIdentifier()
				&& name1.equals(name2)) {
			setErrorStatus(UMLResources.getString(566));
			return;
		}

		// The base validation runs only when all three end checks pass.
		super.onValidate();
	}

	@Override
	public ModelDataHolder getModelHolder() {
		// A new holder over both end builders is built on each call; before initFromModel both
		// builders are still null.
		return new AssociationPairDataHolder(sourceEndBuilder, targetEndBuilder,
								 getEditModel(), properties);
	}

	@Override
	public List getAdditionalTabs() {
		return null;
	}
	public String getHelpId() {
		return null;
	}

	/**
	 * Only redo (the apply pass) does work. Validate, undo (the commit pass), execute (the
	 * rollback pass) and error handling are empty, and enabled stays true unless set.
	 */
	class AssociationAOP implements IAtomicOperation {
		/**
		 * Written by setRollbackEnabled and returned by canUndo.
		 */
		public boolean enabled = true;

		public AssociationAOP() {
		}

		public void setRollbackEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		public boolean canUndo() {
			return enabled;
		}

		public CompilationUnitModifier getModifier() {
			return null;
		}

		public void validate(IProgressMonitor monitor) {
		};

		public void redo(IProgressMonitor monitor)
				throws JavaModelException {
			
			// The element is read through the static accessor; when it is not yet an Association,
			// redo does nothing.
			Object object = getAssociationModel(AssociationPropertiesDialog2
					.this).getUmlElement();
			if (object instanceof Association) {
				String name = "";
				// The name is chosen the same way as in saveAssociation, then the association
				// tab's stereotype map is applied to the association.
				if (DialogBase.isCompletionMode()) {
					name = getAssociationTab(AssociationPropertiesDialog2.this)
							.getLabel();
				} else {
					name = DependencyGeneralSection.elementName;
				}

				Association association = (Association) object;
				association.setName(name);
				StereotypeHelper.applyStereotypeMap(getProject(), association,
						getAssociationTab(AssociationPropertiesDialog2.this).getStereotypes());
				try {
					// Any exception from updating the general section's state is ignored, so the
					// rename and stereotypes stand.
					AssociationGeneralSection.setState(1);
				} catch (Exception e) {
				}
			}
		}

		public void execute(IProgressMonitor monitor) {
		}

		public void undo(IProgressMonitor monitor)
				throws JavaModelException {
		}

		public void handleError(Exception e) {
		}

	}
	
	
	
	/**
	 * Static accessors that give the inner AssociationAOP the dialog's association model and
	 * association tab.
	 */
	static public AssociationEditModel getAssociationModel(final AssociationPropertiesDialog2 dialog)
	{
		return dialog.associationModel;
	}
	static public AssociationTabItem getAssociationTab(final AssociationPropertiesDialog2 dialog)
	{
		return dialog.associationTab;
	}
	

}
