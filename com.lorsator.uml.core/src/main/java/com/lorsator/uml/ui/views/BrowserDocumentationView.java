/*
 * Shows a text box for editing the first owned UML comment of the element selected in the active
 * diagram editor, and writes typed text back to the model. createPartControl attaches to the
 * page's active editor, checks that a Browser can be created on the platform, then builds the text
 * box. attachToEditor replaces the editor's ChangeCommentsAction, forwards each editor selection
 * to it and to updateComment, and resets this view's selection-action listeners to one that runs
 * that action. The fields selectedElement and previousElement connect successive updateComment
 * calls, so text typed for one element is stored on it when another element is selected.
 */
package com.lorsator.uml.ui.views;

import com.lorsator.uml.ActivityDiagramEditor;
import com.lorsator.uml.ClassDiagramEditor;
import com.lorsator.uml.CollaborationDiagramEditor;
import com.lorsator.uml.ComponentDiagramEditor;
import com.lorsator.uml.CompositeStructureDiagramEditor;
import com.lorsator.uml.DeploymentDiagramEditor;
import com.lorsator.uml.ObjectDiagramEditor;
import com.lorsator.uml.ProfileDiagramEditor;
import com.lorsator.uml.RobustnessDiagramEditor;
import com.lorsator.uml.SequenceDiagramEditor;
import com.lorsator.uml.StateDiagramEditor;
import com.lorsator.uml.UseCaseDiagramEditor;
import com.lorsator.uml.diagram.WidgetListeners;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorSelectionAction;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.views.listeners.SelectionActionEvent;

import java.awt.TextArea;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Element;

public class BrowserDocumentationView extends ViewPart {
	/**
	 * Holds ISelectionActionListener objects, notified in insertion order by fireSelectionAction;
	 * attachToEditor clears it, so only the listener for the latest editor remains.
	 */
	private List listeners = new ArrayList();

	/**
	 * Attaches only when the active editor is a DiagramEditor; otherwise the view stays bound to
	 * whatever editor it last attached to.
	 */
	public void updateFromPage(IWorkbenchPage page) {
		DiagramEditor editor;

		IEditorPart activeEditor = page.getActiveEditor();

		if (activeEditor == null || !(activeEditor instanceof DiagramEditor))
			return;

		editor = (DiagramEditor) activeEditor;

		attachToEditor(editor);
	}

