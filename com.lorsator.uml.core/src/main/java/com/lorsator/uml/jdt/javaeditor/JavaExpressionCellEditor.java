/*
 * Lets a JFace cell be edited as a Java expression, using an ExpressionEditor's styled text as the
 * cell control. createControl builds the editor and wires its widget: Return in a single-line
 * widget applies the value and deactivates, focus loss is reported to the framework, and key
 * presses, mouse releases and edit actions recompute copy, cut, delete and select-all enablement.
 * Each enablement flag is cached and an event fires only when it flips. Text edits run through the
 * validator and report valueChanged, except while doSetValue replaces the text, when the modify
 * listener is detached.
 */
package com.lorsator.uml.jdt.javaeditor;

import java.text.MessageFormat;

import org.eclipse.jdt.core.IType;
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
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class JavaExpressionCellEditor extends CellEditor {

    /**
     * Set in createControl; setType, getStyledText and the methods built on them need the control
     * to exist first.
     */
    public ExpressionEditor editor;

    private ModifyListener  modifyListener;

    /**
     * Last enablement reported to listeners, compared with freshly computed values so events fire
     * only on change.
     */
    private boolean         deleteEnabled         = false;
    private boolean         selectAllEnabled      = false;
    private boolean         copyEnabled           = false;
   
    /**
     * The widget built in createControl always uses this style.
     */
    private static final int DEFAULT_STYLE = SWT.SINGLE;

    /**
     * Create a new text cell editor.
     */
    public JavaExpressionCellEditor() {
        // Only records the style; the control is created later through the framework's create
        // call.
        setStyle(DEFAULT_STYLE);
    }

    /**
     * Create a new Java text cell editor.
     * @param parent the parent composite object.
     */
    public JavaExpressionCellEditor(Composite parent) {
        this(parent, DEFAULT_STYLE);
    }

    /**
     * Create a new Java cell editor.
     * @param parent the parent composite object.
     */
    public JavaExpressionCellEditor(Composite parent, int style) {
        // The CellEditor constructor creates the control through createControl, so the editor
        // field is set once this returns.
        super(parent, style);
    }

    /**
     * Set the type used for code completion in this cell editor.
     * 
     * @param type the type to use.
     */
    public void setType(IType type) {
        // Replaces the editor's document, so any text typed before is discarded; needs the control
        // created.
        editor.setCompletionType(type);
    }

    public boolean isCopyEnabled() {
        StyledText styledText = getStyledText();
        if ((styledText != null) && (styledText.isDisposed() == false) && (styledText.getSelectionCount() > 0))
            return true;
        return false;
    }

    public boolean isCutEnabled() {
        StyledText styledText = getStyledText();
        if ((styledText != null) && (styledText.isDisposed() == false) && (styledText.getSelectionCount() > 0))
            return true;
        return false;
    }

    public boolean isDeleteEnabled() {
        StyledText styledText = getStyledText();
        if ((styledText != null) && (styledText.isDisposed() == false)) {
            // Delete is possible with a selection or a character after the caret: with 5
            // characters, caret 3 gives true and caret 5 gives false.
            if ((styledText.getSelectionCount() > 0) || (styledText.getCaretOffset() < styledText.getCharCount()))
                return true;
        }
        return false;
    }
    
    public LayoutData getLayoutData() {
        return new LayoutData();
    }

	public boolean isPasteEnabled() {
		StyledText styledText = getStyledText();
		// Paste needs only a live widget; the clipboard content is not checked.
		if ((styledText != null) && (styledText.isDisposed() == false)) {
			return true;
		}
		return false;
	}  

    public boolean isTextAvailable() {
    	StyledText styledText = getStyledText();
		if ((styledText != null) && (styledText.isDisposed() == false)) {
			return true;
		}
   		return false;
    }

    public boolean isSelectAllEnabled() {
    	StyledText styledText = getStyledText();
    	if ((styledText != null) && (styledText.isDisposed() == false)) {
			// Select all needs at least one character.
			if(styledText.getCharCount() > 0) {
				return true;
			}
    	}
   		return false;
    }

    public void performCopy() {
        getStyledText().copy();
    }

    public void performCut() {
        getStyledText().cut();
        // Cut changes both the selection and the text, so all three enablement flags are
        // recomputed.
        updateCopyEnablement();
        updateDeleteEnablement();
        updateSelectAllEnablement();
    }

	public void performDelete() {
		StyledText styledText = getStyledText();
		if (styledText.getSelectionCount() > 0) {
			// Inserting an empty string replaces the selected range.
			styledText.insert("");
		}
		else {
			int caretOffset= styledText.getCaretOffset();
			if (caretOffset < styledText.getCharCount()) {
				// Without a selection the one character after the caret is selected and replaced,
				// like a forward delete; at the end of the text nothing changes.
				styledText.setSelection(caretOffset, caretOffset + 1);
				styledText.insert("");						
			}
		}
		updateCopyEnablement();
		updateDeleteEnablement();
		updateSelectAllEnablement();
	}

    public void performPaste() {
        getStyledText().paste();
        updateCopyEnablement();
        updateDeleteEnablement();
        updateSelectAllEnablement();
    }

	public void performSelectAll() {
		getStyledText().selectAll();
        updateCopyEnablement();
        updateDeleteEnablement();
	}

	public StyledText getStyledText() {
		return editor.getTextWidget();
	}
	
    // The control of this cell editor is the styled text of the ExpressionEditor.
	public Control createControl(Composite parent) {
		// No label and no preference font or colors; the cell takes the parent's font and
		// background below.
		editor = new ExpressionEditor(parent, null, DEFAULT_STYLE, false);
		
		StyledText text = getStyledText();
        text.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
                // Return in a single-line widget arrives here as default selection, which applies
                // the value and ends the edit.
                onWidgetDefaultSelected(e);
            }
        });
		text.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // Key presses go through keyReleaseOccured below, which passes keys other than
                // Return to CellEditor's handling and may end the edit; the guard then stops the
                // enablement refresh once the control is gone.
                keyReleaseOccured(e);

                // Enable/disable actions
                if (getControl() == null || getControl().isDisposed()) {
					return;
				}
                refreshCopyState(JavaExpressionCellEditor.this);
                refreshDeleteState(JavaExpressionCellEditor.this);
                refreshSelectAllState(JavaExpressionCellEditor.this);
            }
        });
		text.addTraverseListener(new TraverseListener() {
            public void keyTraversed(TraverseEvent e) {
                // Escape and Return are kept from moving focus, so they reach the key and
                // selection listeners instead.
                if (e.detail == SWT.TRAVERSE_ESCAPE || e.detail == SWT.TRAVERSE_RETURN)
                    e.doit = false;
            }
        });
		text.addMouseListener(new MouseAdapter() {
            public void mouseUp(MouseEvent e) {
                refreshCopyState(JavaExpressionCellEditor.this);
                refreshDeleteState(JavaExpressionCellEditor.this);
                refreshSelectAllState(JavaExpressionCellEditor.this);
            }
        });
		text.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                fireFocusLost(JavaExpressionCellEditor.this);
            }
        });
		text.setFont(parent.getFont());
        text.setBackground(parent.getBackground());
		
        // The cached listener instance is added so doSetValue can remove and re-add the same
        // object.
        text.addModifyListener(getModifyListener());
		
        return text;
    }

    /**
     * The <code>JavaExpressionCellEditor</code> implementation of this <code>CellEditor</code> framework method returns
     * the text string.
     * @return the text string
     */
    public Object doGetValue() {
        // Returns the widget text as a String, the same type doSetValue expects.
        return getStyledText().getText();
    }
    
	public void doSetFocus() {
		if (getStyledText() != null) {
			// Selecting everything first means typing replaces the existing value.
			getStyledText().selectAll();
			getStyledText().setFocus();
			updateCopyEnablement();
			updateDeleteEnablement();
			updateSelectAllEnablement();
		}
	}
    
    /**
     * The <code>JavaExpressionCellEditor</code> implementation of this <code>CellEditor</code> framework method accepts a
     * string value and shows it in the editor.
     * @param value a string
     */
    public void doSetValue(Object value) {
    	StyledText text = getStyledText();
        // Fails unless the control exists and the value is a String.
        Assert.isTrue(text != null && (value instanceof String));
        // Detached while the text is set programmatically so the change is neither validated nor
        // reported as a user edit.
        text.removeModifyListener(getModifyListener());
        
        editor.setText((String) value);
        
        text.addModifyListener(getModifyListener());        
    }

    /**
     * Processes a modify event that occurred in this text cell editor. This framework method performs validation and sets
     * the error message accordingly, and then reports a change via <code>valueChanged</code>.
     * @param e
     *            the SWT modify event
     */
    public void onTextModified(ModifyEvent e) {
        String str = getStyledText().getText();
        if (str == null) {
            str = "";//$NON-NLS-1$
        }

        // Validity before and after this edit is passed to valueChanged, which notifies the cell
        // editor's listeners.
        boolean old0 = isValueValid();
        boolean new0 = isCorrect(str);
        if (str == null && new0) {
            Assert
                    .isTrue(false,
                            "Validator isn't limiting the cell editor's type range");//$NON-NLS-1$
        }
        if (!new0) {
            // try to insert the current value into the error message.
            setErrorMessage(MessageFormat.format(getErrorMessage(),
                    new Object[] { str }));
        }
        valueChanged(old0, new0);
    }

    /**
     * Processes a default selection event that occurred in this text cell editor: applies the value and
     * deactivates the editor.
     * @param e
     *            the SWT selection event
     */
    public void onWidgetDefaultSelected(SelectionEvent e) {
        fireApplyEditorValue();
        deactivate();
    }

    @Override
    public void keyReleaseOccured(KeyEvent keyEvent) {
        StyledText text= getStyledText();

        // Return is swallowed here unless the widget is multi-line and Ctrl is held; in a
        // single-line widget Return reaches onWidgetDefaultSelected instead.
        if (keyEvent.character == '\r') { // Return key
            // Only ctrl-return in a multi-line widget is passed on.
            if (text != null && !text.isDisposed() && (text.getStyle() & SWT.MULTI) != 0
                    && (keyEvent.stateMask & SWT.CONTROL) != 0) {
                super.keyReleaseOccured(keyEvent);
            }
            return;
        }
        
        super.keyReleaseOccured(keyEvent);
    }

    private ModifyListener getModifyListener() {
        // Created once so the same instance can be removed and added again.
        if (modifyListener == null) {
            modifyListener = new ModifyListener() {
                public void modifyText(ModifyEvent e) {
                    onTextModified(e);
                }
            };
        }
        return modifyListener;
    }

    private void updateDeleteEnablement() {
        boolean old = deleteEnabled;
        deleteEnabled = isDeleteEnabled();
        if (old != deleteEnabled)
            fireEnablementChanged(DELETE);
    }

    private void updateSelectAllEnablement() {
    	boolean old= selectAllEnabled;
    	selectAllEnabled= isSelectAllEnabled();
    	if (old != selectAllEnabled)
    		fireEnablementChanged(SELECT_ALL);
    }
    
    private void updateCopyEnablement() {
        boolean old = copyEnabled;
        // Copy and cut both depend only on having a selection, so one flag drives both events.
        copyEnabled = getStyledText().getSelectionCount() > 0;
        if (old != copyEnabled) {
            fireEnablementChanged(COPY);
            fireEnablementChanged(CUT);
        }
    }
    
    /**
     * These static wrappers let the anonymous listeners in createControl call the private update
     * methods and the protected focusLost.
     */
    public static void refreshCopyState(JavaExpressionCellEditor o) {
        o.updateCopyEnablement();
    }

    public static void refreshDeleteState(JavaExpressionCellEditor o) {
        o.updateDeleteEnablement();
    }
    
    public static void refreshSelectAllState(JavaExpressionCellEditor o) {
    	o.updateSelectAllEnablement();
    }
    
    public static void fireFocusLost(JavaExpressionCellEditor viewer) {
        viewer.focusLost();
    }
}
