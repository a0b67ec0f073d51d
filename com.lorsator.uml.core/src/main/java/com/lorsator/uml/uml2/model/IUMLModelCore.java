package com.lorsator.uml.uml2.model;

import com.lorsator.uml.IDiagramEditor;
import com.lorsator.uml.project.properties.ProfileDescription;
import com.lorsator.uml.ui.editors.commands.actions.IDnDReparentAction;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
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

/**
 * Project-scoped facade over the UML model. Most methods take the IProject whose model they
 * address and mirror an IUMLModelManager method that lacks that argument; getModelManager returns
 * the manager for a project. A few members take no project: getResourceSet, clearModelCache,
 * closeModel, exportCompilationUnits, refreshDiagramModel, initializeWorkspace and the diagram
 * editor registration pair.
 */
public interface IUMLModelCore {

	 /**
     * Return the map containing mappings between Java types and UML classifiers
     * 
     * @return 
     */
    public HashMap getTypeMappings(IProject project);
	
	/**
	 * Collect elements from a package
	 * 
	 * @param project
	 * @param pakage
	 * @return
	 */
	public Collection collectPackageElements (IProject project, org.eclipse.uml2.uml.Package pakage);	
    
    /**
     * Verify if the dependency is managed by the model manager
     * 
     * @param dependency
     * @return
     */
    public boolean isManagedDependency (IProject project, Dependency dependency);

    /**
     * Return the mapped classifier corresponding to the java type
     * 
     * @param type
     * @return
     */
    public Classifier findClassifierForType(IProject project, IType type);

    /**
     * Verify if the classifier is mapped to a java type
     * 
     * @param classifier
     * @return
     */
    public boolean isClassifierMapped(IProject project, Classifier classifier);
    
    /**
     * Verify if the element is claimed by the model manager
     * 
     * @param requestedElement
     * @return
     */
    public boolean isElementMapped(IProject project, Element requestedElement);
    
    /**
     * Return the dependency capture facade
     * 
     * @return
     */
    public IDependencyCapture getDependencyCapture(IProject project);
    
    /**
     * Get the flags for the specified element
     * 
     * @param namedElement
     * @return
     */
    public int getElementFlags (IProject project, NamedElement namedElement);    
    
    /**
     * Annotation lookups for a java type, field, general member and method in the project's model.
     * Only this facade has the IMember form; the manager interface offers the type, field and
     * method forms.
     */
    public IClassifierAnnotation getClassifierAnnotation(IProject project, IType type);
    public IPropertyAnnotation getPropertyAnnotation(IProject project, IField field);
    public IMemberAnnotation getMemberAnnotation (IProject project, IMember javaMember);
    public IMethodAnnotation getMethodAnnotation (IProject project, IMethod javaMethod);
    
    /**
     * Verify that the model and the java elements have the same elements
     * 
     * @return
     */
    public boolean isModelSynchronized(IProject project);
    
    public void setAutoUpdate(IProject project, boolean autoUpdate);
    /**
     * Read-only state of the project's model. This facade declares no setter; the manager sets it
     * through setReadOnly.
     */
    public boolean isModelReadOnly(IProject project); 
    
    /**
     * Return the model manager instance
     * 
     * @return
     */
    public IUMLModelManager getModelManager(IProject project);
    
    /**
     * Return the current model state
     * 
     * @return
     */
    public UMLModelManagerState getModelState(IProject project);
    
    /**
     * Set a multiplicity on the specified property
     * 
     * @param property
     * @param multiplicity
     */
    public void setPropertyMultiplicity (IProject project, Property property, Multiplicity multiplicity);
    
    /**
     * Return the property's multiplicity
     * 
     * @param property
     * @return
     */
    public Multiplicity getPropertyMultiplicity (IProject project, Property property);
    