	public void attachToEditor(DiagramEditor editor) {

		if (editor == null)
			return;

		setActive(isCommentableEditor(editor));

		// Any earlier action under the same ACTION_ID is removed and disposed first, so that the
		// lookup by id in the listener below finds the new action.
		ChangeCommentsAction changeAction = (ChangeCommentsAction) editor
				.getActionRegistry().getAction(ChangeCommentsAction.ACTION_ID);

		if (changeAction != null) {
			editor.getActionRegistry().removeAction(changeAction);
			changeAction.dispose();
		}

		ChangeCommentsAction newAction = new ChangeCommentsAction(editor);

		// Each editor selection change gives the whole selection to the action and its array to
		// updateComment, which reads only the first item.
		editor.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				StructuredSelection selection = (StructuredSelection) event
						.getSelection();
				Object[] o = selection.toArray();
				newAction.setSelection(selection);
				updateComment(o);

			}
		});

		// register the action in the editor to it's actionRegistry
		editor.getActionRegistry().registerAction(newAction);

		// Drops listeners made for an earlier editor, so fireSelectionAction reaches only this
		// editor's action.
		listeners.clear();

		addSelectionActionListener(new ISelectionActionListener() {

			public void onSelectionAction(SelectionActionEvent event) {

				// The action is looked up when the event fires rather than captured, so it is
				// whichever action is registered under the id at that moment.
				ChangeCommentsAction changeAction = (ChangeCommentsAction) editor
						.getActionRegistry().getAction(
								ChangeCommentsAction.ACTION_ID);
				changeAction.setSelectionEvent(event);
				changeAction.run();

			}
		});

		// Syncs the text box with the current selection at once instead of waiting for the next
		// selection change.
		if (isCommentableEditor(editor)) {
			newAction.setSelection(editor.getSelection());
			updateComment(((StructuredSelection) editor.getSelection())
					.toArray());
		}

	}

	private boolean isCommentableEditor(DiagramEditor editor) {
		// return true if the diagram is a uml diagram
		return (editor instanceof ClassDiagramEditor
				|| editor instanceof UseCaseDiagramEditor
				|| editor instanceof ActivityDiagramEditor
				|| editor instanceof CollaborationDiagramEditor
				|| editor instanceof ComponentDiagramEditor
				|| editor instanceof DeploymentDiagramEditor
				|| editor instanceof ObjectDiagramEditor
				|| editor instanceof RobustnessDiagramEditor
				|| editor instanceof SequenceDiagramEditor
				|| editor instanceof CompositeStructureDiagramEditor
				|| editor instanceof StateDiagramEditor || editor instanceof ProfileDiagramEditor);
	}

	public void setActive(boolean active) {
	}

	public void addSelectionActionListener(ISelectionActionListener listener) {
		listeners.add(listener);
	}

	public void removeSelectionActionListener(ISelectionActionListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Builds one event from the current widget values and passes that same object to every
	 * listener.
	 */
	public void fireSelectionAction(SelectionActionEvent.EventType type) {
		SelectionActionEvent event = createSelectionActionEvent(type);
		for (int i = 0; i < listeners.size(); i++) {
			ISelectionActionListener listener = (ISelectionActionListener) listeners
					.get(i);
			listener.onSelectionAction(event);
		}
	}

	public SelectionActionEvent createSelectionActionEvent(
			SelectionActionEvent.EventType type) {
		SelectionActionEvent event = new SelectionActionEvent(type,
				getSelectedType(), getSelectedSize(), getOptionFlags(),
				ledButtonOne.getLedColor(), ledButtonTwo.getLedColor());
		return event;
	}

	/**
	 * Option one sets bit 1 and option two sets bit 2; with both checked the result is 3, with
	 * only option two it is 2.
	 */
	public int getOptionFlags() {
		int flags = 0;
		if (optionButtonTwo.getSelection())
			flags |= 2;
		if (optionButtonOne.getSelection())
			flags |= 1;
		return flags;
	}

	/**
	 * Returns an empty string when no combo item is chosen.
	 */
	public String getSelectedType() {
		int i = typeCombo.getSelectionIndex();
		return i < 0 ? "" : typeCombo.getItem(i);
	}

	/**
	 * An item "12" gives 12; no selection or a non-numeric item gives 0.
	 */
	public int getSelectedSize() {
		int i = sizeCombo.getSelectionIndex();
		if (i < 0)
			return 0;
		try {
			return Integer.parseInt(sizeCombo.getItem(i));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Saves the box text to the element being left, then shows the first owned comment of the
	 * newly selected element.
	 */
	public void updateComment(Object o[]) {
		if (o.length == 0)
			return;

		try {
			// Edit parts are skipped, so only model objects reach the Element cast.
			if (o[0] instanceof EditPart)
				return;
			if (commentText.isDisposed())
				return;

			// If the cast fails, selectedElement keeps its old value, so the comparison below sees
			// no change and nothing is written or shown.
			try {
				selectedElement = (Element) o[0];
			} catch (Exception ex) {
			}

			if (previousElement != selectedElement) {
				// On the first selection previousElement becomes the new element, so any text
				// already in the box is stored on that element before its own body is shown.
				if (previousElement == null) {
					previousElement = selectedElement;
				}

				String textInTheBox = commentText.getText();
				// An empty box is never written, so clearing the text leaves the element's stored
				// comment unchanged.
				if (!textInTheBox.equals("")) {
					// Creates a comment when the element has none, so get(0) below always has one
					// to set.
					if (previousElement.getOwnedComments().size() == 0) {
						previousElement.createOwnedComment();
					}
					previousElement.getOwnedComments().get(0)
							.setBody(textInTheBox);
				}

				String body = "";
				if (selectedElement.getOwnedComments().size() != 0) {
					body = selectedElement.getOwnedComments().get(0).getBody();
				}
				// Elements without an owned comment show an empty box.
				showComment(body);

				previousElement = selectedElement;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null body is shown as an empty box.
	 */
	private void showComment(String comment) {
		try {
			if (comment != null) {
				commentText.setText(comment);
			} else {
				commentText.setText("");
			}
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Selection action registered under ACTION_ID; run hands the selected objects to addComment,
	 * which adds a new owned comment with a fixed body to the first one, then clears the stored
	 * selection event.
	 */
	public class ChangeCommentsAction extends LorsatorSelectionAction {
		public static final String ACTION_ID = "com.lorsator.uml.ui.views.BrowserDocumentationView";
		private SelectionActionEvent selectionEvent;

		public ChangeCommentsAction(IWorkbenchPart part) {
			super(part);
		}

		public void run() {
			// perform the change comments operation
			List o = getSelectedObjects();
			addComment(o);
			selectionEvent = null;
		}

		private void addComment(List o) {
			Object temp = null;
			try {
				// An empty list or a non-Element first object throws, and the exception is
				// swallowed, so no comment is created.
				Element ele = (Element) o.get(0);
				if (ele != null) {
					Comment comment = ele.createOwnedComment();
					comment.setBody("hello world");
				}
			} catch (Exception ex) {
			}
		}

		@Override
		public boolean calculateEnabled() {
			return true;
		}

		@Override
		public void init() {
			super.init();
			setText(UMLResources.getString(636));
			setId(ACTION_ID);
			setEnabled(false);
		}

		@Override
		public void setSelection(ISelection selection) {
			super.setSelection(selection);
		}

		public void setSelectionEvent(SelectionActionEvent event) {
			this.selectionEvent = event;
		}
	}

	private FontAndColorsView.ButtonWithLed ledButtonOne;
	private FontAndColorsView.ButtonWithLed ledButtonTwo;
	private Button optionButtonTwo;
	private Button optionButtonOne;
	private Combo typeCombo;
	private Combo sizeCombo;
	private TextArea textArea;
	public Text commentText;
	public Action commentAction;
	public Composite parentComposite;
	public Action saveAction;

	// properties
	public Group optionsGroup;
	public Composite contentComposite;
	public Group previewGroup;

	private Comment currentComment;
	private Group settingsGroup;
	private Button applyButton;

	/**
	 * The element whose comment the box currently shows; previousElement is the one whose box text
	 * is saved on the next change.
	 */
	private Element selectedElement;
	private Element previousElement;

	public BrowserDocumentationView() {
	}

	public void createPartControl(final Composite parent) {
		this.parentComposite = parent;

		parent.setLayout(new GridLayout(1, false));

		updateFromPage(getSite().getPage());

		SelectionListener listener = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}

			public void widgetSelected(SelectionEvent e) {
				System.out.println();
			}
		};
		WidgetListeners.addSelectionListeners(parent, listener, null, true);

		// Replaces the grid layout set above, so the single text box fills the whole view.
		parent.setLayout(new FillLayout());
		Browser browser = null;
		// Creating and disposing a Browser tests whether the platform supports one; without it
		// SWTError is thrown and the view is left without a text box.
		try {
			browser = new Browser(parent, SWT.NONE);
			browser.dispose();
		} catch (SWTError e) {
			// No browser component on the platform: lay out and stop here
			parent.layout(true);
			return;
		}

		commentText = new Text(parent, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL
				| SWT.BORDER);
		commentText.setSize(100, 100);
		commentText.setEditable(true);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 200;
		gd.heightHint = 200;

		commentText.setLayoutData(gd);
		commentText.setText("");
	}

	public void setFocus() {
	}
}
