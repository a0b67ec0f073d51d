/*
 * A JFace ILabelProvider for meta-model elements, with no members of its own.
 */
package com.lorsator.uml.domain;

import org.eclipse.jface.viewers.ILabelProvider;

public interface IMetaModelLabelProvider extends ILabelProvider
{}