    /**
     * Parse the multiplicity string
     * 
     * @param multiplicity
     * @return
     */
    public Multiplicity parseMultiplicity (IProject project, String multiplicity);
    
    
    /**
     * Add model creation
     * 
     * @param name
     * @param sourceFolder
     */
    public org.eclipse.uml2.uml.Package createPackage (IProject project, String name, IPackageFragment sourceFolder);
    
    /**
     * Loads a UML package from the given workspace file into the project's model.
     */
    public org.eclipse.uml2.uml.Package loadPackageFromFile (IProject project, IFile file);
    
    /**
     * Top-level package of the project's model. Packages for fragments and jar roots are looked up
     * through their own methods.
     */
    public org.eclipse.uml2.uml.Package getRootPackage (IProject project);
    
    /**
     * Return the package for the specified jar archive
     * 
     * @param jarRoot
     * @return
     */
    public org.eclipse.uml2.uml.Package getPackageForJarRoot (IProject project, JarPackageFragmentRoot jarRoot);
    
    /**
     * Is package editable ?
     * 
     * @param pakage
     * @return
     */
    public boolean isPackageEditable (IProject project, org.eclipse.uml2.uml.Package pakage);
    
    /**
     * Return the stereotype manager class
     * 
     * @return
     */
    public IStereotypeHelper getStereotypeHelper (IProject project);
    
    /**
     * Boolean flag on a named element, kept apart from the int value read by getElementFlags. The
     * manager also offers setElementFlags to write that whole value, which this facade does not.
     */
    public void setElementFlag (IProject project, NamedElement namedElement, boolean flag);
    public boolean isElementFlagged(IProject project, NamedElement namedElement);
    
    /**
     * Return the stereotypes applied to a metaclass
     * 
     * @param metaclass
     * @return
     */
    public Collection<Stereotype> getStereotypesForMetaclass (IProject project, Namespace namespace, EClass metaclass);
        
    /**
     * Return the stereotypes applied to the model element
     * 
     * @param modelElement
     * @return
     */
    public List<Stereotype> getAppliedStereotypes(IProject project, Element modelElement);
    
    /**
     * Return a list of all available stereotypes for the specified model element
     * 
     * @param modelElement
     * @return
     */
    public List<Stereotype> getAvailableStereotypes(IProject project, Element modelElement);
    
    /**
     * Mark/unmark the specified model element as hidden
     * 
     * @param modelElement
     * @param hidden
     */
    public void setElementHidden(IProject project, Element modelElement, boolean hidden);
    
    /**
     * Verify that a model element can be modified 
     * 
     * @param modelElement
     * @return
     */
    public boolean isElementEditable(IProject project, Element modelElement);
    
    /**
     * Set whether the model element is derived or not
     * 
     * @param namedElement
     * @param derived
     */
    public void setElementDerived (IProject project, NamedElement namedElement, boolean derived);
    
    /**
     * Verify if the model element is a derived element.
     * 
     * @param namedElement
     * @return
     */
    public boolean isElementDerived (IProject project, NamedElement namedElement);
    
    /**
     * Apply the specified profile to the model
     * 
     * @param profileDescription
     */
    public void applyProfile (IProject project, ProfileDescription profileDescription);
    
    /**
     * Return the classifier mapped to this java type
     * 
     * @param javaType
     * @return
     */
    public Classifier resolveClassifier(IProject project, IType javaType);
    
    /**
     * Returns the classifier for the given java type. If it doesn't exist a new
     * classifier is created.
     * 
     * @param type
     * @param shouldMap
     * @return
     */
    public Classifier findOrCreateClassifier(IProject project, IType type, boolean shouldMap);    
    
    /**
     * Return the classifier that contains the specified type classifier.
     * 
     * @param project
     * @param classifier
     * @return
     */
    public Classifier getClassifierOwner (IProject project, Classifier classifier);
    
    /**
     * Clone a classifier.
     * 
     * @param classifier
     * @param copyAttributes
     * @return
     */
    public Classifier cloneClassifier (IProject project, Classifier classifier, boolean copyAttributes);
    
