/*
 * Model artifact recording that a named type is an argument; it reports kind 0 and prints itself
 * as one line of text.
 */
package com.lorsator.uml.diagram;

public class ArgumentTypeReference extends ModelArtifact {

  public ArgumentTypeReference(String typeName, String fqMethod, String description) {
    super(typeName, fqMethod, description);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getKind() {
    return 0;
  }

  @Override
  public String toString() {
    return "type " + getName() + " is an argument to " + getGroup() + "() in " + getVersion() + "()\n";
  }
}
