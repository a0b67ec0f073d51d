package com.lorsator.uml.uml2.model.impl;

import com.lorsator.uml.IDiagramEditor;
import com.lorsator.uml.project.properties.ProfileDescription;
import com.lorsator.uml.ui.editors.commands.actions.IDnDReparentAction;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.pelteno.exchange.IExporter;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IMethodAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.license.LicenseException;
import com.pelteno.uml2.Multiplicity;
import com.pelteno.uml2.helpers.IStereotypeHelper;
import com.pelteno.uml2.model.IDependencyCapture;
import com.pelteno.uml2.model.IUML2JavaAnnotation;
import com.pelteno.uml2.model.IUMLModelMapper;
import com.pelteno.uml2.model.UMLModelManagerState;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.JarPackageFragmentRoot;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Realization;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.resource.UMLResource;

// No-op model manager: queries return null, false or 0, and loading the model throws a LicenseException.
public class NullModelManager implements IUMLModelManager {

	/**
	 * The class holds no fields, so this one shared instance can serve every caller without any
	 * setup.
	 */
	public static final IUMLModelManager INSTANCE = new NullModelManager();

	public Model getUmlModel() {
		return null;
	}

	public void setPropertyMultiplicity(Property prop, Multiplicity mult) {
		;
	}



	public State findStateByName(String name) {
		return null;
	}

	public void removeElement(Element elm) {
		;
	}

	public void removeAssociation(Association association) {
		;
	}

	

	public void deleteProperty(Property p, IProgressMonitor monitor) {
		;
	}

	public UMLModelManagerState getCurrentModelState() {
		return null;
	}

	/**
	 * Returns null instead of the previous state, and restoreModelState ignores its argument, so a
	 * swap followed by a restore with the returned value is still a no-op.
	 */
	public UMLModelManagerState swapModelState(UMLModelManagerState newState) {
		return null;
	}

	public void restoreModelState(UMLModelManagerState state) {
		;
	}

	public Dependency createDependency(EClass dependencyType, Element client,
			Element supplier) {
		return null;
	}

	public void onJavaElementUpdated(IJavaElement element, boolean packageUpdate) {
	}

	public void onElementUpdated(IJavaElement element) {
	}

	public void onElementCreated(IJavaElement element) {
	}

	public void onElementDeleted(IJavaElement element) {
	}

	public void onElementRemoved2(IJavaElement element) {
	}

	public void onElementMoved(IJavaElement element, IJavaElement newParent) {
	}

	public void onElementRenamed(IJavaElement element, IJavaElement newParent) {
	}

	public void onElementReplaced(IJavaElement element, IJavaElement sibling) {
	}

	public void onElementReferenced(IJavaElement element, IJavaElement sibling) {
	}

	public void onTypeUpdated(IType type, boolean jarUpdate) {
	}

	public void onTypeDeleted(IType type) {
	}

	public void onRefactorProgress(IProgressMonitor monitor) {
	}

	public void onRefactorCompleted() {
	}

	public void setAutoUpdate(boolean enabled) {
	}

	public void closeModel() {
	}

	public void removeProfile(ProfileDescription profile) {
	}

	public void applyProfile(ProfileDescription profile) {
	}

	public void registerDiagramEditor(IDiagramEditor editor) {
		;
	}
	/**
	 * False for every editor, because registerDiagramEditor never keeps a reference to release.
	 */
	public boolean releaseDiagramEditor(IDiagramEditor editor) {
		return false;
	}
	
	

	public UMLResource getUmlResource() {
		return null;
	}

	public XMIResource getXmiResource() {
		return null;
	}

	public String resolveTypeName(IType type, String str) {
		return null;
	}


	public void reloadModel() {
		;
	}

	public void resetModel() {
		;
	}

	public void refreshModel() {
		;
	}

	/**
	 * Returns null rather than an empty collection, so callers that iterate must check for null
	 * first; the list, array and map getters below behave the same way.
	 */
	public Collection getAllElements() {
		return null;
	}

	public UMLModelManagerState getModelState() {
		return null;
	}

	/**
	 * Along with isInitialized, this lets callers that gate on these checks skip model work
	 * entirely.
	 */
	public boolean isModelValid() {
		return false;
	}

	/**
	 * The only method here that fails instead of returning quietly. LicenseException is not
	 * declared, so it must be unchecked, and callers that load through this manager have to catch
	 * it or let it propagate.
	 */
	public void loadModel(IProgressMonitor monitor) {
		throw new LicenseException();
	}

