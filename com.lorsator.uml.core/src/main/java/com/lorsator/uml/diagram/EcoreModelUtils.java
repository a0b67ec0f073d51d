/*
 * Gathers Ecore model elements (classes, data types, enums, packages and classifiers) from three
 * sources: a model's resource set, the .ecore files of its workspace project and the projects it
 * references, and the built-in Ecore metamodel. It also formats element names and signatures as
 * strings. Each *FromResource method walks two resource sets in turn: the model's own set, then a
 * set built by createProjectResourceSet, which finds the workspace project through
 * findWorkspaceResource and loads project .ecore files not already present. A set of seen resource
 * URIs is shared by both walks, so a resource met in the first is skipped in the second. Each walk
 * descends only into packages and matched elements and prunes the subtree of anything else.
 * Further helpers map EMF resources to workspace resources, find subclasses and supertype paths,
 * scan folders for .ecore and .genmodel files, and save or match diagram resources.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.memory.resources.MemoryFile;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.util.PlatformHelper;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.emf.model.EMFModelHelper;
import com.pelteno.license.HiddenLicenseManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EClassImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ui.IFileEditorInput;

/**
 * Helper methods for collecting, describing and locating Ecore model elements.
 */

public class EcoreModelUtils extends EMFModelHelper {

    /**
     * Returns the EClasses of the model's resource set and of its project and referenced projects,
     * without the Ecore metamodel's own classes. A null model gives an empty array. The order
     * follows the HashSet, so callers should not rely on it.
     */
    public static EClass[] collectEClassesInUse(EObject model) {
        HashSet eclasses = new HashSet();
        // Passed into collectEClassesFromResource, where both walks share it. A resource already
        // loaded in the model's set is therefore not walked again from its project copy.
        HashSet visitedResources = new HashSet();
        
        if (model != null)
            collectEClassesFromResource(model.eResource(), visitedResources, eclasses);
        EClass[] result = new EClass[eclasses.size()];
        eclasses.toArray(result);
        return result;
    }
    
    /**
     * Only plain EDataTypes are returned. Enums are left out because
     * collectDataTypesFromResourceSet compares the exact metaclass, and Ecore metamodel types are
     * not added. A null model gives an empty array.
     */
    public static EDataType[] collectEDataTypesInUse(EObject model) {
        HashSet dataTypes = new HashSet();
        
        if (model != null)
            collectDataTypesFromResource(model.eResource(), dataTypes);
        
        EDataType[] result = new EDataType[dataTypes.size()];
        dataTypes.toArray(result);
        return result;
    }
    
    /**
     * Keeps each resource of obj's resource set that matchesDiagramResource accepts: its first
     * root is a DiagramEditModel labelled siblingName, and a later SchemaEditModel root represents
     * owningElement. obj must sit in a resource that belongs to a resource set, since neither is
     * checked for null.
     */
    public static Resource[] findMatchingResources(EObject obj, String siblingName, Object owningElement) {
        ResourceSet rs = obj.eResource().getResourceSet();
        Vector matchingResources = new Vector();
        for (Iterator it=rs.getResources().iterator(); it.hasNext();) {
            Resource r = (Resource)it.next();
            if (EcoreModelUtils.matchesDiagramResource(r, siblingName, owningElement))
                matchingResources.add(r);
        }
        // The typed array keeps the order of the resource set's list.
        Resource[] result = new Resource[matchingResources.size()];
        matchingResources.copyInto(result);
        return result;
    }

    /**
     * Enums come from the model's resource set and its projects only; unlike
     * collectAllEEnumsInUse, the Ecore metamodel is not walked.
     */
    public static EEnum[] collectEEnumsInUse(EObject model) {
        HashSet eenums = new HashSet();
        
        if (model != null)
            collectEEnumsFromResource(model.eResource(), eenums);
        
        EEnum[] result = new EEnum[eenums.size()];
        eenums.toArray(result);
        return result;
    }

    /**
     * Nested packages are included, because the walk keeps descending into every package it adds.
     */
    public static EPackage[] collectEPackagesInUse(EObject model) {
        HashSet epackages = new HashSet();
        
        if (model != null)
            collectEPackagesFromResource(model.eResource(), epackages);
        
        EPackage[] result = new EPackage[epackages.size()];
        epackages.toArray(result);
        return result;
    }

    /**
     * Collects all the EClasses defined in the given model "pulling in" referenced packages, 
     * but also by including the Ecore definitions.
     * 
     * @param model
     * @return The array of EClasses found in the ResourceSET (including EMF definitions)
     */
    public static EClass[] collectAllEClassesInUse(EObject model) {
        // Unlike collectEClassesInUse, the Ecore metamodel classes are added even when model is
        // null, so a null model still yields the metamodel's classes.
        HashSet eclasses = new HashSet();
        HashSet visitedResources = new HashSet();
        
        if (model != null)
            collectEClassesFromResource(model.eResource(), visitedResources, eclasses);
        // The metamodel walk runs after the model walk. Both feed one set, so an identical EClass
        // object reached by both walks is kept once.
        collectEClassesFromEcore(eclasses);
        
        EClass[] result = new EClass[eclasses.size()];
        eclasses.toArray(result);
        return result;
    }
    
    /**
     * Only the classes of the Ecore metamodel package itself; no model or workspace is consulted.
     */
    public static EClass[] collectRegisteredEClasses() {
        HashSet eclasses = new HashSet();
        collectEClassesFromEcore(eclasses);
        
        EClass[] result = new EClass[eclasses.size()];
        eclasses.toArray(result);
        return result;
    }

    /**
     * Although its name lacks "All", this method also adds the Ecore metamodel classifiers. The
     * result mixes classes, data types and enums from the model's resource set, its projects and
     * the metamodel.
     */
    public static EClassifier[] collectEClassifiersInUse(EObject model) {
        HashSet classifiers = new HashSet();
        
        if (model != null)
            collectClassifiersFromResource(model.eResource(), classifiers);
        collectClassifiersFromEcore(classifiers);
        
        EClassifier[] result = new EClassifier[classifiers.size()];
        classifiers.toArray(result);
        return result;
    }

