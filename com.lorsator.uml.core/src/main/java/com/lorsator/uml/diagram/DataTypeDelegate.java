/*
 * Classifier delegate for data type shapes that adds only a fixed keyword to the UML2 classifier
 * behaviour.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.DataTypeEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.DataType;

/**
 * Delegate of a UML data type shape.
 */
public class DataTypeDelegate extends UML2DelegateClassifier {

	public DataTypeDelegate(DataTypeEditModel editModel, String name, IProject project,
			IDomainFactory domainFactory) {
		super(editModel, name, project, domainFactory);
	}

	/**
	 * The element is typed as DataType, so this constructor accepts only data types.
	 */
	public DataTypeDelegate(DataTypeEditModel editModel, DataType element, IProject project,
			IDomainFactory domainFactory) {
		super(editModel, element, project, domainFactory);
	}

	/**
	 * Every data type reports the UML keyword "datatype".
	 */
	@Override
	public String getExtraInfo() {
		// The same string for every instance, whatever the element or name.
		return "datatype";
	}
}
