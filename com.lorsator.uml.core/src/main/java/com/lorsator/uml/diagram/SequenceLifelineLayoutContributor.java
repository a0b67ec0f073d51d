/*
 * Offers a context-menu action for a selected interaction frame that stretches the frame's
 * lifelines to fit its height. addLinkMenu decides whether the entry applies, and the action runs
 * through the static performLayout to updateInstanceHeights, which resets the preferred heights of
 * instance and actor children.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public class SequenceLifelineLayoutContributor extends MenuGroupContributor {

	public SelectionDependentContextMenuProvider provider;
	
	/**
	 * Looked up once from UMLResources and shared by the contributor and its action.
	 */
	private static final String label = UMLResources
		.getString("ContexteMenuSequenceLifeLineLayout.label"); 
	
	public SequenceLifelineLayoutContributor(
		SelectionDependentContextMenuProvider provider) {
		super(label,"group-actions");
		this.provider = provider;
		setAction(
			new Action(label,null) {
				public void run() {
					SequenceLifelineLayoutContributor.performLayout(SequenceLifelineLayoutContributor.this);
				}
			}
		);
	}

	private void updateInstanceHeights() {
		// Does nothing unless exactly one part is selected; that part is cast to FrameEditPart,
		// which is the case addLinkMenu checks for.
		if (provider.getSelectionCount()==1) {
			FrameEditPart editPart = (FrameEditPart) provider.getSelectedEditParts2().get(0);
			GraphicalEditModel parent = (GraphicalEditModel) editPart.getModel();
			Dimension size = parent.getPreferredSize();
			// The target height is the frame height minus 55, so a frame of 400 gives 345.
			// Inactive instances and actors get this full height, while an active instance also
			// loses its center y minus 25: a center at y 105 gives 345 - 80 = 265. Widths are
			// kept, and other children are left alone.
			int height = (size.height - 65) + 10;
			for (Object temp : parent.getChildren()) {
				if (temp instanceof InstanceEditModel) {
					InstanceEditModel iem = (InstanceEditModel)temp;
					if (((InstanceEditModel)temp).isActive()) {
						int delta = iem.getCenter2().y-25;
						iem.setPreferredSize(
							new Dimension(
								iem.getPreferredSize().width,
								height-delta));
					} else {
						iem.setPreferredSize(new Dimension(iem.getPreferredSize().width,height));
					}
				} else if (temp instanceof ActorEditModel) {
					ActorEditModel iem = (ActorEditModel)temp;
					iem.setPreferredSize(new Dimension(iem.getPreferredSize().width,height));
				}
			}
		}
	}

	/**
	 * Returns true only for a single selected FrameEditPart whose frame type is named Interaction.
	 */
	@Override
	public boolean addLinkMenu(IMenuManager menu) {
		if (provider.getSelectionCount()==1) {
			Object part = provider.getSelectedEditParts2().get(0);
			if (part instanceof FrameEditPart) {
				FrameEditModel diagram = (FrameEditModel) ((FrameEditPart)part).getModel();
				if (diagram.getFrameType().getName().equals("Interaction")) {
					return true;
				}
			}
		}
		return false;
	}
	
	public static void performLayout(SequenceLifelineLayoutContributor contributor) {
		contributor.updateInstanceHeights();
	}

}