    /**
     * Only the metamodel's own classifiers, with no workspace access.
     */
    public static EClassifier[] collectRegisteredEClassifiers() {
        HashSet classifiers = new HashSet();
        collectClassifiersFromEcore(classifiers);
        
        EClassifier[] result = new EClassifier[classifiers.size()];
        classifiers.toArray(result);
        return result;
    }

    /**
     * The resource walk for data types matches the exact EDataType metaclass and so skips enums; a
     * second walk adds the enums to the same set. Each of the two calls builds its own project
     * resource set, so project files are loaded twice. The metamodel walk afterwards matches by
     * instanceof.
     */
    public static EDataType[] collectAllEDataTypesInUse(EObject model) {
        HashSet datatypes = new HashSet();
        
        if (model != null) {
            collectDataTypesFromResource(model.eResource(), datatypes);
            collectEEnumsFromResource(model.eResource(), datatypes);
        }
        collectEDataTypesFromEcore(datatypes);
        
        EDataType[] result = new EDataType[datatypes.size()];
        datatypes.toArray(result);
        return result;
    }

    /**
     * Only the data types defined by the Ecore metamodel package.
     */
    public static EDataType[] collectRegisteredEDataTypes() {
        HashSet datatypes = new HashSet();
        collectEDataTypesFromEcore(datatypes);
        
        EDataType[] result = new EDataType[datatypes.size()];
        datatypes.toArray(result);
        return result;
    }

    /**
     * Model enums from the resource set and projects, then any enums of the Ecore metamodel. A
     * null model contributes nothing from the first source.
     */
    public static EEnum[] collectAllEEnumsInUse(EObject model) {
        HashSet eenums = new HashSet();
        
        if (model != null)
            collectEEnumsFromResource(model.eResource(), eenums);
        collectEEnumsFromEcore(eenums);
        
        EEnum[] result = new EEnum[eenums.size()];
        eenums.toArray(result);
        return result;
    }

    /**
     * Only the enums defined by the Ecore metamodel package.
     */
    public static EEnum[] collectRegisteredEEnums() {
        HashSet eenums = new HashSet();
        collectEEnumsFromEcore(eenums);
        
        EEnum[] result = new EEnum[eenums.size()];
        eenums.toArray(result);
        return result;
    }
    
    /**
     * Returns the set of UML classifiers that this UML classifier depends on.
     */
    public static EObject[] getDependencyTargets(EClass eClassifier) {
        // What is returned depends on two preference flags. Direct supertypes are added only with
        // the inheritance flag. Reference types, operation parameter types and return types are
        // added only with the variable-type flag. Attribute types are never added, since only
        // EReference features are considered. With both flags off the array is empty. The HashSet
        // lists each target once, so a class that is both extended and referenced appears once.
        HashSet result = new HashSet();
        
        // Return super types
        if (UMLPreferences.isReverseCaptureInheritanceDependency()) {
            Collection superTypes = eClassifier.getESuperTypes();
            EClass superType;
            for (Iterator it=superTypes.iterator(); it.hasNext(); ) {
                superType = (EClass)it.next();
                if ( superType != null ) {
                    result.add(superType);
                }
            }
        }
        
        // Return variables' type
        if (UMLPreferences.isReverseCaptureVariableTypeDependency()) {
            // Only features declared on this class are walked; inherited features are not.
            for (Iterator it=eClassifier.getEStructuralFeatures().iterator(); it.hasNext(); ) {
                Object next = it.next();
                if (! (next instanceof EReference))
                    continue;

                EReference eRef = (EReference)next;
                EClass varClassifier = eRef.getEReferenceType();
                if (varClassifier != null)
                    result.add(varClassifier);
            }
            
            // Return methods' parameters
            for (Iterator it2=eClassifier.getEOperations().iterator(); it2.hasNext(); ) {
                EOperation eOper = (EOperation)it2.next();
                EList paramz = eOper.getEParameters();
                for (Iterator it3=paramz.iterator(); it3.hasNext(); ) {
                    EParameter eParam = (EParameter)it3.next();
                    // Parameter and return types may be data types or enums, which is why the
                    // result is typed EObject[] rather than EClass[].
                    EClassifier eType = eParam.getEType();
                    if (eType != null)
                        result.add(eType);
                }
                // Return method's return type
                EClassifier returnType = eOper.getEType();
                if (returnType != null)
                    result.add(returnType);
            }
        }
        
        EObject[] results = new EObject[result.size()];
        result.toArray(results);
        return results;
    }

    public static String getPathName(ENamedElement model) {
        // Example: attribute c in class B in package a gives "a;B;c".
        return getPathNameWithSeparator(model, ';');
    }

    public static String getPathNameWithSeparator(ENamedElement model, char separator) {
        // Climbing pushes the innermost element first, so popping yields the names from outermost
        // to innermost.
        Stack hierachicalModelItems = new Stack();
        // Containers that are not named elements are skipped
        for (EObject current = model; current != null; current = current.eContainer()) {
            if (current instanceof ENamedElement)
                hierachicalModelItems.push(current);
        }
        StringBuffer result = new StringBuffer();
        while (! hierachicalModelItems.isEmpty()) {
            ENamedElement item = (ENamedElement)hierachicalModelItems.pop();
            result.append(item.getName());
            
            // The separator goes only between names, so there is none at either end.
            if (! hierachicalModelItems.isEmpty())
                result.append(separator);
        }
        return result.toString();
    }

    /**
     * Gives "name: TypeName". The attribute type must be set, because its name is read without a
     * null check; getAttributeDeclaration prints "unknown" in that case instead.
     */
    public static String getAttributeSignature(EAttribute attrib) {
        String attribName = attrib.getName();
        EDataType attribType = attrib.getEAttributeType();
        String typeName = attribType.getName();
        return attribName+": "+typeName;
    }

    public static String getLiteralDescription(EEnumLiteral lit) {
        // Example: literal RED with value 0 gives "RED: 0".
        return lit.getName()+": "+lit.getValue();
    }

