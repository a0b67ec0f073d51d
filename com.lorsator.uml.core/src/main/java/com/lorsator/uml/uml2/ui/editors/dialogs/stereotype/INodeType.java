/*
 * Kind codes that tell root, stereotype and property tree nodes apart.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs.stereotype;

public interface INodeType {
    int ROOT_KIND = 0, STEREOTYPE_KIND = 1, PROPERTY_KIND = 2;
}
