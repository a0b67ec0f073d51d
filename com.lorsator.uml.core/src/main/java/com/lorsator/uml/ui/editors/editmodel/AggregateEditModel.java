/*
 * Marks a SchemaEditModel subtype without adding any members.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface AggregateEditModel extends SchemaEditModel {

}
