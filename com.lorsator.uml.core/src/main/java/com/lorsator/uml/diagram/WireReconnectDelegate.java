/*
 * Wire delegate that adds one connection rule: a wire may not connect an end to itself.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;

public class WireReconnectDelegate extends WireDelegateModel {

	public WireReconnectDelegate(WireEditModel model, String refType, IProject project, IDomainFactory factory) {
		super(model, refType, project, factory);
	}

	public WireReconnectDelegate(WireEditModel model, NamedElement context, IProject project, IDomainFactory factory) {
		super(model, context, project, factory);
	}

	@Override
	public boolean canConnect(GraphicalEditModel startModel, GraphicalEditModel endModel) {

		WireEditModel csrc = ((WireEditModel)editModel);
		
		// A null argument stands for the wire's current end, so a move of one end is checked
		// against the other existing end; for example, a null start with an end equal to the
		// current source gives false, since the ends are compared by identity.
		if (startModel == null) {
			startModel = csrc.getSource();
		}

		if (endModel == null) {
			endModel = csrc.getTarget();
		}
		
		if (startModel == endModel) {
			return false;
		}

		return true;
	}

}
