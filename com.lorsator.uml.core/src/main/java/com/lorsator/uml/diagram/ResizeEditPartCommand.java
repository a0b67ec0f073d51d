/*
 * Undoable command that sets the preferred size of an edit part's SchemaEditModel. The constructor
 * accepts a width, a height or both, with null meaning "keep the current value", and picks the
 * command label to match. execute records the original size before resizing, and undo restores
 * that size, so undo depends on an earlier execute. redo repeats the resize without recording
 * again. When a classifier figure shows its stereotype, each requested dimension is padded by one
 * nineteenth, rounded down.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.EditPart;

public class ResizeEditPartCommand extends LorsatorAbstractCommand {

    private static final String BOTH_LABEL_KEY = "commands_resize_both_label";
    private static final String WIDTH_LABEL_KEY = "commands_resize_width_label";
    private static final String HEIGHT_LABEL_KEY = "commands_resize_height_label";

    private EditPart editPart;
    private Integer originalWidth;
    private Integer originalHeight;
    private Integer newWidth;
    private Integer newHeight;

    public ResizeEditPartCommand(String name, IProgressMonitor monitor) {
        super(name, monitor);
    }

    /**
     * The label key follows which dimensions are given: both, width only or height only. Passing
     * neither throws IllegalArgumentException.
     */
    public ResizeEditPartCommand(EditPart editPart, IProgressMonitor monitor, Integer newWidth, Integer newHeight) {
        super(monitor);
        this.editPart = editPart;
        if (newWidth != null && newHeight != null) {
            setLabel(UMLResources.getString(BOTH_LABEL_KEY));
        } else if (newWidth != null) {
            setLabel(UMLResources.getString(WIDTH_LABEL_KEY));
        } else if (newHeight != null) {
            setLabel(UMLResources.getString(HEIGHT_LABEL_KEY));
        } else {
            throw new IllegalArgumentException("width and height can't be both null");
        }
        this.newWidth = newWidth;
        this.newHeight = newHeight;
    }

    @Override
    public void execute() {
        // The original size has to be recorded before resizeTo overwrites it; otherwise undo would
        // have nothing to restore.
        captureOriginalSize();
        resizeTo(newWidth, newHeight);
    }

    @Override
    public void redo() {
        // The size recorded by the first execute is kept, so undo after redo still restores the
        // size from before the first run.
        resizeTo(newWidth, newHeight);
    }

    @Override
    public void undo() {
        // Restores both recorded dimensions together, even if only one of them was changed.
        getSchemaModel().setPreferredSize(new Dimension(originalWidth.intValue(), originalHeight.intValue()));
    }

    @Override
    public boolean canUndo() {
        return true;
    }

    private void resizeTo(Integer width, Integer height) {
        // Padding applies only to a ClassifierEditPart whose figure reports a visible stereotype.
        boolean adjustSize = false;
        if (editPart instanceof ClassifierEditPart) {
            adjustSize = ((ResizableFigure)((ClassifierEditPart)editPart).getFigure()).isStereotypeVisible();
        }
        SchemaEditModel editModel = getSchemaModel();
        Dimension currentSize = editModel.getPreferredSize();
        // A missing dimension keeps the model's current value. For example, a width of 200 with no
        // height keeps the current height.
        if (width == null) {
            width = new Integer(currentSize.width);
        }
        if (height == null) {
            height = new Integer(currentSize.height);
        }
        Dimension newSize;
        if (adjustSize) {
            // Integer division, so a width of 190 gets 10 extra and becomes 200, while any width
            // under 19 gets no padding.
            int rightPad = width.intValue() / 19;
            int bottomPad = height.intValue() / 19;
            newSize = new Dimension(width.intValue() + rightPad, height.intValue() + bottomPad);
        } else {
            newSize = new Dimension(width.intValue(), height.intValue());
        }
        editModel.setPreferredSize(newSize);
    }

    private SchemaEditModel getSchemaModel() {
        return (SchemaEditModel)editPart.getModel();
    }

    private void captureOriginalSize() {
        // Models that are not a SchemaEditModel are skipped, which leaves the original fields
        // null.
        if (!(editPart.getModel() instanceof SchemaEditModel)) {
            return;
        }
        Dimension size = getSchemaModel().getPreferredSize();
        originalWidth = new Integer(size.width);
        originalHeight = new Integer(size.height);
    }

}
