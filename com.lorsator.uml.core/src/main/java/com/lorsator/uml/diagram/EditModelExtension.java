/*
 * Marker subtype of NamedEditModel that declares no members of its own.
 */
package com.lorsator.uml.diagram;

public interface EditModelExtension extends NamedEditModel {

}
