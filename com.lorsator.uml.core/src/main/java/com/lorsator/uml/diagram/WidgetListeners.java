/*
 * Walks the widget tree under a root composite and adds one shared selection listener to each
 * button and combo that the tree collector hands to the executor. The executor attaches the
 * listener, and the accessor supplies each composite's children. Both go to TreeCollector together
 * with the caller's filter and root flag.
 */
package com.lorsator.uml.diagram;

import com.lorsator.common.execution.Executor;

import java.util.List;

import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class WidgetListeners {

	public static void addSelectionListeners(Composite root, final SelectionListener listener, 
			ItemFilter filter, boolean rootSibling) {
		
		// Executor for button	
		Executor listenerExecutor = new Executor() {
			public Object execute(Object o)
			throws Exception {
				// Widgets that are neither buttons nor combos are passed over, and null is
				// returned in every case.
				if (o instanceof Button) {
					Button button = (Button)o;
					button.addSelectionListener(listener);
				}
				else if (o instanceof Combo) {
					Combo combo = (Combo)o;
					combo.addSelectionListener(listener);
				}
				return null;
			}};
		// Accessor for composites 
		TreeAccessor accessor = new TreeAccessor () {
			public Object getParent(Object o) {throw new UnsupportedOperationException();}
			public List getChildrenList(Object o) {throw new UnsupportedOperationException();}
			public Object[] getChildren(Object o) {
				if (o instanceof Composite) {
					return ((Composite)o).getChildren();
				} else return null;
			}
		};
		try {
			TreeCollector.collectTree(root, accessor, listenerExecutor, filter, rootSibling, false);
		} catch (Exception e) {
			// Any exception from collecting the tree, including one from the executor, is wrapped
			// in an unchecked one, so callers need not declare it.
			throw new RuntimeException (e);
		}
	}
}
