package com.lorsator.uml.diagram;

/**
 * Interface for diagram element with active state.
 *
 */
public interface FlagHolder {
	public void setActive(boolean flag);
	public boolean isActive();
}
