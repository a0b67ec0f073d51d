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
 * Entry points for class diagram dialogs and schema actions. The open methods return an
 * IModelElementPropertiesDialog, while the two schema methods return an ICommandAction instead.
 */
public interface IClassDiagramPoints {
	
	public abstract IModelElementPropertiesDialog openAssociationDialog(Shell shell, AssociationEditModel model, boolean compositeEditMode);
	
	public abstract IModelElementPropertiesDialog openClassifierDialog(Shell shell, ClassifierEditModel modelElement);

	public abstract IModelElementPropertiesDialog openMethodDialog(Shell shell, ClassifierEditModel modelElement, IMethod method, boolean isPart);

	public abstract IModelElementPropertiesDialog openDependencyDialog(Shell shell, DependencyEditModel modelElement, boolean compositeEditMode);

	public abstract IModelElementPropertiesDialog openFieldDialog(Shell shell, ClassifierEditModel modelElement, IField field);

	public abstract IModelElementPropertiesDialog openAttributesDialog(Shell shell, ClassifierEditModel modelElement);

	public abstract IModelElementPropertiesDialog openStereotypeDialog(Shell shell, ClassifierEditModel modelElement);

	public abstract IModelElementPropertiesDialog openConstraintsDialog(Shell shell, ClassifierEditModel modelElement);

	public abstract IModelElementPropertiesDialog openMethodDetailsDialog(Shell shell, ClassifierEditModel modelElement, IMethod method, boolean isPart);

	/**
	 * Unlike openMethodDetailsDialog, this variant also receives isPropertySheetPage.
	 */
	public abstract IModelElementPropertiesDialog openMethodOptionsDialog(Shell shell, ClassifierEditModel modelElement, IMethod method, boolean isPart, boolean isPropertySheetPage);

	/**
	 * Takes a UML Operation where openMethodDialog takes a JDT IMethod.
	 */
	public abstract IModelElementPropertiesDialog openOperationDialog(Shell shell, ClassifierEditModel modelElement, Operation umlOp, boolean isPart);

	public abstract IModelElementPropertiesDialog openPackageDialog(Shell shell, PackageEditModel packageModel);

	public abstract IModelElementPropertiesDialog openFieldDetailsDialog(Shell shell, ClassifierEditModel modelElement, IField field);

	public abstract IModelElementPropertiesDialog openTemplateDialog(Shell shell, ClassifierEditModel modelElement);
	
	public abstract IModelElementPropertiesDialog openClassifierOptionsDialog(Shell shell, ClassifierEditModel modelElement, boolean isDetails);

	
	/**
	 * Receives the property annotation in a, alongside the classifier edit model.
	 */
	public abstract IModelElementPropertiesDialog openAnnotationDialog( Shell shell, ClassifierEditModel modelElement, IPropertyAnnotation a) ;

	/**
	 * Passes key along with the schema edit model; createSchemaAction takes the model alone.
	 */
	public abstract ICommandAction createSchemaCommandAction(SchemaEditModel diagramEditModel, String key);
	
	public abstract ICommandAction createSchemaAction(SchemaEditModel diagramEditModel);
	
	public abstract IModelElementPropertiesDialog openRequiredInterfaceDialog(Shell shell, RequiredInterfaceEditModel modelElement, boolean isPart);

	public abstract IModelElementPropertiesDialog openGeneralizationDialog( Shell shell, GeneralizationEditModel modelElement, boolean isPart);
	
	public abstract IModelElementPropertiesDialog openWireDialog( Shell shell, WireEditModel modelElement, boolean	propElements);
	
	/**
	 * Returns nothing, so callers get no result or status from synchronizing jProject.
	 */
	public abstract void synchronizeProject(IJavaProject jProject);
	
}
