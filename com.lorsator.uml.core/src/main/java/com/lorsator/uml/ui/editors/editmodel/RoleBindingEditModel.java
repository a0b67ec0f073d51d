/*
 * Wire model that is also a StereotypableElement, with no added members.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface RoleBindingEditModel extends WireEditModel, StereotypableElement {

}
