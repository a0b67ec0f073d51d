/*
 * Context-menu entry that realigns the ends of one selected sequence message or return wire
 * vertically. addLinkMenu offers it only when exactly one part is selected and its model is a
 * SequenceMessageEditModel or a SequenceReturnWireEditModel. The action built in the constructor
 * calls runRepair, which calls repairMessageLinks on this instance, and that method reads the
 * first selected part again from menuProvider.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public class RepairSequenceMessageMenu extends MenuGroupContributor {

	public SelectionDependentContextMenuProvider menuProvider;
	private static final String repairLabel = UMLResources.getString("ContexteMenuRepairSequenceMessage.label");

	public RepairSequenceMessageMenu(SelectionDependentContextMenuProvider menuProvider) {
		super(repairLabel, "group-actions");
		this.menuProvider = menuProvider;
		// The anonymous Action holds no state of its own and reaches the menu through
		// RepairSequenceMessageMenu.this.
		setAction(new Action(repairLabel, SystemResourcesManager.repairDiagramImage) {
			public void run() {
				runRepair(RepairSequenceMessageMenu.this);
			}
		});	
	}
	
    private void repairMessageLinks() {
		// Expects the selected part's model to be a WireEditModel; the cast throws otherwise.
		EditPart part = menuProvider.getSelectedEditParts2().get(0);    
		WireEditModel seqM = (WireEditModel) part.getModel();
		if (seqM instanceof SequenceMessageEditModel) {
			SequenceMessageEditModel seqMessageEModel = (SequenceMessageEditModel) seqM;
			ActivationEditModel firstAct = (ActivationEditModel) seqMessageEModel.getSource();
			ActivationEditModel sndAct = (ActivationEditModel) seqMessageEModel.getTarget();
			// x1 and x2 hold the top y coordinates of the source and target activations.
			int x1 = firstAct.getBounds().y;
			int x2 = sndAct.getBounds().y;
			Point sndLocation = sndAct.getCenter2();	
			// When the source sits lower, the target is shifted down by the difference and the
			// source end goes to offset 0; otherwise the source end takes the difference, so x1
			// 100 and x2 140 give offset 40 and the return arrow end lands 40 past the source's
			// client-area height.
			if (x1 > x2) {
				sndAct.setLocation(sndLocation.translate(0, x1-x2));
				seqMessageEModel.getSourceEnd().moveTo(-1, 0);
				if (seqMessageEModel.getReturnArrow() != null) {
					ReturnArrowEditModel returnArrow = seqMessageEModel.getReturnArrow();
					returnArrow.getTargetEnd().moveTo(-1, returnArrow.getSource().getClientArea().height);	
				}	
			} else {
				seqMessageEModel.getSourceEnd().moveTo(-1, x2-x1);
				if (seqMessageEModel.getReturnArrow() != null) {
					ReturnArrowEditModel returnArrow = seqMessageEModel.getReturnArrow();
					returnArrow.getTargetEnd().moveTo(-1, returnArrow.getSource().getClientArea().height + (x2-x1));	
				}
			}
		} else if (seqM instanceof SequenceReturnWireEditModel) {	
			if (seqM.getTarget() instanceof SequenceReturnEditModel) {
				ActivationEditModel act = (ActivationEditModel) seqM.getSource();
				SequenceReturnEditModel ret = (SequenceReturnEditModel) seqM.getTarget();
				// A return node above its activation's center is moved to 21 below that center,
				// and the wire ends get offsets 1 and 5, swapped when the return node is the
				// wire's source.
				if (ret.getCenter2().y < act.getCenter2().y) {
					ret.moveTo(ret.getCenter2().x, act.getCenter2().y+21);
					seqM.getSourceEnd().moveTo(-1, 1);
					seqM.getTargetEnd().moveTo(-1, 5);
				}
			} else if (seqM.getSource() instanceof SequenceReturnEditModel) {
				SequenceReturnEditModel ret = (SequenceReturnEditModel) seqM.getSource();
				ActivationEditModel act = (ActivationEditModel) seqM.getTarget();
				if (ret.getCenter2().y < act.getCenter2().y) {
					ret.moveTo(ret.getCenter2().x, act.getCenter2().y+21);
					seqM.getSourceEnd().moveTo(-1, 5);
					seqM.getTargetEnd().moveTo(-1, 1);
				}	
			}
		}
    } 
        
	@Override
	public boolean addLinkMenu(IMenuManager manager) {
		if (menuProvider.getSelectionCount() == 1) {
			EditPart part = menuProvider.getSelectedEditParts2().get(0);     
			GraphicalEditModel fm = (GraphicalEditModel) part.getModel();
			if (fm instanceof SequenceMessageEditModel || fm instanceof SequenceReturnWireEditModel) return true;
		}
		return false;
	}

	public static void runRepair(RepairSequenceMessageMenu menuSequenceMessage) {
		menuSequenceMessage.repairMessageLinks();
	}  		
		
}
