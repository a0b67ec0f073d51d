package com.pelteno.diagrams.layouts;

import com.pelteno.bridges.IWireBridge;

import java.util.Collection;

/**
 * Interface for both normal and inverted generalization bridge. The engine used
 * for the normal layout and the engine used for the undo layout use the same
 * bridge.
 * 
 * 
 */
public interface IGeneralizationBridge extends IWireBridge {

	/**
	 * Update the model to reflect all changes on this generalization base on
	 * the supplied models.
	 * 
	 * @param generalization
	 *            , generalization to work on.
	 * @param sourceParents
	 * @param owner
	 */
	void updateGeneralization(Object generalization, Collection sourceParents,
			Object owner);
}
