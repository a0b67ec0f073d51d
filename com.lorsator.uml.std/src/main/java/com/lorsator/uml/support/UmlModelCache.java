/*
 * Keeps a reverse-dependency index over a Java project's UML annotations and uses it to rewrite
 * those annotations when model IDs change. Each entry maps a supplier name to a CacheEntry. The
 * CacheEntry holds the element keys of the types and packages whose annotations refer to that
 * supplier, plus a modification stamp. The cache* methods fill the index by walking classifier
 * attributes, methods, association ends and dependencies, and the stamp lets unchanged types be
 * skipped. updateChangeModelID loads every source package when no full load has run, finds the
 * dependents of each renamed ID, rewrites their supplier names in memory, commits the changed
 * annotations to their compilation units, and finally re-keys the index under the new IDs.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.jdt.CompilationUnitReformatModifier;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.java.annotations.IAssociationEndAnnotation;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IDependencyAnnotation;
import com.pelteno.java.annotations.IMemberAnnotation;
import com.pelteno.java.annotations.IMethodAnnotation;
import com.pelteno.java.annotations.IModelAnnotation;
import com.pelteno.java.annotations.IPackageAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.java.annotations.OperationKind;
import com.pelteno.java.annotations.Participant;
import com.pelteno.java.annotations.Qualifier;
import com.pelteno.uml2.model.IModelCacheManager;
import com.pelteno.uml2.model.IUMLModelMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class UmlModelCache
	implements IModelCacheManager
{
	/**
	 * One index entry: names holds the element keys of dependents recorded under this entry's map
	 * key, and stamp holds the modification stamp last read from the resource of the type filed
	 * under that same key.
	 */
	class CacheEntry
	{
		public HashSet names;
		/**
		 * -1 means no stamp has been read yet; isStale treats it as stale even if a resource stamp
		 * happened to equal -1.
		 */
		public long stamp;

		public CacheEntry()
		{
			names = new HashSet();
			stamp = -1;
		}

		/**
		 * Leaves the old stamp in place when the type or its resource is missing or the Java model
		 * throws, so an entry that was stale stays stale.
		 */
		public void refreshStamp( IType t )
		{
			if (t == null || t.exists() == false)
				return;
			try
			{
				IResource resource = t.getUnderlyingResource();
				if (resource != null && resource.exists())
					stamp = resource.getModificationStamp();
			}
			catch (JavaModelException e)
			{
			}
		}

		public void addName( String s )
		{
			names.add( s );
		}

		/**
		 *  Check to see if this is a copy that may be out of date.
		 */
		public boolean isStaleName( String requestedID )
		{
			// The stamp is compared against whatever type the normalized ID resolves to in the
			// project, so an ID that no longer resolves always reads as stale.
			requestedID = UmlJavaKeyConverter.normalizePackagePath( requestedID );
			IType t = UMLModelHelper.findType( project,
				requestedID );
			return isStale( t );
		}

		/**
		 *  Check to see if this is a copy that may be out of date.
		 */
		public boolean isStale( IType t )
		{
			// A missing type counts as stale, but a type with no underlying resource counts as
			// fresh, since there is no stamp to compare.
			if (t == null || t.exists() == false)
				return true;
			try
			{
				IResource resource = t.getUnderlyingResource();
				if (resource == null || resource.exists() == false)
					return false;
				// Example: with stamp 42 and a resource stamp of 42 the entry is fresh; after an
				// edit moves the resource stamp to 57 it stays stale until refreshStamp stores 57.
				if (resource.getModificationStamp() != stamp || stamp == -1)
					return true;
			}
			catch (JavaModelException e)
			{
				// A Java model failure counts as stale, so the caller rebuilds rather than relying
				// on the entry.
				return true;
			}
			return false;
		}

		/**
		 *  Remap the names using the given map, unless the resource of the
		 *  class is unchanged since the last check.
		 */
		public void remapNames( String requestedID,HashMap remap )
		{
		    // requestedID is the ID the entry will be filed under; the stamp of its type decides
		    // whether the names are rewritten.
		    requestedID = UmlJavaKeyConverter.normalizePackagePath( requestedID );
			// check the timestamp of the class
			IType t = UMLModelHelper.findType( project, requestedID);
			if (t != null && t.exists())
			{
				try
				{
					IResource resource = t.getUnderlyingResource();
					if (resource == null || resource.exists() == false)
						return;
					long newStamp = resource.getModificationStamp();
					// When the stamp is known and equal, the names are left untouched. A missing
					// type or a Java model failure falls through to the remap, while a missing
					// resource returns without it.
					if (newStamp == stamp && stamp != -1)
						return;
					// The new stamp is stored before remapping, so a second call for the same
					// unchanged resource returns early.
					stamp = newStamp;
				}
				catch (JavaModelException e)
				{
				}
			}
			// need to actually do a remap
			Object[] existingNames = names.toArray();
			// Iterates a snapshot because names changes inside the loop. A name absent from remap
			// stays as it is, and two names mapping to the same new name collapse to one.
			for (int i = 0; i < existingNames.length; i++)
			{
				Object newName = remap.get( existingNames[i] );
				if (newName != null)
				{
					names.remove( existingNames[i] );
					names.add( newName );
				}
			}
		}
	}

	/**
	 * Keys are supplier names, converted by dotToSlashName when the dependent is a type or
	 * package; values are CacheEntry objects.
	 */
	public HashMap entries;
	public IProject project;
	public IUMLModelMapper mapper;
	/**
	 * Set only by loadAllPackages and cleared by clearAll; updateChangeModelID loads the whole
	 * project first while it is false.
	 */
	public boolean initialized;

	/**
	 * The mapper must already be bound to a project, because project is read from it once here and
	 * never refreshed.
	 */
	public UmlModelCache(IUMLModelMapper mapper)
	{
		entries = new HashMap();
		initialized = false;
		project = mapper.getProject();
		this.mapper = mapper;
	}

	/**
	 * Drops only the entry filed under the classifier's own key, that is, its dependents and its
	 * stamp. Entries for its suppliers still list it as a dependent.
	 */
	public void clear( IClassifierAnnotation annotation )
	{
		IType type = (IType) annotation.getJavaBinding().getElement();
		String name = PointsFactory.getUMLModelServicePoints().javaElementKey( type );
		entries.remove( name );
	}

	public void clearAll()
	{
		entries.clear();
		initialized = false;
	}

	/**
	 * The binding's element is cast to IType, so the annotation must be bound to a type. The
	 * rebuild runs only if the type's entry is stale.
	 */
	public void update( IClassifierAnnotation annotation )
	{
		IType type = (IType) annotation.getJavaBinding().getElement();
		cacheClassifier( annotation, type );
	}

	public void update( IPackageAnnotation annotation,IPackageFragment fragment )
	{
		cachePackage( annotation, fragment );
	}

	/**
	 * remap maps old IDs to new IDs, and its keys are matched against entry keys as given.
	 * Annotations are rewritten while entries are still filed under the old IDs, and re-keying
	 * comes last.
	 */
	public void updateChangeModelID( HashMap remap,IProgressMonitor monitor )
	{
		if (initialized == false)
			loadAllPackages();
		// loop through all affected entries
		HashMap changedElements = new HashMap();
		// changedElements is shared across all entries, so a dependent listed under several
		// renamed suppliers is located and remapped once.
		HashSet dirtySet = new HashSet();
		Iterator iter = remap.keySet().iterator();
		while (iter.hasNext())
		{
			String s = (String) iter.next();
			CacheEntry e = (CacheEntry) entries.get( s );
			if (e == null)
				continue;
			collectEntryChanges( e, dirtySet, changedElements, remap );
		}
		// rewrite the Java annotations of every changed element
		HashSet oldNames = new HashSet();
		iter = dirtySet.iterator();
		while (iter.hasNext())
		{
			IModelAnnotation o = (IModelAnnotation) iter.next();
			// Annotations without a Java binding cannot be written back and are skipped.
			if (o.getJavaBinding() == null)
				continue;
			// oldNames is a scratch set reused for each annotation, so it is emptied first.
			oldNames.clear();
			ICompilationUnit cu = JavaModelHelper.getCompilationUnit( o.getJavaBinding().getTaggedElement() );
			CompilationUnitReformatModifier modifier = new CompilationUnitReformatModifier(cu);
			try
			{
				// Commits only when updateJavaAnnotation reports a change. A failure on one unit
				// is printed and the loop goes on with the rest.
				if(o.updateJavaAnnotation( modifier, oldNames, monitor))
					modifier.commit(true, CorePreferencesAccessor.formatAfterCodeInsertion(), monitor);
			}
			catch (JavaModelException e)
			{
				e.printStackTrace();
			}
		}
		// we have rewritten all of the elements that we need to
		// we update our internal cache using the new names
		ArrayList keys = new ArrayList( entries.keySet() );
		// Keys are copied first because entries changes inside the loop. Example: with remap
		// {K1→K2}, the entry under K1 has its dependent names remapped and is then moved to K2,
		// replacing any entry already there.
		for (int i = 0; i < keys.size(); i++)
		{
			String oldID = (String) keys.get( i );
			String newID = (String) remap.get( oldID );
			if (newID == null)
				continue;
			CacheEntry entry = (CacheEntry) entries.get( oldID );
			if (entry == null)
				continue;
			entry.remapNames( newID,remap );
			entries.remove( oldID );
			entries.put( newID, entry );
		}
	}

	/**
	 * Only updates an existing entry. A type with no dependents has no entry, so its stamp is
	 * never recorded and isStale keeps returning true for it.
	 */
	public void refreshEntry( IType type )
	{
		String name = PointsFactory.getUMLModelServicePoints().javaElementKey( type );
		CacheEntry entry = (CacheEntry) entries.get( name );
		if (entry == null)
			return;
		entry.refreshStamp( type );
	}

	/**
	 * Association-end types and plain dependencies are all recorded with the owning type as the
	 * dependent.
	 */
	public void cacheProperty( IPropertyAnnotation annotation, IType type )
	{
		IAssociationEndAnnotation assoc = annotation.getAssociationEndAnnotation();
		if (assoc != null)
			cacheAssociationEnd( assoc, type );
		cacheMember( annotation, type );
	}

	public void cacheMember( IMemberAnnotation annotation, IJavaElement je )
	{
		cacheDependencies( annotation, je );
	}

	public void cacheMethod( IMethodAnnotation annotation, IType type )
	{
		// Constructors are not indexed.
		if (annotation.getKind() == OperationKind.CONSTRUCTOR_LITERAL)
			return;
		IAssociationEndAnnotation assoc = annotation.getAssociationEndAnnotation();
		if (assoc != null)
			cacheAssociationEnd( assoc, type );
		cacheMember( annotation, type );
	}

	/**
	 * The supplier of each dependency becomes a key whose entry lists je.
	 */
	public void cacheDependencies( IModelAnnotation depAnnotation,IJavaElement je )
	{
		for (Iterator iterator = depAnnotation.dependencesIterator(); iterator.hasNext(); )
		{
			IDependencyAnnotation element = (IDependencyAnnotation)iterator.next();
			addDependent( element.getSupplier(), je );
		}
	}

	public void cachePackage( IPackageAnnotation annotation,IJavaElement je )
	{
		cacheDependencies( annotation, je );
	}

	/**
	 * Skips the work only when the type's own entry exists and its stamp matches. The stamp is
	 * refreshed last, after all suppliers are recorded. Names are only ever added, so suppliers
	 * removed from the source stay listed.
	 */
	public void cacheClassifier( IClassifierAnnotation annotation,IType type )
	{
		if (!isStale( type ))
			return;
		for (Iterator iterator = annotation.getAttributeAnnotations().iterator(); iterator.hasNext(); )
		{
			IPropertyAnnotation element = (IPropertyAnnotation)iterator.next();
			cacheProperty( element, type );
		}
		for (Iterator iterator = annotation.getMethodAnnotations().iterator(); iterator.hasNext(); )
		{
			IMethodAnnotation element = (IMethodAnnotation)iterator.next();
			cacheMethod( element, type );
		}
		cacheDependencies( annotation, type );
		refreshEntry( type );
	}

	/**
	 * Stale when no entry is filed under the type's key.
	 */
	public boolean isStale( IType type )
	{
		String key = PointsFactory.getUMLModelServicePoints().javaElementKey( type );
		CacheEntry entry = (CacheEntry) entries.get( key );
		if (entry == null)
			return true;
		return entry.isStale( type );
	}

	/**
	 * Returns the new normalized supplier name, or null when the supplier is null or its
	 * dotToSlashName form is not a key in newNames; callers treat null as leaving the value
	 * unchanged.
	 */
	private String remapName(String dependency,HashMap newNames )
	{
		if (dependency == null)
			return null;
		String temp = UmlJavaKeyConverter.dotToSlashName(dependency);
		temp = (String) newNames.get( temp );
		if (temp == null)
			return null;
		return UmlJavaKeyConverter.normalizePackagePath(temp);
	}

	/**
	 * Only source roots are scanned. initialized is set even if reading the roots fails, so a
	 * failed load is not retried until clearAll.
	 */
	private void loadAllPackages()
	{
		IJavaProject jProject = JavaCore.create( project );
		try
		{
			IPackageFragmentRoot[] roots = jProject.getPackageFragmentRoots();
			for (int i = 0; i < roots.length; i++)
			{
				if (roots[i].getKind() != IPackageFragmentRoot.K_SOURCE)
					continue;
				cacheFragmentRoot( roots[i] );
			}
		}
		catch (JavaModelException e)
		{
			e.printStackTrace();
		}
		initialized = true;
	}

	/**
	 * Inverse participants, the element type and both qualifier types are all recorded as
	 * suppliers of the owning type.
	 */
	private void cacheAssociationEnd( IAssociationEndAnnotation assoc,IType type )
	{
		for (Iterator participants = assoc.getInverses().iterator(); participants.hasNext(); )
		{
			Participant participant = (Participant)participants.next();
			addDependent( participant.getClassName(), type );
		}
		addDependent( assoc.getElementType(), type );
		Qualifier qualifier = assoc.getQualifier();
		if (qualifier != null)
		{
			addDependent( qualifier.getKeyType(), type );
			addDependent( qualifier.getValueType(), type );
		}
	}

	/**
	 * A package-info.java unit feeds the package annotation. Any other unit feeds every named type
	 * it contains, including nested ones returned by getAllTypes.
	 */
	private void cacheCompilationUnit( ICompilationUnit cu )
	{
		try
		{
			if("package-info.java".equals(cu.getElementName()))
			{
				IPackageFragment frag = (IPackageFragment)cu.getParent();
				update( mapper.directGetJavaAnnotation(frag) ,frag);
				return;
			}
			IType[] types = cu.getAllTypes();
			for (int i = 0; i < types.length; i++)
				if (JavaModelHelper.isNamedJavaType( types[i] ))
					update( mapper.directGetJavaAnnotation( types[i] ) );

		}
		catch (JavaModelException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Null suppliers are ignored. The entry is created on first use, and because names is a set,
	 * recording the same dependent twice adds nothing.
	 */
	private void addDependent( String fullyQualifiedName,IJavaElement element )
	{
		if (fullyQualifiedName == null)
			return;
		String name = fullyQualifiedName;
		// dependents that are types or packages are keyed by the slash form of the name
		if (element.getElementType() == IJavaElement.TYPE
			|| element.getElementType() == IJavaElement.PACKAGE_FRAGMENT)
		{
		    name = UmlJavaKeyConverter.dotToSlashName(fullyQualifiedName);
		}
		CacheEntry entry = (CacheEntry) entries.get( name );
		if (entry == null)
		{
			entry = new CacheEntry();
			entries.put( name,entry );
		}
		// The dependent is stored by its javaElementKey, the form that collectEntryChanges later
		// normalizes and resolves.
		entry.addName( PointsFactory.getUMLModelServicePoints().javaElementKey( element ) );
	}

	/**
	 * A Java model failure is printed and ends the walk of this fragment only.
	 */
	private void cachePackageFragment( IPackageFragment frag )
	{
		try
		{
			ICompilationUnit[] units = frag.getCompilationUnits();
			for (int i = 0; i < units.length; i++)
				cacheCompilationUnit( units[i] );
		}
		catch (JavaModelException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Only package-fragment children of the root are visited.
	 */
	private void cacheFragmentRoot( IPackageFragmentRoot root )
	{
		try
		{
			IJavaElement[] children = root.getChildren();
			for (int i = 0; i < children.length; i++)
				if (children[i].getElementType() == IJavaElement.PACKAGE_FRAGMENT)
					cachePackageFragment( (IPackageFragment) children[i] );
		}
		catch (JavaModelException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Rewrites every participant, element and qualifier type that newNames covers, marking the
	 * annotation dirty for each.
	 */
	private boolean remapAssociationEnd( IAssociationEndAnnotation assoc,HashMap newNames )
	{
		for (Iterator participants = assoc.getInverses().iterator(); participants.hasNext(); )
		{
			Participant participant = (Participant)participants.next();
			String dependency = remapName(participant.getClassName(), newNames);
			if (dependency != null)
			{
				participant.setClassName( dependency );
				assoc.setDirty( true );
			}
		}
		String dependency = remapName(assoc.getElementType(), newNames);
		if (dependency != null)
		{
			assoc.setElementType( dependency );
			assoc.setDirty( true );
		}
		Qualifier qualifier = assoc.getQualifier();
		if (qualifier != null)
		{
			dependency = remapName(qualifier.getKeyType(), newNames);
			if (dependency != null)
			{
				qualifier.setKeyType( dependency );
				assoc.setDirty( true );
			}
			dependency = remapName(qualifier.getValueType(), newNames);
			if (dependency != null)
			{
				qualifier.setValueType( dependency );
				assoc.setDirty( true );
			}
		}
		// Returns the annotation's dirty flag, which also reflects changes marked before this
		// call.
		return assoc.isDirty();
	}

	/**
	 * Both remaps always run; the association end does not short-circuit the member remap.
	 */
	private boolean remapProperty( IPropertyAnnotation annotation,HashMap newNames )
	{
		boolean dirty = false;
		IAssociationEndAnnotation assoc = annotation.getAssociationEndAnnotation();
		if (assoc != null && remapAssociationEnd( assoc, newNames ))
			dirty = true;
		if (remapMember( annotation, newNames ))
			dirty = true;
		return dirty;
	}

	/**
	 * The classifier annotation itself goes into the dirty set when any property, method or own
	 * dependency changes, because the rewrite works per classifier.
	 */
	private void collectClassifierChanges( IClassifierAnnotation annotation,HashSet dirtyElements,HashMap newNames )
	{
		for (Iterator iterator = annotation.getAttributeAnnotations().iterator(); iterator.hasNext(); )
		{
			IPropertyAnnotation element = (IPropertyAnnotation)iterator.next();
			if (remapProperty( element, newNames ))
				dirtyElements.add( annotation );
		}
		for (Iterator iterator = annotation.getMethodAnnotations().iterator(); iterator.hasNext(); )
		{
			IMethodAnnotation element = (IMethodAnnotation)iterator.next();
			if (remapMethod( element, newNames ))
				dirtyElements.add( annotation );
		}
		if (remapDependencies( annotation, newNames ))
			dirtyElements.add( annotation );
	}

	/**
	 * Resolves each dependent key by its old ID first and its new ID second, first as a type and
	 * then as a package, and skips keys that resolve to neither. locatedElements maps each
	 * resolved key to its annotation, so later entries skip it.
	 */
	private void collectEntryChanges( CacheEntry e,HashSet modifiedAnnotations,HashMap locatedElements,HashMap newNames )
	{
		Object elements[] = e.names.toArray();
		IJavaElement javaElement = null;
		for (int i = 0; i < elements.length; i++)
		{
			String id = (String) elements[i];
			// The located check and the newNames lookup use the stored key before normalization.
			if (locatedElements.get( id ) != null)
				continue;
			id = UmlJavaKeyConverter.normalizePackagePath(id);
			String newID = ((String) newNames.get( elements[i] ));
			if (newID != null)
				newID = UmlJavaKeyConverter.normalizePackagePath(newID);
			// Falls back to the new ID when the old one no longer resolves, as happens for a
			// dependent that was itself renamed.
			javaElement = UMLModelHelper.findType( project, id );
			if (javaElement == null || javaElement.exists() == false)
			{
				if (newID != null)
					javaElement = UMLModelHelper.findType( project, newID );
			}
			if (javaElement == null || javaElement.exists() == false)
			{ // not a type, look for a package
				javaElement = UMLModelHelper.findPackage( project, id );
				if (javaElement == null || javaElement.exists() == false)
					if (newID != null)
						javaElement = UMLModelHelper.findPackage( project, newID );
				if (javaElement == null || javaElement.exists() == false)
					continue;
			}
			IJavaElement element = javaElement;
			if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT)
			{
				IPackageAnnotation pAnno = mapper.directGetJavaAnnotation((IPackageFragment) element);
				locatedElements.put( elements[i], pAnno);
				collectPackageChanges( pAnno, modifiedAnnotations, newNames );
				continue;
			}
			IClassifierAnnotation annotation;
			if (element.getElementType() == IJavaElement.TYPE)
			{
				annotation = mapper.directGetJavaAnnotation( (IType) element );
				locatedElements.put( elements[i], annotation);
				collectClassifierChanges( annotation, modifiedAnnotations, newNames );
				continue;
			}
		}
	}

	/**
	 * A member's only remappable names are its dependency suppliers.
	 */
	private boolean remapMember( IMemberAnnotation annotation,HashMap newNames )
	{
		boolean dirty = false;
		if (remapDependencies( annotation, newNames ))
			dirty = true;
		return dirty;
	}

	private boolean remapMethod( IMethodAnnotation annotation,HashMap newNames )
	{
		boolean dirty = false;
		IAssociationEndAnnotation assoc = annotation.getAssociationEndAnnotation();
		if (assoc != null && remapAssociationEnd( assoc, newNames ))
			dirty = true;
		if (remapMember( annotation, newNames ))
			dirty = true;
		return dirty;
	}

	/**
	 * Rewrites each supplier found in newNames and reports whether any changed.
	 */
	private boolean remapDependencies( IModelAnnotation ann,HashMap newNames )
	{
		boolean dirty = false;
		for (Iterator iterator = ann.dependencesIterator(); iterator.hasNext(); )
		{
			IDependencyAnnotation element = (IDependencyAnnotation) iterator.next();
			String dependency = remapName(element.getSupplier(), newNames);
			if (dependency != null)
			{
				element.setSupplier( dependency );
				dirty = true;
			}
		}
		return dirty;
	}

	/**
	 * Packages carry only dependencies, so only those are remapped.
	 */
	private void collectPackageChanges( IPackageAnnotation annotation,HashSet dirtyElements,HashMap newNames )
	{
		if (remapDependencies( annotation, newNames ))
			dirtyElements.add( annotation );
	}
}