    public static String getOperationSignature(EOperation eOper) {
        // The result starts with a space. Trace: operation add with parameter a typed EInt and
        // parameter b with no type, returning EString, gives " add(a: EInt, b: unknown): EString".
        // An operation run with no parameters and no return type gives " run()".
        StringBuffer buf = new StringBuffer();
        buf.append(" ");
        buf.append(eOper.getName());
        
        EList paramz = eOper.getEParameters();
        buf.append("(");

        // The flag puts ", " before every parameter except the first.
        boolean firstDone = false;
        for (Iterator it2=paramz.iterator(); it2.hasNext(); ) {
            EParameter eParam = (EParameter)it2.next();
            if (firstDone) {
                buf.append(", ");
            }
            else
                firstDone = true;
            
            buf.append(eParam.getName());
            buf.append(": ");
            EClassifier eType = eParam.getEType();
            if (eType == null)
                buf.append("unknown");
            else buf.append(eType.getName());
        }
        buf.append(")");
        
        EClassifier retType = eOper.getEType();
        // With no return type the ": Type" suffix is left out entirely.
        if (retType != null) {
            buf.append(": ");
            buf.append(retType.getName());
        }
        
        return buf.toString();
    }
    
    /**
     * Works in two stages. First it strips a "/resource" or "/plugin" prefix from the URI path and
     * looks up the rest under the workspace root. If that finds nothing, it derives a project
     * name, builds a location inside that project, and prefers the file of an open DiagramEditor
     * at that location. Returns null when no project member matches the derived name.
     */
    public static IResource findWorkspaceResource(Resource res) {
        URI resURI = res.getURI();
        // Kept for the second stage, which reads its segment 1 and drops its first two segments.
        IPath path = new Path(resURI.path());
        
        // Convert URI path into Eclipse workspace IFile
        // URI paths are formatted usually as follows: /resource/workspace_relative_path
        // or /plugin/workspace_relative_path
        String resourceID = resURI.path();
        String workspaceRelativePath = null;
        // Example: "/resource/proj/model/a.ecore" becomes "/proj/model/a.ecore". Paths with
        // neither prefix leave this null, which skips the first lookup.
        if (resourceID.startsWith("/resource"))
            workspaceRelativePath = resourceID.substring("/resource".length());
        else if (resourceID.startsWith("/plugin"))
            workspaceRelativePath = resourceID.substring("/plugin".length());
        IWorkspaceRoot workspaceRoot = UMLPlugin.getWorkspace().getRoot();
        IResource workspaceResource = workspaceRelativePath != null ? workspaceRoot.findMember(workspaceRelativePath) : null;
        if (workspaceResource != null) {
            return workspaceResource;
        }
        else {
            String pathStr = resURI.toString();
            String rootStr = workspaceRoot.getLocationURI().toString();
            String projName = null;
            
            // If the full URI string contains the workspace location URI string, projName is the
            // text after the first rootStr.length() characters. Otherwise it is segment 1 of the
            // path, e.g. "proj" for "/resource/proj/model/a.ecore".
            if (pathStr.contains(rootStr)) {
                // Getting the subPath
                String subPath = pathStr.substring(rootStr.length());
                projName = subPath;
            }
            else
                projName = path.segment(1);

            if (projName == null) {
                return null;
            }

            // Find matching project base on first segment
            IResource res2 = workspaceRoot.findMember(projName);
            if (res2 == null) {
                return null;
            }
            
            // The location of the found member, extended by the URI path without its first two
            // segments, compared as a string against each editor file's location.
            String resourcePath = res2.getLocation().append(path.removeFirstSegments(2)).toString();
            
            // Prefer the file of an open diagram editor at the same location
            for (Iterator it=PlatformHelper.getEditorPartsOf(DiagramEditor.class).iterator(); it.hasNext(); ) {
                // The cast requires every open DiagramEditor to have a file editor input; any
                // other input throws ClassCastException here.
                DiagramEditor editor = (DiagramEditor)it.next();
                IFile file = ((IFileEditorInput)editor.getEditorInput()).getFile();
                IPath otherPath = file.getLocation();
                if (resourcePath.equals(otherPath.toString()))
                    return file;
            }
            // When no editor's file has that location, the member found from projName is returned.
            return res2;
        }
    }

    public static String getObjectUri(EObject anObj) {
        // A detached object has no resource and yields null.
        Resource res = anObj.eResource();
        if (res == null) {
            return null;
        }
        URI resURI = res.getURI();
        // Fragment is built relative to the resource
        String fragment = res.getURIFragment(anObj);
        resURI = resURI.appendFragment(fragment);
        return resURI.toString();
    }
    
    /**
     * Formats "name: Type" plus a multiplicity. Trace: bounds 0..1 give "x: EInt"; 1..1 gives "x:
     * EInt [1..1]"; 0..5 gives "x: EInt [0..5]"; 1..-1 gives "x: EInt [*]". A missing type prints
     * "unknown".
     */
    public static String getAttributeDeclaration(EAttribute att) {
        StringBuffer result = new StringBuffer();
        result.append(att.getName());
        result.append(": ");
        EDataType eType = att.getEAttributeType();
        if (eType != null)
            result.append(eType.getName());
        else result.append("unknown");
        int lower = att.getLowerBound();
        int upper = att.getUpperBound();
        
        // The default multiplicity 0..1 gets no suffix.
        if ((lower != 0) || (upper != 1)) {
            // An upper bound of -1 means unbounded. The lower bound is not printed then, so 0..*
            // and 1..* both appear as " [*]".
            if (upper == -1)
                result.append(" [*]");
            else
                result.append(" ["+lower+".."+upper+"]");
        }

        return result.toString();
    }

    public static EPackage getContainingPackage(EObject obj) {
        Stack hierachicalModelItems = new Stack();
        // The search starts at the parent, so a package passed in yields its enclosing package,
        // not itself. An object with no package above it yields null.
        EObject parent = obj.eContainer();
        while (parent != null) {
            if (parent instanceof EPackage)
                return (EPackage)parent;
            parent = parent.eContainer();
        }
        return null;
    }
    
    /**
     * eAllContents reaches the classes of nested packages as well. Each class's targets come from
     * getDependencyTargets, so the preference flags apply. The result can include pkgObj itself
     * when its classes depend on classes of the same package. Targets with no package container
     * are skipped.
     */
    public static EObject[] collectDependentPackages(EPackage pkgObj) {
        HashSet packages = new HashSet();
        for (TreeIterator it=pkgObj.eAllContents(); it.hasNext();) {
            Object obj = it.next();
            if (obj instanceof EClass) {
                EClass cls = (EClass)obj;
                EObject[] targets = getDependencyTargets(cls);
                for (int j = 0; j < targets.length; j++) {
                    EObject target = targets[j];
                    EPackage parentPkg = getContainingPackage(target);
                    if (parentPkg != null)
                        packages.add(parentPkg);
                }
            }
        }
        
        EObject[] results = new EObject[packages.size()];
        packages.toArray(results);
        return results;
    }

