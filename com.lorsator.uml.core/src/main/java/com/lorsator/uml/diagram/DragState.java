/*
 * Contributes a popup-menu group whose constructor registers four sub-contributors, for packages,
 * classes, interfaces and enumerations, all sharing one selection provider. On every call,
 * addLinkMenu stores the screen cursor position in a static field. It then reports whether to
 * offer the group, based on the root diagram part's type and an empty selection.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.IPopupMenuConstants;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

public class DragState extends MenuGroupContributor {

    public SelectionDependentContextProvider selectionContextProvider;
    
	/**
	 * Static, so all instances share it, and each addLinkMenu call overwrites the value left by
	 * the previous one.
	 */
	public static Point cursorLocation;

    /**
     * Looked up once when the class loads and used as the title for every instance.
     */
    private static String menuTitle = UMLResources.getString(167);
    
	public DragState(SelectionDependentContextProvider provider)  {
		super(menuTitle, IPopupMenuConstants.NEW, "group.open", true); //$NON-NLS-1$
        this.selectionContextProvider = provider;
		addContributor(new NewPackageMenuGroup(provider));
		addContributor(new NewClassMenuGroup(provider));
		addContributor(new NewInterfaceMenuGroup(provider));
		addContributor(new NewEnumerationContributor(provider));
	}

    /**
     * Remembers the cursor location and offers the menu only when nothing
     * is selected in a class or layout diagram.
     */
    @Override
    public boolean addLinkMenu(IMenuManager manager) {
		cursorLocation = Display.getDefault().getCursorLocation();
		if (selectionContextProvider.getRootDiagramPart() instanceof ClassDiagramEditPart
				|| selectionContextProvider.getRootDiagramPart() instanceof DiagramLayoutEditPart) {
			if (selectionContextProvider.getSelectionCount() == 0) {
				return true;
			}
		}
		return false;

	}

}
