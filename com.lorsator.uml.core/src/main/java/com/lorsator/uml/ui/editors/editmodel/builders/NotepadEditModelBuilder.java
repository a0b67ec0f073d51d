/*
 * Builds notepad elements the same way the javadoc note builder does. A new notepad from the
 * factory gets the note font name, size and style from the core preferences and a fixed background
 * colour.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.swt.graphics.RGB;

public class NotepadEditModelBuilder extends ElementToolBuilder
{

	/**
	 * Creates a notepad edit model
	 */
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel elem)
	{
		NotepadEditModel note = EditmodelFactory.INSTANCE.createNotepad();
		note.setTextPosition(CorePreferencesAccessor.getNoteFontName(), CorePreferencesAccessor.getNoteFontSize(), CorePreferencesAccessor.getNoteFontStyle());
		note.setBackgroundRGB(new RGB(91, 91, 0));
		return note;
	}
}
