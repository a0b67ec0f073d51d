/*
 * Wire label edit model: it reports the wire label metaclass of EditmodelPackage as its static
 * class and can drop a label figure's placement from its parent's layout.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.impl.LabelEditModelImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gef.GraphicalEditPart;

/**
 * An implementation of the model object '<em><b>Wire Label Edit Model</b></em>', the label of a
 * transition or other wire. It adds no features to the label, so the reflective methods of
 * LabelEditModelImpl serve it.
 */
public class TransitionLabelEditModelImpl extends LabelEditModelImpl implements
		WireLabelEditModel {

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getWireLabelEditModel();
	}

	/**
	 * Takes the label out of the layout of the wire that shows it: the constraint that places the
	 * part's figure on its parent wire is cleared. The delete action calls this before it removes
	 * the label.
	 */
	public void setLayout(DirectEditableEditPart part) {
		// The parent must be a GraphicalEditPart, or the cast fails.
		GraphicalEditPart parent = (GraphicalEditPart) part.getParent();
		// A part without a parent is skipped, so calling this on a detached part does nothing.
		if (parent != null)
			parent.setLayoutConstraint(part, part.getFigure(), null);
	}
}
