/*
 * Exposes a project's UML model services as static methods, most of which pass their arguments to
 * the one IUMLModelCore instance held in the delegate field. A few methods add their own logic.
 * Dependency ownership is judged by comparing the model's name with the project's name. Property
 * and field lookups search a classifier's owned properties or enumeration literals. Change notices
 * go to each open diagram editor of the project. Many facade names differ from the delegate
 * methods they call, so the delegate method named in each body decides the behavior.
 */
package com.lorsator.uml.uml2.model;

import com.lorsator.uml.IDiagramEditor;
import com.lorsator.uml.project.properties.ProfileDescription;
import com.lorsator.uml.ui.editors.commands.actions.IDnDReparentAction;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.uml2.model.impl.UMLModelCoreImpl;
import com.lorsator.uml.util.PlatformHelper;
import com.pelteno.exchange.IExporter;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IMemberAnnotation;
import com.pelteno.java.annotations.IMethodAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.uml2.Multiplicity;
import com.pelteno.uml2.helpers.IStereotypeHelper;
import com.pelteno.uml2.model.IDependencyCapture;
import com.pelteno.uml2.model.IUML2JavaAnnotation;
import com.pelteno.uml2.model.UMLModelManagerState;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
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
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Realization;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;

/*
 * Static facade that forwards every call to the shared IUMLModelCore implementation.
 */
public class UMLModelCore {	
	/**
	 * Public, static and not final: every method reads it when called, so assigning another
	 * IUMLModelCore here redirects all forwarded calls. The default instance is created once, when
	 * the class is initialized.
	 */
	public static IUMLModelCore delegate = new UMLModelCoreImpl();

	public static HashMap getMappings(IProject project) {
		return delegate.getTypeMappings(project);		
	}

	public static Collection getPackageMembers(IProject project, org.eclipse.uml2.uml.Package pkg) {
		return delegate.collectPackageElements(project, pkg);
	}

	public static boolean checkDependency(IProject project, Dependency dependency) {
		// checkDependency answers with the delegate's isManagedDependency, not with the name
		// comparison done by isDependencyInProject below.
		return delegate.isManagedDependency(project, dependency);			
	}

	/**
	 * A dependency belongs to the project when its model carries the project's name.
	 */
	public static boolean isDependencyInProject(IProject project, Dependency dependency) {
		// The null check on getModel runs first, so a dependency that no model contains yields
		// false instead of throwing. The name comparison is case-sensitive: project "Shop" and
		// model "shop" do not match.
		return dependency.getModel() != null && project.getName().equals(dependency.getModel().getName());
	}

	public static Classifier toClassifier(IProject project, IType type) {
		// One of four type-to-classifier lookups here, each reaching a different delegate method:
		// this one uses findClassifierForType, findClassifierByType uses resolveClassifier,
		// getClassifierOf uses getTypeClassifier and findClassifierOf uses lookupClassifier.
		return delegate.findClassifierForType(project, type);		
	}

	public static boolean isClassifierManaged(IProject project, Classifier classifier) {
		return delegate.isClassifierMapped(project, classifier);
	}

	public static boolean isElementManaged(IProject project, Element element) {
		return delegate.isElementMapped(project, element);
	}

	public static IDependencyCapture getDependencyCapture(IProject project) {
		return delegate.getDependencyCapture(project);
	}

	public static int getElementKind(IProject project, NamedElement element) {
		// The kind comes back as the int from the delegate's getElementFlags.
		return delegate.getElementFlags(project, element);		
	}
	public static IClassifierAnnotation getClassifierAnnotation(IProject project, IType type) {
		return delegate.getClassifierAnnotation(project, type);		
	}

	public static IPropertyAnnotation getPropertyAnnotation(IProject project, IField field) {
		return delegate.getPropertyAnnotation(project, field);		
	}

	public static IMemberAnnotation getMemberAnnotation(IProject project, IMember member) {
		return delegate.getMemberAnnotation(project, member);		
	}

