package com.lorsator.uml.ui.diagrams.menu;

import com.lorsator.uml.diagram.AbstractDiagramEditPart;
import com.lorsator.uml.diagram.AbstractNodeEditPart;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;

/**
 * This can be used as ContextMenuProvider for a GraphicalViewer containing an EditPart 
 * diagram hierarchy.
 */
public abstract class BasicContextMenuProvider extends ContextMenuProvider implements ContextProvider {
	
	/**
	 * An inner subclass, so contributors built here can reach the enclosing provider's viewer
	 * through getViewer.
	 */
	public class ProtectedAccessMenuContributors extends BasicMenuContributor {
		public ProtectedAccessMenuContributors() {
			super();
		}
		public ProtectedAccessMenuContributors(final IAction action) {
			super(action);
		}
		public ProtectedAccessMenuContributors(final IContributionItem contributionItem) {
			super(contributionItem);
		}
		public ProtectedAccessMenuContributors(final String insertionPoint, final boolean insertBefore, IAction a) {
			super(insertionPoint, insertBefore, a);
		}
		public ProtectedAccessMenuContributors(final String insertionPoint, final boolean insertBefore, IContributionItem ci) {
			super(insertionPoint, insertBefore, ci);
		}
		public EditPartViewer getViewer() {
			return viewerOf(BasicContextMenuProvider.this);
		}
	}

	/**
	 * We have this getViewer() proxy method because {@link BasicMenuContributor} is not an inner class
	 * thus it does not have access to {@link BasicContextMenuProvider#getViewer()} 
	 * (protected access)
	 */
	public static EditPartViewer viewerOf(final BasicContextMenuProvider provider) {
		return provider.getViewer();
	}


	/**
	 * Return the last SchemaEditModel in this list of GraphicalEditParts or null if none
	 */
	public static SchemaEditModel findSchemaEditModel(final List children) {
		SchemaEditModel ret = null;
		// Scans from the end, so the last matching child is returned. Every element must be a
		// GraphicalEditPart or the cast fails. An empty list gives null.
		for (int i = children.size() -1; i >= 0 ; i--) {
			GraphicalEditPart child = (GraphicalEditPart)children.get(i);
			Object model = child.getModel();
			if (model instanceof SchemaEditModel) {
				ret = (SchemaEditModel) model;
				break;
			}
		}
		return ret;
	}
		

	/**
	 * Never assigned in this class, so getActionRegistry returns null until a caller sets it.
	 */
	public ActionRegistry actionRegistry;	

	public BasicContextMenuProvider(EditPartViewer viewer) {
		super(viewer);
	}

	public ActionRegistry getActionRegistry() {
		return actionRegistry;
	}

	public boolean isRootEditable() {		
		boolean ret = false;
		// Only the first root child is checked; false when the root has no children.
		List list = getViewer().getRootEditPart().getChildren();
		if (list.size() > 0) {
			EditPart part = (EditPart)list.get(0);		
			GraphicalEditModel part_gm = (GraphicalEditModel)part.getModel();
			ret = part_gm.isVisible();
		}
		return ret;
	}

	public RootEditPart getRootEditPart() {
		return getViewer().getRootEditPart();
	}
	
	public AbstractDiagramEditPart getRootDiagramPart() {
		// Needs at least one root child whose part is an AbstractDiagramEditPart. An empty root
		// throws IndexOutOfBoundsException.
		return (AbstractDiagramEditPart)getViewer().getRootEditPart().getChildren().get(0);
	}
	
	/**
	 * keepInFilter param is set true
	 * @see #filterByClass(List, Class, boolean) 
	 */
	public static List<EditPart> filterByClass(List<EditPart> list, final Class clazz) {
		return filterByClass(list, clazz, true);
	}
	/**
	 * Filter the list of children EditPart based on the type of their model.
	 * @param keepInFilter : true if the specified types are to be kept in the list, or false 
	 * if they are to be removed from the list
	 */
	public static List<EditPart> filterByClass(List<EditPart> list, final Class clazz, boolean keepInFilter) {
		return filterByClasses(list, new Class[]{clazz}, keepInFilter);
	}
	/** keepInFilter param is set true
	 * @see #filterByClasses(List, Class[], boolean)  */
	public static List<EditPart> filterByClasses(List<EditPart> list, final Class[] classes) {
		return filterByClasses(list, classes, true);
	}
	/**
	 * Filter the list of children EditPart based on the type of their model.
	 * @param keepInFilter : true if the specified types are to be kept in the list, or false 
	 * if they are to be removed from the list
	 */
	public static List<EditPart> filterByClasses(List<EditPart> list, final Class[] classes, boolean keepInFilter) {
		// A child matching several classes is added once per match, so the kept list can hold
		// duplicates. Every child's model must be a GraphicalEditModel.
		List<EditPart> ret = new ArrayList<EditPart>();
		for (EditPart child : list) {
			GraphicalEditModel model = (GraphicalEditModel)child.getModel();
			for (int i = 0; i < classes.length; i++) {
				if (classes[i].isInstance(model)) {
					ret.add(child);
				}
			}
		}
		if (keepInFilter) {
			return ret;
		} else { // We were actually searching for any but this classes list:
			// removeAll drops every occurrence, so duplicates in ret do no harm here. The input
			// list is left unchanged.
			List<EditPart> allButRet = new ArrayList<EditPart>(list);
			allButRet.removeAll(ret);
			return allButRet;
		}
	}

	public void executeCommand(Command command) {
		CommandStack stack = getViewer().getEditDomain().getCommandStack();
		// Creates and installs a stack when the edit domain has none, so later calls reuse it.
		if (stack == null) {
			 stack = new CommandStack();
			getViewer().getEditDomain().setCommandStack(stack);
		}
		 stack.execute(command);
	}

	public void refreshContents() {
		EditPart part = getViewer().getContents();
		// Node parts get a full diagram refresh and other parts a plain refresh. Null contents
		// throw.
		if (part instanceof AbstractNodeEditPart) 
			((AbstractNodeEditPart)part).refreshDiagram();
		else part.refresh();
	}
}
