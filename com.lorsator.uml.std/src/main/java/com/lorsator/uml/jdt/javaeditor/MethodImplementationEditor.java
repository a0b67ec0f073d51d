/*
 * Hosts a Java-coloured viewer for editing one method body. The constructor builds the viewer, the
 * partitioned document, undo and the shortcut keys once. Each setBuilder then loads a body and
 * points the shared completion processor at the builder's type and an offset inside it. getBody
 * reads the text back as typed.
 */
package com.lorsator.uml.jdt.javaeditor;

import com.lorsator.uml.uml2.model.builders.IMethodBuilder;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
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
import org.eclipse.swt.custom.VerifyKeyListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Java-coloured editor for the body of a method, with code completion in the context of the
 * method's declaring type (see MethodCompletionProcessor).
 */
public class MethodImplementationEditor {
    /**
     * One instance lives as long as the editor, and the viewer configuration hands out this same
     * object, so what setBuilder sets later reaches code assist.
     */
    private MethodCompletionProcessor completionProcessor = new MethodCompletionProcessor();
    private JavaTextViewer viewer;
    private Label label;

    /**
     * Create a new method body editor; the label sits above it for error messages.
     */
    public MethodImplementationEditor(Composite parent, Label label) {
        viewer = new JavaTextViewer(parent, null, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER, true);
        viewer.getTextWidget().setFont(JFaceResources.getTextFont());

        // The code assist provider uses this editor's completion processor.
        viewer.configure(new DisplayViewerConfiguration() {
            public IContentAssistProcessor getContentAssistantProcessor() {
                return completionProcessor;
            }
        });
        viewer.setInput(parent);

        IDocument document = new Document();
        JavaTextTools tools = JavaPlugin.getDefault().getJavaTextTools();
        // The Java partitioner splits the text into code, comment and string regions; it is
        // connected before setDocument, so the viewer gets a document that is already partitioned.
        IDocumentPartitioner partitioner = tools.createDocumentPartitioner();
        document.setDocumentPartitioner(partitioner);
        partitioner.connect(document);
        viewer.setDocument(document);

        // Keeps up to ten undo steps; the key listener below also uses it.
        final IUndoManager undoManager = new DefaultUndoManager(10);
        viewer.setUndoManager(undoManager);
        undoManager.connect(viewer);

        // ctrl-space completes, ctrl-f formats, ctrl-z / ctrl-y undo and redo.
        viewer.getTextWidget().addVerifyKeyListener(new VerifyKeyListener() {
            public void verifyKey(VerifyEvent e) {
                // Acts only on keys no earlier listener has cancelled; each branch sets doit to
                // false so the key is not also typed into the text.
                if ((e.stateMask & SWT.CTRL) == SWT.CTRL && e.doit) {
                    if (e.keyCode == ' ') {
                        viewer.doOperation(ISourceViewer.CONTENTASSIST_PROPOSALS);
                        e.doit = false;
                    }
                    else if (e.keyCode == 'f' || e.keyCode == 'F') {
                        viewer.doOperation(ISourceViewer.FORMAT);
                        e.doit = false;
                    }
                    else if (e.keyCode == 'y') {
                        undoManager.redo();
                        e.doit = false;
                    }
                    else if (e.keyCode == 'z') {
                        undoManager.undo();
                        e.doit = false;
                    }
                }
            }
        });

        this.label = label;
    }

    /**
     * Shows the builder's body and completes against its declaring type, at the position of the
     * method in the type's source (or the end of the type for a method not written yet).
     */
    public void setBuilder(IMethodBuilder builder) {
        IType type = builder.getJavaType();
        completionProcessor.setType(type);
        // The offset comes from the method's source when the method exists, otherwise from the
        // type.
        completionProcessor.setCompletionOffset(getInsertionOffset(builder.getMethod(), type));
        String body = builder.getBody();
        // A null body shows as an empty document, so getBody then returns "" and not null.
        viewer.getDocument().set(body == null ? "" : body);
        // Clears any message left by the previous builder.
        label.setText("");
    }

    /**
     * The result is the last character of the range, e.g. offset 120 and length 40 give 159, the
     * closing brace.
     */
    private int getInsertionOffset(IMethod method, IType type) {
        try {
            ISourceRange range = null;
            if (method != null && method.exists()) {
                range = method.getSourceRange();
            } else if (type != null && type.exists()) {
                range = type.getSourceRange();
            }
            // Inside the closing brace of the method body, or of the type.
            if (range != null && range.getOffset() >= 0) {
                return range.getOffset() + range.getLength() - 1;
            }
        } catch (JavaModelException e) {
            // no source: complete at the start
        }
        // Reached when neither the method nor the type exists, when the range offset is negative,
        // or when the source range cannot be read.
        return 0;
    }

    public String getBody() {
        return viewer.getDocument().get();
    }

    public Control getControl() {
        return viewer.getControl();
    }

    public void setEditable(boolean editable) {
        viewer.setEditable(editable);
    }
}
