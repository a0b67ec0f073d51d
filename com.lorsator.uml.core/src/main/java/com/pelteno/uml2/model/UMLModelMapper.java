/*
 * Adapts the IUMLModelMapper interface onto a single JavaModelSynchronizer. Every method,
 * including equals, hashCode and toString, is one call to that delegate whose result is returned
 * as is, and the delegate is the only state this class holds. The constructor builds the delegate
 * from this mapper and the given context handle, then initializes it. Many wrapper names differ
 * from the delegate methods they reach, and look-alike wrappers often reach different delegate
 * methods, so read the delegate call in each body to know what runs.
 */
package com.pelteno.uml2.model;

import com.lorsator.uml.diagram.JavaModelSynchronizer;
import com.pelteno.exchange.IExporter;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IPackageAnnotation;
import com.pelteno.uml2.helpers.IStereotypeHelper;

import java.io.IOException;
import java.io.Serializable;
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

/**
 * Serializing a mapper serializes its one field, the delegate, along with it.
 */
public class UMLModelMapper implements Serializable, IUMLModelMapper {

	/**
	 * Public and not final, so outside code can read or replace it; every method below uses
	 * whatever object it holds at call time, and it is still null while the delegate's constructor
	 * runs.
	 */
	public JavaModelSynchronizer delegateModelMapper;

	/**
	 * The delegate gets this mapper before the field is assigned, so a callback from the
	 * delegate's constructor would find the field null; initialize() runs only after the
	 * assignment, when calls back into this mapper can reach the delegate.
	 */
	public UMLModelMapper(IMapperContextHandle mapperContextHandle) {
		delegateModelMapper = new JavaModelSynchronizer(this, mapperContextHandle);
		delegateModelMapper.initialize();
	}

	/**
	 * The two bindsClassContents overloads reach different delegate methods: resolveClassifier for
	 * a Classifier, getClassifierForType for an IType.
	 */
	public Classifier bindsClassContents(Classifier classifier) {
		return delegateModelMapper.resolveClassifier(classifier);
	}

	public Classifier bindsClassContents(IType javaType) {
		return delegateModelMapper.getClassifierForType(javaType);
	}

	public org.eclipse.uml2.uml.Package bindsJavaToUML(IPackageFragment packageFragment) {
		return delegateModelMapper.getPackageForFragment(packageFragment);
	}

	/**
	 * Reaches getClassifier, which is not the getClassifierForType call made by
	 * bindsClassContents(IType).
	 */
	public Classifier bindsJavaToUMLModel(IType type) {
		return delegateModelMapper.getClassifier(type);
	}

	public boolean changeIDMapIsEmpty() {
		return delegateModelMapper.isRenameMapEmpty();
	}

	public void changeIDMapPut(String t, String t1) {
		delegateModelMapper.recordRename(t, t1);
	}

	public boolean checkPackageInfo(IJavaElement javaElement, boolean forceRecreate) {
		return delegateModelMapper.handlePackageInfo(javaElement, forceRecreate);
	}

	/**
	 * Despite the name, this calls the delegate's invalidateType for the type.
	 */
	public void clearJavaAnnotation(IType javaElement) {
		delegateModelMapper.invalidateType(javaElement);
	}

	public void collectUMLModels(IJavaElement element, Collection models) {
		delegateModelMapper.collectElements(element, models);
	}

	/**
	 * The four directGetJavaAnnotation overloads reach four delegate methods: the find methods for
	 * a Classifier or for a fragment with declarations, the get methods for a bare fragment or an
	 * IType.
	 */
	public IClassifierAnnotation directGetJavaAnnotation(Classifier classifier) {
		return delegateModelMapper.findClassifierAnnotation(classifier);
	}

	public IPackageAnnotation directGetJavaAnnotation(IPackageFragment packageFragment, IPackageDeclaration[] packageDeclarations) {
		return delegateModelMapper.findPackageAnnotation(packageFragment, packageDeclarations);
	}

	public IPackageAnnotation directGetJavaAnnotation(IPackageFragment packageFragment) {
		return delegateModelMapper.getPackageAnnotation(packageFragment);
	}

	public IClassifierAnnotation directGetJavaAnnotation(IType javaElement) {
		return delegateModelMapper.getClassifierAnnotation(javaElement);
	}

	/**
	 * Enabling an update here means clearing the delegate's flag for the element through
	 * clearFlag.
	 */
	public void enableUpdate(IJavaElement element) {
		delegateModelMapper.clearFlag(element);
	}

	/**
	 * Closes a load begun by startDiagramLoad by calling the delegate's reset; this class's own
	 * reset() calls trimCaches instead.
	 */
	public void endDiagramLoad() {
		delegateModelMapper.reset();
	}

	/**
	 * Both equals and hashCode return the delegate's answer.
	 */
	@Override
	public boolean equals(Object obj) {
		return delegateModelMapper.equals(obj);
	}

