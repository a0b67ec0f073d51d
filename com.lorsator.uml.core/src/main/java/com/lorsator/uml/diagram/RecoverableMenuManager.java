/*
 * Menu manager that tolerates inserting relative to an id not yet present. insertAfter and
 * insertBefore catch the IllegalArgumentException, record the item by its own id, append a
 * placeholder submenu carrying the missing id and insert next to it. Later, when an item with a
 * recorded id is added or inserted, the record is dropped and replaceItem puts the item in place
 * of the entry under that id. Submenus are rebuilt as RecoverableMenuManager so nested menus keep
 * this behaviour.
 */
package com.lorsator.uml.diagram;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;

public class RecoverableMenuManager extends MenuManager
{

	private Map replacedItems = new HashMap(); // contains group items
	private Map afterItems = new HashMap(); // contains items inserted after
											// group
	private Map beforeItems = new HashMap(); // contains items inserted before
												// group

	private int depth;

	public RecoverableMenuManager()
	{
		super();
	}

	public RecoverableMenuManager(String text, String id)
	{
		super(text, id);
	}

	public RecoverableMenuManager(String text)
	{
		super(text);
	}

	/**
	 * Recover the item in its menu (whether it's a group or not)
	 * 
	 * @param item
	 *            The item to recover
	 * @return true if the item was recovered
	 */
	public boolean recoverItem(IContributionItem item)
	{

		IContributionItem group = ensureId(item);

		// The maps are checked in order replaced, after, before. An id in none of them means
		// nothing to recover, and callers fall back to the normal add or insert.
		if (replacedItems.containsKey(group.getId()))
			replacedItems.remove(group.getId());
		else if (afterItems.containsKey(group.getId()))
			afterItems.remove(group.getId());
		else if (beforeItems.containsKey(group.getId()))
			beforeItems.remove(group.getId());
		else
			return false;

		if (group instanceof IMenuManager)
			group = wrapMenu(group);

		replaceItem(group.getId(), group);

		return true;
	}

	/**
	 * Copies the submenu's text, id and items into a new manager. When the source is already
	 * recoverable, the new one shares its three record maps rather than copying them. The item
	 * must be a MenuManager, since it is cast without a check.
	 */
	public static IContributionItem wrapMenu(IContributionItem item)
	{
		//-------- RECOVER A SUBMENU ----------------------	
		MenuManager subGroup = (MenuManager) item;
		RecoverableMenuManager rmm = new RecoverableMenuManager(subGroup
				.getMenuText(), item.getId());
		IContributionItem[] subitems = subGroup.getItems();
		for (int i = 0; i < subitems.length; i++)
		{
			rmm.add(subitems[i]);
		}

		if (item instanceof RecoverableMenuManager)
		{
			RecoverableMenuManager rmm2 = (RecoverableMenuManager) item;

			rmm.replacedItems = rmm2.replacedItems;
			rmm.afterItems = rmm2.afterItems;
			rmm.beforeItems = rmm2.beforeItems;
		}

		return rmm;
	}

	/**
	 * @see org.eclipse.jface.action.ContributionManager#add(org.eclipse.jface.action.IAction)
	 */
	@Override
	public void add(final IAction action)
	{
		add(new ActionContributionItem(action));
	}

	/**
	 * @see org.eclipse.jface.action.ContributionManager#add(IContributionItem)
	 */
	@Override
	public void add(IContributionItem item)
	{

		if (recoverItem(item))
			return;

		super.add(item);
	}

	public IContributionItem ensureId(IContributionItem group)
	{
		// Id-less action items and separators pass through; any other id-less item throws
		// UnsupportedOperationException, so add and insert reject id-less submenus.
		if (group.getId() == null)
		{
			if (group instanceof ActionContributionItem)
			{
				((ActionContributionItem) group).getAction().setId(group.getId());
			} else if (group instanceof Separator)
			{
				// separators may stay without id
			} else
			{
				throw new UnsupportedOperationException("Id is null, can't recover : "
						+ group.toString());
			}
		}
		return group;
	}

	/**
	 * @see org.eclipse.jface.action.ContributionManager#insertAfter(String,IAction)
	 */
	public void insertAfter(final String id, final IAction action)
	{
		insertAfter(id, new ActionContributionItem(action));
	}

	/**
	 * @see org.eclipse.jface.action.ContributionManager#insertAfter(String,IContributionItem)
	 */
	@Override
	public void insertAfter(final String id, final IContributionItem group)
	{

		try
		{
			if (recoverItem(group))
				return;
			super.insertAfter(id, group);
		} catch (IllegalArgumentException _e)
		{

			// Example: insertAfter("edit", item with id "x") when no "edit" entry exists records x
			// and appends a placeholder submenu "temp: edit" with id "edit". It then inserts x
			// after that placeholder. A later add of an item with id "x" replaces that entry in
			// place instead of appending.
			afterItems.put(group.getId(), group);
			super.add(createPlaceholder(id));
			super.insertAfter(id, group);

		}
	}

	public IContributionItem createPlaceholder(final String id)
	{
		return new RecoverableMenuManager("temp: " + id, id);
	}

	/**
	 * @see org.eclipse.jface.action.ContributionManager#insertBefore(String,IAction)
	 */
	public void insertBefore(final String id, final IAction action)
	{
		insertBefore(id, new ActionContributionItem(action));
	}

	/**
	 * @see org.eclipse.jface.action.ContributionManager#insertBefore(String,IContributionItem)
	 */
	@Override
	public void insertBefore(final String id, final IContributionItem group)
	{

		try
		{
			if (recoverItem(group))
				return;
			super.insertBefore(id, group);
		} catch (IllegalArgumentException _e)
		{
			// Mirror of insertAfter: the item lands just before the placeholder appended at the
			// end.
			beforeItems.put(group.getId(), group);
			super.add(createPlaceholder(id));
			super.insertBefore(id, group);
		}
	}
}
