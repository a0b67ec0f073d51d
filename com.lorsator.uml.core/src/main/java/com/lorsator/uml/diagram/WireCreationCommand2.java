/*
 * Creates a wire from a source edit model and, depending on the wire's class, its status string
 * and the source's class, a new element for the wire to end at: a port, an activity parameter, an
 * input, output or value pin, or a text label. The wire is built lazily from the request's tool
 * builder by whichever of getEditModel, canExecute or execute runs first. execute then positions
 * the target, gives the wire fixed-edge ends and reconnects it, and adds the target to the
 * diagram, either at once or later on the SWT display thread. It then runs follow-up commands that
 * link the new element. undo removes only the target and undoes the inherited nested commands,
 * while redo re-adds the target at the stored index.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.editors.editmodel.AcceptEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.OutputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PinEditModel;
import com.lorsator.uml.ui.editors.editmodel.PinWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalOutEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ValuePinEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.ActivityParameterEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ActivityParameterWireEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.CompositeStructureInterfaceProviderEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ElementToolBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InputPinEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.OutputPinEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PinWireEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.OutputPinWireEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ValuePinWireEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PortEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ToolBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ValuePinEditModelBuilder;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.geometry.RectangleHelper;
import com.pelteno.license.LicenseLimitation;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.swt.widgets.Display;

/**
 * a Command class to render a GraphicalEditModel instance in the diagram
 *
 */
public class WireCreationCommand2 extends AbstractDiagramCommand {
	/**
	 * The element the wire ends at. It stays null until execute assigns it and is what undo, redo
	 * and addToDiagram add or remove.
	 */
	public GraphicalEditModel result;
    public GraphicalEditModel source;
    public GraphicalEditModel diagram;
    public WireEditModel wire;
    /**
     * Supplies the tool builder that makes the wire and the drop location used by computeLocation;
     * bounds from the superclass overwrite that location in execute and redo.
     */
    private CreateRequest request;
	/**
	 * Set only at the end of a successful creation in execute, and the sole condition for canUndo.
	 */
	private boolean created;
    /**
     * When true, execute defers adding the result to the diagram through Display.asyncExec instead
     * of adding it immediately.
     */
    public boolean asyncUpdate = true;
    public LabelObjectEditModel label;
	/**
	 * Matched case-insensitively against "port with interface" after creation, and copied into a
	 * new port's status when not blank.
	 */
	private String hint = "";
	/**
	 * A negative value appends the result to the diagram's children; otherwise it is the insertion
	 * position.
	 */
	private int index = -1;
	
    public WireCreationCommand2(CreateRequest request, GraphicalEditModel source) {
        super(UMLResources.getString(42));
        this.request = request;
        this.source = source;
        // The target diagram is taken from the source's parent; setDiagram can replace it
        // before the command runs.
        diagram = source.getParent();
    }
    
    /**
     * The hint is also passed on to the nested command that creates a provided interface for a new
     * port.
     */
    public WireCreationCommand2(CreateRequest request, GraphicalEditModel source,String hint) {
        this(request,source); 
        this.hint = hint;
    }    

    public String getCreationLabel() {
    	// The new object is the tool builder, so its simple class name is used. When the name has
    	// no dot, lastIndexOf returns -1 and substring(0) keeps the whole name.
    	String str = request.getNewObject().getClass().getName();
    	str = str.substring(str.lastIndexOf(".") + 1);
    	return UMLResources.getString(43) + " " + str;
    }
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	@Override
	public GraphicalEditModel getEditModel() {
		// Builds the wire lazily so that any of the entry points can be called first without
		// creating a second wire.
		if (wire == null) {
			wire = createWire();
		}
		return wire;
	}
	
	public void setDiagram(GraphicalEditModel edit) {
		diagram = edit;
	}
	
	public GraphicalEditModel getDiagram() {
		return diagram;
	}
	
	public boolean isCreated() {
		return created;
	}
	
	@Override
	public boolean canExecute2() {
        return false;
	}
	

