package com.lorsator.uml.support;

import com.lorsator.uml.ClassDiagramDropdownToolbar;
import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.product.IUMLModelServicePoints;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.project.properties.ProfileDescription;
import com.lorsator.uml.std.JavaResourceChangeListener;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.UMLProfileConstants;
import com.lorsator.uml.uml2.resources.UML2LorsatorResourceFactory;
import com.lorsator.uml.uml2.resources.UML2LorsatorResourceImpl;
import com.lorsator.uml.uml2.ui.editors.UML2LorsatorEditor.UML2LorsatorEditor;
import com.lorsator.uml.uml2.ui.editors.dialogs.NewPackageDialog;
import com.lorsator.util.EditorSelected;
import com.pelteno.uml2.TaggedValueConstants;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.uml2.model.IMapperContextHandle;
import com.pelteno.uml2.model.IUML2JavaAnnotation;
import com.pelteno.uml2.model.IUMLModelRepository;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.FinalState;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.PackageImport;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.Realization;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;

public class UmlModelRepository 
implements Serializable, TaggedValueConstants, IUMLModelRepository {
		private static final long serialVersionUID = 1L;		

		private Map<String, String> profileUris = new HashMap<String, String>();
		
		/**
		 * The model.
		 */
		public Model model;
		
		/**
		 * The contextHandle which provides access to the projects model/loader
		 * and persistence layers.
		 */
		public IMapperContextHandle contextHandle;	

		/**
		 * Collection of standard UML profiles.
		 */
		public Collection standardProfiles = new ArrayList();
		
		public Collection javaProfiles = new ArrayList();

		/**
		 * Collection of applied UML profiles (standard and lorsator).
		 */
		public Collection appliedProfiles = new HashSet();

		/**
		 * A flag for indicating whether the repository has been
		 * loaded or not.
		 */
		public boolean repositoryLoaded = false;
		
		/**
		 * Transient, so it is not written when the object is serialized. Only the constructor sets
		 * it, and the constructor does not run on deserialization.
		 */
		public transient String clientId;
		public int counter = 0;
		
		public UML2LorsatorResourceImpl resource;
		
		public UmlModelRepository(IMapperContextHandle contextHandle) {
			this.contextHandle = contextHandle;
			
			String hostName = "";
			try {
				InetAddress ia = InetAddress.getLocalHost();
				if(ia != null) {
					hostName = ia.getHostName();
				}
			}
			catch(UnknownHostException e) {
			}

			String hostInfo =
				hostName
				+ "."
				+ System.getProperty("user.name")
				+ "."
				+ getProject().getName()
				+ "-";

			StringBuffer idbuf = new StringBuffer();
			for (int i = 0; i < hostInfo.length(); i++) {
				char c = hostInfo.charAt(i);
				if (Character.isLetterOrDigit(c)) {
					idbuf.append(c);
				}
			}

			clientId = idbuf.toString();
			
			initializeRepository();
		}


		/**
		 * Return the metamodel object associated with the specified persistence identifier.
		 * 
		 * @param id
		 * 
		 * @return the metamodel object
		 */
		public final Element getModel(String id) {
			// A null id is rejected. An id unknown to the resource yields null.
			if (id == null)
				throw new IllegalArgumentException("id can't be null");

			return (Element)resource.getIDToEObjectMap().get(id);
		}


		/**
		 * Return the persistence identifier of the specified metamodel object.
		 * 
		 * @param object
		 * 
		 * @return the persistence identifier
		 */
		public final String getModelID(Element object) {
			if (object == null)
				throw new IllegalArgumentException("element");

			return resource.getID(object);
		}


		/**
		 * Return the metamodel type matching the specified fully qualified type name.
		 * 
		 * @param typename
		 * 
		 * @return the metamodel type object
		 */
		public final Type getType(String typename) {
			// Only the simple name is used. "java.util.List" is looked up as "List", so types with
			// the same simple name in different packages cannot be told apart.
			final String unqualifiedTypename = Signature.getSimpleName(typename);

			Type type = model.getOwnedType(unqualifiedTypename);

			// Imported packages are searched in import order, and the first match wins. The result
			// is null when no package owns the type.
			if (type == null) {
				// try to find type in imported packages
				for (Iterator iterator = model.getImportedPackages().iterator(); iterator.hasNext();) {
					org.eclipse.uml2.uml.Package importedPackage = (org.eclipse.uml2.uml.Package)iterator.next();
					
					type = importedPackage.getOwnedType(unqualifiedTypename);
					if (type != null)
						break;
				}
			}

			return type;
		}


		/**
		 * Return a collection of all the persistence identifier of metamodel objects
		 * of the mappers model.
		 * 
		 * @return a collection of persistence identifier
		 */
		public HashMap getAllModelIDs() {
			HashMap collectedIDs = new HashMap();
			// Before the repository is loaded, an empty map is returned.
			if (!repositoryLoaded)
				return collectedIDs;

			// Nested elements are reached both by the full content walk and by the recursion in
			// collectModelIDs. This set makes each element be visited only once.
			HashSet checkedIDs = new HashSet();
			
			IUMLModelServicePoints umlModelService = PointsFactory.getUMLModelServicePoints();
			Collection elements = new ArrayList();
			Iterator iterator = resource.getAllContents(); 
			while(iterator.hasNext()) {
				Object next = iterator.next();
				if(next instanceof NamedElement)
					elements.add(next);
			}
			
			for (Iterator ite = elements.iterator(); ite.hasNext();)
				collectModelIDs(umlModelService, (NamedElement)ite.next(), collectedIDs, checkedIDs);
	            
			return collectedIDs;
		}


			/**
	   * Return the profiles applied to the model.
	   */
	  public Collection getAppliedProfiles() {
	  	return model.getAppliedProfiles();
	  }


		/**
		 * Return a collection of Dependencies in which the specified
		 * element is a client.
		 * 
		 * @param element
		 * 
		 * @return a collection of Dependencies
		 */
		public Collection getClientDependency(NamedElement element) {
			return element.getClientDependencies();
		}


		/**
		 * Return a boolean on whether the specified stereotype is an
		 * internal stereotype. The metamodel currently determines this
		 * by looking at the stereotype's Profile and deciding whether
		 * the stereotype is internal to the system or external.
		 *
		 * @param stereotype
		 *          - the stereotype to check
		 */
		public boolean isInternalStereotype(Stereotype stereotype) {
			// Profiles are compared by name, not by identity. Loading the profiles here also
			// applies them to the model as a side effect.
			Profile table = stereotype.getProfile();
			
			if(javaProfiles.isEmpty()) {
				IPath jPath = getProject().getFullPath().append(getProject().getName() + ".uml");
				URI projectURI = URI.createURI(contextHandle.getBridge().getSystem().getPlatformResource() + jPath.toString());
				loadProfiles(projectURI);
			}
			
			for (Iterator iterator = javaProfiles.iterator(); iterator.hasNext();) {
				Object next = iterator.next();
				if(next instanceof Profile) {
					Profile profile = (Profile)next;
					if(profile.getName().equals(table.getName())){
						// The "AutoDetected" stereotype is never internal, even when it belongs to
						// a Java profile.
						if(!stereotype.getName().equals("AutoDetected"))
							return true;
					}
				}
			}
			
			return false;
		}


		/**
		 * Return the project's Model.
		 * 
		 * @return the project model
		 */
		public Model getProjectModel() {
			return model;
		}

		
		public XMIResource getResource() {
			return resource;
		}


		public Model getRootModel() {
			return model;
		}
	
	public void applyProfile(Object profileDesc) {
		ProfileDescription profileDescription = (ProfileDescription) profileDesc;
		URI resourceURI = URI.createURI(profileDescription.getUri());
		// Each top-level Profile of the loaded resource is applied unless a profile with the same
		// name is already applied.
		Resource findResource = UMLModelHelper.loadResource(resourceURI, true);
		for (Object next : findResource.getContents()) {
			if(next instanceof Profile)
				applyProfileIfAbsent((Profile)next);
		}
	}

	public void clearHasRepository() {
		repositoryLoaded = false;
	}

	/**
	 * Update the Java annotations of the classifiers found at the top
	 * of the resource and in its root packages.
	 * 
	 * @param builtInJavaModel
	 * @throws JavaModelException 
	 */
		public boolean copyIntoJavaDoc(IUML2JavaAnnotation builtInJavaModel)
			throws JavaModelException {
			
			// Returns false and updates nothing while the repository is not loaded.
			if (!repositoryLoaded)
				return false;
		
			for( Object next : resource.getContents() ) {
				if( next instanceof org.eclipse.uml2.uml.Package ) {
					org.eclipse.uml2.uml.Package p = (org.eclipse.uml2.uml.Package)next;
					// The owned elements are copied before iterating, so updates that change the
					// package's contents do not disturb the loop. Only classifiers that are direct
					// children of root packages, or are themselves roots, are updated. Nested
					// packages are not visited.
					Collection ownedTypes = new ArrayList(p.getOwnedElements());
					for( Object o : ownedTypes ) {
						if( o instanceof Classifier ) {
							Classifier v = (Classifier)o;
							updateJavaDoc(builtInJavaModel, v);
						}						
					}
				}
				else if( next instanceof Classifier ) {
					Classifier v = (Classifier)next;
					updateJavaDoc(builtInJavaModel, v);
				}
			}
			
			return true;
		}


		/**
		 * Return the root package of the resource with the specified name, or null.
		 */
		public final org.eclipse.uml2.uml.Package findRootPackage(String rootPackageName) {
			// Only top-level contents of the resource are searched. Names are compared exactly,
			// and the first match is returned.
			for (Object next : resource.getContents()) {
				if(next instanceof org.eclipse.uml2.uml.Package && ((org.eclipse.uml2.uml.Package)next).getName().equals(rootPackageName))
					return (org.eclipse.uml2.uml.Package)next;
			}
			return null;
		}

		public org.eclipse.uml2.uml.Association createAssociation() {
			return UMLFactory.eINSTANCE.createAssociation();
		}
				
		public Property createAssociationWithEnds(
			Type sourceType,
			boolean isSourceNavigable,
			AggregationKind sourceAggregateKind,
			String sourceRole,
			int sourceLowerCard,
			int sourceUpperCard,
			String associationName,
			Type targetType,
			boolean isTargetNavigable,
			AggregationKind destinationAggregateKind,
			String destinationRole,
			int destinationLowerCard,
			int destinationUpperCard) {
			
			boolean generateEAnnotations = CorePreferencesAccessor.formatAfterCodeInsertion();
			
			// create the association and its ends
			Association association = HelperFactory.association.createAssociation(
				sourceType,
				isSourceNavigable,
				sourceAggregateKind,
				sourceRole,
				sourceLowerCard,
				sourceUpperCard,
				targetType,
				isTargetNavigable,
				destinationAggregateKind,
				destinationRole,
				destinationLowerCard,
				destinationUpperCard);
			
			association.setName(associationName);
			
			// Find the property that references the specified 
			// target type under the (possibly formatted) destination role.
			Property targetProp = null;
			Iterator i = HelperFactory.type.getOwnedAttributes(sourceType).iterator();
			while(i.hasNext()) {
				Property p = (Property)i.next();
				String pRole = p.getName();
				String expectedRole = destinationRole;
				if(generateEAnnotations) {
					expectedRole = formatFieldName(false, destinationRole);
				}
				
				if(pRole.equals(expectedRole)) {
					if(p.getType().equals(targetType)) {
						targetProp = p;
						break;
					}
				}
			}
			
			// At this point the association has already been created and named. It is left in
			// place when this exception is thrown.
			if(targetProp == null) {
				throw new IllegalStateException("Algo");
			}
			
			// The model's annotation for the current source is preferred. Otherwise the nearest
			// package's annotation is used, and it is created on that package if the package has
			// none. The same lookup is used in createClass, createEnumeration and createInterface.
			EAnnotation ea = model.getEAnnotation(EditorSelected.getSelectedText());
			if (ea == null) {
				ea = targetProp.getNearestPackage().getEAnnotation(EditorSelected.getSelectedText());
			}
			if (ea == null) {
				ea = targetProp.getNearestPackage().createEAnnotation(EditorSelected.getSelectedText());
			}

			ea.getReferences().add(association);
			
			return targetProp;
		}

	public org.eclipse.uml2.uml.Class createClass(Namespace parent) {
		org.eclipse.uml2.uml.Class s;
		if(ClassDiagramDropdownToolbar.isClassAssociation())
			s = UMLFactory.eINSTANCE.createAssociationClass();
		else
			s = UMLFactory.eINSTANCE.createClass();
		
		HelperFactory.namespace.setNamespace(s, parent);
		// No annotations are added while reverse engineering, or when no annotation source is
		// selected. The class is then referenced from the container annotation and also gets its
		// own empty annotation with the same source.
		if (!contextHandle.isReverseMethod() &&  EditorSelected.getSelectedText() != null)
		{			
			EAnnotation ea = model.getEAnnotation(EditorSelected.getSelectedText());
			if (ea == null) {
				ea = s.getNearestPackage().getEAnnotation(EditorSelected.getSelectedText());
			}
			if (ea == null) {
				ea = s.getNearestPackage().createEAnnotation(EditorSelected.getSelectedText());
			}
			ea.getReferences().add(s);
			s.createEAnnotation(EditorSelected.getSelectedText());
		}
		
		return s;
	}

	public DataType createDataType(Namespace parent) {
		DataType s = UMLFactory.eINSTANCE.createDataType();
		HelperFactory.namespace.setNamespace(s, parent);
		return s;
	}

	public FinalState createEnd(String name) {
		FinalState s = UMLFactory.eINSTANCE.createFinalState();
		s.setName(name);
		return s;
	}

	public Enumeration createEnumeration(Namespace parent) {
		Enumeration s = UMLFactory.eINSTANCE.createEnumeration();
		Namespace parentNamespace = null;
		// An enumeration created inside another enumeration is placed in that enumeration's
		// nearest package instead. Unlike createClass, this method does not check for reverse
		// engineering.
		if(parent instanceof Enumeration) {
			parentNamespace = parent.getNearestPackage();
		} else {
			parentNamespace = parent;
		}
		HelperFactory.namespace.setNamespace(s, parentNamespace);
		if (EditorSelected.getSelectedText() != null) {
			EAnnotation ea = model.getEAnnotation(EditorSelected.getSelectedText());
			if (ea == null) {
				ea = s.getNearestPackage().getEAnnotation(EditorSelected.getSelectedText());
			}
			if (ea == null) {
				ea = s.getNearestPackage().createEAnnotation(EditorSelected.getSelectedText());
			}
			ea.getReferences().add(s);
			s.createEAnnotation(EditorSelected.getSelectedText());
		}
		
		return s;
	}

	public EnumerationLiteral createEnumerationLiteral(Enumeration parent) {
		EnumerationLiteral s = UMLFactory.eINSTANCE.createEnumerationLiteral();
		s.setEnumeration(parent);
		return s;
	}

	public Generalization createGeneralization(Classifier source, Classifier destination) {
		org.eclipse.uml2.uml.Generalization g = createGeneralization();
		g.setSpecific(source);
		g.setGeneral(destination);
		return g;
	}

	public Realization createRealization(Element source, Element destination) {
		Realization r = newRealization();
		r.getSuppliers().add((NamedElement)destination);
		r.getClients().add((NamedElement)source);
		return r;
	}
	
	/**
	 * The source must be a Class and the destination an Interface, otherwise the casts throw
	 * ClassCastException. The realization is owned by the source's interface realizations.
	 */
	public InterfaceRealization createInterfaceRealization(Classifier source, Classifier destination) {
		InterfaceRealization g = newInterfaceRealization();
		g.setContract((Interface)destination);
		g.getSuppliers().add(destination);
		
		((org.eclipse.uml2.uml.Class)source).getInterfaceRealizations().add(g);
		g.getClients().add(source);
		
		return g;
	}

	public Generalization createGeneralization() {
		return UMLFactory.eINSTANCE.createGeneralization();
	}

	public Realization newRealization() {
		return UMLFactory.eINSTANCE.createRealization();
	}
	
	public InterfaceRealization newInterfaceRealization() {
		return UMLFactory.eINSTANCE.createInterfaceRealization();
	}

	public Pseudostate createHistory(String name, boolean isDeepHistory) {
		Pseudostate s = UMLFactory.eINSTANCE.createPseudostate();
		s.setKind(isDeepHistory ? PseudostateKind.DEEP_HISTORY_LITERAL : PseudostateKind.SHALLOW_HISTORY_LITERAL);
		s.setName(name);
		return s;
	}

	public Interface createInterface(Namespace parent) {
		Interface s = UMLFactory.eINSTANCE.createInterface();
		HelperFactory.namespace.setNamespace(s, parent);
		if (EditorSelected.getSelectedText() != null) {
			EAnnotation ea = model.getEAnnotation(EditorSelected.getSelectedText());
			if (ea == null) {
				ea = s.getNearestPackage().getEAnnotation(EditorSelected.getSelectedText());
			}
			if (ea == null) {
				ea = s.getNearestPackage().createEAnnotation(EditorSelected.getSelectedText());
			}
			ea.getReferences().add(s);
			s.createEAnnotation(EditorSelected.getSelectedText());
		}
		
		return s;
	}

	public Operation createOperation(Type parent) {
		Operation s = UMLFactory.eINSTANCE.createOperation();
		HelperFactory.type.getOwnedOperations(parent).add(s);
		return s;
	}

		/**
		 * Create the packages of a dotted package name below the specified
		 * parent (the model if null) where missing, and return the last one.
		 * 
		 * @param packageDescription
		 * @param parent
		 * @return the innermost package
		 */
		public org.eclipse.uml2.uml.Package createPackage(String packageDescription, org.eclipse.uml2.uml.Package parent) {
			// "a.b.c" below the parent creates or reuses "a", then "b", and returns "c". A
			// description made only of dots splits into no parts, and the whole description
			// becomes one package name. For example "." yields a package named ".".
			String[] packages = packageDescription.split("\\.");
			org.eclipse.uml2.uml.Package nestedPackage = null;
			org.eclipse.uml2.uml.Package currentPackage;
			
			if(parent == null)
				parent = model;
			currentPackage = parent;

			for(int i = 0; i < packages.length-1; i++) {
				nestedPackage = findNestedPackage(currentPackage, packages[i]);
				if(nestedPackage == null) {
					nestedPackage = (org.eclipse.uml2.uml.Package)currentPackage.createPackagedElement(packages[i], UMLPackage.eINSTANCE.getPackage());
				}
				
				currentPackage = nestedPackage;
			}
			
			final int len = packages.length;
			org.eclipse.uml2.uml.Package result = null;
			result = findNestedPackage(currentPackage, len==0 ? packageDescription : packages[len-1]);
			if(result == null) {
				result = (org.eclipse.uml2.uml.Package)currentPackage.createPackagedElement(len==0 ? packageDescription : packages[len-1], UMLPackage.eINSTANCE.getPackage());
			}
			
			// The match is on "java." anywhere in the description, so "myjava.util" also matches.
			// The "General" annotation is created on the model when it is missing.
			if(packageDescription.indexOf("java.") != -1) {
				// reference packages of the java namespace from the model's "General" annotation
			    EAnnotation ann = model.getEAnnotation("General");
			    if(ann == null) {
			    	ann = model.createEAnnotation( "General" );
			    }
			    ann.getReferences().add( result );			    
			}
			
			if(NewPackageDialog.isSkipDialog() && EditorSelected.getSelectedText() != null) {
				result.createEAnnotation( EditorSelected.getSelectedText() );
			}
			
			// The annotation request is a one-shot flag. It is cleared after every call, whether
			// or not an annotation was created.
			NewPackageDialog.setSkipDialog(false);
			
			return result;
		}
		
		private org.eclipse.uml2.uml.Package findNestedPackage(org.eclipse.uml2.uml.Package parentPackage, String packageName) {
			for (Object object : parentPackage.getPackagedElements()) {
				if(object instanceof org.eclipse.uml2.uml.Package) {
					// Packages without a name are skipped. The first package with the given name
					// wins.
					if(((org.eclipse.uml2.uml.Package)object).getName() != null && 
					((org.eclipse.uml2.uml.Package)object).getName().equals(packageName)) {
						return (org.eclipse.uml2.uml.Package)object;
					}
				}
			}
			
			return null;
		}

		/**
		 * Does nothing.
		 * 
		 * @param file
		 * @param monitor
		 * @throws IOException
		 */
		public void load(IFile file, IProgressMonitor monitor)	throws IOException {
		}


	public Property createProperty(Type parent) {
		Property s = UMLFactory.eINSTANCE.createProperty();
		HelperFactory.type.getOwnedAttributes(parent).add(s);
		return s;
	}

	public Pseudostate createStart(String name) {
		Pseudostate s = UMLFactory.eINSTANCE.createPseudostate();
		s.setKind(PseudostateKind.INITIAL_LITERAL);
		s.setName(name);
		return s;
	}

	public State createState(String name) {
		State s = UMLFactory.eINSTANCE.createState();
		s.setName(name);
		return s;
	}

	public StateMachine createStateMachine() {
		return UMLFactory.eINSTANCE.createStateMachine();
	}

	public Stereotype createStereotype(String name) {
		Stereotype s = UMLFactory.eINSTANCE.createStereotype();
		s.setName(name);
		return s;
	}

	/**
	 * Delete the specified AssociationEnd.
	 * 
	 * @param associationEnd - the AssociationEnd instance.
	 */
	public void deleteAssociationEnd(Property associationEnd) {
		// The association is read before the end is destroyed, because destroying the end detaches
		// it from its association.
		Association association = associationEnd.getAssociation();
		deleteObject(associationEnd);
	
		if (association == null)
			return;
	
		// The association is removed only once none of its ends is navigable.
		if (hasNoNavigableEnds(association)) {
			deleteObject(association);
			return;
		}
	}

	/**
	 * Delete the specified metamodel object.
	 * 
	 * @param object
	 */
	public void deleteObject(Element object) {
		object.destroy();
	}


	/**
	 * Delete the specified Operation.
	 * @param operation - the Operation instance.
	 */
	public void deleteOperation(Operation operation) {
		if(operation == null)
			return;
		
	    Namespace owner = operation.getNamespace();
	    if(owner != null && owner instanceof Classifier) {
	        Classifier type = (Classifier)owner;
	        // The operation is removed from its owning classifier before it is destroyed. An
	        // operation with no classifier owner is only destroyed.
	        HelperFactory.type.getOwnedOperations(type).remove(operation);
	        deleteObject(operation);
	    } else {
	        deleteObject(operation);
	    }
	}


	/**
	 * Delete the specified Property.
	 * @param property - the Property instance.
	 */
	public void deleteProperty(Property property) {
		if(property == null)
			return;
		
	    Namespace owner = property.getNamespace();
	    if(owner != null && owner instanceof Classifier) {
	        Classifier type = (Classifier)owner;
			
	        Association association = property.getAssociation();
	        
	        // An association end is not removed. It is made non-navigable, and the whole
	        // association is deleted only when no end stays navigable.
	        if(association != null) {
		        // Don't directly delete the property as there might
	        	// be an association to the property.
				property.setIsNavigable(false);
		        
		        // make sure we delete all the possible 
		        // disabled associations from the property
		        if(hasNoNavigableEnds(association))
	        		deleteObject(association);
			}
			else {
		        HelperFactory.type.getOwnedAttributes(type).remove(property);
				deleteObject(property);
	        }
	    } else {
	        deleteObject(property);
	    }
	}

	public void deleteTargetAssociationEnds(Type sourcerType,
	                                        Type targetType,
	                                        String rolename) {
		
	    if(targetType == null)
	        return;
	    
		// find associationEnds if any
		Property[] associationEnds = findAssociationEnd(targetType, rolename);
		
		for (int i = 0; i < associationEnds.length; i++) {
			deleteAssociationEnd(associationEnds[i]);
		}
	}

	/**
	 * Disable the specified AssociationEnd.
	 * @param associationEnd - the AssociationEnd instance.
	 */
	public void disableAssociationEnd(Property associationEnd) {
		if(associationEnd == null)
			return;
		
		HelperFactory.association.setNavigable(associationEnd, false);
	
		Association association = associationEnd.getAssociation();
		
		// make sure we delete all the possible 
		// disabled associations from the property
		if(hasNoNavigableEnds(association))
			deleteObject(association);
	}


	/**
	 * Return the specified type's AssociationEnd of name rolename
	 * from the specific Association, if any; null otherwise.
	 *
	 * @param attributeType - the Association's owner type.
	 * @param targetType - the Association's target type.
	 * @param associationName - the Association's name.
	 * @param rolename - the AssociationEnd's name.
	 * 
	 * @return the AssociationEnd.
	 */
	public Property findAssociationEnd(Type attributeType,
	                                                 Type targetType,
	                                                 String associationName,
	                                                 String rolename) {
		return HelperFactory.association.findAssociationEnd(attributeType, targetType, associationName, rolename);
	}

	/**
	 * Find all AssociationEnds of the specified type with the specified role name.
	 * @param type - the type.
	 * @param rolename - the role name.
	 * 
	 * @return an array of associated AssociationEnds.
	 */
	public Property[] findAssociationEnd(Type type, String rolename) {
		List associationEnds = new ArrayList();
	
		HelperFactory.association.collectAssociationEnds(type, null, rolename, associationEnds);
	
		Property[] aes = new Property[associationEnds.size()];
		associationEnds.toArray(aes);
		return aes;
	}


	/**
	 * Find all AssociationEnds of the specified type towards the target type
	 * with the specified role name.
	 * @param type - the source type.
	 * 
	 * @return an array of associated AssociationEnds.
	 */
	public Property[] findAssociationEnds(Type type, Type targetType, String rolename, String associationName) {
		List associationEnds = new ArrayList();
	
		HelperFactory.association.collectAssociationEnds(type, targetType, rolename, associationEnds);
	
		Property[] aes = new Property[associationEnds.size()];
		associationEnds.toArray(aes);
		return aes;
	}

	/**
	 * Find all AssociationEnds of the specified type.
	 * @param type - the type.
	 * 
	 * @return an array of associated AssociationEnds.
	 */
	public Property[] findAssociationEnds(Type type) {
		List associationEnds = new ArrayList();
	
		HelperFactory.association.collectAssociationEnds(type, null, null, associationEnds);
	
		Property[] aes = new Property[associationEnds.size()];
		associationEnds.toArray(aes);
		return aes;
	}

	/**
	 * Find all associated Associations for the specified source type.
	 * 
	 * @param sourceType - the source type.
	 * 
	 * @return an array of associated Associations.
	 */
	public Association[] findAssociations(Type sourceType) {
		List associations = new ArrayList();
	
		HelperFactory.association.collectAssociations(sourceType, null, true/*primary*/, associations);
	
		Association[] as = new Association[associations.size()];
		associations.toArray(as);
		return as;
	}
	
	/**
	 * Find all associated Associations between the specified source
	 * and destination types.
	 * 
	 * @param sourceType - the source type.
	 * @param destinationType - the destination type.
	 * 
	 * @return an array of associated Associations.
	 */
	public Association[] findAssociations(Type sourceType, Type destinationType) {
		List associations = new ArrayList();
	
		HelperFactory.association.collectAssociations(sourceType, destinationType, true/*primary*/, associations);
	
		Association[] as = new Association[associations.size()];
		associations.toArray(as);
		return as;
	}


	/**
	 * Return the specified type's AssociationEnd of name associationEndName
	 * from the specific Association, if any; null otherwise.
	 *
	 * @param sourceType - the Association's source type.
	 * @param targetType - the Association's target type.
	 * @param associationEndName - the AssociationEnd's name.
	 * 
	 * @return the AssociationEnd.
	 */
	public Property findFirstAssociationEnd(Type sourceType,
	                                                Type targetType,
	                                                String associationEndName) {
		return HelperFactory.association.findFirstAssociationEnd(sourceType, targetType, associationEndName, true);
	}

	/**
	 * Return the generalization between the specified type and generalizer (if any)
	 *
	 * @param type - the Type instance.
	 * 
	 * @return the Generalization instance.
	 */
	public Generalization findGeneralization(Classifier type, Classifier general) {
		Iterator generalizations = type.getGeneralizations().iterator();
		while(generalizations.hasNext()) {
			Generalization generalization = (Generalization)generalizations.next();
			// Generals are compared by identity, not by name.
			if(generalization.getGeneral() == general)
				return generalization;
		}
	
		return null;
	}

	/**
	 * Return the realization between the specified client and supplier (if any)
	 *
	 * @param client - the client element.
	 * @param supplier - the supplier element.
	 * 
	 * @return the Realization instance.
	 */
	public Realization findRealization(Element client, Element supplier) {
		// Every owned element of the client's model is scanned, so the cost grows with the model
		// size. The first realization that has both ends is returned.
		Iterator realizations = client.getModel().allOwnedElements().iterator();
		while(realizations.hasNext()) {
			Element element = (Element) realizations.next();
			if(element instanceof Realization) {
				if(((Realization)element).getSuppliers().contains(supplier)
				&& ((Realization)element).getClients().contains(client))
					return (Realization)element;
			}
		}
	
		return null;
	}
	
	/**
	 * Return the realization between the specified type and contract (if any)
	 *
	 * @param type - the Type instance.
	 * 
	 * @return the Realization instance.
	 */
	public InterfaceRealization findInterfaceRealization(Classifier type, Classifier contract) {
		Iterator realizations = ((org.eclipse.uml2.uml.Class)type).getInterfaceRealizations().iterator();
		while(realizations.hasNext()) {
			InterfaceRealization rel = (InterfaceRealization)realizations.next();
			// The type must be a Class, and contracts are compared by identity.
			if(rel.getContract() == contract)
				return rel;
		}
	
		return null;
	}

	/**
	 * Find all owned AssociationEnds of the specified type.
	 * @param ownerType - the owner type.
	 * 
	 * @return an array of associated AssociationEnds.
	 */
	public Property[] findOwnedAssociationEnds(Type ownerType) {
		List associationEnds = new ArrayList();
	
	    HelperFactory.association.collectOwnedAssociationEnds(ownerType, associationEnds);
	
		Property[] aes = new Property[associationEnds.size()];
		associationEnds.toArray(aes);
		return aes;
	}

	/**
	 * Find specializations of the specified classifier (if any).
	 * 
	 * @param type - the classifier instance.
	 * 
	 * @return a collection array of classifier specializations (empty if none).
	 */
	public Collection findSpecializations(Classifier type) {
		return HelperFactory.classifier.findSpecializations(type);
	}


	/**
	 * Check if the specified type contains an owned AssociationEnd of
	 * name associationEndName.
	 *
	 * @param type - the Type instance.
	 * @param associationEndName - the AssociationEnd's name.
	 * 
	 * @return weather the AssociationEnd exists.
	 */
	public boolean hasAssociationEnd(Type type, String associationEndName) {
		return (HelperFactory.association.findFirstAssociationEnd(type, null, associationEndName, true) != null);
	}

	/**
	 * Has a starter application model been loaded, used or persisted in the work directory?
	 * 
	 * @return does a repository exist?
	 */
	public boolean hasDiskRepository() {
		// Both this method and hasRepository return the same flag.
		return repositoryLoaded;
	}

	/**
	 * Has a starter application model been loaded or used?
	 * 
	 * @return does a repository exist?
	 */
	public boolean hasRepository() {
		return repositoryLoaded;
	}

	/**
	 * Unapply the standard profiles collected while loading the profiles.
	 */
	public void keepStandardProfiles() {
		// The profiles are unapplied from the model. standardProfiles itself keeps its entries.
		for (Iterator iterator = standardProfiles.iterator(); iterator.hasNext();) {
			Profile structureMetInfoProfile = (Profile) iterator.next();
			unapplyProfile(structureMetInfoProfile);
		}    
	}


		/**
		 * Read the counter from the stream.
		 * 
		 * @param stream
		 */
		public void loadCounter(ObjectInputStream stream) {
			// The counter must be read at the same stream position where saveCounter wrote it. A
			// read failure is reported through the bridge and leaves the counter unchanged.
			try {
				counter = stream.readInt();
			} catch (IOException e) {
				contextHandle.getBridge().error(e);
			}
		}

		/**
		 * Write the counter to the stream.
		 * 
		 * @param stream
		 */
		public void saveCounter(ObjectOutputStream stream) {
			try {
				stream.writeInt(counter);
			} catch (IOException e) {
				contextHandle.getBridge().error(e);
			}
		}
		
		
	/**
	 * @param profileDesc the ProfileDescription of the profiles to unapply
	 */
	public void unapplyProfile(Object profileDesc) {
		ProfileDescription profileDescription = (ProfileDescription) profileDesc;
		URI resourceURI = URI.createURI(profileDescription.getUri());
		// The applied profiles are copied first, because unapplying changes the collection being
		// iterated. Every applied profile whose library id matches the description is unapplied,
		// not only the first.
		List<Profile> appliedProfiles = new ArrayList<Profile>(getAppliedProfiles());
		for (Profile p : appliedProfiles) {
			LibraryInfo info = LibraryInfo.fromProfile(p);
			if(profileDescription.getId().equals(info.getId()))
				unapplyProfile(p);
		}
	}

		/**
		 * The profile is also dropped from appliedProfiles, so a later loadProfiles call does not
		 * apply it again unless it is collected again.
		 */
		public void unapplyProfile(Profile profile) {
			model.unapplyProfile(profile);
			if(appliedProfiles.contains(profile))
				appliedProfiles.remove(profile);
		}


	 public IProject getProject() {
		return contextHandle.getProject();
	}

	/**
	 * Profiles are matched by name as well as by identity. This keeps a second copy of the same
	 * profile, loaded from another resource, from being applied twice. getAllAppliedProfiles also
	 * covers profiles applied to enclosing packages.
	 */
	public void applyProfileIfAbsent(Profile p) {
		boolean hasIt = false;
		for (Iterator iterator2 = model.getAllAppliedProfiles().iterator(); iterator2.hasNext();) {
			Profile applied = (Profile) iterator2.next();
			if(p.getName().equals(applied.getName()))
				hasIt = true;
		}
	    if(!model.isProfileApplied(p) && !hasIt) {
	    	model.applyProfile(p);
	    	appliedProfiles.add(p);
	    }
	}


		/**
		 * @param builtInJavaModel
		 * @param type
		 * @throws JavaModelException
		 */
		public void updateJavaDoc(IUML2JavaAnnotation builtInJavaModel, Classifier type)
			throws JavaModelException {
			// Builds clientId from the local host name, the user name and the project name,
			// keeping only letters and digits. For host "build-01", user "user1" and project "My
			// App", "build-01.user1.My App-" becomes "build01user1MyApp". The dots and dashes are
			// removed too, so the parts are not separated in the result. If the host lookup fails,
			// the host part is empty.
			builtInJavaModel.updateJavaAnnotation(type);
		}
		
		
	/**
	 * Create or load the project's UML resource and model, then load the profiles.
	 */
	public void initializeRepository() {
		// Every exception is swallowed, so after a failure model or resource may be null, or only
		// partly set up. Callers see no error.
		try {
			// create a Resource for this project
			IPath p = getProject().getFullPath().append(getProject().getName()+".uml");
			URI projectURI = URI.createURI(contextHandle.getBridge().getSystem().getPlatformResource() + p.toString());

			ResourceSet rs = new ResourceSetImpl();
			// Registering the factory under "*" makes every URI created in this resource set use
			// the UML2LorsatorResourceFactory, whatever its file extension.
			rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
	                "*", new UML2LorsatorResourceFactory());
			resource = (UML2LorsatorResourceImpl)rs.createResource(projectURI);

			// The editor may be open, in that case try to use the editor's resource
			UML2LorsatorEditor editor = null;
			try {
				IEditorPart[] list = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditors();
				for(int i = 0; i < list.length; i++) {
					IEditorPart part = list[i];
					if(part instanceof UML2LorsatorEditor) {
						// The editor's resource is adopted only when its path ends with this
						// project's "/<project>/<project>.uml" path and its first resource has
						// contents. Any failure in this lookup is swallowed and the freshly
						// created resource is kept, for example when there is no active window or
						// an editor input is not file based.
						if(((FileEditorInput)part.getEditorInput()).getPath().toString().endsWith(p.toString())) {
							editor = (UML2LorsatorEditor)part;
							break;
						}
					}
				}
				
				if(editor != null && !editor.getEditingDomain().getResourceSet().getResources().isEmpty() && !editor.getEditingDomain().getResourceSet().getResources().get(0).getContents().isEmpty()) {
					resource = (UML2LorsatorResourceImpl)editor.getEditingDomain().getResourceSet().getResources().get(0);
				}
			}
			catch(Exception e) {
				
			}
			
			try {
				// The file is read only when the resource is still empty. The first root object
				// must be a Model, and it is renamed to the project name when the names differ.
				if(resource.getContents().isEmpty()) {
					// load it to set the opened flag
					resource.load(null);
					model =  (Model)resource.getContents().get(0);
					if(!getProject().getName().equals(model.getName()))
						model.setName(getProject().getName());
				}
				
			}catch(Exception ex) {
				// On a failed load the partial contents are dropped. A model left in
				// JavaResourceChangeListener is taken over once, after closing this project's
				// diagram editors, and the static field is cleared so no later call picks it up
				// again. Without such a model, an empty Model is created.
				resource.getContents().clear();
				if(JavaResourceChangeListener.umlModel != null) {
			        IEditorPart[] list = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditors();
			        for(int i = 0; i < list.length; i++) {
			        	IEditorPart part = list[i];
			        	if(part instanceof DiagramEditor) {
			        		DiagramEditor editor1 = (DiagramEditor)list[i];
			        		if(editor1.getDiagram().getProject().equals(JavaResourceChangeListener.currentJavaProject.getProject())) {
			        			editor1.closeEditor(true);
			        		}
			        	}
			        }
					model = JavaResourceChangeListener.umlModel;
					JavaResourceChangeListener.umlModel = null;
				}
				else {
					model = UMLFactory.eINSTANCE.createModel();
				}
				model.setName(getProject().getName());
				
				resource.getContents().add(model);
			}
			
			loadProfiles(projectURI);
			
			resource.load(null);
		
			resource.save(null);
		}
		catch(Exception ex) {
		}
	}
	
	/**
	 * Remove the matching annotations from the specified package and its nested packages.
	 * 
	 * @param element
	 */
	private void removeAnnotationsRecursively(Element element) {
		List docs = new ArrayList();
		for(Iterator i = element.getEAnnotations().iterator(); i.hasNext(); ) {
			EAnnotation ann = (EAnnotation)i.next();
			if(UMLModelHelper.isDiagramAnnotation(ann))
				docs.add(ann);
		}
		element.getEAnnotations().removeAll(docs);
		
		for(Iterator i = ((org.eclipse.uml2.uml.Package)element).getPackagedElements().iterator(); i.hasNext(); ) {
			Element nested = (Element)i.next();
			if(nested instanceof org.eclipse.uml2.uml.Package) {
				removeAnnotationsRecursively(nested);
			}
		}
	}
	
	/**
	 * Maps each profile id to the plugin URI of its profile file. Several ids share the Standard
	 * profile file. The map is refilled with the same entries on every call.
	 */
	private void loadProfiles(URI resourceSetURI) {
		profileUris.put("org.eclipse.uml2.resources.BasicProfile", "platform:/plugin/org.eclipse.uml2.uml.resources/profiles/UML2.profile.uml");
		profileUris.put("org.eclipse.uml2.resources.CompleteProfile", "platform:/plugin/org.eclipse.uml2.uml.resources/profiles/Standard.profile.uml");
		profileUris.put("org.eclipse.uml2.resources.IntermediateProfile", "platform:/plugin/org.eclipse.uml2.uml.resources/profiles/Standard.profile.uml");
		profileUris.put("org.eclipse.uml2.resources.StandardProfile", "platform:/plugin/org.eclipse.uml2.uml.resources/profiles/Standard.profile.uml");
		profileUris.put("org.eclipse.uml2.resources.UML2Profile", "platform:/plugin/org.eclipse.uml2.uml.resources/profiles/UML2.profile.uml");
		profileUris.put("com.lorsator.uml.core.JavaProfile", "platform:/plugin/com.lorsator.uml.core/profiles/Java.profile.uml");
		profileUris.put("com.lorsator.uml2.core.LorsatorProfile", "platform:/plugin/com.lorsator.uml.core/profiles/Lorsator.profile.uml");
		profileUris.put("com.lorsator.uml2.core.MetaProfile", "platform:/plugin/com.lorsator.uml.core/profiles/Meta.profile.uml");
		profileUris.put("com.lorsator.32SN.Common", "platform:/plugin/com.lorsator.uml.core/profiles/Lorsator_Common_3.2_SN.profile.uml");
		profileUris.put("com.lorsator.32SN.Meta", "platform:/plugin/com.lorsator.uml.core/profiles/Lorsator_Meta_3.2_SN.profile.uml");
		profileUris.put("com.lorsator.32SN.Persistence", "platform:/plugin/com.lorsator.uml.core/profiles/Lorsator_Persistence_3.2_SN.profile.uml");
		profileUris.put("com.lorsator.32SN.Presentation", "platform:/plugin/com.lorsator.uml.core/profiles/Lorsator_Presentation_3.2_SN.profile.uml");
		profileUris.put("com.lorsator.32SN.Process", "platform:/plugin/com.lorsator.uml.core/profiles/Lorsator_Process_3.2_SN.profile.uml");
		profileUris.put("com.lorsator.32SN.Service", "platform:/plugin/com.lorsator.uml.core/profiles/Lorsator_Service_3.2_SN.profile.uml");
		profileUris.put("com.lorsator.32SN.Webservice", "platform:/plugin/com.lorsator.uml.core/profiles/Lorsator_Webservice_3.2_SN.profile.uml");
		profileUris.put("com.lorsator.32SN.Xml", "platform:/plugin/com.lorsator.uml.core/profiles/Lorsator_Xml_3.2_SN.profile.uml");
		profileUris.put("com.lorsator.uml2.core.ArchetypeProfile", "platform:/plugin/com.lorsator.uml.core/profiles/Archetype.profile.uml");
		profileUris.put("com.lorsator.uml2.core.DeploymentProfile", "platform:/plugin/com.lorsator.uml.core/profiles/Deployment.profile.uml");
		
		// load up the profile libraries
		for (int i = 0; i < libraryURIs.length; i++) {
			URI modelURI = URI.createURI(libraryURIs[i]);
			Resource findResource = UMLModelHelper.getResource(resource.getResourceSet(), modelURI, true);
			for (Object next : findResource.getContents()) {
				if (next instanceof Model) {
					// import into the current model
					Model nextModel = (Model)next;
					PackageImport pImport = UMLFactory.eINSTANCE.createPackageImport();
					pImport.setImportedPackage(nextModel);

					// avoid duplicates
					if (model.getPackageImport(nextModel) == null)
						model.getPackageImports().add(pImport);
				}
			}
		}
		
		// load the profiles
		List<ProfileDescription> profiles = UMLProjectProperties.getProfiles(getProject());

		// Profile descriptions are loaded only while no Java profile has been collected. A project
		// whose profiles include no Java profile therefore reloads them on every call.
		if (javaProfiles.isEmpty()) {
			for (ProfileDescription profileDescription : profiles) {
				String usage = profileDescription.getUsage();
				// Descriptions with no usage count as "studio". Any other usage is skipped.
				if (usage != null && !"studio".equals(usage))
					continue;

				boolean isStandardProfile = false;
				boolean javaProfile = "com.lorsator.uml.core.JavaProfile".equals(profileDescription.getId());
				for (int i = 0; i < UMLProfileConstants.ALL_PROFILES.length; i++)
					if (UMLProfileConstants.ALL_PROFILES[i].equals(profileDescription.getId())) {
						isStandardProfile = true;
						break;
					}

				// The description's URI is replaced by the one mapped from its id, so the id must
				// be one of the keys filled above.
				profileDescription.setUri(profileUris.get(profileDescription.getId()));
				URI resourceURI = URI.createURI(profileDescription.getUri());
				Resource findResource = UMLModelHelper.loadResource(resourceURI, true);
				for (Object next : findResource.getContents()) {
					if (next instanceof Profile) {
						Profile nextProfile = (Profile)next;
						
						appliedProfiles.add(nextProfile);
						if (javaProfile)
							javaProfiles.add(nextProfile);
						if (isStandardProfile)
							standardProfiles.add(nextProfile);
					}
				}
			}
		}
				
		// Every profile collected so far is applied to the model, unless a profile with the same
		// name is already applied.
		for (Iterator iterator = appliedProfiles.iterator(); iterator.hasNext();) {
			Profile nextProfile = (Profile)iterator.next();
			applyProfileIfAbsent(nextProfile);
    	}
	}

	/**
	 * Also true for an association that has no ends at all.
	 */
	private boolean hasNoNavigableEnds(Association association) {
		boolean allIn = true;
		Iterator i = HelperFactory.association.getConnections(association).iterator();
		while(i.hasNext()) {
			Property property = (Property)i.next();
			if(property.isNavigable()) {
				allIn = false;
				break;
			}
		}
		
		return allIn;
	}

	/**
	 * Collect the persistence id for the specified model object and all
	 * of its children.
	 * 
	 * @param umlModelService
	 * @param object
	 * @param ids
	 * @param checkedObjects
	 */
	private void collectModelIDs(
		IUMLModelServicePoints umlModelService,
		NamedElement object,
		HashMap ids,
		HashSet checkedObjects) {
			
		// An element already checked is skipped. This also stops cycles through dependencies and
		// generalizations.
		if (checkedObjects.contains(object))
			return;
	
		// The key is the element's id in the resource, and the value is the id from the service
		// points. Elements with a null or empty service id are marked as checked but add no entry.
		String id = umlModelService.objectKey(getProject(), object);
		if(id != null && !id.equals(""))
			ids.put(resource.getID(object), id);
		checkedObjects.add(object);
	
		if (object instanceof org.eclipse.uml2.uml.Package) {
			org.eclipse.uml2.uml.Package pkg = (org.eclipse.uml2.uml.Package) object;
			for (Iterator iterator = pkg.getOwnedElements().iterator(); iterator
					.hasNext();) {
				NamedElement element = (NamedElement) iterator.next();
				collectModelIDs(umlModelService, element, ids, checkedObjects);
			}
		} else if (object instanceof Classifier) {
			Classifier pkg = (Classifier) object;
			for (Iterator iterator = pkg.getOwnedElements().iterator(); iterator
			        .hasNext();) {
				NamedElement element = (NamedElement) iterator.next();
				collectModelIDs(umlModelService, element, ids, checkedObjects);
			}
			for (Iterator iterator = pkg.getAppliedStereotypes().iterator(); iterator
			        .hasNext();) {
				NamedElement element = (NamedElement) iterator.next();
				collectModelIDs(umlModelService, element, ids, checkedObjects);
			}
			for (Iterator iterator = pkg.getClientDependencies().iterator(); iterator
			        .hasNext();) {
				NamedElement element = (NamedElement) iterator.next();
				collectModelIDs(umlModelService, element, ids, checkedObjects);
			}
			for (Iterator iterator = pkg.getGeneralizations().iterator(); iterator
	        .hasNext();) {
				NamedElement element = (NamedElement) iterator.next();
				collectModelIDs(umlModelService, element, ids, checkedObjects);
			}
		} else if (object instanceof Association) {
			Association assoc = (Association) object;
			for (Iterator iterator = HelperFactory.association.getConnections(assoc).iterator(); iterator
	        .hasNext();) {
				NamedElement element = (NamedElement) iterator.next();
				collectModelIDs(umlModelService, element, ids, checkedObjects);
	        }
		}
	}



