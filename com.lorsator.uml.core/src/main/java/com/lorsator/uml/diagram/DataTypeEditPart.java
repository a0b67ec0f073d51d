package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.DataTypeEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * The EditPart for a data type.
 */
public class DataTypeEditPart
    extends ClassifierEditPart {
    /**
     * Constructor.
     */
    public DataTypeEditPart() {
        super();
    }

    @Override
    public void onOpenRequest() {
        DataTypeEditModel dataType = (DataTypeEditModel) getModel();
        dataType.fireModelChanged();
    }

    /**
     * Creates the figure for the data type from the style factory.
     */
    @Override
    public IFigure createFigure() {
        DataTypeEditModel dataType = (DataTypeEditModel) getModel();
        // The style factory must return a HeaderedNodeFigure, because onDirectEdit and
        // refreshVisuals cast the figure to that type.
        return UMLPreferences.getStyleFactory().
            createDataTypeFigure(dataType);
    }


    @Override
    public void onDirectEdit() {
        HeaderedNodeFigure figure = (HeaderedNodeFigure) getFigure();
        // The cell editor is placed over the figure's bounds.
        DirectTextEditManager manager = new DirectTextEditManager(this,
            StyledTextCellEditor.INSTANCE.getClass(),
            new CellEditorBoundsLocator(figure),
            figure);
        manager.show();
    }

    /**
     * Override to refresh the visual properties of the figure from the model.
     */
    @Override
    public void refreshVisuals() {
        // super runs first, so the style factory's style is applied last and wins.
        super.refreshVisuals();

        DataTypeEditModel dataType = (DataTypeEditModel) getModel();

        HeaderedNodeFigure figure = (HeaderedNodeFigure) getFigure();
        UMLPreferences.getStyleFactory().applyDataTypeStyle(figure, dataType);
    }

}
