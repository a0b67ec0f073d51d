/*
 * Keeps a single selection shared across the process in static fields: the selected text, the
 * workbench part and an active flag. Each value is set and read on its own, with no link between
 * them and no locking, so an instance adds nothing to this state.
 */
package com.lorsator.util;

import org.eclipse.ui.IWorkbenchPart;

public class EditorSelected {

	private static String selectedText;
	private static IWorkbenchPart selectedPart;
	private static boolean selectionActive=false;

	public EditorSelected() {
	}

	public static String getSelectedText() {
		return selectedText;
	}

	public static void setSelectedText(String text) {
		selectedText = text;
	}

	public static void setSelectedPart(IWorkbenchPart part) {
		selectedPart = part;
	}

	public static IWorkbenchPart getSelectedPart() {
		return selectedPart;
	}

	public static void setSelectionActive(boolean active) {
		selectionActive = active;
	}

	public static boolean isSelectionActive() {
		return selectionActive;
	}

}
