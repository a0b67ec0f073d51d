/*
 * Sets or clears one flag bit in an integer property of a class diagram edit model and keeps the
 * old value for undo; the request kind chooses the property. Kinds 1, 2, 4, 8 and 16 each pick one
 * property. Kind 31 either targets grid height with flag 32 or applies a flag from 1 to 16 to all
 * five properties. For any other StereotypedModel, the computed value goes to
 * setDefaultStereotypeIndex.
 */
package com.lorsator.uml.uml2.ui.editors.command;

import com.lorsator.uml.diagram.TargetedRequestCommand;
import com.lorsator.uml.standard.requests.StereotypeModificationRequest;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.uml2.model.StereotypedModel;

public class ShowHideStereoTaggedIconesCommand extends
		TargetedRequestCommand<StereotypedModel, StereotypeModificationRequest> {
	
	/**
	 * Value of the single property changed by the last execute. In the kind 31 all-properties case
	 * it ends up holding the spacing value, and undo uses savedAllVisibility instead.
	 */
	private int savedVisibility;

	/**
	 * Five values in the order grid height, margin left, margin top, depth, spacing. Only
	 * applyAllVisibility sets it; it stays null until then.
	 */
	private int[] savedAllVisibility;

	public ShowHideStereoTaggedIconesCommand(StereotypedModel target,
			StereotypeModificationRequest request) {
		super(target, request);
	}

	public boolean canExecute() {
		return true;
	}

	public void execute() {
		StereotypedModel stereotypedModel = getTarget();
		if (stereotypedModel instanceof ClassDiagramEditModel) {
			ClassDiagramEditModel editModel = (ClassDiagramEditModel) stereotypedModel;

			// Kinds not listed here change nothing, but refresh2 and super.execute still run.
			switch (getRequest().getKind()) {
			case 1:
				savedVisibility = editModel.getGridHeight();
				editModel.setGridHeight(computeVisibility(stereotypedModel,
						getRequest().isSet(), getRequest().getFlag(), savedVisibility));
				break;
			case 2:
				savedVisibility = editModel.getMarginLeft();
				editModel.setMarginLeft(computeVisibility(stereotypedModel,
						getRequest().isSet(), getRequest().getFlag(), savedVisibility));
				break;
			case 4:
				savedVisibility = editModel.getMarginTop();
				editModel.setMarginTop(computeVisibility(stereotypedModel,
						getRequest().isSet(), getRequest().getFlag(), savedVisibility));
				break;
			case 8:
				savedVisibility = editModel.getDepth();
				editModel.setDepth(computeVisibility(stereotypedModel,
						getRequest().isSet(), getRequest().getFlag(), savedVisibility));
				break;
			case 16:
				savedVisibility = editModel.getSpacing();
				editModel.setSpacing(computeVisibility(stereotypedModel,
						getRequest().isSet(), getRequest().getFlag(), savedVisibility));
				break;
			// Under kind 31, a flag that is neither 32 nor one of 1 to 16 changes nothing and
			// leaves savedAllVisibility as it was.
			case 31:
				if(getRequest().getFlag() == 32) {
					savedVisibility = editModel.getGridHeight();
					editModel.setGridHeight(computeVisibility(stereotypedModel,
							getRequest().isSet(), getRequest().getFlag(), savedVisibility));					
				}
				else if(getRequest().getFlag() == 1 ||
						getRequest().getFlag() == 2 ||
						getRequest().getFlag() == 4 ||
						getRequest().getFlag() == 8 ||
						getRequest().getFlag() == 16) {
					applyAllVisibility(stereotypedModel, editModel);
				}
				break;
			}
			editModel.refresh2();
		} else {
			// The base value is the stereotype count; undo passes this same saved value back to
			// setDefaultStereotypeIndex.
			savedVisibility = stereotypedModel.getStereotypeCount();
			stereotypedModel.setDefaultStereotypeIndex(computeVisibility(stereotypedModel,
					getRequest().isSet(), getRequest().getFlag(), savedVisibility));
		}
			
		super.execute();
	}

	private void applyAllVisibility(StereotypedModel stereotypedModel, ClassDiagramEditModel editModel) {
		// The whole snapshot is taken before any property changes, so undo can restore all five at
		// once.
		savedAllVisibility = new int[] { editModel.getGridHeight(), editModel.getMarginLeft(),
				editModel.getMarginTop(), editModel.getDepth(), editModel.getSpacing() };
		savedVisibility = editModel.getGridHeight();
		editModel.setGridHeight(computeVisibility(stereotypedModel,
				getRequest().isSet(), getRequest().getFlag(), savedVisibility));
		savedVisibility = editModel.getMarginLeft();
		editModel.setMarginLeft(computeVisibility(stereotypedModel,
				getRequest().isSet(), getRequest().getFlag(), savedVisibility));
		savedVisibility = editModel.getMarginTop();
		editModel.setMarginTop(computeVisibility(stereotypedModel,
				getRequest().isSet(), getRequest().getFlag(), savedVisibility));
		savedVisibility = editModel.getDepth();
		editModel.setDepth(computeVisibility(stereotypedModel,
				getRequest().isSet(), getRequest().getFlag(), savedVisibility));
		savedVisibility = editModel.getSpacing();
		editModel.setSpacing(computeVisibility(stereotypedModel,
				getRequest().isSet(), getRequest().getFlag(), savedVisibility));
	}

	/**
	 * Example: setting flag 4 on bits 3 gives 7; clearing 4 from 3 returns 3 unchanged; clearing 2
	 * from 3 gives 1. The model argument is not read.
	 */
	public int computeVisibility(StereotypedModel model, boolean set, int flag,
			int bits) {

		int computed;
		
		if (set) {
			computed = setBits(model, flag, bits);
		} else {
			computed = clearBits(model, flag, bits);
		}

		return computed;
	}

	/**
	 * XOR removes flag only when every bit of it is present; otherwise bits is returned as it is.
	 */
	private int clearBits(StereotypedModel model, int flag, int bits) {
		int rc = bits & flag;
		if (rc != flag)
			return bits;
		bits = bits ^ flag;
		return bits;
	}

	private int setBits(StereotypedModel model, int flag, int bits) {
		int rc = bits & flag;
		if (rc == flag)
			return bits;
		bits = bits | flag;
		return bits;
	}

	/**
	 * Re-executing overwrites the saved values with the current ones, so undo after redo returns
	 * to the state just before redo.
	 */
	public void redo() {
		execute();
	}

	/**
	 * The saved value is written back to the property chosen by the request kind; kind 31 restores
	 * every property it changed.
	 */
	public void undo() {
		StereotypedModel stereotypedModel = getTarget();
		if (stereotypedModel instanceof ClassDiagramEditModel) {
			ClassDiagramEditModel editModel = (ClassDiagramEditModel) stereotypedModel;
			// Under kind 31 with a flag other than 32, nothing is restored if applyAllVisibility
			// never ran and the array is still null.
			switch (getRequest().getKind()) {
			case 1:
				editModel.setGridHeight(savedVisibility);
				break;
			case 2:
				editModel.setMarginLeft(savedVisibility);
				break;
			case 4:
				editModel.setMarginTop(savedVisibility);
				break;
			case 8:
				editModel.setDepth(savedVisibility);
				break;
			case 16:
				editModel.setSpacing(savedVisibility);
				break;
			case 31:
				if (getRequest().getFlag() == 32) {
					editModel.setGridHeight(savedVisibility);
				} else if (savedAllVisibility != null) {
					editModel.setGridHeight(savedAllVisibility[0]);
					editModel.setMarginLeft(savedAllVisibility[1]);
					editModel.setMarginTop(savedAllVisibility[2]);
					editModel.setDepth(savedAllVisibility[3]);
					editModel.setSpacing(savedAllVisibility[4]);
				}
				break;
			}
		} else {
			stereotypedModel.setDefaultStereotypeIndex(savedVisibility);
		}
	}
}
