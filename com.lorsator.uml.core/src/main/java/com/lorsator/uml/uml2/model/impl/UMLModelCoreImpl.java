/*
 * Routes every per-project UML model request to an IUMLModelManager; almost every public method
 * fetches the project's manager through getModelManager and passes its arguments straight through.
 * getModelManager first runs the license check and returns a shared null manager if it fails.
 * Otherwise it keeps one ManagerEntry per project in managerEntries, and on first use it creates
 * the entry and gets and initializes a manager from PointsFactory. Each entry can push its current
 * manager onto a stack and pop it back later, which hasUnsavedChanges and isModelValid expose. A
 * ResourceTracker, registered by initializeWorkspace and removed by closeModel, passes deletions
 * of Java resources to removeJavaElement while the static resourceTrackingEnabled flag is set.
 */
package com.lorsator.uml.uml2.model.impl;

import com.lorsator.uml.IDiagramEditor;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.project.properties.ProfileDescription;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.editors.commands.actions.IDnDReparentAction;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.uml2.model.IUMLModelCore;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.resources.UML2LorsatorResourceFactory;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.exchange.IExporter;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IMemberAnnotation;
import com.pelteno.java.annotations.IMethodAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.license.HiddenLicenseManager;
import com.pelteno.uml2.Multiplicity;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.uml2.helpers.IStereotypeHelper;
import com.pelteno.uml2.model.IDependencyCapture;
import com.pelteno.uml2.model.IUML2JavaAnnotation;
import com.pelteno.uml2.model.UMLModelManagerState;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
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
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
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
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Implementation of IUMLModelCore.
 * Uses PointsFactory to create and cache IUMLModelManager instances per project.
 */
public class UMLModelCoreImpl implements IUMLModelCore
{
	/**
	 * Entry in the manager cache, holding a manager plus a stack of saved instances.
	 */
	static class ManagerEntry
	{
		/**
		 * Current manager for the project; null means getModelManager must obtain and initialize a
		 * new one on its next call for that project.
		 */
		public IUMLModelManager manager;
		/**
		 * Raw stack of IUMLModelManager instances saved by pushManager; stays null until getStack
		 * first creates it.
		 */
		public Stack managerStack;

		public ManagerEntry()
		{
		}

		/**
		 * True both for a brand-new entry and after pushManager, or after popManager found no
		 * saved manager to restore.
		 */
		public boolean isUnset()
		{
			return manager == null;
		}

		public void setManager(IUMLModelManager mgr)
		{
			manager = mgr;
		}

		public IUMLModelManager getManager()
		{
			return manager;
		}

		/**
		 * Shuts down the current manager and restores the top of the stack.
		 * @return true if a manager from the stack was restored
		 */
		public boolean popManager()
		{
			// The outgoing manager is reset before it is dropped, so it is discarded rather than
			// saved. If the stack is empty the entry stays unset, and getModelManager then builds
			// a fresh manager.
			if (manager != null)
			{
				manager.resetModel();
				manager = null;
			}
			// managerStack is read directly rather than through getStack so that a pop on an entry
			// that never pushed does not allocate a stack.
			if (managerStack != null && !managerStack.isEmpty())
			{
				manager = (IUMLModelManager) managerStack.pop();
				return true;
			}
			return false;
		}

		/**
		 * Pushes the current manager onto the stack and clears it.
		 * @return true if there was a manager to push
		 */
		public boolean pushManager()
		{
			// Clearing the field after pushing makes the next getModelManager call create and
			// initialize a second manager, while the saved one waits on the stack for popManager.
			if (manager != null)
			{
				getStack().push(manager);
				manager = null;
				return true;
			}
			return false;
		}

		/**
		 * Lazy creation keeps entries that never push from allocating a stack.
		 */
		public Stack getStack()
		{
			if (managerStack == null)
				managerStack = new Stack();
			return managerStack;
		}
	}

	/**
	 * Listens to workspace changes and removes associations for deleted Java elements.
	 */
	class ResourceTracker implements IResourceChangeListener, IResourceDeltaVisitor
	{
		public ResourceTracker()
		{
		}

