/*
 * Edits a UML enumeration on a profile diagram through a dialog and keeps its literal edit models
 * in step with the model. When the dialog is confirmed in create mode, validateModel builds the
 * enumeration in the diagram's profile from the entered name and literals, binds it, and attaches
 * a highlighted classifier preference. It then calls dispose, which here ends by syncing the
 * literals. In edit mode it runs the dialog's command on the context's command stack instead.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.ui.diagrams.CommandStackHelper;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.lorsator.uml.uml2.model.UMLProfileModelHelper;
import com.lorsator.uml.uml2.ui.editors.dialogs.profile.EnumerationDialog;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Profile;

public class EnumerationEditAction extends ClassifierEditPart2 implements ModelElement2
{
	
	public EnumerationEditAction(EnumerationEditModel model, String type, IProject project, IDomainFactory domainFactory)
	{
		super(model, type, project, domainFactory);
	}
	
	public EnumerationEditAction(EnumerationEditModel model, Enumeration enumeration, IProject project,
			IDomainFactory domainFactory)
	{
		super(model, enumeration, project, domainFactory);
	}
	
	@Override
    public void dispose()
	{
		super.dispose();
		syncLiterals();
	}
	
	@Override
    public boolean validateModel(GraphicalEditModel context, boolean createModel)
	{
		// The constructors only accept an EnumerationEditModel, so this cast matches them; the
		// context must be a ProfileDiagramEditModel for the dialog.
		EnumerationEditModel model = (EnumerationEditModel) this.editModel;
		
		EnumerationDialog dlg = new EnumerationDialog(UMLPlugin.getShell(), (ProfileDiagramEditModel) context, model, createModel);
		
		if (dlg.open() == Window.OK)
		{
			if (createModel)
			{
				//Create new model
				Enumeration enumerationModel = UMLProfileModelHelper.createEnumeration((Profile) ((DiagramEditModel) context)
						.getModelElement(), dlg.getEnteredName(), dlg.getLiterals());
				
				setElement(enumerationModel);
				
				ClassDiagramClassifierPreference preference = getDomainFactory().getEditModelFactory()
						.createClassDiagramClassifierPreference();
				preference.setHighlighted(true);
				model.setPreference(preference);
				
				dispose();
			}
			else
			{
				Command command = dlg.getCommand();
				// A confirmed dialog that yields no command is reported as false, the same as a
				// cancel.
				if (command == null)
				{
					return false;
				}
				CommandStackHelper.execute(context, command);
			}
			return true;
		}
		
		return false;
	}
	
	private void syncLiterals()
	{
		IEditModelFactory factory = getDomainFactory().getEditModelFactory();
		Enumeration enumeration = (Enumeration) getContext();
		
		// Literal edit models live under the first child of the edit model, so that child must
		// exist.
		GraphicalEditModel rootModel = (GraphicalEditModel) this.editModel.getChildren().get(0);
		
		EList editModels = rootModel.getChildren();
		EList literalElements = enumeration.getOwnedLiterals();
		
		int elementCount = literalElements.size();
		/*
		 * Update existing literal edit models, creating new ones where missing
		 */
		for (int index = 0; index < elementCount; index++)
		{
			GraphicalEditModel childToAdd;
			// Literals and child edit models are paired by position. Example: three literals and
			// two children retitle children 0 and 1 and append a new child for index 2.
			if (index < editModels.size())
			{
				childToAdd = (GraphicalEditModel) editModels.get(index);
			}
			else
			{
				childToAdd = factory.createEnumerationLiteralEditModel();
				childToAdd.invalidateCache();
				rootModel.addChild(childToAdd);
			}
			
			EnumerationLiteral literalModel = (EnumerationLiteral) literalElements.get(index);
			childToAdd.setTitle(literalModel.getName());
		}
		
		/*
		 * Remove edit models beyond the current literal count
		 */
		for (int index = editModels.size() - 1; index >= elementCount; index--)
		{
			((GraphicalEditModel) editModels.get(index)).onActivate();
		}
	}
}
