/*
 * Keeps a UML model in step with the Java elements of one Eclipse project. A Hashtable of CacheID
 * entries links each Java-side key to a repository model ID, a kept flag, a modification timestamp
 * and a weakly held annotation. getElement, registerElement and isStale all share this table, so a
 * Java element is mapped to its UML element once and only reverse-mapped again when its resource
 * changes. Reverse mapping runs from syncElement through reverseType and reverseClassifier into
 * ClassMapper, which pairs fields, methods and enum constants with properties, operations and
 * literals. A stack of manager states changes how lookups and renames behave, and initialize must
 * run before any lookup.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.exchange.reverse.ReverseConfig;
import com.lorsator.uml.exchange.reverse.ReverseInformationProvider;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.LorsatorIDHelper;
import com.lorsator.util.EditorSelected;
import com.pelteno.exchange.IExporter;
import com.pelteno.java.annotations.IAssociationEndAnnotation;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IMethodAnnotation;
import com.pelteno.java.annotations.IModelAnnotation;
import com.pelteno.java.annotations.IPackageAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.jdt.JavaModelHelper;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.uml2.helpers.IStereotypeHelper;
import com.pelteno.uml2.model.AbstractTypeFinder;
import com.pelteno.uml2.model.AbstractTypeNameResolver;
import com.pelteno.uml2.model.IDResolver;
import com.pelteno.uml2.model.IDependencyCapture;
import com.pelteno.uml2.model.IMapperContextHandle;
import com.pelteno.uml2.model.IModelCacheManager;
import com.pelteno.uml2.model.ITypeCacheResolver;
import com.pelteno.uml2.model.IUMLModelMapper;
import com.pelteno.uml2.model.IUMLModelRepository;
import com.pelteno.uml2.model.MetadataTypeChanged;
import com.pelteno.uml2.model.UMLModelManagerState;
import com.pelteno.uml2.model.enumeration.IEnumMapper;
import com.pelteno.utils.ObjectConstants;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.internal.core.CompilationUnit;
import org.eclipse.jdt.internal.core.JarPackageFragmentRoot;
import org.eclipse.jdt.internal.core.SourceType;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.AssociationClass;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.TemplateSignature;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.VisibilityKind;

/**
 * Manager that synchronizes changes that have happened in the java space and
 * applies them to the UML model.
 * 
 * @see IUMLModelMapper
 */
public class JavaModelSynchronizer implements Serializable {
	public static final long serialVersionUID = 1L;
/**
    * Returns whether any of the given annotations has a source ending in ".cop".
    * 
    * @param col The EList of annotations to check
    * @return
    */
   private boolean hasCopAnnotation(EList<EAnnotation> col) {
      for (EAnnotation ele : col) {
         // A null source is skipped rather than compared, so only annotations whose source string
         // ends in .cop count. An empty list returns false, and the loop stops at the first match.
         if (ele.getSource() != null && ele.getSource().endsWith(".cop")) {
            return true;
         }
      }
      return false;
   }
   /** number of elements to cache maximum */
   private static int maxCacheSize = 10000;
   public static boolean reverseMode = false;
   public static boolean refactoringMode = false;
   /** name of the owning project */
   public String projectName;
   /** Rename map for ids being renamed */
   public HashMap renames = new HashMap();
   /** Rename map for ids being renamed - used to lookup */
   public HashMap reverseRenames = new HashMap();
   /** reference to ID resolver object */
   public IDResolver idResolver;
   /** reference to model cache manager object */
   public IModelCacheManager modelCacheManager;
   /** stack of manager states */
   public Stack stateStack = new Stack();
   /** reference to dependency capture object */
   public IDependencyCapture dependencyCapture;
   /** reference to stereotype helper */
   public IStereotypeHelper stereotypeHelper;
   /** reference to type cache resolver */
   public ITypeCacheResolver typeCacheResolver;
   /** reference to mapper class */
   public ClassMapper classMapper = new ClassMapper();
   /** bound template types indexed by template signature */
   public HashMap templateTypeCache = new HashMap();
   /** cache of ids */
   public Hashtable<String,CacheID> cacheIDs = new Hashtable<String, JavaModelSynchronizer.CacheID>();
   /** reference to model repository */
   public IUMLModelRepository modelRepository;
   /** pending elements */
   public HashMap pendingElements = new HashMap();
   /** mapper context */
   public IMapperContextHandle mapperContext;
   /** model mapper */
   public IUMLModelMapper modelMapper;
   /** project */
   private IProject project;
   
   /**
    * Creates a new model manager
    * @param modelMapper
    * @param ctx
    */
   public JavaModelSynchronizer(IUMLModelMapper modelMapper,IMapperContextHandle ctx) {
      // Only the mapper and context are stored here. The repository, resolvers, cache manager and
      // stereotype helper stay null until initialize runs, so lookup and caching methods called
      // before it dereference null fields.
      this.modelMapper = modelMapper;
      this.mapperContext = ctx;
   }

   /**
    * Initialize
    */
   public void initialize() {
      // The project is read first because projectName comes from it. The repository must exist
      // before anything calls createCacheID or findCacheID, since both ask it for model IDs. The
      // resolvers and helpers each get the same modelMapper.
      this.project = this.mapperContext.getProject();
      this.projectName = this.project.getName();
      modelRepository = mapperContext.createModelRepository();
      idResolver = new IDResolver(modelMapper);
      this.modelCacheManager = mapperContext.createModelCacheManager(modelMapper);
      this.stereotypeHelper = mapperContext.createStereotypeHelper(modelMapper);
      this.typeCacheResolver = mapperContext.createTypeCacheResolver(modelMapper);
   }
   
   /**
    * Gets the associated IDependencyCapture object for this model manager.
    * @return
    */
   public IDependencyCapture getDependencyCapture() {
      // The capture is created lazily and then kept. beginDiagramLoading replaces it and reset
      // sets it to null, so the first call after a reset builds a fresh capture from the mapper
      // context.
      if (dependencyCapture == null) {
         dependencyCapture = mapperContext.createDependencyCapture();
      }
      return dependencyCapture;
   }
   
   /**
    * Returns <code>true</code> if the manager is in refactoring state
    * @return
    */
   public boolean isRefactoring() {
      // Only the top of the state stack is inspected. If another state, such as diagram loading,
      // is pushed after startRefactoring, this returns false until that state is popped again.
      if ( (getState() == UMLModelManagerState.REFACTORING_LITERAL)) {
         return true;
      }
      return false;
   }

   /**
    * Starts the diagram loading process 
    */
   public void beginDiagramLoading() {
      // Each diagram load starts with a new dependency capture and pushes DIAGRAM_LOADING. reset
      // is the counterpart: it pops one state and drops the capture, so the two calls are meant to
      // be paired one to one.
      dependencyCapture = mapperContext.createDependencyCapture();
      pushState(UMLModelManagerState.DIAGRAM_LOADING_LITERAL);
   }
   
   /**
    * Updates the change model ID's with the given progress monitor 
    * @param map
    * @param mon
    */
   public void updateChangeModelIDs(HashMap map, IProgressMonitor mon) {
      modelCacheManager.updateChangeModelID(map, mon);
   }
   
   /**
    * Resolves the model ID and returns the associated Element
    * @param modelID
    * @return
    */
   public Element resolveElement(String modelID) {
      // A cache entry is added only when the resolved element is a NamedElement, and only if no
      // entry is keyed by this model ID yet. Repeated resolves therefore keep the first entry
      // together with its flag, timestamp and annotation.
      Element element = idResolver.resolve(modelID);
      if (element instanceof NamedElement) {
         if (!cacheIDs.containsKey(modelID)) {
            createCacheID(modelID, (NamedElement)element);
         }
      }
      return element;
   }
   
   /**
    * Resets the model manager
    */
   public void reset() {
      // Exactly one state is popped, which undoes one beginDiagramLoading; on an empty stack
      // popState just returns RUNTIME_LITERAL. clearCaches drops cached annotations but keeps
      // every CacheID entry, including its flags and timestamps.
      dependencyCapture = null;
      popState();
      clearCaches();
   }
   
   /**
    * Clears the caches
    */
   public void clearCaches() {
      typeCacheResolver.clear();
      // Clearing only the weak annotation reference makes getAnnotation return null.
      // findPackageAnnotation and findClassifierAnnotation then rebuild the annotation on their
      // next call, while model ID mappings survive.
      for (CacheID id : cacheIDs.values()) {
         id.clearAnnotation();
      }
   }

   /**
    * Adds a pending element
    * @param element
    */
   public void addPendingElement(IJavaElement element) {
      // package-info units are turned into package annotations at once, with markPackages forced
      // to true. The element is then queued for recognizeProperties under its handle identifier,
      // so adding the same element twice leaves one entry holding the latest handle object.
      handlePackageInfo(element, true);
      pendingElements.put(element.getHandleIdentifier(), element);
   }

   /**
    * Handle package info for package fragment
    * @param element
    * @param markPackages
    * @return
    */
   public boolean handlePackageInfo(IJavaElement element, boolean markPackages) {
      // All three conditions must hold: a compilation unit, named exactly package-info.java,
      // directly inside a package fragment. Any other element returns false without side effects.
      if (element.getElementType() == IJavaElement.COMPILATION_UNIT && "package-info.java".equals(element.getElementName())
               && element.getParent().getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
         IPackageFragment fragment = (IPackageFragment) element.getParent();
         // With markPackages false the package annotation is applied only when the fragment is
         // stale. Either way the method returns true, because the answer only says whether the
         // element was package-info.
         if (markPackages || isStale(fragment))
            mapperContext.createPackageAnnotation2UML(modelMapper, fragment).run();
         return true;
      }

      return false;
   }

   /**
    * Starts refactoring mode
    */
   public void startRefactoring() {
      // Both rename maps are emptied before the state is pushed, so renames recorded in an earlier
      // session cannot leak into this one. finishRefactoring empties them again before popping.
      renames.clear();
      reverseRenames.clear();
      pushState(UMLModelManagerState.REFACTORING_LITERAL);
   }
   
   /**
    * Finishes refactoring mode
    */
   public void finishRefactoring() {
      renames.clear();
      reverseRenames.clear();
      popState();
   }

   /**
    * Records the renaming of elements
    * @param oldKey
    * @param newKey
    */
   public void recordRename(String oldKey, String newKey) {
      // The two maps are kept as mirror images, old to new and new to old. findElementByID and
      // syncGeneralizations look keys up in both directions. Recording a second rename to the same
      // new key overwrites that key's reverse entry.
      renames.put(oldKey, newKey);
      reverseRenames.put(newKey, oldKey);
   }
   
   /**
    * Returns <code>true</code> if the rename map is empty
    * @return
    */
   public boolean isRenameMapEmpty() {
      return renames.isEmpty();
   }

   /**
    * Returns the rename HashMap
    * @return
    */
   public HashMap getRenames() {
      return renames;
   }
   
   // ------------------------------------------------------------------
   // Type Resolution
   // ------------------------------------------------------------------

   /**
    * Returns the qualified type name for a given type name relative to a host
    * class.
    * 
    * @param host the host java element to resolve types against
    * @param typeName the type name
    * @return fully qualified type or <code>null</code> if it could not be
    *         resolved
    */
   public String resolveQualifiedName(IType host, String typeName) {
      // Delegates to the type cache resolver. A null result means the name could not be resolved,
      // and callers such as matchesType and syncGeneralizations then fall back to
      // Signature.toString on the raw signature.
      return typeCacheResolver.resolveJavaFullQualifiedName(host, typeName);
   }


   /**
    * Resolves a java type signature to a UML type.
    */
   public Type resolveType(IType host, TemplateableElement templOwner, String typeName) throws CoreException {
      // The leaf name drops type arguments and array dimensions. For example, "QList<QString;>;"
      // erases to "QList;" and prints as "List", and "[QFoo;" gives "Foo". findType uses this leaf
      // only as a last resort, to look up a template parameter by name.
      String leafTypeName = Signature.toString(Signature.getElementType(Signature.getTypeErasure(typeName)));
      Type uType = findType(host, templOwner, UMLModelHelper.resolveErasedTypeName(project, host, typeName), leafTypeName);
      String[] args = Signature.getTypeArguments(typeName);
      // Only a parameterized signature that resolved to a Classifier goes through template
      // resolution. If the result is a DataType, it is ignored and the raw type is returned
      // instead.
      if (args.length != 0 && uType instanceof Classifier) {
         // May have template inheritance need to get template type
         // specific for current class
         AbstractTypeNameResolver nameResolver = new TypeResolver(host);
         Type templateType = resolveTemplateType(host, templOwner, nameResolver, (Classifier)uType, args);
         if (!(templateType instanceof DataType)) {
            return templateType;
         }
      }
      return uType;
   }

   /**
    * Returns the bound template type for a raw template class and its type
    * arguments.
    * 
    * @throws CoreException
    */
   public Type resolveTemplateType(IType host, TemplateableElement templOwner, AbstractTypeNameResolver nameResolver, Classifier rawTypeClass, String args[])
            throws CoreException {
      // A signature with one or two type arguments never gets a bound template element; it
      // resolves straight to an argument type. For example, a single argument "QString;" yields
      // the String type, and Map<K,V> yields the type of V. Only three or more arguments reach the
      // bound-type path below.
      if (args.length == 1) {
         // One type argument, e.g. Class<String>: use the argument type
         return resolveType(host, templOwner, Signature.getElementType(args[0]));
      } if (args.length == 2) {
         // Two type arguments, e.g. Map<String,String>: use the second one
         return resolveType(host, templOwner, Signature.getElementType(args[1]));
      }

      // The cache key is the raw class's UML qualified name with the raw argument signatures
      // appended. For example, a.Triple with "QA;", "QB;", "QC;" builds "La.Triple<QA;QB;QC;>;".
      // The mapper context may rewrite this key before the cache lookup.
      String fullName = buildTemplateSignature(com.pelteno.uml2.model.UMLModelHelper.getUMLFullQualifiedName(rawTypeClass), args);
      fullName = mapperContext.getTemplateSignature(nameResolver, fullName);
      Type type = (Type) templateTypeCache.get(fullName);
      if (type != null) {
         return type;
      }

      // A raw class without an owned template signature, or with one that has no parameters, is
      // returned as is. Nothing is added to templateTypeCache for it.
      TemplateSignature sig = rawTypeClass.getOwnedTemplateSignature();
      if (sig == null) {
         return rawTypeClass;
      } else {
         if (sig.getOwnedParameters().toArray().length == 0) {
            return rawTypeClass;
         }
      }

      // The bound type is a new element of the same metaclass as the raw class, with its name,
      // namespace and visibility copied before the bindings are set. It is cached before its
      // generals are walked, so any later call with the same key returns this element.
      type = (Type) UMLFactory.eINSTANCE.create(rawTypeClass.eClass());
      type.setName(rawTypeClass.getName());
      HelperFactory.namespace.setNamespace(type, rawTypeClass.getNamespace());
      type.setVisibility(rawTypeClass.getVisibility());
      mapperContext.getTemplateHelper().updateTemplateBindings((TemplateableElement)type, rawTypeClass, 
            new TypeFinder(host,templOwner), host, args);
      templateTypeCache.put(fullName, type);

      /* need to locate all superclasses */
      Iterator it = rawTypeClass.getGenerals().iterator();
      while (it.hasNext()) {
         // Each general is resolved with the same argument list, and the bound type gets a
         // generalization to the result whenever that result is a Classifier. A general that has
         // no template signature comes back raw and is still linked.
         Classifier general = (Classifier) it.next();
         Type parent = resolveTemplateType(host, templOwner, nameResolver, general, args);
         if (parent instanceof Classifier) {
            modelRepository.createGeneralization((Classifier) type, (Classifier) parent);
         }
      }
      return type;
   }

