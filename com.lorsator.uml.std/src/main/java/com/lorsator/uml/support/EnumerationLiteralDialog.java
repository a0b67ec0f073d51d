package com.lorsator.uml.support;

import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.EnumerationLiteralTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.JavadocTabItem;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IEnumerationLiteralBuilder;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.uml2.helpers.HelperFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Properties dialog for an enumeration literal. Pure UML models write the UML literal directly,
 * while other models go through the Java update operation.
 */
public class EnumerationLiteralDialog extends AbstractStereotypeDialog {

	/**
	 * Associated field.
	 */
	private IField field;

	/**
	 * Associated model entity.
	 */
	private ClassifierEditModel editModel7;

	/**
	 * Constructor.
	 * 
	 * @param parentShell
	 * @param editModel
	 * @param field
	 * @param newAttribute
	 */
	public EnumerationLiteralDialog(Shell parentShell, ClassifierEditModel editModel,
			IField field, boolean newAttribute) {
		super(parentShell, editModel.getProject());

		this.field = field;
		this.editModel7 = editModel;
		setNew(newAttribute);

		IType type = (IType) editModel.getModelElement();
		modelBuilder = PointsFactory.getBuilderFactory().createEnumerationLiteralBuilder(editModel);

		// add the tabs
		addTab(new EnumerationLiteralTabItem(this, editModel, UMLPackage.eINSTANCE.getEnumerationLiteral(), type,
				newAttribute));

		// The Javadoc tab is offered only for source types.
		if (JavaModelHelper.isSourceElement(type)) {
			addTab(new JavadocTabItem());
		}
	}

	/**
	 * Initialize from the edit model, then from the field if there is one.
	 */
	@Override
	public void initFromModel(SchemaEditModel editModel) {

		// init state
		super.initFromModel(editModel);

		// The field is applied after the edit model, so values read from the field override those
		// from the model.
		if (field != null) {
			((IEnumerationLiteralBuilder) modelBuilder).updateFromField(field,
					editModel, isNew());
		}
	}

	/**
	 * Retrieve the dialog description text.
	 * 
	 * @return String
	 */
	@Override
	public String getDescription() {

		if (isNew()) {
			return (UMLResources.getString(1339));
		}

		return (UMLResources.getString(1340));
	}

	/**
	 * Window title accessor.
	 * 
	 * @return String
	 */
	@Override
	public String getWindowTitle() {

		if (isNew()) {
			return (UMLResources.getString(889));
		}

		return (UMLResources.getString(1338));
	}

	/**
	 * Stereotypes accessor.
	 */
	@Override
	public String[] getStereotypeValues() {
		return stereotypeNames == null ? null : stereotypeNames.split(", ");
	}

	/**
	 * Fragment type accessor.
	 */
	@Override
	public int getFragmentType() {

		return (128);
	}

	/**
	 * Element type accessor.
	 */
	@Override
	public int getDiagramType() {

		return (1);
	}

	/**
	 * Retrieve the dialog title.
	 */
	@Override
	public String getDialogTitle() {

		if (isNew()) {
			return (UMLResources.getString(1336));
		}

		return (UMLResources.getString(1337));
	}

	/**
	 * Complete editing as delegate.
	 * 
	 * @param monitor
	 * @return boolean
	 */
	@Override
	public boolean completeEditing(IProgressMonitor monitor) {

		// For a pure UML model only the UML literal is written, and super.completeEditing is never
		// called.
		if (editModel7.getStatus() != null && editModel7.getStatus().equals("UML")) {
			updateModelLiteral();
			return (true);
		}

		// atomics updates
		AtomicOperationCoordinator atomicOperationCoordinator = new AtomicOperationCoordinator();

		// register the update operation
		atomicOperationCoordinator.addOperation(PointsFactory
				.getJavaCodeManager()
				.createUpdateOperation((IEnumerationLiteralBuilder) modelBuilder));

		// commit the operations
		atomicOperationCoordinator.executeWithHook(new Runnable() {

			public void run() {

				// The superclass completion runs inside the coordinator's commit, after the update
				// operation has been registered.
				EnumerationLiteralDialog.super.completeEditing(monitor);
			}

		}, 2, monitor);

		// return
		return (true);
	}

	/**
	 * Update the UML enumeration literal directly from the builder.
	 */
	private void updateModelLiteral() {

		// create the UML class
		Type umlType = (Type) editModel7.getRepresentedElement();
		umlType.getModel();

		EnumerationLiteral umlAttribute = (EnumerationLiteral) ((IEnumerationLiteralBuilder) modelBuilder)
				.getUmlElement();

		// A literal is created on first use and added to the owner only if it is not already
		// there, so repeated calls do not duplicate it.
		if (umlAttribute == null) {
			umlAttribute = UMLFactory.eINSTANCE
					.createEnumerationLiteral();
		}

		if (!HelperFactory.type.getOwnedLiterals(umlType)
				.contains(umlAttribute)) {

			HelperFactory.type.getOwnedLiterals(umlType)
					.add(umlAttribute);
		}

		// The name, visibility and stereotypes are taken from the builder, which is treated here
		// as a JavaAttributeEditModel.
		umlAttribute
				.setName(((JavaAttributeEditModel) modelBuilder)
						.getMemberName());

		// set the visibility
		UMLModelHelper.setVisibilityKind(umlAttribute,
				((JavaAttributeEditModel) modelBuilder)
						.getVisibility2());

		// stereotypes
		StereotypeHelper.applyStereotypeMap(getProject(), umlAttribute,
				((JavaAttributeEditModel) modelBuilder).getAnnotation().getStereotypes());
	}

	/**
	 * Create the model data holder.
	 * 
	 * @return ModelDataHolder
	 */
	@Override
	public ModelDataHolder getModelHolder() {

		return (new EnumerationLiteralData(
				(IEnumerationLiteralBuilder) modelBuilder, getEditModel(), properties));
	}

	/**
	 * Retrieve the dialog help identifier; there is none.
	 * 
	 * @return String
	 */
	public String getHelpId() {

		// This dialog has no help identifier.
		return (null);
	}

}
