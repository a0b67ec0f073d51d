/*
 * Offers the use cases of a transition's project in a single-selection tree inside a status
 * dialog. The constructor collects the UseCase elements that sit directly in the project model's
 * packaged elements; the tree's rows come from that list through the content and label providers.
 * createDialogArea builds the tree with three packed columns and sizes it by character metrics.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UseCase;

/**
 * For a UseCase event trigger on a transition.
 */
public class SelectEventDialog extends StatusDialog {
	//For a UseCase event trigger on a transition.
	private List useCases;
	private TreeViewer treeViewer;

	/**
	 * The model comes from the model manager for the transition's project, and only top-level
	 * packaged elements are checked, so use cases held inside nested packages are not collected.
	 */
	public SelectEventDialog(Shell theShell, Element root, TransitionEditModel transition) {
		super(theShell);

		//get the root package and find all the usecases
		Model model = UMLModelCore.getModelManager(transition.getProject()).getProjectModel();

		useCases = new ArrayList();

		for (Iterator it = model.getPackagedElements().iterator(); it.hasNext();) {
			Element theElement = (Element)it.next();
			if (theElement instanceof UseCase) {
				useCases.add(theElement);
			}
		}
	}

	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite)super.createDialogArea(parent);
		Composite comp = new Composite(composite, SWT.NONE);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessVerticalSpace = true;
		// This GridData object is also given to the tree below, until the tree's layout data is
		// replaced by gd.
		composite.setLayoutData(data);
		GridLayout layout =new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		comp.setLayout(layout);
		applyDialogFont(composite);

		// SWT.SINGLE allows one row to be selected at a time.
		treeViewer = new TreeViewer(comp, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);
		Tree tree = treeViewer.getTree();
		new TreeColumn(tree, SWT.NONE);
		new TreeColumn(tree, SWT.NONE);
		new TreeColumn(tree, SWT.NONE);

		treeViewer.setContentProvider(new ElementTreeContentProvider());
		treeViewer.setLabelProvider(new ElementLabelProvider());
		treeViewer.getTree().setLayoutData(data);
		treeViewer.setInput(useCases);
		TreeColumn[] columns = tree.getColumns();
		// Columns are packed after setInput, so their widths fit the labels already shown.
		for (int i = 0; i < columns.length; i++) {
			columns[i].pack();
		}

		//add a data to fill the treeview viewer
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalSpan = 1;
		gd.horizontalIndent = 4;
		PixelConverter converter = new PixelConverter(comp);
		// The tree is hinted at 80 characters wide and 15 rows high, converted to pixels from
		// comp's font.
		gd.widthHint = converter.convertWidthInCharsToPixels(80);
		gd.heightHint = converter.convertHeightInCharsToPixels(15);
		treeViewer.getTree().setLayoutData(gd);

		return composite;
	}

}