	public static IMethodAnnotation getMethodAnnotation(IProject project, IMethod method) {
		return delegate.getMethodAnnotation(project, method);		
	}

	public static boolean isModelLoaded(IProject project) {
		// isModelLoaded returns the result of the delegate's isModelSynchronized.
		return delegate.isModelSynchronized(project);
	}

	public static UMLModelManagerState getModelState(IProject project) {
		return delegate.getModelState(project);
	}

	public static void setAutoBuild(IProject project, boolean enabled) {
		// setAutoBuild switches the delegate's auto-update setting through setAutoUpdate.
		delegate.setAutoUpdate(project, enabled);		
	}


	public static boolean isSynchronized(IProject project) {
		// isSynchronized returns the result of the delegate's isModelReadOnly.
		return delegate.isModelReadOnly(project);
	}

	public static IUMLModelManager getModelManager(IProject project) {
		return delegate.getModelManager(project);
	}

	public static void setMultiplicity(IProject project, Property property, Multiplicity multiplicity) {
		delegate.setPropertyMultiplicity(project,property,multiplicity);
	}

	public static Multiplicity getMultiplicity(IProject project, Property property) {
		return delegate.getPropertyMultiplicity(project, property);
	}

	public static Multiplicity parseMultiplicity(IProject project, String multiplicity) {
		return delegate.parseMultiplicity(project, multiplicity);
	}

	public static org.eclipse.uml2.uml.Package createPackage(IProject project, String name, IPackageFragment fragment) {
		return delegate.createPackage(project,name,fragment);
	}

	public static org.eclipse.uml2.uml.Package getRootPackage(IProject project) {
		return delegate.getRootPackage(project);
	}

	public static org.eclipse.uml2.uml.Package getPackageForJar(IProject project, JarPackageFragmentRoot root) {
		return delegate.getPackageForJarRoot(project, root);
	}

	public static boolean isRootPackage(IProject project, org.eclipse.uml2.uml.Package pkg) {
		// isRootPackage returns the result of the delegate's isPackageEditable.
		return delegate.isPackageEditable(project, pkg);
	}

	public static IStereotypeHelper getStereotypeHelper(IProject project) {
		return delegate.getStereotypeHelper(project);		
	}

	public static void setTransient(IProject project, Property property, boolean isTransient) {
		// Goes through getStereotypeHelper, so the flag is set by whatever helper the delegate
		// returns for the project; setVolatile below works the same way.
		getStereotypeHelper(project).setTransient(property, isTransient);
	}

	public static void setVolatile(IProject project, Property property, boolean isVolatile) {
		getStereotypeHelper(project).setVolatile(property, isVolatile);
	}

	public static void setElementFlag(IProject project, NamedElement element, boolean flag) {
		delegate.setElementFlag(project, element, flag);		
	}	  

	public static boolean hasElementFlag(IProject project, NamedElement element) {
		// Reads the flag through the delegate's isElementFlagged; setElementFlag above writes it
		// through setElementFlag.
		return delegate.isElementFlagged(project, element);		
	}

	public static Collection<Stereotype> getStereotypes(IProject project, Namespace namespace, EClass eclass) {
		return delegate.getStereotypesForMetaclass(project, namespace, eclass);
	}

	public static List<Stereotype> getAppliedStereotypes(IProject project, Element element) {
		return delegate.getAppliedStereotypes(project, element);
	}

	public static List<Stereotype> getAvailableStereotypes(IProject project, Element modelElement) {
		return delegate.getAvailableStereotypes(project, modelElement);
	}

	public static void setElementLocked(IProject project, Element element, boolean flag) {
		// setElementLocked writes through the delegate's setElementHidden.
		delegate.setElementHidden(project, element, flag);
	}

	public static boolean isElementLocked(IProject project, Element element) {
		// isElementLocked returns the result of the delegate's isElementEditable.
		return delegate.isElementEditable(project, element);
	}

