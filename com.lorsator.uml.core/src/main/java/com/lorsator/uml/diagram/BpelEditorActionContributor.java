package com.lorsator.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.ui.viewer.IViewerProvider;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.ui.action.ControlAction;
import org.eclipse.emf.edit.ui.action.CreateChildAction;
import org.eclipse.emf.edit.ui.action.CreateSiblingAction;
import org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor;
import org.eclipse.emf.edit.ui.action.LoadResourceAction;
import org.eclipse.emf.edit.ui.action.ValidateAction;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.SubContributionItem;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;

/**
 * Adds the editor menu, the toolbar groups, and create child and create sibling submenus that
 * follow the selection.
 */
public class BpelEditorActionContributor  extends EditingDomainActionBarContributor implements ISelectionChangedListener {
	/**
	 * This keeps track of the active editor.
	 */
	public IEditorPart activeEditor;

	/**
	 * This keeps track of the current selection provider.
	 */
	public ISelectionProvider selectionProvider;

	/**
	 * This action opens the Properties view.
	 */
	public IAction showPropertiesAction =
		new Action(EditmodelPlugin.INSTANCE.getString("_UI_ShowPropertiesView_menu_item")) {
			@Override
			public void run() {
				try {
					getPage().showView("org.eclipse.ui.views.PropertySheet");
				}
				catch (PartInitException exception) {
					EditmodelPlugin.INSTANCE.log(exception);
				}
			}
		};

	/**
	 * This action refreshes the viewer of the active editor.
	 */
	public IAction refreshAction =
		new Action(EditmodelPlugin.INSTANCE.getString("_UI_RefreshViewer_menu_item")) {
			@Override
			public boolean isEnabled() {
				// Enabled only while the active editor exposes a viewer; run checks the same
				// condition again.
				return activeEditor instanceof IViewerProvider;
			}

			@Override
			public void run() {
				if (activeEditor instanceof IViewerProvider) {
					Viewer viewer = ((IViewerProvider)activeEditor).getViewer();
					if (viewer != null) {
						viewer.refresh();
					}
				}
			}
		};


	/**
	 * The actions currently shown in the {@link #createChildMenuManager createChildMenuManager}.
	 */
	public Collection<IAction> createChildActions;

	/**
	 * The menu manager that displays the selection's <em>create child</em> menu items.
	 */
	public IMenuManager createChildMenuManager;

	/**
	 * The actions currently shown in the {@link #createSiblingMenuManager createSiblingMenuManager}.
	 */
	public Collection<IAction> createSiblingActions;

	/**
	 * The menu manager that displays the selection's <em>create sibling</em> menu items.
	 */
	public IMenuManager createSiblingMenuManager;
		
	/**
	 * This is what is used to populate the toolbar and menu bar.
	 */
	public BpelEditorActionContributor() {
		// The inherited actions are created here so that the superclass can contribute them later.
		super(ADDITIONS_LAST_STYLE);
		loadResourceAction = new LoadResourceAction();
		validateAction = new ValidateAction();
		controlAction = new ControlAction();
	}

	/**
	 * Adds the contributor's separators to the toolbar manager.
	 */
	@Override
	public void contributeToToolBar(IToolBarManager toolBarManager) {
		// Only named groups are added to the toolbar, as anchors for other contributions.
		toolBarManager.add(new Separator("bpel-settings"));
		toolBarManager.add(new Separator("bpel-additions"));
	}