public Model getExtendProjectModel() {
	return model;
}

public UMLResource getExtendResource() {
	return resource;
}

public org.eclipse.uml2.uml.Package getPackage(String packagePath) {
	// The first root of the resource must be the Model. "a.b" resolves to the model's nested
	// package "a", then its nested package "b". The result is null as soon as a segment is
	// missing.
	org.eclipse.uml2.uml.Package currentParent = (Model)resource.getContents().get(0);
	String[] split = packagePath.split("\\.");
	if(packagePath.equals(".")) {
		return (org.eclipse.uml2.uml.Package)currentParent.getPackagedElement("");
	}
	for (int i = 0; i < split.length; i++) {
		if(currentParent == null)
			return null;
		currentParent = currentParent.getNestedPackage(split[i]);
	}
	
	return currentParent;
} 

	/**
	 * Only the first entry of each comma-separated JDT code-assist prefix or suffix list is used.
	 * With prefixes "f,m" and an empty suffix, "count" becomes "fcount". The name itself is not
	 * recapitalized.
	 */
	private String formatFieldName(boolean isStatic, String fieldName) {
		String prefix = "", suffix = "";
		Map options = JavaCore.getOptions();

		if (isStatic) {
			if (options.containsKey(JavaCore.CODEASSIST_STATIC_FIELD_PREFIXES)
					&& options
							.get(JavaCore.CODEASSIST_STATIC_FIELD_PREFIXES) != null) {
				prefix = options
						.get(JavaCore.CODEASSIST_STATIC_FIELD_PREFIXES)
						.toString();
				prefix = prefix.indexOf(',') == -1 ? prefix : prefix.substring(
						0, prefix.indexOf(','));
			}
			if (options.containsKey(JavaCore.CODEASSIST_STATIC_FIELD_SUFFIXES)
					&& options
							.get(JavaCore.CODEASSIST_STATIC_FIELD_SUFFIXES) != null) {
				suffix = options
						.get(JavaCore.CODEASSIST_STATIC_FIELD_SUFFIXES)
						.toString();
				suffix = suffix.indexOf(',') == -1 ? suffix : suffix.substring(
						0, suffix.indexOf(','));
			}

			return prefix + fieldName + suffix;
		} else {
			if (options.containsKey(JavaCore.CODEASSIST_FIELD_PREFIXES)
					&& options.get(JavaCore.CODEASSIST_FIELD_PREFIXES) != null) {
				prefix = options.get(JavaCore.CODEASSIST_FIELD_PREFIXES)
						.toString();
				prefix = prefix.indexOf(',') == -1 ? prefix : prefix.substring(
						0, prefix.indexOf(','));
			}
			if (options.containsKey(JavaCore.CODEASSIST_FIELD_SUFFIXES)
					&& options.get(JavaCore.CODEASSIST_FIELD_SUFFIXES) != null) {
				suffix = options.get(JavaCore.CODEASSIST_FIELD_SUFFIXES)
						.toString();
				suffix = suffix.indexOf(',') == -1 ? suffix : suffix.substring(
						0, suffix.indexOf(','));
			}

			return prefix + fieldName + suffix;
		}
	}
}
