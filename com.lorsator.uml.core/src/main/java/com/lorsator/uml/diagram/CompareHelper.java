/*
 * Opens an Eclipse compare editor on two workspace resources and keeps one editor input for all
 * calls. The first call builds that input with a new configuration that turns off save
 * confirmation. Later calls only replace its left and right sides.
 */
package com.lorsator.uml.diagram;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.CompareEditorInput;
import org.eclipse.compare.CompareUI;
import org.eclipse.core.resources.IResource;

public class CompareHelper {
	private ResourceCompareEditorInput compareEditorInput;
	private CompareConfiguration configuration;

	public void compare(IResource leftSide, IResource rightSide) {
		CompareUI.openCompareEditor(getCompareEditorInput(leftSide, rightSide));
	}

	public CompareEditorInput getCompareEditorInput(IResource left,
			IResource right) {
		// After the first call the input keeps its first configuration, because getConfiguration
		// is only called while the input is still null.
		if (compareEditorInput == null) {
			compareEditorInput = new ResourceCompareEditorInput(
					getConfiguration(), left, right);
		} else {
			compareEditorInput.setLeft(left);
			compareEditorInput.setRight(right);
		}
		return compareEditorInput;
	}

	public CompareConfiguration getConfiguration() {
		configuration = new CompareConfiguration();
		// Disable the save confirmation of the compare editor
		configuration.setProperty(
				"org.eclipse.compare.internal.CONFIRM_SAVE_PROPERTY",
				new Boolean(false));
		return configuration;
	}
}
