/*
 * Builds the New-group context menu for class diagrams from a fixed list of child contributors,
 * and decides whether that group may appear. The constructor registers a separator, several menu
 * groups and contributors, and one JSF action, all sharing the same selection-dependent menu
 * provider. When asked through addLinkMenu, the code first checks that the root part is a class
 * diagram with nothing selected. It then copies the model's preference bitmask into the flags
 * field, which the private flag tests read afterwards.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.IPopupMenuConstants;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SeparatorContributor;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;

public class ClassDiagramMenuGroup extends MenuGroupContributor {
  private int flags;
  public SelectionDependentContextMenuProvider menuProvider;

  /**
   * Resolved once, when the class is loaded, and reused as the label of the JSF action built in
   * the constructor.
   */
  private static final String JSF_LABEL = UMLResources.getString("ClassDiagram.toolBar.JSF.label");

  public ClassDiagramMenuGroup(SelectionDependentContextMenuProvider menuProvider) {
    super(UMLResources.getLabel(167), IPopupMenuConstants.NEW, "group.open",
    true);
    this.menuProvider = menuProvider;

    addContributor(new SeparatorContributor());

    addContributor(new JpaMenuGroup(menuProvider));
    addContributor(new HibernateMenuGroup(menuProvider));
    addContributor(new EjbMenuContributor(menuProvider));
    addContributor(new AlignContributor(menuProvider));
    addContributor(new SpringProfileMenuContributor(menuProvider));
    addContributor(new ArchetypeColorMenuGroup(menuProvider));
    addContributor(new StrutsMenuContributor(menuProvider));
    addContributor(new ClassDiagramContextAction(this.menuProvider,
        JSF_LABEL, SystemResourcesManager.jsfIcon, "JSFSessionObject",
        "AndroMDA Profile Presentation::FrontEndSessionObject", null, 0));

  }

  @Override
  public boolean addLinkMenu(IMenuManager menu) {
    // The group is only offered on an empty selection over a class-diagram root; any other root
    // type or a non-zero selection count returns false without reading the model flags.
    if (menuProvider.getRootDiagramPart() instanceof ClassDiagramEditPart && menuProvider.getSelectionCount() == 0) {
      // flags must be refreshed here before hasAnyOption runs, because every isFlagNSet method
      // reads this field rather than asking the model again.
      flags = getModelFlags();
      return hasAnyOption();
    }
    return false;
  }

  private boolean hasAnyOption() {
    return isAlwaysEnabled() || isFlag1Set() || isFlag2Set() || isFlag4Set() || isFlag8Set()
        || isFlag512Set() || isFlag32Set() || isFlag64Set();

  }

  private int getModelFlags() {
    ClassDiagramEditModel model;
    // Returns 0 when there is no root part, which clears every flag bit; otherwise the model is
    // cast to ClassDiagramEditModel, so a root whose model is of another type would throw
    // ClassCastException.
    AbstractDiagramEditPart rootDiagramPart = menuProvider.getRootDiagramPart();
    if (rootDiagramPart != null) {
      model = (ClassDiagramEditModel) rootDiagramPart.getModel();
    } else {
      return 0;
    }
    return model.getPSMCodeGenerationPreferences();
  }

  private boolean hasFlag(int flags, int flag) {
    // Tests that every bit of the mask is present: with flags 0x0A and mask 0x02, 0x0A & 0x02 is
    // 0x02, so true; with mask 0x04 the result is 0, so false.
    if ((flags & flag) == flag) {
      return true;
    } else {
      return false;
    }
  }

  private boolean isAlwaysEnabled() {
    return true;
  }

  private boolean isFlag1Set() {
    return hasFlag(flags, 0x01);
  }

  private boolean isFlag2Set() {
    return hasFlag(flags, 0x02);
  }

  private boolean isFlag4Set() {
    return hasFlag(flags, 0x04);
  }

  private boolean isFlag8Set() {
    return hasFlag(flags, 0x08);
  }

  private boolean isFlag512Set() {
    return hasFlag(flags, 0x200);
  }

  private boolean isFlag32Set() {
    return hasFlag(flags, 0x20);
  }

  private boolean isFlag64Set() {
    return hasFlag(flags, 0x40);
  }

}
