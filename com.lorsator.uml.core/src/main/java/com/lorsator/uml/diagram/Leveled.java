/*
 * Adds an integer level, read with getLevel and changed with setLevel, to the ConfigurationBase
 * contract.
 */
package com.lorsator.uml.diagram;

public interface Leveled extends ConfigurationBase {

	void setLevel(int newLevel);

	int getLevel();

}
