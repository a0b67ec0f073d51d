/*
 * Stand-in for the UML2 editor library, written for this project (no registry serves that library):
 * only what com.lorsator.uml.core calls. See README.md, "Stand-ins".
 */
package org.eclipse.uml2.uml.editor.presentation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.common.ui.editor.ProblemEditorPart;
import org.eclipse.emf.common.ui.viewer.IViewerProvider;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor;
import org.eclipse.emf.edit.ui.celleditor.AdapterFactoryTreeEditor;
import org.eclipse.emf.edit.ui.dnd.EditingDomainViewerDropAdapter;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.emf.edit.ui.dnd.ViewerDragAdapter;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.edit.ui.provider.UnwrappingSelectionProvider;
import org.eclipse.emf.edit.ui.util.EditUIUtil;
import org.eclipse.emf.edit.ui.view.ExtendedPropertySheetPage;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.ui.views.properties.PropertySheetPage;
import org.eclipse.uml2.common.edit.domain.UML2AdapterFactoryEditingDomain;
import org.eclipse.uml2.uml.edit.providers.UMLItemProviderAdapterFactory;
import org.eclipse.uml2.uml.edit.providers.UMLReflectiveItemProviderAdapterFactory;
import org.eclipse.uml2.uml.edit.providers.UMLResourceItemProviderAdapterFactory;
import org.eclipse.uml2.uml.editor.UMLEditorPlugin;

/**
 * The tree editor of UML models: a multi-page editor whose one page is a tree of the model file's
 * resource set. EMF edit and EMF edit UI do the editing: the contents, labels, in-place editing,
 * properties, drag and drop and commands come from the item providers through
 * {@link AdapterFactoryContentProvider}, {@link AdapterFactoryLabelProvider},
 * {@link AdapterFactoryTreeEditor}, {@link ExtendedPropertySheetPage} and an
 * {@link AdapterFactoryEditingDomain} with a {@link BasicCommandStack}. Load and save problems are
 * shown on a page of EMF common UI's {@link ProblemEditorPart}.
 */