    /**
     * Joins with dots the names of the named containers above obj, outermost first; obj's own name
     * is not included. Non-named containers are skipped and the climb continues. Example:
     * attribute c in class B in package a gives "a.B", and a top-level package gives "".
     */
    public static String getQualifiedName(EObject obj) {
        Stack names = new Stack();
        EObject parent = obj.eContainer();
        while (parent != null) {
            if (parent instanceof ENamedElement)
                names.push(parent);
            parent = parent.eContainer();
        }
        StringBuffer name = new StringBuffer();
        while (! names.isEmpty()) {
            name.append(((ENamedElement)names.pop()).getName());
            if (! names.isEmpty())
                name.append(".");
        }
        return name.toString();
    }

    /**
     * Builds a new resource set holding the .ecore files of res's project and of every project it
     * references, transitively, minus files whose URIs are already in rs. rs is used only for that
     * exclusion list. If res has no workspace counterpart, a fresh set from createResourceSet is
     * returned and nothing is loaded here.
     */
    public static ResourceSet createProjectResourceSet(Resource res, ResourceSet rs) {
        HashSet projects = new HashSet();
        IResource resource = findWorkspaceResource(res);
        if (resource == null)
            return createResourceSet();
        IProject thisProject = resource.getProject();
        ResourceSet newRS = createResourceSet();
        // Load the .ecore files of this project and of the projects it references
        loadReferencedProjectResources(thisProject, rs, newRS);
        
        return newRS;
    }
    
    /**
     * Collects names from model upward until the first container that is not an ENamedElement,
     * then emits them outermost first. Example: class B in package a gives "a.B". Unlike
     * getQualifiedName, this includes model's own name and stops at the first unnamed container. A
     * null or unnamed model gives "".
     */
    public static String getDottedName(EObject model) {
        if (model != null) {
            if (model instanceof ENamedElement) {
                ENamedElement elem = (ENamedElement)model;
                StringBuffer dottedName = new StringBuffer();
                Vector names = new Vector();
                EObject parent = null;
                while (elem != null) {
                    names.addElement(elem.getName());
                    parent = elem.eContainer();
                    if (! (parent instanceof ENamedElement))
                        break;
                    elem = (ENamedElement)parent;
                }
                for (int i = names.size()-1; i>=0; i--) {
                    dottedName.append(names.elementAt(i));
                    if (i>0)
                        dottedName.append(".");
                }
                return(dottedName.toString());
            }
        }
        return "";
    }

    /**
     * Only direct contents are checked, so references inherited from supertypes are excluded. The
     * order follows eContents.
     */
    public static EReference[] getOwnedReferences(EClassifier claz) {
        Vector children = new Vector();
        for (Iterator it=claz.eContents().iterator(); it.hasNext(); ) {
            Object child = it.next();
            if (child instanceof EReference)
                children.addElement(child);
        }

        EReference[] result = new EReference[children.size()];
        children.copyInto(result);
        return result;
    }

    /**
     * Climbs while the container is itself a classifier. Returns claz unchanged when its container
     * is a package or absent.
     */
    public static EClassifier getOutermostClassifier(EClassifier claz) {
        EObject result = claz;
        EObject parent = result.eContainer();
        while (parent instanceof EClassifier) {
            result = parent;
            parent = result.eContainer();
        }
        return (EClassifier)result;
    }

    /**
     * Returns the classes that list eclazz directly in their eSuperTypes, searched across every
     * resource of its resource set; indirect subclasses are not returned. The cast requires the
     * standard EClassImpl implementation.
     */
    public static EClassifier[] findSubclasses(EClass eclazz) {
        final EClassImpl claz = (EClassImpl) (eclazz);
        if (claz.eResource() == null) {
            // Resource may have been deleted by previous operation on the model
            return new EClassifier[0];
        }
        
        ResourceSet rs = claz.eResource().getResourceSet();
        var xref = new EcoreUtil.UsageCrossReferencer(rs) {
            private static final long serialVersionUID = 1L;

            // Limits the cross-reference scan to eSuperTypes settings whose target is exactly
            // claz; all other references are ignored.
            public boolean crossReference(EObject o, EReference ref, EObject child) {
                return (claz == child) && (ref == EcorePackage.eINSTANCE.getEClass_ESuperTypes());
            }

            // The override only widens access to public. That lets the enclosing method, which is
            // neither a subclass nor in the same package, call it.
            @Override
            public Collection findUsage(EObject o) {
                return super.findUsage(o);

            }
        };
        // Each usage is a Setting whose owning object is the subclass.
        Collection xrefs = xref.findUsage(claz);
        Vector result2 = new Vector();
        Object[] objs = xrefs.toArray();
        for (int i = 0; i < objs.length; i++) {
            EStructuralFeature.Setting setting = (EStructuralFeature.Setting)objs[i];
            result2.addElement(setting.getEObject());
        }
        
        EClassifier[] result = new EClassifier[result2.size()];
        result2.copyInto(result);
        return result;
    }
    
    // Checks the direct super types only.
    public static boolean hasSuperType(EClass thisClass, EClass referencedClass) {
        // Example: with C extends B extends A, hasSuperType(C, A) is false and hasSuperType(C, B)
        // is true.
        return (thisClass.getESuperTypes().contains(referencedClass));
    }

    /**
     * Finds the first direct child SchemaEditModel with a non-null represented element, adds
     * object as a root of that element's resource, and marks the resource modified. If no such
     * child exists, nothing happens.
     */
    public static void addToSchemaResource(GraphicalEditModel graphicalEditModel, EObject object) {
        for (Iterator it = graphicalEditModel.getChildren().iterator(); it.hasNext(); ) {
            GraphicalEditModel gem = (GraphicalEditModel)it.next();
            if (! (gem instanceof SchemaEditModel))
                continue;

            EObject schemaObj = (EObject)((SchemaEditModel)gem).getRepresentedElement();
            if (schemaObj != null) {
                schemaObj.eResource().getContents().add(object);
                schemaObj.eResource().setModified(true);
                return;  // We have found an alternate schema - resource representation and are done...
            }
        }
    }

