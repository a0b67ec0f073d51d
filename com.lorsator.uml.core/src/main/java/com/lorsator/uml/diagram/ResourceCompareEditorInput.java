/*
 * Wraps two workspace resources for the Eclipse compare framework. The constructor and setters
 * only store the resources, and nothing is read until prepareInput runs. prepareInput labels each
 * side with its full workspace path, titles the editor with both names and passes ResourceNode
 * wrappers to a Differencer.
 */
package com.lorsator.uml.diagram;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.CompareEditorInput;
import org.eclipse.compare.ResourceNode;
import org.eclipse.compare.structuremergeviewer.Differencer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Compare editor input for two workspace resources, files or folders. The resources can be
 * swapped for others before the input is opened again.
 */
public class ResourceCompareEditorInput extends CompareEditorInput {

	private IResource left;
	private IResource right;

	public ResourceCompareEditorInput(CompareConfiguration configuration, IResource left, IResource right) {
		super(configuration);
		this.left = left;
		this.right = right;
	}

	/**
	 * Takes effect only at the next prepareInput call; labels and a title that are already shown
	 * stay as they were.
	 */
	public void setLeft(IResource left) {
		this.left = left;
	}

	public void setRight(IResource right) {
		this.right = right;
	}

	/**
	 * Two-way comparison of the resources' contents. Returns null when they do not differ.
	 */
	@Override
	protected Object prepareInput(IProgressMonitor monitor) {
		CompareConfiguration configuration = getCompareConfiguration();
		configuration.setLeftLabel(left.getFullPath().toString());
		configuration.setRightLabel(right.getFullPath().toString());
		setTitle(left.getName() + " - " + right.getName()); //$NON-NLS-1$
		// The argument order is threeWay flag, monitor, data, ancestor, left, right; the null
		// ancestor goes with the false threeWay flag.
		return new Differencer().findDifferences(false, monitor, null, null,
				new ResourceNode(left), new ResourceNode(right));
	}
}
