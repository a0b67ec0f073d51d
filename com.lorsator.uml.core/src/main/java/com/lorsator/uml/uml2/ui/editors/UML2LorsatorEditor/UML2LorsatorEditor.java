package com.lorsator.uml.uml2.ui.editors.UML2LorsatorEditor;

import com.lorsator.uml.diagram.AnnotationLabelProvider;
import com.lorsator.uml.diagram.FilteredModelContentProvider;
import com.lorsator.uml.diagram.LocalSelectionDragAdapter;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import java.util.Collection;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.common.ui.dialogs.DiagnosticDialog;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.ui.celleditor.AdapterFactoryTreeEditor;
import org.eclipse.emf.edit.ui.dnd.EditingDomainViewerDropAdapter;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.emf.edit.ui.provider.UnwrappingSelectionProvider;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.ResourceTransfer;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.ui.views.properties.PropertySheetPage;
import org.eclipse.uml2.common.edit.domain.UML2AdapterFactoryEditingDomain;
import org.eclipse.uml2.uml.editor.UMLEditorPlugin;
import org.eclipse.uml2.uml.editor.presentation.UMLEditor;
import org.eclipse.uml2.uml.resource.UMLResource;

/**
 * This is the specialized UML 2 editor
 */
public class UML2LorsatorEditor extends UMLEditor {

	/**
	 * This is the one page of the multi-page editor.
	 */
	public void createPages() {
		// Creates the model from the editor input
		//
	    createModel();
		// Must follow createModel: initEditingDomain may switch to the project model's resource
		// set and call createModel again.
		initEditingDomain();

		// Only creates the other pages if there is something that can be edited
		//
		if (!getEditingDomain().getResourceSet().getResources().isEmpty() &&
		    !(getEditingDomain().getResourceSet().getResources().get(0).getContents().isEmpty())) {
			// Create a page for the selection tree view.
			//
			Tree tree = new Tree(getContainer(), SWT.MULTI);
			selectionViewer = new TreeViewer(tree);
			setCurrentViewer(selectionViewer);

			selectionViewer.setContentProvider(new FilteredModelContentProvider(adapterFactory));
			selectionViewer.setLabelProvider(new AnnotationLabelProvider(adapterFactory));

			// Set up the tree viewer.
			//
			Resource resource =editingDomain.getResourceSet().getResources().get(0);
			// Only the first resource of the set is shown, and it is selected initially.
			selectionViewer.setInput(resource);
			selectionViewer.setSelection(new StructuredSelection(resource), true);

			// Opening a single diagram annotation launches its diagram through OpenDiagramAction.
			// setSelection must come before run(null), because run would otherwise cast the null
			// action.
			selectionViewer.addOpenListener(new IOpenListener() {
				public  void open(OpenEvent event) {
				  TreeSelection s = (TreeSelection) getSelection(); 
				  if ((s.size() == 1) && (s.getFirstElement() instanceof EAnnotation) &&
				    (UMLModelHelper.isDiagramAnnotation((EAnnotation) s.getFirstElement()))) {
				    OpenDiagramAction oda = new OpenDiagramAction();
				    oda.setSelection(s);
				    oda.run(null);
				  }
     			}
			});

			// Enables in-place editing of the tree items
			//
			new AdapterFactoryTreeEditor(selectionViewer.getTree(), adapterFactory);
			createContextMenuFor(selectionViewer);
			int pageIndex = addPage(tree);
			setPageText(pageIndex, UMLEditorPlugin.INSTANCE.getString("_UI_SelectionPage_label"));

			// Deferred to a later UI turn, so the page is activated after the container has
			// finished building.
			getSite().getShell().getDisplay().asyncExec
				(new Runnable() {
					public void run() {
						showPage(UML2LorsatorEditor.this, 0);
					}
				});
		}

		// Ensures that this editor will only display the page's tab
		// area if there are more than one page
		//
		getContainer().addControlListener(new ControlAdapter() {
			// hideTabs can resize the container again, and the guard stops that nested resize from
			// recursing.
			boolean guard = false;
			public void controlResized(ControlEvent event) {
				if (!guard) {
					guard = true;
					hideEditorTabs(UML2LorsatorEditor.this);
					guard = false;
				}
			}
		});

		getSite().getShell().getDisplay().asyncExec
			(new Runnable() {
				public void run() {
					refreshProblemIndication(UML2LorsatorEditor.this);
				}
			});
	}

