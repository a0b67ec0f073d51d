/*
 * Context menu item that offers its link menu only when a class diagram has nothing selected and
 * its model's PSM code generation preferences carry bit 64. addLinkMenu checks the root part and
 * the selection, copies those preferences into menuFlags, then tests the bit.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;

public class ClassDiagramContextAction extends ContextMenuItemFactory2 {
  public SelectionDependentContextProvider provider;
  /**
   * Holds the preference bits read by the last addLinkMenu call that passed the root-part and
   * selection checks.
   */
  private int menuFlags;

  public ClassDiagramContextAction(SelectionDependentContextMenuProvider mp, String label,
      ImageDescriptor icon, String action, String actionName, Object wizard, int type) {
    super(mp, label, icon, action, actionName, wizard, type);
    this.provider = mp;
  }

  /**
   * True only when every bit of flag is set in bitset; for example 70 & 64 is 64, so bitset 70
   * passes, while 63 & 64 is 0 and fails.
   */
  private boolean hasFlag(int bitset, int flag) {
    if ((bitset & flag) == flag) {
      return true;
    }
    return false;
  }

  private boolean isSelectionFlagged() {
    return hasFlag(this.menuFlags, 64);
  }

  @Override
  public boolean addLinkMenu(IMenuManager manager) {
    if (((this.provider.getRootDiagramPart() instanceof ClassDiagramEditPart))
        && (this.provider.getSelectionCount() == 0)) {
      // The cast inside getDiagramStyle relies on the instanceof check above; on any other path
      // menuFlags keeps its earlier value.
      this.menuFlags = getDiagramStyle();

      return isSelectionFlagged();
    }
    return false;
  }

  private int getDiagramStyle() {
    ClassDiagramEditModel model = (ClassDiagramEditModel) this.provider.getRootDiagramPart()
        .getModel();
    return model.getPSMCodeGenerationPreferences();
  }
}
