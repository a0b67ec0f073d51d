/*
 * A checked-tree dialog for picking Java types. allClasses feed both the input and a subclass tree
 * content provider, types in base start selected, and the tree opens fully expanded. On OK the
 * checked nodes arrive as a tree, which is flattened into the dialog's result list of node values.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.standard.LorsatorCheckedTreeNodeSelectionDialog;
import com.lorsator.uml.util.TreeNode;
import com.lorsator.uml.util.jdt.JavaSubclassTreeContentProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class TypeSelectionDialog2 extends  LorsatorCheckedTreeNodeSelectionDialog
{

    public TypeSelectionDialog2(Shell s, IType[] allClasses, IType[] base, String name)
    {
    	
        super(s, name);
        setLabelProvider(new JavaElementLabelProvider());
        setContentProvider(new JavaSubclassTreeContentProvider(allClasses));
        setInitialSelections(base);
        setInput(allClasses);

        setTitle(Messages.getString(96));
    }

    public TreeNode getRootNode()
    {
        // The checked nodes, collected by the superclass's okPressed.
        return getTreeNode();
    }

    @Override
    public Control createDialogArea(Composite parent)
    {
        Composite dlg = (Composite)super.createDialogArea(parent);
        getTreeViewer().expandAll();
        return dlg;
    }


    @Override
    public void okPressed()
    {
        // Must run first, since it fills the tree that getRootNode reads.
        super.okPressed();

        TreeNode root = getRootNode();
        final List result = new ArrayList();
        collectNames(root, result);
        setResult(result);

    }


    /**
     * Pre-order walk: each child's value is added before its own children, so a parent precedes
     * its descendants. The root's own value is never added.
     */
    private void collectNames(TreeNode node, List result)
    {
        List l = node.getChildren();
        for (Iterator it = l.iterator(); it.hasNext();)
        {
            TreeNode n = (TreeNode)it.next();
            result.add(n.getValue());
            collectNames(n, result);
        }
    }

}