    /**
     * Find the uml package for the specified java package fragment
     * 
     * @param fragment
     * @return
     */
    public org.eclipse.uml2.uml.Package getPackageForFragment(IProject project, IPackageFragment fragment);
    
    /**
     * Save the model
     */
    public void saveModel(IProject project);
    
    /**
     * Reload the model
     */
    public void reloadModel(IProject project);
    
    /**
     * Refresh the model
     * 
     * @param model
     */
    public void refreshDiagramModel(DiagramEditModel model);
    
    /**
     * Update the java element model mapping to corresponding uml elements
     * 
     * @param element
     * @param models
     */
    public void updateJavaElementMappings (IProject project, IJavaElement element, Collection models);
    
    /**
     * Get the classifier of the specified type
     * 
     * @param type
     * @return
     */
    public Classifier getTypeClassifier (IProject project, IType type);  
    
    /**
     * Get the enclosing classifier of this type. In the case of a non top level
     * type we get the immediate enclosing classifier
     * 
     * @param type
     * @return
     */
    public Classifier getEnclosingClassifier (IProject project, IType type);

    /**
     * Apply the java annotation to the uml element. Return <code>true</code> if
     * the uml model has been changed.
     * 
     * @param java2uml
     * @return
     */
    public boolean applyJavaAnnotation (IProject project, IUML2JavaAnnotation java2uml) throws JavaModelException;    

    /**
     * Create association ends on the specified types
     * 
     * @param context
     * @param firstNavigable
     * @param firstAggregation
     * @param firstRole
     * @param firstLM
     * @param firstUM
     * @param secondNavigable 
     * @param secondAggregation
     * @param secondRole 
     * @param secondType 
     * @param secondLM 
     * @param secondUM 
     */
	public Property createAssociationEnds(IProject project, Type context, boolean firstNavigable,
			AggregationKind firstAggregation, String firstRole,
			int firstLM, int firstUM, String secondRole, Type secondType, boolean secondNavigable,
			AggregationKind secondAggregation, String sName, int secondLM, int secondUM);    
	
	/**
	 * Create a new attribute
	 * 
	 * @param project
	 * @param nameSpace
	 * @param name
	 * @param type
	 * @return
	 */
	public Property createAttribute (IProject project, Type nameSpace, String name, Type type);
    
    /**
     * Create association on the suplied types
     * 
     * @param first
     * @param firstRole
     * @param navigable
     * @param otherType
     * @param otherRole
     * @param otherNavigable
     * @param context
     */
	public Property createAssociationProperty (IProject project, Type first, String firstRole, boolean navigable, String otherRole,
			Type otherType, String context, boolean otherNavigable);
    
    /**
     * Create an action to reparent a model element
     * 
     * @param dropKind
     * @param host
     * @param element
     * @param label
     * @param oldLocation
     * @param size
     * @param parent
     * @return 
     */
    public IDnDReparentAction createReparentAction (IProject project, 
            							int dropKind,
							            GraphicalEditModel host, 
							            GraphicalEditModel element, 
							            String label,				            	               
							            Point oldLocation, 
							            Dimension size,
							            GraphicalEditModel parent);    
    
    /**
     * Create a generalization between two classifiers
     * 
     * @param derivedType
     * @param baseType
     * @return
     */
    public Generalization createGeneralization (IProject project, Classifier derivedType, Classifier baseType);    
    
    /**
     * Create a realization between two entities in the UML model
     * 
     * @param client
     * @param supplier
     * @return
     */
    public Realization createRealization(IProject project, Element client, Element supplier);
    
    /**
     * Create an interface realization
     * 
     * @param client
     * @param supplier
     * @return
     */
    public InterfaceRealization createInterfaceRealization (IProject project, Classifier client, Classifier supplier);
    
	/**
	 * Return the model resource set.
	 * 
	 * @return
	 */
	public ResourceSet getResourceSet();
	