		/**
		 * Only events that carry a delta are walked; events without one are ignored.
		 */
		public void resourceChanged(IResourceChangeEvent changeEvent)
		{
			IResourceDelta delta = changeEvent.getDelta();
			// A CoreException raised during the walk is swallowed, so this listener never throws
			// back into workspace change notification.
			try
			{
				if (delta != null)
				{
					delta.accept(this);
				}
			}
			catch (CoreException e)
			{
			}
		}

		public boolean visit(IResourceDelta delta)
		{
			// Only removals that are not moves count; a resource moved elsewhere keeps its model
			// elements.
			if (delta.getKind() == IResourceDelta.REMOVED)
			{
				if ((delta.getFlags() & IResourceDelta.MOVED_TO) == 0)
				{
					IResource resource = delta.getResource();
					// JavaCore.create yields null for resources that have no Java element form,
					// and those are skipped.
					IJavaElement javaElement = JavaCore.create(resource);
					if (javaElement != null)
					{
						// With tracking off the visitor falls through to return true and keeps
						// descending, but nothing is removed at any level.
						if (resourceTrackingEnabled)
						{
							removeJavaElement(resource.getProject(), javaElement);
							// Returning false stops descent below an element already handed to
							// removeJavaElement, so its removed children are not processed a
							// second time.
							return false;
						}
					}
				}
			}
			return true;
		}
	}

	/**
	 * Projects marked by rebuildModel and unmarked by clearDiagramCache; isModelSynchronized only
	 * checks membership.
	 */
	public HashSet pendingProjects = new HashSet();
	/**
	 * IProject to ManagerEntry. getModelManager adds to it, reloadModel removes from it, and
	 * getEntry reads it without creating anything.
	 */
	public Hashtable managerEntries = new Hashtable();
	/**
	 * One listener instance, so initializeWorkspace and closeModel add and remove the same object.
	 */
	public final ResourceTracker resourceTracker = new ResourceTracker();

	/**
	 * Returned for every project that fails the license check; no entry is created or cached for
	 * that project.
	 */
	private static final IUMLModelManager nullManager = NullModelManager.INSTANCE;
	/**
	 * Static, so it is shared by all instances of this class; false by default, which leaves
	 * ResourceTracker inert until something sets it.
	 */
	public static boolean resourceTrackingEnabled = false;

	public HashMap getTypeMappings(IProject project)
	{
		return getModelManager(project).getAllModelIds();
	}

	public Collection collectPackageElements(IProject project, org.eclipse.uml2.uml.Package pkg)
	{
		return getModelManager(project).collectFragmentPackages(pkg);
	}

	public boolean isManagedDependency(IProject project, Dependency dep)
	{
		return getModelManager(project).isAutoDetected(dep);
	}

	// -------------------------------------------------------------------------
	// Java type mapping
	// -------------------------------------------------------------------------
	public Classifier findClassifierForType(IProject project, IType iType)
	{
		return getModelManager(project).getClassifier(iType);
	}

	public boolean isClassifierMapped(IProject project, Classifier classifier)
	{
		return getModelManager(project).isClassifierDefined(classifier);
	}

	public boolean isElementMapped(IProject project, Element element)
	{
		// Returns the manager's isOrphan answer unchanged.
		return getModelManager(project).isOrphan(element);
	}

	public IDependencyCapture getDependencyCapture(IProject project)
	{
		return getModelManager(project).getDependencyCapture();
	}

	// -------------------------------------------------------------------------
	// Flags
	// -------------------------------------------------------------------------
	public int getElementFlags(IProject project, NamedElement ne)
	{
		// The value comes from the manager's getDimension.
		return getModelManager(project).getDimension(ne);
	}

	// -------------------------------------------------------------------------
	// Java annotations
	// -------------------------------------------------------------------------
	public IClassifierAnnotation getClassifierAnnotation(IProject project, IType iType)
	{
		return getModelManager(project).getClassifierAnnotation(iType);
	}

	public IPropertyAnnotation getPropertyAnnotation(IProject project, IField iField)
	{
		return getModelManager(project).getAttributeAnnotation(iField);
	}

