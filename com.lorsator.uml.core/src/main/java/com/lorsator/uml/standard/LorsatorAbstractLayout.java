package com.lorsator.uml.standard;

import org.eclipse.draw2d.AbstractLayout;

/**
 * Lorsator's layout manager base.
 */
public abstract class LorsatorAbstractLayout extends AbstractLayout {
}
