/*
 * Mirrors the dependencies of Java classes and packages as UML Dependency relations in the model.
 * A ProjectReverseManager reloads a type's class file and supplies its class and package
 * dependencies. These can be supplemented by field, parameter and exception signatures and by
 * association-end annotations. Each referenced name is keyed in a Hashtable to a
 * DependencyStereotypes entry, and the UML element's existing client dependencies are merged in by
 * supplier name. Every entry except a self-reference is then applied to the element; a
 * self-reference has its dependencies destroyed. Three preference flags read at construction
 * decide which kinds are captured.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.java.annotations.IAssociationEndAnnotation;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IMethodAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.java.annotations.Participant;
import com.pelteno.java.annotations.Qualifier;
import com.pelteno.jdt.JavaConstants;
import com.pelteno.jre.IClassifier;
import com.pelteno.jre.IDependency;
import com.pelteno.uml2.model.IDependencyCapture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.internal.core.BinaryType;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;

public class DependencyCapturer implements IDependencyCapture
{
	/**
	 * The preferences are read once, when the capturer is created; later changes do not affect
	 * this instance.
	 */
	private boolean captureClassDependency = UMLPreferences.isReverseCaptureClassDependency();
	private boolean captureCompletePackageDependency = UMLPreferences.isReverseCaptureCompletePackageDependency();
	private boolean capturePackageDependency = UMLPreferences.isReverseCapturePackageDependency();

	public IProject project;
	public ProjectReverseManager repository;

	public DependencyCapturer(IProject project)
	{
		this.project = project;
		repository = new ProjectReverseManager(project);
	}

    /**
     * @return Returns the captureClassDependency.
     */
    public boolean isCaptureClassDependency()
    {
        return captureClassDependency;
    }

    /**
     * @return Returns the captureCompletePackageDependency.
     */
    public boolean isCaptureCompletePackageDependency()
    {
        return captureCompletePackageDependency;
    }

    /**
     * @return Returns the capturePackageDependency.
     */
    public boolean isCapturePackageDependency()
    {
        return capturePackageDependency;
    }

    public static boolean verbose = false;

	/**
	 * Returns the package fragments that the package's applied dependencies point to, or an empty
	 * list when the fragment has no UML package.
	 */
	public Collection updateDependencies(IPackageFragment packageFragment, IProgressMonitor monitor)
	{
		org.eclipse.uml2.uml.Package uPackageFragment = UMLModelCore.getPackageOf(project, packageFragment);
		if (uPackageFragment == null)
			return Collections.EMPTY_LIST;

		ArrayList packages = new ArrayList();
		updatePackageDependencies(packageFragment, uPackageFragment, true, packages, monitor);
		return packages;
	}

	/**
	 * Reloads the classifier of the given type and updates its class and
	 * package dependencies in the model.
	 * 
	 * @param type
	 *            the edited IType
	 * @param classifier
	 *            UML2 classifier element
	 * @param jAnnotation
	 *            the related Java classifier annotation
	 * @param monitor
	 *            IProgressMonitor
	 */
	public void updateDependencies(IType type, Classifier classifier, IClassifierAnnotation jAnnotation, IProgressMonitor monitor)
	{
		// Nothing runs unless class or package capture is on; complete-package capture is
		// consulted only inside the package branch.
		if (!isCaptureClassDependency() && !isCapturePackageDependency())
			return;

		IClassFile classFile = null;
		// A binary type's parent is its class file; for other types the class file is looked up
		// through UMLModelHelper, and a missing file or resource ends the update.
		if (type instanceof BinaryType)
			classFile = (IClassFile) type.getParent();
		else
			classFile = UMLModelHelper.getClassFile(type);
		if (classFile == null)
			return;

		IResource resource = classFile.getResource();
		if (resource == null || !resource.exists())
			return;

		try
		{
			repository.setLoading(true);
			// The class bytes are read again so that collectClassifierDependencies sees the
			// current classifier; a null result or any exception ends the update without changing
			// the model.
			IClassifier jre = repository.reloadClassifier(UMLModelHelper.getQualifiedName(type), new ClassFileBytes(classFile));
			if (jre == null)
				return;
		}
		catch (Exception e)
		{
			return;
		}

		if (isCaptureClassDependency())
			applyClassifierDependencies(type, classifier, jAnnotation);

		if (isCapturePackageDependency())
		{
			org.eclipse.uml2.uml.Package uPackage = UMLModelHelper.getUMLPackage(classifier);
			IPackageFragment packageFragment = JavaModelHelper.getPackage(type);
			if (packageFragment != null)
			{
				// For a single type, the package dependencies are applied without collecting the
				// referenced packages. With complete-package capture, the whole package is
				// processed again by the overload that collects them.
				updatePackageDependencies(packageFragment, uPackage, false, null, monitor);
				if (isCaptureCompletePackageDependency())
					updateDependencies(packageFragment, monitor);
			}
		}
	}

	public void collectAssociationEnd(IAssociationEndAnnotation jAssocEnd, Hashtable referenced)
	{
		// The element type, each inverse participant's class and the qualifier's key and value
		// types each go through collectType; null names are skipped.
		String type = jAssocEnd.getElementType();
		if (type != null)
			collectType(type, referenced);

		List inverses = jAssocEnd.getInverses();
		for (Iterator iter = inverses.iterator(); iter.hasNext();)
		{
			Participant inverse = (Participant) iter.next();
			String inverseType = inverse.getClassName();
			if (inverseType != null)
				collectType(inverseType, referenced);
		}

		Qualifier qualifier = jAssocEnd.getQualifier();
		if (qualifier != null)
		{
			type = qualifier.getKeyType();
			if (type != null)
				collectType(type, referenced);
			type = qualifier.getValueType();
			if (type != null)
				collectType(type, referenced);
		}
	}

	public void collectType(String type, Hashtable referenced)
	{
		// The Object class name is never recorded. A null classifier is passed, so
		// addClassifierDependency creates the entry without parsing the "u" tag.
		if (!type.equals(JavaConstants.OBJECT_CLASSNAME))
			addClassifierDependency(referenced, type, "u", null);
	}

	public void collectSignatureType(IType parent, String signature, Hashtable referenced)
	{
		// Erasure and then the element type drop generic arguments and array dimensions, e.g.
		// "[Ljava.util.List<Ljava.lang.String;>;" becomes "[Ljava.util.List;" and then
		// "Ljava.util.List;".
		String elementType = Signature.getTypeErasure(signature);
		elementType = Signature.getElementType(elementType);

		String fqTypeName = UMLModelCore.getTypeName(project, parent, elementType);
		if (fqTypeName != null)
		{
			// Slashes are turned into dots so that the name matches the dotted keys used elsewhere
			// in the map.
			fqTypeName = fqTypeName.replace('/', '.');
			collectType(fqTypeName, referenced);
		}

		// Type arguments are visited recursively, so a Map<String,Foo> field also records String
		// and Foo.
		String[] argumentTypes = Signature.getTypeArguments(signature);
		for (int i = 0; i < argumentTypes.length; i++)
			collectSignatureType(parent, argumentTypes[i], referenced);
	}

	public void collectMemberTypes(IType type, Hashtable referenced) throws JavaModelException
	{
		// Field types and method parameter and exception types are collected; method return types
		// are not visited here.
		IField[] fields = type.getFields();
		for (int i = 0; i < fields.length; i++)
			collectSignatureType(type, fields[i].getTypeSignature(), referenced);
		IMethod[] methods = type.getMethods();
		for (int i = 0; i < methods.length; i++)
		{
			String[] parameterTypes = methods[i].getParameterTypes();
			for (int j = 0; j < parameterTypes.length; j++)
				collectSignatureType(type, parameterTypes[j], referenced);
			String[] exceptionTypes = methods[i].getExceptionTypes();
			for (int j = 0; j < exceptionTypes.length; j++)
				collectSignatureType(type, exceptionTypes[j], referenced);
		}
	}

	/**
	 * Collect dependencies between class :
	 * <ul>
	 * <li>field type</li>
	 * <li>parameter type</li>
	 * <li>exception throws</li>
	 * <li>jmi references</li>
	 * </ul>
	 */
	public Hashtable collectClassifierDependencies(IType type, IClassifierAnnotation jAnnotation, Classifier classifier)
	{
		String typeName = UMLModelHelper.getQualifiedName(type);
		Hashtable dependencies = new Hashtable();

		// collect JRE dependencies
		IClassifier jre = repository.findClassifier(typeName);
		// Dependencies found in the reloaded classifier carry their own stereotype tags and are
		// parsed against the given classifier.
		if (jre != null)
		{
			IDependency[] jreDependencies = jre.getDependencies();
			for (int i = 0; i < jreDependencies.length; i++)
			{
				IDependency jreDependency = jreDependencies[i];
				String referencedTypeName = jreDependency.getDependantName();
				if (!referencedTypeName.equals(JavaConstants.OBJECT_CLASSNAME))
					addClassifierDependency(dependencies, referencedTypeName, jreDependency.getStereotypeTags(), classifier);
			}
		}
		// This preference is read on every call, unlike the three flags held in fields.
		if (UMLPreferences.isReverseCaptureVariableTypeDependency())
		{
			try
			{
				collectMemberTypes(type, dependencies);
			}
			catch (JavaModelException e)
			{
				LogManager.logError(e);
			}
		}
		// When the repository's dependency definition excludes class references, the annotations
		// are not visited.
		if (!repository.getDependencyDefinition().captureClassReference())
			return dependencies;

		// collect JDMI attribute dependencies
		Collection jPropertyAnnotations = jAnnotation.getAttributeAnnotations();
		for (Iterator iter = jPropertyAnnotations.iterator(); iter.hasNext();)
		{
			IPropertyAnnotation jPropertyAnnotation = (IPropertyAnnotation) iter.next();
			IAssociationEndAnnotation jAssocEnd = jPropertyAnnotation.getAssociationEndAnnotation();
			if (jAssocEnd != null)
				collectAssociationEnd(jAssocEnd, dependencies);
		}

		// collect JDMI method dependencies
		Collection jMethodAnnotations = jAnnotation.getMethodAnnotations();
		for (Iterator iter = jMethodAnnotations.iterator(); iter.hasNext();)
		{
			IMethodAnnotation jMethodAnnotation = (IMethodAnnotation) iter.next();
			IAssociationEndAnnotation jAssocEnd = jMethodAnnotation.getAssociationEndAnnotation();
			if (jAssocEnd != null)
				collectAssociationEnd(jAssocEnd, dependencies);
		}
		return dependencies;
	}

	public Hashtable collectPackageDependencies(String elementName, IProgressMonitor progressMonitor)
	{
		Collection jPackageDependencies = repository.getPackageDependencies(elementName, progressMonitor);
		// Null from the repository yields null, and updatePackageDependencies then returns without
		// touching the model.
		if (jPackageDependencies != null)
		{
			Hashtable dependencies = new Hashtable();
			for (Iterator iter = jPackageDependencies.iterator(); iter.hasNext();)
			{
				IDependency jDependency = (IDependency) iter.next();
				String referencedPackageName = jDependency.getDependantName();
				// Package names starting with "java." are never recorded.
				if (!referencedPackageName.startsWith("java."))
					addPackageDependency(dependencies, referencedPackageName, jDependency.getStereotypeTags());
			}
			return dependencies;
		}
		return null;
	}

	public void applyClassifierDependencies(IType type, Classifier classifier, IClassifierAnnotation annotation)
	{
		if (type == null || !type.exists())
			return;

		String typeName = UMLModelHelper.getQualifiedName(type);
		Hashtable dependencies = collectClassifierDependencies(type, annotation, classifier);

		// collect JDMI model dependencies
		Classifier parent = classifier;
		// Existing model dependencies are merged under the supplier's full qualified name, so a
		// supplier that matches a Java reference shares its entry; suppliers that are not
		// classifiers are ignored.
		EList clientDependencies = parent.getClientDependencies();
		for (Iterator iter = clientDependencies.iterator(); iter.hasNext();)
		{
			Dependency dependency = (Dependency) iter.next();
			EList suppliers = dependency.getSuppliers();
			for (Iterator iter2 = suppliers.iterator(); iter2.hasNext();)
			{
				Element element = (Element) iter2.next();
				if (element instanceof Classifier)
				{
					Classifier supplier = (Classifier) element;
					addSupplierDependency(dependencies, supplier, dependency);
				}
			}
		}

		// The keys are copied first because the loop removes entries from the table it iterates.
		List<String> typeNames = new ArrayList<String>((Collection<String>) dependencies.keySet());
		for (Iterator<String> iter = typeNames.iterator(); iter.hasNext();)
		{
			String referencedTypeName = iter.next();
			DependencyStereotypes dep = (DependencyStereotypes) dependencies.get(referencedTypeName);
			// A reference to the type itself is dropped and its dependencies destroyed; every
			// other entry has its stereotypes applied to the classifier.
			if (typeName.equals(referencedTypeName))
			{
				dependencies.remove(referencedTypeName);
				dep.destroyDependencies();
			}
			else
				dep.applyStereotypes(classifier);
		}
	}

	public void addClassifierDependency(Map dependencies, String referencedTypeName, String tag, Classifier classifier)
	{
		IType referencedType = UMLModelHelper.findType(project, referencedTypeName);
		// Names that resolve to no type, or to a type that is not a named Java type, get no entry.
		if (referencedType == null || !JavaModelHelper.isNamedJavaType(referencedType))
			return;

		DependencyStereotypes dep = (DependencyStereotypes) dependencies.get(referencedTypeName);
		if (dep == null)
		{
			dep = new DependencyStereotypes(project);
			dependencies.put(referencedTypeName, dep);
		}

		// parse tag
		Classifier targetClassifier = UMLModelCore.getClassifierOf(project, referencedType);
		// If the target is in the same resource as the classifier, the tag is parsed against the
		// target directly. Otherwise the target's URI fragment is looked up in the classifier's
		// resource and parsed only if found there; with a null classifier no tag is parsed.
		if (classifier != null && classifier.eResource().equals(targetClassifier.eResource()))
			dep.parseTags(tag, targetClassifier);
		else if (classifier != null)
		{
			targetClassifier = (Classifier) classifier.eResource().getEObject(targetClassifier.eResource().getURIFragment(targetClassifier));
			if (targetClassifier != null)
				dep.parseTags(tag, targetClassifier);
		}
	}

	public void addSupplierDependency(Map dependencies, NamedElement supplier, Dependency dependency)
	{
		// Entries are keyed by full qualified UML name, so a supplier already added from Java code
		// shares its DependencyStereotypes, which then classifies the dependency.
		String referencedTypeName = UMLModelHelper.getUMLFullQualifiedName(supplier);
		DependencyStereotypes dep = (DependencyStereotypes) dependencies.get(referencedTypeName);
		if (dep == null)
		{
			dep = new DependencyStereotypes(project);
			dependencies.put(referencedTypeName, dep);
		}

		dep.classifyDependency(dependency);
	}

	public void addPackageDependency(Map dependencies, String referenced, String tag)
	{
		// Package names that do not resolve to a fragment in the project get no entry.
		IPackageFragment referencedFragment = UMLModelHelper.findPackage(project, referenced);
		if (referencedFragment == null)
			return;

		DependencyStereotypes dep = (DependencyStereotypes) dependencies.get(referenced);
		if (dep == null)
		{
			dep = new DependencyStereotypes(project);
			dependencies.put(referenced, dep);
		}

		dep.parseTags(tag, UMLModelCore.getPackageForFragment(project, referencedFragment));
	}

	private void updatePackageDependencies(IPackageFragment packageFragment, org.eclipse.uml2.uml.Package uPackage, boolean clean, Collection referenced, IProgressMonitor monitor)
	{
		// reflect dependencies in the model
		Hashtable dependencies = collectPackageDependencies(packageFragment.getElementName(), monitor);
		String elementName = packageFragment.getElementName();
		// A null table means the repository has no dependencies for this package, and the model is
		// left unchanged.
		if (dependencies == null)
			return;

		EList clientDependencies = uPackage.getClientDependencies();
		for (Iterator iter = clientDependencies.iterator(); iter.hasNext();)
		{
			Dependency dependency = (Dependency) iter.next();
			EList suppliers = dependency.getSuppliers();
			for (Iterator iter2 = suppliers.iterator(); iter2.hasNext();)
			{
				NamedElement referenced2 = (NamedElement) iter2.next();
				addSupplierDependency(dependencies, referenced2, dependency);
			}
		}

		// The keys are copied so that the self-reference can be removed while looping.
		List<String> referencedNames = new ArrayList<String>((Collection<String>) dependencies.keySet());
		for (Iterator<String> iter = referencedNames.iterator(); iter.hasNext();)
		{
			String dependencyName = iter.next();
			DependencyStereotypes dep = (DependencyStereotypes) dependencies.get(dependencyName);
			if (elementName.equals(dependencyName))
			{
				dependencies.remove(dependencyName);
				dep.destroyDependencies();
			}
			else
			{
				// The referenced collection is null when called for a single type; otherwise it
				// gathers the fragment found for each applied dependency.
				if (referenced != null)
					referenced.add(UMLModelHelper.findPackage(project, dependencyName));
				dep.applyStereotypes(uPackage);
			}
		}
	}
}
