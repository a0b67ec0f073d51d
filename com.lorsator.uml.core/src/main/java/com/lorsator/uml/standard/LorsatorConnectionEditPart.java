/*
 * Abstract GEF connection edit part that also acts as a property change listener, node edit part
 * and IModelLink. It declares no members.
 */
package com.lorsator.uml.standard;

import com.lorsator.uml.model.IModelLink;

import java.beans.PropertyChangeListener;

import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;

public abstract class LorsatorConnectionEditPart extends AbstractConnectionEditPart implements PropertyChangeListener, NodeEditPart, IModelLink
{

}