   /**
    * Builds a template signature
    * @param qualifiedName
    * @param args
    * @return
    */
   private String buildTemplateSignature(String qualifiedName, String args[]) {
      // The signature has the form 'L' + name + '<' + arguments joined with no separator + '>' +
      // ';'. Null or empty arguments give just "L" + name + ";", for example "La.Box;".
      StringBuffer buf = new StringBuffer();
      buf.append('L');
      buf.append(qualifiedName);
      if ((args != null) && (args.length > 0)) {
         buf.append('<');
         for (int i = 0; i < args.length; i++) {
            buf.append(args[i]);
         }
         buf.append('>');
      }
      buf.append(';');
      return buf.toString();
   }

   /**
    * Locates the UML type for a qualified name, falling back to the template
    * arguments of the owner.
    */
   private Type findType(IType host, TemplateableElement templOwner, String qualifiedName, String leafName) throws CoreException {
      Type uType = null;
      // Resolution order is: a Java type of that name (its classifier is created if needed), then
      // the repository by qualified name, and finally a template argument matching the leaf name
      // in the owner's hierarchy. When no owner is given, the host's classifier is used.
      IType javaType = mapperContext.findJavaType(qualifiedName);
      if (javaType != null) {
         uType = getOrCreateClassifier(javaType);
      }
      if (uType == null) {
         uType = modelRepository.getType(qualifiedName);
      }
      if (uType == null) {
         if (templOwner == null) {
            templOwner = getOrCreateClassifier(host);
         }
         uType = mapperContext.getTemplateHelper().hierarchyFindTemplateArgumentType(templOwner, leafName);
      }
      return uType;
   }

   /**
    * Collects the types from the compilation unit
    * @param cu
    * @param types
    */
   private void collectTypes(ICompilationUnit cu, Collection types) {
      // The Java types are gathered first and mapped afterwards, so a JavaModelException while
      // listing them aborts with nothing added to the collection. Only types that are named and
      // are a class, interface or enum are kept.
      Vector javaTypes = new Vector();
      try {
         IType[] list = cu.getTypes();
         for (int i = 0; i < list.length; i++) {
            IType type = list[i];
            if (JavaModelHelper.isNamedJavaType(type)) {
               if (type.isClass() || type.isInterface() || type.isEnum()) {
                  javaTypes.addElement(type);
               }
            }
         }
      } catch (JavaModelException e) {
         mapperContext.handleDialogError(null, e);
         return;
      }

      for (int i = 0; i < javaTypes.size(); i++) {
         types.add(getClassifier((IType) javaTypes.elementAt(i)));
      }
   }

   /**
    * Resolves the named package
    * @param name
    * @return
    */
   public org.eclipse.uml2.uml.Package resolvePackage(String name, IPackageFragment fragment) {
      // A non-null fragment always wins; the name argument is not consulted. A null fragment gives
      // the project's root package.
      org.eclipse.uml2.uml.Package result = null;
      if (fragment != null) {
         result = getPackageForFragment(fragment);
      } else {
         result = getRootPackage();
      }
      return result;
   }


   /**
    * Returns the package for the given jar package fragment root
    * @param root
    * @return
    */
   public org.eclipse.uml2.uml.Package getJarPackage(JarPackageFragmentRoot root) {
      org.eclipse.uml2.uml.Package parent = null;
      if (root.isExternal()) {
         return parent;
      }
      if (root != null) {
         // A cached, non-stale Package is returned directly. If nothing is cached, a package is
         // created and registered. A cached element that is stale or not a Package falls through,
         // and the method returns the still-null parent.
         NamedElement element = getElement(root);
         if (element != null && !isStale(root) && element instanceof org.eclipse.uml2.uml.Package) {
            return (org.eclipse.uml2.uml.Package) element;
         } else if (element == null) {
            String tmp = JavaModelHelper.getElementName(root);
            // The package name is the root's element name cut at its first dot; for example,
            // "lib.jar" gives "lib". The package is created without a parent.
            org.eclipse.uml2.uml.Package newPackage = modelRepository.createPackage(tmp.substring(0, tmp.indexOf('.')), null);
            registerElement(root, newPackage);
            return newPackage;
         }
      } else {
         parent = getRootPackage();
      }
      return parent;
   }

   /**
    * Returns the package for the root of the project
    * @return
    */
   public org.eclipse.uml2.uml.Package getRootPackage() {
      org.eclipse.uml2.uml.Package parent = null;
      // The root package is cached under the package root ID itself. The first call creates it;
      // later calls find it through getElementByID.
      String packageRootID = mapperContext.getPackageRootID();
      NamedElement element = getElementByID(packageRootID);
      if (element != null && element instanceof org.eclipse.uml2.uml.Package) {
         parent = (org.eclipse.uml2.uml.Package) element;
      } else {
         parent = modelRepository.createPackage(packageRootID, null);
         createCacheID(packageRootID, parent);
      }
      return parent;
   }

   /**
    * Returns the type for the given <code>IType</code>
    * @param type
    * @return
    */
   public Classifier getClassifier(IType type) {
      Classifier classifier = null;
      // An element already cached for the type is cast to Classifier without a kind check.
      // Otherwise it is created, and registered only when creation succeeded.
      NamedElement member = getElement(type);
      if (member != null) {
         return (Classifier) member;
      }

      classifier = null;
      if (member == null) {
         classifier = createClassifier(type);
         if (classifier != null) {
            registerElement(type, classifier);
         }
      } else {
         classifier = (Classifier) member;
      }
      return classifier;
   }

   /**
    * Creates the classifier for the given <code>IType</code>
    * @param child
    * @return
    */
   private Classifier createClassifier(IType child) {
      // Types that JavaModelHelper does not count as named get no classifier, and null is returned
      // to every caller.
      if (!JavaModelHelper.isNamedJavaType(child)) {
         return null;
      }

      boolean isClass = false, isEnum = false;
      try {
         // isEnum is only queried for non-classes. Anything that is neither a class nor an enum
         // becomes a UML Interface.
         isClass = child.isClass();
         if (!isClass) {
            isEnum = child.isEnum();
         }
      } catch (JavaModelException e) {
         mapperContext.handleDialogError(null, e);
         return null;
      }

      Namespace parent = getNamespaceFor(mapperContext.getLogicalParent(child));
      // A classifier never becomes a member of an AssociationClass; it goes into that association
      // class's own namespace instead.
      if (parent instanceof AssociationClass) {
         parent = ((AssociationClass) parent).getNamespace();
      }
      Classifier classifier = null;
      if (isClass) {
         classifier = modelRepository.createClass(parent);
      } else if (isEnum) {
         classifier = modelRepository.createEnumeration(parent);
      } else {
         classifier = modelRepository.createInterface(parent);
      }
      // The new classifier is registered before setClassifierProperties runs, so type lookups made
      // while its properties are set can already find it through the cache.
      registerElement(child, classifier);

      try {
         mapperContext.setClassifierProperties(new TypeFinder(child), child, classifier);
      } catch (CoreException e) {
         e.printStackTrace();
      }
      return classifier;
   }
   
   /**
    * Returns <code>true</code> if the given <code>Classifier</code> object is flagged
    * @param classifier
    * @return
    */
   public boolean isFlagged(Classifier classifier) {
      CacheID id = findCacheID(classifier);
      if (id == null) {
         return false;
      }
      return id.isFlagged();
   }

   /**
    * Finds the cache ID for a given <code>Element</code>
    * @param element
    * @return
    */
   private CacheID findCacheID(Element element) {
      // This is a linear scan over every cache entry, comparing stored model IDs, so its cost
      // grows with the cache size. When several keys share the model ID, whichever the Hashtable
      // enumerates first is returned.
      CacheID lookupId = null;
      String searchFor = modelRepository.getModelID(element);
      Iterator it = cacheIDs.values().iterator();
      while (it.hasNext()) {
         lookupId = (CacheID) it.next();
         if (lookupId.matchesModelID(searchFor)) {
            return lookupId;
         }
      }
      return null;
   }

   /**
    * Updates the cache entry for the given NamedElement & flags
    * @param type
    * @param timestamp
    * @param flag
    */
   public void updateCacheEntry(NamedElement type, long timestamp, boolean flag) {
      // An entry found by model ID is also put under the key from getUMLID, so the same CacheID
      // object may sit under two keys. Flag and timestamp are then set on that shared object.
      CacheID id = findCacheID(type);
      String javaKey = mapperContext.getUMLID(type);
      if (id == null) {
         id = createCacheID(javaKey, type);
      }
      cacheIDs.put(javaKey, id);
      id.setFlag(flag);
      id.setTimestamp(timestamp);
   }

   /**
    * Returns the given classifier unchanged.
    */
   public Classifier resolveClassifier(Classifier type) {
      return type;
   }

   /**
    * Method getClassifierForType.
    * @param type IType
    * @return Classifier
    */
   public Classifier getClassifierForType(IType type) {
      // getClassifier creates the classifier when needed. syncWithJavaElement then reverse-maps it
      // only if the Java element exists and is stale.
      Classifier member = (Classifier) getElement(type);
      if (member == null) {
         member = getClassifier(type);
      }
      syncWithJavaElement(member, type);
      return member;
   }

   /**
    * Always returns <code>null</code>.
    * @param qualifiedName
    * @return
    */
   public Classifier lookupClassifier(String qualifiedName) {
      return null;
   }

   /**
    * Creates the <code>Package</code> for a given <code>IPackageFragment</code>
    * @param child
    * @return
    */
   private org.eclipse.uml2.uml.Package createPackageFor(IPackageFragment child) {
      String name = JavaModelHelper.getElementName(child);
      org.eclipse.uml2.uml.Package result = null;
      // Packages under a jar root are nested in that jar's package. All other packages are created
      // without a parent.
      if (child.getParent() instanceof JarPackageFragmentRoot) {
         org.eclipse.uml2.uml.Package parent = getJarPackage( (JarPackageFragmentRoot) child.getParent());
         result = modelRepository.createPackage(name, parent);
      } else {
         result = modelRepository.createPackage(name, null);
      }
      return result;
   }

   /**
    * Finds the association ends for a given type
    * @param leftType
    * @return
    */
   public Property[] findAssociationEnds(Type leftType) {
      if (leftType instanceof Classifier) {
         resolveClassifier((Classifier) leftType);
      }
      // resolveClassifier returns its argument unchanged, so the association ends come entirely
      // from the repository search.
      return modelRepository.findAssociationEnds(leftType);
   }

   /**
    * Returns the first association end
    * @param leftType
    * @param rightType
    * @param name
    * @return
    */
   public Property findFirstAssociationEnd(Type leftType, Type rightType, String name) {
      if (leftType instanceof Classifier) {
         resolveClassifier((Classifier) leftType);
      }
      if (rightType instanceof Classifier) {
         resolveClassifier((Classifier) rightType);
      }
      return modelRepository.findFirstAssociationEnd(leftType, rightType, name);
   }

   /**
    * Finds the association end of the given types and it's name
    * @param leftType
    * @param rightType
    * @param role
    * @param name2
    * @return
    */
   public Property findAssociationEnd(Type leftType, Type rightType, String role, String name2) {
      if (leftType instanceof Classifier) {
         resolveClassifier((Classifier) leftType);
      }
      if (rightType instanceof Classifier) {
         if (name2 != null && name2.length() > 0) {
            resolveClassifier((Classifier) rightType);
         }
      }
      return modelRepository.findAssociationEnd(leftType, rightType, role, name2);
   }

   /**
    * Returns the UMLpackage for an <code>IPackageFragment</code>
    * @param fragment
    * @return
    */
   public org.eclipse.uml2.uml.Package getPackageForFragment(IPackageFragment fragment) {
      // A fresh, cached Package is returned without touching annotations. Otherwise a package is
      // created if none is cached, and its timestamp and package annotations are recomputed before
      // returning.
      NamedElement member = getElement(fragment);
      if (member != null && !isStale(fragment) && member instanceof org.eclipse.uml2.uml.Package) {
         return (org.eclipse.uml2.uml.Package) member;
      }

      if (member == null) {
         member = createPackageFor(fragment);
         registerElement(fragment, member);
      }

      IPackageDeclaration[] decls = JavaModelHelper.getAllPackageDeclarations(fragment, true);
      if (decls.length > 0) {
         // The stored timestamp is the sum of the modification stamps of all declaration
         // resources. For example, stamps 5 and 7 store 12. With no declarations, -1 is stored,
         // which CacheID.isStaleFor treats as "stale if flagged".
         long ts = -1;
         for (int i = 0; i < decls.length; i++) {
            if (i == 0) {
               ts = decls[i].getResource().getModificationStamp();
            } else {
               ts += decls[i].getResource().getModificationStamp();
            }
         }
         updateCacheEntry(member, ts, true);
         mapperContext.createPackageAnnotation2UML(modelMapper, fragment, decls).run();
      } else {
         updateCacheEntry(member, -1, true);
      }
      // A cached element that is an AssociationClass is answered with its nearest package. Any
      // other non-package element yields null.
      if (member instanceof org.eclipse.uml2.uml.Package) {
         return (org.eclipse.uml2.uml.Package) member;
      } else if (member instanceof AssociationClass) {
         return ((AssociationClass) member).getNearestPackage();
      } else {
         return null;
      }
   }

   /**
    * Tries to find an existing package element
    * @param fragment
    * @return
    */
   public org.eclipse.uml2.uml.Package findCachedPackage(IPackageFragment fragment) {
      return (org.eclipse.uml2.uml.Package) getElement(fragment);
   }

   /* ------------------------------------------------------------------ */
   /* Property / Method Synchronization */
   /* ------------------------------------------------------------------ */

   /**
    * Synchronizes UML property associations for a given classifer based on its orignal list of <code>Property</code>'s.
    * @param classifer
    * @param properties
    */
   public void syncAssociationEnds(Classifier classifer, List properties) {
      // Properties are copied into a separate list before any association is created, so new
      // association ends cannot disturb the iteration over the classifier's features.
      Iterator it = classifer.getFeatures().iterator();
      Vector list = new Vector();
      while (it.hasNext()) {
         Object element = it.next();
         if (element instanceof Property) {
            list.add(element);
         }
      }

      it = list.iterator();
      while (it.hasNext()) {
         Property prop = (Property) it.next();
         Type type = prop.getType();
         if (properties != null && !properties.contains(type)) {
            continue;
         }

         // When a properties list is given, only properties typed by one of its members are
         // processed; null means every property. The association end is matched by name among all
         // ends attached to the property's type.
         Property[] assocs = modelRepository.findAssociationEnds(type);
         Property found = null;
         String propertyName = prop.getName();

         for (int i = 0; i < assocs.length; i++) {
            String otherName = assocs[i].getName();
            if (otherName != null && otherName.equals(propertyName)) {
               found = assocs[i];
               break;
            }
         }

         if (found == null) {
            modelRepository.createAssociationWithEnds(classifer, true, AggregationKind.NONE_LITERAL, propertyName, 0, 1, null, type, false,
                     AggregationKind.NONE_LITERAL, null, 0, 1);
         } else {
            found.setName(propertyName);
            // An existing end is renamed, made navigable if it is not, and given the property's
            // static flag. Without a match, a new association with 0..1 ends and no aggregation is
            // created between the classifier and the property type.
            if (!found.isNavigable()) {
               HelperFactory.association.setNavigable(found, true);
            }
            found.setIsStatic(prop.isStatic());
         }
      }
   }