    /**
     * Collects the EClasses of the resource set of the given resource and of the
     * .ecore files of its project and referenced projects.
     */
    public static void collectEClassesFromResource(Resource r, HashSet seenResources, HashSet eclasses) {
        // seenResources comes from the caller and is shared by both walks. The model's own set is
        // walked first, so its already loaded resources are used, and project copies with the same
        // URI are skipped. A null resource does nothing.
        if (r == null)
            return;
        
        // Walk through resources, collecting classifications
        // First, get other classes in current ReourceSet
        ResourceSet rs = r.getResourceSet();
        collectEClassesFromSet(rs, seenResources, eclasses);
        // createProjectResourceSet loads the project files from disk on every call.
        collectEClassesFromSet(createProjectResourceSet(r, rs), seenResources, eclasses);
    }
    
    public static void collectEClassesFromResourceSet(ResourceSet projectResourceSet, HashSet eclasses) {
        // A fresh seen set is created per call, so nothing is skipped because of earlier calls.
        collectEClassesFromSet(projectResourceSet, new HashSet(), eclasses);
        
    }

    public static void collectClassifiersFromResource(Resource r, HashSet classifications) {
        if (r == null)
            return;
        
        // Walk through resources, collecting classifications
        HashSet seenResources = new HashSet();
        
        // First, get other classes in current ReourceSet
        ResourceSet rs = r.getResourceSet();
        collectClassifiersFromResourceSet(rs, seenResources, classifications);
        collectClassifiersFromResourceSet(createProjectResourceSet(r, rs), seenResources, classifications);
    }

    /**
     * Each resource is walked once per URI and marked only after its walk. A matched classifier is
     * not pruned, so its direct children are visited and pruned; packages are descended into.
     */
    public static void collectClassifiersFromResourceSet(ResourceSet rs, HashSet seenResources, HashSet classifications) {
        for (Iterator it = rs.getResources().iterator(); it.hasNext(); ) {
            Resource r2 = (Resource)it.next();
            URI uri = r2.getURI();
            // Make sure we don't walk through the same resource multiple times...
            if (seenResources.contains(uri))
                continue;
            for (TreeIterator it2 = r2.getAllContents(); it2.hasNext(); ) {
                Object obj = it2.next();
                if (obj instanceof EClassifier) {
                    classifications.add(obj);
                }
                else if ((obj instanceof EPackage)||(obj instanceof Resource)) {
                    // Keep walking
                } else
                    it2.prune();
            }
            seenResources.add(uri);
        }
    }

    public static void collectDataTypesFromResource(Resource r, HashSet datatypes) {
        if (r == null)
            return;
        
        // Walk through resources, collecting classifications
        HashSet seenResources = new HashSet();
        
        // First, get other classes in current ReourceSet
        ResourceSet rs = r.getResourceSet();
        collectDataTypesFromResourceSet(rs, seenResources, datatypes);
        collectDataTypesFromResourceSet(createProjectResourceSet(r, rs), seenResources, datatypes);
    }

    /**
     * Same walk as the classifier walk, but the test compares the exact metaclass. An EEnum's
     * metaclass is EEnum, so enums are excluded here and collected by the enum walks instead.
     */
    public static void collectDataTypesFromResourceSet(ResourceSet rs, HashSet seenResources, HashSet datatypes) {
        for (Iterator it = rs.getResources().iterator(); it.hasNext(); ) {
            Resource r2 = (Resource)it.next();
            URI uri = r2.getURI();
            // Make sure we don't walk through the same resource multiple times...
            if (seenResources.contains(uri))
                continue;
            for (TreeIterator it2 = r2.getAllContents(); it2.hasNext(); ) {
                // Resource contents are always EObjects, so this cast holds.
                EObject eObj = (EObject)it2.next();
                if (eObj.eClass() == EcorePackage.eINSTANCE.getEDataType()) {
                    datatypes.add(eObj);
                }
                else if ((eObj instanceof EPackage)||(eObj instanceof Resource)) {
                    // Keep parsing through model content
                }
                else it2.prune();
            }
            seenResources.add(uri);
        }
    }
    
    /**
     * Walks the Ecore metamodel package singleton rather than any resource, yielding built-in
     * classes such as EClass and EAttribute.
     */
    public static void collectEClassesFromEcore(HashSet classifications) {
        // Walk through EClasses defined by EMF, collecting classifications
        
        for (TreeIterator it2 = EcorePackage.eINSTANCE.eAllContents(); it2.hasNext(); ) {
            Object obj = it2.next();
            if (obj instanceof EClass) {
                classifications.add(obj);
                continue;
            }
            else if ((obj instanceof EPackage)||(obj instanceof Resource)) {
                // Keep walking
                continue;
            }
            else
                it2.prune();
        }
    }
    
    public static void collectClassifiersFromEcore(HashSet classifications) {
        // Walk through EClassifiers defined by EMF, collecting classifications
        for (TreeIterator it2 = EcorePackage.eINSTANCE.eAllContents(); it2.hasNext(); ) {
            Object obj = it2.next();
            if (obj instanceof EClassifier) {
                classifications.add(obj);
                continue;
            }
            else if ((obj instanceof EPackage)||(obj instanceof Resource)) {
                // Keep walking
                continue;
            }
            else
                it2.prune();
        }
    }

    /**
     * Matches by instanceof, so any EEnum in the metamodel is also taken. This differs from the
     * exact-metaclass test in the resource walk.
     */
    public static void collectEDataTypesFromEcore(HashSet datatypes) {
        // Walk through EDataTypes defined by EMF, collecting them...
        for (TreeIterator it2 = EcorePackage.eINSTANCE.eAllContents(); it2.hasNext(); ) {
            Object obj = it2.next();
            if (obj instanceof EDataType) {
                datatypes.add(obj);
                continue;
            }
            else if ((obj instanceof EPackage)||(obj instanceof Resource)) {
                // Keep walking
                continue;
            }
            else
                it2.prune();
        }
    }

    public static void collectEEnumsFromEcore(HashSet eenums) {
        // Walk through EEnums defined by EMF, collecting them...
        for (TreeIterator it2 = EcorePackage.eINSTANCE.eAllContents(); it2.hasNext(); ) {
            Object obj = it2.next();
            if (obj instanceof EEnum) {
                eenums.add(obj);
                continue;
            }
            else if ((obj instanceof EPackage)||(obj instanceof Resource)) {
                // Keep walking
                continue;
            }
            else
                it2.prune();
        }
    }

