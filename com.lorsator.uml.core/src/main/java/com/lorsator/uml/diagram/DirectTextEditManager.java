/*
 * Runs in-place text editing of a LabelledFigure's label in a StyledText cell editor.
 * initCellEditor loads the label, gives the control a copy of the figure's font scaled to absolute
 * size, and attaches a VerifyListener that resizes the control to fit the text as it will read
 * after each edit. unhookListeners removes that listener again, and bringDown disposes the scaled
 * font only after the superclass has torn the editor down.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

public class DirectTextEditManager extends DirectEditManager {
	
	public Font font;

	public VerifyListener verifyListener;

	public LabelledFigure figure;

	public DirectTextEditManager(AbstractNodeEditPart source,
			Class editorType, CellEditorLocator lctr, LabelledFigure figure) {
		super(source, editorType, lctr);
		this.figure = figure;
	}

	/**
	 * @see org.eclipse.gef.tools.DirectEditManager#bringDown()
	 */
	@Override
	public void bringDown() {
		// The field is cleared first and the font disposed only after super.bringDown has run.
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
	public void initCellEditor() {
		StyledText text = (StyledText) getCellEditor().getControl();
		verifyListener = new VerifyListener() {
			@Override
			public void verifyText(VerifyEvent event) {
				StyledText text = (StyledText) cellEditorOf(
						DirectTextEditManager.this).getControl();
				String content = text.getText();
				// The event describes a pending edit, so the future text is rebuilt; e.g. content
				// "abc", start 1, end 2, text "XY" is measured as "aXYc".
				String leftText = content.substring(0, event.start);
				String rightText = content.substring(event.end, content
						.length());

				// The GC exists only for this one measurement and is disposed right after.
				GC gc = new GC(text);
				Point size = gc.textExtent(leftText + event.text + rightText);
				gc.dispose();
				// A width of 0 skips computeSize and keeps the raw extent; otherwise the measured
				// width is the hint, and the StyledText supplies its trim and height.
				if (size.x != 0) {
					size = text.computeSize(size.x, SWT.DEFAULT);
				}
				cellEditorOf(DirectTextEditManager.this).getControl()
						.setSize(size.x, size.y);
			}
		};
		text.addVerifyListener(verifyListener);

		String initialLabelText = figure.getLabelText();

		if (initialLabelText != null)
			getCellEditor().setValue(initialLabelText);

		// The figure's font is only a template; the control gets a new Font built from its first
		// FontData, which bringDown later disposes.
		font = figure.getFont();

		FontData fontData = font.getFontData()[0];
		// The point height is wrapped in a Dimension so translateToAbsolute applies the figure's
		// scaling to it.
		Dimension fontSize = new Dimension(0, fontData.getHeight());
		figure.translateToAbsolute(fontSize);
		fontData.setHeight(fontSize.height);
		font = new Font(null, fontData);
		text.setFont(font);

		// selectAll runs on a later UI event, and the null checks cover an editor that is gone by
		// then.
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				CellEditor cellEditor = cellEditorOf(DirectTextEditManager.this);
				if (cellEditor != null) {
					final Control control = cellEditorOf(
							DirectTextEditManager.this).getControl();
					if (control != null) {
						((StyledText) cellEditor.getControl()).selectAll();
					}
				}
			}
		});
	}

	/**
	 * @see org.eclipse.gef.tools.DirectEditManager#unhookListeners()
	 */
	@Override
	public void unhookListeners() {
		super.unhookListeners();
		StyledText text = (StyledText) getCellEditor().getControl();
		// Removes the listener added in initCellEditor.
		text.removeVerifyListener(verifyListener);
		verifyListener = null;
	}

	/**
	 * Lets the anonymous classes fetch the outer manager's cell editor at each call instead of
	 * capturing it once.
	 */
	public static CellEditor cellEditorOf(DirectTextEditManager manager) {
		return manager.getCellEditor();
	}
}