	public IMemberAnnotation getMemberAnnotation(IProject project, IMember iMember)
	{
		// Only fields and methods are handled; any other member kind, such as a type or an
		// initializer, reaches the IllegalStateException.
		switch (iMember.getElementType())
		{
		case IJavaElement.FIELD:
			return getPropertyAnnotation(project, (IField) iMember);
		case IJavaElement.METHOD:
			return getMethodAnnotation(project, (IMethod) iMember);
		}
		throw new IllegalStateException();
	}

	public IMethodAnnotation getMethodAnnotation(IProject project, IMethod iMethod)
	{
		return getModelManager(project).getMethodAnnotation(iMethod);
	}

	// -------------------------------------------------------------------------
	// Model manager
	// -------------------------------------------------------------------------
	public boolean isModelSynchronized(IProject project)
	{
		// True only between a rebuildModel call and the matching clearDiagramCache call for the
		// same project; the manager is never consulted.
		return pendingProjects.contains(project);
	}

	public UMLModelManagerState getModelState(IProject project)
	{
		return getModelManager(project).getState();
	}

	public void setAutoUpdate(IProject project, boolean autoUpdate)
	{
		getModelManager(project).setEnabled(autoUpdate);
	}

	public boolean isModelReadOnly(IProject project)
	{
		// Reads the same manager flag that setAutoUpdate writes through setEnabled.
		return getModelManager(project).isEnabled();
	}

	public IUMLModelManager getModelManager(IProject project)
	{
		// The license check comes before any cache lookup, so an unlicensed project never gets an
		// entry or a real manager.
		if (!HiddenLicenseManager.checkProjectLicense(KernelBridge.instance, project, true))
			return nullManager;

		ManagerEntry entry = getEntry(project);
		if (entry == null)
		{
			entry = new ManagerEntry();
			managerEntries.put(project, entry);
		}

		// Covers both a newly made entry and an existing one left unset by pushManager or by an
		// empty popManager. The manager is initialized here once, before it is first returned.
		if (entry.isUnset())
		{
			IUMLModelManager mgr = PointsFactory.getUMLModelManager(project);
			entry.setManager(mgr);
			mgr.initializeProject(UMLPlugin.NullProgressMonitor);
		}

		return entry.getManager();
	}

	public void setPropertyMultiplicity(IProject project, Property property, Multiplicity multiplicity)
	{
		getModelManager(project).setMultiplicity(property, multiplicity);
	}

	public Multiplicity getPropertyMultiplicity(IProject project, Property property)
	{
		return getModelManager(project).getMultiplicity(property);
	}

	public Multiplicity parseMultiplicity(IProject project, String mult)
	{
		return getModelManager(project).parseMultiplicity(mult);
	}

	public org.eclipse.uml2.uml.Package createPackage(IProject project, String name, IPackageFragment fragment)
	{
		return getModelManager(project).getUmlPackage(name, fragment);
	}

	public org.eclipse.uml2.uml.Package loadPackageFromFile(IProject project, IFile file)
	{
		return getModelManager(project).getPackageForFile(file);
	}

	public org.eclipse.uml2.uml.Package getRootPackage(IProject project)
	{
		return getModelManager(project).getPackageRoot();
	}

	public org.eclipse.uml2.uml.Package getPackageForJarRoot(IProject project, JarPackageFragmentRoot jarRoot)
	{
		return getModelManager(project).getJarPackage(jarRoot);
	}

	public boolean isPackageEditable(IProject project, org.eclipse.uml2.uml.Package pkg)
	{
		return getModelManager(project).isDefaultPackage(pkg);
	}

	public IStereotypeHelper getStereotypeHelper(IProject project)
	{
		return getModelManager(project).getStereotypeHelper();
	}

	public void setElementFlag(IProject project, NamedElement ne, boolean set)
	{
		getModelManager(project).setTransient(ne, set);
	}

	public boolean isElementFlagged(IProject project, NamedElement ne)
	{
		return getModelManager(project).isTransient(ne);
	}

