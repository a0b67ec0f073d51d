package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.ModuleEditModel;

public class LabelObjectEditModelBuilder extends ElementToolBuilder
{

	/**
	 * An instance of this builder
	 */
	public static final LabelObjectEditModelBuilder instance = new LabelObjectEditModelBuilder();

	/**
	 * The LabelObject can only be placed in a module element
	 * @param parent The parent GraphicalEditModel
	 * @return true if the model can contain the LabelObject.
	 */
	@Override
	public boolean isCreatable(GraphicalEditModel parent)
	{
		// The inherited checks run first, and the module test can only narrow them further.
		if (!super.isCreatable(parent))
		{
			return false;
        }
		// Any parent that is not a module is refused, and so is null.
		return parent instanceof ModuleEditModel;
	}

	/**
	 * Creates the LabelObjectEditModel object.
	 * @return The new LabelObjectEditModel object
	 */
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel elem)
	{
		LabelObjectEditModel labelObj = EditmodelFactory.INSTANCE.createLabelObject();
		// Each new label starts with the current default style from the style factory.
		labelObj.setFontInfo(UMLPreferences.getStyleFactory().getLabelFontInfo());
		return labelObj;
	}
}
