/*
 * Collects UML2 packages for a Java package fragment and, recursively, for the fragments it
 * depends on, down to a depth limit. applySchema must run before resolveItems, because
 * collectPackages reads the dependency capture that applySchema obtains for the project. Results
 * accumulate in the caller's collection.
 */
package com.lorsator.uml.uml2.ui.editors.command;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.pelteno.uml2.model.IDependencyCapture;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;

public class PackageCollector extends AbstractCollector {
	
	/**
	 * Null until applySchema runs; collectPackages dereferences it for every fragment it visits.
	 */
	public IDependencyCapture dependencyCapture;
	
	public PackageCollector(int depth, int order, ShowScope scope) {
		super(depth, order, scope);
	}
	
	/**
	 * Restore constructor
	 */
	public PackageCollector(DiagramEditModel diagram) {
		super(diagram);
	}
		
	/**
	 * Only package fragments are handled; any other element yields null and adds nothing.
	 */
	@Override
	public Object resolveItems(Object element, Collection collection) {
		if (!(element instanceof IPackageFragment))
			return null;
		
		return collectPackages((IPackageFragment)element, depth,collection);
		
	}
	
	@Override
	public void applySchema(IProgressMonitor monitor, SchemaEditModel model) {
		
		super.applySchema(monitor, model);
		dependencyCapture = UMLModelCore.getDependencyCapture(project);	
	}
	
	/**
	 * Adds the UML2 package of the fragment to the collection and then
	 * recursively collects the packages the fragment depends on.
	 */
	public Object collectPackages(IPackageFragment fragment, int depth, Collection collection) {
		
		try {
			// Stops on a fragment already visited (when excludeCollected is on), on a negative
			// depth, or on a fragment of binary kind. If getKind throws, the trace is printed and
			// collection goes on.
			if (((excludeCollected && elements.contains(fragment))) || depth < 0 || fragment.getKind() == IPackageFragmentRoot.K_BINARY)
				return null;
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		
		Collection dependencies = dependencyCapture.updateDependencies(fragment, UMLPlugin.NullProgressMonitor);
		org.eclipse.uml2.uml.Package uml2Package = UMLModelCore.getPackageForFragment(project,fragment);
		collection.add(uml2Package);
		
		if (excludeCollected)
			elements.add(fragment);
		
		// Dependencies are visited with depth minus one. Example: depth 1 adds the fragment and
		// its direct dependencies (at depth 0), whose own dependencies at -1 stop. Without
		// excludeCollected, a cycle is cut only by this limit.
		depth--;
		Iterator it = dependencies.iterator();
		
		while (it.hasNext()) {
			IPackageFragment dependFragment = (IPackageFragment) it.next();
			// The recursive return value is ignored; only the shared collection gathers results.
			this.collectPackages(dependFragment, depth, collection);
		}
		return uml2Package;
	}
}
