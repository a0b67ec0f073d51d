/*
 * Abstract GEF simple object transfer base with no members of its own.
 */
package com.lorsator.uml.standard;

import org.eclipse.gef.dnd.SimpleObjectTransfer;

public abstract class LorsatorDataTransfer extends SimpleObjectTransfer  {

}
