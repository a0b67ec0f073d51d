/*
 * Stand-in for the UML2 edit library, written for this project (no registry serves that library):
 * only what com.lorsator.uml.core calls. See README.md, "Stand-ins".
 */
package org.eclipse.uml2.common.edit.domain;

import java.util.Map;

import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;

/**
 * The editing domain of UML models: EMF edit's {@link AdapterFactoryEditingDomain}, which does the
 * work (commands, clipboard, read-only map, child descriptors), with one UML-specific rule: the
 * models reached through a {@code pathmap:} URI (the UML standard libraries, metamodels and
 * profiles) are read-only, as are those of the platform's plug-ins and archives (EMF's own rule).
 */
public class UML2AdapterFactoryEditingDomain extends AdapterFactoryEditingDomain {

	/** The URI scheme of the UML2 library resources (the standard libraries and profiles). */
	protected static final String PATHMAP_SCHEME = "pathmap"; //$NON-NLS-1$

	/** A domain on a new resource set, with the given read-only map. */
	public UML2AdapterFactoryEditingDomain(AdapterFactory adapterFactory, CommandStack commandStack,
			Map<Resource, Boolean> resourceToReadOnlyMap) {
		super(adapterFactory, commandStack, resourceToReadOnlyMap);
	}

	/**
	 * A domain on the given resource set (for example one shared with other editors). Unless the
	 * set already leads to a domain, it is marked with EMF edit's {@link EditingDomainProvider}, so
	 * that the commands of the item providers (property sheet, drag and drop) find this domain and
	 * go on its command stack.
	 */
	public UML2AdapterFactoryEditingDomain(AdapterFactory adapterFactory, CommandStack commandStack,
			ResourceSet resourceSet) {
		super(adapterFactory, commandStack, resourceSet);
		if (!(resourceSet instanceof IEditingDomainProvider)
			&& EcoreUtil.getExistingAdapter(resourceSet, IEditingDomainProvider.class) == null) {
			resourceSet.eAdapters().add(new EditingDomainProvider(this));
		}
	}

	@Override
	protected boolean isReadOnlyURI(URI uri) {
		return super.isReadOnlyURI(uri) || (uri != null && PATHMAP_SCHEME.equals(uri.scheme()));
	}
}
