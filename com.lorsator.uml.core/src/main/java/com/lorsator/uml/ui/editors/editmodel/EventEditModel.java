/*
 * Marker interface placing events under SchemaEditModel with no added members.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface EventEditModel extends SchemaEditModel {
}
