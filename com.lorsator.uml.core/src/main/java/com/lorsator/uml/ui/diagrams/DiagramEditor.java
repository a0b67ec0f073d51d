/*
 * Loads a diagram model from a workspace file into a GEF viewer, tracks whether it is dirty, and
 * saves it back, as the abstract base that concrete diagram editors extend. init sets the site and
 * input, and setInput loads the model through the domain factory's edit-model factory; when
 * loading fails it falls back to an empty ghost diagram and marks the editor as not openable.
 * createPartControl then builds the toolbar, the logo and the viewer, and
 * initializeGraphicalViewer shows the model and registers the zoom actions. The isDiagramOpenable
 * flag gates title updates, dirty tracking, viewer setup and disposal. A workspace listener
 * follows moves and deletions of the input file, and property-sheet edits of name, visibility,
 * abstractness and comment body pass through model-specific code before the generic EMF write.
 */
package com.lorsator.uml.ui.diagrams;

import com.lorsator.uml.IDiagramEditor;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.actions.DeleteAction;
import com.lorsator.uml.actions.FitWindowZoomAction;
import com.lorsator.uml.actions.GroupAction;
import com.lorsator.uml.actions.HideAction;
import com.lorsator.uml.actions.MoveDownAction;
import com.lorsator.uml.actions.MoveLeftAction;
import com.lorsator.uml.actions.MoveRightAction;
import com.lorsator.uml.actions.MoveSlowDownAction;
import com.lorsator.uml.actions.MoveSlowLeftAction;
import com.lorsator.uml.actions.MoveSlowRightAction;
import com.lorsator.uml.actions.MoveSlowUpAction;
import com.lorsator.uml.actions.MoveUpAction;
import com.lorsator.uml.actions.NoZoomAction;
import com.lorsator.uml.actions.PreferenceAction;
import com.lorsator.uml.actions.PrintAction;
import com.lorsator.uml.actions.SelectAllAction;
import com.lorsator.uml.actions.StereotypeOperationsAction;
import com.lorsator.uml.actions.UngroupAction;
import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.LoadingDiagramError;
import com.lorsator.uml.memory.resources.MemoryFile;
import com.lorsator.uml.diagram.SchemaEditCommand;
import com.lorsator.uml.diagram.ModelDropTargetListener;
import com.lorsator.uml.diagram.AbstractNodeEditPart;
import com.lorsator.uml.diagram.EcoreModelUtils;
import com.lorsator.uml.diagram.PropertyChangeBatcher;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.DiagramMetadata;
import com.lorsator.uml.resources.FileUtilities;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAdapterFactoryEditingDomain;
import com.lorsator.uml.standard.LorsatorEditPartHelper;
import com.lorsator.uml.standard.LorsatorScalableFreeformRootEditPart;
import com.lorsator.uml.standard.LorsatorZoomManager;
import com.lorsator.uml.ui.diagrams.board.PropertiesHelper;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.dialogs.LoadDiagramsDialog;
import com.lorsator.uml.ui.editors.dialogs.WelcomeLauncher;
import com.lorsator.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.AllModelElementsDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationUseEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConnectorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PointEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.RoleBindingEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.util.NewFileResourceWizard;
import com.lorsator.uml.ui.views.BrowserDocumentationView;
import com.lorsator.uml.ui.views.FontAndColorsView;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.uml2.model.builders.IMethodBuilder;
import com.lorsator.uml.uml2.model.builders.IPropertyBuilder;
import com.lorsator.uml.user.color.ColorConstants;
import com.lorsator.uml.util.jdt.EditorUtil;
import com.lorsator.uml.util.message.LogManager;
import com.lorsator.util.EditorSelected;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.license.HiddenLicenseManager;
import com.pelteno.license.LicenseManager;

import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.parts.ScrollableThumbnail;
import org.eclipse.draw2d.parts.Thumbnail;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.PropertyDescriptor;
import org.eclipse.emf.edit.ui.provider.PropertySource;
import org.eclipse.emf.edit.ui.view.ExtendedPropertySheetPage;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.AlignmentAction;
import org.eclipse.gef.ui.actions.DirectEditAction;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.actions.ZoomInAction;
import org.eclipse.gef.ui.actions.ZoomOutAction;
import org.eclipse.gef.ui.parts.ContentOutlinePage;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.gef.ui.parts.GraphicalViewerImpl;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.gef.ui.parts.TreeViewer;
import org.eclipse.gef.ui.rulers.RulerComposite;
import org.eclipse.gef.ui.stackview.CommandStackInspectorPage;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.ResourceTransfer;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.ui.views.properties.PropertySheetPage;
import org.eclipse.uml2.common.edit.provider.IItemQualifiedTextProvider;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.VisibilityKind;
import org.eclipse.uml2.uml.edit.providers.ElementItemProvider;
import org.eclipse.uml2.uml.edit.providers.UMLItemProviderAdapterFactory;
import org.eclipse.uml2.uml.edit.providers.UMLReflectiveItemProviderAdapterFactory;
import org.eclipse.uml2.uml.edit.providers.UMLResourceItemProviderAdapterFactory;

/**
 * Base class defining the logic for an UML diagram editor.
 */
