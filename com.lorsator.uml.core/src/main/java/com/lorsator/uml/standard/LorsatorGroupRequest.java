package com.lorsator.uml.standard;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.requests.GroupRequest;

/**
 * A request that is used to act on a group of <code>EditPart</code>s, instead of the generic
 * {@link Request}which is generally used for a single <code>EditPart</code>. <code>EditPart</code>
 * group should be generally thought of as a heterogenous set of EditParts of objects, or other
 * objects.
 * 
 * 
 * @see org.eclipse.gef.requests.GroupRequest
 */
public class LorsatorGroupRequest extends GroupRequest {
    private IProgressMonitor progressMonitor;
    /**
     * Walks the list last passed to setEditParts. It stays null until then, so the three iteration
     * methods throw NullPointerException if called first.
     */
    private Iterator editPartIterator;

    public LorsatorGroupRequest(Object request) {
        super(request);

    }
    
    public LorsatorGroupRequest(Object request, IProgressMonitor progressMonitor) {
        this(request);
        this.progressMonitor = progressMonitor;
    }
    
    public LorsatorGroupRequest() {
        
    }

    public IProgressMonitor getProgressMonitor() {
        return this.progressMonitor;
    }

    public void setProgressMonitor(IProgressMonitor progressMonitor) {
        this.progressMonitor = progressMonitor;
    }

    @Override
    public void setEditParts(List editparts) {
        super.setEditParts(editparts);
        // A null list leaves the previous iterator in place, so iteration continues over the
        // earlier list.
        if (editparts != null)
            editPartIterator = editparts.iterator();
    }

    public EditPart nextEditPart() {
        return (EditPart) editPartIterator.next();
    }

    public boolean hasNextEditPart() {
        return editPartIterator.hasNext();
    }

    /**
     * Removes the part last returned by nextEditPart, through the iterator, from the list given to
     * setEditParts.
     */
    public void removeEditPart() {
        editPartIterator.remove();
    }
}