	/**
	 * Declares IOException but never throws it and writes nothing through the exporter.
	 */
	public void exportCompilationUnits(ICompilationUnit[] units, String format, IExporter exporter,
			IProgressMonitor monitor) throws IOException {
		;
	}

	public void synchronizeType(IType javaType, IProgressMonitor monitor) {
		;
	}

	public Multiplicity getPropertyMultiplicity(Property prop) {
		return null;
	}

	/**
	 * Null even when a copy is requested, so callers must not assume a clone exists.
	 */
	public Classifier cloneClassifier(Classifier elem, boolean copy) {
		return null;
	}

	public Generalization findGeneralization(Classifier sub, Classifier superType) {
		return null;
	}

	public Realization findRealization(Classifier sub, Classifier superType) {
		return null;
	}

	public InterfaceRealization findInterfaceRealization(Classifier sub, Classifier superType) {
		return null;
	}

	public List<Stereotype> getAppliedStereotypes(Element element) {
		return null;
	}

	public List<Stereotype> getAvailableStereotypes(Element classUC) {
		return null;
	}

	/**
	 * Null for every id, including ids that were valid in another manager's model.
	 */
	public Element getElementById(String id) {
		return null;
	}

	public String getElementLabel(Element element) {
		return null;
	}

	public IDependencyCapture getDependencyCapture() {
		return null;
	}

	public org.eclipse.uml2.uml.Package getPackageForFragment(IPackageFragment fragment) {
		return null;
	}

	public org.eclipse.uml2.uml.Package findPackageForFragment(IPackageFragment fragment) {
		return null;
	}

	public org.eclipse.uml2.uml.Package getPackageForJarRoot(JarPackageFragmentRoot jarRoot) {
		return null;
	}

	public Multiplicity parseMultiplicity(String str) {
		return null;
	}

	public void clearDiagramCache() {
	}

	public void clearModelCache() {
	}

	public IDnDReparentAction createReparentAction(int position, GraphicalEditModel graphicalEditModel,
			GraphicalEditModel targetEditModel, String reason, Point newPosition, Dimension newSize,
			GraphicalEditModel uc) {
		return null;
	}


	public boolean isInitialized() {
		return false;
	}

	public boolean hasPendingChanges() {
		return false;
	}

	public void flushPendingEvents() {
	}

	public void setValidationEnabled(boolean enabled) {
	}

	public void clearLoadedState() {
	}

	public void setSaveEnabled(boolean enabled) {
	}

	public Classifier findClassifierForType(IType type) {
		return null;
	}

	public IPropertyAnnotation getPropertyAnnotation(IField ufield) {
		return null;
	}

	public IMethodAnnotation getMethodAnnotation(IMethod fbield) {

		return null;
	}

	public IClassifierAnnotation getClassifierAnnotation(IType ufield) {
		return null;
	}

	public Element getElementForType(IType type) {
		return null;
	}

	public HashMap getTypeMappings() {
		return null;
	}

	public Classifier getOrCreateClassifier(IType type, boolean changeName) {
		return null;
	}

	public Classifier resolveClassifier(IType type, boolean changeName) {
		return null;
	}

	public org.eclipse.uml2.uml.Package getRootPackage() {
		return null;
	}

	/**
	 * Always 0, because setElementFlags discards its value, so a set followed by a get never gives
	 * back what was written.
	 */
	public int getElementFlags(NamedElement element) {
		return 0;
	}

	public void setElementFlags(NamedElement element, int flags) {
	}

	public IUMLModelMapper getModelMapper() {
		return null;
	}

	public Collection collectPackageElements(org.eclipse.uml2.uml.Package selectiondClUC) {
		return null;
	}

	public void updateJavaElementMappings(IJavaElement element, Collection exts) {
	}

	public boolean isClassifierMapped(Classifier classUC) {
		return false;
	}

	public boolean isElementMapped(Element element) {
		return false;
	}

	public IStereotypeHelper getStereotypeHelper() {
		return null;
	}

	public void setClassifierStereotypes(Classifier classUC, List stereotypes) {
	}

	public void setElementFlag(NamedElement element, boolean flag) {
	}

	public boolean isElementFlagged(NamedElement element) {
		return false;
	}

	public void setElementHidden(Element element, boolean hidden) {
	}