	/**
	 * Creates the context menu.
	 */
	public void createContextMenuFor(StructuredViewer viewer) {
		// The "additions" separator gives contributed actions their slot. Because all items are
		// removed on each show, this editor refills the menu as its listener every time.
		MenuManager contextMenu = new MenuManager("#PopUp"); //$NON-NLS-1$
		contextMenu.add(new Separator("additions")); //$NON-NLS-1$
		contextMenu.setRemoveAllWhenShown(true);
		contextMenu.addMenuListener(this);
		Menu menu= contextMenu.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		// Contributions registered for this menu see the unwrapped model objects, not the viewer's
		// wrappers.
		getSite().registerContextMenu(contextMenu, new UnwrappingSelectionProvider(viewer));

		// Drag and drop allow copy, move and link, using local, local-selection and resource
		// transfers.
		int dndOperations = DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK;
		Transfer[] transfers = new Transfer[] { LocalTransfer.getInstance(), LocalSelectionTransfer.getTransfer(), ResourceTransfer.getInstance() };
		viewer.addDragSupport(dndOperations, transfers, new LocalSelectionDragAdapter(viewer));
		viewer.addDropSupport(dndOperations, transfers, new EditingDomainViewerDropAdapter(editingDomain, viewer));
	}

	/**
	 * Sets up the site, the input and the part listener.
	 */
	public void init(IEditorSite site, IEditorInput editorInput) {
		setSite(site);
		setInputWithNotify(editorInput);
		setPartName(editorInput.getName());
		// The editor itself serves as the site's selection provider.
		site.setSelectionProvider(this);
		site.getPage().addPartListener(partListener);
	}

	/**
	 * This sets up the editing domain for the model editor.
	 */
	public void initEditingDomain() {
		// Create the command stack, reporting command errors in a dialog.
		//
		BasicCommandStack commandStack = new BasicCommandStack() {
			@Override
			public void handleError(Exception exception) {
				// The superclass handling runs first; the error is then shown as a diagnostic
				// dialog.
				super.handleError(exception);

				BasicDiagnostic diagnostic = 
					new BasicDiagnostic(UMLEditorPlugin.INSTANCE.getSymbolicName(),
										0,
										exception.getLocalizedMessage(),
										null);
				diagnostic.add
					(BasicDiagnostic.toDiagnostic(exception));

				DiagnosticDialog.openProblem(getSite().getShell(), null, CommonPlugin.INSTANCE.getString("_UI_IgnoreException_exception"), diagnostic); //$NON-NLS-1$
			}
		};

		// Add a listener to set the most recent command's affected objects to be the selection of the viewer with focus.
		//
		commandStack.addCommandStackListener
			(new CommandStackListener() { 
				// Runs later on the UI thread. It marks the editor dirty, selects the last
				// command's affected objects, and refreshes the property sheet only while its
				// control is alive.
				public void commandStackChanged(final EventObject event) {
					// Try to select the affected objects.
					//
					UML2LorsatorEditor.getPageContainer(UML2LorsatorEditor.this).getDisplay().asyncExec
						(new Runnable() {
							public void run() {
								UML2LorsatorEditor.firePageChange(UML2LorsatorEditor.this, IEditorPart.PROP_DIRTY);

								Command mostRecentCommand = ((CommandStack)event.getSource()).getMostRecentCommand();
								if (mostRecentCommand != null) {
									setSelectionToViewer(mostRecentCommand.getAffectedObjects());
								}
								if ((UML2LorsatorEditor.getPropertySheet(UML2LorsatorEditor.this) != null) && 
									!UML2LorsatorEditor.getPropertySheet(UML2LorsatorEditor.this).getControl().isDisposed()) {
									UML2LorsatorEditor.getPropertySheet(UML2LorsatorEditor.this).refresh();
								}
							}
						});
				}
			});

    // When the edited file is the project's model, edit the project's model resource set.
    //
	String n = getPartName();
	if (!n.equals("")) {
	  IProject contentProject = ((FileEditorInput) getEditorInput()).getFile().getProject(); 
	  // The project name is the part name up to its last dot, so "shop.uml" is compared against
	  // project "shop".
	  String projectName = n.substring(0,n.lastIndexOf(".")); //$NON-NLS-1$
	  if (contentProject.getName().equals(projectName)) {
	    // When the edited file is named after its project, the editor shares the model manager's
	    // resource set. Edits then act on the same in-memory model.
	    UMLResource res = UMLModelCore.getModelManager(contentProject).getExtendUmlResource();
	    if (res != null) {
    	  ResourceSet resourceSet = res.getResourceSet();
   	    //
        // Only associates a new ResourceSet if there is something that can be edited
        // else keep previous editor domain.
        //
        if (!resourceSet.getResources().isEmpty() && !(resourceSet.getResources().get(0).getContents().isEmpty())) {
          // The input is loaded again, this time into the shared resource set.
          editingDomain = new UML2AdapterFactoryEditingDomain(adapterFactory, commandStack, resourceSet); 
          createModel();
        }
	    }
	    else
	      if (editingDomain == null) 
	        editingDomain = new UML2AdapterFactoryEditingDomain(adapterFactory, commandStack, new HashMap()); 
	  }
	}
  }	

