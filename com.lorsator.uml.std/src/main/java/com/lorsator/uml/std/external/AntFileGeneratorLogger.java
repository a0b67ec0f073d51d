/*
 * Velocity LogSystem whose init does nothing and whose message hook returns at once, so template
 * runs produce no log output.
 */
package com.lorsator.uml.std.external;

import org.apache.velocity.runtime.RuntimeServices;
import org.apache.velocity.runtime.log.LogSystem;

public class AntFileGeneratorLogger implements LogSystem {

	@Override
	public void init(RuntimeServices runtimeServices) throws Exception {
	}

	@Override
	public void logVelocityMessage(int level, String message) {
		// Velocity messages are discarded at every level.
		switch (level) {
		default:
			return;
		}
	}
}
