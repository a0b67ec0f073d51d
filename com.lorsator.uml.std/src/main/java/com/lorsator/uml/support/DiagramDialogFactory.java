/*
 * Maps each kind of diagram element to the dialog or command that edits it, so callers ask this
 * factory instead of building those objects themselves. Each create method builds a new object on
 * every call and keeps nothing between calls. The shell, edit model and flags given by the caller
 * go straight into the new dialog's constructor. The method dialogs differ only in the trailing
 * flags passed to MethodDialog, while the rename and attribute actions choose their class by
 * testing the edit model's runtime type.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.IClassDiagramPoints;
import com.lorsator.uml.ui.editors.commands.actions.ICommandAction;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.pelteno.java.annotations.IPropertyAnnotation;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Operation;

public class DiagramDialogFactory implements IClassDiagramPoints
{
	private IJavaProject project;

	public DiagramDialogFactory()
	{
		super();
	}

	public IModelElementPropertiesDialog createAssociationDialog(
			Shell shell, AssociationEditModel associationEditModel, boolean isNew)
	{
		// The project comes from the edit model itself rather than from the caller.
		return new AssociationPropertiesDialog2(shell, associationEditModel.getProject(),
				associationEditModel, isNew);
	}

	public IModelElementPropertiesDialog createClassifierDialog(Shell shell,
			ClassifierEditModel classifierEditModel)
	{
		return new ClassifierEditDialog(shell, classifierEditModel);
	}

	public IModelElementPropertiesDialog createMethodDialog(Shell shell, ClassifierEditModel classifierEditModel, IMethod m, boolean isNew)
	{
		// Same constructor and arguments as createNewMethodDialog, except that the final flag is
		// true instead of false.
		return new MethodDialog(shell, classifierEditModel, m, isNew, true);
	}

	public IModelElementPropertiesDialog createDependencyDialog(Shell shell,
			DependencyEditModel wireEditModel, boolean isNew)
	{
		return new WireDialog(shell, wireEditModel, isNew);
	}

	public IModelElementPropertiesDialog createFieldDialog(Shell shell, ClassifierEditModel classifierEditModel, IField f)
	{
		// An existing field opens with the last flag false, while createNewFieldDialog passes a
		// null field and true.
		return new EnumerationLiteralDialog(shell, classifierEditModel, f, false);
	}

	public IModelElementPropertiesDialog createNewFieldDialog(Shell shell, ClassifierEditModel classifierEditModel)
	{
		return new EnumerationLiteralDialog(shell, classifierEditModel, null, true);
	}

	public IModelElementPropertiesDialog createClassifierOptionsDialog(Shell shell, ClassifierEditModel classifierEditModel)
	{
		return new StereotypeDialog(shell, classifierEditModel);
	}

	public IModelElementPropertiesDialog createClassifierSummaryDialog(Shell shell, ClassifierEditModel classifierEditModel)
	{
		return new EnumerationDialog(shell, classifierEditModel);
	}

	public IModelElementPropertiesDialog createNewMethodDialog(Shell shell, ClassifierEditModel classifierEditModel, IMethod m, boolean isNew)
	{
		return new MethodDialog(shell, classifierEditModel, m, isNew, false);
	}

	public IModelElementPropertiesDialog createMethodDialogWithOption(Shell shell, ClassifierEditModel classifierEditModel, IMethod m,
			boolean showOptionsTab, boolean isNew)
	{
		// This six-argument constructor takes showOptionsTab before a flag that is always false
		// here, with isNew last.
		return new MethodDialog(shell, classifierEditModel, m, showOptionsTab, false, isNew);
	}

	public IModelElementPropertiesDialog createOperationDialog(Shell shell, ClassifierEditModel classifierEditModel, Operation m,
			 boolean isNew)
	{
		return new MethodDialog(shell, classifierEditModel, m, isNew, false);
	}

	public IModelElementPropertiesDialog createPackageDialog(Shell shell, PackageEditModel packageEditModel)
	{
		return new PackagePropertiesDialog(shell, packageEditModel);
	}

	public IModelElementPropertiesDialog createAnnotatedFieldDialog(Shell shell, ClassifierEditModel classifierEditModel,
			IField f)
	{
		// A null field gives a null annotation, so the dialog gets nothing to show. Otherwise the
		// annotation is looked up through the model core, using the edit model's project.
		IPropertyAnnotation annotation = (f == null)? null
				: UMLModelCore.getPropertyAnnotation(classifierEditModel.getProject(), f);
		return new AttributePropertiesDialog(shell, classifierEditModel,
				annotation, false);
	}

	public IModelElementPropertiesDialog createAttributeDialog(Shell shell,
			ClassifierEditModel classifierEditModel, boolean isNew)
	{
		// Unlike the other attribute methods, the third argument here is the boolean true rather
		// than an annotation, so Java overload resolution selects a different
		// AttributePropertiesDialog constructor.
		return new AttributePropertiesDialog(shell, classifierEditModel, true, isNew);
	}

	public IModelElementPropertiesDialog createNewAttributeDialog(Shell shell,
			ClassifierEditModel classifierEditModel)
	{
		// Opens with a null annotation and the last flag true, whereas createAnnotationDialog
		// passes a real annotation with false.
		return new AttributePropertiesDialog(shell, classifierEditModel, null, true);
	}

	public IModelElementPropertiesDialog createAnnotationDialog(Shell shell,
			ClassifierEditModel classifierEditModel, IPropertyAnnotation annotation)
	{
		return new AttributePropertiesDialog(shell, classifierEditModel, annotation, false);
	}

	public ICommandAction createCommandAction(SchemaEditModel de,
			String title)
	{
		// The attribute rename command is chosen only for an AttributeEditModel whose model
		// element is non-null. Any other model, including an attribute with no element yet, falls
		// through to the generic RenameElementAction.
		if (de instanceof AttributeEditModel)
		{
			AttributeEditModel om = (AttributeEditModel) de;
			if (om.getModelElement() != null)
			{
				return new AttributeRenameCommand(om, title);
	    	}
		}
		return new RenameElementAction(de, title);
	}

	public ICommandAction createAttributeAction(SchemaEditModel de)
	{
		if (de instanceof AttributeEditModel)
		{
			// No shell is passed in, so the plugin's shell is used. Models that are not attributes
			// get ICommandAction.NONE rather than null.
			return new AttributeNameDialog(UMLPlugin.getShell(), (AttributeEditModel)de);
		}
		return ICommandAction.NONE;
	}

	public IModelElementPropertiesDialog createRequiredInterfaceDialog(Shell shell,
			RequiredInterfaceEditModel requiredInterfaceEditModel, boolean isNew)
	{
		return new RequiredInterfaceDialog(shell, requiredInterfaceEditModel, isNew);
	}

	public IModelElementPropertiesDialog createGeneralizationDialog(
			Shell shell, GeneralizationEditModel aPart, boolean b)
	{
		// The flag b is forwarded unchanged as the dialog's third constructor argument, with no
		// other setup.
		return new WireEditPropertiesDialog(shell, aPart, b);
	}

	public IModelElementPropertiesDialog createWireDialog(
			Shell shell, WireEditModel aPart, boolean b)
	{
		return new GeneralizationDialog(shell, aPart, b);
	}

	public void refreshProject(IJavaProject javaProject)
	{
		// A null Java project is ignored. Otherwise a new CodeGenerationLauncher is built for the
		// underlying workspace project and run with the Java project itself.
		if (javaProject == null)
		{
			return;
		}
		IProject project = javaProject.getProject();
		new CodeGenerationLauncher(project).runGeneration(javaProject);
	}
}
