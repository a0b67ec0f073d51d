/*
 * Builds the GEF commands that create and reconnect wires on a node or wire host. Creation runs in
 * two steps: getConnectionCreateCommand on the source host fills a ReconnectWireCommand and stores
 * it as the request's start command, then getConnectionCompleteCommand on the target host takes it
 * back and adds the target, its anchor and its end model. Reconnect commands do the same for one
 * end of an existing wire. createPortAndConnect places a new port on a component diagram and
 * completes the pending connection on it, and createDummyConnection supplies the feedback figure.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorGraphicalNodeEditPolicy;
import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.ElementToolBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PortEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ToolBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.WireToolBuilder;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.gef.requests.SimpleFactory;

public class WireConnectionEditPolicy 
    extends LorsatorGraphicalNodeEditPolicy {

    public Command getConnectionCompleteCommand(
        CreateConnectionRequest request) {
        // Null when no create step stored a command on this request; then no connection completes
        // here.
        ReconnectWireCommand cmd =
            (ReconnectWireCommand) request.getStartCommand();

        if (cmd == null) {
            return null;
        }

        NodeEditPart targetPart =
            getHostPart();

        WireToolBuilder builder =
            (WireToolBuilder) request.getNewObject();
        GraphicalEditModel target =
            getHostModel();

        if (!builder.canConnect(cmd.getNewSource(), target)) {
            return null;
        }

        // A wire built from the target is used only to resolve the target end model; the command
        // keeps the wire set during the create step.
        WireEditModel wire =
            (WireEditModel) builder.createModel(target);
        // The stored command gets the target before the anchor check, so it already holds it if a
        // null anchor ends the call.
        cmd.setNewTarget(target);

        ConnectionAnchor targetAnchor =
            targetPart.getTargetConnectionAnchor(request);
        if (targetAnchor == null) {
            return null;
        }
        cmd.setTargetAnchor(targetAnchor);

        // Ends come from a node part's resolveEndModelFinal or a wire part's createWireEnd, and
        // any other host type fails the cast. The target end is resolved with EndpointSide.SOURCE.
        if (targetPart instanceof AbstractNodeEditPart) {
            WireEndEditModel targetEnd =
                ((AbstractNodeEditPart) targetPart).resolveEndModelFinal(
                    targetAnchor, wire, EndpointSide.SOURCE);
            cmd.setNewTargetEnd(targetEnd);
        } else {
            WireEndEditModel end2 =
                ((WireEditPart) targetPart).createWireEnd(
                    targetAnchor, EndpointSide.SOURCE);
            cmd.setNewTargetEnd(end2);
        }

        return cmd;
    }

    public Command getConnectionCreateCommand(
        CreateConnectionRequest request) {
        NodeEditPart sourcePart =
            getHostPart();

        WireToolBuilder builder =
            (WireToolBuilder) request.getNewObject();
        GraphicalEditModel source =
            getHostModel();
        // A host the builder rejects as source gives no command, and nothing is stored on the
        // request.
        if (!builder.isValidSource(source)) {
            return null;
        }

        WireEditModel wire =
            (WireEditModel) builder.createModel(source);
        ReconnectWireCommand cmd =
            newConnectionCommand(wire);

        // The target is not known yet, so only the source is checked, with null as target.
        if (!wire.canConnect(source,
            null)) { return null; }

        cmd.setWire(wire);
        cmd.setNewSource(source);

        // Unlike the complete step, this anchor is not checked for null.
        ConnectionAnchor startAnchor =
            sourcePart.getSourceConnectionAnchor(request);

        cmd.setSourceAnchor(startAnchor);

        // Mirrors the target side, but the source end is resolved with EndpointSide.TARGET.
        if (sourcePart instanceof AbstractNodeEditPart) {
            WireEndEditModel srcEnd =
                ((AbstractNodeEditPart) sourcePart).resolveEndModelFinal(
                    startAnchor, wire, EndpointSide.TARGET);
            cmd.setNewSourceEnd(srcEnd);
        } else {
            WireEndEditModel end1 =
                ((WireEditPart) sourcePart).createWireEnd(
                    startAnchor, EndpointSide.TARGET);
            cmd.setNewSourceEnd(end1);
        }

        // Stored so getConnectionCompleteCommand on the target host can finish this same command.
        request.setStartCommand(cmd);

        return cmd;
    }

    /**
     * Creates a port near the top right corner of the target and
     * completes the pending connection on it.
     */
    public void createPortAndConnect(
    		NodeEditPart sourcePart,
    		GraphicalEditModel target,
    		ReconnectWireCommand cmd,
    		CreateConnectionRequest request) {
        // The port is added to the target's parent, which must be a ComponentDiagram or the
        // cast throws.
        ComponentDiagram componentDiagram
            = (ComponentDiagram)target.getParent();
        PortEditModel portEditModel = EditmodelFactory.INSTANCE.createPort();
        CreateRequest createRequest = new CreateRequest();
        // SimpleFactory makes a new PortEditModelBuilder instance for getNewObject.
        createRequest.setFactory(new SimpleFactory(PortEditModelBuilder.class));
        ElementToolBuilder elementToolBuilder = (ElementToolBuilder)createRequest.getNewObject();
        elementToolBuilder.createCommand(createRequest,portEditModel);
        // Places the port near the top right: a client area of (40,60,200,100) puts it at 40+190 =
        // 230, 60+5 = 65.
        int x1 = target.getClientArea().x;
        int y1 = target.getClientArea().y;
        int x2 = target.getClientArea().width - 10;
        if(portEditModel instanceof PortEditModel) {
            PortEditModel port = portEditModel;
            port.getLabels();
            port.moveTo(x1 + x2 , y1 + 5);
            // The port joins the diagram before the connection command is built with it as target.
            componentDiagram.addChild(port);

            // The command is executed directly here rather than returned; a null command, from a
            // refused target or missing anchor, is skipped.
            Command connectionCommand = createConnectionCommand(request,portEditModel,createRequest);
            if (connectionCommand != null) {
                connectionCommand.execute();
            }

            EditDomain editDomain = sourcePart.getRoot().getViewer().getEditDomain();
            if(editDomain instanceof ToolBarEditDomain) {
                ToolBarEditDomain toolBarEditDomain
                    = (ToolBarEditDomain)editDomain;
                // Switches a tool bar domain back to its default tool once the connection is made.
                toolBarEditDomain.loadDefaultTool();
            }
            if(portEditModel.isVisible()) {
                portEditModel.setVisible(false);
            }
        }
    }

    public Command createConnectionCommand(
        CreateConnectionRequest request,
            GraphicalEditModel target,
            CreateRequest createRequest) {
        // Needs a start command on the request; the target is the given model, while the anchor
        // and end come from this policy's host part.
        ReconnectWireCommand cmd = (ReconnectWireCommand) request.getStartCommand();
        NodeEditPart targetPart =
        getHostPart();

        WireToolBuilder builder = (WireToolBuilder) request.getNewObject();

        if (!builder.canConnect(cmd.getNewSource(), target)) {
            return null;
        }

        WireEditModel wire = (WireEditModel) builder.createModel(target);
        cmd.setNewTarget(target);

        ConnectionAnchor targetAnchor = targetPart.getTargetConnectionAnchor(request);

        if (targetAnchor == null) {
            return null;
        }
        cmd.setTargetAnchor(targetAnchor);

        if (targetPart instanceof AbstractNodeEditPart) {
            WireEndEditModel targetEnd =
                ((AbstractNodeEditPart) targetPart).resolveEndModelFinal(targetAnchor, wire, EndpointSide.SOURCE);
            cmd.setNewTargetEnd(targetEnd);
        } else {
            WireEndEditModel end2 = ((WireEditPart) targetPart).createWireEnd(targetAnchor, EndpointSide.SOURCE);
            cmd.setNewTargetEnd(end2);
        }

        return cmd;
    }

    /**
     * The host's model must be a GraphicalEditModel and the host a NodeEditPart, or these casts
     * throw.
     */
    public GraphicalEditModel getHostModel() {
        return (GraphicalEditModel) getHost().getModel();
    }

    public NodeEditPart getHostPart() {
        return (NodeEditPart) getHost();
    }

    public Command getReconnectSourceCommand(ReconnectRequest request) {
        WireEditModel wire =
            (WireEditModel) request.getConnectionEditPart().getModel();
        NodeEditPart sourcePart =
            getHostPart();
        // The wire comes from the connection part being moved; a null anchor disables the command
        // instead of returning null.
        ReconnectWireCommand cmd = newConnectionCommand(wire);
        cmd.setNewSource(getHostModel());
        cmd.setWire(wire);

        ConnectionAnchor anchor =
        	getHostPart().getSourceConnectionAnchor(request);

        cmd.setSourceAnchor(anchor);
        if (anchor != null) {
            if (sourcePart instanceof AbstractNodeEditPart) {
                WireEndEditModel srcEnd =
                    ((AbstractNodeEditPart) sourcePart).resolveEndModelFinal(
                        anchor, wire, EndpointSide.TARGET);
                cmd.setNewSourceEnd(srcEnd);
            } else {
                WireEndEditModel end1 =
                    ((WireEditPart) sourcePart).createWireEnd(
                        anchor, EndpointSide.TARGET);
                cmd.setNewSourceEnd(end1);
            }
        } else {
            cmd.setEnabled(false);
        }

        return cmd;
    }

    /**
     * Like the source case: the moved wire, this host as new target, a target end resolved with
     * EndpointSide.SOURCE, and a disabled command when no anchor is found.
     */
    public Command getReconnectTargetCommand(ReconnectRequest request) {
        WireEditModel wire =
            (WireEditModel) request.getConnectionEditPart().getModel();
            ReconnectWireCommand cmd = newConnectionCommand(wire);
        cmd.setWire(wire);
        cmd.setNewTarget(getHostModel());

        NodeEditPart targetPart = getHostPart();

        ConnectionAnchor anchor = targetPart.getTargetConnectionAnchor(request);
        cmd.setTargetAnchor(anchor);
        if (anchor != null) {
            if (targetPart instanceof AbstractNodeEditPart) {
                WireEndEditModel targetEnd = ((AbstractNodeEditPart) targetPart).resolveEndModelFinal(anchor, wire, EndpointSide.SOURCE);
                cmd.setNewTargetEnd(targetEnd);
            } else {
                WireEndEditModel end2 = ((WireEditPart) targetPart).createWireEnd(anchor, EndpointSide.SOURCE);
                cmd.setNewTargetEnd(end2);
            }
        } else {
            cmd.setEnabled(false);
        }

        return cmd;
    }

    public ReconnectWireCommand newConnectionCommand(
        WireEditModel wire) {
        // Returns a fresh command on each call; the wire argument is not used.
        return new ReconnectWireCommand();
    }

    /**
     * A sample model from the create request's builder lets WireFigureFactory draw a figure of the
     * real kind; other requests, a null sample or another host type fall back to a plain
     * LorsatorPolylineConnection.
     */
    public Connection createDummyConnection(Request request) {
        if (request instanceof CreateConnectionRequest) {
            CreateConnectionRequest cc = (CreateConnectionRequest) request;
            ToolBuilder builder = (ToolBuilder) cc.getNewObject();
            GraphicalEditModel sampleModel =
                builder.createModel(
                    getHostModel());
            if (sampleModel != null
                && (getHost() instanceof WireEditPart
                    || getHost() instanceof AbstractNodeEditPart)) {
                return WireFigureFactory.createConnection(sampleModel,
                    ((AbstractGraphicalEditPart) getHost()), cc);
            }
        }
        return new LorsatorPolylineConnection();
    }
}