public class UMLEditor extends MultiPageEditorPart
		implements IEditingDomainProvider, ISelectionProvider, IMenuListener, IViewerProvider {

	/** The editing domain: resource set, command stack, clipboard. */
	protected AdapterFactoryEditingDomain editingDomain;

	/** The item provider factories: UML, resource, Ecore, then reflective. */
	protected ComposedAdapterFactory adapterFactory;

	/** The property sheet page, made on first request. */
	protected PropertySheetPage propertySheetPage;

	/** The tree of the selection page. */
	protected TreeViewer selectionViewer;

	/** The viewer whose selection is this editor's. */
	protected Viewer currentViewer;

	/** Hands the current viewer's selection on as the editor's. */
	protected ISelectionChangedListener selectionChangedListener;

	/** The listeners to this editor's selection. */
	protected Collection<ISelectionChangedListener> selectionChangedListeners = new ArrayList<ISelectionChangedListener>();

	/** This editor's selection. */
	protected ISelection editorSelection = StructuredSelection.EMPTY;

	/** Whether problem indication is shown now (it is held off during a save). */
	protected boolean updateProblemIndication = true;

	/** The resources written by the current save. */
	protected Collection<Resource> savedResources = new ArrayList<Resource>();

	/** The problems found in each resource on load or save. */
	protected Map<Resource, Diagnostic> resourceToDiagnosticMap = new LinkedHashMap<Resource, Diagnostic>();

	/** The page showing problems, or null. */
	protected ProblemEditorPart problemEditorPart;

	/**
	 * Follows the activation of parts: when the property sheet shows this editor, the editor's
	 * actions serve it; when this editor comes back, its problems are shown again.
	 */
	protected IPartListener partListener = new IPartListener() {
		public void partActivated(IWorkbenchPart part) {
			// Only the property sheet and this editor are followed here. The generated EMF editor
			// also follows the content outline and, when it is activated again, handles workspace
			// changes to its resources.
			if (part instanceof PropertySheet) {
				if (((PropertySheet) part).getCurrentPage() == propertySheetPage) {
					getActionBarContributor().setActiveEditor(UMLEditor.this);
				}
			} else if (part == UMLEditor.this) {
				updateProblemIndication();
			}
		}
		public void partBroughtToTop(IWorkbenchPart part) {
		}
		public void partClosed(IWorkbenchPart part) {
		}
		public void partDeactivated(IWorkbenchPart part) {
		}
		public void partOpened(IWorkbenchPart part) {
		}
	};

	/** Makes the item provider factories and the editing domain. */
	public UMLEditor() {
		super();
		initializeEditingDomain();
	}

	/** Makes the item provider factories, the command stack and the editing domain. */
	protected void initializeEditingDomain() {
		adapterFactory = new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
		adapterFactory.addAdapterFactory(new UMLResourceItemProviderAdapterFactory());
		adapterFactory.addAdapterFactory(new UMLItemProviderAdapterFactory());
		adapterFactory.addAdapterFactory(new EcoreItemProviderAdapterFactory());
		adapterFactory.addAdapterFactory(new UMLReflectiveItemProviderAdapterFactory());

		BasicCommandStack commandStack = new BasicCommandStack();
		commandStack.addCommandStackListener(new CommandStackListener() {
			public void commandStackChanged(final EventObject event) {
				getContainer().getDisplay().asyncExec(new Runnable() {
					public void run() {
						firePropertyChange(IEditorPart.PROP_DIRTY);
						Command mostRecentCommand = ((CommandStack) event.getSource()).getMostRecentCommand();
						if (mostRecentCommand != null) {
							setSelectionToViewer(mostRecentCommand.getAffectedObjects());
						}
						if (propertySheetPage != null && propertySheetPage.getControl() != null
							&& !propertySheetPage.getControl().isDisposed()) {
							propertySheetPage.refresh();
						}
					}
				});
			}
		});
		editingDomain = new UML2AdapterFactoryEditingDomain(adapterFactory, commandStack,
			new HashMap<Resource, Boolean>());
	}

	/** Loads the editor input's resource into the editing domain's resource set. */
	public void createModel() {
		URI resourceURI = EditUIUtil.getURI(getEditorInput());
		Exception exception = null;
		Resource resource = null;
		try {
			resource = editingDomain.getResourceSet().getResource(resourceURI, true);
		} catch (Exception e) {
			exception = e;
			resource = editingDomain.getResourceSet().getResource(resourceURI, false);
		}
		if (resource != null) {
			Diagnostic diagnostic = analyzeResourceProblems(resource, exception);
			if (diagnostic.getSeverity() != Diagnostic.OK) {
				resourceToDiagnosticMap.put(resource, diagnostic);
			}
		}
	}

	/** The problems of the resource: its errors and warnings, and the exception, if any. */
	public Diagnostic analyzeResourceProblems(Resource resource, Exception exception) {
		if (!resource.getErrors().isEmpty() || !resource.getWarnings().isEmpty()) {
			BasicDiagnostic basicDiagnostic = new BasicDiagnostic(
				!resource.getErrors().isEmpty() ? Diagnostic.ERROR : Diagnostic.WARNING,
				UMLEditorPlugin.INSTANCE.getSymbolicName(), 0,
				UMLEditorPlugin.INSTANCE.getString("_UI_CreateModelError_message", new Object[] { resource.getURI() }), //$NON-NLS-1$
				new Object[] { exception == null ? (Object) resource : exception });
			basicDiagnostic.merge(EcoreUtil.computeDiagnostic(resource, true));
			return basicDiagnostic;
		} else if (exception != null) {
			return new BasicDiagnostic(Diagnostic.ERROR, UMLEditorPlugin.INSTANCE.getSymbolicName(), 0,
				UMLEditorPlugin.INSTANCE.getString("_UI_CreateModelError_message", new Object[] { resource.getURI() }), //$NON-NLS-1$
				new Object[] { exception });
		}
		return Diagnostic.OK_INSTANCE;
	}

	/** Makes the selection page: a tree of the resource set. */
	@Override
	protected void createPages() {
		createModel();
		if (!editingDomain.getResourceSet().getResources().isEmpty()) {
			Tree tree = new Tree(getContainer(), SWT.MULTI);
			selectionViewer = new TreeViewer(tree);
			setCurrentViewer(selectionViewer);
			selectionViewer.setContentProvider(new AdapterFactoryContentProvider(adapterFactory));
			selectionViewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
			selectionViewer.setInput(editingDomain.getResourceSet());
			selectionViewer.setSelection(
				new StructuredSelection(editingDomain.getResourceSet().getResources().get(0)), true);
			new AdapterFactoryTreeEditor(selectionViewer.getTree(), adapterFactory);
			createContextMenuFor(selectionViewer);
			int pageIndex = addPage(tree);
			setPageText(pageIndex, UMLEditorPlugin.INSTANCE.getString("_UI_SelectionPage_label")); //$NON-NLS-1$
			getSite().getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					setActivePage(0);
				}
			});
		}
		getContainer().addControlListener(new ControlAdapter() {
			boolean guard = false;
			@Override
			public void controlResized(ControlEvent event) {
				if (!guard) {
					guard = true;
					hideTabs();
					guard = false;
				}
			}
		});
		getSite().getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				updateProblemIndication();
			}
		});
	}

	/** Shows the tab row only when there is more than one page. */
	protected void hideTabs() {
		if (getPageCount() <= 1) {
			if (getPageCount() == 1) {
				setPageText(0, ""); //$NON-NLS-1$
			}
			if (getContainer() instanceof CTabFolder) {
				((CTabFolder) getContainer()).setTabHeight(1);
			}
		}
	}

	/** Shows the tab row again. */
	protected void showTabs() {
		if (getPageCount() > 1) {
			setPageText(0, UMLEditorPlugin.INSTANCE.getString("_UI_SelectionPage_label")); //$NON-NLS-1$
			if (getContainer() instanceof CTabFolder) {
				((CTabFolder) getContainer()).setTabHeight(SWT.DEFAULT);
			}
		}
	}

	/**
	 * Shows the problems of the resources, if any, on a problem page (added, updated or removed as
	 * needed).
	 */
	protected void updateProblemIndication() {
		if (!updateProblemIndication || getContainer() == null || getContainer().isDisposed()) {
			return;
		}
		BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.OK, UMLEditorPlugin.INSTANCE.getSymbolicName(), 0,
			null, new Object[] { editingDomain.getResourceSet() });
		for (Diagnostic childDiagnostic : resourceToDiagnosticMap.values()) {
			if (childDiagnostic.getSeverity() != Diagnostic.OK) {
				diagnostic.add(childDiagnostic);
			}
		}
		// Problems are shown only on the problem page; no workspace problem markers are made or
		// removed. The generated EMF editor also keeps markers on the edited file in step with the
		// diagnostic.
		if (diagnostic.getSeverity() != Diagnostic.OK) {
			if (problemEditorPart == null) {
				problemEditorPart = new ProblemEditorPart();
				problemEditorPart.setDiagnostic(diagnostic);
				try {
					int pageIndex = getPageCount();
					addPage(pageIndex, problemEditorPart, getEditorInput());
					setPageText(pageIndex, UMLEditorPlugin.INSTANCE.getString("_UI_ProblemsPage_label")); //$NON-NLS-1$
					setActivePage(pageIndex);
					showTabs();
				} catch (PartInitException exception) {
					UMLEditorPlugin.INSTANCE.log(exception);
				}
			} else {
				problemEditorPart.setDiagnostic(diagnostic);
			}
		} else if (problemEditorPart != null) {
			for (int i = getPageCount() - 1; i >= 0; i--) {
				if (getEditor(i) == problemEditorPart) {
					removePage(i);
				}
			}
			problemEditorPart = null;
			hideTabs();
		}
	}

	/** Makes the viewer's context menu (filled by the action bar contributor) and drag and drop. */
	public void createContextMenuFor(StructuredViewer viewer) {
		MenuManager contextMenu = new MenuManager("#PopUp"); //$NON-NLS-1$
		contextMenu.add(new Separator("additions")); //$NON-NLS-1$
		contextMenu.setRemoveAllWhenShown(true);
		contextMenu.addMenuListener(this);
		Menu menu = contextMenu.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		getSite().registerContextMenu(contextMenu, new UnwrappingSelectionProvider(viewer));

		int dndOperations = DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK;
		Transfer[] transfers = new Transfer[] { LocalTransfer.getInstance() };
		viewer.addDragSupport(dndOperations, transfers, new ViewerDragAdapter(viewer));
		viewer.addDropSupport(dndOperations, transfers, new EditingDomainViewerDropAdapter(editingDomain, viewer));
	}

	/** Hands the context menu on to the action bar contributor. */
	public void menuAboutToShow(IMenuManager menuManager) {
		if (getEditorSite() != null && getEditorSite().getActionBarContributor() instanceof IMenuListener) {
			((IMenuListener) getEditorSite().getActionBarContributor()).menuAboutToShow(menuManager);
		}
	}

	/** The action bar contributor of this editor's site. */
	public EditingDomainActionBarContributor getActionBarContributor() {
		return (EditingDomainActionBarContributor) getEditorSite().getActionBarContributor();
	}

	public EditingDomain getEditingDomain() {
		return editingDomain;
	}

	public Viewer getViewer() {
		return currentViewer;
	}

	/** Makes the given viewer's selection this editor's. */
	public void setCurrentViewer(Viewer viewer) {
		if (currentViewer != viewer) {
			if (selectionChangedListener == null) {
				selectionChangedListener = new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {
						setSelection(event.getSelection());
					}
				};
			}
			if (currentViewer != null) {
				currentViewer.removeSelectionChangedListener(selectionChangedListener);
			}
			if (viewer != null) {
				viewer.addSelectionChangedListener(selectionChangedListener);
			}
			currentViewer = viewer;
			setSelection(currentViewer == null ? StructuredSelection.EMPTY : currentViewer.getSelection());
		}
	}

	/** Selects the given objects in the current viewer, later on the UI thread. */
	public void setSelectionToViewer(Collection<?> collection) {
		final Collection<?> theSelection = collection;
		if (theSelection != null && !theSelection.isEmpty()) {
			getSite().getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					if (currentViewer != null && currentViewer.getControl() != null
						&& !currentViewer.getControl().isDisposed()) {
						currentViewer.setSelection(new StructuredSelection(theSelection.toArray()), true);
					}
				}
			});
		}
	}

	/** Selects in the tree of the selection page the objects selected in the content outline. */
	public void handleContentOutlineSelection(ISelection selection) {
		if (selectionViewer != null && selection instanceof IStructuredSelection && !selection.isEmpty()) {
			selectionViewer.setSelection(new StructuredSelection(((IStructuredSelection) selection).toList()), true);
		}
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		selectionChangedListeners.add(listener);
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		selectionChangedListeners.remove(listener);
	}

	public ISelection getSelection() {
		return editorSelection;
	}

	public void setSelection(ISelection selection) {
		editorSelection = selection;
		for (ISelectionChangedListener listener : new ArrayList<ISelectionChangedListener>(selectionChangedListeners)) {
			listener.selectionChanged(new SelectionChangedEvent(this, selection));
		}
	}

	@Override
	public void init(IEditorSite site, IEditorInput editorInput) {
		// No workspace resource change listener is registered here, so changes made to the file
		// outside this editor go unnoticed. The generated EMF editor registers one and reloads the
		// file or asks what to do.
		setSite(site);
		setInputWithNotify(editorInput);
		setPartName(editorInput.getName());
		site.setSelectionProvider(this);
		site.getPage().addPartListener(partListener);
	}

	@Override
	public void setFocus() {
		if (currentViewer != null && currentViewer.getControl() != null) {
			currentViewer.getControl().setFocus();
		} else if (getActivePage() >= 0) {
			getControl(getActivePage()).setFocus();
		}
	}

	@Override
	public Object getAdapter(Class key) {
		// Only the property sheet page is offered here. The generated EMF editor also answers for
		// a content outline page and for going to a marker.
		if (key.equals(IPropertySheetPage.class)) {
			return getPropertySheetPage();
		}
		return super.getAdapter(key);
	}

	/** The property sheet page of EMF edit UI, on the item providers' property sources. */
	public IPropertySheetPage getPropertySheetPage() {
		if (propertySheetPage == null) {
			propertySheetPage = new ExtendedPropertySheetPage(editingDomain) {
				@Override
				protected void setSelectionToViewer(List<?> selection) {
					UMLEditor.this.setSelectionToViewer(selection);
					UMLEditor.this.setFocus();
				}
				@Override
				public void setActionBars(IActionBars actionBars) {
					super.setActionBars(actionBars);
					getActionBarContributor().shareGlobalActions(this, actionBars);
				}
			};
			propertySheetPage.setPropertySourceProvider(new AdapterFactoryContentProvider(adapterFactory));
		}
		return propertySheetPage;
	}

	/** Whether the resource exists in storage. */
	protected boolean isPersisted(Resource resource) {
		try {
			InputStream stream = editingDomain.getResourceSet().getURIConverter().createInputStream(resource.getURI());
			if (stream != null) {
				stream.close();
				return true;
			}
		} catch (IOException e) {
			// not there
		}
		return false;
	}

	@Override
	public boolean isDirty() {
		return ((BasicCommandStack) editingDomain.getCommandStack()).isSaveNeeded();
	}

	/** Saves the changed, writable resources of the resource set. */
	@Override
	public void doSave(IProgressMonitor progressMonitor) {
		final Map<Object, Object> saveOptions = new HashMap<Object, Object>();
		saveOptions.put(Resource.OPTION_SAVE_ONLY_IF_CHANGED, Resource.OPTION_SAVE_ONLY_IF_CHANGED_MEMORY_BUFFER);
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
			@Override
			public void execute(IProgressMonitor monitor) {
				boolean first = true;
				for (Resource resource : new ArrayList<Resource>(editingDomain.getResourceSet().getResources())) {
					if ((first || !resource.getContents().isEmpty() || isPersisted(resource))
						&& !editingDomain.isReadOnly(resource)) {
						try {
							savedResources.add(resource);
							resource.save(saveOptions);
						} catch (Exception exception) {
							resourceToDiagnosticMap.put(resource, analyzeResourceProblems(resource, exception));
						}
						first = false;
					}
				}
			}
		};
		updateProblemIndication = false;
		try {
			new ProgressMonitorDialog(getSite().getShell()).run(true, false, operation);
			((BasicCommandStack) editingDomain.getCommandStack()).saveIsDone();
			firePropertyChange(IEditorPart.PROP_DIRTY);
		} catch (Exception exception) {
			UMLEditorPlugin.INSTANCE.log(exception);
		}
		updateProblemIndication = true;
		updateProblemIndication();
	}

	@Override
	public boolean isSaveAsAllowed() {
		return true;
	}

	/** Saves the model under a workspace file chosen in a dialog, and edits that file. */
	@Override
	public void doSaveAs() {
		SaveAsDialog saveAsDialog = new SaveAsDialog(getSite().getShell());
		saveAsDialog.open();
		IPath path = saveAsDialog.getResult();
		if (path != null) {
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
			if (file != null) {
				editingDomain.getResourceSet().getResources().get(0)
					.setURI(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
				setInputWithNotify(new FileEditorInput(file));
				setPartName(file.getName());
				doSave(getActionBars().getStatusLineManager().getProgressMonitor());
			}
		}
	}

	private IActionBars getActionBars() {
		return getActionBarContributor().getActionBars();
	}

	/** Releases what the editor holds: its listener, factories, property sheet and contributor. */
	public void disposeGen() {
		updateProblemIndication = false;
		if (getSite() != null) {
			getSite().getPage().removePartListener(partListener);
			if (getEditorSite() != null && getEditorSite().getActionBarContributor() instanceof EditingDomainActionBarContributor
				&& getActionBarContributor().getActiveEditor() == this) {
				getActionBarContributor().setActiveEditor(null);
			}
		}
		adapterFactory.dispose();
		if (propertySheetPage != null) {
			propertySheetPage.dispose();
		}
		super.dispose();
	}

	@Override
	public void dispose() {
		disposeGen();
	}
}
