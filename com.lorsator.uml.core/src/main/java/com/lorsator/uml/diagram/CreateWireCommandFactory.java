/*
 * Overrides only move-command creation, so all other behaviour comes from MoveBoundsEditPolicy;
 * the child and the delta are passed to CenteredMoveCommand unchanged.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

/**
 * Creates centered move commands.
 */
public class CreateWireCommandFactory extends MoveBoundsEditPolicy
{

	@Override
	public Command createMoveCommand(ResettableLabelEditPart child, Point moveDelta)
	{
		return new CenteredMoveCommand(child, moveDelta);
	}
}
