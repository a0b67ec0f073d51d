/*
 * Shows a checked tree of package contents for a class diagram and lets the user pick which nodes
 * are selected. The edit-model constructor stores the class diagram model and its options, which
 * open reads; the shell-only constructor leaves both null. The tree comes from a
 * PackageTreeContentProvider, which builds either the full root tree or a tree filtered to given
 * nodes. Either tree is then handed to the inherited node selection.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorCheckedTreeNodeSelectionDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ModuleEditModel;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.util.TreeNode;

import java.util.Collection;

import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class PackageContentSelectionDialog extends LorsatorCheckedTreeNodeSelectionDialog {

	public ClassDiagramEditModel editModel;
	public ClassDiagramOptions options;
	
	/**
	 * A model that is not a class diagram must have a class diagram as its root, or
	 * the cast fails.
	 */
	public PackageContentSelectionDialog(ModuleEditModel m) {
		this(UMLPlugin.getShell());
		if(m instanceof ClassDiagramEditModel){
			this.editModel = (ClassDiagramEditModel)m;
		}
		else{		
			this.editModel = (ClassDiagramEditModel)m.getRoot();
		}
		// Options come from the resolved class diagram, so a nested model uses its root's options.
		this.options = this.editModel.getOptions();
	}

	public PackageContentSelectionDialog(Shell parent) {
		super(parent, UMLResources.getString(500));
		setTitle(UMLResources.getString(499));
	}
	
	public void setSelectedNodes(Collection nodes){
		setSelectedNodes(buildTreeNode(nodes));
	}
	
	/**
	 * Selects every node by passing the whole root tree to the inherited selection.
	 */
	public void selectAllNodes(){
		setSelectedNodes(getRootNode());
	}
	
	/*(non-Javadoc)
	 * This is override to make possible to show the waiting box. 
	 */
	@Override
	public int open() {
		// Records whether the input has anything to show before the shell is built.
		empty= isEmpty(input);
		// With labels shown, the dialog opens under a busy cursor and blocks as usual. Otherwise
		// it opens without blocking, is confirmed at once through okPressed and reports 0, the
		// value of Window.OK.
		if(options.isShowLabels()){
			BusyIndicator.showWhile(null, new Runnable() {
				public void run() {
					openShell();
				}
			});
			return getReturnCode();
		}
		else{
			setBlockOnOpen(false);
			openShell();
			okPressed();
			return 0;
		}
	}	
	
	public TreeNode getRootNode(){
		// Assumes the content provider is a PackageTreeContentProvider; any other provider makes
		// the cast fail.
		return ((PackageTreeContentProvider)this.getContentProvider()).buildRootTree();
	}
	
	public TreeNode buildTreeNode(Collection nodes){
		return ((PackageTreeContentProvider)this.getContentProvider()).buildFilteredTree(nodes);
	}	

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite)super.createDialogArea(parent);
		// Depends on the viewer that the parent call above creates, so it must come after that
		// call.
		getTreeViewer().expandAll();
		getTreeViewer().updateCheckedState();
		getShell().setText(UMLResources.getString(891));
		return composite;
	}
}