	/**
	 * Gets the stereotypes to be applied on a meta object that
	 * would match the <code>metaclass</code> indicated.
	 * @param namespace
	 * @param metaclass
	 * @return The stereotypes to be applied to the element
	 */
	public Collection getStereotypesForMetaclass(IProject project, Namespace namespace, EClass metaclass)
	{
		// Tries to reuse stereotypes from an existing element of the same metaclass first. Only
		// when findElementsOfKind finds none is a temporary element made, placed in the namespace,
		// queried and destroyed, so the model ends up without the probe element.
		if (namespace == null)
		{
			return Collections.EMPTY_LIST;
		}

		Collection c = findElementsOfKind(project, namespace, metaclass);
		if (c != null)
		{
			return c;
		}

		NamedElement element = (NamedElement) UMLFactory.eINSTANCE.create(metaclass);
		HelperFactory.namespace.setNamespace(element, namespace);
		List list = getAppliedStereotypes(project, element);
		element.destroy();

		// A null stereotype list from the manager becomes an empty list, so callers always receive
		// a collection.
		return (list == null) ? Collections.EMPTY_LIST : (Collection) list;
	}

	public List<Stereotype> getAppliedStereotypes(IProject project, Element element)
	{
		return getModelManager(project).getVisibleAppliedStereotypes(element);
	}

	public List<Stereotype> getAvailableStereotypes(IProject project, Element element)
	{
		return getModelManager(project).getVisibleApplicableStereotypes(element);
	}

	public void setElementHidden(IProject project, Element element, boolean hide)
	{
		getModelManager(project).setUserDefined(element, hide);
	}

	public boolean isElementEditable(IProject project, Element element)
	{
		return getModelManager(project).isUserDefined(element);
	}

	public void setElementDerived(IProject project, NamedElement namedElement, boolean derived)
	{
		getModelManager(project).setVolatile(namedElement, derived);
	}

	public boolean isElementDerived(IProject project, NamedElement namedElement)
	{
		return getModelManager(project).isVolatile(namedElement);
	}

	public void applyProfile(IProject project, ProfileDescription profileDescription)
	{
		IUMLModelManager mgr = getModelManager(project);
		if (mgr != null)
		{
			mgr.applyProfile(profileDescription);
		}
	}

	// -------------------------------------------------------------------------
	// Java <-> UML type lookup
	// -------------------------------------------------------------------------
	public Classifier resolveClassifier(IProject project, IType iType)
	{
		// force is false here; findOrCreateClassifier below lets the caller choose it.
		return getModelManager(project).bindClassifier(iType, false);
	}

	public Classifier findOrCreateClassifier(IProject project, IType iType, boolean force)
	{
		return getModelManager(project).bindClassifier(iType, force);
	}

	public Classifier getClassifierOwner(IProject project, Classifier cls)
	{
		// A null classifier returns null without calling getModelManager, so neither the license
		// check nor manager creation runs.
		if (cls == null)
		{
			return null;
		}
		return getModelManager(project).resyncClassifier(cls, false);
	}

	public Classifier cloneClassifier(IProject project, Classifier cls, boolean copyInner)
	{
		return getModelManager(project).resyncClassifier(cls, copyInner);
	}

	public org.eclipse.uml2.uml.Package getPackageForFragment(IProject project, IPackageFragment fragment)
	{
		return getModelManager(project).bindPackage(fragment);
	}

	public void saveModel(IProject project)
	{
		IUMLModelManager mgr = getModelManager(project);
		// Reverse Java is disabled only when the manager is not in reverse-deep mode; otherwise
		// the call does nothing.
		if (!mgr.isReverseDeep())
		{
			mgr.disableReverseJava();
		}
	}

	public void reloadModel(IProject project)
	{
		// Drops the entry together with any stacked managers, without calling resetModel or
		// disableReverseJava on them. The next getModelManager call builds and initializes a new
		// manager.
		managerEntries.remove(project);
	}

	public void refreshDiagramModel(DiagramEditModel editModel)
	{
		IUMLModelManager mgr = getModelManager(editModel.getProject());
		if (mgr != null)
		{
			mgr.refreshDiagramModel(editModel);
		}
	}