	/**
	 * Create an usage dependency between two elements
	 * 
	 * @param type
	 * @param first
	 * @param second
	 * @return
	 */
	public Dependency createDependency(IProject project, EClass type, Element first, Element second);
	
	/**
	 * Remove the association from the model
	 * 
	 * @param association
	 */
	public void removeAssociation (IProject project, Association association);

	/**
	 * Delete the uml property and the associated java field
	 * 
	 * @param property
	 * @param monitor 
	 */
	public void deleteProperty (IProject project, Property property, IProgressMonitor monitor);
	
	/**
	 * Remove the element from the uml model
	 * 
	 * @param element
	 */
	public void removeElement (IProject project, Element element);
	
	/**
	 * Saves the project's model and reports progress to the monitor. Unlike saveModel it declares
	 * CoreException, which callers must handle.
	 */
	public void saveModelWithProgress(IProject project, IProgressMonitor monitor) throws CoreException;
	
	/**
	 * Remove all the elements from the model cache.
	 */
	public void clearModelCache ();
	
	/**
	 * Unload the model from the current project
	 */
	public void unloadModel(IProject project);
	
	/**
	 * Resets the project's model. It is declared apart from reloadModel, rebuildModel and
	 * unloadModel.
	 */
	public void resetModel(IProject project);

	/**
	 * Export the specified java elements.
	 * 
	 * @param javaElements
	 * @param targetLocation
	 * @param exporter
	 * @param monitor 
	 * @throws IOException
	 */
	public void exportCompilationUnits (ICompilationUnit [] javaElements, String targetLocation, IExporter exporter, IProgressMonitor monitor) throws IOException;

	/**
	 * Create a new linked property
	 * 
	 * @param project 
	 * @param context
	 * @param second
	 * @param name
	 * @return
	 */
	public Property createLinkedProperty(IProject project, Type context, Type second, String name);

	/**
	 * Return the uml types owned properties
	 * 
	 * @param source
	 * @return
	 */
	public Property[] getOwnedProperties(IProject project, Type source);

	/**
	 * Return the uml association between the first and second type. Can return
	 * an array of associations if the properties are grouped at a higher level
	 * (e.g. different namespace).
	 * 
	 * @param first
	 * @param second
	 * @return
	 */
	public Association[] getAssociationsBetween(IProject project, Type first, Type second);

	/**
	 * Return the all the associations of this type.
	 * 
	 * @param type
	 * @return
	 */
	public Association[] getAssociationsOf(IProject project, Type type);

	/**
	 * Find the generalization between the two classifiers
	 * 
	 * @param derivedType
	 * @param baseType
	 * @return
	 */
	public Generalization findGeneralization(IProject project, Classifier derivedType, Classifier baseType);
	
	/**
	 * Find a realization between a client and supplier
	 * 
	 * @param client
	 * @param supplier
	 * @return
	 */
	public Realization findRealization (IProject project, Classifier client, Classifier supplier);
	
	/**
	 * Find an interface realization
	 * 
	 * @param client
	 * @param supplier
	 * @return
	 */
	public InterfaceRealization findInterfaceRealization (IProject project, Classifier client, Classifier supplier);

	
	/**
	 * Return the uml package for the given java package
	 * 
	 * @param packageFragment
	 * @return
	 */
	public org.eclipse.uml2.uml.Package findPackageForFragment(IProject project, IPackageFragment packageFragment);

	/**
	 * Verify that the specified classifiers has a property with the specified
	 * name
	 * 	
	 * @param project 
	 * @param context
	 * @param name
	 * @return
	 */
	public boolean hasPropertyNamed(IProject project, Classifier context, String name);
	
	/**
	 * Looks up an element of the project's model by its XMI identifier.
	 */
	public Element getElementById (IProject project, String xmiID) ;
	
