/*
 * Marker subtype of DiagramDelegate that adds no members of its own.
 */
package com.lorsator.uml.annotations;

import com.lorsator.uml.diagram.DiagramDelegate;

public interface IDelegateComponentAssociation extends DiagramDelegate {
}
