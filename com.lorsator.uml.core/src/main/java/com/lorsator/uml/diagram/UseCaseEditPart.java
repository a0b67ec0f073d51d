/*
 * Edit part for a use case. Its figure comes from the style factory as an ExtensionPointsFigure,
 * and direct edit uses a styled text editor. The link menu gains an action that lists the names of
 * the state machines in the project model in a stereotype property dialog. On OK, the action
 * stores the chosen value on an applicable presentation stereotype, and it first adds that
 * stereotype if the use case lacks it.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypePropertyDialog;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Stereotype;

public class UseCaseEditPart extends ActionMenuEditPart
{
   /**
    * Opening the use case edits nothing; it only fires a model change on its edit model.
    */
   @Override
   public void onOpenRequest()
   {
      ((UseCaseEditModel) getModel()).fireModelChanged();
   }
   @Override
   public void createEditPolicies()
   {
      super.createEditPolicies();
   }
   @Override
   public IFigure createFigure() {
      UseCaseEditModel model =(UseCaseEditModel)getModel();
      return UMLPreferences.getStyleFactory().createUseCaseFigure(model);
   }
   @Override
   public void onDirectEdit(){
      // The figure must be an ExtensionPointsFigure, and the editor class is taken from the shared
      // StyledTextCellEditor instance.
      ExtensionPointsFigure figure = (ExtensionPointsFigure) getFigure();
      new DirectTextEditManager(
         this,
         StyledTextCellEditor.INSTANCE.getClass(),
         new CellEditorBoundsLocator(figure),
         figure).show();
   }
   @Override
   public void refreshVisuals()
   {
      super.refreshVisuals();
      UMLPreferences.getStyleFactory().applyUseCaseStyle((ExtensionPointsFigure)getFigure(), ((UseCaseEditModel)getModel()));
   }

   @Override
   public void addLinkMenu(IMenuManager manager){
      super.addLinkMenu(manager);

      // The separator and the action are appended after the entries the superclass call put in the
      // links menu.
      super.getLinksMenu().add(new Separator());
      super.getLinksMenu().add(new Action(UMLResources.getString(1424),
                   SystemResourcesManager.linkGlobeIcon)
      {
         public void run()
         {
			   // Names are gathered when the action runs, not when the menu is built, so they
			   // match the model at that moment.
			   String[] stateMachines = getStateMachineNames();

            StereotypePropertyDialog dlg = new StereotypePropertyDialog(
                UMLPlugin.getShell(),
               "usecase.activity",
               null,
               null,
               stateMachines);

            // Only OK changes the model; cancelling the dialog leaves the use case as it was.
            if (dlg.open() == Dialog.OK)
            {
               Stereotype act = ((UseCaseEditModel)getModel()).getDelegate().getUmlElement().
						getApplicableStereotype("AndroMDA Profile Presentation::andromda_presentation_usecase_activity");
               // If the use case element cannot take this stereotype, nothing is changed.
               if (act == null)
                  return;

				   // The stereotype is added only when missing, so it is never applied twice. The
				   // value is then stored under a property named like the stereotype itself.
				   if (!((UseCaseEditModel)getModel()).getStereotypes().contains(act))
					  ((UseCaseEditModel)getModel()).addStereotype(act);

               ((UseCaseEditModel)getModel()).setStereotypeValue(act, act.getName(), dlg.getValue());
            }
         }
      });
   }   

	public String[] getStateMachineNames() {
		IUMLModelManager mgr = null;
		// The model manager is looked up from the project of the use case's delegate.
		if (getModel() instanceof UseCaseEditModel)
			mgr = UMLModelCore.getModelManager(((UseCaseEditModel)getModel()).getDelegate().getProject());

		ArrayList list = new ArrayList();
		// eAllContents walks the whole project model tree, so nested state machines are included
		// in traversal order, and duplicate names are kept.
		Iterator iterator = mgr.getProjectModel().eAllContents();
		while (iterator.hasNext())
		{
			EObject element = (EObject) iterator.next();
			if (element instanceof StateMachine)
				list.add(((StateMachine)element).getName());
		}

		// The names are copied into an array of exactly the list's size, so a model with no state
		// machines yields an empty array.
		String[] values = new String[list.size()];
		list.toArray(values);
		return values;
	}

}
