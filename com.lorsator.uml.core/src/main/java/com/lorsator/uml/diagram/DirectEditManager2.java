/*
 * Handles in-place text editing for a labelled figure. initCellEditor loads the figure's label
 * text, builds a copy of its font scaled to the zoom and selects all the text. bringDown disposes
 * that font after the editor is torn down, so the font lives from one initCellEditor to the next
 * bringDown.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Direct edit manager for the text of a labelled figure. The cell editor starts with the figure's
 * label text, shown in the figure's font at the current zoom, all selected. The edited value goes
 * to the source part's direct-edit policy as usual.
 */
public class DirectEditManager2 extends DirectEditManager {

	/**
	 * Font made for the cell editor; it belongs to this manager and is disposed in bringDown.
	 */
	public Font font;
	/**
	 * The figure whose label text and font are read; the constructor sets it once.
	 */
	public LabelledFigure figure;

	public DirectEditManager2(GraphicalEditPart source, Class editorType,
			CellEditorLocator locator, LabelledFigure figure) {
		super(source, editorType, locator);
		this.figure = figure;
	}

	/**
	 * @see org.eclipse.gef.tools.DirectEditManager#bringDown()
	 */
	@Override
	protected void bringDown() {
		// The field is cleared before super.bringDown so it never holds a disposed font.
		Font disposeFont = font;
		font = null;
		super.bringDown();
		if (disposeFont != null) {
			disposeFont.dispose();
		}
	}

	/**
	 * @see org.eclipse.gef.tools.DirectEditManager#initCellEditor()
	 */
	@Override
	protected void initCellEditor() {
		String initialLabelText = figure.getLabelText();
		// A null label text leaves the cell editor's value as the editor itself set it.
		if (initialLabelText != null)
			getCellEditor().setValue(initialLabelText);
		// The font height is scaled to absolute coordinates, e.g. 10 points at 200% zoom becomes
		// 20.
		Font figureFont = figure.getFont();
		if (figureFont != null) {
			// Only the first FontData of the figure's font is used.
			FontData fontData = figureFont.getFontData()[0];
			Dimension fontSize = new Dimension(0, fontData.getHeight());
			figure.translateToAbsolute(fontSize);
			fontData.setHeight(fontSize.height);
			font = new Font(null, fontData);
		}
		Control control = getCellEditor().getControl();
		if (font != null)
			control.setFont(font);
		// Selecting all lets the first keystroke replace the old text; other control types are
		// left as they are.
		if (control instanceof Text) {
			((Text) control).selectAll();
		} else if (control instanceof StyledText) {
			((StyledText) control).selectAll();
		}
	}
}
