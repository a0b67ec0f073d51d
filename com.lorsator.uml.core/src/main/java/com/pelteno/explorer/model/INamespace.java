package com.pelteno.explorer.model;

/**
 * A node that shows a namespace (a package, a model, a classifier...), whose members are its
 * children.
 */
public interface INamespace extends IModelElement {
}
