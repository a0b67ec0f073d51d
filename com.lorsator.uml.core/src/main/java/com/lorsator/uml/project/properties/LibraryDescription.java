/*
 * Marker subtype of PropertyDescription that adds no members; PropertiesFactory declares a creator
 * for it.
 */
package com.lorsator.uml.project.properties;

public interface LibraryDescription extends PropertyDescription{
}
