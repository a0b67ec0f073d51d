package com.pelteno.explorer.model;

/**
 * A node that shows a model element.
 */
public interface IModelElement extends ISubNodeElement {
}
