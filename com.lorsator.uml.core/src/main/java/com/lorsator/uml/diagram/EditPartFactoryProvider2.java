/*
 * Maps edit models to new edit parts through two visitor-style ControllerFactory instances built
 * once in the constructor, one for nodes and one for connections. getNodeRegistry and
 * getConnectionRegistry return those instances through the AbstractEditPartFactory overrides. Each
 * visit method ignores its model argument and returns a fresh part, so the model's type alone
 * decides the part class. Both fields are public and non-final, so code that replaces one after
 * construction changes what the matching registry getter returns.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.obf.ControllerFactory;
import com.lorsator.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.GroupEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.ResourceLinkEditModel;

import org.eclipse.emf.ecore.EObject;

public class EditPartFactoryProvider2 extends AbstractEditPartFactory
{
	/**
	 * Returned as it stands by getNodeRegistry, so whatever is stored here at call time is the
	 * factory in use.
	 */
	public ControllerFactory nodeFactory;
	public ControllerFactory edgeFactory;
	
	public EditPartFactoryProvider2()
	{
		// Each visit builds a new part and nothing is cached, so asking twice for the same model
		// yields two distinct parts.
		nodeFactory = new ControllerFactory()
		{
								
                @Override
                public Object visitNotepad(NotepadEditModel aModel) 
                {
                    return new NotepadPart();
                }

				@Override
				public Object visitComment(CommentEditModel aModel) 
				{
					return new DefaultBaseModel();
				}

				@Override
				public Object visitConstraint(ConstraintEditModel aModel)
				{
					return new PlaceholderFigure();
				}

				@Override
				public Object visitResourceLink(ResourceLinkEditModel aModel)
				{
					return new ResourceLinkEditPart();
				}


				// The mapping goes by model type and not by name: a LabelEditModel gets a
				// CollaborationMessageEditPart here, while a LabelObjectEditModel gets a
				// LabelEditPart3.
				@Override
				public Object visitLabel(LabelEditModel aModel)
				{
					return new CollaborationMessageEditPart();
				}

				@Override
				public Object visitLabelObject(LabelObjectEditModel aModel)
				{
					return new LabelEditPart3();
				}

                
				@Override
				public Object visitCollaborationDiagram(CollaborationDiagramEditModel aModel)
				{
					return new CollaborationDiagramEditPart();
				}
				
				@Override
				public Object visitCollaborationActor(CollaborationActorEditModel aModel)
				{
					return new CollaborationActorEditPart();
				}

				@Override
				public Object visitCollaborationEnd(CollaborationEndEditModel aModel)
				{
					// Collaboration ends are created by the node factory, not the connection
					// factory, so they become node parts rather than wires.
					return new WireEndEditPart3();
				}

				@Override
				public Object visitCollaborationInstance(CollaborationInstanceEditModel aModel)
				{
					return new CollaborationInstanceEditPart();
				}
				
				@Override
				public Object visitFrame(FrameEditModel aModel)
				{
					return new FrameEditPart2();
				}

				@Override
				public Object visitGroup(GroupEditModel aModel)
				{
					return new GroupEditPart();
				}

				};
		
		// For connections, indications and collaboration messages get their own parts, and
		// visitObject answers a plain EObject with a WireEditPart.
		edgeFactory = new ControllerFactory()
		{

			@Override
			public Object visitIndication(IndicationEditModel aModel)
			{
				return new IndicationEditPart();
			}


			@Override
			public Object visitObject(EObject anObject)
			{
				return new WireEditPart();
			}

			@Override
			public Object visitCollaborationMessage(CollaborationMessageEditModel aModel)
			{
				return new MessageWireEditPart();
			}

		};
	}

	@Override
	public ControllerFactory getNodeRegistry() 
	{
		return nodeFactory;
	}

	@Override
	public ControllerFactory getConnectionRegistry() 
	{
		return edgeFactory;
	}

}