    /**
     * A local seen set, shared by the two walks over the model's set and the project set.
     */
    public static void collectEEnumsFromResource(Resource r, HashSet eenums) {
        if (r == null)
            return;
        
        // Walk through resources, collecting classifications
        HashSet seenResources = new HashSet();
        
        // First, get other classes in current ReourceSet
        ResourceSet rs = r.getResourceSet();
        collectEEnumsFromResourceSet(rs, seenResources, eenums);
        collectEEnumsFromResourceSet(createProjectResourceSet(r, rs), seenResources, eenums);
    }

    /**
     * Enums are kept and descended into; packages are descended into; everything else is pruned.
     */
    public static void collectEEnumsFromResourceSet(ResourceSet rs, HashSet seenResources, HashSet eenums) {
        for (Iterator it = rs.getResources().iterator(); it.hasNext(); ) {
            Resource r2 = (Resource)it.next();
            URI uri = r2.getURI();
            // Make sure we don't walk through the same resource multiple times...
            if (seenResources.contains(uri))
                continue;
            for (TreeIterator it2 = r2.getAllContents(); it2.hasNext(); ) {
                Object obj = it2.next();
                if (obj instanceof EEnum) {
                    eenums.add(obj);
                    continue;
                }
                else if ((obj instanceof EPackage)||(obj instanceof Resource)) {
                    // Keep walking
                    continue;
                }
                else
                    it2.prune();
            }
            seenResources.add(uri);
        }
    }

    /**
     * Same two-walk pattern as the other *FromResource methods, with a local seen set.
     */
    public static void collectEPackagesFromResource(Resource r, HashSet epackages) {
        if (r == null)
            return;
        
        // Walk through resources, collecting classifications
        HashSet seenResources = new HashSet();
        
        // First, get other classes in current ReourceSet
        ResourceSet rs = r.getResourceSet();
        collectEPackagesFromResourceSet(rs, seenResources, epackages);
        collectEPackagesFromResourceSet(createProjectResourceSet(r, rs), seenResources, epackages);
    }

    /**
     * Added packages are not pruned, so nested packages are collected too; every non-package
     * element is pruned with its subtree.
     */
    public static void collectEPackagesFromResourceSet(ResourceSet rs, HashSet seenResources, HashSet epackages) {
        for (Iterator it = rs.getResources().iterator(); it.hasNext(); ) {
            Resource r2 = (Resource)it.next();
            URI uri = r2.getURI();
            // Make sure we don't walk through the same resource multiple times...
            if (seenResources.contains(uri))
                continue;
            for (TreeIterator it2 = r2.getAllContents(); it2.hasNext(); ) {
                Object obj = it2.next();
                if (obj instanceof EPackage) {
                    epackages.add(obj);
                    continue;
                }
                else if ((obj instanceof EPackage)||(obj instanceof Resource)) {
                    // Keep walking
                    continue;
                }
                else
                    it2.prune();
            }
            seenResources.add(uri);
        }
    }

    /**
     * Each resource is walked once per URI; the URI goes into the seen set only after the whole
     * resource has been walked.
     */
    public static void collectEClassesFromSet(final ResourceSet rs2, HashSet seenResources, HashSet eclasses) {
        for (Iterator it = rs2.getResources().iterator(); it.hasNext(); ) {
            Resource r2 = (Resource)it.next();
            URI uri = r2.getURI();
            // Make sure we don't walk through the same resource multiple times...
            if (seenResources.contains(uri))
                continue;
            for (TreeIterator it2 = r2.getAllContents(); it2.hasNext(); ) {
                Object obj = it2.next();
                if (obj instanceof EClass) {
                    eclasses.add(obj);
                }
                else if ((obj instanceof EPackage)||(obj instanceof Resource)) {
                    // Keep walking all contents, looking for EClasses...
                }
                else
                    it2.prune();
            }
            seenResources.add(uri);
        }
    }

    /**
     * Loads every .ecore file found below the given resource into the ResourceSet,
     * skipping the given output location.
     */
    public static void scanEcoreFiles(IResource file, IPath outputLocation, ResourceSet rs) {
        // Recurses through folders and projects and loads each .ecore file through a
        // platform:/resource URI built from its full path. A container whose full path equals
        // outputLocation is skipped with its whole subtree. A load failure thrown by getResource
        // as a runtime exception is not caught here. A CoreException from members() stops only the
        // descent into that container.
        if (file.getType() == IResource.FILE) {
            String fileExt = file.getFileExtension();
            // The comparison is case-sensitive, so a file ending in ".ECORE" is not loaded.
            if ((fileExt != null) && (fileExt.equals("ecore"))) {
                Resource res = rs.getResource(URI.createURI("platform:/resource" + file.getFullPath()), true);
                rs.getResources().add(res);
            }
        } else if ((file.getType() == IResource.FOLDER) || (file.getType() == IResource.PROJECT)) {
            IContainer folder = (IContainer)file;
            IPath path = folder.getFullPath();
            
            if ((outputLocation != null)&&path.equals(outputLocation))
                return;
            
            try {
                IResource[] children = folder.members();
                for (int i = 0; i < children.length; i++) {
                    scanEcoreFiles(children[i], outputLocation, rs);
                }
            } catch (CoreException e) {
                // Continue on...
            }
        }
    }

    /**
     * Same recursion as scanEcoreFiles, for .genmodel files. The constant-first equals also
     * handles files with no extension.
     */
    public static void scanGenmodelFiles(IResource file, IPath outputLocation, ResourceSet rs) {
        if (file.getType() == IResource.FILE) {
            String fileExt = file.getFileExtension();
            if ("genmodel".equals(fileExt)) {
                Resource res = rs.getResource(URI.createURI("platform:/resource" + file.getFullPath()), true);
                rs.getResources().add(res);
            }
        } else if ((file.getType() == IResource.FOLDER) || (file.getType() == IResource.PROJECT)) {
            IContainer folder = (IContainer)file;
            IPath path = folder.getFullPath();
            
            if ((outputLocation != null)&&path.equals(outputLocation))
                return;
            
            try {
                IResource[] children = folder.members();
                for (int i = 0; i < children.length; i++) {
                    scanGenmodelFiles(children[i], outputLocation, rs);
                }
            } catch (CoreException e) {
                // Continue on...
            }
        }
    }
    
