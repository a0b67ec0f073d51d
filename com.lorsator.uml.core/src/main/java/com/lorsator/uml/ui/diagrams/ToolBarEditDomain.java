package com.lorsator.uml.ui.diagrams;

import com.lorsator.uml.AllModelElementsDiagramDropToolbar;
import com.lorsator.uml.AllModelElementsDiagramEditor;
import com.lorsator.uml.ClassDiagramDropdownToolbar;
import com.lorsator.uml.standard.LorsatorDefaultEditDomain;
import com.lorsator.uml.standard.LorsatorSelectionTool;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.Tool;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorPart;

/**
 * Keeps the tool bar's pressed item in step with the active tool. toolItems maps each tool to its
 * item, and itemActions maps each item to its ToolItemAction.
 */
public class ToolBarEditDomain extends LorsatorDefaultEditDomain {
	
	// keep track of each action and each tool item
	public Hashtable toolItems = new Hashtable();
	public Hashtable itemActions = new Hashtable();
	
	private ClassDiagramDropdownToolbar classDiagramToolbar;
	private AllModelElementsDiagramDropToolbar allElementsToolbar;
	
	public ToolBarEditDomain(IEditorPart editorPart) {
		super(editorPart);
		classDiagramToolbar = new ClassDiagramDropdownToolbar();
		allElementsToolbar = new AllModelElementsDiagramDropToolbar();
	}
	
	/**
	 * When a new active tool is set, deselect the current tool in the tool bar
	 * and select the new tool in the tool bar.
	 */
	public void setActiveTool(Tool tool) {
		
		// Read before the super call, because afterwards getActiveTool returns the new tool.
		Tool oldTool = getActiveTool();
		super.setActiveTool(tool);
		
		// Setting the same tool again skips the deselect, so its item stays pressed.
		if (oldTool != null && oldTool != tool)
			deselectTool(oldTool);
		
		selectTool(tool);	
	}
	
	/**
	 * Create the drop-down menu of the tool item, if it has one
	 * @param item tool item
	 * @param event selection event
	 */
	private void createItemMenu(ToolItem item, SelectionEvent event){
		// Counts as a mouse click only when both x and y are non-zero. A zero on either axis is
		// not treated as a click.
		boolean mouseClicked = false;
		if(event.x != 0 && event.y != 0){
			mouseClicked = true;
		}
		
		if(item.getData()!=null){
			
			if(item.getData().equals("association") || item.getData().equals("dependency") || item.getData().equals("realization")){
			}
			if (item.getData().equals("ElementImport")) {
			}
			if(item.getData().equals("hibernate")){
				classDiagramToolbar.createHibernateMenu(item);
			}
			if(item.getData().equals("webServices")){
				classDiagramToolbar.createWebServiceMenu(item);
			}
			if(item.getData().equals("struts") || item.getData().equals("JSF")){
				classDiagramToolbar.createStrustMenu(item);
			}
			if(item.getData().equals("spring")){			
				classDiagramToolbar.createSpringMenu(item);
			}
			// The association menu opens only on a click, and the toolbar that builds it depends
			// on the editor type.
			if(item.getData().equals("association") && mouseClicked){
				if(getEditorPart() instanceof AllModelElementsDiagramEditor)
					allElementsToolbar.createAssociationMenu(item);
				else
					classDiagramToolbar.createAssociationMenu(item);
			}
			
			//need to always set
			classDiagramToolbar.setToolBarEditDomain(this);
		}
	}
	
	/**
	 * store actions
	 * @param actions list of ToolItemAction entries, each a tool item with its tool
	 */
	public void setToolItemActions(List actions) {
		// reset lists
		this.itemActions = new Hashtable();
		// Both maps are replaced on each call, so only the items in the given list are tracked
		// afterwards.
		this.toolItems = new Hashtable();
		
		for (Iterator iter = actions.iterator(); iter.hasNext();) {
			Object object = iter.next();
			// Entries that are not ToolItemAction are skipped without error.
			if(object instanceof ToolItemAction){
				ToolItemAction itemAction = (ToolItemAction)object;
				ToolItem item = itemAction.getItem();
				Tool tool = itemAction.getTool();
				this.itemActions.put(item, itemAction);
				toolItems.put(tool, item);
				
				// If several tools are LorsatorSelectionTool, the last one in the list becomes the
				// default.
				if (tool instanceof LorsatorSelectionTool) {
					setDefaultTool(tool);
				}
	
				item.addSelectionListener(selectionListener);
				// On dispose, both map entries for the item are dropped. The tool key is read from
				// the action before that entry is removed.
				item.addDisposeListener(new DisposeListener() {
					public void widgetDisposed(DisposeEvent e) {
						ToolItemAction itemAction = (ToolItemAction) itemActions.get(e.getSource());
						itemActions.remove(e.getSource());
						if (itemAction != null) {
							toolItems.remove(itemAction.getTool());
						}
					}
				});
			}
			
		}
		// Runs after the loop so the default chosen above is the one activated. It goes through
		// setActiveTool, which presses that tool's item.
		loadDefaultTool();
	}
	
	/**
	 * Deselect tool in tool bar so that only one tool appears selected
	 * @param tool Tool associated with tool item
	 */
	public void deselectTool(Tool tool) {
		if (tool == null || toolItems == null) return;
		ToolItem item = (ToolItem) toolItems.get(tool);
		// The widget is touched only when its state differs.
		if (item != null && item.getSelection()) {
			item.setSelection(false);
		}
	}
	
	/**
	 * Select tool in tool bar
	 * @param tool Tool associated with tool item
	 */
	public void selectTool(Tool tool) {
		if (tool == null || toolItems == null) {
			return;
		}
		ToolItem item = (ToolItem) toolItems.get(tool);
		if (item != null && item.getSelection() == false) {
			item.setSelection(true);
		}
	}
	
	/** handle selection listener for a tool bar item */
	private SelectionListener selectionListener = new SelectionListener() {
		public void widgetDefaultSelected(SelectionEvent event) {
			// The source must be an item registered by setToolItemActions, otherwise itemAction is
			// null. A default selection activates the tool but opens no menu.
			ToolItemAction itemAction = (ToolItemAction) itemActions.get(event.getSource());
			Tool tool = itemAction.getTool();
			setActiveTool(tool);
		}
		
		public void widgetSelected(SelectionEvent event) {
			ToolItem item = (ToolItem)event.getSource();
			ToolItemAction itemAction = (ToolItemAction) itemActions.get(event.getSource());
			Tool tool = itemAction.getTool();
			setActiveTool(tool);
			// The menu is built only after the tool has been activated.
			handleItemMenu(ToolBarEditDomain.this, item, event);
		}
	};
	
	public static void handleItemMenu(ToolBarEditDomain domain, ToolItem item, SelectionEvent event) {
		domain.createItemMenu(item, event);
	}
}