   /**
    * Returns the model element corresponding to the java element. The returned
    * elements are added to the collection. If the java refers to element(s)
    * that don't currently have model equivalents, new model elements will be
    * created.
    * @param element
    * @param collection
    */
   public void collectElements(IJavaElement element, Collection collection) {
      // Types and class files map to one classifier each, package fragments to their package, and
      // compilation units to all their named types. Other element kinds add nothing.
      if (element.getElementType() == IJavaElement.TYPE) {
         Classifier c = getOrCreateClassifier((IType) element);
         if (c != null) {
            collection.add(c);
         }
      } else if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
         collection.add(getPackageForFragment((IPackageFragment) element));
      } else if (element.getElementType() == IJavaElement.COMPILATION_UNIT) {
         collectTypes((ICompilationUnit) element, collection);
      } else if (element.getElementType() == IJavaElement.CLASS_FILE) {
         Classifier type = null;
         IJavaElement child = ((IClassFile) element).getType();
         type = getOrCreateClassifier((IType) child);
         if (type != null) {
            collection.add(type);
         }
      }
   }

   /**
    * Locates or creates the namespace for a Java element.
    */
   private Namespace getNamespaceFor(IJavaElement child) {
      // Compilation units and class files are replaced by their parent before the lookup, so a
      // type's file never becomes a namespace itself.
      switch (child.getElementType()) {
         case IJavaElement.CLASS_FILE :
         case IJavaElement.COMPILATION_UNIT : {
            child = child.getParent();
            break;
         }
      }

      Namespace namespace = (Namespace) getElement(child);
      if (namespace != null) {
         return namespace;
      }

      int type = child.getElementType();
      if (type == IJavaElement.TYPE) {
         return getOrCreateClassifier((IType) child);
      }

      if (type == IJavaElement.COMPILATION_UNIT) {
         return getNamespaceFor(child.getParent());
      }

      if (type == IJavaElement.CLASS_FILE) {
         IType currentType = ((IClassFile) child).getType();
         if (!JavaModelHelper.isNamedJavaType(currentType)) {
            return null;
         }

         /*
          * Strip trailing $-separated parts of the type name (Foo$bar$base,
          * Foo$bar, Foo, ...) until a java type is found.
          */
         String typeName = currentType.getFullyQualifiedName();
         currentType = null;
         while (currentType == null) {
            // Trailing $-separated parts are dropped one at a time until a Java type is found. For
            // example, a.Outer$Inner$Deep tries a.Outer$Inner, then a.Outer. When no $ is left,
            // the parent package's namespace is used instead.
            int dollar = typeName.lastIndexOf('$');
            if (dollar == -1) {
               return getNamespaceFor(child.getParent());
            }
            typeName = typeName.substring(0, dollar);
            currentType = mapperContext.findJavaType(typeName);
         }
         return getClassifier(currentType);
      }

      if (type == IJavaElement.PACKAGE_FRAGMENT) {
         return getPackageForFragment((IPackageFragment) child);
      }

      return null;
   }

   /**
    * Returns the <code>Classifier</code> for an <code>IType</code>
    * @param javaElement
    * @return
    */
   private Classifier getOrCreateClassifier(IType javaElement) {
      // Types that are not named get no classifier. Both the cached path and the creating path
      // register the result, so a second call hits the cache.
      if (!JavaModelHelper.isNamedJavaType(javaElement)) {
         return null;
      }

      Classifier created = (Classifier) getElement(javaElement);

      if (created != null) {
         // While editor text is selected, every cached lookup adds the classifier to the
         // references of an EAnnotation whose source is that text. The annotation is searched on
         // the project model, then on the nearest package, and is created on that package if
         // missing.
         if (EditorSelected.getSelectedText() != null) {
            EAnnotation ea = this.getModelRepository().getProjectModel().getEAnnotation(EditorSelected.getSelectedText());
            if (ea == null) {
               ea = created.getNearestPackage().getEAnnotation(EditorSelected.getSelectedText());
            }
            if (ea == null) {
               ea = created.getNearestPackage().createEAnnotation(EditorSelected.getSelectedText());
            }
            ea.getReferences().add(created);
         }
         return created;
      }
      // The logical parent's namespace is resolved before creation. A non-null parent then
      // overrides the namespace createClassifier chose. Registering again overwrites the same key
      // with the same model ID.
      Namespace parent = getNamespaceFor(mapperContext.getLogicalParent(javaElement));
      Classifier element = createClassifier(javaElement);
      if (parent != null) {
         HelperFactory.namespace.setNamespace(element, parent);
      }
      registerElement(javaElement, element);
      return element;
   }

   /**
    * Creates the java id
    * @param element
    * @param modelObj
    * @return
    */
   public String createJavaID(IJavaElement element, NamedElement modelObj) {
      return PointsFactory.getUMLModelServicePoints().describeElementWithJava(getProject3(), modelObj, element);
   }

   /**
    * Returns the UMLmodel element that corresponds to the given ID
    * @param umlID
    * @return
    */
   public NamedElement getElementByID(String umlID) {
      // A missing element also drops its cache entry. During refactoring the lookup is retried
      // under the key this one was renamed from; the chain ends when reverseRenames has no entry,
      // because a null ID returns null.
      if (umlID == null) {
         return null;
      }
      NamedElement result = findElementByID(umlID);
      if (result == null) {
         removeCacheEntry(umlID);
         /*
          * check to see if element is in refactoring so that it can be rename
          */
         if (isRefactoring()) {
            result = getElementByID((String) reverseRenames.get(umlID));
            if (result == null) {
               result = getElementByID((String) reverseRenames.get(umlID));
            }
         }
      }
      return result;
   }

   /**
    * Finds the element for a given UMLid
    * @param umlID
    * @return
    */
   private NamedElement findElementByID(String umlID) {
      if (umlID == null) {
         return null;
      }
      Object element = null;

      // A cache entry maps the key to a repository model ID. The repository is the final
      // authority, so an entry whose model has gone yields null here.
      if (cacheIDs.containsKey(umlID)) {
         CacheID id = cacheIDs.get(umlID);
         element = modelRepository.getModel(id.getModelID());
      }

      if (element == null) {
         // The fallback tries the UML part of a composite key, or the key itself when it has no
         // such part, directly against the repository.
         String oldID = LorsatorIDHelper.getUmlId(umlID);
         if (oldID == null) {
            oldID = umlID;
         }

         element = modelRepository.getModel(oldID);
         // A rename entry overrides the direct lookup, but only when the renamed key has a cache
         // entry. A forward rename uses the new key's entry; otherwise, if this key is a new name,
         // the old key's entry is used.
         String newID = (String) renames.get(umlID);
         if (newID != null) {
            if (cacheIDs.containsKey(newID)) {
               CacheID id = cacheIDs.get(newID);
               element = modelRepository.getModel(id.getModelID());
            }
         } else {
            oldID = (String) reverseRenames.get(umlID);
            if (oldID != null) {
               if (cacheIDs.containsKey(oldID)) {
                  CacheID id = cacheIDs.get(oldID);
                  element = modelRepository.getModel(id.getModelID());
               }
            }
         }
      }

      // Repository objects that are not NamedElements are reported as not found.
      if (!(element instanceof NamedElement)) {
         element = null;
      }
      return (NamedElement) element;
   }

   /**
    * Remove cache entry for a given UMLid
    * @param oldKey
    */
   public void removeCacheEntry(String oldKey) {
      if (oldKey == null) {
         return;
      }
      if (cacheIDs.containsKey(oldKey)) {
         cacheIDs.remove(oldKey);
      }
   }

   /**
    * Remove element from cache entries for a given UML element
    * @param element
    */
   public void removeElement(Element element) {
      if (element == null) {
         return;
      }
      // getCacheKey returns null when no key matches, and removeCacheEntry ignores null, so
      // removing an uncached element does nothing.
      String key = getCacheKey(element);
      removeCacheEntry(key);
   }

   /**
    * Updates the UMLelement
    * @param element
    * @param javaElement
    */
   public void syncWithJavaElement(NamedElement element, IJavaElement javaElement) {
      if (javaElement == null || !javaElement.exists()) {
         return;
      }
      syncElement(element, javaElement, false, null);
   }

   /**
    * Updates the UMLelement
    * @param element
    * @param javaElement
    * @param javaType
    */
   public void syncWithJavaElements(NamedElement element, IJavaElement javaElement, IJavaElement javaType) {
      if (javaElement == null || !javaElement.exists()) {
         return;
      }
      syncElement(element, javaElement, false, javaType);
   }

   /**
    * Synchronize the state of this model element with the given Java
    * handle.
    *
    * @param element the model element
    * @param javaType the java element
    * @param forceExistance force instantiation of Java element
    * @param backPointer optional java element whose name is used when
    * reversing annotated elements.
    */
   public void syncElement(NamedElement element, 
           IJavaElement javaType, 
           boolean forceExistance, 
           IJavaElement backPointer) {
      if (javaType == null || !javaType.exists()) {
         return;
      }
      // forceExistance bypasses the staleness check. Without it, an unchanged element is not
      // touched at all, not even its namespace.
      if (!forceExistance && !isStale(javaType)) {
         return;
      } 
      // The namespace is fixed before reverse mapping, so nested lookups during reverseType see
      // the element in its Java package.
      setNamespaceFromJava(element, javaType);

      if (element instanceof Classifier) {
         if (javaType.getElementType() == IJavaElement.TYPE) {
            IType type = (IType) javaType;
            try {
               reverseType((Classifier) element, type, forceExistance, backPointer);
            } catch (CoreException e) {
               e.printStackTrace();
            }
            return;
         }
      } else if (javaType.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
         // Package dependencies use a newly created capture rather than the one cached in
         // dependencyCapture. Elements that are neither a Classifier with a type nor a package
         // fragment only get their namespace set.
         if (mapperContext.isReverseCaptureCompletePackageDependency()) {
            mapperContext.createDependencyCapture().updateDependencies((IPackageFragment)javaType, 
                          ObjectConstants.NullProgressMonitor);
         }
      }
   }
   
   /**
    * returns all elements within the project with the given Java ID prefix
    * @param javaIDPrefix
    * @return
    */
   public Hashtable getElementsWithPrefix(String javaIDPrefix) {
      // The table maps each element to its cache key. getElementByID may drop unresolvable keys
      // while this enumeration is running.
      Hashtable table = new Hashtable();
      Enumeration enumeration = cacheIDs.keys();

      while (enumeration.hasMoreElements()) {
         String key = (String) enumeration.nextElement();
         if (key.startsWith(javaIDPrefix)) {
            // Only classifiers directly inside a package are collected.
            NamedElement obj = getElementByID(key);
            if (obj == null) {
               continue;
            }
            Namespace namespace = obj.getNamespace();
            if (obj instanceof Classifier && namespace instanceof org.eclipse.uml2.uml.Package) {
               table.put(obj, key);
            }
         }
      }
      return table;
   }

    public boolean matchesType(IType javaType, 
                               Classifier classifier, 
                               boolean forced) {
        
        // forced skips the name comparison. Otherwise the Java simple name must equal the
        // classifier name, for example Foo against Foo.
        boolean flagged = forced || JavaModelHelper.getElementName(javaType).equals(classifier.getName());
        if (!flagged) {
            return false;
        }
        /* for a flagged cached classifier, compare its members with the java type */
        if (isFlagged(classifier)) {
            // Members are indexed by name or complete signature, so two UML features with the same
            // key count once. For example, two properties both named x give a table size of 1.
            Hashtable propertyTable = new Hashtable(); // Property(name) -> Property
            Hashtable operationTable = new Hashtable(); // Operation(signature) -> Operation
            Hashtable classTable = new Hashtable(); // Classifier(name) -> Classifier
            Iterator it = classifier.getFeatures().iterator();
            while (it.hasNext()) {
                Object obj = it.next();
                if (obj instanceof Property) {
                    Property property = (Property) obj;
                    propertyTable.put(property.getName(), property);
                } else if (obj instanceof Operation) {
                    Operation operation = (Operation) obj;
                    operationTable.put(mapperContext.getCompleteName(operation), operation);
                } else if (obj instanceof Classifier) {
                    Classifier in = (Classifier) obj;
                    classTable.put(in.getName(), in);
                }
            }
            
            IField[] javaProperties = null;
            IMethod[] javaOperations = null;
            IType[] javaTypes = null;
            try {
                javaProperties = javaType.getFields();
                javaOperations = javaType.getMethods();
                javaTypes = javaType.getTypes();
            } catch (JavaModelException e) {
                mapperContext.getBridge().error(e);
                return false;
            }
            
            /* properties not matching */
            if (javaProperties.length != propertyTable.size()) {
                return false;
            }
            /* operations */
            if (javaOperations.length != operationTable.size()) {
                return false;
            }
            
            /* types */
            if (javaTypes.length != classTable.size()) {
                return false;
            }
            
            for (int i = 0; i < javaProperties.length; i++) {
                Property prop = (Property) propertyTable.get(javaProperties[i].getElementName());
                if (prop == null) {
                    return false;
                }
            }

            for (int i = 0; i < javaOperations.length; i++) {
                IMethod method = javaOperations[i];
                Operation operation = (Operation) operationTable.get(mapperContext.getCompleteName(method));
                if (operation == null) {
                    return false;
                }
            }
            
            for (int i = 0; i < javaTypes.length; i++) {
                Classifier child = (Classifier) classTable.get(JavaModelHelper.getElementName(javaTypes[i]));
                if (child == null) {
                    return false;
                }
            }
        }
        
        Collection generals = classifier.getGeneralizations();
        Vector superclasses = new Vector();
        Hashtable superinterfaces = new Hashtable();
        Iterator it = generals.iterator();
        while (it.hasNext()) {
            Generalization gener = (Generalization) it.next();
            Classifier child = gener.getGeneral();
            if (child instanceof org.eclipse.uml2.uml.Class) {
                String type = com.pelteno.uml2.model.UMLModelHelper.getUMLFullQualifiedName(child);
                superclasses.add(type);
            } else if (child instanceof Interface) {
                String type = com.pelteno.uml2.model.UMLModelHelper.getUMLFullQualifiedName(child);
                superinterfaces.put(type, gener);
            }
        }
        String superClassTypeName = null;
        try {
            superClassTypeName = javaType.getSuperclassTypeSignature();
            // The superclass cases are: neither side has one, which matches; only one side has
            // one, which fails; and exactly one UML class general, which is compared with the
            // resolved Java name. With two or more UML class generals, no name comparison is made.
            if (superClassTypeName == null && superclasses.size() != 0) {
                return false;
            }
            if (superClassTypeName != null && superclasses.size() == 0) {
                return false;
            }
            if (superClassTypeName != null && superclasses.size() == 1) {
                String superClassName = resolveQualifiedName(javaType, superClassTypeName);
                if (superClassName == null) {
                    superClassName = Signature.toString(superClassTypeName);
                }
                if (!superClassName.equals(superclasses.elementAt(0))) {
                    return false;
                }
            }
            String[] superclassInterfaceTypeNames = javaType.getSuperInterfaceNames();
            // The interface counts must match, and each Java interface name must resolve to a
            // qualified name present among the UML interface generals. An unresolvable name fails
            // the match.
            if (superclassInterfaceTypeNames.length != superinterfaces.size()) {
                return false;
            }
            for (int i = 0; i < superclassInterfaceTypeNames.length; i++) {
                String name = superclassInterfaceTypeNames[i];
                String resolved = resolveQualifiedName(javaType, name);
                if (resolved == null || superinterfaces.get(resolved) == null) {
                    return false;
                }
            }

        } catch (JavaModelException e) {
            mapperContext.handleDialogError(null, e);
            return false;
        }
        return true;
    }
    
    /**
     * update UML model generalization modelling that represents a java class or
     * inteface inheritance.
     * 
     * @param classifier the UMLClassifier that represents the java
     *            <code>IType</code> in the project model.
     * @param javaType a java class or interface <code>IType</code>.
     */
    public void syncGeneralizations(Classifier classifier, IType javaType) {
        javaType.getJavaProject().getProject();
        // The old generalization and realization lists are read up front. Edges that are no longer
        // wanted are only collected during the loops and deleted afterwards.
        Collection oldGeneralizations = classifier.getGeneralizations();
        Collection oldRealizations = new ArrayList();
        if (classifier instanceof org.eclipse.uml2.uml.Class) {
            org.eclipse.uml2.uml.Class umlClass = (org.eclipse.uml2.uml.Class) classifier;
            oldRealizations = umlClass.getInterfaceRealizations();
        }

        Iterator classes = oldGeneralizations.iterator();
        oldRealizations.iterator();
        Vector extraClasses = new Vector();
        Hashtable extraInterfaces = new Hashtable();
        Generalization umlSuperclassEdge = null;
        InterfaceRealization newSuperinterfaceEdge = null;
        IType javaSuperType = null;
        Classifier umlSuperClassifier = null;
        String superTypeName = null;

        if (!javaType.exists()) {
            return;
        }

        String newSuperClassTypeName;
        try {
            // The superclass name falls back from the resolver to the printed signature. A
            // classifier is obtained only if a Java type of that name exists; otherwise
            // umlSuperClassifier stays null.
            newSuperClassTypeName = javaType.getSuperclassTypeSignature();
            if (newSuperClassTypeName != null) {
                superTypeName = resolveQualifiedName(javaType, newSuperClassTypeName);
                if (superTypeName == null) {
                    superTypeName = Signature.toString(newSuperClassTypeName);
                }
                javaSuperType = mapperContext.findJavaType(superTypeName);
                if (javaSuperType != null) {
                    umlSuperClassifier = getOrCreateClassifier(javaSuperType);
                }
            }
        } catch (JavaModelException e) {
            mapperContext.getBridge().error(e);
            return;
        }

        // First loop, update class generalizations.
        while (classes.hasNext()) {
            // The first edge to a UML Class becomes the candidate superclass edge. A later class
            // edge that points at the new superclass takes over, pushing the earlier candidate
            // into extraClasses; any other class edge goes there directly. Interface edges are
            // indexed by qualified name as deletion candidates.
            Generalization gener = (Generalization) classes.next();
            Classifier general = gener.getGeneral();
            if (general instanceof org.eclipse.uml2.uml.Class) {
                if (umlSuperclassEdge == null) {
                    umlSuperclassEdge = gener;
                } else if (umlSuperClassifier != null && general.equals(umlSuperClassifier)) {
                    extraClasses.addElement(umlSuperclassEdge);
                    umlSuperclassEdge = gener;
                } else {
                    extraClasses.addElement(gener);
                }
            } else if (general instanceof Interface) {
                String type = com.pelteno.uml2.model.UMLModelHelper.getUMLFullQualifiedName(general);
                extraInterfaces.put(type, gener);
            } else if (general instanceof Enumeration) {
                String type = com.pelteno.uml2.model.UMLModelHelper.getUMLFullQualifiedName(general);
                extraInterfaces.put(type, gener);
            }
        }
        try {
            // When the Java type no longer has a superclass, the candidate edge is deleted along
            // with the other extra class edges.
            if (newSuperClassTypeName == null) {
                if (umlSuperclassEdge != null) {
                    extraClasses.addElement(umlSuperclassEdge);
                }
            } else {
                if (umlSuperclassEdge != null) {
                    // If the Java superclass has no classifier, the existing general is reused. It
                    // is removed from the cache and renamed to the simple name of the signature;
                    // for example, "Lp.Base;" prints as "p.Base" and becomes "Base".
                    if (umlSuperClassifier == null) {
                        umlSuperClassifier = umlSuperclassEdge.getGeneral();
                        removeElement(umlSuperClassifier);
                        umlSuperClassifier.setName(Signature.getSimpleName(Signature.toString(newSuperClassTypeName)));
                        if (javaSuperType != null) {
                            registerElement(javaSuperType, umlSuperClassifier);
                        }
                    } else {
                        // A known superclass only retargets the edge when the qualified names
                        // differ. An edge that already points at the right class is left alone.
                        String umlSuperClassName = com.pelteno.uml2.model.UMLModelHelper.getUMLFullQualifiedName(umlSuperclassEdge.getGeneral());
                        if (!umlSuperClassName.equals(superTypeName)) {
                            umlSuperclassEdge.setGeneral(umlSuperClassifier);
                        }
                    }

                } else if (umlSuperclassEdge == null) {
                    modelRepository.createGeneralization(classifier, umlSuperClassifier);
                } else if (newSuperinterfaceEdge != null) {
                    if (umlSuperClassifier == null) {
                        umlSuperClassifier = newSuperinterfaceEdge.getContract();
                        removeElement(umlSuperClassifier);
                        umlSuperClassifier.setName(Signature.getSimpleName(Signature.toString(newSuperClassTypeName)));
                        if (javaSuperType != null) {
                            registerElement(javaSuperType, umlSuperClassifier);
                        }
                    } else {
                        String umlSuperInterfaceName = com.pelteno.uml2.model.UMLModelHelper.getUMLFullQualifiedName(newSuperinterfaceEdge.getContract());
                        if (!umlSuperInterfaceName.equals(superTypeName)) {
                            newSuperinterfaceEdge.setContract((Interface) umlSuperClassifier);
                        }
                    }
                } else if (newSuperinterfaceEdge == null) {
                    modelRepository.createInterfaceRealization(classifier, umlSuperClassifier);
                }
            }
            // Extra class generalizations are deleted only after the superclass decision is made,
            // so the candidate edge is never deleted before it can be reused.
            for (int i = 0; i < extraClasses.size(); i++) {
                Generalization gen = (Generalization) extraClasses.elementAt(i);
                modelRepository.deleteObject(gen);
            }

            String[] superInterfaces = javaType.getSuperInterfaceTypeSignatures();
            for (int i = 0; i < superInterfaces.length; i++) {
                String superType = superInterfaces[i];
                String fullName = resolveQualifiedName(javaType, superType);

                if (fullName != null) {
                    // While renames are pending, each interface name is mapped through its ID,
                    // first forward and then backward, so a renamed interface is matched under its
                    // current class name.
                    if (!renames.isEmpty()) {
                        String id = mapperContext.classNameToID(fullName);
                        String s = (String) renames.get(id);
                        if (s == null) {
                            s = (String) reverseRenames.get(id);
                        }
                        if (s != null) {
                            fullName = mapperContext.idToClassName(s);
                        }
                    }
                    // An interface that is not yet linked is linked by a generalization when both
                    // sides are classes or both are interfaces. A class implementing an interface
                    // gets an interface realization, unless one already exists. An interface that
                    // is already linked is removed from the candidates so it survives.
                    if (extraInterfaces.get(fullName) == null) {
                        IType javaBaseInterface = mapperContext.findJavaType(fullName);
                        if (javaBaseInterface != null) {
                            Classifier baseInterface = getClassifier(javaBaseInterface);
                            if ( (baseInterface instanceof org.eclipse.uml2.uml.Class && classifier instanceof org.eclipse.uml2.uml.Class)
                                     || (baseInterface instanceof Interface && classifier instanceof Interface)) {
                                // we need to put in a class to class or in a
                                // interface to interface generalization.
                                modelRepository.createGeneralization(classifier, baseInterface);
                            } else if (baseInterface instanceof Interface
                                     && classifier instanceof org.eclipse.uml2.uml.Class) {
                                // We need to put in a realization
                                InterfaceRealization intRealization = modelRepository.findInterfaceRealization(
                                         classifier, baseInterface);
                                if (intRealization == null) {
                                    modelRepository.createInterfaceRealization(classifier, baseInterface);
                                }
                            }
                        }
                    } else {
                        extraInterfaces.remove(fullName);
                    }

                }
            }
            // Whatever remains in the candidates is an interface the Java type no longer declares,
            // so its edge is deleted.
            Iterator ex = extraInterfaces.values().iterator();
            while (ex.hasNext()) {
                Element elem = (Element) ex.next();
                modelRepository.deleteObject(elem);
            }
         } catch (JavaModelException e) {
            mapperContext.handleDialogError(null, e);
        }
    }

    /**
     * Groups the pending methods by their declaring type and runs property
     * recognition on each of these types. The monitor is optional.
     */
    public void recognizeProperties(IProgressMonitor mon) {
        // The pending map is replaced before processing, so elements queued during recognition
        // wait for the next call instead of changing this pass.
        HashMap map = pendingElements;
        pendingElements = new HashMap();

        HashMap assignments = new HashMap(); // IType -> Collection<String>
        Iterator it = map.values().iterator();
        while (it.hasNext()) {
            IJavaElement element = (IJavaElement) it.next();
            // Only existing, writable methods count; fields and types in the queue are ignored.
            if (!element.exists() || element.isReadOnly()) {
                continue;
            }
            if (element.getElementType() != IJavaElement.METHOD) {
                continue;
            }
            IMethod method = (IMethod) element;
            IType declType = (IType) method.getParent();
            String declTypeID = declType.getHandleIdentifier();
            if (declType.exists()) {
                // Methods are grouped by the handle ID of their declaring type into sets of Java
                // IDs, so the same method queued twice is recognized once.
                Collection operations = (Collection) assignments.get(declTypeID);
                if (operations == null) {
                    operations = new HashSet();
                    assignments.put(declTypeID, operations);
                }
                operations.add(mapperContext.getJavaID(method));
            }
        }

        it = assignments.keySet().iterator();
        while (it.hasNext()) {
            String parentID = (String) it.next();
            Collection targetList = (Collection) assignments.get(parentID);
            // Each type is recreated from its handle ID, so types deleted since queuing are
            // skipped by the exists check.
            IType type = (IType) JavaCore.create(parentID);
            if (type.exists()) {
                // The annotation is invalidated before recognition, so it is rebuilt from current
                // source. It is invalidated again after a successful recognition, so the next read
                // sees the recognized properties.
                invalidateType(type);
                if (mapperContext.recognizeProperty(type, targetList, getClassifierAnnotation(type), mon)) {
                    invalidateType(type);
                }
            }
        }
    }
    
    /**
     * 
     * @return true is property detection is pending.
     */
    public boolean isPropertyDetectionPending() {
        // Detection is pending only when the context enables it, the manager is in RUNTIME state,
        // and at least one element is queued.
        if (!mapperContext.isReversePropertyDetection() || getState() != UMLModelManagerState.RUNTIME_LITERAL) {
            return false;
        }
        if (pendingElements.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Performs a reverse mapping from a type to a model element
     */
    public void reverseType(Classifier uClass, IType type, boolean forced, IJavaElement backPointer)
            throws CoreException {
        if (!type.exists()) {
            return;
        }
        // Without forced, an unchanged type is skipped. The existence check is repeated because
        // the staleness check reads the type's resources.
        if (!forced && !isStale(type)){
            return;
        }
        if (!type.exists()) {
            return;
        }
        TypeFinder typeFinder = new TypeFinder(type, uClass);
        try {
            String name = uClass.getName();
            // A back pointer supplies the name used to resolve annotated elements, in place of the
            // classifier's own name.
            if (backPointer != null) {
                name = backPointer.getElementName();
            }
            reverseClassifier(uClass, type, typeFinder);
            reverseEAnnotations(uClass, type, name);
        } catch (RuntimeException e) {
            throw e;
        } finally {
            // The finder is popped in every case: after success, after a rethrown
            // RuntimeException, or when a CoreException propagates.
            typeFinder.pop();
        }
    }

    /**
     * Reverses all appropriate EAnnotations on a classifier.
     * @param uClass classifier to reversemap.
     * @param type underlying <code>IType</code>.
     * @param backPointer name used to resolve the annotated elements.
     * @throws CoreException
     */
    private void reverseEAnnotations(Classifier uClass, IType type, String backPointer) throws CoreException {
        // Each EAnnotation on the classifier may resolve to another classifier. That classifier is
        // reverse-mapped from the same Java type with its own finder, using the annotation's
        // element as template owner.
        Iterator it = uClass.getEAnnotations().iterator();
        while (it.hasNext()) {
           EAnnotation emfAnno = (EAnnotation) it.next();
            Element element = UMLModelHelper.resolveAnnotatedElement(uClass, backPointer, emfAnno, getProject3());
            if (element != null) {
                TypeFinder typeFinder = new TypeFinder(type, (TemplateableElement)element);
                reverseClassifier((Classifier)element, type, typeFinder);
            }
        }
    }

    /**
     * Map java type to a classifier
     */
    public void reverseClassifier(Classifier uClass, IType type, AbstractTypeFinder typeFinder)
            throws CoreException {
       // Generalizations are synchronized before members are mapped. Nested classifiers,
       // dependencies, associations and external sources follow, in that order.
       syncGeneralizations(uClass, type);
       classMapper.mapClass(uClass, type);
        /* Collect the nested classifiers by name; duplicates are unwanted */
       Collection nestedClassifiers = HelperFactory.type.getNestedClassifiers(uClass);
        List unwanted = new Vector();
       Hashtable names = new Hashtable();
        Iterator it = nestedClassifiers.iterator();
        while (it.hasNext()) {
            Object ele = it.next();
            if (ele instanceof Classifier) {
               Classifier umlClass = (Classifier) ele;
                String name = umlClass.getName();
                // Only the first nested classifier of each name is kept for matching. Later ones
                // with the same name are marked unwanted.
                if (names.containsKey(name)) {
                    unwanted.add(umlClass);
                } else {
                    names.put(name, umlClass);
                }
            }
        }
        IType[] types = type.getTypes();
        if (types != null) {
            List javaTypes = new Vector();
            for (int i = 0; i < types.length; i++) {
                IType elementType = types[i];
                String typeName = JavaModelHelper.getElementName(elementType);
               // A Java nested type with a same-named UML classifier updates that classifier and
               // removes it from the name table. Unmatched Java types are queued for recycling or
               // creation.
               Classifier uchild = (Classifier) names.get(typeName);
                if (uchild == null) {
                    javaTypes.add(elementType);
                    continue;
                }
                names.remove(typeName);
                mapperContext.setClassifierProperties(typeFinder, elementType, uchild);
            }
            // UML nested classifiers left without a Java match are added to unwanted, unless they
            // carry a UML EAnnotation.
            it = names.values().iterator();
            while (it.hasNext()) {
               Classifier uchild = (Classifier) it.next();
                if (uchild.getEAnnotation("UML") == null) {
                    unwanted.add(uchild);
                }
            }

            Iterator unit = unwanted.iterator();
            // Unwanted classifiers are recycled, in order, for unmatched Java types. For example,
            // unwanted X and Y with one new Java type A re-registers X as A and leaves Y over. A
            // new classifier is created once no unwanted ones remain.
            for (int c = 0; c < javaTypes.size(); c++) {
                IType javaType = (IType) javaTypes.get(c);
                if (!JavaModelHelper.isNamedJavaType(javaType)) {
                    continue;
                }

               Classifier cls = null;
                if (unit.hasNext()) {
                    cls = (Classifier) unit.next();
                }
                if (cls == null) {
                    createClassifier(javaType);
                } else {
                    removeElement(cls);
                    registerElement(javaType, cls);
                    mapperContext.setClassifierProperties(typeFinder, javaType, cls);
                }
            }
            // A leftover is deleted only when the template helper does not use it, its container
            // is a UML Class, and that class has no .cop annotation. Leftovers in any other
            // container stay.
            for (; unit.hasNext();) {
               Classifier leftOver = (Classifier) unit.next();   
                if (!mapperContext.getTemplateHelper().isUsedElement(leftOver)) {
                    if (leftOver.eContainer() instanceof org.eclipse.uml2.uml.Class) {
                       // Nested classifiers of a class carrying a .cop annotation are kept.
                       org.eclipse.uml2.uml.Class parent = (org.eclipse.uml2.uml.Class)leftOver.eContainer();
                       if (!this.hasCopAnnotation(parent.getEAnnotations())) {
                          modelRepository.deleteObject(leftOver);
                       }
                    }
                }
            }
        }
        // This uses the lazily created capture from getDependencyCapture, so dependencies
        // accumulate in the current capture.
        getDependencyCapture().updateDependencies(type, uClass, 
                         getClassifierAnnotation(type), 
                         ObjectConstants.NullProgressMonitor);
        // The association synchronizer runs in synchronizing mode only while the mapper context
        // reports reverse mode.
        ClassifierSynchronizer synchronizer = new AssociationSynchronizer();
        boolean isReverseMode =  mapperContext.isReverse();
        synchronizer.setSynchronizing(isReverseMode);
        synchronizer.synchronize(type, uClass, 
                      getClassifierAnnotation(type), 
                      ObjectConstants.NullProgressMonitor);
        // The config is looked up per project. Spring reversal runs only when its flag is set; the
        // other sources each receive their own flag, and the Java 5 annotation pass always runs.
        ReverseConfig config = ReverseConfig.getInstance(project);

        try {
           if (config.isSpringAnnotation()) {
              reverseSpringContext(uClass, type, config.isSpringAnnotation(), config.getSpringContextFilesPaths(), config.isForce());
           }
         reverseHbm(uClass, type, config.isHbm(), config.getHbmPaths(), config.isForce());
         reverseEjbJar(uClass, type, config.isEjbJar(), config.isForce());
         reverseAnnotations(uClass, type, true, config.isForce());
         reverseHiberAnnotations(uClass, type, config.isHiberAnnotation(), config.isForce());
          // force is reset only after every step has run. If any step throws, the remaining steps
          // and the reset are skipped, and the exception is discarded.
          config.setForce(false);
        } catch (Exception e) {
        }
    }


    /**
     * When enabled, the reverse engine's enumeration provider is run. A RuntimeException from it
     * is discarded, so reverseClassifier goes on with its next step.
     */
    public void reverseHiberAnnotations(Classifier classifier, IType type, boolean isHiberAnnotation, boolean forced) {
		if (isHiberAnnotation) {
            ReverseInformationProvider provider = PointsFactory.getReverseEngine().reverseEnumeration(classifier, type, forced);
            try {
            	provider.run();
            } catch (RuntimeException e) {
            }
         }
	}

	/**
	 * With isJava5 set, the provider from reverseInterface is run; reverseClassifier always passes
	 * true. A RuntimeException from the provider is discarded.
	 */
	public void reverseAnnotations(Classifier classifier, IType type, boolean isJava5, boolean forced) {
		if (isJava5) {
            ReverseInformationProvider provider = PointsFactory.getReverseEngine().reverseInterface(classifier, type, forced);
            try {
            	provider.run();
            } catch (RuntimeException e) {
            }
         }
	}	
	
   /**
    * The provider receives the context file paths and true as its last argument. A
    * RuntimeException is printed rather than rethrown.
    */
   public void reverseSpringContext(Classifier classifier, IType type,
            boolean isSpring, String[] contextFilesPaths, boolean forced) {
        if (isSpring){
            ReverseInformationProvider provider = PointsFactory.getReverseEngine().reverseWithFilters(classifier, type, contextFilesPaths, true);
            try {
                provider.run();
            } catch(RuntimeException e) {
            	e.printStackTrace();
            }
        }
		
	}

 
   /**
    * Reverse engeneer a java type using EjbJar File
    * @param classifier the UML classifier mapped to the <code>type</code>
    * @param type the java <code>IType</code>
    * @param addWSAnnotation whether the EjbJar reverse is enabled.
    * @param forced whether to set properties on matching properties.
    */
	public void reverseEjbJar(Classifier classifier, IType type, boolean addWSAnnotation, boolean forced) {
      if (addWSAnnotation) {
         ReverseInformationProvider provider = PointsFactory.getReverseEngine().reverseClassifier(classifier, type, forced);
           try {
               provider.run();
           } catch (RuntimeException e) {
           }
       }		
	}
	
	/**
    * Used to invoke the reverse of an Hbm code 
    */
    public void reverseHbm(Classifier classifier, IType type, boolean isHBM, List<IPath> paths, boolean forced) {
        if (isHBM) {
            ReverseInformationProvider provider = PointsFactory.getReverseEngine().reverseWithPaths(classifier, type, paths, forced);
            try {
                provider.run();
            } catch (RuntimeException e) {
            }
        }
    }
    
   /**
    * Renames the association ends of a property whose field was renamed, or
    * deletes them if the field type changed.
    */
    private void syncFieldProperty(Classifier classifier, IField field, Property property) {
        // There are three cases. The name changed but the type did not, so association ends are
        // renamed; the type changed but the name did not, so target ends are deleted; or both or
        // neither changed, which does nothing. For example, a field renamed from list to items
        // with the same type renames the ends to items.
        String gotName = field.getElementName();
        String oldName = property.getName();
        Type uMlType = property.getType();

        if (uMlType == null || oldName == null) {
            return;
        }

        String gotType = mapperContext.getJavaFullTypeName(field);
        if (gotType == null) {
            return;
        }

        String oldType = com.pelteno.uml2.model.UMLModelHelper.getUMLFullQualifiedName(uMlType);
        if (oldType == null) {
            return;
        }

        // Ends are looked up on the property type under the old name, and each also receives the
        // property's static flag.
        if (!gotName.equals(oldName) && gotType.equals(oldType)) {
            Property[] assocs = modelRepository.findAssociationEnd(uMlType, oldName);
            for (int i = 0; i < assocs.length; i++) {
                assocs[i].setName(gotName);
                assocs[i].setIsStatic(property.isStatic());
            }
        }

        // If the type has changed but the name has not - delete as needs to be
        // new.
        if (gotName.equals(oldName) && !gotType.equals(oldType)) {
            // With the same name but a new type, the association ends are deleted rather than
            // retyped, so they are created anew.
            modelRepository.deleteTargetAssociationEnds(classifier, uMlType, oldName);
        }
    }

    /**
    * Renames the association ends of a property to the given name when the
    * return type of the method matches the property type.
    */
    private void syncMethodProperty(Classifier classifier, IMethod method, String newName, Property property) {
        String oldName = property.getName();
        Type uMLType = property.getType();
        if (uMLType == null || oldName == null) {
            return;
        }

        String newType = mapperContext.getJavaFullReturnSimpleTypeName(method);
        if (newType == null) {
            return;
        }

        String oldType = com.pelteno.uml2.model.UMLModelHelper.getUMLFullQualifiedName(uMLType);
        if (oldType == null) {
            return;
        }

        // Unlike syncFieldProperty, a changed return type causes nothing here; only a rename under
        // an unchanged type renames the ends.
        if (!newName.equals(oldName) && newType.equals(oldType)) {
            Property[] assocs = modelRepository.findAssociationEnd(uMLType, oldName);
            for (int i = 0; i < assocs.length; i++) {
                assocs[i].setName(newName);
            }
            return;
        }
    }

    /**
    * Sets the namespace from the supplied IJavaElement when the element is
    * directly owned by a model.
    *
    * @param namedElement UMLNamedElement to place.
    * @param javaElement Java element from which to derive the namespace.
    */
    public void setNamespaceFromJava(NamedElement namedElement, IJavaElement javaElement) {
        // Only elements owned directly by a Model are moved. Elements already inside a package or
        // classifier keep their namespace.
        if (namedElement.getNamespace() instanceof Model) {
            IJavaElement[] ancestors = mapperContext.getAllJavaParentPackages(javaElement);
            Namespace namespace = null;
            // Ancestors are processed in order and each assignment replaces the previous one, so
            // the last package or type ancestor becomes the namespace. With none, the root model
            // is used.
            for (int i = 0; i < ancestors.length; i++) {
                switch (ancestors[i].getElementType()) {
                    case IJavaElement.PACKAGE_FRAGMENT: {
                        namespace = (Namespace) getPackageForFragment((IPackageFragment) ancestors[i]);
                    }
                    break;
                    case IJavaElement.TYPE: {
                        namespace = (Namespace) getClassifier((IType) ancestors[i]);
                    }
                    break;
                }
            }
            if (namespace == null) {
                namespace = modelRepository.getRootModel();
            }
            HelperFactory.namespace.setNamespace(namedElement, namespace);
        }
    }

    public void removeStaleEntries(IJavaElement javaElement) {
        // package-info is handled first. Each key is then checked: an unresolvable key is dropped,
        // a package with no matching fragment is deleted, and a classifier whose Java type is gone
        // is deleted together with its links.
        handlePackageInfo(javaElement, true);
        Enumeration keys = cacheIDs.keys();
        while (keys.hasMoreElements()) {
            String id = (String) keys.nextElement();
            NamedElement member = getElementByID(id);
            if (member == null) {
                removeCacheEntry(id);
                continue;
            }

            String fullName = com.pelteno.uml2.model.UMLModelHelper.getUMLFullQualifiedName(member);
            if (member instanceof org.eclipse.uml2.uml.Package) {
                IPackageFragment fragment = null;
                if (mapperContext.isReverse()) {
                    fragment = com.pelteno.uml2.model.UMLModelHelper.findPackage(getProject3(), fullName);
                } else {
                    fragment = com.pelteno.uml2.model.UMLModelHelper.findAllPackages(getProject3(), fullName);
                }

                if (fragment == null) {
                    // Packages whose qualified name contains "java." anywhere are kept even
                    // without a fragment; for example, java.util is kept, and so is a.java.b.
                    if (fullName.indexOf("java.") == -1) {
                        removeCacheEntry(id);
                        modelRepository.deleteObject(member);
                        continue;
                    }
                }
            } else if (member instanceof Classifier) {
                // Classifiers are checked by looking up their qualified name as a Java type. A
                // missing or non-existent type triggers deleteClassifier.
                IJavaElement javaType = mapperContext.findJavaType(fullName);
                if (javaType == null || !javaType.exists()) {
                    removeCacheEntry(id);
                    deleteClassifier( (Classifier) member);
                    continue;
                }
            }
        }
    }

    /**
    * Deletes a classifier from the model.
    * @param element
    */
    public void deleteClassifier(Classifier element) {
        // Association ends are removed only for classifiers still in a namespace. Arrays are
        // snapshotted with toArray because deletion changes the live lists.
        if (element.getNamespace() != null) {
            Property[] ends = modelRepository.findAssociationEnds(element);
            Property assoc;
            for (int i = 0; i < ends.length; i++) {
                assoc = ends[i];
                Association assc = assoc.getAssociation();
                modelRepository.deleteObject(assoc);
                // An association left with fewer than two member ends is removed entirely,
                // together with its remaining end, so no dangling half-association stays.
                if (assc.getMemberEnds().size() < 2) {
                    Object[] memembers = assc.getMemberEnds().toArray();
                    for (int m = 0; m < memembers.length; m++) {
                        Element ele = (Element) memembers[m];                      
                        modelRepository.deleteObject(ele);
                    }
                    modelRepository.deleteObject(assc);
                }
            }
        }
        // Generalizations in both directions are detached from their general and specific before
        // deletion, so neither side keeps a reference to the deleted edge.
        Object[] generals = element.getGeneralizations().toArray();
        for (int i = 0; i < generals.length; i++) {
            Generalization childGen = (Generalization) generals[i];
            childGen.setGeneral(null);
            childGen.setSpecific(null);
            modelRepository.deleteObject(childGen);
        }
        generals = modelRepository.findSpecializations(element).toArray();
        for (int i = 0; i < generals.length; i++) {
            Generalization parentGen = (Generalization) generals[i];
            parentGen.setGeneral(null);
            parentGen.setSpecific(null);
            modelRepository.deleteObject(parentGen);
        }
        modelRepository.deleteObject(element);
    }

    /**
     * Locates the model element corresponding to the java element. This method
     * tries, in turn, the cached keys, the element's java ID and finally a
     * search of the model.
     * 
     * @param element a java element
     * 
     * @return a model element or <code>null</code> if it could not be found.
     */
    public NamedElement getElement(IJavaElement element) {
        // findKeyForJava scans every key, so this lookup is linear in the cache size before it
        // falls back.
        String key = findKeyForJava(element);
        if (key != null) {
           return getElementByID(key);
        }
        // The Java ID itself is tried as a cache key, which matches entries stored without a
        // composite key.
        NamedElement target = getElementByID(getJavaID(element));
        if (target == null) {
            // A match found by searching the model is registered, so the next lookup hits the
            // cache instead of searching again.
            target = findElementForJava(element);
            if (target != null) {
                registerElement(element, target);
            }
        }
        return target;
    }

    /**
     * Returns the Java id for the given java element
     * @param child
     * @return
     */
    private String getJavaID(IJavaElement child) {
        return mapperContext.getJavaID(child);
    }

    /**
    * Locates the model element for an IJavaElement. This method is called when
    * the model has to be searched for an existing element.
    * 
    * @param element a java element
    * 
    * @return the model element or <code>null</code> if no such element could
    *         be found.
    */
    private NamedElement findElementForJava(IJavaElement element) {
        // Only packages and types can be found by search; all other element kinds return null
        // here.
        switch (element.getElementType()) {
        case IJavaElement.PACKAGE_FRAGMENT: {
            return getPackageByName(getJavaID(element));                
        }
        case IJavaElement.TYPE: {
            return findClassifierForType(element);
        }
        default:
            return null;
        }
    }

    /**
    * Locates the model element for an IType.
    * 
    * @param type a java type
    * 
    * @return the model element or <code>null</code> if no such element could
    *         be found.
    */
    private NamedElement findClassifierForType(IJavaElement type) {
        String name = type.getElementName();
        IType javaType = (IType) type;

        /*
         * Check to see if we need to find this nested inside a parent class. We
         * do this by forcing a getElement on the parent.
         */
        if (javaType instanceof SourceType) {
            // A member source type is looked up inside its parent's classifier, which getElement
            // may itself find or register recursively. If the parent has no classifier, or it is
            // neither a Class nor an Interface, the package search below is used.
            IJavaElement parent = javaType.getParent();
            if (!(javaType.getParent() instanceof CompilationUnit)) {
                Classifier classifier = (Classifier) getElement(parent);
                if (classifier != null) {
                    if (classifier instanceof org.eclipse.uml2.uml.Class) {
                       org.eclipse.uml2.uml.Class qClass = (org.eclipse.uml2.uml.Class) classifier;
                        return qClass.getNestedClassifier(javaType.getElementName());
                    } else if (classifier instanceof Interface) {
                       Interface uinterface = (Interface) classifier;
                        return uinterface.getNestedClassifier(javaType.getElementName());
                    }
                }
            }
        }
        // The package is looked up by the fragment's element name, and then the packaged element
        // by the type's simple name. A type that no longer exists still gets the element of that
        // name.
        org.eclipse.uml2.uml.Package pkg = (org.eclipse.uml2.uml.Package) getPackageByName(javaType.getPackageFragment().getElementName());
        PackageableElement retVal = (pkg != null) ? pkg.getPackagedElement(name) : null;
        if (retVal != null) {
            if (!type.exists()) {
                return retVal;
            }
            try {
                if (type instanceof SourceType && ((SourceType) type).isInterface() && retVal instanceof Interface) {
                    return retVal;
                }
                if (type instanceof SourceType && ((SourceType) type).isEnum()
                        && retVal instanceof org.eclipse.uml2.uml.Enumeration) {
                    return retVal;
                }
                if (!(type instanceof SourceType) || !((SourceType) type).isClass()
                        || !(retVal instanceof org.eclipse.uml2.uml.Class)) {
                    return retVal;
                }
                return retVal;
            } catch (JavaModelException e) {
                e.printStackTrace();
                return retVal;
            }
        }
        return null;
    }

    /**
    * Returns the package with the given name from the repository.
    * @param umlID
    * @return
    */
    private NamedElement getPackageByName(String umlID) {
        return modelRepository.getPackage(umlID);
    }

    /**
     * Registers the specified pair of IJavaElement and UMLNamedElement
     */
    private void registerElement(IJavaElement element, NamedElement member) {
        // The key is built from the project, the member and the Java element. createCacheID
        // replaces the model ID of an existing key but keeps its flags and timestamp.
        String id = PointsFactory.getUMLModelServicePoints().describeElementWithJava(getProject3(), member, element);
        createCacheID(id, member);
    }

    /**
     * Moves the cache entry of the old key to the new key and, while
     * refactoring, records the rename.
     * @param oldKey
     * @param newKey
     */
    public void renameKey(String oldKey, String newKey) {
        // The same CacheID object moves to the new key, so its flag, timestamp and annotation are
        // kept.
        CacheID id = cacheIDs.get(oldKey);
        if (id != null) {
            cacheIDs.remove(oldKey);
            cacheIDs.put(newKey, id);
        }
        // The rename is recorded only in REFACTORING state; in any other state the key moves
        // silently.
        if (getState() == UMLModelManagerState.REFACTORING_LITERAL) {
            renames.put(oldKey, newKey);
            reverseRenames.put(newKey, oldKey);
        }
    }

    /**
     * Adds the binding between the UMLNamed member and IJavaElement
     */
    private CacheID createCacheID(String id, NamedElement member) {
        String modelID = modelRepository.getModelID(member);
        return putCacheID(id, modelID);
    }

    /**
     * Puts the given cache ID into the cache for the given Java id.
     */
    public final CacheID putCacheID(String javaID, String modelID) {
        // An existing entry is reused and only its model ID is replaced, so staleness data
        // survives re-registration. A new entry is created otherwise.
        CacheID cacheID = cacheIDs.get(javaID);
        if (cacheID == null) {
            cacheID = new CacheID(modelID);
        }
        cacheIDs.put(javaID, cacheID);
        cacheID.setModelID(modelID);
        return cacheID;
    }

    /**
     * Gets the dimensionality of a member element from the stereotype helper.
     * 
     * @return the dimension of this member.
     */
    public int getDimension(NamedElement member) {
        return stereotypeHelper.getDimension(member);
    }

    /**
     * Sets the dimensionality of a member element through the stereotype
     * helper.
     * @param member the element to modify.
     * @param dim new dimensionality requested.
     */
    public void setDimension(NamedElement member, int dim) {
        stereotypeHelper.setDimension(member, dim);
    }

    /**
     * Returns the cache ID for Java id passed.
     * @param javaID
     */
    public final CacheID getCacheID(String javaID) {
        return cacheIDs.get(javaID);
    }

    /**
     * Finds the cache ID for a given IJavaElement
     * 
     * @return
     */
    public final CacheID findCacheIDByJava(IJavaElement javaID) {
        // The Java part of each key is compared with the element's Java ID. When several keys
        // share a Java ID, whichever the Hashtable enumerates first is returned.
        Enumeration enumeration = cacheIDs.keys();

        while (enumeration.hasMoreElements()) {
            String key = (String) enumeration.nextElement();
            if (LorsatorIDHelper.getJavaId(key).equals(getJavaID(javaID))) {
                return cacheIDs.get(key);
            }
        }
        return null;
    }

    /**
     * Clear the cached modification flag for the specified <code>Object</code>
     */
    public void clearFlag(IJavaElement javaID) {
        // Clearing the kept flag makes isResourceStale report the element as stale on its next
        // check.
        CacheID id = findCacheIDByJava(javaID);
        if (id != null) {
            id.clearFlag();
        }
    }
    
    /**
     * Returns <code>true</code> if the java element has changed since we last looked at it.
     * @param element IJavaElement
     * @return boolean
     */
    public boolean isStale(IJavaElement element) {
        // A model backed by a repository is never stale, so nothing is reverse-mapped again while
        // it exists.
        if (modelRepository.hasRepository()){
            return false; 
        }
        switch (element.getElementType()) {
            case IJavaElement.PACKAGE_FRAGMENT: {
                IPackageFragment fragment = (IPackageFragment) element;
                // A package is stale when its declaration exists and it has no cache entry, or its
                // declaration resource changed. A package without a declaration is never stale.
                IPackageDeclaration packageDecl = JavaModelHelper.getPackageDeclarations(fragment);
                if (packageDecl != null && packageDecl.exists()) {
                    CacheID id = findCacheIDByJava(fragment);
                    if (id == null) {
                        return true;
                    }
                    return isResourceStale(id, packageDecl);
                }
                break;
            }
            case IJavaElement.TYPE: {
                CacheID id = findCacheIDByJava(element);
                if (id == null) {
                    return true;
                }
                return isResourceStale(id, element);
            }
            case IJavaElement.METHOD:
            case IJavaElement.FIELD:
                // Methods and fields take the staleness of their parent, recursing up to the
                // declaring type.
                return isStale(element.getParent());
            default:
                break;
        }
        return false;
    }

    /**
     * Returns <code>true</code> if the id is stale for the target java element
     * @param id
     * @param javaType
     * @return
     */
    private boolean isResourceStale(CacheID id, IJavaElement javaType) {
        // With no resource, the element is cast to IType, so only types reach here without one. A
        // working copy is always stale; otherwise the element is stale exactly when the kept flag
        // is clear.
        IResource resource = javaType.getResource();
        if (resource == null) {
            ICompilationUnit unit = ((IType) javaType).getCompilationUnit();
            if (unit != null && unit.isWorkingCopy()) {
                id.clearAnnotation();
                return true;
            }
            return !id.isFlagged();
        }
        // Any stale answer also clears the cached annotation, so it is rebuilt from the current
        // source.
        if (!id.isFlagged()) {
            id.clearAnnotation();
            return true;
        }
        // A differing stamp is stale; for example, cached 41 against resource stamp 42. A resource
        // stamp of -1 makes isStaleFor return the flag, which is already set here, so that case is
        // stale too.
        if (id.isStaleFor(resource.getModificationStamp())) {
            id.clearAnnotation();
            return true;
        }
        return false;
    }

    /**
     * Method loadCache.
     * 
     * @param file IFile
     * @throws CoreException
     */
    public void loadCache(IFile file, IProgressMonitor mon) throws CoreException {
        // A missing file leaves the cache unchanged. An IOException, including hitting the end of
        // the stream, also returns quietly and keeps the entries read so far.
        try {
            if (!file.exists()) {
                return;
            }
            // A resource that is not local or not in sync is refreshed first, so getContents reads
            // the current file.
            if (!file.isLocal(IResource.DEPTH_ONE) || !file.isSynchronized(IResource.DEPTH_ONE)) {
                file.refreshLocal(IResource.DEPTH_ONE, mon);
            }
            InputStream in = file.getContents();
            ObjectInputStream br = new ObjectInputStream(in);
            // The stream holds the repository counter first, then pairs of Java key and model ID
            // strings.
            modelRepository.loadCounter(br);
            do {
                String umlId = (String) br.readObject();
                // A null object ends the list. Each pair goes through putCacheID, so existing
                // entries keep their flags.
                if (umlId == null) {
                    break;
                }
                String modelID = (String) br.readObject();
                putCacheID(umlId, modelID);
            } while (true);
            in.close();
        } catch (IOException e) {
            return;
        } catch (ClassNotFoundException e) {
            mapperContext.getBridge().error(e);
        }
    }

    /**
     * Obtain the classifier annotation.
     * 
     * @param javaType an IType
     * @return an annotation that corresponds to the IType
     */
    public IClassifierAnnotation classifierAnnotation(IType javaType) {
        return getClassifierAnnotation(javaType);
    }

    /**
     * Invalidates any annotations associated with the supplied Java type
     */
    public void invalidateType(IType javaType) {
       // Only the annotation is dropped; the flag and timestamp stay, so staleness does not
       // change.
       CacheID id = findCacheIDByJava(javaType);
        if (id != null) {
            id.clearAnnotation();
        }
    }

    /**
     * Resets the id cache, the repository and the stereotype helper once the
     * cache has grown beyond its maximum size.
     */
    public void trimCaches() {
        // The trim applies only above the limit; for example, 10001 entries triggers it and 10000
        // does not. The type cache resolver, ID resolver and cache manager are kept.
        if (cacheIDs.size() > maxCacheSize) {
            cacheIDs = new Hashtable<String, CacheID>();
            modelRepository = mapperContext.createModelRepository();
            stereotypeHelper = mapperContext.createStereotypeHelper(modelMapper);
        }
    }
    
    /**
     * Used to get the Classifier annotation for a given JavaType
     */
    public IClassifierAnnotation getClassifierAnnotation(IType type) {
        CacheID cacheID = findCacheIDByJava(type);
        IClassifierAnnotation anno = null;
        // A new annotation is always created, even when the entry holds one, and stored only
        // weakly. Callers get fresh data each time.
        anno = mapperContext.createClassifierAnnotation(type);
        if (cacheID != null) {
            cacheID.setAnnotation(anno);
        }
        return anno;
    }

    /**
     * Returns true if the manager is in diagram loading state
     * 
     * @return
     */
    public boolean isDiagramLoading() {
        if ( (getState() == UMLModelManagerState.DIAGRAM_LOADING_LITERAL)) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns the IPackageAnnotation for a given package fragment.
     * 
     * @param fragment an IPackageFragment
     * @return an IPackageAnnotation
     */
    public IPackageAnnotation getPackageAnnotation(IPackageFragment fragment) {
        return findPackageAnnotation(fragment, null);
    }
    
    /**
    * Obtain an IPackageAnnotation for a particular package fragment and set of
    * package declarations.
    * 
    * @param pkgFrag an
    *           IPackageFragment
    * @param declarations IPackageDeclarations, may be <code>null</code>
    * @return an IPackageAnnotation
    */
    public IPackageAnnotation findPackageAnnotation(IPackageFragment pkgFrag, IPackageDeclaration[] declarations) {
        // Unlike classifier annotations, a cached package annotation is reused while its weak
        // reference still holds.
        CacheID cacheID = findCacheIDByJava(pkgFrag);
        IPackageAnnotation pkgAnno = null;
        if (cacheID != null) {
            pkgAnno = (IPackageAnnotation) cacheID.getAnnotation();
        }
        // A null here means none was stored, it was cleared, or it was collected. The annotation
        // is then rebuilt and stored only when an entry exists.
        if (pkgAnno == null) {
            pkgAnno = mapperContext.createPackageAnnotation(pkgFrag, declarations);
            if (cacheID != null) {
                cacheID.setAnnotation(pkgAnno);
            }
        }
        return pkgAnno;
    }
    
    /**
     * This method attempts to find the IClassifierAnnotation for a Classifier in the model. 
     * 
     * @param classifer the classifier to look up
     * @return the annotation or <code>null</code> if none could be found
     */
    public IClassifierAnnotation findClassifierAnnotation(Classifier classifer) {
        String id = mapperContext.getUMLID(classifer);
        CacheID cacheID = this.getCacheID(id);
        IClassifierAnnotation anno = null;
        // An annotation is created only when the entry is missing or empty and the classifier maps
        // to an existing Java type.
        if (cacheID == null || cacheID.getAnnotation() == null) {
            IType findType = mapperContext.findJavaType(classifer);
            if (findType != null && findType.exists()) {
                // ensure the classifier and its cache entry exist
                this.getClassifier(findType);
                anno = mapperContext.createClassifierAnnotation(findType);
                cacheID = this.getCacheID(id);
                if (cacheID != null) {
                    cacheID.setAnnotation(anno);
                }
            }
        }
        // Whenever an entry exists, the result is read back from it. Without one, the freshly
        // created annotation or null is returned.
        if (null != cacheID) {
            anno = (IClassifierAnnotation) cacheID.getAnnotation();
        }
        return anno;
    }
    
    /**
     * Formal preparation of entities to be exported as part of the Model
     * 
     * @param units
     *            An array of <code>ICompilationUnit</code> which are affected
     * @param monitor
     *            An <code>IProgressMonitor</code> object to reflect the export
     *            state
     */
    public void prepareExport(ICompilationUnit units[], IProgressMonitor monitor) {
        // The exporting state is active while units register, so the export branch in
        // ClassMapper.mapClass runs for them.
        pushState(UMLModelManagerState.MODEL_EXPORTING_LITERAL);
        for (int i = 0; i < units.length; i++) {
            registerUnit(units[i], monitor);
        }
        popState();
    }

    /**
     * Registers a single Compilation Unit to the Modelled state
     * 
     * @param unit
     *            and <code>ICompilationUnit</code> which is to be listed
     * @param monitor
     *            Progress monitor to be used for the update
     */
    public void registerUnit(ICompilationUnit unit, IProgressMonitor monitor) {
        try {
            // get the package fragment first as this may not have been resolved
            IPackageFragment frag = JavaModelHelper.getPackage(unit);
            if (frag != null && frag.exists()) {
                getPackageForFragment(frag);
            }
            // getAllTypes includes member types, so nested classes are registered too. Each one is
            // reverse-mapped only if stale.
            IType types[] = unit.getAllTypes();
            for (int i = 0; i < types.length; i++) {
                IType jt = types[i];
                if (JavaModelHelper.isNamedJavaType(jt)) {
                    getClassifierForType(jt);
                    if (monitor != null) {
                        monitor.subTask(mapperContext.getJavaFullQualifiedName(jt));
                    }
                }
            }
        } catch (JavaModelException e) {
            e.printStackTrace();
        }
    }

    /**
     * Formal export of the resulting IUMLModel to an implementor of IExporter
     * 
     * @param units
     *           An array of <code>ICompilationUnit</code> which can be specified
     * @param modelName
     *           The name of the Model which is being exported i.e. the resulting post modelName
     * @param exporter to be used
     * @throws IOException if there is an error processing this export
     */
    public void exportModel(ICompilationUnit units[], String modelName, IExporter exporter,IProgressMonitor monitor )throws IOException {
        prepareExport(units, monitor);
        mapperContext.exportModel(modelName, exporter, modelRepository,monitor);
    }


    /**
     * @return the Project
     */
    public IProject getProject3() {
        return mapperContext.getProject();
    }

    /**
     * @return the stereotypeHelper
     */
    public IStereotypeHelper getStereotypeHelper2() {
        return stereotypeHelper;
    }

    /**
    * Returns the current model state, or <code>RUNTIME_LITERAL</code> if no
    * state has been pushed.
    * 
    * @return current model state.
    */
    public UMLModelManagerState getState() {
        // An empty stack means RUNTIME_LITERAL, so callers never get null here.
        if (stateStack.isEmpty()) {
            return UMLModelManagerState.RUNTIME_LITERAL;
        }
        return (UMLModelManagerState) stateStack.peek();
    }

    /**
     * Restores the model to its previous state
     * @return
     */
    public UMLModelManagerState popState() {
        if (stateStack.isEmpty()) {
            return UMLModelManagerState.RUNTIME_LITERAL;
        }
        return (UMLModelManagerState) stateStack.pop();
    }

    /**
     * Pops the state from the state stack if the current state is the
     * specified.
     * 
     * @param state
     * @return
     */
    public UMLModelManagerState popStateIf(UMLModelManagerState state) {
        // The top state is compared by identity and popped only on a match; otherwise null is
        // returned.
        if (!stateStack.isEmpty() && stateStack.peek() == state) {
            return (UMLModelManagerState) stateStack.pop();
        }
        return null;
    }

    /**
     * Moves the model to the new state specified. After a new state is pushed,
     * the previous state can be retrieved by calling popState
     * 
     * @param newState
     */
    public void pushState(UMLModelManagerState newState) {
        stateStack.push(newState);
    }
    /**
     * Returns the repository for this model
     * @return
     */
    public IUMLModelRepository getModelRepository() {
        return modelRepository;
    }

    /**
     * Returns the rename hashmap
     * @return
     */
    public HashMap getRenamesForward() {
        return renames;
    }

    /**
     * Gets the reverse renames.
     * @return Returns a HashMap
     */
    public HashMap getReverseRenames() {
        return reverseRenames;
    }
    
    /**
     * @return Returns the mapperContext.
     */
    public IMapperContextHandle getMapperContext() {
        return mapperContext;
    }
    /**
     * Returns the cache key whose UML id matches the model id of the element.
     * @param element
     * @return
     */
    public String getCacheKey(Element element) {

        Enumeration enumeration = cacheIDs.keys();

        while (enumeration.hasMoreElements()) {
            String key = (String) enumeration.nextElement();
            if (LorsatorIDHelper.getUmlId(key).equals(modelRepository.getModelID(element))) {
                return key;
            }
        }
        return null;
    }

    /**
     * Returns the cache key whose java id matches the given element.
     * @param element
     * @return
     */
    public String findKeyForJava(IJavaElement element) {
        // This is a linear scan comparing the Java part of each key with the element's Java ID.
        // The first key enumerated wins.
        Enumeration enume = cacheIDs.keys();
        while (enume.hasMoreElements()) {
            String key = (String) enume.nextElement();
            if (LorsatorIDHelper.getJavaId(key).equals(getJavaID(element))) {
                return key;
            }
        }
        return null;
    }
    
    // ------------------------------------------------------------------
    // Private Inner Class
    // ------------------------------------------------------------------

    /**
    * Maps the features of a java type onto a UML classifier.
    */
   class ClassMapper {
        /** Map<String, Property> properties indexed by name */
        public HashMap propertiesByName = new HashMap();
        /** Mapper for matching operations. */
        public MethodMapper methodMapper = new MethodMapper();
        /** Map<Object, IField> IField instances indexed by enumeration constant. */
        public HashMap enumFields = new HashMap();
        /** Vector<EnumerationLiteral> Spare enumeration literals. */
        public Vector spareLiterals = new Stack();
        /** Vector<Property> Properties which do not match a field or method annotation. */
        public Vector spareProperties = new Stack();
        /** Vector<Operation> operations that could not be registered with the method mapper */
        public Vector spareOperations = new Vector();
        /** The java type under reverse engineering */
        public IType javaType;
        /** reference to the enum mapper */
        public IEnumMapper enumMapper;
        /**
         * Updates features of a class so as to match source contents.
         */
        public void mapClass(Classifier uClass, IType type) throws CoreException {
            // Per-call data lives in fields and is cleared at the end, so the one shared
            // classMapper can be reused. Calls must not interleave.
            this.javaType = type;
            this.enumMapper = mapperContext.createEnumMapper(type);
            TypeFinder typeFinder = new TypeFinder(type);
            mapperContext.setClassifierProperties(typeFinder, type, uClass);
            // The first property of each name is indexed and duplicates become spares. Operations
            // whose complete name is already registered also become spares.
            Iterator it = uClass.getFeatures().iterator();
            while (it.hasNext()) {
                Object feature = it.next();
                if (feature instanceof Property) {
                   Property property = (Property)feature;
                    String name = property.getName();
                    if (propertiesByName.containsKey(name)) {
                        spareProperties.add(property);
                    } else {
                        propertiesByName.put(name, property);
                    }
                } else if (feature instanceof Operation) {
                    Operation operation = (Operation)feature;
                    if (!methodMapper.registerOperation(operation)) {
                        spareOperations.add(operation);
                    }
                }

            }

            // The kind checks run after indexing. A Java class mapped to a non-Class, an enum to a
            // non-Enumeration, or an interface to a non-Interface throws MetadataTypeChanged with
            // the type's simple name.
            boolean isClass = type.isClass();
            if (isClass && !(uClass instanceof org.eclipse.uml2.uml.Class)) {
                throw new MetadataTypeChanged(type.getElementName());
            }

            boolean isEnum = type.isEnum();
            if (isEnum && !(uClass instanceof org.eclipse.uml2.uml.Enumeration)) {
                throw new MetadataTypeChanged(type.getElementName());
            }   

            boolean isInterface = type.isInterface();
            if (isInterface && !(uClass instanceof Interface)) {
                throw new MetadataTypeChanged(type.getElementName());
            }   

            IClassifierAnnotation annotation = getClassifierAnnotation(type);
            Collection propertyAnnotations = annotation.getAttributeAnnotations();
            Collection methodAnnotations = annotation.getMethodAnnotations();
            // With no property annotations, the indexed properties are deleted unless they carry a
            // UML EAnnotation, sit in an AssociationClass, or their owner has a .cop annotation.
            // Duplicate spares are always deleted.
            if (propertyAnnotations.isEmpty()) {
                for (Iterator jt = propertiesByName.values().iterator(); jt.hasNext();) {
                    Property property = (Property) jt.next();  
                    if (property.getEAnnotation("UML") == null && !(property.eContainer() instanceof AssociationClass)) {
                       // Properties of a classifier carrying a .cop annotation are kept.
                       Classifier parent = (Classifier)property.eContainer();
                       if (!hasCopAnnotation(parent.getEAnnotations())) {
                          modelRepository.deleteProperty(property);                       
                       }
                    }
                }
                for (Iterator jt = spareProperties.iterator(); jt.hasNext();) {
                    Property property = (Property) jt.next();
                    modelRepository.deleteProperty(property);
                }
             }
             else {

                // write attribute and method properties
                /*
                 * Property annotations indexed by property name.
                 */
                HashMap annotationMap = new HashMap();
                /*
                 * Fields and methods, indexed by property name, that must be
                 * paired with properties.
                 */
                HashMap newProperties = new HashMap();
                // Each annotation is indexed by property name before any check, so later steps can
                // find annotations even for skipped fields.
                for (Iterator jt = propertyAnnotations.iterator(); jt.hasNext();) {
                    IPropertyAnnotation propertyAnno = (IPropertyAnnotation) jt.next();
                    annotationMap.put(propertyAnno.getPropertyName(), propertyAnno);
                    IField javaField = (IField) propertyAnno.getJavaBinding().getElement();
                    /* skip non existent fields */
                    if (!javaField.exists()) {
                        continue;
                    }
                    // Enum constants are set aside for mapEnumLiterals; this loop is the only
                    // place that fills enumFields.
                    if (Flags.isEnum(javaField.getFlags())) {
                        enumFields.put(javaField.getElementName(), javaField);
                        continue;
                    }
                    String propertyName;
                    // An existing property keeps its annotated name; otherwise the name is derived
                    // from the field. A matching property is removed from the index and updated,
                    // and an unmatched field is queued for creation.
                    if (propertyAnno != null && propertyAnno.isExistingProperty()) {
                        propertyName = propertyAnno.getPropertyName();
                    } else {
                        propertyName = mapperContext.getMemberPropertyName(javaField);
                    }
                    Property property = (Property) propertiesByName.get(propertyName);
                    /* if need be, we shall create a new property for that field */
                    if (property == null) {
                        newProperties.put(propertyName, javaField);
                    } else {
                        propertiesByName.remove(propertyName);
                        mapperContext.setPropertyProperties(typeFinder, property, propertyAnno, propertyName);
                    }
                }
                /* for each method anno - typical setX and getX */
                HashSet knownPropertyNames = new HashSet();
                HashMap newPropertyOnMethod = new HashMap();
                for (Iterator jt = methodAnnotations.iterator(); jt.hasNext();) {
                    IMethodAnnotation methodAnno = (IMethodAnnotation) jt.next();
                    IMethod javaMethod = (IMethod) methodAnno.getJavaBinding().getElement();                    
                    /* skip non existent methods */
                    if (!javaMethod.exists()) {
                        continue;
                    }
                    /* in a class only abstract methods are matched to properties */
                    if (isClass && !Flags.isAbstract(javaMethod.getFlags())){
                        continue;
                    }
                    /* if the method hosts an association end */
                    IAssociationEndAnnotation assocAnno = methodAnno.getAssociationEndAnnotation();
                    // Association-end methods are matched by the end's property name. The name is
                    // recorded as known, so later getter handling skips it.
                    if (assocAnno != null) {
                        String propertyName = assocAnno.getPropertyName();
                        if (propertyName != null) {
                            Property property = (Property) propertiesByName.get(propertyName);
                            /* first thing to do is deal with properties */
                            if (property == null) {
                                newProperties.put(propertyName, javaMethod);
                            } else {
                                propertiesByName.remove(propertyName);
                                newPropertyOnMethod.put(javaMethod, property);
                            }
                            knownPropertyNames.add(propertyName);
                        }
                        continue;
                    }
                    /*
                     * It is possible that we have a set/add/etc method without
                     * assoc properties so we also support not having a
                     * properties array
                     */
                    String propertyName = methodAnno.getPropertyName();
                    // Other methods count only with an existing annotation and a name not seen
                    // yet. The property is then bound to the getter, either queued for creation or
                    // paired with an existing property.
                    if (propertyName != null && !knownPropertyNames.contains(propertyName)
                             && !newProperties.containsKey(propertyName)) {
                        if (methodAnno.isExistingAnnotation()) {
                            Property property = (Property) propertiesByName.get(propertyName);
                            IMethod getter = mapperContext.getPropertyGetter(type, propertyName, annotation);
                            if (getter != null) {
                                if (property == null) {
                                    if (!newProperties.containsKey(propertyName)) {
                                        newProperties.put(propertyName, getter);
                                        knownPropertyNames.add(propertyName);
                                    }
                                } else if (javaMethod != null) {
                                    propertiesByName.remove(propertyName);
                                    newPropertyOnMethod.put(getter, property);
                                    knownPropertyNames.add(propertyName);
                                }
                            }
                        }
                    }
                }

                // Existing properties are paired with their methods only after all annotations are
                // seen, each using its field annotation when one exists.
                for (Iterator j = newPropertyOnMethod.keySet().iterator(); j.hasNext();) {
                    IMethod javaMethod = (IMethod) j.next();
                    Property property = (Property) newPropertyOnMethod.get(javaMethod);
                    IPropertyAnnotation propertyAnno = (IPropertyAnnotation) annotationMap.get(property.getName());
                    mapperContext.setPropertyProperties(typeFinder, property, javaMethod, propertyAnno);
                }
                // Properties still indexed matched nothing and join the spares, after the
                // duplicates.
                for (Iterator j = propertiesByName.values().iterator(); j.hasNext();) {
                   Property property = (Property) j.next();
                    spareProperties.add(property);
                }
                // spareProperties contains unmatched uProperties. Deal with
                // them first as they're more useful than uprops that will go
                // on to be created.
                Iterator sp = spareProperties.iterator();
                // New properties consume spares in order before creating any. For example, two
                // spares and three new names reuse both spares and create one property.
                for (Iterator j = newProperties.keySet().iterator(); j.hasNext();) {
                    String propertyName = (String) j.next();
                    IJavaElement javaProperty = (IJavaElement) newProperties.get(propertyName); // either an IField or an IMethod
                    switch (javaProperty.getElementType()) {
                        case IJavaElement.FIELD:
                            IField javaField = (IField) javaProperty;
                            Property property = null;
                            if (sp.hasNext()) {
                                property = (Property) sp.next();
                            }
                            // A field-backed property is created only when no spare is left.
                            // Associations are then synchronized before properties are set.
                            if (property == null) {
                                property = modelRepository.createProperty(uClass);
                            }
                            syncFieldProperty(uClass, javaField, property);
                            IPropertyAnnotation propertyAnno = (IPropertyAnnotation) annotationMap.get(propertyName);
                            mapperContext.setPropertyProperties(typeFinder, property, propertyAnno, propertyName);
                        break;
                        case IJavaElement.METHOD:
                            IMethod javaMethod = (IMethod) javaProperty;
                            property = null;
                            if (sp.hasNext()) {
                                property = (Property) sp.next();
                            }
                            if (property == null) {
                                property = modelRepository.createProperty(uClass);
                            }
                            /*
                             * This logic kicks in when a getter is found without
                             * an assoc anno.
                             */
                            property.setName(propertyName);
                            /* get the getter's anno -- typical getX */
                            propertyAnno = annotation.findAttributeAnnotation(propertyName);
                            // A method-backed property is configured from the getter and its
                            // attribute annotation, then its association ends are renamed if
                            // needed.
                            mapperContext.setPropertyProperties(typeFinder, property, javaMethod, propertyAnno);
                            syncMethodProperty(uClass, javaMethod, propertyName, property);
                        break;
                    }
                }
                /* delete the remaining spare properties without a UML annotation */
                while (sp.hasNext()) {
                    Property property = (Property) sp.next();
                    if (property.getEAnnotation("UML") == null) {
                        modelRepository.deleteProperty(property);
                    }
                }
            }
            /* operations */
            if (methodAnnotations.isEmpty()) {
                // With no method annotations, registered operations without a UML EAnnotation are
                // deleted. Conflicting duplicates are always deleted.
                for (Iterator it2 = methodMapper.getUnmatched(); it2.hasNext();) {
                   Operation operation = (Operation) it2.next();
                    if (operation.getEAnnotation("UML") == null) {
                        modelRepository.deleteOperation(operation);
                    }
                }
                for (Iterator jt = spareOperations.iterator(); jt.hasNext();) {
                   Operation operation = (Operation) jt.next();
                    modelRepository.deleteOperation(operation);
                }
             }
             else {
                // gather operation annotations which are not recognized as
                // properties
                Collection targetList = new HashSet(methodAnnotations);
                // During export, properties backed by existing-property methods take the method's
                // visibility when it is wider by value. For example, a method value of 2 replaces
                // a current 1, and 0 always replaces. Those methods do not become operations.
                if (getState() == UMLModelManagerState.MODEL_EXPORTING_LITERAL) {
                   Iterator it2 = HelperFactory.type.getOwnedAttributes(uClass).iterator();
                    while (it2.hasNext()) {
                       Property property = (Property) it2.next();
                        propertiesByName.put(property.getName(), property);
                    }
                    it2 = annotation.getMethodAnnotations().iterator();
                    while (it2.hasNext()) {
                        IMethodAnnotation mAnnotation = (IMethodAnnotation) it2.next();
                        if (!mAnnotation.isExistingProperty()) {
                            continue;
                        }

                        IMethod m = (IMethod) mAnnotation.getJavaBinding().getElement();
                        if (!m.exists()) {
                            continue;
                        }

                        String key = mAnnotation.getPropertyName();
                        Property property = (Property) propertiesByName.get(key);
                        if (property != null) {
                            VisibilityKind newVisibility = com.pelteno.uml2.model.UMLModelHelper.getVisibilityKind(m.getFlags());
                            VisibilityKind currentVisibility = property.getVisibility();
                            // A null current visibility is always replaced.
                            if ( (currentVisibility == null)
                                     || newVisibility.getValue() == 0 || newVisibility.getValue() > currentVisibility.getValue()) {
                                property.setVisibility(newVisibility);
                            }
                            targetList.remove(mAnnotation);
                        }
                    }
                }
                Vector newOperations = new Vector();
                for (Iterator jt = targetList.iterator(); jt.hasNext();) {
                    IMethodAnnotation methodAnno = (IMethodAnnotation) jt.next();
                    IMethod javaMethod = (IMethod) methodAnno.getJavaBinding().getElement();
                    // A matched operation drops its old cache key and is registered under the
                    // method's, so later lookups by the method find it.
                    Operation operation = methodMapper.takeMatchingOperation(javaMethod);
                    if (operation == null) {
                        newOperations.add(methodAnno);
                    } else {
                    	mapperContext.setOperationProperties(typeFinder, operation, type, javaMethod);
                        if (!javaMethod.isConstructor()) {
                            String propertyName = methodAnno.getPropertyName();
                            if (propertyName != null) {
                                if (methodAnno.isExistingProperty()) {
                                    stereotypeHelper.setPropertyName(operation, propertyName);
                                }
                            }
                        }
                        removeElement(operation);
                        registerElement(javaMethod, operation);
                    }
                }

                // Unmatched operations join the spares, and the spare iterator is created only
                // after that, so it sees all of them.
                Iterator unmatched = methodMapper.getUnmatched();
                while (unmatched.hasNext()) {
                    spareOperations.add(unmatched.next());
                }
                Iterator sp = spareOperations.iterator();

                for (int c = 0; c < newOperations.size(); c++) {
                    IMethodAnnotation newOpData = (IMethodAnnotation) newOperations.elementAt(c);
                    IMethod javaMethod = (IMethod) newOpData.getJavaBinding().getElement();
                    boolean reused = false;
                    boolean newOp = false;
                    Operation operation = null;

                    // Each new method takes the next spare. A spare without a UML EAnnotation is
                    // reused; an annotated spare is passed over and left in place. For example,
                    // spares A (annotated) and B with two new methods creates one operation and
                    // reuses B.
                    if (sp.hasNext()) {
                         operation = (Operation) sp.next();
                    }
                    if (operation == null) {
                        operation = modelRepository.createOperation(uClass);
                        newOp = true;
                    } else if (operation.getEAnnotation("UML") == null) {
                        /* a spare operation without UML annotation is reused */
                        removeElement(operation);
                        reused = true;
                    }
                    // When the taken spare was annotated, a new operation is created instead, and
                    // the spare stays.
                    if (!reused && !newOp) {
                        operation = modelRepository.createOperation(uClass);
                    }
                    mapperContext.setOperationProperties(typeFinder, operation, type, javaMethod);
                    if (!javaMethod.isConstructor()) {
                        String propertyName = newOpData.getPropertyName();
                        if (propertyName != null) {
                            if (newOpData.isExistingProperty()) {
                                stereotypeHelper.setPropertyName(operation, propertyName);
                            }
                        }
                    }
                    registerElement(javaMethod, operation);
                }
                // Remaining spares are deleted unless they carry a UML EAnnotation.
                for (Iterator j = sp; j.hasNext();) {
                   Operation operation = (Operation) j.next();
                    if (operation.getEAnnotation("UML") == null) {
                        modelRepository.deleteOperation(operation);
                    }
                }
            }

            // Literals are mapped last because enumFields is filled by the property-annotation
            // loop.
            if (isEnum) {
                mapEnumLiterals((org.eclipse.uml2.uml.Enumeration) uClass, type);
            }
            // The fields are reset so the next mapClass call starts empty.
            javaType = null;
            propertiesByName.clear();
            methodMapper.clearMaps();
            enumFields.clear();
            spareLiterals.clear();
            spareProperties.clear();
            spareOperations.clear();
            /*
             * Touch the IType resource so that it looks like it has changed to
             * the model manager.
             */
           IType fileType = UMLModelHelper.findJavaType(getProject3(), (Type) uClass);
            // Bumping the stamp by one makes it differ from any cached timestamp, so
            // isResourceStale reports the type as stale on its next check.
            IResource r = fileType.getResource();
            if (r != null) {
               r.revertModificationStamp(r.getModificationStamp() + 1);
            }
        }

        /**
         * Updates enumeration literals of a UML enumeration.
         * @throws CoreException
         */
        public void mapEnumLiterals( org.eclipse.uml2.uml.Enumeration uEnum, IType type) throws CoreException {
            // The enum mapper is initialized with the constants gathered earlier; without property
            // annotations, enumFields is empty.
            enumMapper.initialize(type, getClassifierAnnotation(type), enumFields);

            // UML literals are matched to constants by name. Matched constants are removed, and
            // unmatched literals become spares.
            Iterator unit = uEnum.getOwnedLiterals().iterator();
            while (unit.hasNext()) {
               EnumerationLiteral enumLit = (EnumerationLiteral) unit.next();
                String name = enumLit.getName();
                IField field = (IField) enumFields.get(name);
                if (field == null) {
                    spareLiterals.add(enumLit);
                } else {
                    enumMapper.mapLiteral(uEnum, enumLit, field);
                    enumFields.remove(name);
                }
            }

            // couple spare and missing Java Literals
            Iterator spareLs = spareLiterals.iterator();
            // Unmatched constants take spare literals in order, else new ones. For example,
            // literals A, B and X against constants A, B and C map A and B and reuse X for C.
            Collection javaLiterals = enumFields.values();
            for (Iterator j = javaLiterals.iterator(); j.hasNext();) {
               IField field = (IField) j.next();
                EnumerationLiteral enumLit;
                if (spareLs.hasNext()) {
                    enumLit = (EnumerationLiteral) spareLs .next();
                }
                else {
                    enumLit = modelRepository.createEnumerationLiteral(uEnum);
                }
                enumMapper.mapLiteral(uEnum, enumLit, field);
            }
            // delete extra enum literals
            for (; spareLs.hasNext();) {
               // Spare literals left over have no Java constant and are deleted.
               Element enumLit = (Element) spareLs.next();
                modelRepository.deleteObject(enumLit);
            }
        }
    }

    /**
     * Maps java methods to UML operations.
     */
    class MethodMapper {
        /**
         * Operation map based on name and signature within type
         * (flavour of <code>name(param1,param2)</code>).
         */
        public HashMap operationsBySignature = new HashMap();
        /**
         * Operation map keyed by the complete name of the operation.
         */
        public HashMap operationsByFullName = new HashMap();

        /**
         * Adds an operation to the method map.
         * @param operation an Operation
         * @return if the operation was registered correctly.
         */
        public boolean registerOperation(Operation operation) {
            // A duplicate complete name is rejected, so the caller keeps that operation as a
            // spare.
            String key = mapperContext.getCompleteName(operation);
            /* found existing operation : appears to be a conflict */
            if (operationsByFullName.containsKey(key)) {
                return false;
            }

            String sig = signatureOf(operation);
            // A repeated simple signature removes the entry because it is ambiguous. For example,
            // two foo(String) operations leave neither in this map, and a third one adds it again.
            if (operationsBySignature.containsKey(sig)) {
                operationsBySignature.remove(sig);
             }
             else {
                operationsBySignature.put(sig, operation);
            }
            operationsByFullName.put(key, operation);
            return true;
        }

        /**
         * Attempts to find the operation which matches a java method, first by
         * signature.
         */
        public Operation takeMatchingOperation(IMethod javaMethod) {
            /* nothing registered, no match possible */
            if (operationsByFullName.isEmpty()) {
                return null;
            }
            // The simple signature is tried first, and a hit removes the operation from both maps.
            String sig = signatureOfMethod(javaMethod);
           Operation operation = (Operation) operationsBySignature.get(sig);
            if (operation != null) {
                String fullName = mapperContext.getCompleteName(operation);
                operationsByFullName.remove(fullName);
                operationsBySignature.remove(sig);
                return operation;
            }
            // Otherwise the complete name is used, and only that map entry is removed.
            String fullName = mapperContext.getCompleteName(javaMethod);
            operation = (Operation) operationsByFullName.get(fullName);
            if (operation != null) {
                operationsByFullName.remove(fullName);
            }
            return operation;
        }

        /**
         * Returns the signature of a UML operation.
         */
        private String signatureOf(Operation operation) {
            StringBuffer buf;
            // A null name yields an empty prefix. An untyped parameter prints as unknown, for
            // example foo(String,unknown).
            try {
                buf = new StringBuffer(operation.getName());
            } catch (NullPointerException e) {
                buf = new StringBuffer(""); //$NON-NLS-1$
            }
           Collection parameters = HelperFactory.operation.getParameters(operation);
            boolean first = true;
            buf.append("("); //$NON-NLS-1$
            Iterator it = parameters.iterator();
            while (it.hasNext()) {
               Parameter param = (Parameter) it.next();
               if (first) {
                    first = false;
                } else {
                    buf.append(","); //$NON-NLS-1$
                }
               Type type = param.getType();
                if (type != null) {
                    buf.append(type.getName());
                } else {
                    buf.append("unknown"); //$NON-NLS-1$
                }
            }
            buf.append(")"); //$NON-NLS-1$
            return buf.toString();
        }

        /**
         * Returns signature for an java method as a string of the form: <code>foo(Arg1,Arg2)</code> where arguments are stripped to
         * their simple name.
         */
        private String signatureOfMethod(IMethod sourceMethod) {
            // Parameter signatures are reduced to simple names; for example, "QString;" and "I"
            // give foo(String,int), matching signatureOf.
            StringBuffer buf = new StringBuffer(sourceMethod.getElementName());
            String paramTypes[] = sourceMethod.getParameterTypes();
            buf.append("("); //$NON-NLS-1$
            for (int i = 0; i < paramTypes.length; i++) {
                String fqType = Signature.toString(paramTypes[i]);
                String name = Signature.getSimpleName(fqType);
                if (i > 0) {
                    buf.append(","); //$NON-NLS-1$
                }
                buf.append(name);
            }
            buf.append(")"); //$NON-NLS-1$
            return buf.toString();
        }

        /**
         * An <code>Iterator</code> over the UML operations which have not been
         * allocated.
         */
        public Iterator getUnmatched() {
            // These are operations never taken by takeMatchingOperation; callers treat them as
            // spares.
            return operationsByFullName.values().iterator();
        }

        /** Clears signature maps. */
        public void clearMaps() {
            operationsBySignature.clear();
            operationsByFullName.clear();
        }
    }         
    
    // ------------------------------------------------------------------
    // Private Inner Class
    // ------------------------------------------------------------------

    /**
     * Resolves type names relative to a host type.
     */
    class TypeResolver extends AbstractTypeNameResolver {

        public TypeResolver(IType type) {
            super(getProject3(),type);
        }

        /**
        * Returns the qualified type name for a given type name relative to
        * the host type.
        * 
        * @param name the type name
        * @return fully qualified type or <code>null</code> if it could not be
        *         resolved       */
        public String resolve(String name) {
            // Names resolve against the host given to the constructor, through the manager's type
            // cache resolver.
            return resolveQualifiedName(type, name);
        }
    }

    /**
     * Routes the abstract finder's lookups back into this manager. internType resolves through
     * resolveType with the finder's host and template owner, so lookups reuse or create
     * classifiers and bound template types. Stereotype queries use the manager's helper.
     */
    class TypeFinder extends AbstractTypeFinder {
         /**
         * @param host
         */
         public TypeFinder(IType host) {
            super(getProject3(),host);
        }
        /**
          * @param host
          * @param templateOwner
          */
         public TypeFinder(IType host, TemplateableElement templateOwner) {
            super(getProject3(),host, templateOwner);
        }
        public IStereotypeHelper getStereotypeHelper() {
           return getStereotypeHelper2();
        }
        public Type internType(String name) throws CoreException {
           return resolveType(getJavaHost(), getTemplateableElement(), name);
        }
    }
    
    // ------------------------------------------------------------------
    // Private Inner Class
    // ------------------------------------------------------------------

    /**
     * Cache entry holding the model ID mapped to a java id.
     */
    class CacheID {

        /** String value representing the model ID */
        public String modelID = "";

        /** -1 if not set */
        public long timestamp = -1L;

        /**
         * Bitmask for boolean properties.
         */
        public int flags = 0;

        /** Constant for stored cache ID. */
        public static final int FLAG_KEPT = 1;

        /**
        * Reference to a structure that hold informations that can usefully be
        * cached with a member.
        */
        public WeakReference annotationRef;

        /**
         * Constructs a new cache entry for the given model ID
         * 
         * @param modelID
         */
        public CacheID(String modelID) {
            this.modelID = modelID;
        }

        /**
         * Sets or clears the kept flag
         * @param flag
         */
        public void setFlag(boolean flag) {
            // Only the FLAG_KEPT bit is set or cleared; other bits stay.
            if (flag) {
                flags |= FLAG_KEPT;
            }
            else {
                flags &= ~FLAG_KEPT;
            }
        }

        /**
         * Returns whether the kept flag is set
         * @return
         */
        public boolean isFlagged() {
            if ( (flags & FLAG_KEPT) == FLAG_KEPT) {
                return true;
            }
            return false;
        }

        /**
        * Returns whether the stored model ID equals the given one.
        * 
        * @return
        */

        public boolean matchesModelID(String searchFor) {
            if (modelID == null) {
                return false;
            }
            return modelID.equals(searchFor);
        }

        /**
        * @param l
        * @return
        */
        public boolean isStaleFor(long l) {
            // A stamp of -1 returns the kept flag. Otherwise any difference counts as stale; for
            // example, stored 12 against 12 is fresh.
            if (l == -1L) {
                return isFlagged();
            }
            if (this.timestamp != l) {
                return true;
            }
            return false;
        }

        /**
         * @return the modelID
         */
        public String getModelID() {
            return modelID;
        }

        public void clearFlag() {
            setFlag(false);
        }

        /**
        * Returns the annotation attached to this member.
        * 
        * @return an annotation or <code>null</code> (if the annotation has never
        *         been stored or if it has become stale).
        */
        public IModelAnnotation getAnnotation() {
            if (annotationRef == null) {
                return null;
            }
            // The weak reference may be cleared by garbage collection, so callers must handle null
            // and recreate.
            return (IModelAnnotation) annotationRef.get();
        }

        /**
        * Sets the annotation for this member.
        * 
        * @param annotation an annotation
        */
        public void setAnnotation(IModelAnnotation annotation) {
            // Each call wraps the annotation in a new weak reference; the entry never holds it
            // strongly.
            this.annotationRef = new WeakReference(annotation);
        }

        /**
        * Clears the annotation so it will be created again by the factory method.
        */
        public void clearAnnotation() {
            annotationRef = null;
        }

        /**
         * @return the timestamp
         */
        public long getTimestamp() {
            return timestamp;
        }

        /**
         * @param timestamp the timestamp to set
         */
        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * @param modelID the modelID to set
         */
        public void setModelID(String modelID) {
            this.modelID = modelID;
        }

    }            
}
