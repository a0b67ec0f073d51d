package com.lorsator.uml.standard;

import org.eclipse.ui.IPartListener;

/**
 * Lorsator's part listener type.
 * 
 * @see IPartListener
 */
public interface LorsatorPartListener extends IPartListener {
}