	public static void setElementHidden(IProject project, NamedElement element, boolean flag) {
		// setElementHidden writes through the delegate's setElementDerived.
		delegate.setElementDerived(project, element, flag);
	}

	public static boolean isElementHidden(IProject project, NamedElement element) {
		// isElementHidden returns the result of the delegate's isElementDerived.
		return delegate.isElementDerived(project, element);
	}

	public static void applyProfile(IProject project, ProfileDescription description) {
		delegate.applyProfile(project, description);		
	}

	public static Classifier findClassifierByType(IProject project, IType type) {
		return delegate.resolveClassifier(project, type);		
	}

	public static Classifier createClassifier(IProject project, IType type, boolean interfaces) {
		// The delegate's findOrCreateClassifier receives the interfaces flag unchanged.
		return delegate.findOrCreateClassifier(project, type, interfaces);
	}

	public static Classifier getSuperClassifier(IProject project, Classifier child) {
		// getSuperClassifier returns the delegate's getClassifierOwner result for the child.
		return delegate.getClassifierOwner(project, child);		
	}	

	public static Classifier resolveClassifier(IProject project, Classifier classifier, boolean interfaces) {
		// resolveClassifier forwards to the delegate's cloneClassifier with the interfaces flag.
		return delegate.cloneClassifier(project, classifier, interfaces);
	}

	public static org.eclipse.uml2.uml.Package getPackageForFragment(IProject project, IPackageFragment fragment) {
		return delegate.getPackageForFragment(project, fragment);
	}

	public static void refreshModel(IProject project) {
		// refreshModel calls the delegate's saveModel.
		delegate.saveModel(project);		
	}

	public static void saveModel(IProject project) {
		// saveModel calls the delegate's reloadModel.
		delegate.reloadModel(project);			
	}

	public static void updateDiagramModel(DiagramEditModel diagramModel) {
		delegate.refreshDiagramModel(diagramModel);	
	}

	/**
	 * Tells the diagram editors open on the project that its model has changed: the diagram of
	 * each one is refreshed through updateDiagramModel.
	 */
	public static void fireProjectChanged(IProject project) {
		// Walks every open editor that PlatformHelper reports as an IDiagramEditor. The equals
		// check skips editors of other projects, and it also skips an editor whose getProject
		// returns null, since equals(null) is false.
		for (Iterator i = PlatformHelper.getEditorPartsOf(IDiagramEditor.class).iterator(); i.hasNext();) {
			IDiagramEditor editor = (IDiagramEditor) i.next();
			if (project.equals(editor.getProject()))
				updateDiagramModel(editor.getDiagram());
		}
	}
	
  public static void syncJavaElements(IProject project, IJavaElement javaElement, Collection newElements) {
		// newElements is a raw Collection handed to the delegate's updateJavaElementMappings as
		// is.
		delegate.updateJavaElementMappings(project, javaElement, newElements);	    
	}

	public static Classifier getClassifierOf(IProject project, IType type) {
		return delegate.getTypeClassifier(project, type);		
	}

  public static boolean applyJavaAnnotation(IProject project, IUML2JavaAnnotation annotation) throws JavaModelException {
		return delegate.applyJavaAnnotation(project, annotation);	    
	}

	public static Property createAssociationEnd(IProject project, Type type1, boolean navigable1, AggregationKind aggregation1, 
      										String name1, int lowerMultiplicity1, int upperMultiplicity1, 
      										String qualifier1, Type type2, boolean navigable2, AggregationKind aggregation2,
      										String name2, int lowerMultiplicity2, int upperMultiplicity2) {
		// Both ends pass through in order, first end then second. Only the first end takes a
		// qualifier.
		return delegate.createAssociationEnds(project, type1, navigable1, aggregation1, name1, lowerMultiplicity1, upperMultiplicity1, qualifier1, type2, navigable2, aggregation2, name2, lowerMultiplicity2, upperMultiplicity2);		
	}

