package com.lorsator.uml.uml2.model;

import com.lorsator.uml.IDiagramEditor;
import com.lorsator.uml.project.properties.ProfileDescription;
import com.lorsator.uml.ui.editors.commands.actions.IDnDReparentAction;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.pelteno.exchange.IExporter;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IMethodAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;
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

/**
 * Interface to be implemented by the uml model manager
 * 
 * 
 */
public interface IUMLModelManager extends IModelRefactorChangeListener {
	/**
	 * Separator between segments of a qualified package name, in Java dot form: package b inside
	 * package a is written a.b.
	 */
	public static final String PACKAGE_SEPARATOR = ".";

	/**
     * Verify if the element is claimed by the model manager
     * 
     * @param requestedElement
     * @return
     */
    public boolean isOrphan(Element requestedElement);
    
    /**
     * Return the current model state
     * 
     * @return
     */
    public UMLModelManagerState getState ();    
    
    /**
     * Export the specified java elements.
     * 
     * @param javaElements
     * @param targetLocation
     * @param exporter
     * @param monitor 
     * @throws IOException
     */
    public void exportModels (ICompilationUnit [] javaElements, String targetLocation, IExporter exporter, IProgressMonitor monitor) throws IOException;
    
	/**
	 * Declared alongside getModelState, which is documented as returning the current state. The
	 * value can be handed to swapModelState or restoreModelState.
	 */
	public UMLModelManagerState popModelState();

	/**
	 * Takes a state and returns one of the same type. restoreModelState names its parameter
	 * oldState, and the value returned here has that type.
	 */
	public UMLModelManagerState popModelStateTo(UMLModelManagerState state);

	public void pushModelState(UMLModelManagerState oldState);

    /**
     * Return the map containing mappings between Java types and UML classifiers
     * 
     * @return 
     */
    public HashMap getAllModelIds();
    
    /**
     * Package-level counterpart of getAllElements. Both return raw collections, so callers cast
     * each element.
     */
    public Collection collectFragmentPackages (org.eclipse.uml2.uml.Package pakage);

	public Collection getAppliedProfiles();    
    
    /**
     * Verify if the dependency is managed by the model manager
     * 
     * @param dependency
     * @return
     */
    public boolean isAutoDetected (Dependency dependency);

    /**
     * Return the mapped classifier corresponding to the java type
     * 
     * @param type
     * @return
     */
    public Classifier getClassifier(IType type);

    /**
     * Verify if the classifier is mapped to a java type
     * 
     * @param classifier
     * @return
     */
    public boolean isClassifierDefined(Classifier classifier);

	public IDependencyCapture getDependencyCapture();
	
	/**
	 * Writes the whole int flag value that getElementFlags reads back. It is separate from the
	 * boolean setElementFlag and isElementFlagged pair.
	 */
	public void setDimension (NamedElement namedElement, int flags);
	public int getDimension (NamedElement namedElement);
	
	/**
	 * Annotation lookups for a java type, field and method; the core facade also has a general
	 * IMember form.
	 */
	public IClassifierAnnotation getClassifierAnnotation(IType type);
	public IPropertyAnnotation getAttributeAnnotation(IField field);
	public IMethodAnnotation getMethodAnnotation (IMethod javaMethod);
	
	/**
	 * Auto-update switch; no getter is declared here.
	 */
	public void setEnabled(boolean autoUpdate);
    /**
     * Reports the state set through setReadOnly.
     */
    public boolean isEnabled(); 

    /**
     * Set a multiplicity on the specified property
     * 
     * @param property
     * @param multiplicity
     */
    public void setMultiplicity (Property property, Multiplicity multiplicity);
    
    /**
     * Return the property's multiplicity
     * 
     * @param property
     * @return
     */
    public Multiplicity getMultiplicity (Property property);
    
    /**
     * Parse the multiplicity string
     * 
     * @param multiplicity
     * @return
     */
    public Multiplicity parseMultiplicity (String multiplicity);
    
    
    /**
     * Add model creation
     * 
     * @param name
     * @param sourceFolder
     */
    public org.eclipse.uml2.uml.Package getUmlPackage (String name, IPackageFragment sourceFolder);
    
    /**
     * Top-level package of the model. Fragment and jar packages come from getPackageForFragment
     * and getPackageForJarRoot.
     */
    public org.eclipse.uml2.uml.Package getPackageRoot();  

