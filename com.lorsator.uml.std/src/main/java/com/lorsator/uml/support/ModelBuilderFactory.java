/*
 * Maps each builder kind the UML editors ask for to a concrete class of this package, creating a
 * new builder on every call and keeping no state. Most builders are made from the classifier's
 * edit model. The classifier builder can also be made from a project and type directly, the
 * package builder comes from a package edit model, and the qualifier attribute builder from a
 * project and a UML classifier.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.uml2.model.builders.IAssociationEndBuilder;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.uml2.model.builders.IEnumerationLiteralBuilder;
import com.lorsator.uml.uml2.model.builders.IMethodBuilder;
import com.lorsator.uml.uml2.model.builders.IModelBuilderFactory;
import com.lorsator.uml.uml2.model.builders.IPropertyBuilder;
import com.lorsator.uml.uml2.model.builders.IQualifierAttributeBuilder;
import com.lorsator.uml.uml2.model.builders.IUMLBuilder;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;

/**
 * The builders of the standard edition: each kind of model element is edited through the builder
 * class that binds it to its Java counterpart.
 */
public class ModelBuilderFactory implements IModelBuilderFactory {

	public IUMLBuilder createElementBuilder(ClassifierEditModel rootModel) {
		return new JavaClassElement(rootModel);
	}

	/**
	 * The builder of the edit model's Java type, in the edit model's project.
	 */
	public IClassifierBuilder createClassifierBuilder(ClassifierEditModel rootModel) {
		// The edit model's element is cast to IType, so this serves only edit models of Java
		// types; any other element fails with a ClassCastException.
		return new JavaClassifierBuilder(rootModel.getProject(), (IType) rootModel.getModelElement());
	}

	public IClassifierBuilder createClassifierBuilderFromType(IProject project, IType type) {
		// Gives the same builder class as createClassifierBuilder, for callers that hold a type
		// but no edit model.
		return new JavaClassifierBuilder(project, type);
	}

	public IMethodBuilder createMethodBuilder(ClassifierEditModel rootModel) {
		return new MethodBuilder(rootModel);
	}

	public IPropertyBuilder createPropertyBuilder(ClassifierEditModel rootModel) {
		return new PropertyEditorBuilder(rootModel);
	}

	public IAssociationEndBuilder createAssociationEndBuilder(ClassifierEditModel rootModel) {
		return new AssociationEndBuilder(rootModel);
	}

	public IEnumerationLiteralBuilder createEnumerationLiteralBuilder(ClassifierEditModel rootModel) {
		// Enumeration literals get the attribute edit model, not a builder class of their own.
		return new JavaAttributeEditModel(rootModel);
	}

	public IUMLBuilder createPackageBuilder(PackageEditModel packageEditModel) {
		return new PackageInfoEditModel(packageEditModel);
	}

	public IQualifierAttributeBuilder createQualifierAttributeBuilder(IProject project, Classifier classifier) {
		return new AttributeBuilder(project, classifier);
	}
}
