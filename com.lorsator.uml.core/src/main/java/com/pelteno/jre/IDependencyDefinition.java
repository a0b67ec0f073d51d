package com.pelteno.jre;

/**
 * Flags choosing which kinds of dependency a reverse manager captures.
 */
public interface IDependencyDefinition {
  /**
   * Get capture inheritance  (extends of implements)
   */
  boolean captureInheritance();
  /**
   * Get capture any class reference 
   */
  boolean captureClassReference();
  /**
   * Get capture variable type access (references).
   */
  boolean captureVariableTypeAccess();
  /**
   * Get capture invoked method
   */
  boolean captureInvokeMethod();

}
