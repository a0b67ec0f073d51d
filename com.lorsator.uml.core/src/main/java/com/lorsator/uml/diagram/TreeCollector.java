/*
 * Walks a tree depth-first from the root, running the executor on each item the filter accepts and
 * collecting those items in visit order. A rejected item's subtree is skipped unless alwaysDescend
 * is set. With silentErrors, executor failures are gathered into one CompoundException thrown
 * after the whole walk; otherwise the first failure stops it.
 */
package com.lorsator.uml.diagram;

import com.lorsator.common.execution.Executor;

import java.util.ArrayList;
import java.util.List;

public class TreeCollector {
    public static <T> List collectTree(final T root, 
    								   final TreeAccessor<T> accessor,
    								   final Executor executor, 
    								   final ItemFilter itemFilter, 
    								   final boolean alwaysDescend,
    								   final boolean silentErrors) throws Exception {
        final List collection = new ArrayList();
        // Null when errors are not silent, which tells visit to rethrow at once.
        final CompoundException exceptions = silentErrors ? new CompoundException() : null;        
        visit(root, accessor, executor, itemFilter, alwaysDescend, exceptions, collection);
        if (silentErrors && exceptions.getExceptionCount() != 0)
            throw exceptions;
        return collection;
    }

	private static <T> void visit(final T item,
	                              final TreeAccessor<T> accessor,
	                              final Executor executor,
	                              final ItemFilter itemFilter,
	                              final boolean alwaysDescend,
	                              final CompoundException exceptions,
	                              final List<T> collection) throws Exception {        
        if (itemFilter == null || itemFilter.accept(item)) {
	        try {
	            executor.execute(item);
	        } catch (Exception e) {
	            if (exceptions == null)
	                throw e;
	            exceptions.addException(e);
	        }
	        // The item is collected even when its executor call failed and the error was gathered.
	        collection.add(item);
        } else if (!alwaysDescend)
    		return;
        final Object[] children = accessor.getChildren(item);
        // A null child array counts as a leaf.
        if (children == null)
            return;
        for (int i = 0; i < children.length; i++) {
        	@SuppressWarnings("unchecked")
			final T child = (T)children[i];
            visit(child, accessor, executor, itemFilter, alwaysDescend, exceptions, collection);
        }
    }
}
