/*
 * Menu group that decides whether refactoring entries appear for the current selection. Through
 * getModelBounds it adds one contributor wrapping a RefactorMenuManager built from the action
 * registry. addLinkMenu answers true only for a single selected class, interface, enumeration or
 * member whose UML element maps to a Java element that is not binary.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicMenuContributor;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.refactor.RefactorMenuManager;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.core.BinaryMember;
import org.eclipse.jdt.internal.core.BinaryType;
import org.eclipse.jface.action.IMenuManager;

/**
 * @see MenuGroupContributor
 */
public class RefactorMenuContributor extends MenuGroupContributor 
{
	private SelectionDependentContextProvider contextProvider;

	/**
	 * Passed to a new RefactorMenuManager each time getModelBounds runs.
	 */
	public ActionRegistry actionRegistry;
	
	public RefactorMenuContributor(ActionRegistry _actionRegistry, SelectionDependentContextProvider _contextProvider)
	{
		super(null);
		actionRegistry = _actionRegistry;	
		this.contextProvider = _contextProvider;
	}
	
	@Override
	public void getModelBounds()
	{
		addContributor(new BasicMenuContributor(new RefactorMenuManager(this.actionRegistry)));
	}
	
	@Override
	public boolean addLinkMenu(IMenuManager menu)
	{
		DiagramEditModel diagramEditModel = this.contextProvider.getDiagramEditPart().getDiagramModel();
		IProject p_project = diagramEditModel.getProject();
		// Starts false, so anything not matched below stays false, such as no selection, several
		// selected items, or a classifier or member without a Java counterpart.
		Boolean editable = false;
		IMember member = null;
		if (this.contextProvider.getSelectionCount() == 1)
		{
			if (this.contextProvider.getSelectedOrChildren().get(0) instanceof WireEditPart)
				editable = false;
			GraphicalEditModel ge = (GraphicalEditModel) this.contextProvider.getSelectedOrChildren().get(0).getModel();
			if (ge instanceof ClassEditModel || ge instanceof InterfaceEditModel||ge instanceof EnumerationEditModel)
			{

				// For example, a class declared in a project source file maps to a non-binary
				// IType and gives true, while one read from a class file is a BinaryType and gives
				// false.
				if (UMLModelHelper.findJavaType(p_project, (org.eclipse.uml2.uml.Type) ((ClassifierEditModel) ge).getModelElement()) != null)
				{
					IType javaType = UMLModelHelper.findJavaType(p_project, (org.eclipse.uml2.uml.Type) ((ClassifierEditModel) ge).getModelElement());
					if (javaType != null)
					{
						if (javaType instanceof BinaryType)
							editable = false;
						else
						{

							editable = true;
						}
					}
				}
			}
			else
				if (ge instanceof MemberEditModel
						&& UMLModelHelper.findJavaMember(p_project, (org.eclipse.uml2.uml.NamedElement) ((MemberEditModel) ge).getModelElement()) != null)
				{
					member = UMLModelHelper.findJavaMember(p_project, (org.eclipse.uml2.uml.NamedElement) ((MemberEditModel) ge).getModelElement());
					if (member != null)
					{
						if (member instanceof BinaryMember)
							editable = false;
						else
						{
							editable = true;
						}
					}
				}
		}
		return editable;
	}

}
