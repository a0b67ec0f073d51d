/*
 * Declares one creator per builder kind; an implementation supplies only the abstract creators,
 * and the default methods forward alternate names to them, so both names of a builder return
 * whatever the abstract creator returns.
 */
package com.lorsator.uml.uml2.model.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;

/**
 * Creates each builder kind. Most take their owning classifier edit model; the type-based and
 * qualifier builders take a project instead.
 */
public interface IModelBuilderFactory {
	
    IUMLBuilder createElementBuilder(ClassifierEditModel rootModel);
    
    IClassifierBuilder createClassifierBuilder(ClassifierEditModel rootModel);
    
    /**
     * The two-argument createClassifierBuilder default forwards here.
     */
    IClassifierBuilder createClassifierBuilderFromType(IProject project, IType type);
    
	IMethodBuilder createMethodBuilder(ClassifierEditModel rootModel);
	
	IPropertyBuilder createPropertyBuilder(ClassifierEditModel rootModel);
	
    IAssociationEndBuilder createAssociationEndBuilder(ClassifierEditModel rootModel);
    
    IEnumerationLiteralBuilder createEnumerationLiteralBuilder(ClassifierEditModel rootModel);
    
    IUMLBuilder createPackageBuilder(PackageEditModel packageEditModel);
    
    IQualifierAttributeBuilder createQualifierAttributeBuilder(IProject project, Classifier classifier);

    /*
     * The same builders under the names some callers use.
     */

    default IUMLBuilder createBuilder(ClassifierEditModel rootModel) {
        return createElementBuilder(rootModel);
    }

    /**
     * Despite the get prefix, this also calls createElementBuilder; nothing here caches a builder.
     */
    default IUMLBuilder getBuilder(ClassifierEditModel rootModel) {
        return createElementBuilder(rootModel);
    }

    /**
     * Overloads createBuilder by argument type: a PackageEditModel selects the package builder, a
     * ClassifierEditModel the element builder.
     */
    default IUMLBuilder createBuilder(PackageEditModel packageEditModel) {
        return createPackageBuilder(packageEditModel);
    }

    default IClassifierBuilder createClassifierBuilder(IProject project, IType type) {
        return createClassifierBuilderFromType(project, type);
    }
}