	public static Property createAttribute(IProject project, Type owner, String name, Type type) {
		// Builds a one-way association. The owner end is navigable, takes the given name and has
		// multiplicity 0..1. The end typed by type is not navigable, has no name and has
		// multiplicity 0..1. Neither end aggregates and there is no qualifier. The Property
		// returned is whatever createAssociationEnds returns.
		return delegate.createAssociationEnds(project, owner, true, AggregationKind.NONE_LITERAL, name, 0, 1, null, type, false, AggregationKind.NONE_LITERAL, null, 0, 1);		
	}

	public static Property createAssociationProperty(IProject project, Type type1, String name1, boolean navigable1,
			String qualifier1, Type type2, String name2, boolean navigable2) {
		// The caller chooses both names, both navigabilities and the first qualifier. Both ends
		// are fixed at multiplicity 0..1 with no aggregation.
		return delegate.createAssociationEnds(project, type1, navigable1, AggregationKind.NONE_LITERAL, name1, 0, 1, qualifier1, type2, navigable2, AggregationKind.NONE_LITERAL, name2, 0, 1);		
	}		

	public static IDnDReparentAction createReparentAction(IProject project, int dropType, GraphicalEditModel target,
			GraphicalEditModel oldcontainer, String name, Point position, Dimension size, GraphicalEditModel newcontainer) {
		return delegate.createReparentAction(project, dropType, target, oldcontainer, name, position, size, newcontainer);
	}

	public static Generalization createGeneralization(IProject project, Classifier type1, Classifier type2) {
		return delegate.createGeneralization(project, type1, type2);
	}

	public static Realization createRealization(IProject project, Element type1, Element type2) {
		return delegate.createRealization(project, type1, type2);
	}

	public static InterfaceRealization createInterfaceRealization(IProject project, Classifier class1, Classifier class2) {
		return delegate.createInterfaceRealization(project, class1, class2);
	}

	public static ResourceSet getResourceSet() {
		// Takes no project, unlike most calls here.
		return delegate.getResourceSet();
	}

	public static Dependency createDependency(IProject project, EClass dependencyType, Element type1, Element type2) {
		return delegate.createDependency(project, dependencyType, type1, type2);
	}

	public static void removeAssociation(IProject project, Association association) {
		delegate.removeAssociation(project, association);		
	}

	public static void deleteProperty(IProject project, Property property, IProgressMonitor monitor) {
		delegate.deleteProperty(project, property, monitor);
	}

	public static void removeElement(IProject project, Element element) {
		delegate.removeElement(project, element);
	}

	public static void buildModel(IProject project, IProgressMonitor monitor) throws CoreException {
		// buildModel calls the delegate's saveModelWithProgress with the monitor.
		delegate.saveModelWithProgress(project, monitor);		
	}

	public static void resetModelCore() {
		// Calls the delegate's clearModelCache, which takes no project argument.
		delegate.clearModelCache();
	}

	public static void closeModel(IProject project) {
		// closeModel calls the delegate's unloadModel.
		delegate.unloadModel(project);
	}

	public static void unloadModel(IProject project) {
		// unloadModel calls the delegate's resetModel.
		delegate.resetModel(project);
	}

	public static void exportUnits(ICompilationUnit[] units, String url, IExporter exporter, IProgressMonitor monitor) throws IOException {
		delegate.exportCompilationUnits(units, url, exporter, monitor);
	}

	public static Property createRelationProperty(IProject project, Type type1, Type type2, String connectionId) {
		// The connectionId reaches the delegate's createLinkedProperty unchanged.
		return delegate.createLinkedProperty(project, type1, type2, connectionId);
	}

	public static Property[] getProperties(IProject project, Type editPart) {
		// Despite its name, editPart is a UML Type, passed to the delegate's getOwnedProperties.
		return delegate.getOwnedProperties(project, editPart);
	}

