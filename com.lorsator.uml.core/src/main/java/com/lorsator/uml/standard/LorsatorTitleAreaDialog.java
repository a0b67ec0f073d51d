/*
 * Title area dialog base. It adds a hook for a single entered value, a check of whether OK is
 * enabled so Enter can submit, and a proposal of the next free numbered element name in a UML
 * namespace.
 */
package com.lorsator.uml.standard;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;

import java.util.Iterator;

/**
 * Lorsator's title area dialog, the base of the property and selection dialogs.
 */
public class LorsatorTitleAreaDialog extends TitleAreaDialog {

	public LorsatorTitleAreaDialog(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * The value the user entered, for the dialogs that ask for a single value such as a name;
	 * <code>null</code> for the others, which override this method when they have one.
	 */
	public String getFieldValue() {
		return null;
	}

	/**
	 * Whether the OK button exists and is enabled, so that Enter in a field may submit as OK does.
	 */
	public boolean isOkEnabled() {
		// getButton returns null until the button bar has been built, hence the null check.
		Button okButton = getButton(IDialogConstants.OK_ID);
		return okButton != null && okButton.isEnabled();
	}

	/**
	 * Returns the first of "baseName1", "baseName2", ... that no member of the namespace is named,
	 * to propose as the name of a new element.
	 */
	public String getNextDiagramElementName(Namespace namespace, String baseName) {
		// For example, members Class1 and Class2 make the base name Class yield Class3. The count
		// starts at 1, so the bare base name is never proposed.
		int index = 1;
		while (isMemberName(namespace, baseName + index)) {
			index++;
		}
		return baseName + index;
	}

	private static boolean isMemberName(Namespace namespace, String name) {
		// A null namespace has no names, so the first proposal, baseName1, is returned.
		if (namespace != null) {
			for (Iterator i = namespace.getOwnedMembers().iterator(); i.hasNext();) {
				if (name.equals(((NamedElement) i.next()).getName())) {
					return true;
				}
			}
		}
		return false;
	}
}
