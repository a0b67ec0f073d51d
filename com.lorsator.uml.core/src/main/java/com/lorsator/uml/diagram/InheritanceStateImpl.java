/*
 * Holds the state of an inheritance layout step as plain collections: a set of selected edit
 * models and stacks of added edit models, hidden edit models, hidden generalization edit models
 * and position holders. setSelected and the push methods check the element type and throw
 * IllegalArgumentException for anything else, while the setters swap in a whole stack without
 * checks. The getters return the stored collections themselves, so callers that pop from or clear
 * them change this state.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.pelteno.diagrams.layouts.IInheritanceState;
import com.pelteno.diagrams.layouts.IPositionHolder;

import java.util.HashSet;
import java.util.Stack;

public class InheritanceStateImpl implements IInheritanceState {
	
	/**
	 * A set, so selecting the same edit model twice keeps one entry; nothing here removes entries.
	 */
	public HashSet selectedEditModels = new HashSet();
	public Stack addEditModels = new Stack();
	public Stack hidenEditModels = new Stack();
	public Stack hidenGeneralizationEditModels = new Stack();
	public Stack positions = new Stack();
	
	public void setAddEditModels(Stack addEditModels) {
		this.addEditModels = addEditModels;
	}
	
	public Stack getAddEditModels() {
		return this.addEditModels;
	}
	
	public void setHidenEditModels(Stack hidenEditModels) {
		this.hidenEditModels = hidenEditModels;
	}
	
	public Stack getHidenEditModels() {
		return this.hidenEditModels;
	}
	
	public void setHidenGeneralizationEditModels(Stack hidenGeneralizationEditModels) {
		this.hidenGeneralizationEditModels = hidenGeneralizationEditModels;
	}
	
	public Stack getHidenGeneralizationEditModels() {
		return this.hidenGeneralizationEditModels;
	}
	
	public void setPositions(Stack positions) {
		this.positions = positions;
	}
	
	public Stack getPositions() {
		return this.positions;
	}
	
	public void setSelected(Object elements) {
		if (elements instanceof GraphicalEditModel == false)
			throw new IllegalArgumentException();
		this.selectedEditModels.add(elements);
	}
	
	public HashSet getSelectedEditModels() {
		return this.selectedEditModels;
	}
	
	/**
	 * Each stack returns the most recently pushed model first when popped.
	 */
	public void pushAddEditModels(Object elements) {
		if (elements instanceof GraphicalEditModel == false)
			throw new IllegalArgumentException();
		this.addEditModels.push(elements);
	}
	
	public void pushHidenEditModels(Object elements) {
		if (elements instanceof GraphicalEditModel == false)
			throw new IllegalArgumentException();
		this.hidenEditModels.push(elements);
	}
	
	/**
	 * This stack accepts only generalization edit models, a narrower check than the other push
	 * methods.
	 */
	public void pushHidenGeneralizationEditModels(Object elements) {
		if (elements instanceof GeneralizationEditModel == false)
			throw new IllegalArgumentException();
		this.hidenGeneralizationEditModels.push(elements);
	}
	
	/**
	 * Positions are not type-checked; any holder, including null, is pushed.
	 */
	public void pushPosition(IPositionHolder position) {
		this.positions.push(position);
	}
}
