/*
 * Command that moves a model between parents: relocate adds it to the target parent, and undo
 * removes it and restores its old size, location and index in the source parent.
 */
package com.lorsator.uml.diagram;

public class DiagramElementCommand extends EditCommand
{

	public DiagramElementCommand()
	{
		super();
	}
	/**
	 * @see Command#canExecute()
	 */
	@Override
	public boolean canExecute()
	{
		// Always false, so a GEF command stack will not run it.
		return false;
	}

	/**
	 * @see EditCommand#relocate()
	 */
	@Override
	public void relocate()
	{
		createdModel = targetParent.addChild(model);
	}

	/**
	 * @see Command#redo()
	 */
	@Override
	public void redo()
	{
		execute();
	}

	/**
	 * @see Command#undo()
	 */
	@Override
	public void undo()
	{
		targetParent.removeChild(model);
		// The source parent's size and layout are restored only when an original size was
		// recorded.
		if (originalSize != null) {
			sourceParent.setPreferredSize(originalSize);
			sourceParent.invalidateLayout();
		}
		model.setPreferredSize(originalBounds);
		model.setLocation(originalLocation);
		sourceParent.insertChild(model, sourceIndex);
	}

}
