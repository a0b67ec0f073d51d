/*
 * Parses label text into event, arguments, guard and action for a transition model, and puts the
 * old four values back on undo, which needs execute first to fill them.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.commands.state.TransitionLabelParser;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;

public class TransitionLabelCommand extends RenameElementCommand {
	private TransitionEditModel model;
	private String oldName, oldCondition, oldEvent, oldAction;
	
	public TransitionLabelCommand(TransitionEditModel model){
		this.model=model;
	}

	@Override
	public void execute() {
		// Fields keep their names as they stand: oldName holds the event, oldEvent the guard,
		// oldCondition the effect.
		oldName=model.getEvent();
		oldEvent=model.getGuard();
		oldCondition=model.getEffect();
		oldAction=model.getAction();
		
		TransitionLabelParser nameParser = TransitionLabelParser.parse(this.elementName);
		
		model.setEvent(nameParser.getEvent());
		// Parser arguments become the effect.
		model.setEffect(nameParser.getArguments());
		model.setGuard(nameParser.getGuard());
		model.setAction(nameParser.getAction());
		model.updateLabel();
	}
	   
	@Override
	public void undo() {
		model.setEvent(oldName);
		model.setEffect(oldCondition);
		model.setGuard(oldEvent);
		model.setAction(oldAction);
		model.updateLabel();
	}
}
