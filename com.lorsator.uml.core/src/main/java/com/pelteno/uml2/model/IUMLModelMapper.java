/*
 * Declares the mapper between a JDT Java model and a UML2 model. It binds Java types and package
 * fragments to classifiers and packages, interns type names, and resyncs structure, inheritance
 * and packages. It keeps maps of model IDs that change. Diagram loading and refactoring have start
 * and end calls. Work modes are pushed and popped as UMLModelManagerState values. It hands out its
 * context handle, repository, stereotype helper and project, so helpers reach shared services
 * through it.
 */
package com.pelteno.uml2.model;

import com.pelteno.exchange.IExporter;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IPackageAnnotation;
import com.pelteno.uml2.helpers.IStereotypeHelper;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.core.JarPackageFragmentRoot;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.Type;

public interface IUMLModelMapper {

  public abstract IMapperContextHandle getContextHandle();

  /**
   * @return the dependencyCapture
   */
  public abstract IDependencyCapture getDependencyCapture();

  /**
   * @return whether a refactoring is in progress
   */
  public abstract boolean isInRefactoring();

  /**
   * Pairs with endDiagramLoad; resolveModel between them looks elements up by XMI ID.
   */
  public abstract void startDiagramLoad();

  public abstract void updateChangeModelID(HashMap idMap, IProgressMonitor monitor);

  public abstract Element resolveModel(String xmiID);

  public abstract void endDiagramLoad();

  public abstract void registeAddJavaElement(IJavaElement javaElement);

  public abstract boolean checkPackageInfo(IJavaElement element, boolean isRefactor);

  /**
   * Pairs with refactorEnd; isInRefactoring reports the refactoring condition as a boolean.
   */
  public abstract void refactorStart();

  public abstract void refactorEnd();

  /**
   * changeIDMapPut, changeIDMapIsEmpty and getChangeIDMap act on a change-ID map whose raw HashMap
   * type leaves key and value types to callers.
   */
  public abstract void changeIDMapPut(String oldKey, String newKey);

  public abstract boolean changeIDMapIsEmpty();

  public abstract HashMap getChangeIDMap();

  /**
   * Same inputs as ITypeCacheResolver.resolveJavaFullQualifiedName: a host IType and a JDT
   * qualified name.
   */
  public abstract String resolveQualifiedName(IType javaHost,
      String jdtQualifiedName);

  /**
   * Takes the host and templateable element explicitly, the same pair ITypeFinder.push receives.
   */
  public abstract Type internType(IType javaHost,
      TemplateableElement templateableElement, String jdtQualifiedName)
      throws CoreException;

  /**
   * Builds a Type from a parameterized classifier plus one JDT qualified name per parameter, named
   * through the given resolver.
   */
  public abstract Type internGenericType(IType javaHost,
      TemplateableElement templateableElement, AbstractTypeNameResolver resolver,
      Classifier parameterizedClassifier, String[] parameterJdtQualifiedNames)
      throws CoreException;

  public abstract org.eclipse.uml2.uml.Package getPackage(String packageName,
      IPackageFragment packageFragmentRoot);

  public abstract org.eclipse.uml2.uml.Package getPackageRoot();

  public abstract org.eclipse.uml2.uml.Package getJarPackageRoot(
      JarPackageFragmentRoot fragment);

  /**
   * bindsJavaToUMLModel and both bindsClassContents overloads return the bound Classifier,
   * starting from a Java type or from an existing classifier.
   */
  public abstract Classifier bindsJavaToUMLModel(IType type);

  public abstract boolean isClassifierDefined(Classifier classifier);

  public abstract Classifier bindsClassContents(Classifier classifier);

  public abstract Classifier bindsClassContents(IType javaType);

  public abstract Classifier getBindingClassifier(String classifierIdentifier);

  public abstract Property[] findAssociationEnds(Type type);

  public abstract Property findFirstAssociationEnd(Type sourceType,
      Type targetType, String targetEndName);

  /**
   * Unlike findFirstAssociationEnd, both ends are named here, by property body strings.
   */
  public abstract Property findAssociationEnd(Type sourceType, Type targetType,
      String sourcePropertyBody, String targetPropertyBody);

  public abstract org.eclipse.uml2.uml.Package bindsJavaToUML(IPackageFragment jdtObject);

  public abstract org.eclipse.uml2.uml.Package findPackage(IPackageFragment jdtPackage);

  public abstract void reverseClassifier(Classifier classifier, List state);

  public abstract void collectUMLModels(IJavaElement javaElement,
      Collection allChilds);

  /**
   * getModel and removeModel each accept either a Java ID String or an element object.
   */
  public abstract NamedElement getModel(String javaID);