    /**
     * Creates two new references that name each other as eOpposite, setting each side explicitly.
     * The forward side gets forwardName and forwardType, and the reverse side gets reverseName and
     * reverseType. Only the forward reference is returned; the reverse is reached through
     * getEOpposite. Neither is added to a class here.
     */
    public static EReference createReferencePair(EClassifier forwardType,EClassifier reverseType, String forwardName, String reverseName) {
        EReference result = EcoreFactory.eINSTANCE.createEReference();
        EReference reverse = EcoreFactory.eINSTANCE.createEReference();
        result.setEOpposite(reverse);
        result.setName(forwardName);
        result.setEType(forwardType);
        reverse.setEOpposite(result);
        reverse.setEType(reverseType);
        reverse.setName(reverseName);
        
        return result;
    }

    /**
     * Loads every .ecore file of the project into a new resource set, skipping the Java output
     * folder. Returns the EPackages that are roots of the loaded resources; nested subpackages are
     * not listed separately.
     */
    public static EPackage[] loadProjectPackages(IProject prj) {
        ResourceSet newResSet = createResourceSet();
        
        IJavaProject javaProject = JavaCore.create(prj);
        IPath outputLocation = null;
        if (javaProject != null) {
            try {
                // JavaModelException is a CoreException. For a project without a Java nature this
                // throws, leaving outputLocation null so no folder is excluded.
                outputLocation = javaProject.getOutputLocation();
            } catch (CoreException ex) {
                // Set to null
                outputLocation = null;
            }
        }

        // Ensure .ecore file gets parsed...
        scanEcoreFiles(prj, outputLocation, newResSet);
        Vector rootObjectVector = new Vector();
        Object[] resourceArray = newResSet.getResources().toArray();
        for (int j = 0; j < resourceArray.length; j++) {
            Resource newRes = (Resource)resourceArray[j];
            EList contents = newRes.getContents();
            // Only the top-level contents are filtered by the EPackage type, not the whole tree.
            Collection packages = EcoreUtil.getObjectsByType(contents, EcorePackage.eINSTANCE.getEPackage());
            rootObjectVector.addAll(packages);
        }
        EPackage[] rootObjects = new EPackage[rootObjectVector.size()];
        rootObjectVector.copyInto(rootObjects);
        return rootObjects;
    }
    
    /**
     * Returns every supertype reached breadth-first from claz, level by level, including desired
     * and accessPoint when reached but never climbing above them. Classes on branches that do not
     * lead to desired are included as well. Trace: C extends B, B extends A, desired A: the first
     * level gives [B], the next gives [B, A], and A is not expanded, so the result is [B, A].
     */
    public static Collection collectSuperTypePath(EClass claz, EClass desired, EClass accessPoint) {
        // The immutable empty list is returned when no climb is needed.
        if (claz == desired)
            return Collections.EMPTY_LIST;

        // Prevents duplicates when two branches share a supertype, as in a diamond hierarchy.
        HashSet visitedClasses = new HashSet();
        ArrayList path = new ArrayList();
        
        // Traverse superclass hierarchy, breadth-first, not going above desired or accessPoint
        ArrayList level1 = new ArrayList();
        ArrayList level2 = new ArrayList();
        level1.add(claz);
        visitedClasses.add(claz);
        while (! level1.isEmpty()) {
            for (Iterator it=level1.iterator(); it.hasNext();) {
                EClass eClass = (EClass)it.next();
                // desired and accessPoint are kept in the path but their own supertypes are not
                // queued.
                if ((eClass == desired) || (eClass == accessPoint))
                    continue;
                
                for (Iterator it2=eClass.getESuperTypes().iterator(); it2.hasNext(); ) {
                    EClass superType = (EClass)it2.next() ;
                    if (!visitedClasses.contains(superType)) {
                        level2.add(superType);
                        visitedClasses.add(superType);
                    }            
               }                       
            }
            // Change level lists...
            level1.clear();
            path.addAll(level2);                    
            ArrayList temp = level1;
            level1 = level2;
            level2 = temp;
        }
        
        return path;
    }
    
    /**
     * Depth-first search. It appends every class it visits to path, including dead ends, and never
     * trims them on backtracking. It stops at accessPoint, which is appended before false is
     * returned. Trace: C extends X and B (in that order), B extends A, desired A: X has no
     * supertypes and fails, then B leads to A, so path is [C, X, B, A] and the result is true.
     */
    public static boolean isReachableSuperType(EClass claz, EClass desired, EClass accessPoint, ArrayList path) {
        path.add(claz);
        // desired is tested before accessPoint, so if both are the same class the answer is true.
        if (claz == desired)
            return true;
        
        if (claz == accessPoint)
            return false;
        
        for (Iterator it=claz.getESuperTypes().iterator(); it.hasNext(); ) {
            EClass superType = (EClass)it.next();
            
            // Recursive
            if (isReachableSuperType(superType, desired, accessPoint, path))
                return true;
        }        
        
        // Nope
        return false;
    }
    
    /**
     * Loads the .ecore files of <code>prj</code> into <code>externalProjects</code>,
     * then, recursively, those of the projects referenced by <code>prj</code>.
     * 
     * @param prj
     * @param self 
     * @param externalProjects
     */
    private static void loadReferencedProjectResources(IProject prj, ResourceSet self, ResourceSet externalProjects) {
        // A fresh visited set for each top-level call.
        loadReferencedProjectResources(prj, self, externalProjects, new HashSet());
    }