	/**
	 * One of several java-type-to-classifier lookups here, alongside findClassifierForType,
	 * resolveClassifier and getTypeClassifier. Only findOrCreateClassifier is documented to create
	 * a classifier that does not exist.
	 */
	public Classifier lookupClassifier (IProject project, IType javaType);
	
	public void rebuildModel(IProject project);

    /**
     * Validity check for the project's model; the manager's isModelValid takes no project.
     */
    public boolean isModelValid(IProject project);

    /**
     * State last saved for the project, as opposed to getModelState, which is documented to return
     * the current one.
     */
    public UMLModelManagerState getSavedModelState (IProject project);
    /**
     * Takes a state and returns one of the same type, which restoreModelState accepts. The
     * manager's restoreModelState names its parameter oldState.
     */
    public UMLModelManagerState swapModelState(IProject project, UMLModelManagerState state);

    /**
     * Reports unsaved changes for the project. The manager exposes isModelDirty and
     * hasPendingChanges for its own model.
     */
    public boolean hasUnsavedChanges(IProject project);
    
    public void restoreModelState(IProject project, UMLModelManagerState state);
    
    /**
     * Add a java element to the model
     * 
     * @param element
     */
    public void addJavaElement(IProject project, IJavaElement element);

	/**
	 * Not project-scoped. Pair each registration with unregisterDiagramEditor for the same editor;
	 * the manager's counterpart of that call is releaseDiagramEditor, which returns a boolean.
	 */
	public void registerDiagramEditor (IDiagramEditor editor);
	
	/**
	 * Remove a java element from the uml model
	 * 
	 * @param element
	 */
	public void removeJavaElement (IProject project, IJavaElement element);
	
	/**
	 * Return the uml type name for the specified java type's type name [String]
	 * 
	 * @param project
	 * @param javaType
	 * @param javaTypeName
	 * @return
	 */
	public String resolveTypeName (IProject project, IType javaType, String javaTypeName);

	/**
	 * Remove/add the specified stereotypes from/to the classifier
	 * 
	 * @param classifier
	 * @param stereotypes
	 */
	public void setClassifierStereotypes (IProject project, Classifier classifier, List stereotypes);

	/**
	 * Save changes to the specified project
	 * 
	 * @param project 
	 * @param monitor
	 * @throws CoreException 
	 */
	public void flushModel(IProject project, IProgressMonitor monitor)  throws CoreException;
	
	/**
	 * Close the model manager
	 */
	public void closeModel();
	
	/**
	 * Refresh the model
	 * 
	 * @param project
	 */
	public void refreshModel(IProject project);
	
	/**
	 * Initialize the workspace
	 * 
	 * @param workspace
	 */
	public void initializeWorkspace(IWorkspaceRoot workspace);
	
	/**
	 * Verify if the classifier is locked.
	 * 
	 * @param classifier
	 * @return
	 */
	public boolean isClassifierLocked(IProject project, Classifier classifier);	
	
	/**
	 * 
	 * @param project
	 * @param classifier
	 * @param lock
	 * @return
	 */
	public boolean updateClassifierFlag (IProject project, Classifier classifier, boolean lock);
	
	/**
	 * Counterpart of applyProfile and takes the same ProfileDescription.
	 */
	public void removeProfile (IProject project, ProfileDescription profileDescription);
	
	/**
	 * Use this method to clear the diagram cache
	 */
	public void clearDiagramCache(IProject project);
	
	/**
	 * Unregister the command processor from the model manager
	 * 
	 * @param editor
	 */
	public void unregisterDiagramEditor (IDiagramEditor editor);
    
    /**
     * Synchronize the specified classifier from the java element
     * 
     * @param project 
     * 
     * @param type
     * @param monitor 
     */
    public void synchronizeType (IProject project, IType type, IProgressMonitor monitor);
    
    /**
     * Get the notation model's element label.
     * 
     * @param element
     * @return
     */
    public String getElementLabel(IProject project, Element element);
    
}