  public abstract void removeModel(String javaID);

  public abstract void removeModel(Element element);

  /**
   * Three overloads: plain, with an expected Java element, and with an atomic flag.
   */
  public abstract void resyncModel(NamedElement model,
      IJavaElement javaElement);

  public abstract void resyncModel(NamedElement model,
      IJavaElement javaElement, IJavaElement javaExpectedElement);

  public abstract void resyncModel(NamedElement model,
      IJavaElement javaElement, boolean atomic);

  /**
   * Takes a classOrInterface selector String and returns a raw Hashtable, so entry types are left
   * to callers.
   */
  public abstract Hashtable getAllRootClassifier(String classOrInterface);

  public abstract boolean hasSameStructure(IType javaType,
      Classifier classifier, boolean isChecking);

  public abstract void resyncInheritance(Classifier classifier, IType javaType);

  /**
   * resyncStructure takes a forceUMLUserVisible flag, while safeResyncStructure below takes an
   * explicit AbstractTypeFinder instead; both may throw CoreException.
   */
  public abstract void resyncStructure(Classifier classifier, IType javaType,
      boolean forceUMLUserVisible) throws CoreException;

  public abstract void safeResyncStructure(Classifier classifier,
      IType javaType, AbstractTypeFinder typeFinder)
      throws CoreException;

  public abstract void resyncPackages(NamedElement model,
      IJavaElement javaElement);

  public abstract void removeJavaElement(IJavaElement jdtObject);

  public abstract void removeClassifier(Classifier classifier);

  public abstract NamedElement getModel(IJavaElement element);

  public abstract void replaceKey(String oldKey, String newKey);

  /**
   * getDimension and setDimension carry one int per NamedElement.
   */
  public abstract int getDimension(NamedElement model);

  public abstract void setDimension(NamedElement classifier, int dimension);

  /**
   * enableUpdate and modelNeedUpdate both take a Java element, one as a command and one as a
   * boolean query.
   */
  public abstract void enableUpdate(IJavaElement jdtClassifier);

  public abstract boolean modelNeedUpdate(IJavaElement jdtClassifier);

  public abstract void load(IFile daFile, IProgressMonitor monitor)
      throws CoreException;

  public abstract IClassifierAnnotation getJavaAnnotation(IType classifier);

  public abstract void clearJavaAnnotation(IType type);

  public abstract void reset();

  /**
   * directGetJavaAnnotation is overloaded on IType, IPackageFragment with or without declarations,
   * and Classifier; getJavaAnnotation covers only IType.
   */
  public abstract IClassifierAnnotation directGetJavaAnnotation(IType type);

  public abstract IPackageAnnotation directGetJavaAnnotation(
      IPackageFragment packageFragment);

  public abstract IPackageAnnotation directGetJavaAnnotation(
      IPackageFragment packageFragment,
      IPackageDeclaration packageDeclarations[]);

  public abstract IClassifierAnnotation directGetJavaAnnotation(
      Classifier classifier);

  /**
   * Takes the selected compilation units and may throw IOException, unlike
   * IMapperContextHandle.exportModel, which receives a repository and declares no checked
   * exception.
   */
  public abstract void exportModelAs(ICompilationUnit selectedItems[],
      String pathToDiskRepository, IExporter exporter,
      IProgressMonitor monitor)
      throws IOException;

  public abstract IProject getProject();

  public abstract IStereotypeHelper getStereotypeHelper();

  /**
   * getState reads the current state; the no-argument popState takes no expected state, unlike the
   * documented overload below.
   */
  public abstract UMLModelManagerState getState();

  public abstract UMLModelManagerState popState();

  /**
   * Counterpart of {@link #pushState(UMLModelManagerState)}.
   */
  public abstract UMLModelManagerState popState(UMLModelManagerState state);

  /**
   * Pairs with {@link #popState(UMLModelManagerState)}, for example:
   * 
   * <pre>
   *   pushState(UMLModelManagerState.REFACTORING_LITERAL);
   *   try
   *   {
   *      ...
   *   }
   *   finally
   *   {
   *      popState(UMLModelManagerState.REFACTORING_LITERAL);
   *   }
   * </pre>
   * 
   * @param state
   */
  public abstract void pushState(UMLModelManagerState state);

  public abstract IUMLModelRepository getRepository();

  /**
   * Raw HashMaps for the two ID directions; updateChangeModelID takes such a map with a monitor.
   */
  public abstract HashMap getOldToNewIDMap();

  public abstract HashMap getNewToOldIDMap();

  /**
   * Composite IDs come from either a UML Element or a Java element.
   */
  public abstract String getCompositeID(Element elem);

  public abstract String getCompositeID(IJavaElement element);

}
