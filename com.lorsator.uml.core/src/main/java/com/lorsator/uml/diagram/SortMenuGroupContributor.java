/*
 * Builds the sort group of a diagram context menu with three entries, by name, by visibility and
 * by source code order, each a SortMenuContributor sharing the same selection provider.
 * addLinkMenu decides whether the group appears by inspecting the provider's selection, or the
 * children it returns, and the root diagram part. The provider is stored in the constructor, so it
 * is in place before addLinkMenu is called.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import java.util.List;

import org.eclipse.jface.action.IMenuManager;

/** Sort context menu.
 * Group within context menu that presents options for sorting the
 * selected components.
 */
public class SortMenuGroupContributor extends MenuGroupContributor
{
	public SelectionDependentContextMenuProvider provider;

	/**
	 * Model types whose presence in the selection makes sorting available; addLinkMenu filters the
	 * selection against them with filterByClasses.
	 */
	private static final Class<?>[] EDIT_MODEL_CLASSES = new Class[] { 
      ClassEditModel.class, InterfaceEditModel.class, EnumerationEditModel.class, PackageEditModel.class
    };

	private static final String SORT_LABEL = UMLResources.getString("DiagramEditor.menu.sort.label");
  private static final String SORT_BY_SOURCE_CODE_LABEL = UMLResources.getString("DiagramEditor.menu.sortBySourceCode.label");
	private static final String SORT_BY_NAME_LABEL = UMLResources.getString("DiagramEditor.menu.sortByName.label");
  private static final String SORT_BY_VISIBILITY_LABEL = UMLResources.getString("DiagramEditor.menu.sortByVisibility.label");

  private static final String SORT_BY_SOURCE_CODE_ID  = UMLResources.getHelpContextId(939); 
  private static final String SORT_BY_NAME_ID = UMLResources.getHelpContextId(252);
  private static final String SORT_BY_VISIBILITY_ID = UMLResources.getHelpContextId(253);

  public SortMenuGroupContributor(SelectionDependentContextMenuProvider provider)
	{
		// Label and group id go to MenuGroupContributor; the entries are added in the order name,
		// visibility, source code.
		super(SORT_LABEL, "group_sorting");
    this.provider = provider;
    
		addContributor(new SortMenuContributor(provider, SORT_BY_NAME_LABEL, SystemResourcesManager.byNameIcon, SORT_BY_NAME_ID));
		addContributor(new SortMenuContributor(provider, SORT_BY_VISIBILITY_LABEL, SystemResourcesManager.byVisibilityIcon, SORT_BY_VISIBILITY_ID));
		addContributor(new SortMenuContributor(provider, SORT_BY_SOURCE_CODE_LABEL, SystemResourcesManager.byCodeIcon, SORT_BY_SOURCE_CODE_ID));
	}
	
  @Override
  public boolean addLinkMenu(IMenuManager menu)
	{
    /*
     * This part of the menu should only appear, if :
     * - the User has selected at least one element and the first one is not inside a composite structure diagram.
     * OR
     * - the User has selected nothing and the Background is a class diagram Background
     */
    if (provider.getSelectionCount() >= 1 
        && ((GraphicalEditModel)provider.getSelectedOrChildren().get(0).getModel()).getContainer() instanceof CompositeStructureDiagramEditModel)
      return false;
    
    
    // With a selection, the answer is true only if at least one selected element matches one of
    // the EDIT_MODEL_CLASSES types; a selection holding, for example, only attributes yields
    // false.
    if (provider.getSelectionCount() >= 1)
    {
      List<?> list = provider.getSelectedOrChildren();
      // A single selected package edit part with no child edit parts has nothing to sort, so the
      // group is hidden.
      if ((provider.getSelectionCount() == 1 &
          (list.get(0) instanceof PackageEditPart)) &&
          ((PackageEditPart)list.get(0)).getChildren().size() == 0)
        return false; // no children to sort.
      
      if (SelectionDependentContextMenuProvider.filterByClasses(provider.getSelectedOrChildren(),
          EDIT_MODEL_CLASSES).size() >= 1)
        return true;
      return false;
    }
    else
    {
      // Nothing selected: the group shows only when the root part, the diagram background, is a
      // class diagram.
      if (provider.getRootDiagramPart() instanceof ClassDiagramEditPart)
        return true;
    }
    return false;
  }
}
