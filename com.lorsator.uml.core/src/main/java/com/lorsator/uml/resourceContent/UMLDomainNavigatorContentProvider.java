/*
 * Supplies navigator tree content by loading each workspace file into a model resource and
 * wrapping its model elements as UMLDomainNavigatorItem objects. It reuses the editingDomain field
 * inherited from UMLEditor, but fills it with a transactional workspace domain in which every
 * resource is read-only. A WorkspaceSynchronizer unloads all loaded resources whenever any
 * resource is changed, deleted or moved, and then asks the viewer to refresh. That refresh needs
 * the viewer, which only inputChanged supplies. After dispose, editingDomain is null, so the
 * provider must not be used again.
 */
package com.lorsator.uml.resourceContent;

import com.lorsator.uml.UMLPlugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.WorkspaceEditingDomainFactory;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonContentProvider;
import org.eclipse.uml2.uml.DirectedRelationship;
import org.eclipse.uml2.uml.editor.presentation.UMLEditor;

/**
 * The content provider class is responsible for providing objects
 * to the view. The objects in this case are the UML model elements
 * of workspace files.
 */
public class UMLDomainNavigatorContentProvider extends UMLEditor implements ICommonContentProvider {
	
	/**
	 * This one instance serves two roles: it finds children, and it is the property source
	 * provider handed to every wrapped item.
	 */
	private AdapterFactoryContentProvider myAdapterFctoryContentProvider;
	/**
	 * This is null until inputChanged runs, and while it is null the synchronizer callbacks skip
	 * the refresh.
	 */
	public Viewer myViewer;
	
    /**
     * Shared empty Object array.
     */
    private static final Object[] EMPTY_ARRAY = new Object[0];
    
	/**
	 * Listens to the workspace and unloads the loaded resources on changes.
	 */
	private WorkspaceSynchronizer myWorkspaceSynchronizer;
	
	/**
	 * Runnable used to refresh the viewer if necessary.
	 */
	private Runnable myViewerRefreshRunnable;
	
    /**
     * Creates the read-only editing domain and the workspace synchronizer.
     */
    public UMLDomainNavigatorContentProvider() {
        super();
		myAdapterFctoryContentProvider = new AdapterFactoryContentProvider(UMLPlugin.getDefault().getItemProvidersAdapterFactory());
		
		TransactionalEditingDomain domain = WorkspaceEditingDomainFactory.INSTANCE
			.createEditingDomain();
		// The cast relies on the workspace factory returning a domain that is also an
		// AdapterFactoryEditingDomain, so that it fits the inherited field.
		editingDomain = (AdapterFactoryEditingDomain)domain;
		// The first lookup of any resource stores TRUE and returns it, so every resource asked
		// about becomes read-only. Only an entry put explicitly beforehand could differ.
		editingDomain.setResourceToReadOnlyMap(new HashMap() {
			public Object get(Object key) {
				if (!containsKey(key)) {
					put(key, Boolean.TRUE);
				}
				return super.get(key);
			}
		});
		
		myViewerRefreshRunnable = new Runnable() {
			public void run() {
				// The viewer is checked again when the runnable runs, because the runnable
				// executes later on the display thread.
				if (myViewer != null) {
					myViewer.refresh();
				}
			}
		};
		
		myWorkspaceSynchronizer = new WorkspaceSynchronizer(domain, new WorkspaceSynchronizer.Delegate() {
			public void dispose() {
			}

			// The resources are unloaded but not removed, so the next getChildren call reloads
			// them from disk. Returning true marks the event as handled.
			public boolean handleResourceChanged(Resource resource) {
				for (Iterator i = editingDomain.getResourceSet().getResources().iterator(); i.hasNext(); ) {
					Resource loadedResource = (Resource)i.next();
					loadedResource.unload();
				}
				if (myViewer != null) {
					// The refresh is posted with asyncExec so that the viewer is touched only on
					// its display thread.
					myViewer.getControl().getDisplay().asyncExec(myViewerRefreshRunnable);
				}
				return true;
			}

			// A deletion is handled like a change: everything is unloaded and a refresh is posted.
			public boolean handleResourceDeleted(Resource resource) {
				for (Iterator i = editingDomain.getResourceSet().getResources().iterator(); i.hasNext(); ) {
					Resource loadedResource = (Resource)i.next();
					loadedResource.unload();
				}
				if (myViewer != null) {
					myViewer.getControl().getDisplay().asyncExec(myViewerRefreshRunnable);
				}
				return true;
			}

			// newURI is not used; a move unloads everything just as a change does.
			public boolean handleResourceMoved(Resource resource, URI newURI) {
				for (Iterator i = editingDomain.getResourceSet().getResources().iterator(); i.hasNext(); ) {
					Resource loadedResource = (Resource)i.next();
					loadedResource.unload();
				}
				if (myViewer != null) {
					myViewer.getControl().getDisplay().asyncExec(myViewerRefreshRunnable);
				}
				return true;
			}
		});
    }
    
