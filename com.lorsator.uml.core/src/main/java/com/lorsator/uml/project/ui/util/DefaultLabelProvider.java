package com.lorsator.uml.project.ui.util;

import com.lorsator.uml.standard.LorsatorLabelProvider;

/**
 * The label provider the project's label providers start from: it shows an element by its
 * <code>toString</code> text and with no image, as {@link org.eclipse.jface.viewers.LabelProvider}
 * does; subclasses refine both for the elements they know.
 */
public class DefaultLabelProvider extends LorsatorLabelProvider {
}
