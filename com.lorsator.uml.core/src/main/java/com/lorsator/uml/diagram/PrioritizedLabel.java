package com.lorsator.uml.diagram;

/**
 * Label text paired with a priority.
 * The convenience constructor uses priority 1.
 */
public class PrioritizedLabel extends ItemBase {

	public PrioritizedLabel(String label) {
		this(label, 1);
	}
	
	public PrioritizedLabel(String label, int priority) {
		this.label = label;
		this.priority = priority;
	}

	@Override
	public int getPriority() {
		return priority;
	}

	/**
	 * Returns the label text, so the item shows its label wherever toString is used for display.
	 */
	@Override
	public String toString() {
		return label;
	}

	private String label;
	private int priority;
	
}
