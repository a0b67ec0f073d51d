/*
 * Declares the factories an implementation supplies for class diagram dialogs: classifiers,
 * fields, methods, operations, attributes, annotations, packages and the relationship kinds. It
 * also declares two command actions for schema edit models and a project refresh. Each dialog
 * factory takes the SWT Shell first and an edit model second, and the remaining parameters carry
 * the member being edited or flags such as isPart or compositeEditMode. The default methods at the
 * end hold no logic of their own: each passes its arguments unchanged to one abstract method, so
 * implementers write only the abstract ones.
 */
package com.lorsator.uml.product;

import com.lorsator.uml.ui.editors.commands.actions.ICommandAction;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.pelteno.java.annotations.IPropertyAnnotation;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Operation;

/**
 * Entry points for class diagram dialogs and schema actions. The dialog methods return an
 * IModelElementPropertiesDialog, while the two action methods return an ICommandAction instead.
 */
public interface IClassDiagramPoints {
	
	public abstract IModelElementPropertiesDialog createAssociationDialog(Shell shell, AssociationEditModel model, boolean compositeEditMode);
	
	public abstract IModelElementPropertiesDialog createClassifierDialog(Shell shell, ClassifierEditModel modelElement);

	/**
	 * Takes the same four parameters as createNewMethodDialog. The signatures alone do not tell
	 * the two apart, so the name a caller picks decides which dialog opens.
	 */
	public abstract IModelElementPropertiesDialog createMethodDialog(Shell shell, ClassifierEditModel modelElement, IMethod method, boolean isPart);

	public abstract IModelElementPropertiesDialog createDependencyDialog(Shell shell, DependencyEditModel modelElement, boolean compositeEditMode);

	/**
	 * Edits an existing JDT field. createNewFieldDialog takes no IField, and
	 * createAnnotatedFieldDialog has exactly this parameter list.
	 */
	public abstract IModelElementPropertiesDialog createFieldDialog(Shell shell, ClassifierEditModel modelElement, IField field);

	public abstract IModelElementPropertiesDialog createNewFieldDialog(Shell shell, ClassifierEditModel modelElement);

	public abstract IModelElementPropertiesDialog createClassifierOptionsDialog(Shell shell, ClassifierEditModel modelElement);

	public abstract IModelElementPropertiesDialog createClassifierSummaryDialog(Shell shell, ClassifierEditModel modelElement);

	public abstract IModelElementPropertiesDialog createNewMethodDialog(Shell shell, ClassifierEditModel modelElement, IMethod method, boolean isPart);

	/**
	 * Unlike createNewMethodDialog, this variant also receives isPropertySheetPage.
	 */
	public abstract IModelElementPropertiesDialog createMethodDialogWithOption(Shell shell, ClassifierEditModel modelElement, IMethod method, boolean isPart, boolean isPropertySheetPage);

	/**
	 * Takes a UML Operation where createMethodDialog takes a JDT IMethod.
	 */
	public abstract IModelElementPropertiesDialog createOperationDialog(Shell shell, ClassifierEditModel modelElement, Operation umlOp, boolean isPart);

	public abstract IModelElementPropertiesDialog createPackageDialog(Shell shell, PackageEditModel packageModel);

	public abstract IModelElementPropertiesDialog createAnnotatedFieldDialog(Shell shell, ClassifierEditModel modelElement, IField field);

	public abstract IModelElementPropertiesDialog createNewAttributeDialog(Shell shell, ClassifierEditModel modelElement);
	
	public abstract IModelElementPropertiesDialog createAttributeDialog(Shell shell, ClassifierEditModel modelElement, boolean isDetails);

	
	/**
	 * Receives the property annotation in a, alongside the classifier edit model.
	 */
	public abstract IModelElementPropertiesDialog createAnnotationDialog( Shell shell, ClassifierEditModel modelElement, IPropertyAnnotation a) ;

	/**
	 * Passes key along with the schema edit model; createAttributeAction takes the model alone.
	 */
	public abstract ICommandAction createCommandAction(SchemaEditModel diagramEditModel, String key);
	
	/**
	 * Takes no key, and no default alias forwards to it, so callers reach it only by this name.
	 */
	public abstract ICommandAction createAttributeAction(SchemaEditModel diagramEditModel);
	
	public abstract IModelElementPropertiesDialog createRequiredInterfaceDialog(Shell shell, RequiredInterfaceEditModel modelElement, boolean isPart);

	public abstract IModelElementPropertiesDialog createGeneralizationDialog( Shell shell, GeneralizationEditModel modelElement, boolean isPart);
	
	public abstract IModelElementPropertiesDialog createWireDialog( Shell shell, WireEditModel modelElement, boolean	propElements);
	
	/**
	 * Returns nothing, so callers get no result or status from synchronizing jProject.
	 */
	public abstract void refreshProject(IJavaProject jProject);

	/*
	 * The same dialogs and actions under the names some callers use.
	 */

	public default ICommandAction createAction(SchemaEditModel diagramEditModel, String key) {
		return createCommandAction(diagramEditModel, key);
	}

	public default IModelElementPropertiesDialog createDialog(Shell shell, PackageEditModel packageModel) {
		return createPackageDialog(shell, packageModel);
	}

	/**
	 * Differs from the package overload above by its third, boolean argument, so the compiler
	 * picks between them by arity. propElements reaches createWireDialog as is.
	 */
	public default IModelElementPropertiesDialog createDialog(Shell shell, WireEditModel modelElement, boolean propElements) {
		return createWireDialog(shell, modelElement, propElements);
	}

	/**
	 * The two-argument form opens the whole classifier dialog. Passing an IField as well switches
	 * to the field dialog below.
	 */
	public default IModelElementPropertiesDialog createPropertiesDialog(Shell shell, ClassifierEditModel modelElement) {
		return createClassifierDialog(shell, modelElement);
	}

	/**
	 * Goes to createFieldDialog, not createAnnotatedFieldDialog, even though both take the same
	 * arguments. Annotated fields are opened only by the longer name.
	 */
	public default IModelElementPropertiesDialog createPropertiesDialog(Shell shell, ClassifierEditModel modelElement, IField field) {
		return createFieldDialog(shell, modelElement, field);
	}

	/**
	 * Has the same arity as the IField overload above, and the compiler tells them apart by the
	 * second and third argument types. A call passing null for both would therefore be ambiguous
	 * and fail to compile.
	 */
	public default IModelElementPropertiesDialog createPropertiesDialog(Shell shell, DependencyEditModel modelElement, boolean compositeEditMode) {
		return createDependencyDialog(shell, modelElement, compositeEditMode);
	}

	/**
	 * Only a second name: all the work happens in refreshProject.
	 */
	public default void refresh(IJavaProject jProject) {
		refreshProject(jProject);
	}
}
