/*
 * Undoable command that swaps a graphical model's properties. Execute reads the model's current
 * extra properties before it applies the new set, and undo passes that captured value back to
 * setProperties.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.pelteno.utils.Properties;

public class ChangePropertiesCommand extends LorsatorAbstractCommand {
	private GraphicalEditModel model;
	private Properties newProperties;
	private Properties oldProperties;

	public ChangePropertiesCommand(GraphicalEditModel model, Properties newProperties) {
		super(UMLResources.getString(1169));
		this.model = model;
		this.newProperties = newProperties;
	}

	@Override
	public void execute() {
		// The old value is read at execute time, not in the constructor, so undo restores what the
		// model held when the command actually ran.
		oldProperties = model.getExtraProperties();
		model.setProperties(newProperties);
	}
	
	@Override
	public void undo() {
		model.setProperties(oldProperties);
	}
}
