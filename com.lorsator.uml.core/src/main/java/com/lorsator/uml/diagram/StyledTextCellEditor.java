/*
 * Cell editor backed by a multi-line, wrapping StyledText whose text is copied into the value
 * field by the key handler and the modify listener. Escape cancels the edit, and Return without
 * modifiers applies it and deactivates the editor. Copy, cut, delete and select-all enablement is
 * cached in flags, and each update method fires an enablement event only when its flag flips. A
 * control must exist before doSetValue, which asserts it, and before the perform methods, which
 * use the widget without checking.
 */
package com.lorsator.uml.diagram;

import java.text.MessageFormat;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class StyledTextCellEditor extends CellEditor
{
	public StyledText textWidget;
	private ModifyListener modifyListener;
	private String value;
	/**
	 * Last reported enablement states. The update methods compare against these so listeners hear
	 * only real changes; copyEnabled covers both copy and cut.
	 */
	private boolean deleteEnabled = false;
	private boolean selectAllEnabled = false;
	private boolean copyEnabled = false;
	
	public final static StyledTextCellEditor INSTANCE = new StyledTextCellEditor();
	private final static int DEFAULT_STYLE = SWT.MULTI | SWT.WRAP;
	
	/**
	 * Sets the style only. No control is created here, so the widget stays null and every
	 * is-enabled check returns false until one is.
	 */
	public StyledTextCellEditor()
	{
		setStyle(DEFAULT_STYLE);
	}
	
	/**
	 * Creates the editor with the default style.
	 */
	public StyledTextCellEditor(Composite parent) {
		this(parent, DEFAULT_STYLE);
	}

	/**
	 * Create a new StyledTextCellEditor
	 * 
	 * @param parent
	 *            the parent control
	 * @param style
	 *            the style bits
	 */
	public StyledTextCellEditor(Composite parent, int style) {
		super(parent, style);
	}
	
	public boolean isCopyEnabled() {
		if ((textWidget == null) || (textWidget.isDisposed())) {
			return false;
		}
		if (textWidget.getSelectionCount() > 0) {
			return true;
		}
		return false;
	}
	public boolean isCutEnabled() {
		if ((textWidget == null) || (textWidget.isDisposed())) {
			return false;
		}
		if (textWidget.getSelectionCount() > 0) {
			return true;
		}
		return false;
	}
	/**
	 * Delete is possible with a selection or with any character after the caret. For text "ab",
	 * the caret at 1 gives true and the caret at 2 gives false.
	 */
	public boolean isDeleteEnabled() {
		if ((textWidget == null) || (textWidget.isDisposed())) {
			return false;
		}
		if (textWidget.getSelectionCount() > 0) {
			return true;
		}
		if (textWidget.getCaretOffset() < textWidget.getCharCount()) {
			return true;
		}
		return false;
	}
	/* (non-Javadoc)
	 * Method declared on CellEditor.
	 */
	@Override
	public LayoutData getLayoutData() {
		return new LayoutData();
	}
	public boolean isPasteEnabled() {
		if ((textWidget == null) || (textWidget.isDisposed())) {
			return false;
		}
		return true;
	}
	public boolean isWidgetAvailable () {
		if ((textWidget == null) || (textWidget.isDisposed())) {
			return false;
		}
		return true;
	}
	
	public boolean isSelectAllEnabled() {
		if ((textWidget == null) || (textWidget.isDisposed())) {
			return false;
		}
		if (textWidget.getCharCount() > 0) {
			return true;
		}
		return false;
	}
	public void performCopy() {
		textWidget.copy();
	}
	public void performCut() {
		textWidget.cut();
		updateCopyCutState();
		updateDeleteState();
		updateSelectAllState();
	}
	/**
	 * With no selection this deletes forward. For "abc" with the caret at 1, it selects 1 to 2 and
	 * replaces it with nothing, leaving "ac"; at the end of the text nothing changes.
	 */
	public void performDelete() {
		if (textWidget.getSelectionCount()  > 0) {
			textWidget.insert(""); //$NON-NLS-1$
		}
		else {
			int n = textWidget.getCaretOffset();
			if (n < textWidget.getCharCount()) {
				textWidget.setSelection(n, n+1);
				textWidget.insert(""); //$NON-NLS-1$
			}
		}
		updateCopyCutState();
		updateDeleteState();
		updateSelectAllState();
	}
	public void performPaste() {
		textWidget.paste();
		updateCopyCutState();
		updateDeleteState();
		updateSelectAllState();
	}
	/**
	 * Select-all state is not refreshed, since selecting changes no text.
	 */
	public void performSelectAll() {
		textWidget.selectAll();
		updateCopyCutState();
		updateDeleteState();
	}
	/* (non-Javadoc)
	 * Method declared on CellEditor.
	 */
	@Override
	public Control createControl(Composite parent) {
		textWidget = new StyledText(parent, getStyle());
		
		textWidget.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Key presses go to keyReleaseOccured for Escape and Return. That may cancel or
				// deactivate the editor, so the control is checked before the states are
				// refreshed.
				keyReleaseOccured(e);
				
				// Update the enable state of supported actions.
				if(getControl()==null || getControl().isDisposed()) {
					return;
				}

				updateCopyCutState();
				updateDeleteState();
				updateSelectAllState();
			}
	    });

		textWidget.addTraverseListener(new TraverseListener() {
			@Override
			public void keyTraversed(TraverseEvent e) {
				// Escape and Return are not taken as traversal, so they arrive as key presses for
				// the handler above.
				if (e.detail == SWT.TRAVERSE_ESCAPE
					|| e.detail == SWT.TRAVERSE_RETURN) {
					e.doit = false;
				}
			}
		});
		textWidget.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				updateCopyCutState();
				updateDeleteState();
				updateSelectAllState();
			}
		});
		textWidget.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				StyledTextCellEditor.this.focusLost();
			}
		});
		textWidget.setFont(parent.getFont());
		textWidget.setBackground(parent.getBackground());
		// The initial text is set before the modify listener is attached, so it does not trigger
		// textModified.
		textWidget.setText(""); //$NON-NLS-1$
		textWidget.addModifyListener(getModifyListener());

		return textWidget;
	}
	/* (non-Javadoc)
	 * Method declared on CellEditor.
	 */
	@Override
	public Object doGetValue() {
		return value;
	}
	/* (non-Javadoc)
	 * Method declared on CellEditor.
	 */
	@Override
	public void doSetFocus() {
		if (textWidget != null) {
			// Selecting all first means typing replaces the existing text.
			textWidget.selectAll();
			textWidget.setFocus();
			updateCopyCutState();
			updateDeleteState();
			updateSelectAllState();
		}
	}
	/* (non-Javadoc)
	 * Method declared on CellEditor.
	 */
	@Override
	public void doSetValue(Object value) {
		Assert.isTrue(textWidget != null && (value instanceof String));
		// The listener is detached while the text is set programmatically, so the new value is not
		// validated or reported as a user change; it is then reattached.
		textWidget.removeModifyListener(getModifyListener());
		this.value = (String) value;
		textWidget.setText((String) value);
		textWidget.addModifyListener(getModifyListener());
	}
	/**
	 * Processes a modify event that occurred in this text cell editor.
	 * Performs validation, sets the error message accordingly, and then
	 * reports the change via <code>valueChanged</code>.
	 * 
	 * @param e the SWT modify event
	 */
	public void textModified(ModifyEvent e) {
		String newText = textWidget.getText();
		if (newText == null) {
			newText = ""; //$NON-NLS-1$
		}
		value = newText;

		// Validity is read before isCorrect runs the validator and updates it, so valueChanged
		// receives both the before and after states.
		boolean oldValid = StyledTextCellEditor.this.isValueValid();

		boolean newValid = StyledTextCellEditor.this.isCorrect(newText);
		if (newText == null && newValid) {
			Assert.isTrue(false, "Validator isn't limiting the cell editor's type range"); //$NON-NLS-1$
		}
		if (!newValid) {
			// try to insert the current value into the error message.
			StyledTextCellEditor.this.setErrorMessage(
				MessageFormat.format(getErrorMessage(), new Object[] { newText }));
		}
		valueChanged(oldValid, newValid);
	}
	@Override
	public void keyReleaseOccured(KeyEvent keyEvent) {
		if (keyEvent.character == '\u001b') { // Escape character
			fireCancelEditor();
		} else if (keyEvent.character == '\r' && keyEvent.stateMask == 0) { //Return key without modifiers
			fireApplyEditorValue();
			deactivate();
		} else {
			value = textWidget.getText();
		}
	}
	/**
	 * One listener instance is kept so doSetValue can remove and re-add the same object; a fresh
	 * instance would not match for removal.
	 */
	private ModifyListener getModifyListener() {
		if (modifyListener == null) {
			modifyListener = new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					textModified(e);
				}
			};
		}
		return modifyListener;
	}
	private void updateDeleteState() {
		boolean oldEnabled = deleteEnabled;
		deleteEnabled = isDeleteEnabled();
		if (oldEnabled != deleteEnabled) {
			fireEnablementChanged(DELETE);
		}
	}
	private void updateSelectAllState() {
		boolean oldEnabled = selectAllEnabled;
		selectAllEnabled = isSelectAllEnabled();
		if (oldEnabled != selectAllEnabled) {
			fireEnablementChanged(SELECT_ALL);
		}
	}
	private void updateCopyCutState() {
		boolean oldEnabled = copyEnabled;
		// Copy and cut share this one test, so both events fire together.
		copyEnabled = (textWidget.getSelectionCount() > 0);
		if (oldEnabled != copyEnabled) {
			fireEnablementChanged(COPY);
			fireEnablementChanged(CUT);
		}
	}
}