	/**
	 * Adds the editor menu with its separators and the create child and create sibling sub-menus.
	 */
	@Override
	public void contributeToMenu(IMenuManager menuManager) {
		super.contributeToMenu(menuManager);
		IMenuManager submenuManager = new MenuManager(EditmodelPlugin.INSTANCE.getString("_UI_bpelEditor_menu"), "lorsator.bpel.processMenuID");
		// The submenu goes after the menu bar's "additions" group.
		menuManager.insertAfter("additions", submenuManager);
		// The order of these separators is the group order. addGlobalActions anchors on
		// "additions-end".
		submenuManager.add(new Separator("settings"));
		submenuManager.add(new Separator("actions"));
		submenuManager.add(new Separator("additions"));
		submenuManager.add(new Separator("additions-end"));

		// Prepare for CreateChild item addition or removal.
		//
		createChildMenuManager = new MenuManager(EditmodelPlugin.INSTANCE.getString("_UI_CreateChild_menu_item"));
		// Both submenus go before "additions", create child above create sibling.
		submenuManager.insertBefore("additions", createChildMenuManager);

		// Prepare for CreateSibling item addition or removal.
		//
		createSiblingMenuManager = new MenuManager(EditmodelPlugin.INSTANCE.getString("_UI_CreateSibling_menu_item"));
		submenuManager.insertBefore("additions", createSiblingMenuManager);

		// Force an update of all items before the menu is shown.
		//
		submenuManager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager menuManager) {
				// Forces each item to recompute its state before it is shown.
				menuManager.updateAll(true);
			}
		});
		
		// Must run after the separators exist, because it inserts after "additions-end".
		addGlobalActions(submenuManager);
	}

	/**
	 * When the active editor changes, this remembers the change and registers with it as a selection provider.
	 */
	@Override
	public void setActiveEditor(IEditorPart part) {
		super.setActiveEditor(part);
		activeEditor = part;

		// Switch to the new selection provider.
		//
		if (selectionProvider != null) {
			// Detach from the old editor first, so its selections no longer rebuild these menus.
			selectionProvider.removeSelectionChangedListener(this);
		}
		if (part == null) {
			selectionProvider = null;
		}
		else {
			// The new part's site must supply a selection provider; null here would throw.
			selectionProvider = part.getSite().getSelectionProvider();
			selectionProvider.addSelectionChangedListener(this);

			// Fake a selection changed event to update the menus.
			//
			if (selectionProvider.getSelection() != null) {
				// Syncs the menus with the selection already present in the new editor.
				selectionChanged(new SelectionChangedEvent(selectionProvider, selectionProvider.getSelection()));
			}
		}
	}

	/**
	 * This implements ISelectionChangedListener,
	 * handling {@link org.eclipse.jface.viewers.SelectionChangedEvent}s
	 * by querying for the selection and updating the actions accordingly.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// Remove any menu items for old selection.
		//
		if (createChildMenuManager != null) {
			// The old actions are removed before the fields are overwritten below, or they would
			// stay in the menus.
			removeActions(createChildMenuManager, createChildActions);
		}
		if (createSiblingMenuManager != null) {
			removeActions(createSiblingMenuManager, createSiblingActions);
		}

		// Query the new selection for appropriate new child/sibling descriptors
		//
		Collection<?> newChildDescriptors = null;
		Collection<?> newSiblingDescriptors = null;

		ISelection selection = event.getSelection();
		// Only a single structured element yields descriptors. Any other selection leaves both
		// null, which empties the menus.
		if ((selection instanceof IStructuredSelection) && (((IStructuredSelection)selection).size() == 1)) {
			Object object = ((IStructuredSelection)selection).getFirstElement();
			
			// Assumes the active editor is an IEditingDomainProvider.
			EditingDomain domain = ((IEditingDomainProvider)activeEditor).getEditingDomain();

			newChildDescriptors = domain.getNewChildDescriptors(object, null);
			// A null owner with the selected object as sibling asks for sibling descriptors.
			newSiblingDescriptors = domain.getNewChildDescriptors(null, object);
		}
		
		// Generate actions for selection; populate and redraw the menus.
		//
		createChildActions = createChildActions(newChildDescriptors, selection);
		createSiblingActions = createSiblingActions(newSiblingDescriptors, selection);
		
		if (createChildMenuManager != null) {
			insertActions(createChildMenuManager, createChildActions, null);
			createChildMenuManager.update(true);
		}
		
		if (createSiblingMenuManager != null) {
			insertActions(createSiblingMenuManager, createSiblingActions, null);
			createSiblingMenuManager.update(true);
		}
	}

	/**
	 * This generates a {@link org.eclipse.emf.edit.ui.action.CreateChildAction} for each object in
	 * <code>descriptors</code>, and returns the collection of these actions.
	 */
	public Collection<IAction> createChildActions(Collection<?> descriptors, ISelection selection) {
		// Never returns null; null descriptors give an empty list.
		Collection<IAction> actions = new ArrayList<IAction>();
		
		if (descriptors != null) {
			for (Object descriptor : descriptors) {
				actions.add(new CreateChildAction(activeEditor, selection, descriptor));
			}
		}
		
		return actions;
	}

	/**
	 * This generates a {@link org.eclipse.emf.edit.ui.action.CreateSiblingAction} for each object in
	 * <code>descriptors</code>, and returns the collection of these actions.
	 */
	public Collection<IAction> createSiblingActions(Collection<?> descriptors, ISelection selection) {
		Collection<IAction> actions = new ArrayList<IAction>();
		if (descriptors != null) {
			for (Object descriptor : descriptors) {
				actions.add(new CreateSiblingAction(activeEditor, selection, descriptor));
			}
		}
		return actions;
	}

	/**
	 * This inserts into the specified <code>manager</code> each action in <code>actions</code>
	 * before the item specified by <code>contributionID</code>.
	 * If <code>contributionID</code> is <code>null</code>, each action is added at the end.
	 */
	public void insertActions(IContributionManager manager, Collection<? extends IAction> actions, String contributionID) {
		if (actions != null) {
			for (IAction action : actions) {
				if (contributionID != null) {
					manager.insertBefore(contributionID, action);
				}
				else{
					manager.add(action);
				}
			}
		}
	}

	/**
	 * This removes from the specified <code>manager</code> all actions contained in <code>actions</code>.
	 */
	public void removeActions(IContributionManager manager, Collection<? extends IAction> actions) {
		if (actions != null) {
			// Items are unwrapped through nested SubContributionItems so that the action inside
			// can be matched.
			for (IContributionItem item : manager.getItems()) {
				while (item instanceof SubContributionItem) {
					item = ((SubContributionItem)item).getInnerItem();
				}
				if (item instanceof ActionContributionItem && actions.contains(((ActionContributionItem)item).getAction())) {
					manager.remove(item);
				}
			}
		}
	}

	/**
	 * This adds the create child and create sibling sub-menus to the context menu.
	 */
	@Override
	public void menuAboutToShow(IMenuManager menuManager) {
		// Fresh submenus are built on every show from the current action lists and placed before
		// the "edit" group.
		super.menuAboutToShow(menuManager);
		MenuManager submenuManager = null;	
		submenuManager = new MenuManager(EditmodelPlugin.INSTANCE.getString("_UI_CreateChild_menu_item"));
		insertActions(submenuManager, createChildActions, null);
		menuManager.insertBefore("edit", submenuManager);
			
		submenuManager = new MenuManager(EditmodelPlugin.INSTANCE.getString("_UI_CreateSibling_menu_item"));
		insertActions(submenuManager, createSiblingActions, null);
		menuManager.insertBefore("edit", submenuManager);
	}

	@Override
	public void addGlobalActions(IMenuManager manager) {
		// Both actions are inserted directly after "ui-actions", so refresh, added second, ends up
		// above show properties.
		manager.insertAfter("additions-end", new Separator("ui-actions"));
		manager.insertAfter("ui-actions", showPropertiesAction);
		// Stores the current state from the overridden isEnabled as the action's enablement.
		refreshAction.setEnabled(refreshAction.isEnabled());
		manager.insertAfter("ui-actions", refreshAction);
		super.addGlobalActions(manager);
	}

	@Override
	public boolean removeAllReferencesOnDelete() {
		// true makes deletions also remove references to the deleted objects.
		return true;
	}
}
