/*
 * Undoable deletion of a graphical edit model from its parent. Setting the model builds a nested
 * delete command for each of its diagram elements, and super.execute runs them. execute records
 * whether the model is the diagram's title label. removeModel then gathers the connected wires
 * recursively, saves the child's index and the parent's preferred size, and removes the child.
 * undo reinserts the child at the saved index, restores the title label, reconnects the gathered
 * wires, restores the size and undoes the nested commands.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorDynamicCommands;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.OutputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.PinWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.ValuePinEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.pelteno.utils.UniqueList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;

public class ModelDeleteCommand extends LorsatorDynamicCommands {
	
	/** Input Connection wires. */
	public List inputWires = new UniqueList();
	
	/** Ouput Connection wires. */
	public List outputWires = new UniqueList();
	
	/** Command model */
	public GraphicalEditModel model;
	
	/** Command parent */
	public GraphicalEditModel parentModel;
	
	/**
	 * Stays -1 until removeModel records the child's position, and stays -1 if there is no parent.
	 */
	public int index = -1;
	
	public Dimension savedSize;
	
	/**
	 * When true, collectChildWires flushes the delegate of each wire it visits.
	 */
	public boolean wasModified = false;
	
	public ModelDeleteCommand() {
		super(UMLResources.getMessage(490));
	}
	
	public ModelDeleteCommand(GraphicalEditModel parent, GraphicalEditModel child) {
		this();
		setParent(parent);
		setModel(child);
	}
	
	public void setModel(GraphicalEditModel child) {
		// Nested commands are rebuilt only when the model actually changes.
		if (model != child) {
			model = child;
			createChildCommands();
		}
	}
	
	public String getLabel() {
		// Uses the simple class name, so a model of class ...editmodel.WireEditModel is labelled
		// "WireEditModel". The model must be set first.
		String label = model.getClass().getName();
		label = label.substring(label.lastIndexOf(".") + 1);
		return UMLResources.getMessage(491) + " " + label;
	}
	
	public void setParent(GraphicalEditModel newParent) {
		parentModel = newParent;
	}
	
	public boolean canExecute() {
		return true;
	}
	
	/**
	 * Set only in execute, so redo and undo reuse the value recorded by the first execution.
	 */
	private boolean wasSelected;
	public void execute() {
		if(parentModel instanceof DiagramEditModel) {
			wasSelected = model.equals(((DiagramEditModel)parentModel).getTitleLabel());
		}
		
		removeModel();
		// Nested delete commands run after this model has been removed.
		super.execute();
	}
	
	public void redo() {
		removeModel();
		super.execute();
	}
	
	public void undo() {
		// Reinserts at the index that removeModel recorded, so the child returns to its original
		// position.
		parentModel.insertChild(model, index);
		// wasSelected can be true only when the parent was a DiagramEditModel, so this cast holds.
		if(wasSelected) ((DiagramEditModel)parentModel).setTitleLabel((LabelObjectEditModel)model);
		
		// Reconnects the wires collected during removal and empties both lists, so a later redo
		// collects them again.
		isActive();
		parentModel.activate();
		parentModel.setPreferredSize(savedSize);
		super.undo();
	}
	
	/**
	 * Walks the host recursively: its labels count as input wires and its links as output wires.
	 * It also descends into each wire and each child. UniqueList keeps a wire reached twice from
	 * being stored twice. Every label and link must be a WireEditModel.
	 */
	public void collectChildWires(GraphicalEditModel host) {
		// Iterates a snapshot of the host's labels rather than the live list.
		List labs = new ArrayList(host.getLabels());
		
		for (int i = 0; i < labs.size(); i++) {
			WireEditModel conn = (WireEditModel)labs.get(i);
			inputWires.add(conn);
			collectChildWires(conn);
			
			// For a port wire, the target is reactivated as the wire is collected.
			if(conn instanceof PortWireEditModel && conn.getTarget() != null) {
				conn.getTarget().onActivate();
			}
			
			// A pin wire coming from a pin drops its target from that pin's diagram elements.
			if(conn instanceof PinWireEditModel && (conn.getSource() instanceof InputPinEditModel || conn.getSource() instanceof OutputPinEditModel || conn.getSource() instanceof ValuePinEditModel) && conn.getSource().getDiagramElements() != null) {
				conn.getSource().getDiagramElements().remove(conn.getTarget());
			}
			
			conn.showEnds();
			conn.hideEnds();
			if(conn.getDelegate() != null && wasModified) {
				conn.getDelegate().flush();
			}
		}
		labs.clear();
		
		labs = new ArrayList(host.getLinks());
		for(int i=0; i < labs.size(); i++) {
			WireEditModel conn = (WireEditModel)labs.get(i);
			outputWires.add(conn);
			collectChildWires(conn);
			
			if(conn instanceof PinWireEditModel && (conn.getTarget() instanceof InputPinEditModel || conn.getTarget() instanceof OutputPinEditModel || conn.getTarget() instanceof ValuePinEditModel)  && conn.getSource().getDiagramElements() != null) {
				conn.getSource().getDiagramElements().remove(conn.getTarget());
			}
			
			conn.showEnds();
			conn.hideEnds();
			if(conn.getDelegate() != null && wasModified) {
				conn.getDelegate().flush();
			}
		}
		labs.clear();
		
		Iterator it = host.getChildren().iterator();
		while(it.hasNext()) {
			GraphicalEditModel conn = (GraphicalEditModel)it.next();
			collectChildWires(conn);
		}
		
		// A label owned by a pin is removed from the pin's diagram elements.
		if(host instanceof LabelObjectEditModel && (host.getOwnerDiagram() instanceof InputPinEditModel || host.getOwnerDiagram() instanceof OutputPinEditModel || host.getOwnerDiagram() instanceof ValuePinEditModel)) {
			host.getOwnerDiagram().getDiagramElements().remove(host);
		}
	}
	
	/**
	 * Wires are collected even with no parent. Only the actual removal needs a parent.
	 */
	public void removeModel() {
		collectChildWires(model);
		
		if (parentModel == null) {
			return;
		}
		
		// Index and size are read before removeChild so that undo can restore both.
		index = parentModel.getChildren().indexOf(model);
		savedSize = parentModel.getPreferredSize();
		
		parentModel.removeChild(model);
		// If the deleted model was the title label, the diagram is left with no title label.
		if(wasSelected) ((DiagramEditModel)parentModel).setTitleLabel((LabelObjectEditModel)null);
		parentModel.activate();
	}
	
	public void createChildCommands() {
		// Drops the nested commands built for any previous model.
		clearCommands();
		
		Iterator it = model.getDiagramElements().iterator();
		while (it.hasNext()) {
			// This local variable shadows the field. Each diagram element gets its own delete
			// command, with its parent passed as the parent.
			GraphicalEditModel model = (GraphicalEditModel)it.next();
			addCommand(new ModelDeleteCommand(model.getParent(), model));
		}
	}
	
	/**
	 * Restores the collected wires and clears both wire lists.
	 */
	private void isActive() {
		for(int i=0; i < inputWires.size(); i++) {
			WireEditModel conn = (WireEditModel)inputWires.get(i);
			conn.connect();
			conn.disconnect();
		}
		inputWires.clear();
		
		for(int i=0; i < outputWires.size(); i++) {
			WireEditModel conn = (WireEditModel)outputWires.get(i);
			conn.connect();
			conn.disconnect();
		}
		outputWires.clear();
	}
}