	/* (non-Javadoc)
	 * @see org.eclipse.ui.navigator.ICommonContentProvider#init(org.eclipse.ui.navigator.ICommonContentExtensionSite)
	 */
	public void init(ICommonContentExtensionSite config) {
		//nothing to do
	}
    
    /* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object parent) {		
        if (parent instanceof IFile) {
        	// The file's full workspace path becomes an encoded platform resource URI, and
        	// getResource with true loads the file on demand. A file that fails to load raises a
        	// runtime exception here.
        	URI uri = URI.createPlatformResourceURI(((IFile)parent).getFullPath().toString(), true);
        	Resource resource = editingDomain.getResourceSet().getResource(uri, true);
			return wrapEObjects(myAdapterFctoryContentProvider.getChildren(resource), parent);
        } else if (parent instanceof UMLDomainNavigatorItem) {
			// The wrapped element's children are wrapped in turn, with the current item as their
			// parent.
			return wrapEObjects(myAdapterFctoryContentProvider.getChildren(((UMLDomainNavigatorItem)parent).getEObject()), parent);
        }
        return EMPTY_ARRAY;
    }

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) {		
		if (element instanceof UMLAbstractNavigatorItem) {
			// The stored parent is the IFile for top-level elements and the enclosing item for
			// deeper ones.
			return ((UMLAbstractNavigatorItem)element).getParent();
		} else if (element instanceof UMLDomainNavigatorItem) {
			return ((UMLDomainNavigatorItem)element).getParent();
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object element) {
		if (element instanceof IFile) {
			// A file answers true without loading, so it is parsed only when it is expanded, and
			// it may then show no children.
			return true;
		}
		// For items this builds the whole wrapped child array just to test whether it is empty.
		return (getChildren(element).length > 0);
	}
	
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
     */
    public Object[] getElements(Object parent) {
        return getChildren(parent);
    }

    /**
     * Clean up resources.
     */
    public void dispose() {
		// Workspace notifications are stopped before the resources are unloaded and the domain is
		// disposed.
		myWorkspaceSynchronizer.dispose();
		myWorkspaceSynchronizer = null;
 		myViewerRefreshRunnable = null;		
		 
		for (Iterator i = editingDomain.getResourceSet().getResources().iterator(); i.hasNext(); ) {
			Resource resource = (Resource)i.next();
			resource.unload();
		}
		TransactionalEditingDomain domain = (TransactionalEditingDomain)editingDomain;
		domain.dispose();
		// Any later getChildren call would fail here, because editingDomain is now null.
		editingDomain = null;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Only the viewer is kept; the old and new inputs are ignored.
		myViewer = viewer;
    }

	/* (non-Javadoc)
	 * @see org.eclipse.ui.navigator.ICommonContentProvider#restoreState(org.eclipse.ui.IMemento)
	 */
	public void restoreState(IMemento aMemento) {
		
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.navigator.ICommonContentProvider#saveState(org.eclipse.ui.IMemento)
	 */
	public void saveState(IMemento aMemento) {
		
	}
	
	/**
	 * Convert the EObject children into instances of UMLDomainNavigatorItem,
	 * skipping directed relationships and dynamic objects.
	 * 
	 * @param objects the children to wrap
	 * @param parent the parent of the wrapped items
	 * @return The filtered list
	 */
	public Object[] wrapEObjects(Object[] objects, Object parent) {
		// Example: children [Package, Generalization, dynamic instance] give one item for the
		// Package. Generalization is a DirectedRelationship, and children that are not EObjects
		// are also dropped.
		Collection result = new ArrayList();
		for (int i = 0; i < objects.length; i++) {
			if (objects[i] instanceof EObject &&
				!(objects[i] instanceof DirectedRelationship)
				&& 
				!(objects[i] instanceof DynamicEObjectImpl)
			) {
				result.add(new UMLDomainNavigatorItem((EObject)objects[i], parent, myAdapterFctoryContentProvider));
			}
		}
		return result.toArray();
	}
		
}
