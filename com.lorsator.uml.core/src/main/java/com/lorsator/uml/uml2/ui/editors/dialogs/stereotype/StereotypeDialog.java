/*
 * A resizable status dialog that shows a prebuilt tree of stereotype and property representer
 * nodes and, on OK, records the stereotype nodes under the chosen tree item. The constructor
 * stores the root items and sorts the stereotype names. createDialogArea builds a three-column
 * single-selection viewer and gives it those items as input. okPressed reads the tree selection
 * before the dialog closes, so getSelectedNodes is meaningful only after the dialog has returned.
 * Pressing Enter in a control that has the key adapter takes the same path as the OK button.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs.stereotype;

import com.lorsator.uml.diagram.TreeNode2;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.tree.StereotypeLabelProvider;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.tree.StereotypeNodeRepresenter;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.tree.StereotypeTreeContentProvider;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.tree.StereotypeTreeViewer;
import com.lorsator.uml.util.Node;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * Stereotype selection dialog.
 */
public class StereotypeDialog extends StatusDialog {

	/**
	 * Created in createDialogArea; updateSelection reads it, so the dialog area must exist before
	 * okPressed runs.
	 */
	private StereotypeTreeViewer treeViewer;

	/**
	 * Stays null until OK is pressed with a non-empty selection; an empty selection leaves the
	 * earlier value in place.
	 */
	private List<Node> selectedNodes;

	private IStatus status;

	/**
	 * Only the key callback acts; the field and text callbacks are no-ops.
	 */
	private class StereotypeAdapter extends KeyAdapter implements
			IDialogFieldListener, ModifyListener {

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener#dialogFieldChanged(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField)
		 */
		public void dialogFieldChanged(DialogField field) {
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.swt.events.KeyListener#keyPressed(org.eclipse.swt.events.KeyEvent)
		 */
		public void keyPressed(KeyEvent e) {
			// Enter routes through okPressed, so the selection is captured exactly as with the OK
			// button.
			if (e.keyCode == SWT.CR) {
				okPressed();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
		 */
		public void modifyText(ModifyEvent e) {
		}

	}

	private StereotypeAdapter adapter;

	/**
	 * After construction this refers to the caller's array, which the constructor sorts in place.
	 */
	private String[] names = new String[0];
	private List<TreeNode2<String>> items;

	/**
	 * True when no stereotype name is passed, which chooses the create title over the edit title.
	 */
	private boolean creating;

	public StereotypeDialog(Shell parent, String stereotypeName,
			String[] stereotypes, List<TreeNode2<String>> items) {
		super(parent);
		setShellStyle(getShellStyle() | SWT.RESIZE);

		creating = (stereotypeName == null);

		this.names = stereotypes;
		this.items = items;
		// Sorts the passed array itself, so the caller's array and names both end up in sorted
		// order.
		Arrays.sort(stereotypes);

		updateTitle();

		status = new StatusInfo();
		adapter = new StereotypeAdapter();
	}

	private static final String headerText = UMLResources
			.getString(1148);
	private static final String selectText = UMLResources
			.getString(968);

	private static final String editTitle = UMLResources
			.getString(1145);
	private static final String createTitle = UMLResources
			.getString(1144);
	private static final String warningText = UMLResources
			.getString(1113);

	/**
	 * Returns selected nodes.
	 * 
	 * @return List [StereotypeNode]
	 */
	public List<Node> getSelectedNodes() {
		return selectedNodes;
	}

	/**
	 * Updates the selection according to the tree selection.
	 */
	private void updateSelection() {
		StructuredSelection sel = (StructuredSelection) treeViewer
				.getSelection();
		// An empty selection returns early, so selectedNodes keeps whatever it held before.
		if (sel.isEmpty()) {
			return;
		}
		// The tree is SWT.SINGLE, so the first element is the only selected one.
		TreeNode2<String> node = (TreeNode2<String>) sel.getFirstElement();
		// The nodes handed back are the children collected under the chosen tree item.
		selectedNodes = StereotypeNodeRepresenter.childNodesOf(node);
	}

	public Control createDialogArea(Composite parent) {
		Composite contents = (Composite) super.createDialogArea(parent);

		Composite pc = new Composite(contents, SWT.NONE);

		// This layout data goes to the contents composite and briefly to the tree; it is replaced
		// at 454 before the final setLayoutData call.
		GridData gdt = new GridData();
		gdt.horizontalAlignment = GridData.FILL;
		gdt.verticalAlignment = GridData.FILL;
		gdt.grabExcessVerticalSpace = true;

		contents.setLayoutData(gdt);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 5;
		layout.marginWidth = 5;

		pc.setLayout(layout);

		applyDialogFont(contents);

		treeViewer = new StereotypeTreeViewer(pc, SWT.SINGLE | SWT.FULL_SELECTION
				| SWT.BORDER);

		// initialize the columns

		Tree tree = treeViewer.getTree();
		// Three columns are created because the label provider supplies text for each column
		// index.
		new TreeColumn(tree, SWT.NONE);
		new TreeColumn(tree, SWT.NONE);
		new TreeColumn(tree, SWT.NONE);

		treeViewer.setContentProvider(new StereotypeTreeContentProvider());
		treeViewer.setLabelProvider(new StereotypeLabelProvider());
		treeViewer.getTree().setLayoutData(gdt);
		
		// The input is the list of root nodes; the content provider supplies their children.
		treeViewer.setInput(items);

		gdt = new GridData();
		gdt.horizontalAlignment = GridData.FILL;
		gdt.verticalAlignment = GridData.FILL;
		gdt.grabExcessHorizontalSpace = true;
		gdt.grabExcessVerticalSpace = true;
		gdt.horizontalSpan = 1;
		gdt.horizontalIndent = 4;

		// Size hints depend on the composite's font: 80 characters wide and 15 character rows
		// high.
		PixelConverter converter = new PixelConverter(pc);
		gdt.widthHint = converter.convertWidthInCharsToPixels(80);
		gdt.heightHint = converter.convertHeightInCharsToPixels(15);

		treeViewer.getTree().setLayoutData(gdt);

		// Called only once the columns exist and the input is set.
		treeViewer.resizeColumns();

		return contents;
	}

	private void updateTitle() {
		if (creating) {
			setTitle(createTitle);
		} else {
			setTitle(editTitle);
		}
	}

	@Override
	public void okPressed() {
		// The selection has to be read before super.okPressed closes the dialog and disposes the
		// tree.
		updateSelection();

		super.okPressed();
	}
}
