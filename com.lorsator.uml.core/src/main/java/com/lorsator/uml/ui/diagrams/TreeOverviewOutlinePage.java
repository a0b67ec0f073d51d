/*
 * Outline page that pairs a diagram thumbnail with a tree viewer: createLeftControl makes the
 * canvas that attachThumbnail later draws on, and createRightControl makes the tree viewer whose
 * selection changes come back through selectionChanged. The page registers itself as the site's
 * selection provider in init and rebroadcasts each tree selection to its own listeners through
 * fireSelectionChanged. setSelection and getSelection go straight to the tree viewer. The
 * thumbnail is deactivated and dropped either when the canvas passed to attachThumbnail is
 * disposed or in dispose.
 */
package com.lorsator.uml.ui.diagrams;

import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.parts.ScrollableThumbnail;
import org.eclipse.draw2d.parts.Thumbnail;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.IPageSite;

public class TreeOverviewOutlinePage extends SashFormOutlinePage {

	private Canvas canvas;
	private Thumbnail thumbnail;
	private org.eclipse.draw2d.FigureCanvas figureCanvas;
	private DisposeListener disposeListener;
	private TreeViewer treeViewer;
	/**
	 * IDENTITY compares listeners with ==, so adding the same instance twice keeps one entry.
	 */
	private ListenerList selectionListeners = new ListenerList(ListenerList.IDENTITY);
	
	public void setFocus() {
		treeViewer.getControl().setFocus();
	}
	
	public Canvas getCanvas() {
		return canvas;
	}
	
	public void setSelection(ISelection selection){
		if (this.treeViewer != null) {
			this.treeViewer.setSelection(selection);
		}
	}

	public ISelection getSelection(){
		// The tree viewer is null until createRightControl or setTreeViewer runs; returning EMPTY
		// spares callers a null check.
		if (this.treeViewer == null) {
			return StructuredSelection.EMPTY;
		} else {
			return this.treeViewer.getSelection();
		}
	}
	
	public void setTreeViewer(TreeViewer treeViewer) {
		this.treeViewer = treeViewer;
	}
	
	public TreeViewer getTreeViewer() {
		return this.treeViewer;
	}
	
	public void addSelectionChangedListener(ISelectionChangedListener listener){
		this.selectionListeners.add(listener);
	}
	
	public void dispose(){
		removeCanvasDisposeListener();
		if (this.thumbnail != null){
			this.thumbnail.deactivate();
			this.thumbnail = null;
		}
		super.dispose();
	}
	
	public void init(IPageSite pageSite) {
		super.init(pageSite);
		// With the page as provider, the site reads selection from getSelection and notifies the
		// listeners added through addSelectionChangedListener.
		pageSite.setSelectionProvider(this);
	}
	
	/**
	 * createLeftControl must run first, since the LightweightSystem draws on this.canvas; only a
	 * ScalableFreeformRootEditPart root gets a thumbnail.
	 */
	public void attachThumbnail(DiagramEditor diagramEditor, org.eclipse.draw2d.FigureCanvas canvas) {
		LightweightSystem system = new LightweightSystem(this.canvas);
		RootEditPart rootEditPart = diagramEditor.getGraphicalViewer().getRootEditPart();
		if (rootEditPart instanceof ScalableFreeformRootEditPart){
			ScalableFreeformRootEditPart root = (ScalableFreeformRootEditPart)rootEditPart;
			// The root figure is the viewport, so the thumbnail can track the visible region,
			// while its source is the printable layers holding the diagram content.
			thumbnail = new ScrollableThumbnail((Viewport)root.getFigure());
			thumbnail.setBorder(new MarginBorder(3));
			thumbnail.setSource(root.getLayer("Printable Layers"));
			system.setContents(thumbnail);
	
			disposeListener = new DisposeListener() {
				public void widgetDisposed(DisposeEvent event) {
					// The check covers a thumbnail that dispose has already deactivated and
					// cleared.
					if (getThumbnail(TreeOverviewOutlinePage.this) != null) {
						getThumbnail(TreeOverviewOutlinePage.this).deactivate();
						system.getRootFigure().remove(getThumbnail(TreeOverviewOutlinePage.this));
						setThumbnail(TreeOverviewOutlinePage.this, null);
					}
				}
			};	
			canvas.addDisposeListener(disposeListener);
		}
	}
	
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		this.selectionListeners.remove(listener);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		fireSelectionChanged(event.getSelection());
	}
	
	@Override
	public Control createLeftControl(Composite parent) {
		this.canvas = new Canvas(parent, SWT.NONE);
		return this.canvas;
	}
	
	@Override
	public Control createRightControl(Composite parent) {
		this.treeViewer = createTreeViewer(parent);
		// Listening on its own tree is what feeds tree selection changes into selectionChanged and
		// on to this page's listeners.
		this.treeViewer.addSelectionChangedListener(this);		
		return this.treeViewer.getControl();
	}
	
	public TreeViewer createTreeViewer(Composite parent) {
		return new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
	}
	
	public void fireSelectionChanged(ISelection selection) {
		final SelectionChangedEvent event = new SelectionChangedEvent(this, selection);
		
		// The list keeps a copy-on-write array, so a listener removed in handleException does not
		// disturb this loop.
		Object listeners[] = this.selectionListeners.getListeners();
		for (int i = 0; i < listeners.length; ++i) {
			final ISelectionChangedListener l = (ISelectionChangedListener) listeners[i];
			// A listener that throws is reported by SafeRunnable's default handling and then
			// removed; the other listeners are still notified.
			Platform.run(new SafeRunnable() {
				public void run() {
					l.selectionChanged(event);
				}
				public void handleException(Throwable e) {
					super.handleException(e);
					removeSelectionChangedListener(l);
				}
			});
		}
	}
	
	public void removeCanvasDisposeListener() {
		if (disposeListener != null && figureCanvas != null) {
			if (!figureCanvas.isDisposed()) {
				figureCanvas.removeDisposeListener(disposeListener);				
			}
		}
	}

	public static Thumbnail getThumbnail(TreeOverviewOutlinePage page) {
		return page.thumbnail;
	}

	public static void setThumbnail(TreeOverviewOutlinePage page, Thumbnail thumbnail) {
		page.thumbnail = thumbnail;
	}

}
