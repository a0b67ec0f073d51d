/*
 * Shows the candidate methods in a list selection dialog and returns the ones the user keeps. The
 * shell and the override-or-implement mode are fixed at construction, and select may be called
 * more than once.
 */
package com.lorsator.uml.util.jdt;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListSelectionDialog;

/**
 * Asks the user which of the methods a type inherits without implementing them get a stub in
 * the type. All of them are selected at first.
 */
public class OverrideMethodQuery {

	private final Shell shell;

	private final boolean isSubType;

	/**
	 * @param shell
	 *            the shell of the dialog
	 * @param isSubType
	 *            true when the methods come from a class being extended, false when they come
	 *            from an interface being implemented
	 */
	public OverrideMethodQuery(Shell shell, boolean isSubType) {
		this.shell = shell;
		this.isSubType = isSubType;
	}

	/**
	 * Lets the user choose among the methods.
	 * 
	 * @param methods
	 *            the methods that may get a stub
	 * @param type
	 *            the type the stubs go into
	 * @return the chosen methods, or null when the user cancelled
	 */
	public IMethod[] select(IMethod[] methods, IType type) {
		// Each method is labelled with its parameters, return type and qualification after the
		// name; the dialog's message is the simple name of the target type.
		ListSelectionDialog dialog = new ListSelectionDialog(shell, methods, ArrayContentProvider.getInstance(),
				new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_PARAMETERS
						| JavaElementLabelProvider.SHOW_RETURN_TYPE | JavaElementLabelProvider.SHOW_POST_QUALIFIED),
				type.getElementName());
		dialog.setTitle(isSubType ? "Override Methods" : "Implement Methods"); //$NON-NLS-1$ //$NON-NLS-2$
		dialog.setInitialSelections((Object[]) methods);
		if (dialog.open() != Window.OK) {
			return null;
		}
		// The result is an Object[] holding only elements of methods, so it is copied into a new
		// IMethod array; an Object[] cannot simply be cast to IMethod[].
		Object[] result = dialog.getResult();
		IMethod[] chosen = new IMethod[result.length];
		System.arraycopy(result, 0, chosen, 0, result.length);
		return chosen;
	}
}
