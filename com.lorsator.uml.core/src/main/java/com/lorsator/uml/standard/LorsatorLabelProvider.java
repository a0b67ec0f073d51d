package com.lorsator.uml.standard;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Base class for label providers.
 * 
 * 
 * 
 * @see LabelProvider
 */
public abstract class LorsatorLabelProvider extends LabelProvider {
}