	/**
	 * Per-element and per-package edit checks answer false while isModelReadOnly also answers
	 * false, so editability cannot be inferred from the read-only flag alone.
	 */
	public boolean isElementEditable(Element element) {
		return false;
	}

	public boolean isModelReadOnly() {
		return false;
	}

	public boolean isPackageEditable(org.eclipse.uml2.uml.Package selectiondClUC) {
		return false;
	}

	public boolean isElementDerived(NamedElement element) {
		return false;
	}

	public void setElementDerived(NamedElement element, boolean derived) {
	}

	public void refreshDiagramModel(DiagramEditModel editModel) {
	}

	public boolean isManagedDependency(Dependency dep) {
		return false;
	}

	public org.eclipse.uml2.uml.Package createPackage(String name, IPackageFragment fragm) {
		return null;
	}

	/**
	 * Declares JavaModelException but never throws it; the annotation is not applied and false is
	 * returned.
	 */
	public boolean applyJavaAnnotation(IUML2JavaAnnotation annotation) throws JavaModelException {
		return false;
	}

	public Property[] getOwnedProperties(Type umlType) {
		return null;
	}

	public Association[] getAssociationsOf(Type umlType) {
		return null;
	}

	public Association[] getAssociationsBetween(Type umlType1, Type safeProperty) {
		return null;
	}

	public Property createLinkedProperty(Type modelA, Type modelB, String propName) {
		return null;
	}

	/**
	 * Every name, aggregation kind and bound is ignored; no association ends are created and null
	 * is returned.
	 */
	public Property createAssociationEnds(Type classifier, boolean leftModifiers, AggregationKind aggKind,
			String leftName, int leftLo, int leftHi, String rightName, Type classifier2, boolean rightModifiers,
			AggregationKind rightAgg, String rightLabel, int rightLo, int rightHi) {
		return null;
	}

	public Generalization createGeneralization(Classifier sub, Classifier superType) {
		return null;
	}

	public Realization createRealization(Element sub, Element superType) {
		return null;
	}

	public InterfaceRealization createInterfaceRealization(Classifier sub, Classifier superType) {
		return null;
	}

	public boolean hasPropertyNamed(Classifier umlType, String name) {
		return false;
	}

	/**
	 * Declares CoreException but never throws it and writes nothing, so a caller cannot tell a
	 * completed save from this.
	 */
	public void saveModel(IProgressMonitor monitor) throws CoreException {
		;
	}

	public void saveModelWithProgress(IProgressMonitor monitor) throws CoreException {
		;
	}

	public void flushModel(IProgressMonitor monitor) throws CoreException {
		;
	}

	public void setUndoEnabled(boolean boolValue) {
		;
	}
	public boolean isTrackingEnabled() {
		return false;
	}

	public boolean isUpdating() {
		return false;
	}

	public void setSynchronizing(boolean boolValue) {
		;
	}

	public void notifyListeners() {
		;
	}

	public void setDirty(boolean boolValue) {
		;
	}

	/**
	 * Stays false even after setDirty(true), since that call records nothing.
	 */
	public boolean isModelDirty() {
		return false;
	}
	
	public void discardChanges() {
	}

	public void setModelName(String string) {
	}

	public List<String> getModelNames() {
		return null;
	}

	public boolean isEditorActive() {
		return false;
	}

	public void resetEditorState() {
	}

	/**
	 * Returns null without reading the file.
	 */
	public org.eclipse.uml2.uml.Package loadPackageFromFile(IFile file) {
		return null;
	}

	public boolean isInitializing() {
		return false;
	}

	public void setReadOnly(boolean readOnly) {
		
	}

	public void addJavaElement(IJavaElement element) {
	}

	public void removeJavaElement(IJavaElement element) {
	}

	public void updateJavaElement(IJavaElement element, boolean flag) {
	}

	public void setClassModelRequired(boolean required) {
	}

	public void setSequenceModelRequired(boolean required) {
	}

	public void setExplorerActive(boolean active) {
	}

	public boolean isEnabled() {
		return false;
	}

	public boolean isCollectingUnresolvedTypes() {
		return false;
	}

	public void setUnresolvedTypesFound(boolean found) {
	}

	public Collection<String> getUnresolvedTypeNames() {
		return null;
	}

	public void addUnresolvedTypeName(String typeName) {
	}

	public boolean hasJarDependencies() {
		return false;
	}

	public List<String> getJarDependencies() {
		return null;
	}

	public void clearJarDependencies() {
	}
}
