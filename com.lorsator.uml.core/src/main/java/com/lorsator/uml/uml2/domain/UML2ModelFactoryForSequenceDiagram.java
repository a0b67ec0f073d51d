/*
 * Routes sequence-diagram edit models to their delegates on top of the generic UML2 factory.
 * Instances, actors, the three message kinds and the diagram itself go to create helpers inherited
 * from the superclass. Frames, frame compartments and sequence returns get dedicated delegate
 * classes built with the inherited domainFactory. Return arrows are wrapped in the plain wire
 * delegate, and anything else is delegated to the superclass.
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.diagram.WireDelegateModel;
import com.lorsator.uml.ui.editors.editmodel.ActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateFrame;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateFrameCompartment;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateSequenceReturn;

import org.eclipse.core.resources.IProject;

public class UML2ModelFactoryForSequenceDiagram extends UML2ModelFactory {
	public UML2ModelFactoryForSequenceDiagram(IDomainFactory domainFactory) {
		super(domainFactory);
	}
	
	/**
	 * Only the first matching test applies. The self-message and statement-wire tests sit above
	 * the general sequence-message test, so if those types extend SequenceMessageEditModel they
	 * still get their own delegates; reordering the tests would change which delegate is built.
	 */
	@Override
	public IDelegateModel createSchemaDelegate(SchemaEditModel editModel, String schemaName, IProject project) {
		if (editModel instanceof InstanceEditModel) {
			return createInstanceDelegate((InstanceEditModel)editModel, schemaName, project);
		} else if (editModel instanceof ActorEditModel) {
			return createActorDelegate((ActorEditModel)editModel, schemaName, project);
    } else if (editModel instanceof SelfSequenceMessageEditModel) {
      return createSelfSequenceMessageDelegate((SelfSequenceMessageEditModel)editModel, schemaName, project);
    } else if (editModel instanceof StatementWireEditModel) {
      return createStatementWireDelegate((StatementWireEditModel)editModel, schemaName, project);
    } else if (editModel instanceof SequenceMessageEditModel) {
      return createSequenceMessageDelegate((SequenceMessageEditModel)editModel, schemaName, project);
		} else if (editModel instanceof SequenceDiagramEditModel) {
			return createSequenceDiagramDelegate((SequenceDiagramEditModel)editModel, schemaName, project);
		} else if (editModel instanceof FrameEditModel) {
			return new UML2DelegateFrame((FrameEditModel)editModel, schemaName, project, domainFactory);
		} else if (editModel instanceof FrameCompartmentEditModel) {
			return new UML2DelegateFrameCompartment((FrameCompartmentEditModel)editModel, schemaName, project, domainFactory);
		} else if (editModel instanceof SequenceReturnEditModel) {
			return new UML2DelegateSequenceReturn((SequenceReturnEditModel)editModel, schemaName, project, domainFactory);
		} else if (editModel instanceof ReturnArrowEditModel) {
			return new WireDelegateModel((WireEditModel)editModel, schemaName, project, domainFactory);
		} else {
			return super.createSchemaDelegate(editModel, schemaName, project);
		}
	}

}
