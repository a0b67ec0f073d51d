package com.lorsator.uml.standard;

import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.internal.ui.dialogs.TypeSelectionDialog2;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.widgets.Shell;

/**
 * Single-selection type dialog.
 */
public class TypeSelectionDialog extends TypeSelectionDialog2 {

	/**
	 * 
	 * @param parent
	 * @param context
	 * @param type
	 * @param scope
	 */
	public TypeSelectionDialog(Shell parent, IRunnableContext context, int type, IJavaSearchScope scope) {
		// false disables multiple selection. The superclass takes the scope before the type, the
		// reverse of this constructor's order.
		super(parent, false, context, scope, type);
	}

}
