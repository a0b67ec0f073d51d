package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.CreateEffectDialog;
import com.lorsator.uml.ui.editors.editmodel.StateTransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.jface.action.Action;

public class WireLabelEditPart extends ResettableLabelEditPart
{

	public WireLabelEditPart()
	{
		super();
		layoutLocator = new WireLabelLocator2(this, 5);
	}

	@Override
	public void onOpenRequest()
	{
		runLabelAction();
	}

	@Override
	public void runLabelAction()
	{
		WireLabelEditModel labelModel = (WireLabelEditModel) getModel();

		// Labels whose comment is "StateTransitionEffect", in any case, open the effect dialog;
		// that requires the parent to be a StateTransitionEditPart. Other labels hand the
		// open to the parent, which must be a WireEditPart.
		if (labelModel.getComment() != null && labelModel.getComment().equalsIgnoreCase("StateTransitionEffect"))
		{
			String text = labelModel.getTitle();
			CreateEffectDialog dlg = new CreateEffectDialog(UMLPlugin.getShell(), "Add Effect", "Add New Effect", "",
					text, false, (StateTransitionEditPart) getParent());

			dlg.open();
			// Refreshes whether the dialog was confirmed or cancelled.
			refresh();
		}
		else
		{
			WireEditPart wire = (WireEditPart) getParent();
			wire.onOpen();
		}

	}

	@Override
	public Action getResetAction()
	{
		return effectAction;
	}

	/**
	 * Reset hides the label rather than removing it, then refreshes the parent to show the change.
	 */
	public final Action	effectAction	= new Action(UMLResources.getStringById(768), null)
										{
											public void run()
											{
												getLabelModel().setHidden(true);
												getParent().refresh();
											}
										};

	@Override
	public boolean hasStereotypeAction()
	{
		return true;
	}
}
