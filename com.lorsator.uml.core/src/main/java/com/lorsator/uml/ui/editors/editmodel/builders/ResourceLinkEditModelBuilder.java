/*
 * Creates resource link models whose background is set to BLUE, and exposes a shared INSTANCE of
 * the builder.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ResourceLinkEditModel;

import org.eclipse.swt.graphics.RGB;

public class ResourceLinkEditModelBuilder extends ElementToolBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		ResourceLinkEditModel resourceLink = EditmodelFactory.INSTANCE.createResourceLink();
		resourceLink.setBackgroundRGB(BLUE);
		return resourceLink;
	}
	
	public static final ResourceLinkEditModelBuilder INSTANCE = new ResourceLinkEditModelBuilder();
	/**
	 * Pure blue, with red 0, green 0 and blue 255; it is passed as the background of every
	 * resource link built here.
	 */
	public static final RGB BLUE = new RGB(0, 0, 255);
	
}