	/**
	 * Returns the property of owner that is named name and typed by type, or null when owner has
	 * none.
	 */
	public static Property getProperty(IProject project, Classifier owner, Classifier type, String name) {
		Property[] properties = getProperties(project, owner);
		// The null test inside the loop condition makes a null array give null instead of
		// throwing.
		for (int i = 0; properties != null && i < properties.length; i++) {
			// The type is compared by identity, so a distinct but equal classifier does not match.
			// A property with no name is skipped, and a null name argument matches nothing. The
			// first match in array order wins. For example, two properties named "owner", typed
			// Person and then Company, with type Company, return the second.
			if (properties[i].getType() == type && properties[i].getName() != null
					&& properties[i].getName().equals(name)) {
				return properties[i];
			}
		}
		return null;
	}

	public static Association[] getAssociationsBetween(IProject project, Type source, Type target) {
		return delegate.getAssociationsBetween(project,source,target);
	}

	public static Association[] getAssociations(IProject project, Type element) {
		return delegate.getAssociationsOf(project,element);
	}

	public static Generalization findGeneralization(IProject project, Classifier source, Classifier target) {
		return delegate.findGeneralization(project,source,target);
	}

	public static Realization findRealization(IProject project, Classifier source, Classifier target) {
		return delegate.findRealization(project,source,target);
	}

	public static InterfaceRealization findInterfaceRealization(IProject project, Classifier source, Classifier target) {
		return delegate.findInterfaceRealization(project,source,target);
	}

	public static org.eclipse.uml2.uml.Package getPackageOf(IProject project, IPackageFragment fragment) {
		// getPackageOf uses the delegate's findPackageForFragment, while getPackageForFragment
		// above uses the delegate method of that same name.
		return delegate.findPackageForFragment(project,fragment);
	}

	public static boolean hasAttributeNamed(IProject project, Classifier classifier, String name) {
		// hasAttributeNamed answers with the delegate's hasPropertyNamed.
		return delegate.hasPropertyNamed(project,classifier,name);
	}

	/**
	 * True when the field's declaring type has its classifier in the project's model and that
	 * classifier owns a literal (for an enumeration) or an attribute of the field's name.
	 */
	public static boolean existsInModel(IProject project, IField field) {
		// The lookup goes through findClassifierOf, which is the delegate's lookupClassifier. If
		// the declaring type has no classifier, the method returns false before any name check.
		Classifier classifier = findClassifierOf(project, field.getDeclaringType());
		if (classifier == null) {
			return false;
		}
		// A field that is an owned literal of an enumeration returns true at once.
		// Non-enumerations, and enumerations without that literal, fall through to the attribute
		// check.
		if (classifier instanceof org.eclipse.uml2.uml.Enumeration
				&& ((org.eclipse.uml2.uml.Enumeration) classifier).getOwnedLiteral(field.getElementName()) != null) {
			return true;
		}
		return hasAttributeNamed(project, classifier, field.getElementName());
	}

	public static Element getElementByName(IProject project, String name) {
		// The name is passed to the delegate's getElementById as the id.
		return delegate.getElementById(project,name);
	}

	public static Classifier findClassifierOf(IProject project, IType type) {
		return delegate.lookupClassifier(project,type);
	}

	public static void flushModel(IProject project) {
		// flushModel calls the delegate's rebuildModel, and rebuildModel further down calls the
		// delegate's flushModel with a monitor.
		delegate.rebuildModel(project);		
	}

	/**
	 * Closes the project's current model manager and brings back the one saved by
	 * {@link #acquireModel(IProject)}; true when a saved manager was restored.
	 */
	public static boolean releaseModel(IProject project) {
		// The result is that of the delegate's isModelValid.
		return delegate.isModelValid(project);		
	}

	public static UMLModelManagerState getSavedModelState(IProject project) {
		return delegate.getSavedModelState(project);
	}