    private static void loadReferencedProjectResources(IProject prj, ResourceSet self, ResourceSet externalProjects, HashSet visitedProjects) {
        // add returns false for a project already handled, which ends recursion on reference
        // cycles such as A to B to A.
        if (! visitedProjects.add(prj))
            return;
        HashSet otherResourcePaths = new HashSet();
        IJavaProject javaProject = null;
        IPath outputLocation = null;

        // A failure here leaves outputLocation null, so no folder is excluded from the scan.
        try {
            javaProject = JavaCore.create(prj);
            if (javaProject != null) {
                outputLocation = javaProject.getOutputLocation();
            }
        } catch (JavaModelException e) {
            // Keep working anyway
        }
        
        // Collect self paths to build exclusion list
        for (Iterator it=self.getResources().iterator(); it.hasNext(); ){
            // These URI strings are compared with "platform:/resource" plus the file's full path,
            // so only resources in self whose URIs have exactly that form are excluded.
            Resource res = (Resource)it.next();
            URI lastURI = res.getURI();
            String lastPath = lastURI.toString();
            if (! otherResourcePaths.contains(lastPath))
                otherResourcePaths.add(lastPath);
        }
        
        scanEcoreFilesExcluding(prj, outputLocation, otherResourcePaths, externalProjects);
        
        try {
            // If this call fails, the error is logged and the referenced projects are not visited.
            // Files already loaded for prj stay in externalProjects.
            IProject[] referenced = prj.getReferencedProjects();
            for (int i = 0; i < referenced.length; i++) {
                IProject iProject = referenced[i];
                // A project reached twice is loaded only once. getResource with an existing
                // URI returns the already loaded resource, and the resource list keeps each
                // resource once.
                loadReferencedProjectResources(iProject, self, externalProjects, visitedProjects);
            }
        }
        catch (CoreException ex) {
            LogManager.error(ex);
            // Continue on...
        }
    }

    /**
     * Unlike scanEcoreFiles, the output location test runs before the type test, and each file
     * load is wrapped. A broken file is logged, and the scan continues with the remaining files.
     */
    private static void scanEcoreFilesExcluding(IResource file, IPath outputLocation, HashSet filesToExclude, ResourceSet rs) {
        
        if ((outputLocation != null) && file.getFullPath().equals(outputLocation))
            return;
        
        if (file.getType() == IResource.FILE) {
            String fileExt = file.getFileExtension();
            if ((fileExt != null) && (fileExt.equals("ecore"))) {
                String uriStr = "platform:/resource" + file.getFullPath();
                if (! filesToExclude.contains(uriStr))
                {
                    try {
                        Resource res = rs.getResource(URI.createURI(uriStr), true);
                        rs.getResources().add(res);
                    } catch (RuntimeException ex) {
                        LogManager.error(ex);
                        // Continue on...
                    }
                }
            }
        } else if ((file.getType() == IResource.FOLDER) || (file.getType() == IResource.PROJECT)) {
            IContainer folder = (IContainer)file;
            try {
                IResource[] children = folder.members();
                for (int i = 0; i < children.length; i++) {
                    scanEcoreFilesExcluding(children[i], outputLocation, filesToExclude, rs);
                }
            } catch (CoreException e) {
                // Continue on...
            }
        }
    }
    
    /**
     * Attaches the delegate, stores the domain's tag and clears the modified flag, then puts the
     * diagram model as the root of a new resource for the file's URI. When
     * options.isShowStereotypes() is true, the resource saves itself with the user save option.
     * Otherwise diagramFile is replaced by a MemoryFile with the same parent and name, and the
     * serialized bytes are written to it. Exceptions are logged, not rethrown. The returned file
     * is the one written to, which is the MemoryFile in the second branch.
     */
    private static IFile saveDiagramFile(DiagramEditModel diagramEM, IDelegateModel delegate, IDomainFactory domain, IFile diagramFile, DiagramOptions options, IProgressMonitor monitor) {
        diagramEM.attachDelegate(delegate, null);
        diagramEM.setNote2(domain.getTag());
        diagramEM.setModified(false);
        
        URI uri = URI.createURI("platform:/resource" + diagramFile.getFullPath());
        // The factory comes from the global registry by URI. The XMLResource cast below requires
        // that factory to produce an XML resource; otherwise the ClassCastException is caught and
        // logged, and nothing is saved.
        Resource diagramResource = Resource.Factory.Registry.INSTANCE.getFactory(uri).createResource(uri);
        diagramResource.getContents().add(diagramEM);
        try {
            XMLResource xres = (XMLResource)diagramResource;
            xres.setEncoding(UMLPreferences.getDiagramEncoding());
            if (options.isShowStereotypes()) 
            {
            	options.setSaveOption(DiagramSaveOption.USER_SAVE);
            	diagramResource.save(Collections.EMPTY_MAP);
            }
            else
            {
            	diagramFile  = new MemoryFile(diagramFile.getParent(),diagramFile.getName());
            	// When HiddenLicenseManager.canCreateDiagram refuses, the model is made visible
            	// and the save option set to IN_MEMORY. Serialization still goes ahead below.
            	if (! HiddenLicenseManager.canCreateDiagram(KernelBridge.instance, diagramFile.getProject())) {
            		diagramEM.setVisible(true);
            		options.setSaveOption(DiagramSaveOption.IN_MEMORY);
            	}
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Serializes to memory first, then writes into the file in one setContents call,
                // with force true and keepHistory false.
                diagramResource.save(baos, Collections.EMPTY_MAP);
                diagramFile.setContents(new ByteArrayInputStream(baos.toByteArray()), true, false, monitor);
            }
            
        } catch (Exception ex) {
            LogManager.error(ex);
        }
        return diagramFile;
    }
    
    /**
     * The first root must be a DiagramEditModel whose label equals siblingName; the label must be
     * non-null. The remaining roots are scanned in order. The first root that is not a
     * GraphicalEditModel rejects the resource, and the first SchemaEditModel representing an
     * element equal to owningElement accepts it. An empty resource is rejected.
     */
    private static boolean matchesDiagramResource(Resource sampleResource, String siblingName, Object owningElement) {
        if (sampleResource.getContents().size() == 0)
            return false;

        Iterator it = sampleResource.getContents().iterator();
        Object obj1 = it.next();
        if (! (obj1 instanceof DiagramEditModel))
            return false;

        if (! ((DiagramEditModel)obj1).getLabel().equals(siblingName))
            return false;
        
        while (it.hasNext()) {
            Object obj2 = it.next();
            if (! (obj2 instanceof GraphicalEditModel))
                return false;
            if (obj2 instanceof SchemaEditModel) {
                Object schemaEModel = ((SchemaEditModel)obj2).getRepresentedElement();
                if ((schemaEModel != null) && schemaEModel.equals(owningElement))
                    return true;
            }
        }
        
        return false;
    }

}
