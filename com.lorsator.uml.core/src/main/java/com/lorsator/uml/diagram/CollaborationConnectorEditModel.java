/*
 * Builds a UML Connector inside a collaboration while a message wire is being dropped, and can
 * destroy it again. canDrop checks the drop target. When the target's parent stands for an
 * element, it creates the connector in that structured classifier. It gives each of the two
 * connector ends the property represented by the source or target lifeline, and attaches the ends
 * to the collaboration's first two owned attributes. The connector and the created flag stay in
 * fields so that a later flush() can destroy what canDrop built.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.CollaborationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.pelteno.diagrams.RouterType;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Connector;
import org.eclipse.uml2.uml.ConnectorEnd;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.StructuredClassifier;
import org.eclipse.uml2.uml.UMLFactory;

public class CollaborationConnectorEditModel 
	extends AbstractOperationSelector
{
	/**
	 * Set by canDrop and destroyed by flush. Each successful canDrop replaces it with a newly
	 * built connector.
	 */
	private Connector connector;
	/**
	 * Becomes true only after canDrop has built a connector; flush checks it before destroying
	 * anything.
	 */
	private boolean created;
	
	/**
	 * Passes everything through to the superclass. The other constructor differs only in taking
	 * the name as a NamedElement instead of a String.
	 */
	public CollaborationConnectorEditModel(
		CollaborationMessageEditModel correspondingClass, 
		String nameInput, IProject project, IDomainFactory factory)
	{
		super(correspondingClass, nameInput, project, factory);
	}

	public CollaborationConnectorEditModel(
		CollaborationMessageEditModel correspondingClass, 
		NamedElement nameInput, IProject project, IDomainFactory factory)
	{
		super(correspondingClass, nameInput, project, factory);
	}

	/**
	 * Returns true for every SchemaEditModel candidate. When the candidate's parent
	 * represents an element, this also builds and records the UML connector as a side effect of
	 * the check.
	 */
	@Override
	public boolean canDrop(GraphicalEditModel candidate) {
		if (!(candidate instanceof SchemaEditModel)) return false;
		// The parent of the candidate must be a SchemaEditModel.
		Element parent = (Element)((SchemaEditModel)candidate.getParent()).getRepresentedElement();
		// When the parent represents no element, nothing is built and no field changes, yet the
		// method still returns true. Otherwise the following must hold: the parent's element is a
		// StructuredClassifier owned by a Collaboration with at least two owned attributes, and
		// source and target are SchemaEditModels representing Lifelines. If any of these fails, a
		// cast or index exception is thrown.
		if (parent != null) {
				// The held edit model must be a CollaborationMessageEditModel for this cast.
				// Source and target are read before the title and label are overwritten.
				CollaborationMessageEditModel connectorEditModel = (CollaborationMessageEditModel)editModel;
				GraphicalEditModel oldSource = connectorEditModel.getSource();
				GraphicalEditModel oldTarget = connectorEditModel.getTarget();
				connectorEditModel.setTitle("connector");
				connectorEditModel.setLabelText("connector");
				connector = ((StructuredClassifier)parent).createOwnedConnector("");
				ConnectorEnd end1 = UMLFactory.eINSTANCE.createConnectorEnd();
				ConnectorEnd end2 = UMLFactory.eINSTANCE.createConnectorEnd();
				// Each end's role is the property that its lifeline represents, so end1 follows
				// the wire's source and end2 its target.
				end1.setRole(((Lifeline)((SchemaEditModel)oldSource).getRepresentedElement()).getRepresents());
				end2.setRole(((Lifeline)((SchemaEditModel)oldTarget).getRepresentedElement()).getRepresents());											
				connector.getEnds().add(end1);
				connector.getEnds().add(end2);
				// The pairing is positional: end1 goes to owned attribute 0 and end2 to owned
				// attribute 1, so reordering the collaboration's attributes swaps the pairing.
				Collaboration nameSpace = (Collaboration) parent.getOwner();
				Property attribute = nameSpace.getOwnedAttributes().get(0);
				attribute.getEnds().add(end1);
				attribute = nameSpace.getOwnedAttributes().get(1);
				attribute.getEnds().add(end2);
				// A wire whose source equals its target gets router type 2. Its two end cursors
				// are spread over the shape using integer halves of the preferred size. For a
				// 101x60 target, cursor 1 gets offset (0, 30) and cursor 2 gets offset (50, 60).
				if (oldSource.equals(oldTarget)) { //	reflexive connection
					((WireEditModel) editModel).setRouterType(RouterType.get(2));
					CollaborationEndEditModel cCursor1 = (CollaborationEndEditModel) editModel.getChildren().get(0);
					CollaborationEndEditModel cCursor2 = (CollaborationEndEditModel) editModel.getChildren().get(1);
					Dimension size = oldTarget.getPreferredSize();
					cCursor1.setOffset(0, size.height/2);
					cCursor2.setOffset(size.width/2, size.height);
				}
				// Marks that a connector now exists, so flush() will destroy it.
				created=true;
			}
			
		
		return true;
	}

	/**
	 * Requires the edit model to be a WireEditModel whose target is a SchemaEditModel representing
	 * a NamedElement; otherwise a ClassCastException is thrown.
	 */
	public NamedElement getNamedElement() {
		return (NamedElement)((SchemaEditModel)((WireEditModel) getEditModel()).getTarget()).getRepresentedElement();
	}

	@Override
	public Element getUmlElement() {return null;}

	@Override
	public Classifier getClassifier() {return null;}

	/**
	 * Destroys only a connector that canDrop built; flush does nothing when canDrop never reached
	 * the creation branch.
	 */
	@Override
	public void flush() {
		if (created && connector != null) {
			connector.destroy();
		}
	}

}
