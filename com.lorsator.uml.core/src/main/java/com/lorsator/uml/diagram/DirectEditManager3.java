/*
 * Handles in-place editing of a draw2d Label when the caller supplies the text to edit.
 * initCellEditor fills the cell editor with that text or with the label's own, applies the label
 * font scaled to the zoom and selects all. bringDown disposes that font once the editor is gone.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Direct edit manager for a draw2d label whose edited text differs from the text shown, such as
 * a member whose label also shows its type. The cell editor starts with the text given by the
 * caller, in the label's font at the current zoom, all selected.
 */
public class DirectEditManager3 extends DirectEditManager {

	/**
	 * Font made for the cell editor; it belongs to this manager and is disposed in bringDown.
	 */
	public Font font;
	public Label label;
	/**
	 * Read only in initCellEditor, so changing it after construction affects the next edit
	 * session.
	 */
	public String initialText;

	public DirectEditManager3(GraphicalEditPart source, Class editorType,
			CellEditorLocator locator, Label label, String initialText) {
		super(source, editorType, locator);
		this.label = label;
		this.initialText = initialText;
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
		// A null text falls back to the text the label shows.
		String text = (initialText != null) ? initialText : label.getText();
		// When both texts are null, the editor keeps its own starting value.
		if (text != null)
			getCellEditor().setValue(text);
		Font labelFont = label.getFont();
		if (labelFont != null) {
			FontData fontData = labelFont.getFontData()[0];
			Dimension fontSize = new Dimension(0, fontData.getHeight());
			// Only the height is scaled: for example, an 8-point label at 150% zoom gives a
			// 12-point editor font.
			label.translateToAbsolute(fontSize);
			fontData.setHeight(fontSize.height);
			font = new Font(null, fontData);
		}
		Control control = getCellEditor().getControl();
		if (font != null)
			control.setFont(font);
		// Unlike DirectEditManager2, this selects all only in a Text control and never in a
		// StyledText.
		if (control instanceof Text) {
			((Text) control).selectAll();
		}
	}
}