public abstract class DiagramEditor
    extends GraphicalEditor
    implements IPropertyChangeListener, ISelectionProvider, IDiagramEditor {
	
	/**
	 * Composes the UML resource, UML, Ecore and reflective item provider factories built in the
	 * constructor. The editing domain, the property sheet's content provider and the property
	 * sources all resolve item providers through it. dispose disposes it and sets it to null, so
	 * nothing may use it after disposal.
	 */
	public ComposedAdapterFactory fAdapterFactory;
	
	/**
	 * Listener for workbench part events. When the property sheet showing
	 * this editor's page is activated, this editor is made the active
	 * editor of the action bar contributor.
	 */
	public IPartListener partListener = new IPartListener() {
		public void partActivated(IWorkbenchPart part) {
			if (part == DiagramEditor.this){
				System.out.println("mira");
			}			
			else if (part instanceof PropertySheet
					&& ((PropertySheet)part).getCurrentPage() == propertySheetPage) {
				getActionBarContributor().setActiveEditor(DiagramEditor.this);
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
	
    /**
     * Workbench resource changes listener. Used to synchronize this editor
     * input (file) and the workspace.
     */
    protected class DefaultResourceTracker
        implements IResourceChangeListener, IResourceDeltaVisitor {
            
        /** ctor */
        public DefaultResourceTracker() {
            super();
        }

        /**
         * (non-Javadoc) method declared on IResourceChangeListener.
         */
        public void resourceChanged(IResourceChangeEvent event) {
			// The delta is null for events that carry none, such as pre-close or pre-delete
			// notifications. Otherwise accept walks the delta tree top-down, calls visit on each
			// node and descends only where visit returns true. A CoreException from the walk is
			// printed, and the event is otherwise dropped.
			IResourceDelta delta = event.getDelta();
			try {
				if (delta != null) {
					delta.accept(this);
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
        }

        /**
         * (non-Javadoc) method declared on IResourceDeltaVisitor.
         */
        public boolean visit(IResourceDelta delta) {
            // Every node that is not the editor's own file returns true, so the walk keeps
            // descending from the workspace root through project and folders down to the file. The
            // cast assumes the current input is a FileEditorInput.
            if  (delta == null
				|| !delta.getResource().equals(((FileEditorInput)getEditorInput()).getFile()))
					return true;
        
			delta.getKind();
			// Only a removal of the file matters here. A REMOVED delta without the MOVED_TO flag
			// is a plain deletion, and the editor is closed without saving. With the flag set, the
			// file was moved or renamed, and getMovedToPath gives its new workspace path.
			if (delta.getKind() == IResourceDelta.REMOVED) {
				if ((IResourceDelta.MOVED_TO & delta.getFlags()) == 0) {
					// if the file was deleted
						closeEditor(false);
				} else {
					// else if it was moved or renamed
					IFile newFile = ResourcesPlugin.getWorkspace().getRoot()
						.getFile(delta.getMovedToPath());
					// The diagram resource is re-pointed at the new file's file-system location,
					// so later saves through the resource go to the moved file. For example, a
					// file moved to /p/b.x whose location is /ws/p/b.x gets a file URI for
					// /ws/p/b.x.
					URI uri = URI.createFileURI(newFile.getLocation().toString());
					getDiagram().eResource().setURI(uri);
					// Calls the inherited setInput rather than this class's override. The diagram
					// is therefore not reloaded and the resource listener stays registered; only
					// the input object is swapped for one on the new file.
					DiagramEditor.super.setInput(new FileEditorInput(newFile));
					// Title and dirty state are refreshed on the UI thread, only outside a save
					// and only for a diagram that opened.
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							if (!(isSaving()) && isDiagramOpenable()) {
								updateTitle();
								firePropertyChange(IEditorPart.PROP_DIRTY);
							}
						}
					});
				}			
			}
			// Returning false stops descent below the matched file, which as a file has no
			// children to visit.
			return false;
        }        
    }

    /**
     * Context menu provider whose menu stays empty. disableContextMenu installs it so that
     * right-clicking the viewer offers nothing, and resetContextMenu puts the selection-dependent
     * provider back.
     */
    class NullContextMenu extends ContextMenuProvider {        
        public NullContextMenu(EditPartViewer viewer) {
            super(viewer);
        }        
        @Override
        public void buildContextMenu(IMenuManager menu) {
        }        
    }

    /**
     * Adapter on the diagram resource: refreshes the title and marks the
     * editor dirty on every change.
     */
    class DirtyAdapter extends AdapterImpl {
        /** ctor */
        public DirtyAdapter() {
            super();
        }
        @Override
        public void notifyChanged(Notification msg) {
            // Updates are skipped while doSave runs, so the save's own resource changes do not
            // trigger title refreshes, and also for a ghost diagram whose editor never became
            // openable. Firing PROP_DIRTY makes the workbench ask isDirty again for the current
            // state.
            if (!saving && isDiagramOpenable()) {
                updateTitle();
                // set the editor as dirty
                firePropertyChange(IEditorPart.PROP_DIRTY);
            }
        }
    }

    /**
     * Outline contents: a page book holding a tree viewer over the diagram and a canvas with a
     * scrollable thumbnail of it, one of which is visible at a time. The editor's getAdapter
     * creates the page, and it shares the editor's edit domain, edit part factory, key handler and
     * selection synchronizer.
     */
    class OutlinePage
        extends ContentOutlinePage
        implements IAdaptable {

        // pages of active viewer in the outline page
        private Control viewerControl; // used to show graphic editor

        private Canvas thumbnailCanvas;

        /**
         * Page indices accepted by showPage; any other value leaves the shown page unchanged.
         */
        public static final int THUMBNAIL_PAGE = 1;
        public static final int VIEWER_PAGE = 0;

        // the thumbnail model
        private Thumbnail thumbnail;

        // any listener on the thumbnail
        private DisposeListener thumbnailDisposeListener;

        private PageBook pageBook;
        private IAction overviewAction;
        private IAction zoomAction;

        public OutlinePage(EditPartViewer partViewer) {
            super(partViewer);
        }

        @Override
        public Object getAdapter(Class type) {			
            // The zoom manager comes from the main diagram viewer's root edit part, not from the
            // outline's tree viewer, so zoom actions act on the diagram. Any other adapter type
            // yields null.
            if (type == ZoomManager.class) {
                return ((ScalableFreeformRootEditPart)getGraphicalViewer()
					.getRootEditPart()).getZoomManager();
            }
            return null;
        }

        public void setContents(Object contents) {			
            getViewer().setContents(contents);
        }

        @Override
        public Control getControl() {
            return pageBook;
        }

        @Override
        public void createControl(Composite parent) {
			// Both page controls are created inside the page book before either is shown. The
			// viewer page is shown first, but configureViewer then switches to the thumbnail page,
			// which builds the thumbnail on its first display.
			pageBook = new PageBook(parent, SWT.NONE);
			viewerControl = getViewer().createControl(pageBook);
			thumbnailCanvas = new Canvas(pageBook, SWT.NONE);
			pageBook.showPage(viewerControl);
			configureViewer();
			registerSelectionSynchronizer();
			initOutlineHooks();
        }
	
        @Override
        public void dispose() {
			// Release all objects which where registered
			releaseListeners();

            // releases created thumbnail
            if (thumbnail != null) {
                // Listeners are released first, while getEditor can still be queried. The
                // thumbnail is then deactivated so it stops following the diagram's viewport, and
                // the super call disposes the tree viewer.
                thumbnail.deactivate();
                thumbnail = null;
            }
            super.dispose();
            // Drops the editor's reference to this page; getAdapter builds a fresh page on the
            // next outline request.
            outlinePage = null;
        }

        @Override
        public void init(IPageSite pageSite) {
            super.init(pageSite);
            ActionRegistry registry = getActionRegistry();
            IActionBars bars = pageSite.getActionBars();

            // Routes the workbench Undo, Redo and Delete commands to the editor's registered
            // actions while the outline has focus, so they act on the diagram's command stack and
            // selection. The lookups need initializeActionRegistry to have run, which the editor's
            // init does.
            String id = ActionFactory.UNDO.getId();
            bars.setGlobalActionHandler(
					id,
					registry.getAction(id));
					
            id = ActionFactory.REDO.getId();
            bars.setGlobalActionHandler(
					id,
					registry.getAction(id));
					
            id = ActionFactory.DELETE.getId();
            bars.setGlobalActionHandler(
					id,
					registry.getAction(id));
					
            bars.updateActionBars();
        }      
        
        /**
         * Gives the tree viewer the editor's edit domain, so commands from the outline land on the
         * same command stack. It also gets the same edit part factory and shared key handler as
         * the main viewer.
         */
        public void configureViewer() {
            EditPartViewer viewer = getViewer();
            viewer.setEditDomain(getEditDomain());
            viewer.setEditPartFactory(getFigureFactory());
            viewer.setKeyHandler(getCommonKeyHandler());
            showPage(THUMBNAIL_PAGE);
        }

        public void registerSelectionSynchronizer() {
            // The synchronizer mirrors selections between this tree viewer and the diagram viewer;
            // releaseListeners removes the viewer again on dispose.
            getSelectionSynchronizer().addViewer(getViewer());
        }

        public void initOutlineHooks() {
            // Hook for additional outline listeners.
        }

        public void createThumbnail() {
            // The thumbnail draws on its own lightweight system hosted by the canvas. It is built
            // only when the diagram's root edit part is a scalable freeform root; otherwise
            // thumbnail stays null.
            LightweightSystem lws = new LightweightSystem(thumbnailCanvas);

            RootEditPart rep = getGraphicalViewer().getRootEditPart();
            if (rep instanceof ScalableFreeformRootEditPart) {
                ScalableFreeformRootEditPart root =
                    (ScalableFreeformRootEditPart)rep;

                // The thumbnail follows the root figure's viewport for its scroll rectangle and
                // paints only the printable layers, so handles and feedback do not appear in the
                // overview. The margin border adds 3 pixels on every side.
                thumbnail = new ScrollableThumbnail((Viewport)root.getFigure());
                thumbnail.setBorder(new MarginBorder(3));
                thumbnail.setSource(root.getLayer(
						LayerConstants.PRINTABLE_LAYERS));
                lws.setContents(thumbnail);

                // If the diagram canvas is disposed before the outline, this listener deactivates
                // the thumbnail and removes it from its lightweight system, so it stops
                // referencing the dead viewport. The null check keeps a second run from repeating
                // the work.
                thumbnailDisposeListener = new DisposeListener() {
                    public void widgetDisposed(DisposeEvent event) {
                        if (thumbnail != null) {
                            thumbnail.deactivate();
                            lws.getRootFigure().remove(thumbnail);
                            thumbnail = null;
                        }
                    }
                    
                };

                getEditor().addDisposeListener(thumbnailDisposeListener);
            }
        }

        public void showPage(int i) {
            // Switching to the viewer page only hides the thumbnail and does not dispose it, so
            // returning to the thumbnail page reuses the same instance.
            if (i == VIEWER_PAGE) {
                pageBook.showPage(viewerControl);

                if (thumbnail != null)
                    thumbnail.setVisible(false);
            }
            else if (i == THUMBNAIL_PAGE) {
                // The thumbnail is created lazily on the first switch to this page, which
                // configureViewer triggers during createControl.
                if (thumbnail == null)
                    createThumbnail();

                pageBook.showPage(thumbnailCanvas);
                thumbnail.setVisible(true);
            }
        }

        /**
         * Release all used listeners
         */
        public void releaseListeners() {
            // Undoes registerSelectionSynchronizer. The dispose listener is removed only while the
            // diagram canvas still exists, because SWT rejects calls on a disposed widget.
            getSelectionSynchronizer().removeViewer(getViewer());

            if (   thumbnailDisposeListener != null
				&& getEditor() != null
				&& !getEditor().isDisposed() ) {
                getEditor().removeDisposeListener(thumbnailDisposeListener);
            }
        }
    }

    /** Our resource change listener. */
    public DefaultResourceTracker fResourceListener =
                                    new DefaultResourceTracker();

    /** Our EMF tree. */
    public DiagramEditModel fDiagram;

    /** A notification listener to catch and propagate property changes. */
    public DirtyAdapter fDirtyAdapter = new DirtyAdapter();

    /**
     * Defines the domain factory that creates a "default" EMF model of the
     * Tree type.
     */	
    public IDomainFactory fDomainFactory;

    /** Our IProject we are in. */
    public IProject fProject;

    /** Ruler composite. */
    public RulerComposite rulerComp;

    /** Indicates if the editor is in a state to open a diagram. */
    public boolean isDiagramOpenable =  true;

    /** Indicates whether the editor is currently in the save process. */
    public boolean saving = false;

    /**
     * The <code>PropertySheetPage</code> reused between selections.
     */
    public PropertySheetPage propertySheetPage;

    public ISelectionChangedListener selectionChangedListener;

    /** Used to provide top-right logo in editor area. */
    public Composite fLogoPart;

    /** Our editing domain. */
	public LorsatorAdapterFactoryEditingDomain fEditingDomain;
	
	/**
	 * Built once by getCommonKeyHandler. It is shared as the parent of the diagram viewer's key
	 * handler and as the outline viewer's key handler.
	 */
	private KeyHandler fSharedKeyHandler;
	
	/**
	 * The outline page most recently handed out by getAdapter; the page's own dispose and this
	 * editor's dispose clear it.
	 */
	private OutlinePage outlinePage;
	private ToolBar fToolBar;
	
	public DiagramGraphicalViewer currentViewer;
	
    /**
     * A list for any <code>ISelectionChangedListener</code> that
     * registered on this editor!
     */
    public Collection<ISelectionChangedListener> selectionChangedListeners =
		new ArrayList<ISelectionChangedListener>();

    /** ctor */
    public DiagramEditor(IDomainFactory domainFactory) {
        // The adapter factory list must be composed before createAdapterFactoryEditingDomain runs,
        // because the editing domain is built around fAdapterFactory. The order of the list
        // decides which factory is asked first for an adapter of a given type.
        super();
		fDomainFactory = domainFactory;
		List adapterFactories = new ArrayList();
		adapterFactories.add(new UMLResourceItemProviderAdapterFactory());
		adapterFactories.add(new UMLItemProviderAdapterFactory());
		adapterFactories.add(new EcoreItemProviderAdapterFactory());
		adapterFactories.add(new UMLReflectiveItemProviderAdapterFactory());
		fAdapterFactory = new ComposedAdapterFactory(adapterFactories);
		fEditingDomain = createAdapterFactoryEditingDomain();
		
		// Preference changes then arrive at propertyChange; dispose removes this listener.
		UMLPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(this);
    }
    
    public abstract List getAdapterFactories();

    @Override
    public Object getAdapter(Class type) {
    	// Asking for the editor's own class returns the editor itself.
    	if (type == getClass()) {
    		return this;
    	}
		if (type == CommandStackInspectorPage.class) {
			return new CommandStackInspectorPage(getCommandStack());
		}
	  if (type.equals(IPropertySheetPage.class)) {
	  	return getPropertySheetPage();
	  }
      if (type == IContentOutlinePage.class) {
          // Each outline request builds a new page over a fresh tree viewer and replaces the
          // stored page.
          outlinePage = new OutlinePage(new TreeViewer());
          return  outlinePage;
      }
      if (type == ZoomManager.class) {
          return ((ScalableFreeformRootEditPart)getGraphicalViewer()
						.getRootEditPart()).getZoomManager();
      }
      return super.getAdapter(type);
    }
    
	/**
	 * Returns the <code>PropertySheetPage</code> for this editor.
	 */
	public IPropertySheetPage getPropertySheetPage() {
		// The page is created on the first request and reused afterwards, so all selections share
		// one page and its property source provider.
		if (propertySheetPage == null) {
			propertySheetPage = new ExtendedPropertySheetPage(fEditingDomain) {
				@Override
				public void setSelectionToViewer(List<?> elements) {
					// Selecting objects from within the property sheet only hands focus back to
					// the editor; the diagram selection is left unchanged.
					DiagramEditor.this.setFocus();
				}
				@Override
				public void setActionBars(IActionBars actionBars) {
					super.setActionBars(actionBars);
				}
			};
			// The content provider below supplies a property source for each selected object,
			// unwrapping edit parts before it asks the adapter factory.
			propertySheetPage.setPropertySourceProvider
				(new UMLAdapterFactoryContentProvider(fAdapterFactory));
		}
		return propertySheetPage;
	}
	
	protected class UMLAdapterFactoryContentProvider extends AdapterFactoryContentProvider {
		public UMLAdapterFactoryContentProvider(AdapterFactory adapterFactory) {
			super(adapterFactory);
		}
		@Override
		public IPropertySource getPropertySource(Object object) {
			// The diagram's selection holds edit parts; their edit models carry the properties.
			return super.getPropertySource(object instanceof EditPart ? ((EditPart) object).getModel() : object);
		}
		@Override
		public IPropertySource createPropertySource(Object object, IItemPropertySource itemPropertySource) {
			// Property sources built here are UMLPropertySource instances, so edits made in the
			// sheet pass through the editor's modified check.
			return new UMLPropertySource(object, itemPropertySource);
		}
	}

	protected class UMLPropertySource extends PropertySource {
		/**
		 * Re-entrancy guard. While a value is being applied, nested setPropertyValue calls, such
		 * as those triggered by listeners reacting to the first change, return at once.
		 */
		public boolean updating = false;
		/**
		 * Holds the stereotype application descriptors found by the latest getPropertyDescriptors
		 * call. It is null until that call, and stays null when the item provider has none.
		 */
		public List<IItemPropertyDescriptor> stereotypeDescriptors = null;
		public UMLPropertySource(Object object, IItemPropertySource itemPropertySource) {
			super(object, itemPropertySource);
		}
		@Override
		public IPropertyDescriptor createPropertyDescriptor(IItemPropertyDescriptor itemPropertyDescriptor) {
			return new UMLPropertyDescriptor(object, itemPropertyDescriptor);
		}
		@Override
		public IPropertyDescriptor[] getPropertyDescriptors() {
			// Builds the sheet rows from the item provider's regular descriptors, followed, for
			// UML element providers, by the descriptors of applied stereotypes. Each is wrapped by
			// createPropertyDescriptor so the qualified-text labels apply. With two regular
			// descriptors and one stereotype descriptor, the array has three entries in that
			// order.
			List<IPropertyDescriptor> propertyDescriptors = new ArrayList<IPropertyDescriptor>();
			List<IItemPropertyDescriptor> itemPropertyDescriptors = itemPropertySource.getPropertyDescriptors(object);
			if (itemPropertyDescriptors != null) {
				for (IItemPropertyDescriptor itemPropertyDescriptor : itemPropertyDescriptors) {
					propertyDescriptors.add(createPropertyDescriptor(itemPropertyDescriptor));
				}
			}
			if (itemPropertySource instanceof ElementItemProvider) {
				stereotypeDescriptors = ((ElementItemProvider)itemPropertySource).getStereotypeApplicationPropertyDescriptors(object);
				if (stereotypeDescriptors != null) {
					for (IItemPropertyDescriptor stereotypeDescriptor : stereotypeDescriptors) {
						propertyDescriptors.add(createPropertyDescriptor(stereotypeDescriptor));
					}
				}
			}
			return propertyDescriptors.toArray(new IPropertyDescriptor[propertyDescriptors.size()]);
		}
		public IItemPropertyDescriptor findPropertyDescriptor(Object propertyID) {
			// Regular descriptors are looked up first; the stereotype application is searched only
			// when the item provider has no descriptor for the id. getPropertyValue,
			// isPropertySet, resetPropertyValue and setPropertyValue all resolve their descriptor
			// here.
			IItemPropertyDescriptor propertyDescriptor = itemPropertySource.getPropertyDescriptor(object, propertyID);
			if (propertyDescriptor == null && itemPropertySource instanceof ElementItemProvider) {
				propertyDescriptor = ((ElementItemProvider)itemPropertySource).getStereotypeApplicationPropertyDescriptor(object, propertyID);
			}
			return propertyDescriptor;
		}
		@Override
		public Object getPropertyValue(Object propertyID) {
			return findPropertyDescriptor(propertyID).getPropertyValue(object);
		}
		@Override
		public boolean isPropertySet(Object propertyID) {
			return findPropertyDescriptor(propertyID).isPropertySet(object);
		}
		@Override
		public void resetPropertyValue(Object propertyID) {
			findPropertyDescriptor(propertyID).resetPropertyValue(object);
		}
		@Override
		public void setPropertyValue(Object propertyID, Object value) {
			// The generic descriptor write happens only when modified returns true. modified first
			// applies a name, visibility, abstract or comment-body change through the matching
			// model or Java code path, then reports whether the EMF value should also be written.
			// For example, renaming a wire sets its title and label text, returns true, and the
			// descriptor then writes the value as well.
			if (updating) {
				return;
			}
			updating = true;			
			if(DiagramEditor.this.modified(propertyID, value)){
				findPropertyDescriptor(propertyID).setPropertyValue(object, value);
			}
			updating = false;
		}
	}

	/**
	 * Dispatches on the property id, whose text pairs the feature name with its type, to the
	 * handler for name, visibility, isAbstract or body. setPropertyValue uses the result to decide
	 * on the descriptor write: true lets the plain EMF write go ahead, false suppresses it. Any
	 * other id returns true, so ordinary properties are written by the descriptor alone.
	 */
	private boolean modified(Object propertyID, Object value) {
		boolean failed = false;
		if(propertyID.equals("UMLname : String")){
			failed = rename(value, failed);			
		}
		else if(propertyID.equals("UMLvisibility : VisibilityKind")){
			failed = changeVisibility(value);
		}
		else if(propertyID.equals("UMLisAbstract : Boolean")){						
			failed = makeAbstract(value);
		}
		else if(propertyID.equals("UMLbody : String")){
			failed = updateCommentBody(value, failed);
		}
		else{
			failed = true;
		}
		return failed;
	}

	/**
	 * The selection's first element is taken as an edit part whose model is a graphical edit
	 * model. For a comment, its text is replaced and true lets the descriptor write the body too.
	 * Any other model returns the incoming flag, which modified passes as false.
	 */
	private boolean updateCommentBody(Object value, boolean failed) {
		if(getSelection() instanceof IStructuredSelection){
			EditPart part = (EditPart)((IStructuredSelection)getSelection()).getFirstElement();
			GraphicalEditModel model = (GraphicalEditModel)part.getModel();
			if(model instanceof CommentEditModel){				
				CommentEditModel schemaModel = (CommentEditModel)model;
				schemaModel.setText((String)value);
				return true;
			}
		}
		return failed;
	}

	/**
	 * Acts only when the selected schema model's represented element has a Java type in its
	 * project. The selected model is then cast to a classifier edit model, and a classifier
	 * builder carrying the new abstract flag runs as an atomic Java code operation with an empty
	 * hook. Every path returns false, so the descriptor never writes isAbstract itself.
	 */
	private boolean makeAbstract(Object value) {
		boolean failed = false;
		if(getSelection() instanceof IStructuredSelection){
			EditPart part = (EditPart)((IStructuredSelection)getSelection()).getFirstElement();
			GraphicalEditModel model = (GraphicalEditModel)part.getModel();
			if(model instanceof SchemaEditModel){
				if(UMLModelHelper.findJavaType(((SchemaEditModel)model).getProject(),(Type)((SchemaEditModel)model).getRepresentedElement())!= null){
					// The owning classifier is taken as the parent of the parent of the
					// selected one.
					ClassifierEditModel classifier = (ClassifierEditModel) model.getParent().getParent();
					IClassifierBuilder builder = PointsFactory.getModelBuilderFactory().createClassifierBuilder((ClassifierEditModel)model);
					builder.setAbstract(((Boolean)value).booleanValue());					
					AtomicOperationCoordinator atomicOperation = new AtomicOperationCoordinator();			
					atomicOperation.addOperation(PointsFactory.getJavaCodeManager().createClassifierOperation(builder));
					atomicOperation.executeWithHook(
							new Runnable(){
								public void run() {
								}												
							}
							, 2, UMLPlugin.NullProgressMonitor);
				}
			}
		}
	return failed;
	}

	/**
	 * This method changes the visibility of the item 
	 * @param value
	 * @return
	 */
	private boolean changeVisibility(Object value) {
		boolean failed = false;
		if(getSelection() instanceof IStructuredSelection){
			EditPart part = (EditPart)((IStructuredSelection)getSelection()).getFirstElement();
			GraphicalEditModel model = (GraphicalEditModel)part.getModel();	
			// Connectors, role bindings, owned attributes, collaboration uses, collaborations, and
			// models whose own or parent status is the string UML skip the Java code path. They
			// return true, so only the descriptor's write to the model changes the visibility.
			if(model instanceof ConnectorEditModel || model instanceof RoleBindingEditModel 
					|| (model.getStatus() != null && model.getStatus().equals("UML"))
					|| (((SchemaEditModel)model).getParentModel().getStatus() != null 
							&& ((SchemaEditModel)model).getParentModel().getStatus().equals("UML"))
					|| model instanceof OwnedAttributeEditModel
					|| model instanceof CollaborationUseEditModel
					|| model instanceof CollaborationEditModel){
			failed = true;
			}
			else if(model instanceof SchemaEditModel && (((SchemaEditModel)model).getModelElement() != null)){
				// The owning classifier is taken as the parent of the parent of the selected
				// member.
				ClassifierEditModel classifier = ((ClassifierEditModel) model.getParent().getParent());
				// For a class, a classifier builder made from the selected model receives the
				// literal of the chosen VisibilityKind, for example protected for
				// PROTECTED_LITERAL, and the classifier operation applies it to the code. True
				// then lets the descriptor also record the new visibility in the model.
				if(model instanceof ClassEditModel){
					IClassifierBuilder builder = PointsFactory.getModelBuilderFactory().createClassifierBuilder((ClassifierEditModel)model);
					builder.setVisibility(((VisibilityKind)value).getLiteral());	
					
					AtomicOperationCoordinator atomicOperation = new AtomicOperationCoordinator();			
					atomicOperation.addOperation(PointsFactory.getJavaCodeManager().createClassifierOperation(builder));
					atomicOperation.executeWithHook(
							new Runnable(){
								public void run() {
								}												
							}
							, 2, UMLPlugin.NullProgressMonitor);
					
					failed = true;
				}
				else if(model instanceof MethodEditModel){
					// A method builder is created for the owning classifier computed above and
					// bound to the selected IMethod, so the operation targets that member, then
					// given the new visibility.
					IMethodBuilder builder = null;
					builder = PointsFactory.getModelBuilderFactory().createMethodBuilder(classifier);
					IMethod method = (IMethod) ((SchemaEditModel)model).getModelElement();
					builder.bindMember(classifier, method);
					builder.setVisibility(((VisibilityKind)value).getLiteral());	
					
					AtomicOperationCoordinator atomicOperation = new AtomicOperationCoordinator();			
					atomicOperation.addOperation(PointsFactory.getJavaCodeManager().createMethodOperation(builder));
					atomicOperation.executeWithHook(
							new Runnable(){
								public void run() {
								}												
							}
							, 2, UMLPlugin.NullProgressMonitor);
					
					failed = true;
				}
				else if(model instanceof AttributeEditModel){
					// For an attribute, the property builder is first filled by
					// updateFromAnnotation from the field's property annotation, or from null when
					// there is no field, and only then given the visibility. A schema model with a
					// model element that is neither class, method nor attribute leaves the result
					// false.
					IPropertyBuilder builder = null;
					builder = PointsFactory.getModelBuilderFactory().createPropertyBuilder(classifier);
					IField field = (IField) ((SchemaEditModel)model).getModelElement();
					IPropertyAnnotation annotation = field == null ? null : UMLModelCore.getPropertyAnnotation(classifier.getProject(),field);
					builder.updateFromAnnotation(annotation, ((SchemaEditModel)model), false);
					builder.setVisibility(((VisibilityKind)value).getLiteral());
					
					AtomicOperationCoordinator atomicOperation = new AtomicOperationCoordinator();			
					atomicOperation.addOperation(PointsFactory.getJavaCodeManager().createPropertyOperation(builder));
					atomicOperation.executeWithHook(
							new Runnable(){
								public void run() {
								}												
							}
							, 2, UMLPlugin.NullProgressMonitor);
			
					failed = true;
				}
			}
		}
	return failed;
	}

	/**
	 * This method renames the title of the item
	 * @param value
	 * @param failed
	 * @return
	 */
	private boolean rename(Object value, boolean failed) {
		// Renames the selected model and returns true when the descriptor should also write the
		// name. A non-schema model returns true straight away. An unchanged title returns the
		// incoming false, so entering Foo over the title Foo changes nothing.
		if(getSelection() instanceof IStructuredSelection){
			EditPart part = (EditPart)((IStructuredSelection)getSelection()).getFirstElement();
			GraphicalEditModel model = (GraphicalEditModel)part.getModel();
			if(model instanceof SchemaEditModel){
				if (model.getTitle() == null || !model.getTitle().equals(value)){
				// For these kinds, when the model has a model element and neither it nor its
				// parent carries the UML status, a SchemaEditCommand performs the rename, and true
				// is returned only if the command reports success. Otherwise true leaves the
				// rename to the descriptor alone.
				if (model instanceof ClassEditModel
					|| model instanceof InterfaceEditModel
					|| model instanceof EnumerationEditModel
					|| model instanceof AttributeEditModel
					|| model instanceof MethodEditModel
					|| model instanceof PackageEditModel
					|| model instanceof ObjectInstanceEditModel
					|| model instanceof CollaborationInstanceEditModel) {
					if (((SchemaEditModel)model).getModelElement() != null
							&&(model.getStatus() == null || !model.getStatus().equals("UML")) && (((SchemaEditModel)model).getParentModel().getStatus() == null 
							|| !((SchemaEditModel)model).getParentModel().getStatus().equals("UML"))){
						SchemaEditCommand command = new SchemaEditCommand();
						command.setModel((SchemaEditModel)model);
						command.initAction(value.toString());
						command.execute();
						if (command.getResult())
							failed = true;
					}
					else{
						failed = true;
					}
				}

				else if (!(model instanceof ComponentEditModel) && !(model instanceof WireEditModel)) {

					// Other schema models, apart from components and wires, store the name in
					// their own field: the item name for items, the text for constraints and the
					// title for the rest.
					if (model instanceof ItemEditModel)
						((ItemEditModel)model).setItemName((String)value);
					else if (model instanceof ConstraintEditModel)
							((ConstraintEditModel)model).setText((String)value);
					else				
						model.setTitle((String)value);

					// Actors, points and ports are laid out again through updateLayout2 after the
					// name changes; resetSelection then runs for every model of this branch.
					if (   model instanceof UseCaseActorEditModel
						|| model instanceof PointEditModel
						|| model instanceof PortEditModel) {
						((SchemaEditModel)model).updateLayout2();
					}
					model.resetSelection();
					failed = true;
				}
				else if (model instanceof ComponentEditModel) {
					((ComponentEditModel)model).setItemName((String)value);
					model.resetSelection();
					failed = true;
				}
				else if (model instanceof WireEditModel) {
					// A transition also takes the value as its action. Every wire stores the value
					// as title on itself and on its label, then updateLabel refreshes the label.
					if (model instanceof TransitionEditModel)
						((TransitionEditModel)model).setAction((String)value);
					((WireEditModel)model).setTitle((String)value);
					((WireEditModel)model).getLabel().setTitle((String)value);
					model.updateLabel();
					failed = true;
				}
				}
			}
			else {
				failed = true;
			}
		}
		return failed;
	}
	
	/**
	 * Property descriptor whose edit label provider prefers qualified text. When the item
	 * descriptor implements IItemQualifiedTextProvider, choices are shown by qualified name;
	 * otherwise the default provider's text is used. Images always come from the default provider.
	 */
	protected static class UMLPropertyDescriptor extends PropertyDescriptor {
		public UMLPropertyDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor) {
			super(object, itemPropertyDescriptor);
		}
		@Override
		public ILabelProvider getEditLabelProvider() {
			final ILabelProvider provider = super.getEditLabelProvider();
			return new LabelProvider() {
				@Override
				public String getText(Object object) {
					return itemPropertyDescriptor instanceof IItemQualifiedTextProvider ?
						((IItemQualifiedTextProvider)itemPropertyDescriptor).getQualifiedText(object) :
						provider.getText(object);
				}
				@Override
				public Image getImage(Object object) {
					return provider.getImage(object);
				}
			};
		}
	}

    /**
     * Returns the <code>DiagramActionBarcontributor</code>.
     */
    public DiagramActionBarContributor getActionBarContributor() {
        // The cast holds only when the editor site's contributor is a DiagramActionBarContributor;
        // partListener uses it to point the contributor at this editor.
        return (DiagramActionBarContributor)getEditorSite()
                                .getActionBarContributor();
    }

	/**
	 * @param adapterFactory The adapterFactory to set.
	 */
	public void setAdapterFactory(ComposedAdapterFactory adapterFactory) {
		this.fAdapterFactory = adapterFactory;
	}

	/**
	 * @return Returns the adapterFactory.
	 */
	public ComposedAdapterFactory getAdapterFactory() {
		return fAdapterFactory;
	}

    /** @return the diagram model of this editor. */
    public DiagramEditModel getDiagram() {
        return fDiagram;
    }

    /**
     * Returns true only for an openable editor whose diagram is missing or reports itself not
     * visible. An openable editor with a visible diagram returns false, and a non-openable one
     * always returns false.
     */
    public boolean isDiagramEditable() {
		if (!isDiagramOpenable())
			return false;
        else if (getDiagram() == null || !getDiagram().isVisible())
                return true;

        return false;
    }

    /**
     * @see org.eclipse.ui.part.EditorPart#isDirty()
     */
    public boolean isDirty() {
		// Checks in order that the editor is openable, has a file input, the file is writable, and
		// the diagram's options do not disable dirty tracking; only then does the edit-model
		// factory decide. A read-only file therefore never reports dirty, whatever was changed.
		if (!isDiagramOpenable())
			return false;

    	IFileEditorInput fileEditorInput = (IFileEditorInput)getEditorInput();
    	if (fileEditorInput == null) {
    		return false;
    	}
    	IFile file = fileEditorInput.getFile();
    	if (file == null || file.isReadOnly()) {
    		return false;
    	}
    	
    	DiagramEditModel model = getDiagram();
		if (model.getOptions() != null)
			if (model.getOptions().isDirtyTrackingDisabled())
				return false;

	   return fDomainFactory.getEditModelFactory().isDiagramDirty(getDiagram());  	    	
    }
	
	/**
	 * Set the the domain factory that creates an EMF domain.
	 */
	public void setDomainFactory(IDomainFactory domainFactory) {
		fDomainFactory = domainFactory;
	}
	
	/**
	 * Returns the underlying domain factory that creates an EMF domain.
	 */
	public IDomainFactory getDomainFactory() {
		return fDomainFactory;
	}
	
	/**
	 * @return Returns the editingDomain.
	 */
	public EditingDomain getEditingDomain() {
		return fEditingDomain;
	}
	
	@Override
	public DefaultEditDomain getEditDomain(){
		return super.getEditDomain();
	}
	
	@Override
	public GraphicalViewer getGraphicalViewer(){
		return super.getGraphicalViewer();
	}
	
	/** Sets the <code>IProject</code>. */
	public void setProject(IProject project) {
        // Setting the current project again does nothing; otherwise the editing domain is told the
        // new project before the field changes.
        if (project == fProject)
            return;
		fEditingDomain.setProject(project);
		fProject = project;
	}

	/** @return <code>IProject</code>. */
	public IProject getProject() {
		return fProject;
	}

	/** @see IEditorPart#isSaveAsAllowed() */
	public boolean isSaveAsAllowed() {
		// Save As is offered exactly when the diagram's isLocked3 reports true; without a diagram
		// it is refused.
		if (fDiagram != null)
			return fDiagram.isLocked3();
		else return false;
	}

	/** @return editor saving status. */
	public boolean isSaving() {
		return saving;
	}

	/**
	 * Forwards the given selection to the graphical viewer.
	 */
    public void setSelection(ISelection newSelection) {
            ((GraphicalViewerImpl)getGraphicalViewer()).setSelection(newSelection);
    }
    
    public ISelection getSelection() {
		// Selections hold the viewer's edit parts, not model objects. The property-change handlers
		// cast the first element to EditPart, and the property source provider unwraps it.
		return ((GraphicalViewerImpl)getGraphicalViewer()).getSelection();
	}

    @Override
    public String getTitleToolTip() {
        String title = super.getTitleToolTip();
        // Prefixes the inherited tooltip with the subclass's nature text and one space, so nature
        // N and tooltip p/a.x give N p/a.x.
        return getTitleNature() + ' ' + title;
    }  

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
        // the listener is also kept in selectionChangedListeners
        GraphicalViewerImpl viewer =
            (GraphicalViewerImpl)getGraphicalViewer();
        if (viewer != null)
            viewer.addSelectionChangedListener(listener);

        // The listener goes into selectionChangedListeners as well as onto the viewer; before the
        // viewer exists, only the list holds it.
        selectionChangedListeners.add(listener);
    }

    /**
     * Closing must happen on the UI thread. On that thread the editor closes at once; from any
     * other thread, such as a resource change notification, the close is queued with asyncExec.
     */
    public void closeEditor(final boolean save) {
        Display display = Display.getDefault();
        if (Thread.currentThread() == display.getThread())
            doCloseEditor(save);
        else
            display.asyncExec(new Runnable() {
                public void run() {
                    doCloseEditor(save);
                }
            });
    }

    @Override
    public void createPartControl(Composite parent) {
        // A ViewForm frames the editor: the logo composite sits top right, the subclass's toolbar
        // top left, and the viewer's ruler composite becomes the content.
        ViewForm topPart = new ViewForm(parent, SWT.NONE);
        fLogoPart = new Composite(topPart, SWT.NONE);	
        // Logo and other info
        createLogo();
        topPart.setTopRight(fLogoPart);
        
        Composite toolBarComposite =  new Composite(topPart, SWT.NONE);
        toolBarComposite.setLayout(new FillLayout());
        fToolBar = createToolBar(toolBarComposite);
        topPart.setTopLeft(toolBarComposite);        
        // The inherited createPartControl calls createGraphicalViewer, which creates rulerComp
        // inside topPart. getGraphicalControl returns that composite, so setContent must come
        // after this call.
        super.createPartControl(topPart);       
        topPart.setContent(getGraphicalControl());
    }

    public void disableContextMenu() {
        ScrollingGraphicalViewer viewer =
                (ScrollingGraphicalViewer)getGraphicalViewer();
        viewer.setContextMenu(new NullContextMenu(viewer));
    }

    /**
     * Releases the diagram resource, the listeners and the references
     * held by this editor.
     * @see org.eclipse.ui.part.EditorPart#dispose()
     */
    @Override
    public void dispose() {
		// The diagram resource is detached and unloaded only when the diagram opened; a ghost
		// diagram's resource is left as is.
		super.dispose();

		if (isDiagramOpenable()) {
			fDiagram.eResource().eAdapters().remove(fDirtyAdapter);
			getDiagram().eResource().unload();
			getDiagram().refresh4();
		}

		// Removes the listeners registered in the constructor, createGraphicalViewer and setInput,
		// then clears references. Methods that read these fields, getDiagram included, must not
		// run after dispose. gcMetaModel finally drops delegate adapters of edit models that no
		// longer report a resource.
		UMLPlugin.getDefault().getPreferenceStore().removePropertyChangeListener(this);
		getSite().setSelectionProvider(null);
		getSite().getWorkbenchWindow().getSelectionService().removeSelectionListener(this);
		UMLPlugin.getWorkspace().removeResourceChangeListener(fResourceListener);
		fAdapterFactory.dispose();			
		fAdapterFactory = null;
		fSharedKeyHandler = null;
		fEditingDomain = null;
		fDiagram = null;
		fToolBar = null;
		outlinePage = null;
		rulerComp = null;
		fProject = null;
		fDomainFactory = null;
		fDirtyAdapter = null;
		fResourceListener = null;		
		gcMetaModel();
    }

    /**
     * Saves the diagram into the input file. An input in a
     * <code>MemoryFile</code> is then replaced by the workspace file of the
     * diagram resource.
     */
    public void doSave(IProgressMonitor monitor) {
		// The saving flag keeps DirtyAdapter quiet while the save touches the resource, and the
		// finally block clears it even when the save fails.
		saving = true;
		// Viewer state is copied into the diagram's board before saving, so it is stored with the
		// model.
		saveProperties();
		try {
			IFile file = ((IFileEditorInput)getEditorInput()).getFile();
			
			fDomainFactory.getEditModelFactory()
					.saveDiagram(fDiagram, file, monitor);

			// A memory-file input is swapped for the workspace file found from the diagram
			// resource. The swap goes through the inherited setInput, so nothing is reloaded.
			if (file instanceof MemoryFile) {
				IFile realFile = 
					(IFile)EcoreModelUtils.findWorkspaceResource(
												fDiagram.eResource());
				super.setInput(new FileEditorInput(realFile));
			}
			// Flushing the command stack and clearing the resource's modified flag mark the saved
			// state as clean; an IOException skips both and is only logged.
			getCommandStack().flush();
			getDiagram().eResource().setModified(false);
		} catch (IOException e) {
            LogManager.error(e);
		} finally {
			saving = false;
		}
		// PROP_DIRTY fires after saving is false again, whether or not the save succeeded, so the
		// workbench recomputes isDirty.
		firePropertyChange(IEditorPart.PROP_DIRTY);
    }
    
    public void doSaveAs() {    	    	
    	IEditorInput input = getEditorInput();
    	IFile newFile = ((IFileEditorInput)input).getFile();	
		
		IPath newNamePath;
		// The current file's extension is kept for the new name. With ext xyz, a chosen path
		// /p/new gives /p/new.xyz and /p/new.txt gives /p/new.txt.xyz, while a name already ending
		// in .xyz is left alone. When the current file has no extension, nothing is appended.
		String ext = newFile.getLocation().getFileExtension();
		
		saveProperties();

		NewFileResourceWizard wiz = new NewFileResourceWizard();

		wiz.init(PlatformUI.getWorkbench()
					, new StructuredSelection(newFile.getParent()));
		// The wizard starts in the current file's folder with the current name proposed;
		// cancelling it or choosing no path ends Save As without writing.
		wiz.setFileName(newFile.getName());
		

		if (new WizardDialog(UMLPlugin.getShell(), wiz).open() != Window.OK)
			return;

		newNamePath = wiz.getFilePath();
		if (newNamePath == null)
			return;

		try {
			if (ext != null && !ext.equals(newNamePath.getFileExtension())) 
				newNamePath = newNamePath.addFileExtension(ext);
				newFile = UMLPlugin.getWorkspace().getRoot()
				.getFile(newNamePath);
				// new file already exists?
			if (FileUtilities.confirmOverwrite(newFile) == false) {
				return;
			}
			// After a confirmed overwrite, a target that is not writable restarts the whole dialog
			// through a recursive call, and this call returns without saving.
			if (!FileUtilities.checkWritable(newFile)) {
				doSaveAs();
				return;
			}
			// Save & refresh new path
	        ProgressMonitorDialog  progressDialog =
	            new ProgressMonitorDialog(UMLPlugin.getShell());

	        try {
	            progressDialog.open();
	            final IProgressMonitor monitor =
					progressDialog.getProgressMonitor();
	            // The diagram is serialized into memory under a platform resource URI for the new
	            // path, for example platform:/resource/p/new.xyz. The workspace file is then
	            // created from those bytes with FORCE and KEEP_HISTORY.
	            ByteArrayOutputStream  baos = new ByteArrayOutputStream();
				fDomainFactory.getEditModelFactory().saveAsDiagram(
						fDiagram
						, baos
						, URI.createURI("platform:/resource" + newNamePath.toString())
						, progressDialog.getProgressMonitor());
				baos.close();
				
				newFile.create(new ByteArrayInputStream(baos
						.toByteArray()), IResource.FORCE | IResource.KEEP_HISTORY, monitor);
				
				// The input switches to the new file through the inherited setInput, so the model
				// is not reloaded, and the project is refreshed to pick up the file. The finally
				// block closes the progress dialog whatever happens.
				super.setInput(new FileEditorInput(newFile));
				newFile.getProject().refreshLocal(IResource.DEPTH_INFINITE, progressDialog.getProgressMonitor());
	        } finally {
	            progressDialog.close();
	        }
	
		} catch (Exception e) {
			// Any failure, file creation included, is reported in an error dialog with the
			// exception message, and the exception is printed.
			MessageDialog.openError(UMLPlugin.getShell(),
									UMLResources.getMessage(421),
									e.getMessage());
			e.printStackTrace();
		}
    }

    /**
     * Markers are not supported; does nothing.
     */
    public void gotoMarker(IMarker marker) {
	}

    /** @return <code>true</code> if the diagram shows at least one element. */
    public boolean hasDisplayedElements() {  
        // True when the viewer shows a contents edit part with at least one child; a missing
        // viewer or missing contents gives false.
        GraphicalViewer viewer =
            (DiagramGraphicalViewer)getGraphicalViewer();

        if (viewer == null || viewer.getContents() == null)
        	return false;

        return !viewer.getContents().getChildren().isEmpty();
    }

    /**
     * Sets site and input, registers the command stack, part listener and
     * actions, and shows the Properties view. Any failure marks the diagram
     * as not openable.
     * 
     * @see org.eclipse.ui.part.EditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
     */
    @Override
    public void init(IEditorSite site, IEditorInput input)
            throws PartInitException {
		// Any exception from these steps is caught and only marks the diagram as not openable, so
		// init never throws PartInitException. The order matters: the command stack registration
		// needs the diagram that setInput loaded, and the action registry must exist before the
		// viewer and the outline look up actions.
		try {
			setSite(site);
			setInput(input);
			this.getCommandStack().addCommandStackListener(this);
			// doCloseEditor removes this registration, keyed by the diagram, again.
			CommandStackHelper.register(getDiagram(), this.getCommandStack());
			getSite().getPage().addPartListener(PartServiceListener.getPartService());
			initializeActionRegistry();
			IWorkbenchPage w = PlatformUI.getWorkbench()
									.getActiveWorkbenchWindow()
									.getActivePage();
			// Opening the Properties view is best effort: a missing active page skips it, and a
			// PartInitException from showView is ignored.
			try {
				  if(w != null) {
					  w.showView("org.eclipse.ui.views.PropertySheet");
				  }
			} catch(PartInitException p) {}
		} catch (Exception e) {
			setDiagramOpenable(false);
		}
    }

    /** Executes the 'Print' command. */
    public void print() {
		((DiagramGraphicalViewer)getGraphicalViewer()).print();
    }

    /**
     * Reacts to preference changes by key. Look-and-feel keys rebuild the toolbar and logo; style,
     * colour, notation and code-status keys refresh the diagram; the zoom-saving key records or
     * resets the view state. Style and notation belong to both of the first two groups, so they
     * trigger both a rebuild and a refresh.
     */
    public void propertyChange(PropertyChangeEvent event) {
		if (event.getProperty().equals(
				"UMLPreference.style")
				|| event.getProperty().equals(
						"UMLClassDiagramPreference.toolBar.flat")
				|| event.getProperty().equals(
						"UMLClassDiagramPreference.toolBar.image")
				|| event.getProperty().equals(
						"UMLClassDiagramPreference.toolBar.text")
				|| event.getProperty().equals(
						"UMLPreference.notation")) {
			// The toolbar is replaced inside its own composite, and both that composite and the
			// ViewForm are laid out again so the new toolbar gets its size.
			if (fToolBar != null && !fToolBar.isDisposed()) {
        		 Composite parentComp = fToolBar.getParent();
				 fToolBar.dispose();
			 	fToolBar = createToolBar(parentComp);
			 	
				parentComp.getParent().layout(true);
				parentComp.layout(true);
	       	}	 
			
			// The logo's children are disposed, and createLogo rebuilds them with the current
			// preferences.
			Control[] list = fLogoPart.getChildren();
			for (int i = 0; i < list.length; i++) {
				if (!list[i].isDisposed())
					list[i].dispose();
			}
			createLogo();
		}
		if (event.getProperty().equals(
				"UMLPreference.style")
			|| event.getProperty().equals(
					"UMLPreference.textcolor")
			|| event.getProperty().equals(
					"UMLPreference.archetypecolor")
			|| event.getProperty().equals(
					"UMLPreference.naturecolor")
			|| event.getProperty().equals(
							"UMLPreference.notation")
			|| event.getProperty().equals(
						"UMLClassDiagramPreference.generalProperties.code.status.indication")) {
			refreshDiagram();
		}
		// Turning zoom saving off stores zoom 1 and zero width and height. Turning it on stores
		// the current zoom and view origin, which this model keeps in its width and height fields:
		// zoom 1.5 scrolled to (120, 40) stores 1.5, 120 and 40.
		if (event.getProperty().equals(
				"UMLClassDiagramPreference.generalProperties.editor.saveZoomAndScrollingLocation")) {
			DiagramEditModel model = getDiagram();
			if (UMLPreferences.saveZoomAndScrollingLocation() == false) {
				model.setZoom(1D);
				model.setWidth(0);
				model.setHeight(0);
			} else {
				ScrollingGraphicalViewer sv =
					(ScrollingGraphicalViewer)getGraphicalViewer();
				ZoomManager zoomManager = 
					((ScalableFreeformRootEditPart)
						sv.getRootEditPart()).getZoomManager();
				Point loc = zoomManager.getViewport().getViewLocation();
				model.setZoom(zoomManager.getZoom());
				model.setWidth(loc.x);
				model.setHeight(loc.y);
			}
		}
	}

    /**
     * De-register any previous installed listener on the graphical viewer
     * @param listener the selection change listener to be discarded
     */
    public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		((GraphicalViewerImpl)getGraphicalViewer()).removeSelectionChangedListener(listener);
    }

    /**
     * Installs the selection dependent context menu on the graphical viewer.
     */
    public void resetContextMenu() {
		// Installs the provider from getContextMenuProvider, undoing disableContextMenu.
		ScrollingGraphicalViewer viewer =
			(ScrollingGraphicalViewer)getGraphicalViewer();
		viewer.setContextMenu(getContextMenuProvider(viewer));
    }
    
    /** Executes the 'Select All' command. */
    public void selectAll() {
		DiagramGraphicalViewer viewer =
		    (DiagramGraphicalViewer)getGraphicalViewer();
		EditPart diagram = viewer.getContents();
		// Only the direct children of the contents edit part are selected; nested edit parts stay
		// unselected.
		viewer.setSelection(new StructuredSelection(
				viewer.getContents().getChildren().toArray()));
    }

    /** @return a textual description from the diagram. */
   	public abstract String getTitleNature();

    /**
     * Sets the flag indicating whether or not the editor is in a state
     * that allows to open a diagram.
     */
    public void setDiagramOpenable(boolean newValue) {
	    isDiagramOpenable = newValue;
    }

    /**
     * @return <code>true</code> if the editor can open the diagram.
     */
    public boolean isDiagramOpenable() {
	    return isDiagramOpenable;
    }

    /** @param final_isDirty flag indicating whether or not the editor _is_ dirty. */
    public void setDirty(boolean final_isDirty) {
        // Passes the flag to the edit-model factory that isDirty consults; the call is ignored
        // once dispose has cleared the domain factory.
        if (fDomainFactory != null)
            fDomainFactory.getEditModelFactory().setDiagramDirty(getDiagram(), final_isDirty);
    }

    public FigureCanvas getEditor() {
        // The viewer's control is a FigureCanvas; the outline page adds its thumbnail dispose
        // listener to it and later removes it.
        return (FigureCanvas)getGraphicalViewer().getControl();
    }

    public Control getGraphicalControl() {
        // Returns the ruler composite that wraps the viewer's canvas, which createPartControl sets
        // as the ViewForm's content.
        return rulerComp;
    }

    /**
     * Sets the input to the editor and prepares the current editor with all
     * diagram's data.
     */
    @Override
    public void setInput(IEditorInput input) {
        // Remove resource listener
        if (getEditorInput() != null) {
            // The old input's resource listener is removed before loading; it is added again below
            // only when the new diagram opens.
            IFile oldFile = ((FileEditorInput)getEditorInput()).getFile();
            UMLPlugin.getWorkspace().removeResourceChangeListener(fResourceListener);
        }

        // Load the underlying resources
        try {
		if (input instanceof FileEditorInput){
			IFileEditorInput castedInput = (IFileEditorInput)input;
			IFile inputFile = castedInput.getFile();
			IProject inputProject = inputFile.getProject();
			// A missing file goes to restorePhantomDiagram. On success the input is rebuilt on the
			// restored file. On null, the new-instance flag is cleared and the load dialog's
			// cancel flag is set, so loadDiagram skips loading, unless the welcome launcher is
			// shown, and falls back to a ghost diagram.
			if (!inputFile.exists()) {
				inputFile = restorePhantomDiagram(inputFile);
				if (inputFile != null) {
					castedInput = new FileEditorInput(inputFile);
				}
				else {
					UMLPlugin.getDefault().setNewInstance(false);		
					LoadDiagramsDialog.setCancelClicked(true);
				}
			}
			
			if ( inputFile != null ) {
				inputFile.getFullPath();
				inputFile.getWorkspace();
				// Records the project name and the project-relative path, so project demo and path
				// d/a.x give demo/d/a.x.
				EditorSelected.setSelectedText(inputFile.getProject().getName()+"/" + inputFile.getProjectRelativePath().toString());
			}
			// The project, and through setProject the editing domain's project, is set only for
			// open projects.
			if(inputProject.isOpen()){
			this.setProject(inputProject);
			}
			// loadDiagram may mark the editor not openable and return a ghost diagram, which is
			// why the following steps check isDiagramOpenable.
			fDiagram = loadDiagram(castedInput);
			if (isDiagramOpenable()) {
				// The dirty adapter is attached only for opened diagrams, and dispose detaches it
				// under the same condition; the load error check is queued for the UI thread's
				// next turn.
				fDiagram.eResource().eAdapters().add(fDirtyAdapter);
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						checkDiagramOpenMessage();
					}
				});
			}
		}
			 // Exceptions from loading or title setup are logged and not thrown, leaving the
			 // editor in whatever state was reached.
			 super.setInput(input);
			if (isDiagramOpenable()) {
				updateTitle();
				if(getEditorInput() != null){
				IFile newFile = ((FileEditorInput)getEditorInput()).getFile();
				// Add resource listener
				UMLPlugin.getWorkspace().addResourceChangeListener(fResourceListener);
				// This overwrites the part name that updateTitle just set with the plain file
				// name, which stays until DirtyAdapter calls updateTitle on the next resource
				// change.
				setPartName(newFile.getName());
				setContentDescription(newFile.getName());
				}
			}	
        } catch(Exception e) {
        	LogManager.error(e);
        }
    }


    /**
     * Handles the errors recorded while loading the diagram resource: the
     * documentation of each affected schema model is cleared, then the
     * errors are discarded.
     */
    public void checkDiagramOpenMessage() {
		// Runs once after loading. Each recorded load error is expected to be a
		// LoadingDiagramError, and any schema model it names that is still in a resource has its
		// documentation cleared.
		DiagramEditModel diagram = getDiagram();
		if (diagram == null || diagram.eResource() == null)
			return;
		Collection errors = diagram.eResource().getErrors();
		if (errors.isEmpty())
			return;
		Collection outputMsgs = new ArrayList();
		Iterator i = errors.iterator();
		LoadingDiagramError diagErr;
		GraphicalEditModel editModel;
		while (i.hasNext()) {
			diagErr = (LoadingDiagramError)i.next();	
			outputMsgs.add(diagErr.getMessage());
			editModel = diagErr.getEditModel();
			if (editModel instanceof SchemaEditModel) {
				SchemaEditModel model = (SchemaEditModel)editModel;
				if (model.eResource() != null)
					model.setDocumentation((String)null);
			}
		}
		// Clearing the resource's error list keeps a later call from processing the same errors
		// again.
		errors.clear();
		outputMsgs.clear();
    }
    
    public LorsatorAdapterFactoryEditingDomain  createAdapterFactoryEditingDomain () {
    	// Each editing domain gets its own BasicCommandStack over the shared adapter factory. The
    	// constructor calls this, so fAdapterFactory must already be set.
    	BasicCommandStack commandStack = new BasicCommandStack();
    	
    	return new LorsatorAdapterFactoryEditingDomain(fAdapterFactory, commandStack);
    }
    
    public abstract ToolBar createToolBar(Composite parent);
    
    /**
     * Common KeyHandler implementation
     * @return common KeyHandler
     */
    public KeyHandler getCommonKeyHandler() {
        // Built on the first call and cached, so actions missing from the registry at that moment
        // stay unbound. The HOME and END zoom bindings need initializeGraphicalViewer to have
        // registered the zoom actions first; createGraphicalViewer keeps that order, but the
        // registration is skipped for a diagram that did not open.
        if (fSharedKeyHandler == null) {
            fSharedKeyHandler = new KeyHandler();
            // Delete is matched by the character code 127 together with the DEL key code.
            fSharedKeyHandler.put(
					KeyStroke.getPressed(
									SWT.DEL, 127, 0),
									getActionRegistry()
							         .getAction(DeleteAction.DELETE_ID));
            fSharedKeyHandler.put(
            		KeyStroke.getPressed(
            				SWT.F2, 0),
							 getActionRegistry()
							.getAction(GEFActionConstants.DIRECT_EDIT));

            // Ctrl+Alt with an arrow key runs the slow move actions. The string ids here must
            // equal the ids those actions are registered under, since the registry returns null
            // for an unknown id.
            int mask = SWT.CTRL | SWT.ALT;
            fSharedKeyHandler.put(
            		KeyStroke.getPressed(
            				SWT.ARROW_UP, mask),
							getActionRegistry()
							.getAction("MoveSlowUp"));
            fSharedKeyHandler.put(
            		KeyStroke.getPressed(
            				SWT.ARROW_DOWN, mask),
							getActionRegistry()
							.getAction("MoveSlowDown"));
            fSharedKeyHandler.put(
            		KeyStroke.getPressed(
            				SWT.ARROW_LEFT, mask),
							getActionRegistry()
							.getAction("MoveSlowLeft"));
            fSharedKeyHandler.put(
            		KeyStroke.getPressed(
            				SWT.ARROW_RIGHT, mask),
							getActionRegistry()
							.getAction("MoveSlowRight"));
            // HOME resets the zoom, and END fits the diagram to the window.
            fSharedKeyHandler.put(
					KeyStroke.getPressed(
									SWT.HOME, 0),
									getActionRegistry()
							         .getAction("item-zoom-none"));
            fSharedKeyHandler.put(
					KeyStroke.getPressed(
									SWT.END, 0),
									getActionRegistry()
							         .getAction("item-zoom-fit-window"));
        }

        return fSharedKeyHandler;
    }

    /**
     * @return a specific right-click pop-up menu on a selected edit part or
     * viewer.
     */
    public ContextMenuProvider getContextMenuProvider(EditPartViewer viewer) {
        // Called from resetContextMenu, so configureGraphicalViewer installs this provider on each
        // new viewer.
        return new SelectionDependentContextMenuProvider(viewer, getActionRegistry());
    }

    /** @return a edit part factory. */
    public abstract EditPartFactory getFigureFactory();

    /**
     * Sets the graphical viewer as a ScrollingGraphicalViewer and initializes
     * its RootEditPart.
     */
    @Override
    public void configureGraphicalViewer() {
        // getAdapter, OutlinePage and propertyChange cast this root to
        // ScalableFreeformRootEditPart, and initializeGraphicalViewer casts its zoom manager to
        // LorsatorZoomManager.
        super.configureGraphicalViewer();

        ScrollingGraphicalViewer viewer =
            (ScrollingGraphicalViewer)getGraphicalViewer();

		// The root edit part is set before the factory and the context menu, and before
		// initializeGraphicalViewer sets contents, so the diagram is built under this root and its
		// zoom manager.
		viewer.setRootEditPart(new LorsatorScalableFreeformRootEditPart());
		viewer.setEditPartFactory(getFigureFactory());
		resetContextMenu();
    }

    /**
		 * Creates an empty diagram model of the kind given by the file
		 * extension and adds it to a new resource for the file.
		 * @param file the diagram file in the workspace
		 */
		public DiagramEditModel createGhostDiagram(IFile file) {
			// Builds a model with no saved content. The resource is loaded or created under the
			// file's platform resource URI, for example platform:/resource/p/d/x.ext for
			// /p/d/x.ext, and DiagramMetadata maps the file extension to the EClass to
			// instantiate.
			URI uri = 
				URI.createURI("platform:/resource" + file.getFullPath());
			Resource resource = UMLModelHelper.loadResource(uri);					
			DiagramMetadata metadata = 
				DiagramMetadata.forExtension(file.getFullPath().getFileExtension());
			DiagramEditModel document = (DiagramEditModel)EditmodelFactory
				.INSTANCE.create(metadata.getEClass());
			// The ghost is marked visible and modified and given this editor's domain factory
			// before it becomes the resource's content.
			document.setVisible(true);
			document.setModified(true);
			document.setDomainFactory(getDomainFactory());
			resource.getContents().add(document);
			
			return document;
		}

	public void createGraphicalViewer(Composite parent) {	
        // Order matters here. The ruler composite hosts the viewer's control,
        // configureGraphicalViewer installs the root and the factory, and hookGraphicalViewer
        // joins the selection synchronizer. initializeGraphicalViewer then sets contents and
        // registers the zoom actions before the shared key handler is built.
        rulerComp = new RulerComposite(parent, SWT.NONE);
        DiagramGraphicalViewer viewer = new DiagramGraphicalViewer();
		viewer.createControl(rulerComp);
		setGraphicalViewer(viewer);
        configureGraphicalViewer();
        hookGraphicalViewer();
        initializeGraphicalViewer();
		// The viewer's own key handler falls back to the common handler for keys it does not
		// handle.
		viewer.setKeyHandler(new DiagramViewerKeyHandler(viewer)
			.setParent(getCommonKeyHandler()));
        // Two drop listeners accept local selections, such as items dragged from tree views, and
        // workspace resources dropped onto the diagram.
        viewer.addDropTargetListener(new ModelDropTargetListener(
        		viewer, LocalSelectionTransfer.getTransfer()) {
				});
        viewer.addDropTargetListener(new ModelDropTargetListener(
        		viewer, ResourceTransfer.getInstance()));
		
        // Register our global selection provider.
        IWorkbenchPartSite site =  getSite();
		// Replaces the viewer, which hookGraphicalViewer registered as the site's selection
		// provider, with the editor itself. getSelection and setSelection still forward to the
		// viewer, and the window selection listener feeds selectionChanged.
		site.setSelectionProvider(this);
        site.getWorkbenchWindow().getSelectionService().addSelectionListener(this);

        // The ruler composite receives the viewer last, once its control and contents exist.
        rulerComp.setGraphicalViewer(viewer);
    }

	/**
     * Called when the user is editing this document.
     * @see org.eclipse.ui.IWorkbenchPart#setFocus()
     */
    @Override
    public void setFocus() {
		// On every focus gain, the font-and-color and documentation views are rebound to this
		// editor, and it becomes the edit part helper's current editor.
		super.setFocus();
		registerToFontAndColorView();	
		registerToCommentView();
		LorsatorEditPartHelper.setDiagramEditor(this);
    }

    private void registerToFontAndColorView() {
    	// The view is looked up without restoring it, so getView may return null. Runtime
    	// exceptions from binding, including that case, are ignored, and a view that is not open
    	// leaves nothing bound.
    	IViewReference vr = EditorUtil.getView("com.lorsator.uml.ui.views.FontAndColorsView");
    	if (vr == null)
    		return;
		FontAndColorsView view = (FontAndColorsView)vr.getView(false);
		try {
			view.bindEditor(this);
		} catch (RuntimeException e) {
            // ignored
		}
    }
    
    private void registerToCommentView() {
    	IViewReference vr = EditorUtil.getView("com.lorsator.uml.ui.views.BrowserDocumentationView");
    	if (vr == null)
    		return;
    	BrowserDocumentationView view = (BrowserDocumentationView)vr.getView(false);
		try {
			view.attachToEditor(this);
		} catch (RuntimeException e) {
            // ignored
		}

    }
    
    /**
     * Removes from the Ecore metamodel the delegate adapters whose edit
     * model no longer belongs to a resource.
     */
    public void gcMetaModel() {
    	/**
    	 * This hashset contains adapters which are no longer interested. 
    	 */
    	HashSet set = new HashSet();
    	// Walks every object of the Ecore metamodel package and collects, per object, the delegate
    	// adapters whose schema edit model no longer has a resource. dispose calls this after
    	// unloading its own diagram.
    	Iterator iter = EcorePackage.eINSTANCE.eAllContents();
    	while(iter.hasNext()) {
    		// Gets an element of the metamodel
    		EObject eObject = (EObject) iter.next();
    		List adapters = eObject.eAdapters();
    		if (adapters.isEmpty())
    			continue;
    		Iterator iter2 = adapters.iterator();
    		// Checks all adapters
    		while(iter2.hasNext()) {
    			Object adapter = iter2.next();
    			if (adapter instanceof IDelegateModel) {
    				GraphicalEditModel model =
    					((IDelegateModel)adapter).getSchemaEditModel();
    				if (model != null && model.eResource() == null)
    					set.add(adapter);
    			}
				
    		}
			/**
			 * Deletes adapters from the metaobject
			 */
			if (!set.isEmpty()) {
				// The collected adapters are removed after the inner loop, not during it, so the
				// adapter list is not modified while its iterator is in use. The set is then
				// cleared for the next metaobject.
				eObject.eAdapters().removeAll(set);
				set.clear();
			}
    	}
    }

    public ActionRegistry getActionRegistry() {
        return super.getActionRegistry();
    }

	
	public void initializeActionRegistry() {
			// Every action registered here is added to the selection actions, which the inherited
			// editor updates when the selection changes, so their enablement follows the
			// selection. The zoom actions are registered later in initializeGraphicalViewer and
			// are not selection actions.
			super.initializeActionRegistry();
			ActionRegistry registry = getActionRegistry();
			
			IAction action =  new AlignmentAction((IWorkbenchPart)this, PositionConstants.LEFT);
			registry.registerAction(action);
			getSelectionActions().add(action.getId());
			
			action = new AlignmentAction((IWorkbenchPart)this, PositionConstants.RIGHT);
			registry.registerAction(action);
			getSelectionActions().add(action.getId());
			
			action = new AlignmentAction((IWorkbenchPart)this, PositionConstants.TOP);
			registry.registerAction(action);
			getSelectionActions().add(action.getId());
			
			action = new AlignmentAction((IWorkbenchPart)this, PositionConstants.BOTTOM);
			registry.registerAction(action);
			getSelectionActions().add(action.getId());
			
			action =  new AlignmentAction((IWorkbenchPart)this, PositionConstants.CENTER);
			registry.registerAction(action);
			getSelectionActions().add(action.getId());
			
			action = new AlignmentAction((IWorkbenchPart)this, PositionConstants.MIDDLE);
			registry.registerAction(action);
			getSelectionActions().add(action.getId());
	
			 DeleteAction dAction = new DeleteAction(this);
			 registry.registerAction(dAction);
			 getSelectionActions().add(dAction.getId());

			HideAction hAction = new HideAction(this);
			 registry.registerAction(hAction);
			 getSelectionActions().add(hAction.getId());
			 
			 GroupAction gAction = new GroupAction(this);
			 registry.registerAction(gAction);
			 getSelectionActions().add(gAction.getId());
			 
			 UngroupAction unAction = new UngroupAction(this);
			 registry.registerAction(unAction);
			 getSelectionActions().add(unAction.getId());
			 
			 DirectEditAction deAction = new DirectEditAction(this);
			 registry.registerAction(deAction);
			 getSelectionActions().add(deAction.getId());
			 
			 PrintAction pAction = new PrintAction(this);
			 registry.registerAction(pAction);
			 getSelectionActions().add(pAction.getId());
			 
			 SelectAllAction saAction = new SelectAllAction(this);
			 registry.registerAction(saAction);
			 getSelectionActions().add(saAction.getId());
			 
			 MoveUpAction muAction = new MoveUpAction(this);
			 registry.registerAction(muAction);
			 getSelectionActions().add(muAction.getId());
			 
			 
			 MoveDownAction mdAction = new MoveDownAction(this);
			 registry.registerAction(mdAction);
			 getSelectionActions().add(mdAction.getId());
			 
			 MoveLeftAction mlAction = new MoveLeftAction(this);
			 registry.registerAction(mlAction);
			 getSelectionActions().add(mlAction.getId());
			 
			 MoveRightAction mrAction = new MoveRightAction(this);
			 registry.registerAction(mrAction);
			 getSelectionActions().add(mrAction.getId());
			 
			 
			 MoveSlowUpAction msuAction = new MoveSlowUpAction(this);
			 registry.registerAction(msuAction);
			 getSelectionActions().add(msuAction.getId());
			 
			 
			 MoveSlowDownAction msdAction = new MoveSlowDownAction(this);
			 registry.registerAction(msdAction);
			 getSelectionActions().add(msdAction.getId());
			 
			 MoveSlowLeftAction mslAction = new MoveSlowLeftAction(this);
			 registry.registerAction(mslAction);
			 getSelectionActions().add(mslAction.getId());
			 
			 MoveSlowRightAction msrAction = new MoveSlowRightAction(this);
			 registry.registerAction(msrAction);
			 getSelectionActions().add(msrAction.getId());
			 
			 PreferenceAction prefAction = new PreferenceAction(this);
			 registry.registerAction(prefAction);
			 getSelectionActions().add(prefAction.getId());
			 
			 StereotypeOperationsAction sAction = new StereotypeOperationsAction(this);
			 registry.registerAction(sAction);
			 getSelectionActions().add(sAction.getId());
			 
	
    }

    public void initializeGraphicalViewer() {
    	
    	/**
    	 * Do not initialize the viewer if the editor input 
    	 * is not valid
    	 */
    	if (!isDiagramOpenable())
    		return;
			
			DiagramEditModel editModel = getDiagram();
			
			// Set Diagram to the viewer which is ScrollingGraphicalViewer
			ScrollingGraphicalViewer viewer
				= (ScrollingGraphicalViewer)getGraphicalViewer();		
			// Contents go in before loadProperties, which applies the diagram's stored board
			// settings to the viewer. They also go in before the refresh, which uses the node
			// part's diagram refresh when the contents is an AbstractNodeEditPart.
			viewer.setContents(editModel);
			
			// Now loads properties from diagram
			loadProperties();
			EditPart contents = viewer.getContents();
			if (contents instanceof AbstractNodeEditPart)
				((AbstractNodeEditPart)contents).refreshDiagram();
			else
				contents.refresh();
			
			// The casts need the root installed by configureGraphicalViewer. One zoom manager
			// drives the no-zoom, fit-window, zoom-in and zoom-out actions, and initializeModel
			// ties it to the diagram model.
			ScalableFreeformRootEditPart root =
				(ScalableFreeformRootEditPart)viewer.getRootEditPart();
			LorsatorZoomManager zoomManager = 
				(LorsatorZoomManager)root.getZoomManager();
			
			ActionRegistry actionRegistry = getActionRegistry();
			// register the zoom actions
			actionRegistry.registerAction(
					new NoZoomAction(
							zoomManager));
			actionRegistry.registerAction(
					new FitWindowZoomAction(
							zoomManager));
			actionRegistry.registerAction(
					new ZoomInAction(
							root.getZoomManager()));
			actionRegistry.registerAction(
					new ZoomOutAction(
							root.getZoomManager()));
			
			// hook up with the preferences
			zoomManager.initializeModel(editModel);
			// activate the root edit part with a delay
			Display.getCurrent().timerExec(
					1100,
					new Runnable() {
						// Runs on the UI thread about 1.1 seconds after scheduling. Scheduling
						// uses Display.getCurrent, which is null off the UI thread, so
						// initializeGraphicalViewer must be called on it.
						public void run() {
							root.activate();
						}
					});
	
			// Queued behind the current UI work, so changes made while the viewer was set up do
			// not leave the editor marked dirty.
			Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				setDirty(false);
			}
			});
	
			editModel.addPropertyListener(
				new PropertyChangeListener() {
		            public void propertyChange(java.beans.PropertyChangeEvent arg0) {
		            	handlePropertyChange(arg0);
		            }
		            private void handlePropertyChange(java.beans.PropertyChangeEvent event) {
		            	Object oldValue = event.getOldValue();
		            	Object newValue = event.getNewValue();
		            	Object src = event.getSource();
		            	Object propId = event.getPropagationId();   
		            }
				});
    }

    /**
     * Loads the diagram of the given file input. If no diagram could be
     * loaded, a ghost diagram is created and the editor is marked as not
     * openable.
     */
	public DiagramEditModel loadDiagram(IFileEditorInput input) {		
		// There are two load paths. While the welcome launcher is shown, the file is loaded
		// directly with the null progress monitor; otherwise a progress dialog is shown and
		// property changes are batched during the load. An exception in either path leaves model
		// null, which leads to a ghost diagram.
		HiddenLicenseManager.check(KernelBridge.instance);

		IEditModelFactory factory = getDomainFactory().getEditModelFactory();
		
		DiagramEditModel model = null;
		IFile file = input.getFile();

		if(WelcomeLauncher.isShown()){
			try {
				IProgressMonitor monitor = UMLPlugin.NullProgressMonitor;
				monitor.beginTask(UMLResources.getMessage(634, input.getName()), 2);
				model = factory.loadDiagram(getEditingDomain(), file, monitor);				
			} catch (Exception e) {
	            LogManager.error(e);
			}
		}
		else{
			ProgressMonitorDialog  progressDialog =
		            new ProgressMonitorDialog(UMLPlugin.getShell());
			PropertyChangeBatcher.beginBatch();
		
				try {
					progressDialog.open();
					final IProgressMonitor monitor =
						progressDialog.getProgressMonitor();
					monitor.beginTask(UMLResources.getMessage(634, input.getName()), 2);
				
					// On a new instance, the load dialog chooses and loads the model and the flag
					// is cleared. After a cancel, such as the one setInput records for an
					// unrestorable file, loading is skipped. Otherwise the factory loads the file.
					if(UMLPlugin.getDefault().isNewInstance()){
						LoadDiagramsDialog dialog = new LoadDiagramsDialog(
								UMLPlugin.getShell(),
								this.getEditingDomain(),
								input,
								factory,
								monitor
								);
						dialog.open();
						model = dialog.getLoadedModel();
						UMLPlugin.getDefault().setNewInstance(false);
					}
					else if(LoadDiagramsDialog.isCancelClicked()) {
						model = null;
					}
					else{
							model = factory.loadDiagram(getEditingDomain(), file, monitor);
					}
							
				} catch (Exception e) {
					LogManager.error(e);	
					String translation = UMLResources.getTranslation("DiagramEditor.load.Error");
					// Repair advice naming the file and quoting the exception message is appended
					// only when the exception has a localized message; without one, the translated
					// text stands alone.
					String errMessage = e.getLocalizedMessage() == null
							? "" 
							: "\n\n\n\n Please note that you can " +
							"manually repair  the " + file.getName() + 
							" if you open the file with a text editor and manipulate " +
							e.getLocalizedMessage();
					errMessage = translation + errMessage;
					MessageDialog.openWarning(
							UMLPlugin.getShell(),
							getTitleToolTip(),
							errMessage);
					
				}finally{
					// Batched property changes are flushed and the dialog is closed even when
					// loading failed.
					PropertyChangeBatcher.flushBatch();
					progressDialog.close();
				}	

				// Resets the edit part helper's caller cache once the dialog-based load has
				// finished, whether it succeeded or not.
				LorsatorEditPartHelper.resetCallerCache();
		}

		// Without a model, a ghost diagram built from the file extension takes its place and the
		// editor becomes not openable. For the listed diagram kinds the editor is also closed
		// without saving on the next UI turn; other kinds stay open with the ghost.
		if (model == null) {
			model = createGhostDiagram(file);
			setDiagramOpenable(false);
			if (model instanceof UseCaseDiagramEditModel
				|| model instanceof AllModelElementsDiagramEditModel
				|| model instanceof SequenceDiagramEditModel
				|| model instanceof StateDiagramEditModel
				|| model instanceof CollaborationDiagramEditModel
				|| model instanceof ActivityDiagramEditModel
				|| model instanceof ObjectDiagramEditModel
				|| model instanceof ComponentDiagramEditModel
				|| model instanceof DeploymentDiagramEditModel
				|| model instanceof RobustnessDiagramEditModel
                || model instanceof CompositeStructureDiagramEditModel) {
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						closeEditor(false);
					}
				});
			}
				
		}
		return model;
	}
	
	/** Loads properties from resource file. */
	public void loadProperties() {
		// Applies the board settings stored in the diagram to the viewer; saveProperties writes
		// them back before each save.
		PropertiesHelper.applyBoardToViewer(getGraphicalViewer(), getDiagram());
	}
	
    /**
     * Refreshes the diagram model.
     */
    public void refreshDiagram() {
		getDiagram().refresh2();
    }
    
    /**
     * Hook to restore a missing diagram file; returns <code>null</code> here.
     * @param file the missing diagram file
     * @return the restored file, or <code>null</code>
     */
    public IFile restorePhantomDiagram(IFile file) throws CoreException, IOException {
    	// Returns null, which setInput treats as a file that cannot be restored.
    	return null;
    }

	/** Saves properties onto the selected resource file. */
	public void saveProperties() {	
		// Copies the viewer's board state into the diagram; doSave and doSaveAs call this before
		// writing.
		PropertiesHelper.updateBoardFromViewer(getGraphicalViewer(), getDiagram());
	}
	
	public void superSetInput(IEditorInput input) {
	}
    
    /**
	 * Sets the part name from the diagram file name and its display name.
	 */
	public void updateTitle() {
		// The part name is the resource URI's last segment, followed by a dash and the display
		// name when that name is non-empty: a.x with display name Main gives a.x - Main, and a
		// null or empty display name gives a.x.
		String appendix = getDiagram().getDisplayName();
		if(appendix==null) appendix="";
		if(!appendix.equals(""))
			appendix = " - " + appendix;
		String postfix=getDiagram().eResource().getURI().lastSegment().toString();
		
		setPartName(postfix + appendix);
	    setContentDescription("");
    }

    /**
     * Creates top-right logo in editor area.
     */
    private void createLogo() {
		// Reads the image, text and flat preferences. The logo composite gets two columns: a red
		// label with the license type text and a one-item toolbar, which is flat when the flat
		// preference is set.
		boolean image = UMLPreferences.useImage();
		boolean text = UMLPreferences.useText();
		boolean flat = UMLPreferences.useFlat();
		int style = SWT.HORIZONTAL;
		if ( flat ) {
			style |= SWT.FLAT;
		}
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		fLogoPart.setLayout(layout);
		Label l = new Label(fLogoPart, SWT.NONE);
		l.setText(LicenseManager.getLicenseTypeForLogo(KernelBridge.instance));
		l.setForeground(ColorConstants.red);
		ToolBar bar = new ToolBar(fLogoPart, style);
		ToolItem item = new  ToolItem(bar, SWT.NONE);
		// The large logo icon appears only when image and text are both enabled; any other
		// combination shows the small icon.
		if (image && text)
			item.setImage(
					SystemResourcesManager.getImage(
								SystemResourcesManager.largeLogoIcon));
		else
	        item.setImage(
	        			SystemResourcesManager.getImage(
								SystemResourcesManager.smallLogoIcon));
		// Both plain and default selection of the logo item open the welcome launcher.
		item.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				new  WelcomeLauncher().show();
			}
			public void widgetSelected(SelectionEvent e) {
				new  WelcomeLauncher().show();
			}
		});
		// The parent and the logo composite are laid out again because propertyChange rebuilds the
		// logo after the editor is already visible.
		fLogoPart.getParent().layout();
		fLogoPart.layout();
    }

    /**
     * Executes the specified closing editor operation.
     * @param save if <code>true</code> the editor save all the changed data before
     * closing, and <code>false</code> otherwise.
     */
	private void doCloseEditor(boolean save) {
        // Closes through the workbench page, saving when asked, then removes the command stack
        // registration that init made for the diagram.
        getSite().getPage().closeEditor(DiagramEditor.this, save);
        CommandStackHelper.unregister(DiagramEditor.this.getDiagram());
	}

    /**
     * @see org.eclipse.ui.ISelectionListener#selectionChanged(IWorkbenchPart, ISelection) 
     */
    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection sel) {
        // The inherited handling updates the selection actions when this editor is the active one.
        super.selectionChanged(part, sel);
        
        // A tree selection anywhere resets the load dialog's OK and cancel flags and the
        // new-instance flag, so the next editor opened loads its file normally.
        if (sel instanceof TreeSelection){
        	LoadDiagramsDialog.setCancelClicked(false);
        	LoadDiagramsDialog.setOkClicked(false);
        	UMLPlugin.getDefault().setNewInstance(false);
        }
        
        // When a diagram editor is the selected part, the shared selection text becomes this
        // editor's project name and that editor's project-relative path, set only for files with a
        // local location, and the part itself is recorded.
        if (part instanceof DiagramEditor) {
            DiagramEditor editor = (DiagramEditor)part;
            IFileEditorInput in = (IFileEditorInput)editor.getEditorInput();
            IFile file = in.getFile();
			if (file.getLocation() != null)
            EditorSelected.setSelectedText(getProject().getName()+"/"+ file.getProjectRelativePath().toString());
            EditorSelected.setSelectedPart( part );
           
        }
    }
    
    /**
     * Static convenience method for showing a view.
     */
    public static void ShowView( String viewName ) {
    	
    	// Opens the view with the given id in the active workbench page; a PartInitException is
    	// only printed.
    	IWorkbenchPage page = PlatformUI
    	.getWorkbench()
    	.getActiveWorkbenchWindow()
    	.getActivePage();
    	
    	try {
    		page.getShowViewShortcuts();
    		page.showView( viewName );
    	} catch ( PartInitException e ) {
    		e.printStackTrace();
    	}
    }
}