    /**
     * Test if the command is valid.
     *
     * @return return true if the command(s) can be executed else
     * return false
     */	
    @Override
    public boolean canExecute() {
		// result is assigned only by execute, so the lock check below can only apply when
		// canExecute is called again after an execution.
		if (wire == null) {
			wire = createWire();
		}
		if (result instanceof SchemaEditModel) {
			if (diagram != null) {
				if (LicenseLimitation.isDiagramLocked(KernelBridge.INSTANCE, (DiagramEditModel)diagram.getContainer())) {
					return false;
				}
			}
		}
		// A single nested command that cannot execute vetoes the whole command.
		if (commands != null) {
	        for (Iterator iter = commands.iterator(); iter.hasNext(); ) {
	            Command command = (Command)iter.next();
	            if (!command.canExecute()) {
	                return false;
	            }
	        }
		}
		return true;
    }

    /**
     * test the undo method
     *
     * @return return true if the element has been created else
     * return false
     */    
    @Override
    public boolean canUndo() {
        return isCreated();
    }



    @Override
    public void execute() {
		if (wire == null) {
			wire = createWire();
		}
        // Requires the diagram's container to be a SchemaEditModel, whose factory and project the
        // wire's delegate is attached with.
        prepareWire();

        if (bounds != null) {
            request.setLocation(bounds.getLocation());
            // The location is always copied, but the size only when the bounds are not empty.
            if (!bounds.isEmpty()) {
                request.setSize(bounds.getSize());
            }
        }
        if (wire.isAttachedTo(diagram)) {
            // The wire's existing target is the default result. The branches below are tested in
            // order, and the first match replaces it. Pin wires are told apart by their status
            // string.
            result = wire.getTarget();
            if(wire instanceof PortWireEditModel && (source instanceof ComponentEditModel || source instanceof OwnedAttributeEditModel || source instanceof ClassEditModel)) {
            	result = createPort();
            	wire.setTargetFor(result);
            } else if(wire instanceof ActivityParameterWireEditModel && source instanceof ActivityActivityEditModel) {
            	result = createActivityParameter();
            	if (result == null) {
            		// The create methods return null when the new element did not connect, and
            		// execute then stops with created still false.
            		return;
            	}
            	wire.setTargetFor(result);
            } else if(wire instanceof PinWireEditModel && wire.getStatus().equals("InputPin") &&(source instanceof ActivityEditModel || source instanceof SignalOutEditModel || source instanceof StructuredActivityEditModel)) {
            	result = createInputPin();
            	if (result == null) {
            		return;
            	}
            	wire.setTargetFor(result);
            } else if(wire instanceof PinWireEditModel && wire.getStatus().equals("OutputPin") &&(source instanceof ActivityEditModel || source instanceof AcceptEventEditModel || source instanceof StructuredActivityEditModel)) {
            	result = createOutputPin();
            	if (result == null) {
            		return;
            	}
            	wire.setTargetFor(result);
            } else if(wire instanceof PinWireEditModel && wire.getStatus().equals("ValuePin") &&(source instanceof ActivityEditModel || source instanceof SignalOutEditModel || source instanceof StructuredActivityEditModel)) {
            	result = createValuePin();
            	if (result == null) {
            		return;
            	}
            	wire.setTargetFor(result);
            } else if (((wire instanceof ActivityParameterWireEditModel) && ((source instanceof ActivityParameterEditModel)))
            		|| ((wire instanceof PinWireEditModel) && ((source instanceof InputPinEditModel)))
            		|| ((wire instanceof PinWireEditModel) && ((source instanceof OutputPinEditModel)))
            		|| ((wire instanceof PinWireEditModel) && ((source instanceof ValuePinEditModel)))) {
            	// Sources that are already parameters or pins get a text label as their target,
            	// placed 20 pixels below the source centre. A state item uses its item name and a
            	// text position of 10, other sources use their title and 8.
            	label = EditmodelFactory.INSTANCE.createLabelObject();
            	if (source instanceof StateItemEditModel) {
                	label.setTitle(((StateItemEditModel)source).getItemName());            		
                	label.setTextPosition("",10, 0);
            	} else {
                	label.setTitle(source.getTitle());            		
                	label.setTextPosition("",8, 0);
            	}
            	label.moveTo(source.getCenter2().x, source.getCenter2().y + 20);
           	    result = label;
            	wire.setTargetFor(result);
            }
            // No branch matched and the wire had no target, so nothing is created.
            if (result == null) {
            	return;
            }
            // A component or class source with no request location puts the result at the source
            // centre's x and half its y. Otherwise only targets not excluded below are placed now;
            // ports, pins and parameters are placed after the wire is connected.
            if(!((source instanceof ComponentEditModel || source instanceof ClassEditModel) && request.getLocation() == null)){
	            if (!(result instanceof PortEditModel)) {
		            if (!((result instanceof LabelObjectEditModel) && (source instanceof ActivityParameterEditModel))
		            		&& !((result instanceof LabelObjectEditModel) && (source instanceof InputPinEditModel))
		            		&& !((result instanceof LabelObjectEditModel) && (source instanceof OutputPinEditModel))
		            		&& !((result instanceof LabelObjectEditModel) && (source instanceof ValuePinEditModel))) {
			            if (!((result instanceof InterfaceEditModel) && (source instanceof PortEditModel))) {
				            if (!(result instanceof ActivityParameterEditModel || result instanceof InputPinEditModel || result instanceof OutputPinEditModel || result instanceof ValuePinEditModel)) {
			            		result.setLocation(computeLocation());
				            } 
			            } 
		            }
	            }
            } else {
            	result.moveTo(source.getCenter2().x, source.getCenter2().y/2);            	
            }
            result.setState(EditModelState.CREATED);
            result.setOwner(source);
            
            // Both ends come from the diagram's factory and are anchored at the element edge, and
            // they replace any ends the wire had.
            WireEndEditModel sourceEnd = diagram.getDomainFactory().getEditModelFactory().createWireEnd(wire);
            WireEndEditModel  targetEnd = diagram.getDomainFactory().getEditModelFactory().createWireEnd(wire);            
            sourceEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
    		targetEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
            
            wire.setSourceEnd(sourceEnd);
            wire.setTargetEnd(targetEnd);
    		// Disconnecting before connecting makes the wire bind to the newly set ends.
    		wire.disconnect();
    		wire.connect();
            
            // These elements are placed only after connection, through the same computeLocation as
            // above.
            if (result instanceof PortEditModel || result instanceof ActivityParameterEditModel || result instanceof InputPinEditModel || result instanceof OutputPinEditModel || result instanceof ValuePinEditModel ) {
            	result.setLocation(computeLocation());
            }
            
            wire.setLocked(true);
            if (asyncUpdate) {
            	// With async update, the result may not yet be a child of the diagram when execute
            	// returns, although created is already true.
            	Display.getDefault().asyncExec(new Runnable() {
            		public void run() {
            			addToDiagram();
            		}
            	});
            } else {
            	addToDiagram();
            }
            created = true;
       		wire.setVisible3(true);
            wire.refreshBounds();
            
            
            // The follow-up linking commands run at once and are not added to commands here.
            if (wire instanceof ActivityParameterWireEditModel && result instanceof ActivityParameterEditModel) {
            	addParameterWire((ActivityParameterEditModel)result);
            }
              if (wire instanceof PinWireEditModel && result instanceof InputPinEditModel) {
            	addInputPinWire((InputPinEditModel)result);
            }
            if (wire instanceof PinWireEditModel && result instanceof OutputPinEditModel) {
            	addOutputPinWire((OutputPinEditModel)result);
            }
            if (wire instanceof PinWireEditModel && result instanceof ValuePinEditModel) {
            	addValuePinWire((ValuePinEditModel)result);
            }
            if (wire instanceof PortWireEditModel && result instanceof PortEditModel) {
            	addPortWire((PortEditModel)result);
            }
            
            // Interface links are made only when the interface is not inside a composite structure
            // diagram.
            if ((wire instanceof InterfaceProviderEditModel || wire instanceof RequiredInterfaceEditModel) && result instanceof InterfaceEditModel) {
                if (!(result.getContainer() instanceof CompositeStructureDiagramEditModel)) {
            		addInterfaceWire((InterfaceEditModel)result);
            	}
            }
            
            // createPort added the port to a node list for connecting. Here it is taken out of its
            // parent again.
            if (result instanceof PortEditModel) {
            	// Counterpart of createPort adding the port to the source's parent. Whether the
            	// port still shows then depends on addToDiagram, which puts it under the diagram.
            	result.getParent().removeNode(result);
            }
            // The wire's source must be a SchemaEditModel here, or the cast throws
            // ClassCastException.
            if (result instanceof PinEditModel) {
            	((PinEditModel)result).setOwner((SchemaEditModel)wire.getSource());
            }
            if (result instanceof ActivityParameterEditModel) {
            	((ActivityParameterEditModel)result).setSchema((SchemaEditModel)wire.getSource());
            }
            
        }
        //if requested, create automatically the provided interface on the new port
        if (hint.equalsIgnoreCase("port with interface")
        	&& result instanceof PortEditModel) {
            // This local request shadows the field. The nested command's source is the new port,
            // so the interface hangs off the port.
            CreateRequest request = new CreateRequest();
            
            request.setFactory(new SimpleFactory(CompositeStructureInterfaceProviderEditModelBuilder.class));
            WireCreationCommand2 wireCommand = new WireCreationCommand2(request, result, hint);
            
            if (wireCommand.canExecute()) {
                wireCommand.execute();
            } 	
        }
    }
    
