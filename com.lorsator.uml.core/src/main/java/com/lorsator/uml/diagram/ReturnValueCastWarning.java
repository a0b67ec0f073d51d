/*
 * Records a cast of a method's return value as a kind-1 model artifact and formats it as a
 * one-line message.
 */
package com.lorsator.uml.diagram;

public class ReturnValueCastWarning extends ModelArtifact {

	public ReturnValueCastWarning(String group, String castedType, String method) {
		super(group, castedType, method);
	}

	@Override
	public int getKind() {
		// Kind 1 distinguishes this usage from the other ModelArtifact kinds.
		return 1;
	}

	@Override
	public String toString() {
		// Ends with a newline, so concatenated warnings print one per line.
		return "the return value of " + getGroup() + "() was cast to "
				+ getName() + " in " + getVersion() + "()\n";
	}

}
