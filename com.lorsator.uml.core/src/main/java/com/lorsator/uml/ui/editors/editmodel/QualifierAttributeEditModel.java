/*
 * Schema model contract adding an int position with a getter and a setter.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface QualifierAttributeEditModel extends SchemaEditModel {

    public void setPosition(int position);

    public int getPosition();
}
