/*
 * Editing domain of the diagram models, built from an adapter factory and a command stack,
 * optionally with an existing resource set. createDefaultDomain gives a ready one, and setProject
 * ties it to a workspace project afterwards.
 */
package com.lorsator.uml.standard;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;

/**
 * Lorsator's editing domain of the diagram models.
 */
public class LorsatorAdapterFactoryEditingDomain extends AdapterFactoryEditingDomain {

	/** The project whose models the domain edits. */
	private IProject project;

	public LorsatorAdapterFactoryEditingDomain(AdapterFactory adapterFactory, CommandStack commandStack) {
		super(adapterFactory, commandStack);
	}

	public LorsatorAdapterFactoryEditingDomain(AdapterFactory adapterFactory, CommandStack commandStack,
			ResourceSet resourceSet) {
		super(adapterFactory, commandStack, resourceSet);
	}

	/**
	 * Creates a domain with the adapter factories of the global registry and a new command
	 * stack, e.g. to load a diagram resource outside an editor.
	 */
	public static LorsatorAdapterFactoryEditingDomain createDefaultDomain() {
		// The composed factory looks up item providers in the global descriptor registry, so any
		// model package registered there is adaptable. The new basic command stack has its own
		// undo history.
		return new LorsatorAdapterFactoryEditingDomain(
				new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE),
				new BasicCommandStack());
	}

	/**
	 * Binds the domain to the project whose models it edits.
	 */
	public void setProject(IProject project) {
		this.project = project;
	}
}