	public void updateJavaElementMappings(IProject project, IJavaElement javaElement, Collection elements)
	{
		getModelManager(project).collectUMLModels(javaElement, elements);
	}

	public Classifier getTypeClassifier(IProject project, IType iType)
	{
		// Same lookup as resolveClassifier, with force false.
		return resolveClassifier(project, iType);
	}

	/**
	 * Finds the classifier for the given IType and all its super-types,
	 * then updates each of them from its Java type.
	 * @param project
	 * @param iType
	 * @return The classifier corresponding to iType itself
	 */
	public Classifier getEnclosingClassifier(IProject project, IType iType)
	{
		Vector elements = new Vector();
		Classifier result = null;
		IType[] subtypes = null;

		try
		{
			// getAllTypes includes iType itself as well as its supertypes, which is how result
			// gets set in the loop below.
			subtypes = iType.newSupertypeHierarchy(null).getAllTypes();

			for (int i = 0; i < subtypes.length; i++)
			{
				IType superType = subtypes[i];
				// Every classifier is looked up before any resync begins, so updates in the second
				// loop cannot change which classifiers are collected.
				Classifier cls = lookupClassifier(project, superType);
				if (iType.equals(superType))
				{
					result = cls;
				}
				elements.add(cls);
			}
		}
		catch (JavaModelException e1)
		{
			LogManager.logError(e1);
			// The checked JavaModelException is logged, then rethrown unchecked, so callers see a
			// failure and never a null result.
			throw new IllegalStateException(e1.toString());
		}

		for (Iterator iter = elements.iterator(); iter.hasNext();)
		{
			Classifier element = (Classifier) iter.next();
			// Passing true makes each classifier resync from its Java type. A classifier whose
			// Java type cannot be found is removed from the model instead.
			updateClassifierFlag(project, element, true);
		}

		return result;
	}

	public boolean applyJavaAnnotation(IProject project, IUML2JavaAnnotation annotation) throws JavaModelException
	{
		return getModelManager(project).copyIntoJavaDoc(annotation);
	}

	public Property createAssociationEnds(
		IProject project,
		Type sourceType,
		boolean sourceNavigable,
		AggregationKind sourceAggregation,
		String sourceName,
		int sourceLower,
		int sourceUpper,
		String targetName,
		Type targetType,
		boolean targetNavigable,
		AggregationKind targetAggregation,
		String navName,
		int navLower,
		int navUpper)
	{
		return getModelManager(project).createAssociation(
			sourceType,
			sourceNavigable,
			sourceAggregation,
			sourceName,
			sourceLower,
			sourceUpper,
			targetName,
			targetType,
			targetNavigable,
			targetAggregation,
			navName,
			navLower,
			navUpper);
	}

	public Property createAttribute(IProject project, Type type, String name, Type target)
	{
		// Builds a navigable end named name on type toward target, plus an unnamed, non-navigable
		// opposite end; both ends are 0..1 with no aggregation.
		return getModelManager(project).createAssociation(
			type,
			true,
			AggregationKind.NONE_LITERAL,
			name,
			0,
			1,
			null,
			target,
			false,
			AggregationKind.NONE_LITERAL,
			null,
			0,
			1);
	}

	public Property createAssociationProperty(
		IProject project, Type sourceType, String sourceName, boolean sourceNavigable,
		String targetName, Type targetType, String navName, boolean targetNavigable)
	{
		// Like createAssociationEnds but with both aggregations fixed to none and both
		// multiplicities fixed to 0..1.
		return getModelManager(project).createAssociation(
			sourceType,
			sourceNavigable,
			AggregationKind.NONE_LITERAL,
			sourceName,
			0,
			1,
			targetName,
			targetType,
			targetNavigable,
			AggregationKind.NONE_LITERAL,
			navName,
			0,
			1);
	}

	public IDnDReparentAction createReparentAction(
		IProject project,
		int direction,
		GraphicalEditModel parentModel,
		GraphicalEditModel oldChildModel,
		String newParentName,
		Point dropLocation,
		Dimension dropSize,
		GraphicalEditModel childModel)
	{
		return getModelManager(project).createDnDReparentAction(
			direction,
			parentModel,
			oldChildModel,
			newParentName,
			dropLocation,
			dropSize,
			childModel);
	}

