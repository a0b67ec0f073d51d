/*
 * Builds the Refactor menu for the diagram editor from actions held in a GEF ActionRegistry.
 * registerActions must run first: it creates each refactoring action for the site, gives it an id,
 * registers it and appends the id to the caller's list. The constructor then looks those ids up
 * again and adds only the actions that exist and are enabled at that moment, in three groups
 * headed by named separators. isEnabled and isVisible report on the resulting items, and isVisible
 * also removes or restores the transform type item as its enablement changes.
 */
package com.lorsator.uml.ui.refactor;

import com.lorsator.uml.ui.refactor.actions.LorsatorConvertNestedToTopAction;
import com.lorsator.uml.ui.refactor.actions.LorsatorCopyAction;
import com.lorsator.uml.ui.refactor.actions.LorsatorExtractInterfaceAction;
import com.lorsator.uml.ui.refactor.actions.LorsatorInlineAction;
import com.lorsator.uml.ui.refactor.actions.LorsatorModifyParametersAction;
import com.lorsator.uml.ui.refactor.actions.LorsatorMoveAction;
import com.lorsator.uml.ui.refactor.actions.LorsatorPullUpAction;
import com.lorsator.uml.ui.refactor.actions.LorsatorPushDownAction;
import com.lorsator.uml.ui.refactor.actions.LorsatorRefreshAction;
import com.lorsator.uml.ui.refactor.actions.LorsatorRenameAction;
import com.lorsator.uml.ui.refactor.actions.LorsatorSelfEncapsulateFieldAction;
import com.lorsator.uml.ui.refactor.actions.LorsatorUseSupertypeAction;
import com.lorsator.uml.ui.refactor.actions.TransformTypeAction;

import java.util.List;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jdt.internal.ui.actions.ActionMessages;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchPartSite;

public class RefactorMenuManager extends MenuManager {

	/**
	 * Remembers the transform type contribution item once isVisible has seen it, so it can be put
	 * back after being removed from the menu.
	 */
	private IContributionItem transformTypeItem = null; 

	public RefactorMenuManager(ActionRegistry registry) {
		// The label comes from JDT's action messages, and "group.reorganize" is this menu's id.
		super(ActionMessages.RefactorMenu_label, "group.reorganize"); //$NON-NLS-1$
		
		addMenuItems(registry);
	}
	
	/**
	 * The ids set here double as lookup keys in addMenuItems, so an id changed here must change in
	 * the matching getAction call too. The caller's list receives all thirteen ids in registration
	 * order, which differs from the order in which the menu shows them.
	 */
	public static void registerActions(IWorkbenchPartSite site, ActionRegistry registry, List selection) {
		IAction refreshAction = new LorsatorRefreshAction(site);
		// "RefreshAction" and "transformType" are ids local to this code; the other actions reuse
		// JDT and workbench command ids.
		refreshAction.setId("RefreshAction");
		registry.registerAction(refreshAction);
		selection.add(refreshAction.getId());
		
		IAction renameAction = new LorsatorRenameAction(site);
		renameAction.setId("org.eclipse.jdt.ui.edit.text.java.rename.element");
		registry.registerAction(renameAction);
		selection.add(renameAction.getId());
		
		IAction moveAction = new LorsatorMoveAction(site);
		moveAction.setId("org.eclipse.jdt.ui.edit.text.java.move.element");
		registry.registerAction(moveAction);
		selection.add(moveAction.getId());
	
		IAction copyAction = new LorsatorCopyAction(site);
		copyAction.setId("org.eclipse.ui.edit.copy");
		registry.registerAction(copyAction);
		selection.add(copyAction.getId());
			
		IAction selfEncapsulateFieldAction = new LorsatorSelfEncapsulateFieldAction(site);
		selfEncapsulateFieldAction.setId("org.eclipse.jdt.ui.edit.text.java.self.encapsulate.field");
		registry.registerAction(selfEncapsulateFieldAction);
		selection.add(selfEncapsulateFieldAction.getId());
		
		IAction modifyParametersAction = new LorsatorModifyParametersAction(site);
		modifyParametersAction.setId("org.eclipse.jdt.ui.edit.text.java.modify.method.parameters");
		registry.registerAction(modifyParametersAction);
		selection.add(modifyParametersAction.getId());
	
		IAction pullUpAction = new LorsatorPullUpAction(site);
		pullUpAction.setId("org.eclipse.jdt.ui.edit.text.java.pull.up");
		registry.registerAction(pullUpAction);
		selection.add(pullUpAction.getId());

		IAction pushDownAction = new LorsatorPushDownAction(site);
		pushDownAction.setId("org.eclipse.jdt.ui.edit.text.java.push.down");
		registry.registerAction(pushDownAction);
		selection.add(pushDownAction.getId());
		
		IAction extractInterfaceAction = new LorsatorExtractInterfaceAction(site);
		extractInterfaceAction.setId("org.eclipse.jdt.ui.edit.text.java.extract.interface");
		registry.registerAction(extractInterfaceAction);
		selection.add(extractInterfaceAction.getId());
		
		IAction convertNestedToTopAction = new LorsatorConvertNestedToTopAction(site);
		convertNestedToTopAction.setId("org.eclipse.jdt.ui.edit.text.java.move.inner.to.top.level");
		registry.registerAction(convertNestedToTopAction);
		selection.add(convertNestedToTopAction.getId());
		
		IAction useSupertypeAction = new LorsatorUseSupertypeAction(site);
		useSupertypeAction.setId("org.eclipse.jdt.ui.edit.text.java.use.supertype");
		registry.registerAction(useSupertypeAction);
		selection.add(useSupertypeAction.getId());
	
		IAction inlineAction = new LorsatorInlineAction(site);
		inlineAction.setId("org.eclipse.jdt.ui.edit.text.java.inline");
		registry.registerAction(inlineAction);
		selection.add(inlineAction.getId());
		
		IAction transformTypeAction = new TransformTypeAction(site);
		transformTypeAction.setId("transformType");
		registry.registerAction(transformTypeAction);
		selection.add(transformTypeAction.getId());
	}

