/*
 * Context menu action for class diagrams. It gets the diagram's actions controller, builds an
 * option map of stereotype names to values, converts the menu location to control coordinates, and
 * asks the controller to insert a new class view there. While the insertion runs, the action is
 * published as current; it is cleared afterwards even on failure.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;

/**
 * Menu action that creates a Java class named after the display name at the menu location of a
 * class diagram. The class gets the action's stereotype, with the default value or the value the
 * user is asked for, and every stereotype added through addStereotype.
 */
public class CreateJavaClassAction extends ContextMenuEntry {

	public CreateJavaClassAction(BasicContextMenuProvider provider, String name,
			ImageDescriptor image, String displayName, String stereotypeName) {
		super(provider, name, image, displayName, stereotypeName);
	}

	public CreateJavaClassAction(BasicContextMenuProvider provider, String name,
			ImageDescriptor image, String displayName, String stereotypeName, Object defaultValue) {
		super(provider, name, image, displayName, stereotypeName, defaultValue);
	}

	public CreateJavaClassAction(BasicContextMenuProvider provider, String name,
			ImageDescriptor image, String displayName, String stereotypeName, List<Object> defaultValues) {
		super(provider, name, image, displayName, stereotypeName, defaultValues);
	}

	/**
	 * Adds a further stereotype, applied to the created class together with the main one.
	 */
	public void addStereotype(String stereotypeName, Object value) {
		// Stored among the action's values, which run copies into the options passed to the class
		// creation.
		putValue(stereotypeName, value);
	}

	/**
	 * The stereotype names, with their values, go to the class creation as annotations and are
	 * applied to the new classifier. While the type is created this action is the current entry,
	 * so a missing value is asked from the user.
	 */
	public void run() {
		ClassDiagramEditPart diagramPart = (ClassDiagramEditPart) provider.getRootDiagramPart();
		ClassDiagramActions actions = (ClassDiagramActions) diagramPart.getController();
		// Binds the controller to the diagram part before the insertion uses it.
		actions.initEditPart(diagramPart);

		// A copy, so the main stereotype added below does not change the action's stored values.
		// The main stereotype is put last, so it replaces any value added under the same name.
		Map options = new HashMap(getValues());
		options.put(stereotypeName, getDefaultValue());

		// The menu location is in display coordinates; the view is placed in control coordinates.
		Point point = diagramPart.getRoot().getViewer().getControl().toControl(getLocation());

		current = this;
		try {
			actions.insertNewClassView(displayName, options, point, stereotypeName);
		} finally {
			// Runs even if the insertion throws, so no stale action stays current.
			clearCurrent();
		}
	}
}