    @Override
    public void redo() {
        // Unlike execute, the size is copied even from empty bounds.
        if (bounds != null) {
            request.setLocation(bounds.getLocation());
            request.setSize(bounds.getSize());
        }
        // redo reuses the result made by execute and does not re-run any creation or follow-up
        // linking.
        if (index < 0) {
        	diagram.addChild(result);
        } else {
        	diagram.insertChild(result, index);
        }
    }


    @Override
    public void undo() {
        // Only the result is removed. Nested commands are then undone in forward order, and the
        // follow-up link commands are not undone here.
        diagram.removeChild(result);
 		if (commands != null) {
	        for (Iterator iter = commands.iterator(); iter.hasNext(); ) {
	            Command command = (Command)iter.next();
	            command.undo();
	        }
		}
    }




    public Point computeLocation() {
        // The drop location is relative to the source's client area. Example: client area at
        // (100,50) and request location (10,20) give (110,70) before RectangleHelper.getIntersect.
        // A null request location throws a NullPointerException in translate.
        Rectangle targetSize = source.getClientArea(); 
        Point pt = request.getLocation();
        pt.translate(targetSize.x, targetSize.y);
        return RectangleHelper.getIntersect(targetSize, pt);
    }

	public WireEditModel createWire() {
		// The request's new object must be a ToolBuilder whose model is a WireEditModel, or the
		// casts throw.
		ToolBuilder elementBuilder = (ToolBuilder)request.getNewObject();
		WireEditModel  wire = (WireEditModel)elementBuilder.createModel(diagram);
    	wire.setSource(source);
		return wire;
	}