	public void exportModelAs(ICompilationUnit[] units, String projectName, IExporter exporter, IProgressMonitor progressMonitor) throws IOException {
		delegateModelMapper.exportModel(units, projectName, exporter, progressMonitor);
	}

	public Property findAssociationEnd(Type type, Type obj, String s, String t) {
		return delegateModelMapper.findAssociationEnd(type, obj, s, t);
	}

	public Property[] findAssociationEnds(Type type) {
		return delegateModelMapper.findAssociationEnds(type);
	}

	public Property findFirstAssociationEnd(Type type, Type obj, String name) {
		return delegateModelMapper.findFirstAssociationEnd(type, obj, name);
	}

	public org.eclipse.uml2.uml.Package findPackage(IPackageFragment packageFragment) {
		return delegateModelMapper.findCachedPackage(packageFragment);
	}

	/**
	 * The uri goes in as the prefix for getElementsWithPrefix, and the Hashtable comes straight
	 * back from the delegate; no copy is made here.
	 */
	public Hashtable getAllRootClassifier(String uri) {
		return delegateModelMapper.getElementsWithPrefix(uri);
	}

	public Classifier getBindingClassifier(String s) {
		return delegateModelMapper.lookupClassifier(s);
	}

	/**
	 * There are three rename views, each reached through its own delegate method: getRenames here,
	 * getReverseRenames for new-to-old and getRenamesForward for old-to-new.
	 */
	public HashMap getChangeIDMap() {
		return delegateModelMapper.getRenames();
	}

	public IMapperContextHandle getContextHandle() {
		return delegateModelMapper.getMapperContext();
	}

	public IDependencyCapture getDependencyCapture() {
		return delegateModelMapper.getDependencyCapture();
	}

	public int getDimension(NamedElement typedElement) {
		return delegateModelMapper.getDimension(typedElement);
	}

	/**
	 * Not the same call as directGetJavaAnnotation(IType): this one reaches classifierAnnotation,
	 * that one getClassifierAnnotation.
	 */
	public IClassifierAnnotation getJavaAnnotation(IType javaElement) {
		return delegateModelMapper.classifierAnnotation(javaElement);
	}

	/**
	 * The key is built from both the Java element and the UML element by createJavaID; the
	 * getCompositeID overloads reach getCacheKey or findKeyForJava instead.
	 */
	public String getKey(IJavaElement javaElement, NamedElement element) {
		return delegateModelMapper.createJavaID(javaElement, element);
	}

	public NamedElement getModel(IJavaElement element) {
		return delegateModelMapper.getElement(element);
	}

	public NamedElement getModel(String modelID) {
		return delegateModelMapper.getElementByID(modelID);
	}

	public HashMap getNewToOldIDMap() {
		return delegateModelMapper.getReverseRenames();
	}

	public HashMap getOldToNewIDMap() {
		return delegateModelMapper.getRenamesForward();
	}

	public org.eclipse.uml2.uml.Package getPackage(String name, IPackageFragment packageFragment) {
		return delegateModelMapper.resolvePackage(name, packageFragment);
	}

	public org.eclipse.uml2.uml.Package getPackageRoot() {
		return delegateModelMapper.getRootPackage();
	}

	public org.eclipse.uml2.uml.Package getJarPackageRoot(JarPackageFragmentRoot packageFragmentRoot) {
		return delegateModelMapper.getJarPackage(packageFragmentRoot);
	}

	public IProject getProject() {
		return delegateModelMapper.getProject3();
	}

	public IUMLModelRepository getRepository() {
		return delegateModelMapper.getModelRepository();
	}

	public UMLModelManagerState getState() {
		return delegateModelMapper.getState();
	}

	public IStereotypeHelper getStereotypeHelper() {
		return delegateModelMapper.getStereotypeHelper2();
	}

	@Override
	public int hashCode() {
		return delegateModelMapper.hashCode();
	}

	public boolean hasSameStructure(IType type, Classifier classifier, boolean patchPackage) {
		return delegateModelMapper.matchesType(type, classifier, patchPackage);
	}

	/**
	 * Any CoreException from resolveTemplateType is not caught here and reaches the caller.
	 */
	public Type internGenericType(IType javaType, TemplateableElement model, AbstractTypeNameResolver rename, Classifier classifier, String[] typeParameters)
			throws CoreException {
		return delegateModelMapper.resolveTemplateType(javaType, model, rename, classifier, typeParameters);
	}

	public Type internType(IType javaType, TemplateableElement model, String typeName) throws CoreException {
		return delegateModelMapper.resolveType(javaType, model, typeName);
	}

	public boolean isClassifierDefined(Classifier classifier) {
		return delegateModelMapper.isFlagged(classifier);
	}

	public boolean isInRefactoring() {
		return delegateModelMapper.isRefactoring();
	}

	public void load(IFile file, IProgressMonitor progress) throws CoreException {
		delegateModelMapper.loadCache(file, progress);
	}

	public boolean modelNeedUpdate(IJavaElement element) {
		return delegateModelMapper.isStale(element);
	}

