/*
 * Declares the context a UML mapper works against, on top of IContextHandle. It has factory
 * methods for the mapper's helpers and annotation bridges, and queries that turn Java and UML
 * elements into names and string IDs. It also has lookups between the two models, setters that
 * copy Java facts onto UML classifiers, properties and operations, and the reverse-engineering
 * switches. The factories that take an IUMLModelMapper tie each created helper to that mapper. The
 * set methods take an ITypeFinder, which exposes the current Java host type and templateable
 * element, and may throw CoreException.
 */
package com.pelteno.uml2.model;

import com.pelteno.exchange.IExporter;
import com.pelteno.explorer.IContextHandle;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IPackageAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.uml2.helpers.IStereotypeHelper;
import com.pelteno.uml2.helpers.ITemplateHelper;
import com.pelteno.uml2.model.enumeration.IEnumMapper;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public interface IMapperContextHandle extends IContextHandle
{
    public abstract IUMLModelRepository createModelRepository();

    public abstract IModelCacheManager createModelCacheManager(IUMLModelMapper mapper);

    public abstract IStereotypeHelper createStereotypeHelper(IUMLModelMapper mapper);

    public abstract ITypeCacheResolver createTypeCacheResolver(IUMLModelMapper mapper);

    public abstract IDependencyCapture createDependencyCapture();

    public abstract IPackageAnnotation2UML createPackageAnnotation2UML(IUMLModelMapper mapper, IPackageFragment packageFragment);

    /**
     * Same as the two-argument overload but also takes the package declarations, the same array
     * form that createPackageAnnotation receives.
     */
    public abstract IPackageAnnotation2UML createPackageAnnotation2UML(IUMLModelMapper mapper, IPackageFragment packageFragment, IPackageDeclaration packageDeclarations[]);

    public abstract IJavaTypeAnnotation2UML createJavaTypeAnnotation2UML(IUMLModelMapper mapper, IType javaTypeProcessed, Classifier classifier);

    public abstract IPackageAnnotation createPackageAnnotation(IPackageFragment packageFragment, IPackageDeclaration packageDeclarations[]);

    public abstract IClassifierAnnotation createClassifierAnnotation(IType javaType);

    public abstract ITemplateHelper getTemplateHelper();

    /**
     * Takes an ITypeNameResolver, whose single resolve method maps a Java qualified name to a
     * String, alongside the name to build the signature for.
     */
    public abstract String getTemplateSignature(ITypeNameResolver typeNameResolver, String name);

    public abstract IEnumMapper createEnumMapper(IType javaType);

    public abstract String getMemberPropertyName(IMember member);

    public abstract IJavaElement getLogicalParent(IType javaType);

    public abstract IJavaElement[] getAllJavaParentPackages(IJavaElement javaElement);

    public abstract String getJavaFullReturnSimpleTypeName(IMethod method);

    public abstract IMethod getPropertyGetter(IType javaType, String name, IClassifierAnnotation javaAnnotation);

    public abstract void setClassifierProperties(ITypeFinder typeFinder, IType javaType, Classifier classifier) throws CoreException;

    /**
     * One of two overloads: this one works from a property annotation plus a multiplicity Java
     * type name, the other from a Java method.
     */
    public abstract void setPropertyProperties(ITypeFinder typeFinder, Property property, IPropertyAnnotation propertyAnnotation, String multiplicityJavaType) throws CoreException;

    public abstract void setPropertyProperties(ITypeFinder typeFinder, Property property, IMethod javaMethod, IPropertyAnnotation propertyAnnotation) throws CoreException;

    public abstract void setOperationProperties(ITypeFinder typeFinder, Operation operation, IType javaType, IMethod javaMethod) throws CoreException;

    public abstract String getPackageRootID();

    public abstract String getJavaFullQualifiedName(IJavaElement javaElement);

    public abstract String getJavaFullTypeName(IField field);

    public abstract String getCompleteName(Operation operation);

    public abstract String getCompleteName(IMethod method);

    /**
     * getJavaID, getTypeId and getUMLID each produce a String ID, from a Java element, a UML Type
     * and a UML NamedElement respectively.
     */
    public abstract String getJavaID(IJavaElement javaElement);

    public abstract String getTypeId(Type type);

    public abstract String getUMLID(NamedElement namedElement);

    /**
     * classNameToID and idToClassName both map one String to another, in the directions their
     * parameter names give.
     */
    public abstract String classNameToID(String className);

    public abstract String idToClassName(String classID);

    /**
     * Argument order here is (general, specific), while the repositories' findGeneralization takes
     * (child, parent); pass the supertype first when calling this one.
     */
    public abstract Generalization findGeneralization(Classifier general, Classifier specific);

    /**
     * Two overloads return the Java IType, found either from a fully qualified name or from a UML
     * classifier.
     */
    public abstract IType findJavaType(String javaFullQualifiedName);

    public abstract IType findJavaType(Classifier classifier);

    public abstract Property[] findAssociationEnds(Classifier classifier);

    public abstract Property findClassifierAttribute(Classifier classifier, String name);

    /**
     * Returns a raw Collection, so the element type is not fixed by the signature and callers cast
     * each element.
     */
    public abstract Collection getClassifierOperations(Classifier classifier);

    public abstract String getSignature(Operation operation, IStereotypeHelper stereotypeHelper, boolean withParamName);

    /**
     * Takes the disk repository path, the exporter, the repository to export and a monitor for
     * progress reporting.
     */
    public abstract void exportModel(String pathToDiskRepository, IExporter exporter, IUMLModelRepository repository, IProgressMonitor monitor);

    public abstract void handleDialogError(Shell shell, Throwable t);

    /**
     * The methods arrive as a raw Collection, and the classifier annotation and progress monitor
     * are passed along with the type.
     */
    public abstract boolean recognizeProperty(IType javaElement, Collection javaMethods, IClassifierAnnotation classifierAnnotation, IProgressMonitor monitor);

    /**
     * These two reverse options are read-only here, unlike the get/set pairs below.
     */
    public abstract boolean isReversePropertyDetection();

    public abstract boolean isReverseCaptureCompletePackageDependency();

    /**
     * The options of the reverse-engineering run: reverse at all, from Java, deep, with a backup,
     * with the method bodies, and the jars the reversed project depends on.
     */
    public abstract boolean isReverse();

    /**
     * Each reverse switch below comes as an is/set pair over a boolean.
     */
    public abstract void setReverse(boolean b);

    public abstract boolean isReverseJava();

    public abstract void setReverseJava(boolean b);

    public abstract boolean isReverseDeep();

    public abstract void setReverseDeep(boolean b);

    public abstract boolean isReverseBuckup();

    public abstract void setReverseBuckup(boolean b);

    public abstract boolean isReverseMethod();

    public abstract void setReverseMethod(boolean b);

    public abstract boolean isJarDependant();

    public abstract void setJarDependant(boolean b);

    /**
     * Takes one jar path at a time, while getJarDependencies hands back a List<String>.
     */
    public abstract void addJarDependency(String pathToJAR);

    public abstract List<String> getJarDependencies();
}
