/*
 * Applies font and colour changes carried by a selection group request to the model behind one GEF
 * edit part. execute snapshots the model's current font and colours into previousEvent, then
 * applies the request's event. undo takes a new snapshot before applying the stored one, so each
 * undo swaps the current and stored states, and redo performs the same swap. applyEvent chooses
 * which properties change from the event type, while applyRgb decides whether a background is
 * written.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.actions.SelectionGroupRequest;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.views.listeners.SelectionActionEvent;
import com.lorsator.uml.ui.views.listeners.SelectionActionEvent.EventType;
import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;

public class SelectionStyleCommand extends Command
{
    private Request request;
    private EditPart editPart;
    private SelectionActionEvent previousEvent;

    public SelectionStyleCommand(EditPart editPart, Request request)
    {
        this.request = request;
        this.editPart = editPart;
    }

    public void execute()
    {
        super.execute();

        // Other request types leave both the model and previousEvent untouched, so a later undo
        // does nothing.
        if (request instanceof SelectionGroupRequest)
        {
            SelectionActionEvent data = ((SelectionGroupRequest) request).getActionEvent();
            // The snapshot has to come before the apply, or it would record the new style instead
            // of the old one.
            captureEvent(data.getType());
            applyEvent(data);
        }
    }

    public boolean canExecute()
    {
        return true;
    }

    /**
     * Always true, as canExecute is.
     */
    public boolean canUndo()
    {
        return canExecute();
    }

    private void applyEvent(SelectionActionEvent event)
    {
        if (event == null)
        {
            System.out.println("data is null");
            return;
        }
        EventType type = event.getType();

        GraphicalEditModel editModel = (GraphicalEditModel) getEditPart().getModel();
        Font font = editModel.getFont();

        // Defaults for a model with no font: empty name, height 8 and style 0. In that case the
        // type-specific changes below are skipped too.
        String name = "";
        int height = 8;
        int style = 0;

        if (font != null)
        {
            FontData data[] = font.getFontData();
            // Only the first FontData entry is read.
            FontData fontData = data[0];

            name = fontData.getName();
            height = fontData.getHeight();
            style = fontData.getStyle();

            // HIDE replaces the font name with the event label, SHOW replaces the height with the
            // event's style value, and HORIZONTAL or VERTICAL merge the event's flags into the
            // current style bits.
            if (type == EventType.HIDE)
                name = event.getLabel();

            if (type == EventType.SHOW)
                height = event.getStyle();

            if ((type == EventType.HORIZONTAL) || (type == EventType.VERTICAL))
                style = event.mergeFlags(style);
        }
        // A null label coming from a HIDE event falls back to the empty name.
        if (name == null)
            name = "";

        editModel.setTextPosition(name, height, style);

        // The background is first set from the line colour, then the fill colour is passed to
        // applyRgb, which overwrites it only for an unlocked diagram model.
        if (event.getType() == EventType.REMOVE)
        {
            editModel.setBackgroundRGB(event.getLineColor().getRGB());
            applyRgb(editModel, event.getFillColor().getRGB());
        }

        if (event.getType() == EventType.ADD)
        {
            // Method and attribute models get the white-fill special case; every other model takes
            // the fill colour as its foreground directly.
            if ((editModel instanceof MethodEditModel) || (editModel instanceof AttributeEditModel))
            {
                Color color = new Color(null, event.getFillColor().getRGB());

                // A white fill is not applied directly; the foreground is taken from the
                // background of the parent two steps up.
                if (color.equals(ColorManager.white))
                    editModel.setForeground(editModel.getParent().getParent().getBackgroundRGB());
                else
                    editModel.setForeground(event.getFillColor().getRGB());
            }
            else
            {
                editModel.setForeground(event.getFillColor().getRGB());
            }
            applyRgb(editModel, event.getFillColor().getRGB());
        }

        // Runs for every event type, including events that changed only the font.
        editModel.updateLabel();
        editModel.resetSelection();
    }

    private void captureEvent(EventType type)
    {
        GraphicalEditModel editModel = (GraphicalEditModel) getEditPart().getModel();
        Font font = editModel.getFont();

        if (font != null)
        {
            FontData data[] = font.getFontData();
            FontData fontData = data[0];

            // The snapshot keeps the event type so that replaying it in undo takes the same
            // branches in applyEvent.
            previousEvent = new SelectionActionEvent(type, fontData.getName(), fontData.getHeight(), fontData.getStyle(), editModel.getForeground(), editModel.getBackground());
        }
        else
        {
            // Without a font the snapshot has a null name and zero height and style.
            previousEvent = new SelectionActionEvent(type, null, 0, 0, editModel.getForeground(), editModel.getBackground());
        }
    }

    public void redo()
    {
        // Because undo snapshots before it applies, calling it again swaps back to the state that
        // execute produced.
        undo();
    }

    public void undo()
    {
        SelectionActionEvent data = previousEvent;

        // Stays null when execute never handled a selection group request.
        if (data == null)
            return;

        captureEvent(data.getType());
        applyEvent(data);

        super.undo();
    }

    public EditPart getEditPart()
    {
        return editPart;
    }

    public void applyRgb(GraphicalEditModel model, RGB rgb)
    {
        // Only an AbstractDiagramEditModel that is not locked receives the new background; any
        // other model is left unchanged.
        if (model instanceof AbstractDiagramEditModel)
            if (!((AbstractDiagramEditModel) model).isLocked())
                model.setBackgroundRGB(rgb);
    }
}