	/**
	 * Disposes the editor.
	 */
	@Override
	public void dispose() {
	  // Only disposeGen is called here.
	  disposeGen();
	}

	/**
	 * This saves the model to the associated resource.
	 * We make sure the editor is only labeled 'dirty' if its
	 * resource has not been included in the last save operation.
	 */
	public void doSave(final IProgressMonitor progressMonitor) {
		// Save only resources that have actually changed.
		//
		final Map saveOptions = new HashMap();
		// A resource is written only if its serialized bytes differ from the last save.
		saveOptions.put(Resource.OPTION_SAVE_ONLY_IF_CHANGED, Resource.OPTION_SAVE_ONLY_IF_CHANGED_MEMORY_BUFFER);

		// Do the work within an operation.
		//
		WorkspaceModifyOperation operation =
			new WorkspaceModifyOperation() {
				// This is the method that gets invoked when the operation runs.
				//
				public void execute(IProgressMonitor monitor) {
					// Save the resources to the file system.
					//
					boolean first = true;
					// Only the first resource in the set is saved here. It is skipped when the
					// domain marks it read-only.
					Resource currentResource =  UML2LorsatorEditor.getEditorDomain(UML2LorsatorEditor.this).getResourceSet().getResources().get(0); 
					if ((first || !currentResource.getContents().isEmpty() || UML2LorsatorEditor.isResourcePersisted(UML2LorsatorEditor.this,currentResource)) && 
						(!UML2LorsatorEditor.getEditorDomain(UML2LorsatorEditor.this).isReadOnly(currentResource))) {
						try {
							// The resource is recorded as saved before writing, so it counts as
							// included in this save even if the write fails.
							UML2LorsatorEditor.getSavedResources(UML2LorsatorEditor.this).add(currentResource);
							currentResource.save(saveOptions);
						}
						catch (Exception exception) {
							// A failed save is stored as a diagnostic instead of being thrown.
							UML2LorsatorEditor.getResourceDiagnostics(UML2LorsatorEditor.this).put(currentResource, analyzeResourceProblems(currentResource, exception));
						}
						first = false;
					}
				}
			};

		// Problem indication is held off during the save and updated once afterwards. The save
		// runs forked, with no cancel.
		updateProblemIndication = false;
		try {
			// This runs the options, and shows progress.
			//
			new ProgressMonitorDialog(getSite().getShell()).run(true, false, operation);

			// Refresh the necessary state.
			//
			((BasicCommandStack)editingDomain.getCommandStack()).saveIsDone();
			// The command stack's save point is set, so the dirty state is recomputed against it.
			firePropertyChange(IEditorPart.PROP_DIRTY);
		}
		catch (Exception exception) {
			// Something went wrong that shouldn't.
			//
			UMLEditorPlugin.INSTANCE.log(exception);
		}
		updateProblemIndication = true;
		updateProblemIndication();
	}
	
	/**
	 * Static pass-throughs to inherited members, used by the anonymous classes above.
	 */
	public static void showPage(UML2LorsatorEditor editor, int pageIndex) {
	  editor.setActivePage(pageIndex);
	}
	
  public static void hideEditorTabs(UML2LorsatorEditor editor) {
    editor.hideTabs();
  }

  public static void refreshProblemIndication(UML2LorsatorEditor editor) {
    editor.updateProblemIndication();
  }

  public static Composite getPageContainer(UML2LorsatorEditor editor) {
    return editor.getContainer();
  }

  public static void firePageChange(UML2LorsatorEditor editor, int idx) {
    editor.firePropertyChange(idx);
  }

  public static PropertySheetPage getPropertySheet(UML2LorsatorEditor editor) {
    return editor.propertySheetPage;
  }

  public static AdapterFactoryEditingDomain getEditorDomain(UML2LorsatorEditor editor) {
    return editor.editingDomain;
  }
  
  public static boolean isResourcePersisted(UML2LorsatorEditor editor, Resource currentResource) {
    return editor.isPersisted(currentResource);
  }
  
  public static Collection getSavedResources(UML2LorsatorEditor editor) {
    return editor.savedResources;
  }

  public static Map getResourceDiagnostics(UML2LorsatorEditor editor) {
    return editor.resourceToDiagnosticMap;
  }

}
