/*
 * Delegate for a sequence-diagram return item. It binds a return edit model to a name or a UML
 * element through the parent constructors, gives no secondary label, and does nothing on close.
 */
package com.lorsator.uml.uml2.ui.editors.delegation.sequence;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.diagram.NamedSequenceItem;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

public class UML2DelegateSequenceReturn extends UML2DelegateModel implements NamedSequenceItem {
	public UML2DelegateSequenceReturn(SequenceReturnEditModel sequenceLifelineEditModel, String name, IProject project, IDomainFactory factory) {
		super(sequenceLifelineEditModel, name, project, factory);
	}
	public UML2DelegateSequenceReturn(SequenceReturnEditModel sequenceLifelineEditModel, Element r, IProject project, IDomainFactory factory) {
		super(sequenceLifelineEditModel, r, project, factory);
	}

	/**
	 * Gives no secondary label for a return item.
	 */
	public String getLabel2() {
		return null;
	}

	/**
	 * Closing needs no dialog or model change, unlike the lifeline delegate, which opens an edit
	 * dialog.
	 */
	@Override
	public void close() {
	}
}
