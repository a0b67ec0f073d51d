/*
 * Prepares a classifier properties dialog and writes its edits back. The constructor creates a
 * classifier builder from the edit model and fills its description with the Javadoc text of the
 * underlying Java type. It also sets the stereotype names from the model's comment and the
 * excluded stereotypes from those already applied to the UML element. completeEditing normalizes
 * the stereotype names first. Only for a source type does it then run the builder's operation
 * atomically, with the inherited completion as the hook.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.jdt.javadoc.JavaDocAccess;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.core.BinaryType;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Element;

public abstract class AbstractClassifierPropertiesDialog extends AbstractStereotypeDialog {

	public AbstractClassifierPropertiesDialog(Shell parent, ClassifierEditModel classifierEditModel) {
		super(parent, classifierEditModel.getProject());

		this.modelBuilder = PointsFactory.getBuilderFactory().createClassifierBuilder(classifierEditModel);

		String javadoc = JavaDocAccess.getJavadocText((IType)classifierEditModel.getModelElement(), true);

		modelBuilder.setDescription(javadoc);

		stereotypeNames = classifierEditModel.getComment();

		excludedStereotypes = ((Element) classifierEditModel.getRepresentedElement()).getAppliedStereotypes(); 
	}
	
	@Override
	public boolean completeEditing(final IProgressMonitor monitor) {
		
		normalizeStereotypeNames();
	
		// A missing or binary type returns true without running the operation or the inherited
		// completion.
		if (((IClassifierBuilder)modelBuilder).getJavaType() == null || ((IClassifierBuilder)modelBuilder).getJavaType() instanceof BinaryType)
			return true;
		else
		{
			AtomicOperationCoordinator aoc = new AtomicOperationCoordinator();
	
			aoc.addOperation(PointsFactory.getOperationFactory().createOperation((IClassifierBuilder)modelBuilder));	
			aoc.executeWithHook(new Runnable() {
				public void run() {
					AbstractClassifierPropertiesDialog.super.completeEditing(monitor);
				}
			}, 2, monitor);
			return true;
		}
	}
}
