/*
 * Groups, for one tag and diagram type, the factories and providers that serve that kind of
 * diagram, together with creation of commands for resources dropped onto an edit part.
 * DomainFactoryRegister indexes implementations by tag plus diagram type and by each compatible
 * tag.
 */
package com.lorsator.uml.domain;

import com.lorsator.uml.delegation.IDelegateModelFactory;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;

public interface IDomainFactory {

	public String getTag();

	public String getDiagramType();

	public String[] getCompatibleTags();

	public IModelViewFactory getModelViewFactory();

	public IEditModelFactory getEditModelFactory();

	public IIconProvider getIconProvider();

	public IColorProvider getColorProvider();

	public IRefactoringService getRefactoringService();

	public IDelegateModelFactory getDelegateModelFactory();

	public Command createDropResourceCommand(GraphicalEditPart editPart, Object resource, Point location);

	public IControllerFactory getControllerFactory();

	public IMetaModelLabelProvider getMetaModelLabelProvider();

}