    /**
     * Return the package for the specified jar archive
     * 
     * @param jarRoot
     * @return
     */
    public org.eclipse.uml2.uml.Package getJarPackage (JarPackageFragmentRoot jarRoot);

    /**
     * Is package editable ?
     * 
     * @param pakage
     * @return
     */
    public boolean isDefaultPackage (org.eclipse.uml2.uml.Package pakage);
    
    /**
     * Return the stereotype manager class
     * 
     * @return
     */
    public IStereotypeHelper getStereotypeHelper ();
    
    /**
     * Boolean flag on a named element, distinct from the int value of setElementFlags.
     */
    public void setTransient (NamedElement namedElement, boolean flag);
    public boolean isTransient(NamedElement namedElement);
        
    /**
     * Return the stereotypes applied to the model element
     * 
     * @param modelElement
     * @return
     */
    public List<Stereotype> getVisibleAppliedStereotypes(Element modelElement);
    
    /**
     * Return a list of all available stereotypes for the specified model element
     * 
     * @param modelElement
     * @return
     */
    public List<Stereotype> getVisibleApplicableStereotypes(Element modelElement);
    
    /**
     * Mark/unmark the specified model element as hidden
     * 
     * @param modelElement
     * @param hidden
     */
    public void setUserDefined(Element modelElement, boolean hidden);
    
    /**
     * Verify that a model element can be modified 
     * 
     * @param modelElement
     * @return
     */
    public boolean isUserDefined(Element modelElement);
    
    /**
     * Set whether the model element is derived or not
     * 
     * @param namedElement
     * @param derived
     */
    public void setVolatile (NamedElement namedElement, boolean derived);
    
    /**
     * Verify if the model element is a derived element.
     * 
     * @param namedElement
     * @return
     */
    public boolean isVolatile (NamedElement namedElement);
    
    /**
     * Loads the model and reports progress to the monitor. It declares no checked exception.
     */
    public void initializeProject(IProgressMonitor monitor); 

    
    /**
     * Apply the specified profile to the model
     * 
     * @param profileDescription
     */
    public void applyProfile (ProfileDescription profileDescription);
    
    /**
     * Returns the classifier for the given java type. If it doesn't exist a new
     * classifier is created.
     * 
     * @param type
     * @param shouldMap
     * @return
     */
    public Classifier bindClassifier(IType type, boolean shouldMap);    
    
    /**
     * Clone a classifier.
     * 
     * @param classifier
     * @param copyAttributes
     * @return
     */
    public Classifier resyncClassifier (Classifier classifier, boolean copyAttributes);
    
    /**
     * Find the uml package for the specified java package fragment
     * 
     * @param fragment
     * @return
     */
    public org.eclipse.uml2.uml.Package bindPackage(IPackageFragment fragment);
    
    /**
     * Remove all the elements from the model cache.
     */
    public void onWorkspaceChanged ();
    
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
    public void collectUMLModels (IJavaElement element, Collection models);

