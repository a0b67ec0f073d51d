/*
 * Delegate that ties a note edit model, a comment or a constraint, to its UML element. loadModel
 * finds that element from the note's first label target by matching the note text. close lets the
 * user edit the text in a dialog and writes it back to the element. dispose either reactivates the
 * edit model or copies the element's text into it.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.TextInputDialog;
import com.lorsator.uml.ui.editors.editmodel.BasicNoteEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;

public class NoteDelegateModel extends UML2DelegateModel
{
	
	public NoteDelegateModel(BasicNoteEditModel model, String activity, IProject project, IDomainFactory factory)
	{
		super(model, activity, project, factory);
	}

	public NoteDelegateModel(BasicNoteEditModel model, Element umlElement, IProject project, IDomainFactory factory)
	{
		super(model, umlElement, project, factory);
	}

	@Override
	public void loadModel(IProgressMonitor monitor) 
	{
		Element element = null;
		// The search runs only when there is no context; its result, null if nothing matched, is
		// then stored with setUmlElement.
		if(getContext() == null)
		{
			BasicNoteEditModel basicNote = (BasicNoteEditModel)editModel;
			if(!basicNote.getLabels().isEmpty())
			{
				// Only the first label is examined, and it must be an IndicationEditModel or the
				// cast fails.
				GraphicalEditModel data = ((IndicationEditModel)basicNote.getLabels().get(0)).getTarget();
				if(data instanceof SchemaEditModel)
				{
					Element namespaceElement = (Element)((SchemaEditModel)data).getModelElement(); 
					if(namespaceElement instanceof Namespace)
					{
						Namespace namespace = (Namespace)namespaceElement;
						// A constraint is looked up as an owned rule by name, so the note text
						// must equal the constraint's name; a comment is matched on its body, and
						// the first equal body wins.
						if(basicNote instanceof ConstraintEditModel)
							element = namespace.getOwnedRule(basicNote.getText());
						else if(basicNote instanceof CommentEditModel)
							for(Comment comment : namespace.getOwnedComments())
								if(comment.getBody() != null && comment.getBody().equals(basicNote.getText()))
								{
									element = comment;
									break;
								}
					}
				}
			}
			
			setUmlElement(element);
		}
	}
	
	@Override
	public void close()
	{ 
		BasicNoteEditModel basicNoteEditModel = (BasicNoteEditModel)editModel;
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		TextInputDialog dialog;
		if(basicNoteEditModel instanceof CommentEditModel)
			dialog = new TextInputDialog(workbench.getActiveWorkbenchWindow().getShell(), UMLResources.getMessage(1397), UMLResources.getMessage(1401));
		else
			dialog = new TextInputDialog(workbench.getActiveWorkbenchWindow().getShell(), UMLResources.getMessage(1398), UMLResources.getMessage(1402));
		dialog.setText(basicNoteEditModel.getText());
		dialog.setReadOnly(basicNoteEditModel.isLocked());
		int retVal = dialog.open();
		if(retVal == Window.OK)
		{
			String body = dialog.getText();
			// The note text is updated even when no UML element is linked. A linked element
			// receives the text as a comment body, or for any other note as a constraint name, the
			// same properties loadModel matched on.
			basicNoteEditModel.setText(body);
			Element element = (Element)basicNoteEditModel.getModelElement(); 
			if(element != null)
			{ 
				if(basicNoteEditModel instanceof CommentEditModel)
					((Comment)element).setBody(body);
				else
					((Constraint)element).setName(body);
			} 					
		}
	}

	@Override
	public void dispose()
	{
		// A managed element only triggers reactivation of the edit model. Otherwise the note takes
		// the element's last text, read as the name of a Constraint and as the body of anything
		// else.
		if(element != null)
		{
			if(UMLModelCore.isElementManaged(getProject(), element))
				editModel.onActivate();
			else
			{
				if(element instanceof Constraint)
					((BasicNoteEditModel)editModel).setText(((NamedElement)element).getName());
				else
					((BasicNoteEditModel)editModel).setText(((Comment)element).getBody());
				updateLabel();
				// With a "UML" annotation and a compartment as the parent, the parent of
				// that must be a SchemaEditModel, because the cast assumes it.
				if(element.getEAnnotation("UML") != null)
				{
					if(editModel.getParent() instanceof CompartmentEditModel)
						((SchemaEditModel) editModel.getParent().getParent()).getDelegate().dispose();
				}
			}
		}
		else
		{
			// With no element, getParentModel is checked first, then the container is cast to
			// DiagramEditModel before the ClassDiagramEditModel test, so it must be one.
			// Reactivation happens only on a class diagram whose grid is hidden.
			if(editModel.getParentModel() != null && ((DiagramEditModel)editModel.getContainer()) instanceof ClassDiagramEditModel)
				if(!((DiagramEditModel)editModel.getContainer()).isGridVisible())
					editModel.onActivate();
		}
	}
}
