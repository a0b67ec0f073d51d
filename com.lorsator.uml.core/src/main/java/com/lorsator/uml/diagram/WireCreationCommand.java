package com.lorsator.uml.diagram;

import com.lorsator.uml.CommunicationDiagramDropdownToolbar;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.CollaborationInstanceEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ToolBuilder;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Creation command whose new model comes from the ToolBuilder in the request. For collaboration
 * instances it can open an instance submenu instead of creating the model directly.
 */
public class WireCreationCommand extends CreateElementCommand3
{

	public ConnectionAnchor sourceAnchor;

	public ConnectionAnchor targetAnchor;

	public WireEditModel wire;

	public WireEndEditModel sourceEnd;

	public WireEndEditModel targetEnd;
	
	private GraphicalEditPart editPart;

	private ToolBuilder builder;

	/**
	 * The dummy flag given at construction.
	 */
	private boolean dummy;

	public WireCreationCommand(CreateRequest création, GraphicalEditModel parent)
	{
		super(création, parent);
	}

	public WireCreationCommand(CreateRequest création, GraphicalEditPart part)
	{
		// Only this constructor keeps the edit part, which execute needs to reach the viewer for
		// the submenu.
		super(création, (GraphicalEditModel) part.getModel());
		this.editPart = part;
	}

	/**
	 * Creates the command with the given dummy flag.
	 * 
	 * @param création
	 * @param parent
	 * @param dummy
	 */
	public WireCreationCommand(CreateRequest création, GraphicalEditModel parent, boolean dummy)
	{
		super(création, parent);
		this.dummy = dummy;
	}

	public void setWire(WireEditModel parent)
	{
		wire = parent;
	}

	/*
	 * shows the instance sub menu when the ToolBuilder creates a new
	 * CollaborationInstance
	 */
	@Override
	public void execute()
	{

		// A collaboration instance from its own builder is not created here; the toolbar submenu
		// receives this command instead. This path needs editPart, so the command must have been
		// built from an edit part.
		if (createdModel instanceof CollaborationInstanceEditModel)
		{
			if (builder instanceof CollaborationInstanceEditModelBuilder)
			{
				EditDomain editDomaindummy = editPart.getViewer()
						.getEditDomain();
				GraphicalViewer viewerdummy = (GraphicalViewer) editPart
						.getViewer();

				CommunicationDiagramDropdownToolbar toolbar = new CommunicationDiagramDropdownToolbar(this);
				toolbar.setEditingDomain((ToolBarEditDomain) editDomaindummy);
				toolbar.setGraphicalViewer(viewerdummy);
				toolbar.createSubMenu("Instance");
			} else
			{
				super.execute();
			}
		} else
		{
			super.execute();
		}
	}

	/*
	 * appends the label to the status of the created model and executes
	 */
	public void executeWithLabel(String label)
	{
		// Appends " :label" to an existing status, or uses the label alone. Example: status "obj"
		// and label "A" give "obj :A".
		if (createdModel.getStatus() != null)
		{
			createdModel.setStatus(createdModel.getStatus()+ " :" + label);
		} else
		{
			createdModel.setStatus(label);
		}
		// Calls super.execute directly, bypassing the submenu branch of execute.
		super.execute();
	}

	@Override
	public boolean canExecute()
	{
		// The model is built lazily so the checks below can test its type; later calls reuse it.
		if (createdModel == null)
		{
			createdModel = createEditModel();
		}
		if (createdModel instanceof CollaborationInstanceEditModel)
		{

			// Inside a container whose first child is a communication frame, a collaboration
			// instance may only be dropped on a frame.
			if (targetModel.getContainer().getChildren().size() != 0
					&& targetModel.getContainer().getChildren().get(0) instanceof FrameEditModel
					&& ((FrameEditModel) targetModel.getContainer()
							.getChildren().get(0)).getFrameType().equals(
							FrameType.COMMUNICATION))
			{
				return targetModel instanceof FrameEditModel;
			}
		}
		return super.canExecute();
	}

	/**
	 * Executes the command.
	 */
	@Override
	public void redo()
	{
		// Redo calls super.execute directly, so the submenu is not opened again and the label
		// already in the status is kept.
		super.execute();
	}

	/**
	 * Fetches the tool builder and generates an edit model based on a builder.
	 * 
	 * @return An editmodel generated from a builder.
	 */
	@Override
	public GraphicalEditModel createEditModel()
	{
		// The request's new object must be a ToolBuilder; it is kept for the type check in
		// execute.
		builder = (ToolBuilder) getRequest().getNewObject();
		return builder.createModel(targetModel);
	}

}