  public void prepareWire() {
      SchemaEditModel schema = (SchemaEditModel)diagram.getContainer(); 
      // Needs wire to be set already, which execute ensures before calling this.
      attachDelegateModel(wire, schema.getDomainFactory(), schema.getProject());
  }

    public void addToDiagram() {
        // The contains check stops the result from being added twice, for example when redo has
        // already added it.
        if (!diagram.getChildren().contains(result)) {
        	if (index < 0) {
        		diagram.addChild(result);
        	} else {
        		diagram.insertChild(result, index);
        	}
        }
    	if (commands != null) {
	        for (Iterator iter = commands.iterator(); iter.hasNext(); ) {
	            Command command = (Command)iter.next();
	            // The return value is ignored, so canExecute is called only for its effects on
	            // each nested command.
	            command.canExecute();
	        }
    	}
    }
	
    
	/**
	 * Create Port when you create a wire targetting "Component" Element
	 * */
	public PortEditModel createPort() {
        // The factory and project come from the source's container, while the port is added under
        // the source's parent.
        DiagramEditModel dEditModel = (DiagramEditModel)source.getContainer();
		// The factory and project come from the source's container, while the port is added under
		// the source's parent. The port is returned only when it ends up connected to the source.
		// Otherwise it is activated, left in the parent, and null is returned.
		PortEditModel port = EditmodelFactory.INSTANCE.createPort();
		 CreateRequest request = new CreateRequest();
		 
        request.setFactory(new SimpleFactory(PortEditModelBuilder.class));
    	// The builder's command is used only to attach the port's delegate model and is never
    	// executed.
    	AbstractDiagramCommand cmd = ((ElementToolBuilder)request.getNewObject()).createCommand(request, port);
        PortEditModel edx = port;
		
		// A hint that is not blank becomes the port's status.
		if(!(hint.trim().equalsIgnoreCase(""))){
			edx.setStatus(hint);
		}
		cmd.attachDelegateModel(edx, dEditModel.getDomainFactory(), dEditModel.getProject());
        source.getParent().addChild(edx);
        if (edx.isConnectedTo(source)) {
        	return edx;
        }
		edx.onActivate();
		return null;
	}

	
	/**
	 * Create ActivityParameterEditModel
	 * 
	 * */
	public ActivityParameterEditModel createActivityParameter() {
		
		// Requires the command's diagram to be an ActivityDiagramEditModelImpl. The parameter is
		// returned only when it is connected to that diagram; otherwise it is activated and null
		// is returned.
		ActivityDiagramEditModelImpl diagram = (ActivityDiagramEditModelImpl)getDiagram();
		ActivityParameterEditModel activityParameter = EditmodelFactory.INSTANCE.createActivityParameter();
		 CreateRequest request = new CreateRequest();
		 
        request.setFactory(new SimpleFactory(ActivityParameterEditModelBuilder.class));
    	AbstractDiagramCommand cmd = ((ElementToolBuilder)request.getNewObject()).createCommand(request, activityParameter);
        ActivityParameterEditModel activityParameterEdit = activityParameter;
        activityParameterEdit.setContainer(getDiagram());
        cmd.attachDelegateModel(activityParameterEdit, diagram.getDomainFactory(), diagram.getProject());
        if (activityParameterEdit.isConnectedTo(((GraphicalEditModel)diagram))) {
        	return activityParameterEdit;
        }
		activityParameterEdit.onActivate();
		return null;
	}

