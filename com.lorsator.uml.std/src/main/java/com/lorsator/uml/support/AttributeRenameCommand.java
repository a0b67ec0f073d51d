/*
 * Renames a UML attribute through the editor's rename action and can write source back to the
 * attribute's compilation unit. The constructor captures the Java field, its compilation unit and
 * a property builder for the owning classifier, and loads the field's property annotation into
 * that builder. canRun then performs the rename on the current workbench selection, and runAction
 * commits buffer contents through a working copy.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.refactor.actions.LorsatorRenameAction;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.builders.IPropertyBuilder;
import com.lorsator.uml.util.jdt.EditorUtil;
import com.pelteno.java.annotations.IPropertyAnnotation;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IOpenable;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class AttributeRenameCommand extends RenameElementAction {

	private IStructuredSelection selection;
	
	private IPropertyBuilder propertyBuilder;
	
	private IField field;

	private ICompilationUnit compilationUnit;

	private String originalSource;
	
	public AttributeRenameCommand(AttributeEditModel model, String newName) {
		super(model, newName);
		
		IProject project = model.getProject();
		field = (IField) model.getModelElement();
		// The parent model must be a ClassifierEditModel whose model element is an IType, or these
		// casts throw ClassCastException.
		ClassifierEditModel classifier = (ClassifierEditModel) model.getParentModel();
		IType classifierType = (IType) classifier.getModelElement();
		propertyBuilder = PointsFactory.getModelBuilderFactory().createPropertyBuilder(classifier);
		compilationUnit = field.getCompilationUnit();
		try {
			classifierType.isInterface();
		} catch (JavaModelException ex) { }
		
		if (field != null) {
			IPropertyAnnotation annotation = UMLModelCore.getPropertyAnnotation(project, field);
			propertyBuilder.updateFromAnnotation(annotation, model, false);
		}
	}
	
	@Override
	public boolean canRun(IProgressMonitor monitor) {		 
		String newName = getNewName();
		LorsatorRenameAction action = new LorsatorRenameAction( 
				EditorUtil.getPageWorkbenchCourante().getActiveEditor().getEditorSite());
		selection = (IStructuredSelection) EditorUtil.getPageWorkbenchCourante().getSelection();
		// An empty new name stops here with false, before any rename is attempted.
		if (newName.equals("")) return false;
		// When nothing is selected in the workbench, the inherited schemaModel is renamed instead,
		// if there is one.
		if (selection.getFirstElement() == null && schemaModel != null)
			selection = new StructuredSelection(schemaModel);
		action.renameElement(selection, newName);
		return true;
	}

	@Override
	public void runAction(IProgressMonitor monitor) {
		try {
			// A unit that is already a working copy is written directly; otherwise a working copy
			// is obtained first so the buffer change can be committed.
			ICompilationUnit cu = (compilationUnit.isWorkingCopy()) ? compilationUnit : compilationUnit.getWorkingCopy(UMLPlugin.NullProgressMonitor);
			((IOpenable)cu).getBuffer().setContents(originalSource);
			cu.commitWorkingCopy(true, monitor);
		} catch (JavaModelException e1) {
			e1.printStackTrace();
		}			
	}
}
