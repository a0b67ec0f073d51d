/*
 * Applies a set-or-clear request to the integer bit mask of PSM code generation preferences held
 * by a class diagram edit model. It then passes the new mask to the editor and enables or disables
 * the editor's tagged toolbar items. execute saves the old mask and calls computePreferences to
 * derive the new one; setting a flag clears the other flags of its exclusive group.
 * applyPreferences then updates the editor. undo writes the saved mask back and updates the editor
 * through the same applyPreferences path.
 */
package com.lorsator.uml.uml2.ui.editors.command;

import com.lorsator.uml.ClassDiagramEditor;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.diagram.TargetedRequestCommand;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.requests.StereotypeModificationRequest;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.uml2.model.StereotypedModel;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.ToolItem;

public class PSMCodeGenerationPreferencesCommand extends
		TargetedRequestCommand<StereotypedModel, StereotypeModificationRequest> {
	/**
	 * Editor whose PSM preferences and toolbar items applyPreferences updates;
	 * StereotypeEditPolicy passes it in when it builds this command.
	 */
	private ClassDiagramEditor editor;
	/**
	 * Mask read at the start of execute. undo restores it, and applyPreferences compares the new
	 * mask against it, so it must be set before applyPreferences runs.
	 */
	private int savedPreferences;
	
	public PSMCodeGenerationPreferencesCommand(StereotypedModel target,
			StereotypeModificationRequest request, ClassDiagramEditor editor) {
		super(target, request);
		this.editor = editor;
	}

	public boolean canExecute() {
		return true;
	}
	
	public void execute() {
		StereotypedModel stereotypedModel = getTarget();
		if (stereotypedModel instanceof ClassDiagramEditModel) {
			ClassDiagramEditModel editModel = (ClassDiagramEditModel) stereotypedModel;
			// Captured before computing, so that undo and the dialog check in applyPreferences see
			// the mask as it was before the change.
			savedPreferences = editModel.getPSMCodeGenerationPreferences();

			int bits = computePreferences(stereotypedModel, getRequest().isSet(),
					getRequest().getFlag(), savedPreferences);

			editModel.setPSMCodeGenerationPreferences(bits);
			// Reads the mask back from the model instead of passing bits, so the editor receives
			// whatever the setter stored.
			applyPreferences(editModel.getPSMCodeGenerationPreferences());
			editModel.refresh2();
		}
		super.execute();
	}

	private void applyPreferences(int preferences) {
		editor.setPSMPreferences(preferences);
		String message = UMLResources.getString("PSMPreferences.message.label"); //$NON-NLS-1$
		// The information dialog opens only when the old mask had bits 16 and 128 set and neither
		// 512 nor 1024, and the new mask loses 16 or 128 or gains 512 or 1024. On undo the new
		// mask equals savedPreferences, so the two halves of the test contradict each other and no
		// dialog opens.
		if(hasFlags(savedPreferences, 16) &&
				hasFlags(savedPreferences, 128) &&
				!hasFlags(savedPreferences, 1024) &&
				!hasFlags(savedPreferences, 512) &&
				(!hasFlags(preferences, 16) ||
					!hasFlags(preferences, 128) ||
					hasFlags(preferences, 1024) ||
					hasFlags(preferences, 512)))				
			MessageDialog.openInformation(UMLPlugin.getShell(), 
					UMLResources.getMessage(424), message);

		// Each tool item whose data matches one of the strings checked below is enabled exactly
		// when its bit is set in the new mask; one item needs only bit 2 or bit 4. Items with null
		// data or any other data are left untouched.
		ToolItem[] toolItems = editor.toolBar.getItems();
		for (int i = 0; i < toolItems.length; i++) {
			if(toolItems[i].getData() != null) {
				if(toolItems[i].getData().equals("hibernate")) { //$NON-NLS-1$
					if(!hasFlags(preferences, 1))
						toolItems[i].setEnabled(false);
					else
						toolItems[i].setEnabled(true);
				}
				if(toolItems[i].getData().equals("EJB")) { //$NON-NLS-1$
					if(!hasFlags(preferences, 2) && !hasFlags(preferences, 4))
						toolItems[i].setEnabled(false);
					else
						toolItems[i].setEnabled(true);
				}
				if(toolItems[i].getData().equals("webServices")) { //$NON-NLS-1$
					if(!hasFlags(preferences, 512))
						toolItems[i].setEnabled(false);
					else
						toolItems[i].setEnabled(true);
				}
				if(toolItems[i].getData().equals("spring")) { //$NON-NLS-1$
					if(!hasFlags(preferences, 8))
						toolItems[i].setEnabled(false);
					else
						toolItems[i].setEnabled(true);			
				}
				if(toolItems[i].getData().equals("struts")) { //$NON-NLS-1$
					if(!hasFlags(preferences, 32))
						toolItems[i].setEnabled(false);
					else
						toolItems[i].setEnabled(true);
				}
				if(toolItems[i].getData().equals("JSF")) { //$NON-NLS-1$
					if(!hasFlags(preferences, 64))
						toolItems[i].setEnabled(false);
					else
						toolItems[i].setEnabled(true);	
				}
			}
		}
	}
	
	/**
	 * True only when every bit of flags is set in bits. Example: bits 19 (16+2+1) with flags 16
	 * gives 16 == 16, so true; with flags 20 the result is 16, so false.
	 */
	private boolean hasFlags(int bits, int flags) {
		int rc = (bits & flags);
		if (rc == flags)
			return true;
		return false;
	}
	
	/**
	 * Sets flag first, then clears the other members of its exclusive group: flags 1, 2, 4, 8 and
	 * 16 exclude each other, as do 32, 64 and 128. Any other flag is set with nothing cleared.
	 * Example: bits 3 with flag 8 set gives 11, and clearing 1 and 2 leaves 8. With set false only
	 * 512 or 1024 is cleared; any other flag returns bits unchanged. The model argument is passed
	 * along but never read.
	 */
	public int computePreferences(StereotypedModel model, boolean set, int flag,
			int bits) {

		int computed = bits;

		if (set) {
			computed = setBits(model, flag, computed);
			/*
			 * The following lines clear the flags that exclude the one just set.
			 */
			switch (flag) {
			case 1:
				computed = clearBits(model, 2, computed);
				computed = clearBits(model, 4, computed);
				computed = clearBits(model, 8, computed);
				computed = clearBits(model, 16, computed);
				break;
			case 2:
				computed = clearBits(model, 4, computed);
				computed = clearBits(model, 1, computed);
				computed = clearBits(model, 8, computed);
				computed = clearBits(model, 16, computed);
				break;
			case 4:
				computed = clearBits(model, 2, computed);
				computed = clearBits(model, 1, computed);
				computed = clearBits(model, 8, computed);
				computed = clearBits(model, 16, computed);
				break;
			case 8:
				computed = clearBits(model, 1, computed);
				computed = clearBits(model, 2, computed);
				computed = clearBits(model, 4, computed);
				computed = clearBits(model, 16, computed);
				break;
			case 16:
				computed = clearBits(model, 1, computed);
				computed = clearBits(model, 2, computed);
				computed = clearBits(model, 4, computed);
				computed = clearBits(model, 8, computed);
				break;
			case 32:
				computed = clearBits(model, 64, computed);
				computed = clearBits(model, 128, computed);
				break;
			case 64:
				computed = clearBits(model, 32, computed);
				computed = clearBits(model, 128, computed);
				break;
			case 128:
				computed = clearBits(model, 32, computed);
				computed = clearBits(model, 64, computed);
				break;
			default:
				break;
			}
		} else {
			if(flag == 512 || flag == 1024) {
				computed = clearBits(model, flag, computed);
			}
		}

		return computed;
	}

	/**
	 * XOR clears flag only if all of its bits are set; a multi-bit flag that is only partly set is
	 * returned unchanged. Example: bits 12 with flag 4 gives 8; with flag 2 it stays 12.
	 */
	private int clearBits(StereotypedModel model, int flag, int bits) {
		int rc = bits & flag;
		if (rc != flag)
			return bits;
		bits = bits ^ flag;
		return bits;
	}

	/**
	 * ORs flag in; the early return when the flag is already set gives the same result the OR
	 * would.
	 */
	private int setBits(StereotypedModel model, int flag, int bits) {
		int rc = bits & flag;
		if (rc == flag)
			return bits;
		bits = bits | flag;
		return bits;
	}

	/**
	 * Re-runs execute, which reads the current mask again into savedPreferences, so a later undo
	 * returns to the state just before redo.
	 */
	public void redo() {
		execute();
	}
	
	/**
	 * Writes savedPreferences back and updates the editor. As in execute, a target that is not a
	 * ClassDiagramEditModel is left unchanged.
	 */
	public void undo() {
		StereotypedModel stereotypedModel = getTarget();
		if (stereotypedModel instanceof ClassDiagramEditModel) {
			ClassDiagramEditModel editModel = (ClassDiagramEditModel) stereotypedModel;
			editModel.setPSMCodeGenerationPreferences(savedPreferences);
			applyPreferences(editModel.getPSMCodeGenerationPreferences());
			editModel.refresh2();
		}
	}

}