    /**
     * Apply the java annotation to the uml element. Return <code>true</code> if
     * the uml model has been changed.
     * 
     * @param java2uml
     * @return
     */
    public boolean copyIntoJavaDoc (IUML2JavaAnnotation java2uml) throws JavaModelException;    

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
	public Property createAssociation(Type context, boolean firstNavigable,
			AggregationKind firstAggregation, String firstRole,
			int firstLM, int firstUM, String secondRole, Type secondType, boolean secondNavigable,
			AggregationKind secondAggregation, String sName, int secondLM, int secondUM);
    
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
    public IDnDReparentAction createDnDReparentAction (int dropKind,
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
    public Generalization createGeneralization (Classifier derivedType, Classifier baseType);    
    
    /**
     * Create a realization between two entities in the UML model
     * 
     * @param client
     * @param supplier
     * @return
     */
    public Realization createRealization(Element client, Element supplier);
    
    /**
     * Create an interface realization
     * 
     * @param client
     * @param supplier
     * @return
     */
    public InterfaceRealization createInterfaceRealization (Classifier client, Classifier supplier);
    
    /**
     * Looks up a UML state by its name.
     */
    public State createState (String name);
    
	/**
	 * Create an usage dependency between two elements
	 * 
	 * @param type
	 * @param first
	 * @param second
	 * @return
	 */
	public Dependency createDependency(EClass type, Element first, Element second);
	
	/**
	 * Remove the association from the model
	 * 
	 * @param association
	 */
	public void deleteAssociation (Association association);

	/**
	 * Delete the uml property and the associated java field
	 * 
	 * @param property
	 * @param monitor 
	 */
	public void deleteProperty (Property property, IProgressMonitor monitor);
	
	/**
	 * Remove the element from the uml model
	 * 
	 * @param element
	 */
	public void removeModelElement (Element element);
	
	/**
	 * Writes pending changes and reports progress to the monitor. It declares CoreException, which
	 * callers must handle.
	 */
	public void flushModel(IProgressMonitor monitor) throws CoreException; 
	
	/**
	 * Close the model manager
	 */
	public void resetModel();	
	
	/**
	 * Resets the model. It is declared apart from clearLoadedState, discardChanges and
	 * reloadModel.
	 */
	public void finishDiagramLoad();	
	
	/**
	 * Return the uml types owned properties
	 * 
	 * @param source
	 * @return
	 */
	public Property[] findAssociationEnds(Type source);

	/**
	 * Return the all the associations of this type.
	 * 
	 * @param source
	 * @return
	 */
	public Association[] findAssociationsOf(Type source);

	/**
	 * Return the uml association between the first and second type. Can return
	 * an array of associations if the properties are grouped at a higher level
	 * (e.g. different namespace).
	 * 
	 * @param first
	 * @param second
	 * @return
	 */
	public Association[] findAssociations(Type first, Type second);

	/**
	 * Create a new linked property
	 * 
	 * @param context
	 * @param second
	 * @param name
	 * @return
	 */
	public Property findAssociationEnd(Type context, Type second, String name);
	
	/**
	 * Find the generalization between the two classifiers
	 * 
	 * @param derivedType
	 * @param baseType
	 * @return
	 */
	public Generalization findGeneralization(Classifier derivedType, Classifier baseType);
	
	/**
	 * Find a realization between a client and supplier
	 * 
	 * @param client
	 * @param supplier
	 * @return
	 */
	public Realization findRealization (Classifier client, Classifier supplier);
	
	/**
	 * Find an interface realization
	 * 
	 * @param client
	 * @param supplier
	 * @return
	 */
	public InterfaceRealization findInterfaceRealization (Classifier client, Classifier supplier);

	
	/**
	 * Return the uml package for the given java package
	 * 
	 * @param packageFragment
	 * @return
	 */
	public org.eclipse.uml2.uml.Package findUmlPackage(IPackageFragment packageFragment);
	
	/**
	 * Verify that the specified classifiers has a property with the specified
	 * name
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	public boolean hasAssociationEnd(Classifier context, String name);
	
	/**
	 * Check if the model is valid
	 * 
	 * @return
	 */
	public boolean hasOpenEditors();
	
	/**
	 * Check if the project is dirty
	 */
	public boolean hasClassDiagramEditor();    
	
	/**
	 * Looks up an element by its XMI identifier.
	 */
	public Element resolveElement (String xmiID);

	/**
	 * The recover flag has no counterpart in the core facade's resolveClassifier, which takes only
	 * the project and the type.
	 */
	public Classifier getOrBindClassifier (IType javaType, boolean recover);
	
	/**
	 * Pair with releaseDiagramEditor for the same editor; the release call returns a boolean.
	 */
	public void registerEditor (IDiagramEditor editor);
	
	/**
	 * Return the uml type name for the specified java type's name
	 * 
	 * @param javaType
	 * @param typeName
	 * @return
	 */
	public String resolveQualifiedName (IType javaType, String typeName);

	/**
	 * Remove/add the specified stereotypes from/to the classifier
	 * 
	 * @param classifier
	 * @param stereotypes
	 */
	public void reverseClassifier (Classifier classifier, List stereotypes);
	
	/**
	 * Starts a diagram load; finishDiagramLoad ends it.
	 */
	public void startDiagramLoad();
	
	/**
	 * Remove the profile from the model
	 * 
	 * @param profileDescription
	 */
	public void unapplyProfile(ProfileDescription profileDescription);
	
	/**
	 * Unregister the command processor from the model manager
	 * 
	 * @param editor
	 * @return
	 */
	public boolean unregisterEditor (IDiagramEditor editor);
    
    
    /**
     * Direct access to the underlying XMI resource, UML resource and root model.
     */
    public XMIResource getXmiResource(); 
    public UMLResource getExtendUmlResource();
    public Model getProjectModel();
    
    public org.eclipse.uml2.uml.Package getPackageForFile (IFile file);
    
    /**
     * Returns a general Element for the java type rather than a Classifier, unlike the classifier
     * lookups.
     */
    public Element getModelForType (IType javaType);
    
    /**
     * Get the notation model's element label.
     * 
     * @param umlModelElement
     * @return
     */
    public String getCompositeId(Element umlModelElement);
    
    /**
     * Use this method to clear the diagram cache
     */
    public void disableReverse();
	
	/**
	 * Return <code>true</code> if the model is available.
	 * 
	 * @return
	 */
	public boolean isReverse();
	
	/**
	 * Switches model validation on or off; isModelValid reports validity.
	 */
	public void setReverse(boolean enabled);
	
	/**
	 * Reset the current state of the model.
	 */
	public void disableReverseJava();
	
	/**
	 * The model is dirty
	 * @return
	 */
	public boolean isReverseJava();
	
	/**
	 * Enable/disable saving the model
	 * 
	 * @param enabled
	 */
	public void setReverseJava(boolean enabled);

	/**
	 * Reset the manager state to be ready for editor activation.
	 */
	public void disableReverseDeep();	
	
	/**
	 * Verify if the model editors are activated
	 * 
	 * @return
	 */
	public boolean isReverseDeep();

	/**
	 * Enable/disable undo
	 * 
	 * @param enabled
	 */
	public void setReverseDeep(boolean enabled);
	
	/**
	 * Discard all the changes in diagram model & uml model
	 */
	public void disableReverseBackup();
	
	/**
	 * Verify if the model manager tracking is enabled or not.
	 * 
	 * @return
	 */
	public boolean isReverseBackup();

	/**
	 * Set the synchronization status of the model.
	 * 
	 * @param isSynchronizing
	 */
	public void setReverseBackup(boolean isSynchronizing);
	
	/**
	 * Notifies listeners and takes no arguments.
	 */
	public void disableReverseMethod();
	
	/**
	 * Verify if the model is updating
	 * @return
	 */
	public boolean isReverseMethod();
	
	/**
	 * Sets the state that isModelReadOnly reads back.
	 */
	public void setReverseMethod(boolean isReadOnly);	
	
	/**
	 * Flush the uml/notation model pending commands.
	 */
	public void disableJarDependant();

	/**
	 * Verify if the the model is initializing
	 * 
	 * @return
	 */
	public boolean isJarDependant();
	
	/**
	 * Sets the dirty state; isModelDirty and hasPendingChanges both report dirtiness.
	 */
	public void setJarDependant(boolean dirty);
	/**
	 * The parameter is named defaultModelName; getModelNames returns the names as a list.
	 */
	public void addJarDependency(String defaultModelName);	
	
	public List<String> getJarDependencies();
	
	public IUMLModelMapper getModelMapper ();

	/**
	 * Adds the Java element to the model.
	 */
	public void registerAddedElement(IJavaElement element);

	/**
	 * Removes the Java element from the model.
	 */
	public void handleRemoved(IJavaElement element);

	/**
	 * Updates the model from the Java element; flag is passed on by the callers unchanged.
	 */
	public void resyncElement(IJavaElement element, boolean flag);

	/**
	 * Moves the model of a Java element that was moved from one place to another.
	 */
	public void onElementMoved(IJavaElement from, IJavaElement to);

	/**
	 * Renames the model of a Java element that was renamed.
	 */
	public void onElementRenamed(IJavaElement from, IJavaElement to);

	/**
	 * Updates the generalizations of the classifier of the Java type.
	 */
	public void resyncInheritance(IType type, boolean flag);

	/**
	 * Opens a batch of changes; the element ids changed in it reach the diagrams at finishRefactoring.
	 */
	public void startRefactoring();

	/**
	 * Closes the batch opened by startRefactoring.
	 */
	public void finishRefactoring(IProgressMonitor monitor);
}
