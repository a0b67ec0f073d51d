/*
 * Shows one model file as an editable tree and saves it back. The constructor builds the item
 * providers and an editing domain whose command stack fires PROP_DIRTY on every change.
 * createPartControl then loads the file named by the editor input into the domain's resource set
 * and feeds that resource to a tree viewer. isDirty and doSave both work from the command stack's
 * save point, so an edit counts only when it runs as a command on that stack. init must run before
 * createPartControl, and createPartControl before setFocus.
 */
package com.lorsator.uml.diagram;

import java.io.IOException;
import java.util.EventObject;
import java.util.HashMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.common.ui.viewer.IViewerProvider;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.edit.ui.util.EditUIUtil;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * The editor of BPEL models: a tree of the model file with EMF edit's item providers, whose menus
 * and actions BpelEditorActionContributor serves. Commands run on the editing domain's command
 * stack, which makes the editor dirty until it is saved.
 */
public class BpelEditor extends EditorPart implements IEditingDomainProvider, IViewerProvider {
	/**
	 * The item providers: the resource's, then the reflective ones for the model's objects.
	 */
	public ComposedAdapterFactory adapterFactory;

	/**
	 * The editing domain of the model, with its command stack.
	 */
	public AdapterFactoryEditingDomain editingDomain;

	/**
	 * The tree of the model.
	 */
	public TreeViewer viewer;

	/**
	 * Makes the item providers and the editing domain.
	 */
	public BpelEditor() {
		// The registry descriptor lets factories registered for other packages serve their objects
		// first; the two factories added below cover resources and any object without a registered
		// provider.
		adapterFactory = new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
		adapterFactory.addAdapterFactory(new ResourceItemProviderAdapterFactory());
		adapterFactory.addAdapterFactory(new ReflectiveItemProviderAdapterFactory());
		BasicCommandStack commandStack = new BasicCommandStack();
		// Each execute, undo or redo fires PROP_DIRTY, so the workbench asks isDirty again and
		// updates the title and the Save action.
		commandStack.addCommandStackListener(new CommandStackListener() {
			public void commandStackChanged(EventObject event) {
				firePropertyChange(PROP_DIRTY);
			}
		});
		// The map holds the read-only state of each resource for the domain.
		editingDomain = new AdapterFactoryEditingDomain(adapterFactory, commandStack, new HashMap<Resource, Boolean>());
		// Registering the package in the resource set's own registry lets the file's namespace
		// resolve to ModelPackage when the resource loads.
		editingDomain.getResourceSet().getPackageRegistry().put(ModelPackage.eNS_URI, ModelPackage.eINSTANCE);
	}

	@Override
	public void init(IEditorSite site, IEditorInput input) {
		// Site and input must be set here because createPartControl reads the input's URI.
		setSite(site);
		setInput(input);
		setPartName(input.getName());
	}

	/**
	 * Loads the model and shows it in a tree whose context menu the contributor fills.
	 */
	@Override
	public void createPartControl(Composite parent) {
		// Passing true loads the file on demand; a file that cannot be loaded makes this call
		// throw a runtime exception, and then no tree is built.
		Resource resource = editingDomain.getResourceSet().getResource(EditUIUtil.getURI(getEditorInput()), true);
		viewer = new TreeViewer(parent, SWT.MULTI);
		viewer.setContentProvider(new AdapterFactoryContentProvider(adapterFactory));
		viewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
		viewer.setInput(resource);
		MenuManager contextMenu = new MenuManager("#PopUp");
		// The menu is emptied before each showing, so the contributor, acting as menu listener,
		// refills it for the current selection.
		contextMenu.setRemoveAllWhenShown(true);
		// The site's action bar contributor must implement IMenuListener, or this cast throws
		// ClassCastException.
		contextMenu.addMenuListener((IMenuListener) getEditorSite().getActionBarContributor());
		viewer.getControl().setMenu(contextMenu.createContextMenu(viewer.getControl()));
		getSite().registerContextMenu(contextMenu, viewer);
		// Publishing the tree as selection provider lets the Properties view and the contributor's
		// actions follow the selected objects.
		getSite().setSelectionProvider(viewer);
	}

	public EditingDomain getEditingDomain() {
		return editingDomain;
	}

	public Viewer getViewer() {
		return viewer;
	}

	@Override
	public void setFocus() {
		// viewer is null until createPartControl has run.
		viewer.getControl().setFocus();
	}

	/**
	 * The Properties view shows the selected object's properties through its item provider.
	 */
	@Override
	public Object getAdapter(Class key) {
		if (key == IPropertySheetPage.class) {
			// A new page is built on each request, and its property sources come from the same
			// item providers as the tree.
			PropertySheetPage page = new PropertySheetPage();
			page.setPropertySourceProvider(new AdapterFactoryContentProvider(adapterFactory));
			return page;
		}
		return super.getAdapter(key);
	}

	@Override
	public boolean isDirty() {
		// isSaveNeeded is true while the current command differs from the one marked by the last
		// saveIsDone, so undoing back to the save point clears the dirty state.
		return ((BasicCommandStack) editingDomain.getCommandStack()).isSaveNeeded();
	}

	/**
	 * Saves the model file.
	 */
	@Override
	public void doSave(IProgressMonitor monitor) {
		try {
			// Only the first resource is saved, which is the one createPartControl loaded; null
			// means the default save options.
			editingDomain.getResourceSet().getResources().get(0).save(null);
			((BasicCommandStack) editingDomain.getCommandStack()).saveIsDone();
			// The save point has just been moved, so isDirty now answers false, and this event
			// lets the workbench show that.
			firePropertyChange(PROP_DIRTY);
		} catch (IOException exception) {
			// On failure the save point is left as it was, so the editor stays dirty; the monitor
			// is canceled so the caller treats the save as not done.
			EditmodelPlugin.INSTANCE.log(exception);
			if (monitor != null) {
				monitor.setCanceled(true);
			}
			MessageDialog.openError(getSite().getShell(), "Save Error", exception.getLocalizedMessage());
		}
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public void dispose() {
		// Disposing the composed factory disposes the item providers it created for the model's
		// objects.
		adapterFactory.dispose();
		super.dispose();
	}
}
