/*
 * Edit part for a JavaDoc note that builds its figure, and restyles it on each visual refresh,
 * through the style factory held by UMLPreferences, passing the note's JavaDocNoteEditModel.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.JavaDocNoteEditModel;
import com.lorsator.uml.ui.editors.editparts.NotepadEditPart;

import org.eclipse.draw2d.IFigure;

public class JavaDocNoteEditPart extends NotepadEditPart implements DiagramOptionsMarker {

    @Override
    public IFigure createFigure() {
        JavaDocNoteEditModel model = (JavaDocNoteEditModel)getModel();        
        return UMLPreferences.getStyleFactory().createJavaDocNoteStyle(model);
    }
    
    @Override
    public void refreshVisuals() {
        // The base refresh runs first, so the note style applied below is the last to change the
        // figure.
        super.refreshVisuals();
        JavaDocNoteEditModel model = (JavaDocNoteEditModel)getModel();
        // The cast throws ClassCastException unless createFigure produced a JavaDocFigure.
        JavaDocFigure figure = (JavaDocFigure)getFigure();
        UMLPreferences.getStyleFactory().applyJavaDocNoteStyle(figure, model);
    }

}
