/*
 * Declares no members of its own; it only extends NamedEditModel.
 */
package com.lorsator.uml.diagram;

public interface LayoutOptions extends NamedEditModel {}