	/**
	 * Add linking between the Activity and the parameter
	 * */
	public void addParameterWire(ActivityParameterEditModel activityParameterEditModel) {
		
		CreateRequest request = new CreateRequest();
		request.setFactory(new SimpleFactory(ActivityParameterWireEditModelBuilder.class));
    	AbstractDiagramCommand cmd = ((ElementToolBuilder)request.getNewObject()).createCommand(request, activityParameterEditModel);
    	cmd.execute();

	}
	
	/**
	 * Create InputPinEditModel
	 * 
	 * */
	public InputPinEditModel createInputPin() {
		
		// Unlike createActivityParameter, the factory and project come from the source's
		// container, while the pin's container is still the command's diagram. null is returned
		// when the pin is not connected to the source's container.
		ActivityDiagramEditModelImpl diagram = (ActivityDiagramEditModelImpl)source.getContainer();
		InputPinEditModel inputPin = EditmodelFactory.INSTANCE.createInputPin();
		CreateRequest request = new CreateRequest();
		 
        request.setFactory(new SimpleFactory(InputPinEditModelBuilder.class));
    	AbstractDiagramCommand cmd = ((ElementToolBuilder)request.getNewObject()).createCommand(request, inputPin);
        InputPinEditModel inputPinEdit = inputPin;
        inputPinEdit.setContainer(getDiagram());
        cmd.attachDelegateModel(inputPinEdit, diagram.getDomainFactory(), diagram.getProject());
        if (inputPinEdit.isConnectedTo(((GraphicalEditModel)diagram))) {
        	return inputPinEdit;
        }
		inputPinEdit.onActivate();
		return null;
	}	
	