	public Generalization createGeneralization(IProject project, Classifier from, Classifier to)
	{
		return getModelManager(project).createGeneralization(from, to);
	}

	public Realization createRealization(IProject project, Element client, Element supplier)
	{
		return getModelManager(project).createRealization(client, supplier);
	}

	public InterfaceRealization createInterfaceRealization(IProject project, Classifier from, Classifier to)
	{
		return getModelManager(project).createInterfaceRealization(from, to);
	}

	public ResourceSet getResourceSet()
	{
		// UMLResources is initialized on every call, and each call returns a new resource set that
		// no project shares.
		UMLResources.initialize();
		return new ResourceSetImpl();
	}

	public Dependency createDependency(IProject project, EClass metaClass, Element client, Element supplier)
	{
		return getModelManager(project).createDependency(metaClass, client, supplier);
	}

	public void removeAssociation(IProject project, Association assoc)
	{
		getModelManager(project).deleteAssociation(assoc);
	}

	public void deleteProperty(IProject project, Property property, IProgressMonitor monitor)
	{
		getModelManager(project).deleteProperty(property, monitor);
	}

	public void removeElement(IProject project, Element element)
	{
		getModelManager(project).removeModelElement(element);
	}

	public void saveModelWithProgress(IProject project, IProgressMonitor monitor) throws CoreException
	{
		getModelManager(project).flushModel(monitor);
	}

	public void clearModelCache()
	{
		// Affects only each entry's current manager; managers saved on stacks are left alone, and
		// entries stay cached.
		for (Iterator i = managerEntries.values().iterator(); i.hasNext();)
		{
			ManagerEntry entry = (ManagerEntry) i.next();
			if (entry == null)
			{
				continue;
			}
			IUMLModelManager mgr = entry.getManager();
			if (mgr != null)
			{
				mgr.disableReverseJava();
			}
		}
	}

	public void unloadModel(IProject project)
	{
		getModelManager(project).disableReverseJava();
	}

	public void resetModel(IProject project)
	{
		getModelManager(project).resetModel();
	}

	public void exportCompilationUnits(ICompilationUnit[] cus, String elementName, IExporter exporter, IProgressMonitor monitor) throws IOException
	{
		// The first unit's project picks the manager for the whole array; the length check keeps
		// an empty array from reaching cus[0].
		if (cus.length == 0)
		{
			return;
		}
		getModelManager(cus[0].getJavaProject().getProject()).exportModels(cus, elementName, exporter, monitor);
	}

	public Property createLinkedProperty(IProject project, Type sourceType, Type targetType, String linkKind)
	{
		return getModelManager(project).findAssociationEnd(sourceType, targetType, linkKind);
	}

	public Property[] getOwnedProperties(IProject project, Type type)
	{
		return getModelManager(project).findAssociationEnds(type);
	}

	public Association[] getAssociationsBetween(IProject project, Type sourceType, Type targetType)
	{
		return getModelManager(project).findAssociations(sourceType, targetType);
	}

	public Association[] getAssociationsOf(IProject project, Type type)
	{
		return getModelManager(project).findAssociationsOf(type);
	}

	public Generalization findGeneralization(IProject project, Classifier subType, Classifier superType)
	{
		return getModelManager(project).findGeneralization(subType, superType);
	}

	public Realization findRealization(IProject project, Classifier implClass, Classifier iface)
	{
		return getModelManager(project).findRealization(implClass, iface);
	}

	public InterfaceRealization findInterfaceRealization(IProject project, Classifier implClass, Classifier iface)
	{
		return getModelManager(project).findInterfaceRealization(implClass, iface);
	}

	public org.eclipse.uml2.uml.Package findPackageForFragment(IProject project, IPackageFragment fragment)
	{
		return getModelManager(project).findUmlPackage(fragment);
	}

	public boolean hasPropertyNamed(IProject project, Classifier cls, String name)
	{
		return getModelManager(project).hasAssociationEnd(cls, name);
	}

