/*
 * Builds a context-menu group holding data-type, deployment-specification and event-label entries,
 * and decides on each request whether the group appears. All three contributors share the same
 * provider. Each request first records the mouse position in a static field, then checks the
 * diagram type and the selection.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

public class Adduml2MenuGroup extends MenuGroupContributor
{

	public SelectionDependentContextMenuProvider provider;
	/**
	 * Shared by every instance and overwritten on each addLinkMenu call, so it holds the position
	 * from the latest menu request of any instance.
	 */
	public static Point cursorLocation;

	private static final String LABEL = UMLResources.getString("ClassDiagramEditPart.contextMenu.addUml2.label");

	public Adduml2MenuGroup(SelectionDependentContextMenuProvider diagramProvider)
	{
		super(LABEL, "item-adduml2-menu", "group.new", false);
		provider = diagramProvider;
		addContributor(new DataTypeMenuContributor(provider));
		addContributor(new DeploymentSpecificationMenuContributor(provider));
		addContributor(new EventLabelMenuContributor(provider));
	}

	/**
	 * Stores the cursor location; the menu is shown only on a layout diagram
	 * without selection.
	 */
	@Override
	public boolean addLinkMenu(IMenuManager menuManager)
	{
		Display display = Display.getCurrent();
		cursorLocation = provider.getDiagramEditPart().getViewer().getControl().getDisplay().getCursorLocation();

		if (provider.getDiagramEditPart() instanceof DiagramLayoutEditPart
				&& provider.getSelectionCount() == 0)
		{
			return true;

		}
		return false;
	}

}