	/**
	 * Create OutputPinEditModel
	 * 
	 * */
	public OutputPinEditModel createOutputPin() {
		
		// Follows the same steps as createInputPin, with the output pin builder.
		ActivityDiagramEditModelImpl diagram = (ActivityDiagramEditModelImpl)source.getContainer();
		OutputPinEditModel outputPin = EditmodelFactory.INSTANCE.createOutputPin();
		CreateRequest request = new CreateRequest();
		 
        request.setFactory(new SimpleFactory(OutputPinEditModelBuilder.class));
    	AbstractDiagramCommand cmd = ((ElementToolBuilder)request.getNewObject()).createCommand(request, outputPin);
        OutputPinEditModel outputPinEdit = outputPin;
        outputPinEdit.setContainer(getDiagram());
        cmd.attachDelegateModel(outputPinEdit, diagram.getDomainFactory(), diagram.getProject());
        if (outputPinEdit.isConnectedTo(((GraphicalEditModel)diagram))) {
        	return outputPinEdit;
        }
		outputPinEdit.onActivate();
		return null;
	}	

	/**
	 * Create ValuePinEditModel
	 * 
	 * */
	public ValuePinEditModel createValuePin() {
		
		// Follows the same steps as createInputPin, with the value pin builder.
		ActivityDiagramEditModelImpl diagram = (ActivityDiagramEditModelImpl)source.getContainer();
		ValuePinEditModel valuePin = EditmodelFactory.INSTANCE.createValuePin();
		CreateRequest request = new CreateRequest();
		 
        request.setFactory(new SimpleFactory(ValuePinEditModelBuilder.class));
    	AbstractDiagramCommand cmd = ((ElementToolBuilder)request.getNewObject()).createCommand(request, valuePin);
        ValuePinEditModel valuePinEdit = valuePin;
        valuePinEdit.setContainer(getDiagram());
        cmd.attachDelegateModel(valuePinEdit, diagram.getDomainFactory(), diagram.getProject());
        if (valuePinEdit.isConnectedTo(((GraphicalEditModel)diagram))) {
        	return valuePinEdit;
        }
		valuePinEdit.onActivate();
		return null;
	}		
	
	/**
	 * Add linking between the Activity and the inputPin
	 * */
	public void addInputPinWire(InputPinEditModel inputPinEditModel) {
		
		// Each link method builds a fresh request around its builder and executes the resulting
		// command immediately, outside this command's undo.
		CreateRequest request = new CreateRequest();
		request.setFactory(new SimpleFactory(PinWireEditModelBuilder.class));
    	AbstractDiagramCommand cmd = ((ElementToolBuilder)request.getNewObject()).createCommand(request, inputPinEditModel);
    	cmd.execute();

	}	
	
	/**
	 * Add linking between the Activity and the outputPin
	 * */
	public void addOutputPinWire(OutputPinEditModel outputPinEditModel) {
		
		CreateRequest request = new CreateRequest();
		// Uses the builder for output pin wires, not the general pin wire builder used for input
		// pins.
		request.setFactory(new SimpleFactory(OutputPinWireEditModelBuilder.class));
    	AbstractDiagramCommand cmd = ((ElementToolBuilder)request.getNewObject()).createCommand(request, outputPinEditModel);
    	cmd.execute();

	}		
	
	/**
	 * Add linking between the Activity and the valuePin
	 * */
	public void addValuePinWire(ValuePinEditModel valuePinEditModel) {
		
		CreateRequest request = new CreateRequest();
		// Uses the builder for value pin wires.
		request.setFactory(new SimpleFactory(ValuePinWireEditModelBuilder.class));
    	AbstractDiagramCommand cmd = ((ElementToolBuilder)request.getNewObject()).createCommand(request, valuePinEditModel);
    	cmd.execute();

	}	
	
	/**
	 * Add linking between the Port and the component
	 * */
	public void addPortWire(PortEditModel diagram) {
		CreateRequest request = new CreateRequest();
    	// The request has no factory set; the port itself is passed as the element to create with.
    	CreateElementCommand cmd = new CreateElementCommand(request, diagram);
    	cmd.execute();
	}		
	
	/**
	 * Add linking for the interface
	 * */
	public void addInterfaceWire(InterfaceEditModel interfaceEditModel) {
		CreateRequest request = new CreateRequest();
    	// Same as addPortWire, with the interface as the element passed in.
    	CreateElementCommand cmd = new CreateElementCommand(request, interfaceEditModel);
    	cmd.execute();
	}		
}
