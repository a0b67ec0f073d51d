/*
 * Diagram node edit part that builds a context menu starting with an open entry, installs its edit
 * policies, and runs in-place text editing on its own figure. The menu keeps the superclass
 * entries first, then adds the open action (which calls onOpenRequest), a separator and, for use
 * case items, whatever entries the model's delegate contributes.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.UseCaseItemEditModel;
import com.lorsator.uml.uml2.ui.editors.command.StereotypeEditPolicy;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TextCellEditor;

/**
 * Node edit part whose context menu starts with an open action. Wire anchors come from a
 * WireAnchorProvider that is installed at construction.
 */
public abstract class ActionMenuEditPart extends AbstractNodeEditPart
{

  public ActionMenuEditPart()
  {
    super();
    
    setNodeEndProvider(new WireAnchorProvider(this));
  }

  @Override
  public void contribute(IMenuManager menuManager)
  {
    super.contribute(menuManager);

    // Label and tooltip come from the overridable getLabelText and getToolTipText, so a subclass
    // can rename the entry without touching this menu code.
    Action openAction = new Action(getLabelText(), null)
    {
      @Override
	public void run()
      {
        onOpenRequest();
      }
    };
    
    openAction.setToolTipText(getToolTipText());
    menuManager.add(openAction);
    menuManager.add(new Separator());
      
    if (getModel() instanceof UseCaseItemEditModel)
    {
      UseCaseItemEditModel model = (UseCaseItemEditModel) getModel();
    
      // The delegate must be a UseCaseClassifierDelegate; items without a delegate get no extra
      // entries after the separator.
      if (model.getDelegate() != null)
      {
        ((UseCaseClassifierDelegate) model.getDelegate())
            .populateMenu(menuManager);
      }
    }
  }

  public String getLabelText()
  {
    return UMLResources.getString(355);
  }

  public String getToolTipText()
  {
    return UMLResources.getString(355);
  }

  @Override
  public void createEditPolicies()
  {
    super.createEditPolicies();
    installEditPolicy("ComponentEditPolicy", new GroupEditPolicy()); //$NON-NLS-1$
    installEditPolicy("Selection Feedback", //$NON-NLS-1$
        new SelectionColorFigure());
    installEditPolicy("GraphicalNodeEditPolicy", //$NON-NLS-1$
        new WireConnectionEditPolicy());
    installEditPolicy("StereotypableEditPart", new StereotypeEditPolicy()); //$NON-NLS-1$
  }

  @Override
  public void onDirectEdit()
  {
    // The figure must be a LabelledFigure, because it serves both as the bounds source for the
    // cell editor and as the label being edited.
    LabelledFigure labelled = (LabelledFigure) getFigure();
    new DirectEditManager2(this, TextCellEditor.class, new CellEditorBoundsLocator(labelled), labelled).show();
  }
}
