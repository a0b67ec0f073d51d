/*
 * Wraps a Java-colored source viewer as a small expression editor whose content assist comes from
 * one lazily created ExpressionCompletionProcessor. The constructor builds and configures the
 * viewer, but setCompletionType installs the Java-partitioned document, the undo manager and the
 * key handling. That call must come before setText or refresh, which read the document it
 * installs. Key releases and setText call refresh, which recomputes whether non-blank text is
 * present and remembers the last document text. Static accessors expose the viewer and processor
 * to the anonymous listener classes.
 */
package com.lorsator.uml.jdt.javaeditor;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.debug.ui.display.DisplayViewerConfiguration;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.ui.text.JavaTextTools;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.DefaultUndoManager;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.IUndoManager;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.custom.VerifyKeyListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class ExpressionEditor {
    /**
     * Created on first use by getCompletionProcessor; the viewer configuration and
     * setCompletionType share this one instance.
     */
    private ExpressionCompletionProcessor completionProcessor;
    private JavaTextViewer    viewer;
    private Label             label;
    private String            text = "";
    private String    		  lastText = "";
    /**
     * True when the viewer is not editable or its document holds non-whitespace text.
     */
    private boolean           hasText;

    /**
     * Create a new expression editor.
     */
    public ExpressionEditor(Composite parent, Label label) {
    	this(parent, label, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER, true);
    }

    public ExpressionEditor(Composite parent, Label label, int style, boolean bUseFont) {
        // Create a new JavaTextViewer with Java syntax coloring.
        viewer = new JavaTextViewer(parent, null, style, bUseFont);
        if (bUseFont) {
            viewer.getTextWidget().setFont(JFaceResources.getTextFont());
        }

        // The code assist provider uses this editor's completion processor.
        viewer.configure(new DisplayViewerConfiguration() {
			public IContentAssistProcessor getContentAssistantProcessor() {
				return ExpressionEditor.completionProcessorOf(ExpressionEditor.this);
	    	}
		});
        viewer.setInput(parent);

        this.label = label;
    }

    public void setCompletionType(IType type) {
        IDocument document;
        
        JavaPlugin plugin = JavaPlugin.getDefault();
        JavaTextTools tools = plugin.getJavaTextTools();
        // Each call installs a fresh empty document, so earlier text is dropped; connecting the
        // partitioner lets it split the document into Java partitions for coloring.
        document = new Document();
        IDocumentPartitioner partitioner = tools.createDocumentPartitioner();
        document.setDocumentPartitioner(partitioner);
        partitioner.connect(document);
        
        viewer.setEditable(true);
        viewer.setDocument(document);
        
		// Assign an undo manager to document undo/redo.
        final IUndoManager undoManager = new DefaultUndoManager(10);
        viewer.setUndoManager(undoManager);
        undoManager.connect(viewer);

        // Add listeners to support completion with ctrl-space, format, undo, and redo.
        viewer.getTextWidget().addVerifyKeyListener(new VerifyKeyListener() {
            public void verifyKey(VerifyEvent e) {
                // Only events not already cancelled by another listener are handled; clearing doit
                // keeps the key from also being inserted as text.
                if ((e.stateMask & SWT.CTRL) == SWT.CTRL && e.doit) {
                    // Is it ctrl-space?
                    if (e.keyCode == ' ') {
                        viewerOf(ExpressionEditor.this).doOperation(ISourceViewer.CONTENTASSIST_PROPOSALS);
                        e.doit = false;
                    }
                    // Is it ctrl-f (format)?
                    if (e.keyCode == 'f' || e.keyCode == 'F') {
                        viewerOf(ExpressionEditor.this).doOperation(ISourceViewer.FORMAT);
                        e.doit = false;
                    }
                    // Is it ctrl-y (redo)?
                    else if (e.keyCode == 'y') {
                        undoManager.redo();
                        e.doit = false;
                    }
                    // Is it ctrl-z (undo)?
                    else if (e.keyCode == 'z') {
                        undoManager.undo();
                        e.doit = false;
                    }	                
                }
            }
        });

        // Refreshing on every key release keeps hasText current while the user types.
        viewer.getTextWidget().addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                refresh();
            }
        });

        // Set the completion type.
        if (type != null) {
        	getCompletionProcessor().setType(type);
        }
        refresh();
    }

    public Control getControl() {
    	return viewer.getControl();
    }

    public void setEnabled(boolean flag) {
        viewer.getControl().setEnabled(flag);
    }

    public String getText() {
        return viewer.getTextWidget().getText();
    }

    public StyledText getTextWidget() {
    	return viewer.getTextWidget();
    }
    
    public void setText(String text) {
        viewer.getDocument().set(text);
        refresh();
    }

    /**
     * Refresh the widget after data has changed.
     */
    public void refresh() {
        updateHasText();
        
        // Remember the last text seen.
        String text = viewer.getDocument().get();
        if (!text.equals(lastText)) {
        	lastText = text;
        }
    }

    /**
     * Updates the hasText flag.
     */
    public void updateHasText() {
        // A read-only viewer always counts as having text; otherwise blank input such as three
        // spaces trims to length 0 and gives false.
        if (viewer.isEditable() == false) {
            hasText = true;
        }
        else {
            // Check for text in the editor.
            String text = viewer.getDocument().get();
            hasText = (text != null && text.trim().length() > 0);
        }
    }
    
    /**
     * @return the completion processor, created on first use
     */
    private ExpressionCompletionProcessor getCompletionProcessor() {
    	// Created on demand so it exists even when the viewer configuration asks for it before any
    	// type is set.
    	if (completionProcessor == null) {
    		completionProcessor = new ExpressionCompletionProcessor();
    	}
		return completionProcessor;
	}

	/**
	 * These static accessors let the anonymous configuration and key listener reach this editor's
	 * private members.
	 */
	public static ExpressionCompletionProcessor completionProcessorOf(ExpressionEditor expressionEditor) {
		return expressionEditor.getCompletionProcessor();
	}

	public static JavaTextViewer viewerOf(ExpressionEditor expressionEditor) {
		return expressionEditor.viewer;
	}
}
