/*
 * Supplies the delegate controller factory, and a hook that is handed a DependencyEditModel to
 * show.
 */
package com.lorsator.uml.product;

import com.lorsator.uml.domain.IDelegateControllerFactory;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;

public interface IControllerFactoryPoints
{
	IDelegateControllerFactory getControllerFactory();

	public void showDependency(DependencyEditModel modelElement);
}