	/**
	 * Pops the model state pushed by {@link #pushState(IProject, UMLModelManagerState)} back to
	 * the given state, and returns the state popped.
	 */
	public static UMLModelManagerState popState(IProject project, UMLModelManagerState newState) {
		// popState forwards to the delegate's swapModelState and returns its result.
		return delegate.swapModelState(project,newState);
	}
	
	/**
	 * Saves the project's current model manager, so the next model operation works on a fresh
	 * one until {@link #releaseModel(IProject)}; true when there was a manager to save.
	 */
	public static boolean acquireModel(IProject project) {
		// The result is that of the delegate's hasUnsavedChanges.
		return delegate.hasUnsavedChanges(project);	
	}

	/**
	 * Pushes the given state onto the project model's state stack.
	 */
	public static void pushState(IProject project, UMLModelManagerState state) {
		// pushState forwards to the delegate's restoreModelState.
		delegate.restoreModelState(project,state);
	}

	public static void updateFromJava(IProject project, IJavaElement javaElement) {
		// updateFromJava calls the delegate's addJavaElement.
		delegate.addJavaElement(project,javaElement);
	}

	public static void attachEditor(IDiagramEditor diagramEditor) {
		delegate.registerDiagramEditor(diagramEditor);
	}

	public static void removeJavaElement(IProject project, IJavaElement javaElement) {
		delegate.removeJavaElement(project,javaElement);		
	}

	public static String getTypeName(IProject project, IType type, String typeName) {
		return delegate.resolveTypeName(project,type,typeName);
	}

	public static String getTypeNameFor(IType type,String fqName) {
		// Takes the project from the type's Java project, so type must not be null. Otherwise it
		// behaves like getTypeName.
		return delegate.resolveTypeName(type.getJavaProject().getProject(),type,fqName);
	}

	public static void populateClassifier(IProject project, Classifier classifier, List types) {
		// populateClassifier hands the raw types list to the delegate's setClassifierStereotypes.
		delegate.setClassifierStereotypes(project,classifier,types);
	}

	public static void rebuildModel(IProject project, IProgressMonitor monitor) throws CoreException {
		delegate.flushModel(project,monitor);		
	}

	public static void disposeModel() {
		// disposeModel calls the delegate's closeModel, which takes no project argument.
		delegate.closeModel();
	}

	public static void suspendModel(IProject project) {
		// suspendModel calls the delegate's refreshModel.
		delegate.refreshModel(project);
	}

	public static void attachWorkspace(IWorkspaceRoot workspace) {
		delegate.initializeWorkspace(workspace);		
	}

	public static boolean isClassifierInUse(IProject project, Classifier classifier) {
		// isClassifierInUse returns the result of the delegate's isClassifierLocked.
		return delegate.isClassifierLocked(project,classifier);
	}
		
	public static boolean checkClassifier(IProject project, Classifier classifier, boolean persistence) {
		// checkClassifier returns the result of the delegate's updateClassifierFlag, passing
		// persistence as the flag.
		return delegate.updateClassifierFlag(project, classifier, persistence);
	}	

	public static void unapplyProfile(IProject project, ProfileDescription description) {
		delegate.removeProfile(project,description);
	}

	public static void resetProject(IProject project) {
		// resetProject calls the delegate's clearDiagramCache for the project.
		delegate.clearDiagramCache(project);
	}

	public static void detachEditorFrom(IDiagramEditor diagramEditor) {
		delegate.unregisterDiagramEditor(diagramEditor);		
	}

	public static void buildType(IProject project, IType type, IProgressMonitor monitor) {
		delegate.synchronizeType(project,type,monitor);							
	}	

	public static org.eclipse.uml2.uml.Package getPackageForFile(IProject project, IFile modelFile) {
		// getPackageForFile returns the package from the delegate's loadPackageFromFile.
		return delegate.loadPackageFromFile(project, modelFile);
	}

	public static String getElementName(IProject project, Element element) {
		// getElementName returns the delegate's getElementLabel for the element.
		return delegate.getElementLabel(project, element);		
	}
}