	public Element getElementById(IProject project, String id)
	{
		return getModelManager(project).resolveElement(id);
	}

	public Classifier lookupClassifier(IProject project, IType iType)
	{
		return getModelManager(project).getOrBindClassifier(iType, false);
	}

	public void rebuildModel(IProject project)
	{
		// Only marks the project; no manager is created or rebuilt here.
		pendingProjects.add(project);
	}

	public boolean isModelValid(IProject project)
	{
		ManagerEntry entry = getEntry(project);
		// No entry means false and nothing is created. Otherwise the current manager is reset and
		// the last pushed one restored. For example, after hasUnsavedChanges pushed manager A and
		// getModelManager built B, this call resets B, restores A and returns true.
		return entry != null ? entry.popManager() : false;
	}

	public UMLModelManagerState getSavedModelState(IProject project)
	{
		return getModelManager(project).getState();
	}

	public UMLModelManagerState swapModelState(IProject project, UMLModelManagerState newState)
	{
		// Returns whatever state popModelStateTo gives back.
		return getModelManager(project).popModelStateTo(newState);
	}

	public boolean hasUnsavedChanges(IProject project)
	{
		ManagerEntry entry = getEntry(project);
		// Moves the current manager onto the entry's stack and returns true; returns false if
		// there is no entry or no current manager yet. Pair it with isModelValid to bring the
		// saved manager back.
		return entry != null ? entry.pushManager() : false;
	}

	public void restoreModelState(IProject project, UMLModelManagerState newState)
	{
		getModelManager(project).pushModelState(newState);
	}

	public void addJavaElement(IProject project, IJavaElement javaElement)
	{
		IUMLModelManager mgr = getModelManager(project);
		if (mgr != null)
		{
			mgr.registerAddedElement(javaElement);
		}
	}

	public void registerDiagramEditor(IDiagramEditor diagramEditor)
	{
		IUMLModelManager mgr = getModelManager(diagramEditor.getProject());
		if (mgr != null)
		{
			mgr.registerEditor(diagramEditor);
		}
	}

	public void removeJavaElement(IProject project, IJavaElement javaElement)
	{
		// Also the target of ResourceTracker when tracking is enabled.
		getModelManager(project).handleRemoved(javaElement);
	}

	public String resolveTypeName(IProject project, IType baseType, String typeName)
	{
		return getModelManager(project).resolveQualifiedName(baseType, typeName);
	}

	public void setClassifierStereotypes(IProject project, Classifier cls, List stereotypes)
	{
		getModelManager(project).reverseClassifier(cls, stereotypes);
	}

	public void flushModel(IProject project, IProgressMonitor monitor) throws CoreException
	{
		getModelManager(project).flushModel(monitor);
	}

	public void closeModel()
	{
		// Flushes each entry's current manager with a null monitor. A CoreException is printed and
		// the loop goes on, so one failing project does not stop the others from being flushed.
		// Stacked managers are not flushed.
		for (Iterator i = managerEntries.values().iterator(); i.hasNext();)
		{
			ManagerEntry entry = (ManagerEntry) i.next();
			if (entry == null)
			{
				continue;
			}
			IUMLModelManager mgr = entry.getManager();
			try
			{
				if (mgr != null)
				{
					mgr.flushModel(UMLPlugin.NullProgressMonitor);
				}
			}
			catch (CoreException e)
			{
				e.printStackTrace();
			}
		}

		// Removed after the flushes, so deletions that arrive while managers are flushing can
		// still reach removeJavaElement.
		UMLPlugin.getWorkspace().removeResourceChangeListener(resourceTracker);
	}

	public void refreshModel(IProject project)
	{
		getModelManager(project).startDiagramLoad();
	}

	public void initializeWorkspace(IWorkspaceRoot root)
	{
		// Registers the tracker and maps the uml2 extension to UML2LorsatorResourceFactory in
		// EMF's global registry, which affects every resource set that uses the default registry.
		UMLPlugin.getWorkspace().addResourceChangeListener(resourceTracker);
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("uml2", UML2LorsatorResourceFactory.INSTANCE);
	}

