/*
 * Builds the javadoc note for the element tool. Each call gets a new note from the shared factory,
 * sets the note font name, size and style from the core preferences, and applies a fixed
 * background colour. The parent argument is not used.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.JavaDocNoteEditModel;

import org.eclipse.swt.graphics.RGB;

public class JavaDocNoteEditModelBuilder extends ElementToolBuilder
{

	public JavaDocNoteEditModelBuilder ()
	{
		super ();
	}

	/**
	 * Create a javadoc note edit model element
	 */
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel parent)
	{
		JavaDocNoteEditModel note = EditmodelFactory.INSTANCE.createJavaDocNote();
		note.setTextPosition(CorePreferencesAccessor.getNoteFontName(), CorePreferencesAccessor.getNoteFontSize(), CorePreferencesAccessor.getNoteFontStyle());
		// The background is a constant colour here, while the font comes from preferences.
		note.setBackgroundRGB(new RGB(91, 91, 0));
		return note;
	}
}
