/*
 * Undoable command that renames a profile stereotype attribute and sets its type from a type name
 * resolved in the diagram's profile.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.lorsator.uml.uml2.model.UMLProfileModelHelper;

import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

/**
 * Rename Attribute command.
 */
public class ProfileAttributeRenameCommand 
	extends LorsatorAbstractCommand {
	private ProfileStereotypeAttributeEditModel editModel;
	private String newName;
	private String newTypeName;
	/**
	 * Filled by execute and read by undo, so undo restores the values seen by the last execute.
	 */
	private String oldName;
	private Type oldType;

/**
 * Constructor for rename command
 */
public ProfileAttributeRenameCommand(ProfileStereotypeAttributeEditModel editModel) {
	super(UMLResources.getString(728));
	this.editModel = editModel;
}
/**
 * Sets the new name
 */
public void setNewName(String name) {
	this.newName = name;
}

/**
 * Sets the new type name
 */
public void setNewTypeName(String name) {
	this.newTypeName = name;
}

/**
 * Executes the command
 */
@Override
public void execute() {
	Property a = (Property)editModel.getRepresentedElement();
	// Saved before any change so undo can put back both name and type.
	oldName = a.getName();
	oldType = a.getType();
	a.setName(newName);
	DiagramEditModel diagram = (DiagramEditModel)editModel.getContainer();
	// The new type is looked up by name in the profile represented by the containing diagram, so
	// setNewTypeName must be called before execute.
	Type type = UMLProfileModelHelper.getType((Profile)diagram.getRepresentedElement(), newTypeName);
	a.setType(type);
	// Only execute marks the diagram dirty; undo restores the name and type alone.
	editModel.getDomainFactory().getEditModelFactory().setDiagramDirty(diagram, true);
}

/**
 * Undoes the command
 */
@Override
public void undo() {
	Property a = (Property)editModel.getRepresentedElement();
	a.setName(oldName);
	a.setType(oldType);
}
}
