package com.lorsator.uml.ui.diagrams.menu;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;

/**
 * The role of a {@link BasicMenuContributor} is to contribute a single menu item (action
 * or contributionItem).
 */
public class BasicMenuContributor implements ItemMenuContributor {
	
	/**
	 * Optional anchor contributor. When it is set, its label text becomes the anchor id.
	 */
	private ItemMenuContributor contributor;
	/**
	 * Set by the first contribute call, so getModelBounds runs once per instance.
	 */
	public boolean initialized = false;
	
	private IAction action;
	private IContributionItem contributionItem;
	/**
	 * In all cases, there is 1 insertBefore or 1 insertAfter or none.
	 */
	private String insertBefore, insertAfter;
	
	//===================================================================================
	//Constructors
	
	public BasicMenuContributor() {
		super();
	}

	// #1:
	/**
	 * Adds the contribution item at the end of the menu.
	 */
	public BasicMenuContributor(IContributionItem ci) {
		// A null anchor leaves both insertBefore and insertAfter null, so the item is appended at
		// the end.
		this((String) null, false, ci);
	}
	/**
	 * @param anchorId the id of an existing contribution item to place this one next to
	 * @param before true to place this one before anchorId, false to place it after
	 */
	public BasicMenuContributor(String anchorId, boolean before, IContributionItem ci) {
		this(anchorId, before, null, ci);
	}
	/**
	 * The anchorId for this contributor is <code>contributor.getLabelText()</code>.
	 * <p> contributor is contributed first if it has not been found in the menu.
	 * @param contributor a non null MenuContributor
	 */
	public BasicMenuContributor(ItemMenuContributor contributor, boolean before, IContributionItem ci) {
		// The contributor's getLabelText is read right away, so it must already hold exactly one
		// action or item.
		this(null, contributor, before, null, ci);
	}

	// #2:
	public BasicMenuContributor(IAction a) {
		this((String) null, false, a);
	}
	public BasicMenuContributor(String anchorId, boolean before, IAction a) {
		this(anchorId, before, a, null);
	}
	public BasicMenuContributor(ItemMenuContributor contributor, boolean before, IAction a) {
		this(null, contributor, before, a, null);
	}
	
	private BasicMenuContributor(String anchorId, boolean before, IAction a, IContributionItem ci) {
		this(anchorId, null, before, a, ci);
	}

	/**
	 * @param anchorId see {@link BasicMenuContributor#BasicMenuContributor(String, boolean, IContributionItem)}
	 * @param before see {@link BasicMenuContributor#BasicMenuContributor(String, boolean, IContributionItem)}
	 * @param contributor see {@link BasicMenuContributor#BasicMenuContributor(ItemMenuContributor, boolean, IContributionItem)}
	 */
	private BasicMenuContributor(String anchorId, ItemMenuContributor contributor, boolean before, IAction a, IContributionItem ci) {
		// Whether exactly one of a and ci is set is not checked here, only later in getLabelText
		// and contribute.
		this.action = a;
		this.contributionItem = ci;

		this.contributor = contributor;
		if (contributor != null) {
			if (anchorId != null) {
				// An explicit anchor id and an anchor contributor cannot both be given.
				throw new IllegalArgumentException("insertionPoint and forceInsertionPoint can't be both non null");
			}
			anchorId = contributor.getLabelText();
		}

		// The constructor sets at most one of insertBefore and insertAfter; the other stays null.
		if (before) {
			insertBefore = anchorId;
		} else {
			insertAfter = anchorId;
		}
	}
	
	/**
	 * Adds the action or contribution item to the menu, before or after its anchor,
	 * or at the end if there is no anchor. The anchor contributor, if any, is
	 * contributed first when the menu does not contain it yet.
	 */
	public void contribute(IMenuManager menu) {
		if (!initialized) {
			getModelBounds();
			initialized = true;
		}
		
		// Subclasses may return false from addLinkMenu to skip this contribution. The base version
		// first checks the state and a non-null menu.
		if (!addLinkMenu(menu)) {
			return;
		}
		
		// The anchor has to be in the menu before anything is inserted next to it. It is added
		// only when its id is not found.
		if (contributor != null && menu.find(contributor.getLabelText()) == null) {
			contributor.contribute(menu);
		}
		
		if (action != null) {
			// If setters left both set, insertBefore wins.
			if (insertBefore != null) {
				menu.insertBefore(insertBefore, action);
			} else if (insertAfter != null) {
				menu.insertAfter(insertAfter, action);
			} else {
				menu.add(action);	
			}
		} else {
			if (insertBefore != null) {
				menu.insertBefore(insertBefore, contributionItem);
			} else if (insertAfter != null) {
				menu.insertAfter(insertAfter, contributionItem);
			} else {
				menu.add(contributionItem);
			}
		}
	}
		
	/**
	 * @return an id for this menu
	 */
	public String getLabelText() {
		validateContributor();
		// Throws unless exactly one of action and contributionItem is set.
		return action != null ? action.getId() : contributionItem.getId();
	}
	
	/** Called once, before the first contribution */
	public void getModelBounds() {
		
	}
	
	public boolean addLinkMenu(IMenuManager menu) {
		addExplorerMenu(menu);
		return true;
	}
	
	/** Checks the contributor's state and that the menu is not null */
	private void addExplorerMenu(IMenuManager menu) {
		validateContributor();
		if (menu == null) {
			throw new IllegalArgumentException("menu can't be null");
		}
	}
	
	// validate that exactly one of {action, contributionItem} is non null.
	// an exception is thrown if this is not the case.
	private void validateContributor() {
		if (action != null && contributionItem != null) {
			throw new IllegalArgumentException("Only one of action and contributionItem can be non null");
		}
		if (action == null && contributionItem == null) {
			throw new IllegalArgumentException("One of action and contributionItem must be non null");
		}		
	}
	
	public IAction getAction() {
		return action;
	}
	
	public void setAction(IAction action) {
		this.action = action;
	}
	
	public IContributionItem getContributionItem() {
		return contributionItem;
	}
	
	public void setContributionItem(IContributionItem contributionItem) {
		this.contributionItem = contributionItem;
	}

	public String getInsertAfter() {
		return insertAfter;
	}

	public void setInsertAfter(String insertAfter) {
		this.insertAfter = insertAfter;
	}

	public String getInsertBefore() {
		return insertBefore;
	}

	public void setInsertBefore(String insertBefore) {
		this.insertBefore = insertBefore;
	}
	
	@Override
	public String toString() {
		// Shows the action's text, not its id as getLabelText does. Gives "null" when neither is
		// set.
		return action == null ? contributionItem == null ? "null" : contributionItem.getId() :action.getText();
	}

}
