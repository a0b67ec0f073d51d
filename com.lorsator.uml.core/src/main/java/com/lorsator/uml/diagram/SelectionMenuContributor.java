package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.BasicMenuContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;

import java.util.List;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;

/**
 * Selection aware Delegate Menu Contributor.
 */
public abstract class SelectionMenuContributor extends BasicMenuContributor {

	/** Current provider. */
	public SelectionDependentContextProvider provider;

	/**
	 * Constructor.
	 * @param provider provider
	 * @param name name
	 * @param image image
	 * @param disabledimage disabledimage
	 * @param perspectiveId perspectiveId
	 */
	public SelectionMenuContributor(SelectionDependentContextMenuProvider provider,
			String name, ImageDescriptor image,
			String disabledimage, String perspectiveId) {

		// createItem is abstract and runs inside this constructor, before any subclass field
		// initializer has run, so implementations must rely only on their parameters. The provider
		// field is also still null here.
		ContextMenuEntry action2 = createItem(provider, name,
				image, disabledimage, perspectiveId);
		// The created action must be a ContextMenuEntry, because validateContributor casts
		// getAction() back to that type.
		setAction(action2);
		// Set last, after the item exists. addLinkMenu dereferences it, so a null provider makes
		// that call fail.
		this.provider = provider;
	}

	/**
	 * Constructor.
	 * @param provider provider
	 * @param name name
	 * @param image image
	 * @param disabledimage disabledimage
	 * @param perspectiveId perspectiveId
	 * @param param param
	 * @param index index
	 */
	public SelectionMenuContributor(SelectionDependentContextMenuProvider provider,
			String name, ImageDescriptor image,
			String disabledimage, String perspectiveId, Object param, int index) {

		// Same order as the first constructor: create the item, register it, then store the
		// provider.
		ContextMenuEntry action2 = createItem(provider, name,
				image, disabledimage, perspectiveId, param, index);
		setAction(action2);
		this.provider = provider;
	}


	/**
	 * Constructor.
	 * @param param param
	 */
	public SelectionMenuContributor(SelectionDependentContextMenuProvider provider,
			String name, ImageDescriptor image,
			String disabledimage, String perspectiveId, List<Object> param, int index) {

		// Same order as the first constructor. The List overload lets subclasses tell a list
		// parameter apart from a single Object.
		ContextMenuEntry action2 = createItem(provider, name,
				image, disabledimage, perspectiveId, param, index);
		setAction(action2);
		this.provider = provider;
	}

	/**
	 * Create action.
	 * @param provider provider
	 * @param name name
	 * @param image image
	 * @param disabledimage disabledimage
	 * @param perspectiveId perspectiveId
	 */
	public abstract ContextMenuEntry createItem(BasicContextMenuProvider provider,
			String name, ImageDescriptor image,
			String disabledimage, String perspectiveId);

	/**
	 * Create action.
	 * @param provider provider
	 * @param name name
	 * @param image image
	 * @param disabledimage disabledimage
	 * @param perspectiveId perspectiveId
	 * @param param param
	 * @param index index
	 */
	public abstract ContextMenuEntry createItem(BasicContextMenuProvider provider,
			String name, ImageDescriptor image,
			String disabledimage, String perspectiveId, Object param, int index);

    /**
     * Create action.
     * @param provider provider
     * @param name name
     * @param image image
     * @param disabledimage disabledimage
     * @param perspectiveId perspectiveId
     * @param param param
     * @param index index
     */
    public abstract ContextMenuEntry createItem(BasicContextMenuProvider provider,
            String name, ImageDescriptor image,
            String disabledimage, String perspectiveId, List<Object> param, int index);


	/**
	 * Contributes the action after placing it at the cursor location.
	 */
	@Override
	public final void contribute(IMenuManager menumanager) {

		// The location has to be fixed before super.contribute adds the action, so the action
		// carries the cursor position from the moment the menu is built.
		validateContributor();

		super.contribute(menumanager);
	}

	/**
	 * Places the action at the current cursor location.
	 */
	public void validateContributor() {

		Display display = Display.getDefault();
		ContextMenuEntry action2 = (ContextMenuEntry)getAction();
		// The cursor location is in display coordinates, not in the coordinates of any diagram
		// control.
		action2.setLocation(display.getCursorLocation());
	}

	/**
	 * @return true if nothing is selected
	 */
	@Override
	public boolean addLinkMenu(IMenuManager menumanager) {

		// The link menu is offered only when nothing is selected. Any selection, even one element,
		// suppresses it.
		if (provider.getSelectionCount() == 0) {
			return true;
		}
		return false;
	}
}
