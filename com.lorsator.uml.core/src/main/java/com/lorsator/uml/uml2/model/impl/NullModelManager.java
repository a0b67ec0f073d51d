/*
 * Answers every IUMLModelManager call without touching any model. Methods returning void have
 * empty bodies, methods returning objects, arrays or collections give null, boolean queries give
 * false, and getDimension gives 0. The one exception is initializeProject, which throws
 * LicenseException. The class has no fields, so each setter is unlinked from its matching getter,
 * and the order of calls never changes a result. A shared instance is exposed as INSTANCE, and
 * since nothing is stored, any number of callers can use it.
 */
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
	 * Single shared instance; because the class keeps no state, every reference behaves the same,
	 * so no further instances are needed.
	 */
	public static final IUMLModelManager INSTANCE = new NullModelManager();

	/**
	 * Returns null, so there is no root Model to navigate; code that reads from the result without
	 * a null check would throw NullPointerException.
	 */
	public Model getProjectModel() {
		return null;
	}

	public void setMultiplicity(Property prop, Multiplicity mult) {
		;
	}



	public State createState(String name) {
		return null;
	}

	public void removeModelElement(Element elm) {
		;
	}

	public void deleteAssociation(Association association) {
		;
	}

	

	public void deleteProperty(Property p, IProgressMonitor monitor) {
		;
	}

	/**
	 * pushModelState discards its argument and both pop methods return null, so a push followed by
	 * a pop yields null rather than the pushed state.
	 */
	public UMLModelManagerState popModelState() {
		return null;
	}

	public UMLModelManagerState popModelStateTo(UMLModelManagerState newState) {
		return null;
	}

	public void pushModelState(UMLModelManagerState state) {
		;
	}

	/**
	 * Creates nothing: dependencyType, client and supplier are ignored and null comes back, so no
	 * Dependency links the two elements.
	 */
	public Dependency createDependency(EClass dependencyType, Element client,
			Element supplier) {
		return null;
	}

	public void resyncElement(IJavaElement element, boolean packageUpdate) {
	}

	public void registerAddedElement(IJavaElement element) {
	}

	public void markUmlAnnotation(IJavaElement element) {
	}

	public void handleRemoved(IJavaElement element) {
	}

	public void onElementClosed(IJavaElement element) {
	}

	public void onElementMoved(IJavaElement element, IJavaElement newParent) {
	}

	public void onElementRenamed(IJavaElement element, IJavaElement newParent) {
	}

	public void onElementCopied(IJavaElement element, IJavaElement sibling) {
	}

	public void onElementRelocated(IJavaElement element, IJavaElement sibling) {
	}

	public void resyncInheritance(IType type, boolean jarUpdate) {
	}

	public void onTypeChanged(IType type) {
	}

	public void finishRefactoring(IProgressMonitor monitor) {
	}

	public void startRefactoring() {
	}

	public void setEnabled(boolean enabled) {
	}

	public void resetModel() {
	}

	public void unapplyProfile(ProfileDescription profile) {
	}

	public void applyProfile(ProfileDescription profile) {
	}

	/**
	 * The editor is not recorded, which is why unregisterEditor below reports false and
	 * hasOpenEditors stays false after any number of registrations.
	 */
	public void registerEditor(IDiagramEditor editor) {
		;
	}
	public boolean unregisterEditor(IDiagramEditor editor) {
		return false;
	}
	
	

	public UMLResource getExtendUmlResource() {
		return null;
	}

	public XMIResource getXmiResource() {
		return null;
	}

	public String resolveQualifiedName(IType type, String str) {
		return null;
	}


	public void startDiagramLoad() {
		;
	}

	public void finishDiagramLoad() {
		;
	}

	public void refreshModel() {
		;
	}

	/**
	 * Returns null rather than an empty collection, even after applyProfile, since applyProfile
	 * keeps nothing; iterating the result directly would throw NullPointerException.
	 */
	public Collection getAppliedProfiles() {
		return null;
	}

	public UMLModelManagerState getState() {
		return null;
	}

	public boolean hasOpenEditors() {
		return false;
	}

	/**
	 * The only method that does not return quietly. LicenseException is thrown without a throws
	 * clause, so it must be an unchecked exception; the monitor is never started or told of
	 * progress.
	 */
	public void initializeProject(IProgressMonitor monitor) {
		throw new LicenseException();
	}

	/**
	 * Writes nothing and never throws the declared IOException; units, format and exporter are
	 * left untouched.
	 */
	public void exportModels(ICompilationUnit[] units, String format, IExporter exporter,
			IProgressMonitor monitor) throws IOException {
		;
	}

	public Multiplicity getMultiplicity(Property prop) {
		return null;
	}

	public Classifier resyncClassifier(Classifier elem, boolean copy) {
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

	public List<Stereotype> getVisibleAppliedStereotypes(Element element) {
		return null;
	}

	public List<Stereotype> getVisibleApplicableStereotypes(Element classUC) {
		return null;
	}

	/**
	 * Gives null for any id, and getCompositeId gives null for any element, so an id round trip
	 * through these two methods cannot recover an element.
	 */
	public Element resolveElement(String id) {
		return null;
	}

	public String getCompositeId(Element element) {
		return null;
	}

	public IDependencyCapture getDependencyCapture() {
		return null;
	}

	public org.eclipse.uml2.uml.Package bindPackage(IPackageFragment fragment) {
		return null;
	}

	public org.eclipse.uml2.uml.Package findUmlPackage(IPackageFragment fragment) {
		return null;
	}

	public org.eclipse.uml2.uml.Package getJarPackage(JarPackageFragmentRoot jarRoot) {
		return null;
	}

	/**
	 * Returns null for every input, well formed or not, so a caller cannot tell a parse failure
	 * from a valid multiplicity string.
	 */
	public Multiplicity parseMultiplicity(String str) {
		return null;
	}

	public void disableReverse() {
	}

	public void onWorkspaceChanged() {
	}

	/**
	 * All seven arguments are ignored and no action is built; a caller that executes the result
	 * must handle null.
	 */
	public IDnDReparentAction createDnDReparentAction(int position, GraphicalEditModel graphicalEditModel,
			GraphicalEditModel targetEditModel, String reason, Point newPosition, Dimension newSize,
			GraphicalEditModel uc) {
		return null;
	}


	/**
	 * Always false, whatever was passed to setReverse, because no field stores the flag; the same
	 * holds for isReverseJava and the other reverse flags below.
	 */
	public boolean isReverse() {
		return false;
	}

	public boolean isReverseJava() {
		return false;
	}

	public void disableJarDependant() {
	}

	public void setReverse(boolean enabled) {
	}

	public void disableReverseJava() {
	}

	public void setReverseJava(boolean enabled) {
	}

	public Classifier getClassifier(IType type) {
		return null;
	}

	public IPropertyAnnotation getAttributeAnnotation(IField ufield) {
		return null;
	}

	public IMethodAnnotation getMethodAnnotation(IMethod fbield) {

		return null;
	}

	public IClassifierAnnotation getClassifierAnnotation(IType ufield) {
		return null;
	}

	public Element getModelForType(IType type) {
		return null;
	}

	public HashMap getAllModelIds() {
		return null;
	}

	public Classifier bindClassifier(IType type, boolean changeName) {
		return null;
	}

	public Classifier getOrBindClassifier(IType type, boolean changeName) {
		return null;
	}

	public org.eclipse.uml2.uml.Package getPackageRoot() {
		return null;
	}

	/**
	 * Returns 0 for every element, even after setDimension with non-zero flags, since setDimension
	 * below stores nothing.
	 */
	public int getDimension(NamedElement element) {
		return 0;
	}

	public void setDimension(NamedElement element, int flags) {
	}

	public IUMLModelMapper getModelMapper() {
		return null;
	}

	public Collection collectFragmentPackages(org.eclipse.uml2.uml.Package selectiondClUC) {
		return null;
	}

	public void collectUMLModels(IJavaElement element, Collection exts) {
	}

	public boolean isClassifierDefined(Classifier classUC) {
		return false;
	}

	public boolean isOrphan(Element element) {
		return false;
	}

	public IStereotypeHelper getStereotypeHelper() {
		return null;
	}

	public void reverseClassifier(Classifier classUC, List stereotypes) {
	}

	public void setTransient(NamedElement element, boolean flag) {
	}

	/**
	 * False even after setTransient(element, true); isUserDefined and isVolatile likewise ignore
	 * their setters.
	 */
	public boolean isTransient(NamedElement element) {
		return false;
	}

	public void setUserDefined(Element element, boolean hidden) {
	}

	public boolean isUserDefined(Element element) {
		return false;
	}

	/**
	 * False regardless of any earlier setEnabled(true).
	 */
	public boolean isEnabled() {
		return false;
	}

	public boolean isDefaultPackage(org.eclipse.uml2.uml.Package selectiondClUC) {
		return false;
	}

	public boolean isVolatile(NamedElement element) {
		return false;
	}

	public void setVolatile(NamedElement element, boolean derived) {
	}

	public void refreshDiagramModel(DiagramEditModel editModel) {
	}

	public boolean isAutoDetected(Dependency dep) {
		return false;
	}

	public org.eclipse.uml2.uml.Package getUmlPackage(String name, IPackageFragment fragm) {
		return null;
	}

	/**
	 * Reports false and never throws the declared JavaModelException; the annotation is not
	 * written anywhere.
	 */
	public boolean copyIntoJavaDoc(IUML2JavaAnnotation annotation) throws JavaModelException {
		return false;
	}

	/**
	 * These lookups return null rather than empty arrays, so a for-each over findAssociationEnds
	 * or findAssociationsOf would throw NullPointerException.
	 */
	public Property[] findAssociationEnds(Type umlType) {
		return null;
	}

	public Association[] findAssociationsOf(Type umlType) {
		return null;
	}

	public Association[] findAssociations(Type umlType1, Type safeProperty) {
		return null;
	}

	public Property findAssociationEnd(Type modelA, Type modelB, String propName) {
		return null;
	}

	/**
	 * None of the thirteen arguments is read, so bounds such as leftLo and leftHi are never
	 * checked and no Property is built.
	 */
	public Property createAssociation(Type classifier, boolean leftModifiers, AggregationKind aggKind,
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

	public boolean hasAssociationEnd(Classifier umlType, String name) {
		return false;
	}

	/**
	 * Nothing is saved, the monitor is ignored, and the declared CoreException is never thrown.
	 */
	public void flushModel(IProgressMonitor monitor) throws CoreException {
		;
	}

	public void setReverseDeep(boolean boolValue) {
		;
	}
	public boolean isReverseBackup() {
		return false;
	}

	public boolean isReverseMethod() {
		return false;
	}

	public void setReverseBackup(boolean boolValue) {
		;
	}

	public void disableReverseMethod() {
		;
	}

	public void setJarDependant(boolean boolValue) {
		;
	}

	public boolean hasClassDiagramEditor() {
		return false;
	}
	
	public void disableReverseBackup() {
	}

	/**
	 * The name is dropped, so getJarDependencies below still returns null, not a list holding it.
	 */
	public void addJarDependency(String string) {
	}

	public List<String> getJarDependencies() {
		return null;
	}

	public boolean isReverseDeep() {
		return false;
	}

	public void disableReverseDeep() {
	}

	public org.eclipse.uml2.uml.Package getPackageForFile(IFile file) {
		return null;
	}

	public boolean isJarDependant() {
		return false;
	}

	/**
	 * Like the other setters, the flag is discarded, so isReverseMethod keeps returning false.
	 */
	public void setReverseMethod(boolean readOnly) {
		
	}
}