	/**
	 * Returns true if a Java type exists for the classifier; otherwise the
	 * classifier is removed from the model.
	 */
	public boolean isClassifierLocked(IProject project, Classifier classifier)
	{
		// If no Java type matches, the classifier is removed from the model as a side effect and
		// false is returned. Otherwise it is resynced with a false flag, as updateClassifierFlag
		// does when given false.
		IType iType = UMLModelHelper.findJavaType(project, (Type) classifier);
		if (iType == null)
		{
			removeElement(project, classifier);
			return false;
		}
		getModelManager(project).resyncElement((IJavaElement) iType, false);
		return true;
	}

	public boolean updateClassifierFlag(IProject project, Classifier classifier, boolean flag)
	{
		// The flag goes straight to resyncElement; getEnclosingClassifier passes true.
		IType iType = UMLModelHelper.findJavaType(project, (Type) classifier);
		if (iType == null)
		{
			removeElement(project, classifier);
			return false;
		}
		getModelManager(project).resyncElement((IJavaElement) iType, flag);
		return true;
	}

	public void removeProfile(IProject project, ProfileDescription profileDescription)
	{
		IUMLModelManager mgr = getModelManager(project);
		if (mgr != null)
		{
			mgr.unapplyProfile(profileDescription);
		}
	}

	public void clearDiagramCache(IProject project)
	{
		// Undoes rebuildModel, so isModelSynchronized returns false afterwards.
		pendingProjects.remove(project);
	}

	public void unregisterDiagramEditor(IDiagramEditor diagramEditor)
	{
		IUMLModelManager mgr = getModelManager(diagramEditor.getProject());
		// Reverse Java is disabled only when the manager's unregisterEditor returns true.
		if (mgr != null && mgr.unregisterEditor(diagramEditor))
		{
			mgr.disableReverseJava();
		}
	}

	/**
	 * Updates the UML model from the given Java type, if it exists.
	 */
	public void synchronizeType(IProject project, IType iType, IProgressMonitor monitor)
	{
		// A missing or non-existent type returns quietly, so no resync is attempted for it.
		if (iType == null || !iType.exists())
		{
			return;
		}
		getModelManager(project).resyncElement((IJavaElement) iType, true);
	}

	/**
	 * Returns the stereotypes of the first element in the namespace matching
	 * the given metaclass, searching enclosing namespaces of classifiers.
	 * @param project
	 * @param namespace
	 * @param metaclass
	 * @return The stereotypes of the matching element, or null
	 */
	public Collection findElementsOfKind(IProject project, Namespace namespace, EClass metaclass)
	{
		// A null namespace yields null, which is the no-match signal getStereotypesForMetaclass
		// checks for.
		if (namespace == null)
		{
			return null;
		}

		// Only direct containment children are scanned, and the match compares eClass by identity,
		// so elements of a subclass metaclass do not count.
		for (Iterator iter = namespace.eContents().iterator(); iter.hasNext();)
		{
			EObject obj = (EObject) iter.next();
			if (obj instanceof Element)
			{
				Element elem = (Element) obj;
				if (elem.eClass() == metaclass)
				{
					// The first match wins even if its stereotype list is empty. Any non-null
					// result, empty or not, ends the search in getStereotypesForMetaclass.
					return getAppliedStereotypes(project, elem);
				}
			}
		}

		// The search moves outward only from classifiers. For a nested class Inner in Outer in
		// package p, it scans Inner, then Outer, then p, and stops because p is not a classifier.
		if (UMLPackage.eINSTANCE.getClassifier().isInstance(namespace))
		{
			if (namespace.getNamespace() != null)
			{
				return findElementsOfKind(project, namespace.getNamespace(), metaclass);
			}
		}

		return null;
	}

	private ManagerEntry getEntry(IProject project)
	{
		// Unlike getModelManager, this lookup neither creates an entry nor runs the license check;
		// isModelValid and hasUnsavedChanges rely on that.
		return (ManagerEntry) managerEntries.get(project);
	}

	public String getElementLabel(IProject project, Element element)
	{
		// The label comes from the manager's getCompositeId.
		return getModelManager(project).getCompositeId(element);
	}
}
