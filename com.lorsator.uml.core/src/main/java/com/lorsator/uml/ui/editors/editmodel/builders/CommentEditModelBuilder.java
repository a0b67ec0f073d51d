/*
 * Builds a note edit model whose text font comes from the core preferences and whose background
 * colour is a fixed value written in the code.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.graphics.RGB;

public class CommentEditModelBuilder extends ElementToolBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {
		 CommentEditModel commentViewElement = EditmodelFactory.INSTANCE.createComment();
		 // The font name, size and style are read from preferences on each call, so every new note
		 // picks up the current settings.
		 commentViewElement.setTextPosition(CorePreferencesAccessor.getNoteFontName(), CorePreferencesAccessor.getNoteFontSize(), CorePreferencesAccessor.getNoteFontStyle());
		 // Unlike the font, the background does not come from preferences; it is the same constant
		 // colour for every note.
		 commentViewElement.setBackgroundRGB(new RGB(0, 0, 91));
		 return commentViewElement;
	 }
}
