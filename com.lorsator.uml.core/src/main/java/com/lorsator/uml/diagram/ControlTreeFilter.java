package com.lorsator.uml.diagram;

import com.lorsator.common.execution.Executor;

import java.util.List;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Control tree filter utility class.
 */
public class ControlTreeFilter {

	/**
	 * Utility method.
	 * @param composite root composite.
	 * @param enable enable flag.
	 * @param itemFilter filter.
	 * @param dive dive to sub trees.
	 */
	public static void applyToControls(
			Composite composite,
			boolean enable,
			ItemFilter itemFilter,
			boolean dive) {

		Executor executor = new Executor() {

			public Object execute(Object component) throws Exception {

				// controls are left unchanged
				if (!(component instanceof Button)) {
					boolean isCombo = component instanceof Combo;
				}
				return null;
			}
		};

		TreeAccessor accessor = new TreeAccessor() {

			public Object[] getChildren(Object parent) {
				// Only Composites have children. Every other control returns null here.
				if (parent instanceof Composite) {
					return ((Composite)parent).getChildren();
				}

				return null;
			}
			
			// Both of these throw, so this accessor suits only collectors that never call them.
			public List getChildrenList(Object object) {
			    throw new UnsupportedOperationException();
			}
			
			public Object getParent(Object object) {
			    throw new UnsupportedOperationException();
			}
		};
		try {
			TreeCollector.collectTree(
				composite, accessor, executor, itemFilter, dive, false);
		} catch (Exception e) {
			// Checked exceptions from the collector are rethrown unchecked, so callers need no
			// throws clause.
			throw new RuntimeException(e);
		}
	}
}
