/*
 * Draws a UML combined-fragment frame in draw2d: a filled rectangle, a dashed divider under every
 * operand but the last, an operator tab in the top-left corner and the operator and condition text
 * inside it. Operands are the child TextShapes with non-empty label text, so both the minimum size
 * and the dividers follow the children. setOperator turns a FrameType name into the keyword that
 * fillShape paints, and setCondition supplies the text that both widens the tab and is printed
 * after the keyword. All painting happens in fillShape, which restores the graphics colours it
 * changes before drawing the text.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.user.color.ColorManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class CombinedFragmentFigure extends AbstractShapeFigure {
    private String operator;

    private String condition;

    public static final int LABEL_WIDTH = 30;

    public static final int ROW_HEIGHT = 20;

    @Override
	public void setBounds(Rectangle rect) {
		super.setBounds(rect);
	}
    @Override
    public Dimension getMinimumSize(int wHint, int hHint) {
        // Width is fixed at 90; height gives one row for the tab plus one per operand, so two
        // operands give 20 * 3 = 60.
        return new Dimension(LABEL_WIDTH + 60,
                ROW_HEIGHT * (getOperands().size() + 1));
    }

    /**
     * Builds a new list on every call, in child order, so callers can iterate it while the
     * children change.
     */
    public List getOperands() {
        final List operands = new ArrayList(7);
        for (Iterator iter = getChildren().iterator(); iter.hasNext();) {
            final Figure child = (Figure) iter.next();
            if (child instanceof TextShape) {
                final TextShape label = (TextShape) child;
                if (!label.getLabelText().equalsIgnoreCase("")) {
                    operands.add(label);
                }
            }
        }
        return operands;
    }

    public void setOperator(String operator) {
        // operator must be non-null; a name that matches none of the listed types is stored
        // unchanged, and both unlabeled types become an empty keyword.
        if (operator.equalsIgnoreCase(FrameType.UNLABELED.getName()))
            operator = "";
        else if (operator.equalsIgnoreCase(FrameType.LOOP.getName()))
            operator = "loop";
        else if (operator.equalsIgnoreCase(FrameType.OPT.getName()))
            operator = "opt";
        else if (operator.equalsIgnoreCase(FrameType.UNLABELED_SECONDARY.getName()))
            operator = "";
        else if (operator.equalsIgnoreCase(FrameType.CRITICAL.getName()))
            operator = "critical";
        else if (operator.equalsIgnoreCase(FrameType.BREAK.getName()))
            operator = "break";
        else if (operator.equalsIgnoreCase(FrameType.SEQ.getName()))
            operator = "seq";
        else if (operator.equalsIgnoreCase(FrameType.STRICT.getName()))
            operator = "strict";
        else if (operator.equalsIgnoreCase(FrameType.NEG.getName()))
            operator = "neg";
        else if (operator.equalsIgnoreCase(FrameType.ASSERT.getName()))
            operator = "assert";
        else if (operator.equalsIgnoreCase(FrameType.IGNORE.getName()))
            operator = "ignore";
        else if (operator.equalsIgnoreCase(FrameType.CONSIDER.getName()))
            operator = "consider";
        this.operator = operator;
    }

    public String getOperator() {
        return operator;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    /**
     * Left empty because fillShape draws the frame outline itself.
     */
    public void outlineShape(Graphics graphics) {
    }

    public void fillShape(Graphics graphics) {
        Rectangle r = getBounds().getCopy();

        int border = 1;
        // Shrinking by one pixel keeps the right and bottom edges of drawRectangle inside the
        // bounds.
        r.width = r.width - border;
        r.height = r.height - border;
        int x = r.x;
        int y = r.y;
        int w = r.width;
        int h = r.height;
        Color lc = graphics.getForegroundColor();
        Color lb = graphics.getBackgroundColor();
        // The fill below still uses the background colour; only the outline and dividers use the
        // frame line colour.
        graphics.setForegroundColor(ColorManager.frameLineColor);

        graphics.fillRectangle(x, y, w, h);
        graphics.drawRectangle(x, y, w, h);

        graphics.setLineStyle(Graphics.LINE_DASH);

        Iterator it = getOperands().iterator();
        while (it.hasNext()) {
            IFigure operand = (IFigure) it.next();
            // Skipping the last operand means n operands give n - 1 dividers; each operand's
            // bottom is added to the frame's y, so it is read as an offset from the frame's top.
            if (it.hasNext()) {
                int operandBottom = operand.getBounds().getBottom().y;
                graphics.drawLine(x, y + operandBottom, x + w, y + operandBottom);
            }
        }

        Dimension s;
        // With no condition the width -2 cancels the +2 below, so the tab's right edge sits at
        // exactly x + LABEL_WIDTH.
        if (!"".equals(condition) && condition != null)
            s = FigureUtilities.getTextExtents(condition, getFont());
        else
            s = new Dimension(-2, 0);
        graphics.setLineStyle(Graphics.LINE_SOLID);
        // operator label tab in the top-left corner, widened by the condition text
        Point p1 = new Point(x + LABEL_WIDTH + s.width + 2, y + ROW_HEIGHT / 2);
        // With a condition 40 wide: p1 = (x+72, y+10), p2 = (x+62, y+20), p3 = (x+72, y+20),
        // giving a vertical edge, a diagonal cut and a bottom edge back to the left side.
        Point p2 = new Point(x + LABEL_WIDTH + s.width + 2 - ROW_HEIGHT / 2, y + ROW_HEIGHT);
        Point p3 = new Point(x + LABEL_WIDTH + s.width + 2, y + ROW_HEIGHT);
        // The light grey becomes the gradient's start colour, and the current background its end,
        // across the tab up to 5 pixels above its bottom.
        graphics.setForegroundColor(SystemResourcesManager.colorFromRgb(220, 220, 220));
        graphics.fillGradient(new Rectangle(r.getLocation().getTranslated(1, 1), p3.getTranslated(0,
                -5)), true);
        graphics.drawLine(p1.x, y, p1.x, p1.y);
        graphics.drawLine(p1, p2);
        graphics.drawLine(p2.x, p2.y, x, p2.y);

        graphics.setBackgroundColor(lb);
        graphics.setForegroundColor(lc);
        if (operator != null) {
            if (!operator.equals(FrameType.CONDITION_ONLY.getName())) {
                Dimension sizeOperator = FigureUtilities.getTextExtents(operator, getFont());
                // The keyword is centred in the label width, e.g. 24 wide and 14 high gives x + (6
                // - 2) / 2 = x + 2 and y + 3.
                graphics.drawText(operator, x
                                + ((Math.abs(LABEL_WIDTH - sizeOperator.width) - 2) / 2), y
                                + (Math.abs(ROW_HEIGHT - sizeOperator.height) / 2));
                if (condition != null) {
                    // The condition starts 5 pixels after the keyword's right edge on the same
                    // baseline.
                    graphics.drawText(condition, x
                                    + ((Math.abs(LABEL_WIDTH - sizeOperator.width) - 2) / 2)
                                    + sizeOperator.width + 5, y
                                    + (Math.abs(ROW_HEIGHT - sizeOperator.height) / 2));
                }
            } else {
                if (condition != null) {
                    Dimension sizeCondition = FigureUtilities.getTextExtents(operator, getFont());
                    graphics.drawText(condition, x
                                    + ((Math.abs(LABEL_WIDTH - sizeCondition.width) - 2) / 2), y
                                    + (Math.abs(ROW_HEIGHT - sizeCondition.height) / 2));
                }
            }
        }
    }
}
