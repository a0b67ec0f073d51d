/*
 * Menu contributor whose action creates a constraint or comment note next to the selected diagram
 * element and links the two with an indication wire. createElement picks a location and a parent
 * model from the kind of part selected and runs the creation command. createWire then adds the new
 * model to the diagram and reconnects a fresh wire from the selected element to the last note
 * part. For schema selections, a matching UML constraint or comment is also created and attached
 * as the note's delegate.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.CommentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ConstraintEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.IndicationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.WireToolBuilder;

import java.util.List;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.UMLFactory;

public class NewConstraintCommentMenuProvider
	extends BasicContextMenuProvider.ProtectedAccessMenuContributors
{
	
	/**
	 * Source of the current selection; createElement and addLinkMenu both read its first selected
	 * part.
	 */
	public SelectionDependentContextProvider provider;
	/**
	 * Chooses between a constraint and a comment. It is set when the action is built and read by
	 * run and addLinkMenu.
	 */
	public boolean constraint;
	
	public NewConstraintCommentMenuProvider(SelectionDependentContextProvider provider, String action, ImageDescriptor icon, boolean constraint)
	{
		// the contributor is an inner class of the menu provider
		((BasicContextMenuProvider) provider).super();
		this.provider = provider;
		setAction(new NewConstraintCommentAction(action, icon, constraint));
	}
	
	protected class NewConstraintCommentAction
		extends Action
	{
		
		public NewConstraintCommentAction(String action, ImageDescriptor icon, boolean constraint)
		{
			super(action, icon);
			// The flag is written to the outer contributor, not to the action, so run and
			// addLinkMenu see the value given to the constructor.
			NewConstraintCommentMenuProvider.this.constraint = constraint;
		}
		
		public void run()
		{
			if(constraint) createElement(ConstraintEditModelBuilder.class);
			else createElement(CommentEditModelBuilder.class);
		}
		
	}
	
	public void createElement(Class element)
	{
		// The selection list must be non-empty; only its first part is used.
		GraphicalEditPart editPart = (GraphicalEditPart)provider.getSelectedOrChildren().get(0);
		
		GraphicalEditModel model = (GraphicalEditModel)editPart.getModel();
		
		model.getCenter2();
		
		CreateRequest initial = new CreateRequest();
		
		initial.setFactory(new SimpleFactory(element));
		
		if (editPart instanceof AbstractNodeEditPart)
		{
			// Nodes get the note to their right and above: a centre of (100,100) with preferred
			// width 80 gives (230,60). Other parts leave the location unset here.
			initial.setLocation(new Point(model.getCenter2().x + model.getPreferredSize().width + 50, model.getCenter2().y - 40));
		}
		
		// The diagram part is taken as the first child of the viewer's root part; its model is the
		// fallback parent.
		AbstractDiagramEditPart diagramEditPart = (AbstractDiagramEditPart)(getViewer().getRootEditPart().getChildren().get(0));
		DiagramEditModel diagramModel = (DiagramEditModel)diagramEditPart.getModel();
		
		CreateElementCommand3 command = null;
		
		// Feature rows sit two levels below their classifier part, so the grandparent must be a
		// ClassifierEditPart.
		if (editPart instanceof MethodEditPart || 
				editPart instanceof AttributeEditPart || 
				editPart instanceof ProfileStereotypeAttributeEditPart ||
				editPart instanceof EnumerationLiteralEditPart ||
				editPart instanceof EnumerationLiteralPart)
		{
			ClassifierEditModel classifierModel = (ClassifierEditModel) ((ClassifierEditPart)editPart.getParent().getParent()).getModel();
			// The note goes 80 left of and 20 above the classifier centre. A compartment parent
			// replaces this with the same offsets from the compartment's parent's centre.
			initial.setLocation(new Point(classifierModel.getCenter2().x - 80, classifierModel.getCenter2().y - 20));
			
			// A package parent becomes the parent. For a compartment parent, the parent of
			// the compartment becomes the parent and gives the position. Otherwise the diagram is
			// the parent.
			if (classifierModel.getParent() instanceof PackageEditModel)
			{
				command = new CreateElementCommand3(initial, classifierModel.getParent());
			}
			else if (classifierModel.getParent() instanceof CompartmentEditModel)
			{
				initial.setLocation(new Point(classifierModel.getParent().getParent().getCenter2().x - 80,classifierModel.getParent().getParent().getCenter2().y - 20));
				command = new CreateElementCommand3(initial, classifierModel.getParent().getParent());
			}
			else
			{
				command = new CreateElementCommand3(initial, diagramModel);
			}
			
		}
		
		else if (editPart instanceof WireEditPart)
		{
			LorsatorPolylineConnection connection = (LorsatorPolylineConnection)editPart.getFigure();
			// Midpoint of the connection, shifted 50 right and 50 up: a start of (0,0) and an end
			// of (200,100) give (150,0).
			int x = (connection.getStart().x + connection.getEnd().x)/2 + 50;
			int y = (connection.getStart().y + connection.getEnd().y)/2 - 50;
			WireEditModel wireModel = (WireEditModel)editPart.getModel();
			GraphicalEditModel container = wireModel.getSource();
			wireModel.getTarget();
			initial.setLocation(new Point(x, y));
			GraphicalEditModel newParent = container.getParent();
			
			// && binds tighter than ||, so the parent moves up one level in two cases: an instance
			// inside a sequence diagram, or a compartment whose container is not an activity
			// diagram.
			if (     newParent instanceof InstanceEditModel 
					&& newParent.getContainer() instanceof SequenceDiagramEditModel 
					|| newParent instanceof CompartmentEditModel 
					&& !(newParent.getContainer() instanceof ActivityDiagramEditModel)
		    )
			{
				newParent = newParent.getParent();
			}
			
			command = new CreateElementCommand3(initial, newParent);
		}
		else if (editPart instanceof BaseEditPart)
		{
			// The container model sits three levels up. A compartment there is replaced by its
			// parent.
			GraphicalEditModel parentModel = (GraphicalEditModel)editPart.getParent().getParent().getParent().getModel();
			
			if (parentModel instanceof CompartmentEditModel) parentModel = parentModel.getParent();
			
			command = new CreateElementCommand3(initial, parentModel);
			
		}
		else
		{
			GraphicalEditModel parentModel = (GraphicalEditModel)editPart.getParent().getModel();
			
			// Inside a frame, only the y coordinate of the location already in the request is
			// changed, to 50.
			if (parentModel instanceof FrameEditModel) initial.getLocation().y = 50;
			if (parentModel instanceof InstanceEditModel) 
			{
				Point loc = initial.getLocation();
				
				// For an instance parent, x becomes the instance's centre x plus its preferred
				// width plus 50, and y adds the instance's centre y to the request's y. The note
				// then takes the instance's own parent.
				initial.setLocation(new Point(parentModel.getCenter2().x + parentModel.getPreferredSize().width + 50, loc.y + parentModel.getCenter2().y));
				
				parentModel = parentModel.getParent();
			}
			
			command = new CreateElementCommand3(initial, parentModel);
		}
		
		command.canExecute();
		command.execute();
		
		// The wire and any UML element are made only when the command reports that it ran.
		if (command.isExecuted())
		{
			
			createWire(editPart, diagramEditPart, command);
			
			try
			{
				// Only a schema model gets a backing UML element; other selections end with just
				// the note and the wire.
				if (model instanceof SchemaEditModel)
				{
					if (command.getCreatedModel() instanceof ConstraintEditModel)
					{
						ConstraintEditModel editModel = (ConstraintEditModel)command.getCreatedModel();
						
						// The namespace is the represented element when there is one, else the
						// delegate's UML element.
						Namespace namespace = (Namespace) (((SchemaEditModel)model).getRepresentedElement() != null ? ((SchemaEditModel)model).getRepresentedElement() : ((SchemaEditModel)model).getDelegate().getUmlElement());
						
						// The new owned rule takes the note's text as its name, with a literal
						// integer 1 as its specification.
						Constraint constraint = namespace.createOwnedRule(editModel.getText());
						LiteralInteger literal2 = UMLFactory.eINSTANCE.createLiteralInteger();
						literal2.setValue(1);
						constraint.setSpecification(literal2);
						
						// Attaching the delegate ties the note's edit model to the new UML element
						// under the note's current parent.
						editModel.attachDelegate(new NoteDelegateModel(editModel, constraint, diagramModel.getProject(), diagramModel.getDomainFactory()), editModel.getParent());
					}
					else
					{
						CommentEditModel editModel = (CommentEditModel)command.getCreatedModel();
						
						Element pack = (Element)((SchemaEditModel)model).getRepresentedElement();
						
						// The comment is owned by the represented element and takes the note's
						// text as its body.
						Comment comment = pack.createOwnedComment();
						comment.setBody(editModel.getText());
						
						editModel.attachDelegate(new NoteDelegateModel(editModel, comment, diagramModel.getProject(), diagramModel.getDomainFactory()), editModel.getParent());
					}
				}
			}
			catch (Exception e)
			{
				// Any exception while creating the UML element returns quietly; the note and the
				// wire made above remain.
				return;
			}
			
		}
		
	}

	/**
	 * Adds the created note model to the diagram, then builds an indication wire model.
	 * ReconnectWireCommand attaches it between the selected element and the last note part.
	 */
	public void createWire(GraphicalEditPart editPart, AbstractDiagramEditPart diagramEditPart, CreateElementCommand3 createElementCommand)
	{
		((DiagramEditModel)diagramEditPart.getModel()).addChild(createElementCommand.getCreatedModel());
		
		List<?> children = diagramEditPart.getChildren();
		
		CreateConnectionRequest request = new CreateConnectionRequest();
		
		request.setFactory(new SimpleFactory(IndicationEditModelBuilder.class));
		request.setTargetEditPart(editPart);		
		request.setLocation(new Point(400,200));
		
		// Passing null makes the search return null when the diagram has no comment or constraint
		// part.
		EditPart o1 = findLastConnectable(children, null);
		
		GraphicalEditModel o3 = (GraphicalEditModel) o1.getModel();
		
		// SimpleFactory instantiates IndicationEditModelBuilder, which then creates the wire model
		// for the selected element's model.
		WireToolBuilder builder = (WireToolBuilder)request.getNewObject();
		
		GraphicalEditModel o2 = (GraphicalEditModel) editPart.getModel();
		
		WireEditModel model = (WireEditModel)builder.createModel(o2);
		
		ReconnectWireCommand rwc = new ReconnectWireCommand();
		
		request.setSourceEditPart(o1);
		rwc.setWire(model);
		// The wire's source is the selected element's model and its target is the note's model.
		rwc.setNewSource(o2);
		rwc.setNewTarget(o3);
		GraphicalEditPart gSource = (GraphicalEditPart)o1;
		
		// connectSource stores a resolved source end on rwc, and the next line then sets rwc's
		// source anchor to the plain anchor it returned; the target side follows the same order.
		ConnectionAnchor anchor = connectSource(editPart, request, model, rwc);
		
		rwc.setSourceAnchor(anchor);
		
		rwc.setTargetAnchor(connectTarget(request, o1, model, rwc, anchor, gSource));
				
		rwc.execute();
	}

	/**
	 * The note's end uses its source connection anchor. A node part resolves its end model, and
	 * any other part must be a WireEditPart.
	 */
	private ConnectionAnchor connectTarget(CreateConnectionRequest request, EditPart o1, WireEditModel model, ReconnectWireCommand rwc, ConnectionAnchor anchor, GraphicalEditPart gSource)
	{
		ConnectionAnchor rv;
		
        if (o1 instanceof AbstractNodeEditPart)
        {
        	// The anchor from the selected side is resolved against this part with
        	// EndpointSide.SOURCE, while the returned anchor is this part's own source anchor.
        	rv = ((AbstractNodeEditPart)o1).getSourceConnectionAnchor(request);
        	rwc.setTargetAnchor(((AbstractNodeEditPart)o1).resolveEndModelFinal(anchor, model, EndpointSide.SOURCE));
        }
        else
        {
        	rv = ((WireEditPart)o1).getSourceConnectionAnchor(request);
        	rwc.setTargetAnchor(((WireEditPart)gSource).createWireEnd(anchor, EndpointSide.SOURCE));
        }
        
        return rv;
	}

	private ConnectionAnchor connectSource(GraphicalEditPart o2, CreateConnectionRequest request, WireEditModel model, ReconnectWireCommand rwc)
	{
		ConnectionAnchor rv;
		
        if (o2 instanceof AbstractNodeEditPart)
        {
        	rv = ((AbstractNodeEditPart)o2).getSourceConnectionAnchor(request);
        	rwc.setSourceAnchor(((AbstractNodeEditPart)o2).resolveEndModelFinal(rv, model, EndpointSide.TARGET));
        }
        else
        {
        	rv = ((WireEditPart)o2).getSourceConnectionAnchor(request);
        	rwc.setSourceAnchor(((WireEditPart)o2).createWireEnd(rv, EndpointSide.TARGET));        	
        }
        
        return rv;
	}


	private EditPart findLastConnectable(List<?> children, EditPart rv)
	{
		// Every child is scanned and the last match is kept: [A, Comment1, B, Constraint2] yields
		// Constraint2. With no match, rv is returned unchanged.
		for (int i = 0; i < children.size(); i++)
		{
			if (children.get(i) instanceof CommentEditPart || children.get(i) instanceof ConstraintEditPart)
			{
				rv = (EditPart)children.get(i);
			}
		}
		
		return rv;
	}

	@Override
	public boolean addLinkMenu(IMenuManager manager)
	{
		// In constraint mode, the first selected part's model must be a SchemaEditModel, and the
		// result is whether its represented element is a Namespace.
		if(constraint)
		{
			GraphicalEditPart editPart = (GraphicalEditPart)provider.getSelectedEditParts2().get(0);
			Element element = (Element)((SchemaEditModel)editPart.getModel()).getRepresentedElement();
			
			if (element != null) return element instanceof Namespace;
		}
		// Comment mode, or a constraint whose represented element is null, returns true.
		return true;
	}
}
