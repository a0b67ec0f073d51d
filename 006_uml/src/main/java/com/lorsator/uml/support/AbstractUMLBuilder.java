package com.lorsator.uml.support;

import com.lorsator.uml.uml2.model.builders.IUMLBuilder;

/**
 * Combines AbstractModelAnnotationBuilder with IUMLBuilder and adds no members of its own.
 */
public abstract class AbstractUMLBuilder extends AbstractModelAnnotationBuilder implements IUMLBuilder {
}
