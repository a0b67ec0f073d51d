/*
 * Represents an explorer node tied to one project, whose identity is that project alone: equality
 * and hashing compare only projects, while the bridge is a replaceable extra that plays no part in
 * either. Adapter requests go to the platform adapter manager for workbench adapters and to
 * getResource for resources.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.explorer.model.INodeElement;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IContributorResourceAdapter;
import org.eclipse.ui.model.IWorkbenchAdapter;

public abstract class AbstractProjectNodeElement implements INodeElement {
    /**
     * Does a conversion from adaptable to the resource the object represents
     */
    static public IContributorResourceAdapter RESOURCE_ADAPTER = new IContributorResourceAdapter() {
        // The cast assumes every adaptable passed in is an INodeElement; any other object throws
        // ClassCastException.
        public IResource getAdaptedResource(IAdaptable adaptable) {
            return ((INodeElement) adaptable).getResource();
        }
    };

private IProject project;
private IBridge bridge;

    public AbstractProjectNodeElement(IBridge brgdm, IProject project) {
    	this.bridge  = brgdm;
        this.project = project;
    }

    public IProject getProject() {
        return project;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test also rejects null, and nodes of different subclasses with the same
        // project compare equal.
        if (!(o instanceof AbstractProjectNodeElement)) {
            return false;
        }
        IProject p = ((AbstractProjectNodeElement) o).getProject();
        // Two nodes with null projects are equal, matching the zero hash below.
        return (project == null && p == null) || (project != null && project.equals(p));
    }

    @Override
    public int hashCode() {
        return project == null ? 0 : project.hashCode();
    }

    /**
     * Workbench adapters are borrowed from the project. Requests for IContributorResourceAdapter,
     * and for any unlisted type, return null.
     */
    public Object getAdapter(Class adapter) {
        if (IWorkbenchAdapter.class == adapter) {
            return Platform.getAdapterManager().getAdapter(getProject(),
                adapter);
        } else if (IContributorResourceAdapter.class == adapter) {
            return null;
        } else if (IResource.class == adapter) {
            return getResource();
        }
        return null;
    }
	public IBridge getBridge() {
		return bridge;
	}
	/**
	 * Replacing the bridge leaves equals and hashCode unchanged.
	 */
	public void setBridge(IBridge brgdm) {
		this.bridge = brgdm;
	}
}