	/**
	 * With no argument this pops through the delegate's popState; the overload below hands its
	 * state to popStateIf.
	 */
	public UMLModelManagerState popState() {
		return delegateModelMapper.popState();
	}

	public UMLModelManagerState popState(UMLModelManagerState state) {
		return delegateModelMapper.popStateIf(state);
	}

	public void pushState(UMLModelManagerState state) {
		delegateModelMapper.pushState(state);

	}

	/**
	 * Ends through finishRefactoring what refactorStart began through startRefactoring;
	 * isInRefactoring reports it through isRefactoring.
	 */
	public void refactorEnd() {
		delegateModelMapper.finishRefactoring();

	}

	public void refactorStart() {
		delegateModelMapper.startRefactoring();

	}

	/**
	 * Queues the element through the delegate's addPendingElement.
	 */
	public void registeAddJavaElement(IJavaElement element) {
		delegateModelMapper.addPendingElement(element);

	}

	public void removeClassifier(Classifier classifier) {
		delegateModelMapper.deleteClassifier(classifier);

	}

	/**
	 * Reaches removeStaleEntries for the Java element; the removeModel overloads use removeElement
	 * for an Element and removeCacheEntry for a string ID.
	 */
	public void removeJavaElement(IJavaElement element) {
		delegateModelMapper.removeStaleEntries(element);

	}

	public void removeModel(Element model) {
		delegateModelMapper.removeElement(model);

	}

	public void removeModel(String modelID) {
		delegateModelMapper.removeCacheEntry(modelID);

	}

	/**
	 * The new key comes first and the old key second, and renameKey gets them in that same order.
	 */
	public void replaceKey(String newKey, String oldKey) {
		delegateModelMapper.renameKey(newKey, oldKey);

	}

	/**
	 * Calls trimCaches on the delegate, not the delegate's reset, which is reached through
	 * endDiagramLoad.
	 */
	public void reset() {
		delegateModelMapper.trimCaches();

	}

	public Element resolveModel(String modelID) {
		return delegateModelMapper.resolveElement(modelID);
	}

	public String resolveQualifiedName(IType javaElement, String name) {
		return delegateModelMapper.resolveQualifiedName(javaElement, name);
	}

	public void resyncInheritance(Classifier classifier, IType type) {
		delegateModelMapper.syncGeneralizations(classifier, type);

	}

	/**
	 * The reverse flag goes to syncElement with null as the fourth argument; the two overloads
	 * below use syncWithJavaElement and syncWithJavaElements.
	 */
	public void resyncModel(NamedElement toResync, IJavaElement javaElement, boolean reverse) {
		delegateModelMapper.syncElement(toResync, javaElement, reverse, null);

	}

	public void resyncModel(NamedElement toResync, IJavaElement javaElement) {
		delegateModelMapper.syncWithJavaElement(toResync, javaElement);

	}

	public void resyncModel(NamedElement toResync, IJavaElement javaElement1, IJavaElement javaElement2) {
		delegateModelMapper.syncWithJavaElements(toResync, javaElement1, javaElement2);

	}

	public void resyncPackages(NamedElement model, IJavaElement element) {
		delegateModelMapper.setNamespaceFromJava(model, element);

	}

	/**
	 * Passes null as the fourth argument to reverseType; safeResyncStructure supplies a finder and
	 * goes through the delegate's reverseClassifier.
	 */
	public void resyncStructure(Classifier classifier, IType type, boolean patchPackage) throws CoreException {
		delegateModelMapper.reverseType(classifier, type, patchPackage, null);

	}

	/**
	 * This class's reverseClassifier calls the delegate's syncAssociationEnds, not the delegate's
	 * reverseClassifier.
	 */
	public void reverseClassifier(Classifier classifier, List visibleFields) {
		delegateModelMapper.syncAssociationEnds(classifier, visibleFields);
	}

	public void safeResyncStructure(Classifier classifier, IType type, AbstractTypeFinder finder) throws CoreException {
		delegateModelMapper.reverseClassifier(classifier, type, finder);

	}

	public void setDimension(NamedElement typedElement, int dimension) {
		delegateModelMapper.setDimension(typedElement, dimension);

	}

	/**
	 * Starts through beginDiagramLoading the load that endDiagramLoad later closes.
	 */
	public void startDiagramLoad() {
		delegateModelMapper.beginDiagramLoading();

	}

	@Override
	public String toString() {
		return delegateModelMapper.toString();
	}

	public void updateChangeModelID(HashMap changeModelIDMap, IProgressMonitor progress) {
		delegateModelMapper.updateChangeModelIDs(changeModelIDMap, progress);

	}

	/**
	 * The two getCompositeID overloads reach different delegate methods: getCacheKey for a UML
	 * element, findKeyForJava for a Java element.
	 */
	public String getCompositeID(Element element) {
		return delegateModelMapper.getCacheKey(element);
	}

	public String getCompositeID(IJavaElement element) {
		return delegateModelMapper.findKeyForJava(element);
	}
}
