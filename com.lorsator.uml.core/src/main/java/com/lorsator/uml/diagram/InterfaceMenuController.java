/*
 * Adds context menu entries to a component diagram element: one creates an interface provider, one
 * creates a required interface, and one creates a new component and wires this element to it. Each
 * action puts a builder class into a GEF CreateRequest through a SimpleFactory, gets a command
 * from that builder, calls execute on it directly and then refreshes. The connection entry runs
 * three steps in order. startConnectionCommand prepares a ReconnectWireCommand and stores it on
 * the request, createComponentModel adds the target component next to this one, and
 * completeConnectionCommand fills in the target side of that same command.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.editors.controllers.AbstractModelController;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.ComponentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ComponentInterfaceConnectionEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ComponentInterfaceProviderEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ComponentRequiredInterfaceEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ElementToolBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.WireToolBuilder;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

public class InterfaceMenuController extends AbstractModelController {

	/**
	 * The base menu is built first. Each insertBefore places its item just ahead of the
	 * "group.open" marker, so the two creation actions keep their call order and the separator
	 * lands between them and that group. The connection action is not added here.
	 */
	public void buildContextMenu(IMenuManager manager) {
		super.buildContextMenu(manager);
		addInterfaceProviderActions(manager);
		addRequiredInterfaceActions(manager);
		manager.insertBefore("group.open", new Separator());
	}

	public void addInterfaceProviderActions(IMenuManager manager) {
		final String actionText = "Add Interface Provider";
		// getNewObject on a SimpleFactory returns a new instance of the builder class, so the
		// builder itself is the request's new object. It then makes a command against the model of
		// this controller's edit part.
		manager.insertBefore("group.open", new Action(actionText, SystemResourcesManager.interfaceProviderIcon) {
			public void run() {
				CreateRequest request = new CreateRequest();
				request.setFactory(new SimpleFactory(ComponentInterfaceProviderEditModelBuilder.class));
				GraphicalEditModel model = (GraphicalEditModel) getEditPart().getModel();
				ElementToolBuilder builder = (ElementToolBuilder) request.getNewObject();
				Command command = builder.createCommand(request, model);
				command.execute();
				// The refresh comes after execute so the edit part shows the child the command
				// just added.
				refresh();
			}
		});
	}

	/**
	 * Same flow as addInterfaceProviderActions, but with the required-interface builder and icon.
	 */
	public void addRequiredInterfaceActions(IMenuManager manager) {
		final String actionText = "Add Required Interface";
		manager.insertBefore("group.open", new Action(actionText, SystemResourcesManager.requiredInterfaceIcon) {
			public void run() {
				CreateRequest request = new CreateRequest();
				request.setFactory(new SimpleFactory(ComponentRequiredInterfaceEditModelBuilder.class));
				GraphicalEditModel model = (GraphicalEditModel) getEditPart().getModel();
				ElementToolBuilder builder = (ElementToolBuilder) request.getNewObject();
				Command command = builder.createCommand(request, model);
				command.execute();
				refresh();
			}
		});
	}

	public void addInterfaceConnectionActions(IMenuManager manager) {
		final String actionText = "Add Interface Connection";
		manager.insertBefore("group.open", new Action(actionText, SystemResourcesManager.interfaceConnectionIcon) {
			public void run() {
				CreateConnectionRequest request = new CreateConnectionRequest();
				request.setFactory(new SimpleFactory(ComponentInterfaceConnectionEditModelBuilder.class));
				// If the wire cannot start at this element, the action returns before any
				// component has been created.
				if (startConnectionCommand(request) == null) {
					return;
				}
				// The target component is created and added to the parent diagram before anyone
				// checks whether the wire may end on it. If completion then fails, the action
				// calls onActivate on that component and executes no command.
				GraphicalEditModel target = createComponentModel();
				Command command = completeConnectionCommand(request, target);
				if (command == null) {
					target.onActivate();
					return;
				}
				command.execute();
				refresh();
			}
		});
	}

	/**
	 * The parent diagram is this model's parent, cast to ComponentDiagram. The delegate
	 * model is attached only when the parent has both an owner and a container.
	 */
	public GraphicalEditModel createComponentModel() {
		// The cast requires this element's parent model to be a ComponentDiagram.
		ComponentDiagram parent = (ComponentDiagram) ((GraphicalEditModel) getEditPart().getModel()).getParent();
		GraphicalEditModel model = EditmodelFactory.INSTANCE.createComponent();
		CreateRequest request = new CreateRequest();
		request.setFactory(new SimpleFactory(ComponentEditModelBuilder.class));
		// This command comes from the component builder and is used here only to attach the
		// delegate model. This method never executes it.
		AbstractDiagramCommand command = ((ElementToolBuilder) request.getNewObject()).createCommand(request, model);
		if (parent.getDomainFactory() != null && parent.getProject() != null) {
			command.attachDelegateModel((SchemaEditModel) model, parent.getDomainFactory(), parent.getProject());
		}
		// The new component copies this figure's size. Example: with bounds x=40, y=30, width=120,
		// height=60, it gets size 120x60 and location (260, 30).
		Rectangle bounds = getEditPart().getFigure().getBounds();
		model.setPreferredSize(new Dimension(bounds.width, bounds.height));
		model.setComment("");
		// place the new component to the right of this one
		model.setLocation(new Point((bounds.x + bounds.width + 100), bounds.y));
		// The child is added straight to the parent model and returned, so the connection action
		// can wire to it.
		parent.addChild(model);
		return model;
	}

	/**
	 * The request's factory must yield a WireToolBuilder. This method returns null when the source
	 * is not valid or the new wire model cannot connect from it with no target yet. In that case
	 * the request's source edit part has already been set.
	 */
	public Command startConnectionCommand(CreateConnectionRequest request) {
		NodeEditPart source = (NodeEditPart) getEditPart();
		final WireToolBuilder wireToolFactory = (WireToolBuilder) request.getNewObject();
		GraphicalEditModel sourceNodeModel = getEditModel();
		request.setSourceEditPart(source);
		if (!wireToolFactory.isValidSource(sourceNodeModel)) {
			return null;
		}
		final WireEditModel model = (WireEditModel) wireToolFactory.createModel(sourceNodeModel);
		// The command is made before the canConnect check, and it is dropped if that check fails.
		final ReconnectWireCommand command = newWireCommand(model);
		if (!model.canConnect(sourceNodeModel, null)) {
			return null;
		}
		command.setWire(model);
		command.setNewSource(sourceNodeModel);
		ConnectionAnchor anchor = source.getSourceConnectionAnchor(request);
		command.setSourceAnchor(anchor);
		// Node edit parts resolve the source end through resolveEndModelFinal. Any other source is
		// cast to WireEditPart. Both calls pass EndpointSide.TARGET.
		if (source instanceof AbstractNodeEditPart) {
			command.setNewSourceEnd(((AbstractNodeEditPart) source).resolveEndModelFinal(anchor, model,
					EndpointSide.TARGET));
		}
		else {
			command.setNewSourceEnd(((WireEditPart) source).createWireEnd(
					anchor, EndpointSide.TARGET));
		}
		// Storing the command on the request is how completeConnectionCommand later gets the same
		// command back through getStartCommand.
		request.setStartCommand(command);
		return command;
	}

	public Command completeConnectionCommand(CreateConnectionRequest request, GraphicalEditModel targetNodeModel) {
		ReconnectWireCommand command = (ReconnectWireCommand) request.getStartCommand();

		// The target edit part is found among the source part's siblings by comparing the model
		// reference with ==. If several match, the last one wins, and targetPart stays null when
		// none matches.
		NodeEditPart targetPart = null;
		for (int i = 0; i < request.getSourceEditPart().getParent().getChildren().size(); i++) {
			if (request.getSourceEditPart().getParent().getChildren().get(i) instanceof ComponentEditPart) {
				ComponentEditPart localTarget = (ComponentEditPart) request.getSourceEditPart().getParent().getChildren().get(i);
				if (localTarget.getModel() == targetNodeModel) {
					targetPart = localTarget;
				}
			}
		}
		// SimpleFactory creates a new builder instance on each call, so this builder is separate
		// from the one used in startConnectionCommand.
		WireToolBuilder wireToolFactory = (WireToolBuilder) request.getNewObject();
		request.setTargetEditPart(targetPart);
		if (!wireToolFactory.canConnect(command.getNewSource(), targetNodeModel)) {
			return null;
		}
		// This wire model is used only to resolve the target end. The command keeps the wire set
		// in startConnectionCommand.
		WireEditModel model = (WireEditModel) wireToolFactory.createModel(targetNodeModel);
		command.setNewTarget(targetNodeModel);
		ConnectionAnchor anchor = targetPart.getTargetConnectionAnchor(request);

		// A null anchor returns null even though the new target has already been set on the
		// command.
		if (anchor == null) {
			return null;
		}
		command.setTargetAnchor(anchor);
		if (targetPart instanceof AbstractNodeEditPart) {
			command.setNewTargetEnd(((AbstractNodeEditPart) targetPart).resolveEndModelFinal(anchor, model, EndpointSide.SOURCE));
		}
		else {
			command.setNewTargetEnd(((WireEditPart) targetPart).createWireEnd(anchor, EndpointSide.SOURCE));
		}
		return command;
	}

	/**
	 * startConnectionCommand fills in this command; here it is created empty.
	 */
	public ReconnectWireCommand newWireCommand(WireEditModel model) {
		return new ReconnectWireCommand();
	}

}
