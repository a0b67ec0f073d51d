/*
 * Supplies the tool that creates interface shapes and decides which schema elements may hold one.
 * createModel builds an interface carrying three empty compartments; isSchemaSupported accepts
 * class diagrams, packages, and classifiers whose Java type is an interface, a top-level type, or
 * a type nested in an interface. Base-class acceptance is required before any of these checks
 * apply.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class InterfaceEditModelBuilder extends ElementToolBuilder {

	public InterfaceEditModelBuilder() {
		super();
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {
		InterfaceEditModel model = EditmodelFactory.eINSTANCE
							.createInterface();
		// Each new interface starts with exactly three empty compartments, added one after
		// another.
		model.addChild(EditmodelFactory.eINSTANCE.createCompartment());
		model.addChild(EditmodelFactory.eINSTANCE.createCompartment());
		model.addChild(EditmodelFactory.eINSTANCE.createCompartment());
		return model;
	}

	@Override
	public boolean isSchemaSupported(SchemaEditModel so) {
		if (!super.isSchemaSupported(so))
			return false;
		// A classifier's model element is cast to a JDT IType. A class nested inside an interface
		// qualifies, while a class nested inside another class does not; if JDT throws
		// JavaModelException the trace is printed and the schema is rejected.
		if (so instanceof ClassifierEditModel) {
			try {
				IType it = (IType) ((ClassifierEditModel) so)
									.getModelElement();
				if (it.isInterface()) {
					return true;
				} else {
					IJavaElement parent = it.getParent();
					if (parent.getElementType() != IJavaElement.TYPE) {
						return true;
					} else {
						return ((IType) parent).isInterface();
					}
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
				return false;
			}

		} else if (so instanceof ClassDiagramEditModel
						|| so instanceof PackageEditModel) {
			return true;
		}
		return false;
	}
}
