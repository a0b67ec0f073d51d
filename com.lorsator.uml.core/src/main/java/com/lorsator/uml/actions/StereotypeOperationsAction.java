/*
 * Selection action whose only working entry point is execute(Request). It first runs the inherited
 * request handling, then resizes each selected node edit part to fit and refreshes each selected
 * wire edit part. Any other selected object is left untouched.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.diagram.AbstractNodeEditPart;
import com.lorsator.uml.diagram.WireEditPart;
import com.lorsator.uml.standard.LorsatorSelectionAction;

import org.eclipse.gef.Request;
import org.eclipse.ui.IWorkbenchPart;

public class StereotypeOperationsAction extends LorsatorSelectionAction {

	public static final String STEREOTYPE_ADD_ID = "com.lorsator.actions.selection.stereotype.add";

	public StereotypeOperationsAction(IWorkbenchPart part) {
		super(part);
		setId(STEREOTYPE_ADD_ID);
	}

	/**
	 * Always throws, so callers must trigger this action through execute with a request instead of
	 * the plain run path.
	 */
	public void run() {
		throw new UnsupportedOperationException("This action is registred only for"
												+" its LorsatorSelectionAction features, you must call"
												+" execute( Request request ) to specify the stereotype"
												+" (optionally the stereotype value) to be added.");
	}

	@Override
	public void execute(Request request) {
		super.execute(request);
		for(Object obj : getSelectedObjects()) {
			if (obj instanceof AbstractNodeEditPart) {
				((AbstractNodeEditPart)obj).resizeToFit();
			} else if(obj instanceof WireEditPart) {
				WireEditPart wire = (WireEditPart)obj;
				wire.refresh();
			}
		}
	}
}
