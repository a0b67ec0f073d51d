/*
 * Base outline page that shows a tree viewer and acts as its page site's selection provider,
 * relaying the viewer's selection changes to its own listeners. init registers the page as
 * provider, createControl builds the viewer through the overridable createTreeViewer and
 * subscribes the page to it, and each viewer change is re-sent through notifySelectionChanged with
 * this page as the event source. Until createControl runs the viewer is null: getControl returns
 * null, getSelection returns an empty selection and setSelection does nothing.
 */
package com.lorsator.uml.ui.diagrams;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public abstract class ContentOutlinePage extends Page implements IContentOutlinePage, ISelectionChangedListener {

    /**
     * Compares listeners by identity, so adding the same object twice keeps one entry, while two
     * equal but distinct objects are both kept.
     */
    private ListenerList listeners = new ListenerList(ListenerList.IDENTITY);
    private TreeViewer viewer;
	
    public Control getControl() {
        return viewer == null ? null : viewer.getControl();
    }

    public void setFocus() {
        viewer.getControl().setFocus();
    }

    public void setSelection(ISelection selection) {
        if (viewer != null) {
            viewer.setSelection(selection);
        }
    }

    public ISelection getSelection() {
        return viewer == null ? StructuredSelection.EMPTY : viewer.getSelection();
    }

    public void addSelectionChangedListener(ISelectionChangedListener listener) {
        listeners.add(listener);
    }

    public void createControl(Composite parent) {
        viewer = createTreeViewer(parent);
        // Subscribing the page itself is what routes viewer changes into selectionChanged and on
        // to this page's listeners.
        viewer.addSelectionChangedListener(this);
    }

    @Override
    public void init(IPageSite pageSite) {
        super.init(pageSite);
        // The page, not the viewer, becomes the site's provider, so workbench listeners see events
        // whose source is this page.
        pageSite.setSelectionProvider(this);
    }

    public void removeSelectionChangedListener(ISelectionChangedListener listener) {
        listeners.remove(listener);
    }

    public void selectionChanged(SelectionChangedEvent event) {
        notifySelectionChanged(event.getSelection());
    }

	/**
	 * Null until createControl has run.
	 */
	public TreeViewer getViewer() {
		return viewer;
	}
	
    /**
     * Creates the TreeViewer instance. Subclasses may override.
     * 
     * @param parent
     *            The parent composite
     * @return The viewer
     */
    public TreeViewer createTreeViewer(Composite parent) {
        return new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
    }

    /**
	 * Calls selectionChanged(new SelectionChangedEvent(this, selection)) on all listeners from first to last.
	 * Each call happens inside a {@link SafeRunnable}, so that it will be protected from client exceptions.
	 * If a listener causes an exception, it is removed.
	 * 
	 * @param selection
	 *            The selection
	 */
	public void notifySelectionChanged(ISelection selection) {
		SelectionChangedEvent e = new SelectionChangedEvent(this, selection);
		// Loops over a snapshot, so removing a failing listener from handleException does not
		// disturb the iteration.
		Object[] listeners = this.listeners.getListeners();
		for (int i = 0; i < listeners.length; i++) {
			final ISelectionChangedListener listener = (ISelectionChangedListener) listeners[i];
			// A listener that throws does not stop the loop; the listeners after it still receive
			// the event.
			Platform.run(new SafeRunnable() {
				public void run() {
					listener.selectionChanged(e);
				}
				@Override
				public void handleException(Throwable e) {
					super.handleException(e);
					removeSelectionChangedListener(listener);
				}
			});
		}
	}
	
}
