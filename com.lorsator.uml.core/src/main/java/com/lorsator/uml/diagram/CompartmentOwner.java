package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentKind;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.util.TreeNode;

/**
 * The show methods take the inheritance state and a ShowScope named depth that limits how far the
 * change reaches.
 */
public interface CompartmentOwner extends ExtendedDelegateModel3 {

	/**
	 * Counterpart of setCompartmentModel.
	 */
	public abstract DiagramContext getCompartmentModel();

	/** @return true if attributes are displayed */
	public abstract boolean isAttributesShown();

	/** @return true if operations are displayed */
	public abstract boolean isOperationsShown();

	/** @return true if names are displayed */
	public abstract boolean isNamesShown();

	/** show all the attributes of this element */
	public abstract void showAttributes(InheritanceStateImpl state,ShowScope depth);

	/** show all the operations of this element */
	public abstract void showOperations(InheritanceStateImpl state,ShowScope depth);

	/** show names for all the children of the given types */
	public abstract void showNames(InheritanceStateImpl state,ShowScope depth);

	/** show associations for this element */
	public abstract void showAssociations(InheritanceStateImpl state,ShowScope depth);

	/**
	 * tell this element to show something for the given treenode Until here the
	 * treenode is a name with a type
	 * 
	 * @param node
	 *            in the tree
	 */
	public abstract void addTreeNode(TreeNode node,InheritanceStateImpl inheritanceState,ShowScope depth);

	/**
	 * tell this element to remove an item for the given tree node. Until here
	 * the tree node is a name with a type
	 * 
	 * @param node
	 *            in the tree
	 */
	public abstract void removeTreeNode(TreeNode node, InheritanceStateImpl state,ShowScope depth);

	/**
	 * tell this element to create a compartment
	 * 
	 * @param kind
	 *            of compartment that we want
	 */
	public abstract CompartmentEditModel getCompartment(CompartmentKind kind,
			boolean create);

	/** @return the name over all */
	public abstract String getTitle();

	/**
	 * Separate contexts for the attributes, operations, names and associations compartments,
	 * matching the isXShown and showX methods above.
	 */
	public abstract DiagramContext getAttributesModel();

	public abstract DiagramContext getOperationsModel();

	public abstract DiagramContext getNamesModel();

	public abstract DiagramContext getAssociationsModel();

	/** set the compartments of this model */
	public abstract void setCompartmentModel(DiagramContext structure);

	public abstract boolean isCollapsed();

	public abstract boolean isVisible4();

}