	@Override
	public boolean isEnabled() {
		// The menu is enabled when at least one non-separator item is enabled; a menu holding only
		// its three separators, because no action was enabled at construction, is disabled.
		IContributionItem[] items= getItems();
		for (int i= 0; i < items.length; i++) {
			IContributionItem item= items[i];
			if (!item.isSeparator() && item.isEnabled())
				return true;
		}
		return false;
	}
	
	/**
	 * Enablement is sampled once, when the menu is built, so an action disabled at that moment is
	 * not added here even if it becomes enabled later. The order differs from registration: copy
	 * joins the reorganize group after convert nested to top, and self encapsulate field joins the
	 * coding group.
	 */
	private void addMenuItems(ActionRegistry registry) {
		// Named separators start each group, and isSeparator lets isEnabled and isVisible skip
		// them.
		add(new Separator("reorgGroup")); //$NON-NLS-1$
		IAction refresh = registry.getAction("RefreshAction");
		if (refresh != null && refresh.isEnabled())
			add(refresh);

		IAction rename= registry.getAction("org.eclipse.jdt.ui.edit.text.java.rename.element");
		if (rename != null && rename.isEnabled())
			add(rename);

		IAction move= registry.getAction("org.eclipse.jdt.ui.edit.text.java.move.element");
		if (move != null && move.isEnabled())
			add(move);

		IAction modifyParameters= registry.getAction("org.eclipse.jdt.ui.edit.text.java.modify.method.parameters");
		if (modifyParameters != null && modifyParameters.isEnabled())
			add(modifyParameters);
	
		IAction convertNestedToTop= registry.getAction("org.eclipse.jdt.ui.edit.text.java.move.inner.to.top.level");
		if (convertNestedToTop != null && convertNestedToTop.isEnabled())
			add(convertNestedToTop);

		IAction copyRefactor= registry.getAction("org.eclipse.ui.edit.copy");
		if (copyRefactor != null && copyRefactor.isEnabled())
			add(copyRefactor);

		add(new Separator("typeGroup")); //$NON-NLS-1$
		
		IAction pullUp= registry.getAction("org.eclipse.jdt.ui.edit.text.java.pull.up");
		if (pullUp != null && pullUp.isEnabled())
			add(pullUp);

		IAction pushDown= registry.getAction("org.eclipse.jdt.ui.edit.text.java.push.down");
		if (pushDown != null && pushDown.isEnabled())
			add(pushDown);

		IAction extractInterface= registry.getAction("org.eclipse.jdt.ui.edit.text.java.extract.interface");
		if (extractInterface != null && extractInterface.isEnabled())
			add(extractInterface);

		IAction useSupertype= registry.getAction("org.eclipse.jdt.ui.edit.text.java.use.supertype");
		if (useSupertype != null && useSupertype.isEnabled())
			add(useSupertype);

		add(new Separator("codingGroup")); //$NON-NLS-1$
		
		IAction inline= registry.getAction("org.eclipse.jdt.ui.edit.text.java.inline");
		if (inline != null && inline.isEnabled())
			add(inline);

		IAction encapsulateField= registry.getAction("org.eclipse.jdt.ui.edit.text.java.self.encapsulate.field");
		if (encapsulateField != null && encapsulateField.isEnabled())
			add(encapsulateField);
		
		// Transform type is added last, which isVisible relies on when it writes the remembered
		// item into the last slot of the items array.
		IAction transformType = registry.getAction("transformType");
		if (transformType != null && transformType.isEnabled())
			add(transformType);
	}
	
	 
	 // Visibility logic that allows for the conditional TransformType menu item
	public boolean isVisible() {
		
		// visible is the flag inherited from MenuManager; when it is false no item is examined.
		if (!visible)
			return false;
		
		IContributionItem[] items= getItems();
		
		// After the transform type item has been removed, it is written into the last slot of the
		// array so the loop examines it again and can re-add it once it is enabled.
		if (transformTypeItem != null)
			items[items.length - 1] = transformTypeItem;
		
		boolean hasVisibleItems= false;
		
		for (int i= 0; i < items.length; i++) {
			if(items[i].getId().equals("transformType")) {
				transformTypeItem = items[i];
				// A disabled transform type item is removed from the menu; an enabled one that is
				// no longer present is added back at the end.
				if (!items[i].isEnabled()) {
					 remove(items[i]); 
				} else if (find("transformType") == null) {
					add(transformTypeItem);
				}	
			}
			// The result counts the items in the array as fetched, so it is true when any
			// non-separator item in it is visible.
			if (items[i].isVisible() && !items[i].isSeparator())
				hasVisibleItems= true;
		}
		
		return hasVisibleItems;
	}

}
