/*
 * Extends GEF's EditPartFactory with a method that builds a connection edit part for a given wire
 * edit model.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPartFactory;

public interface WireEditPartFactory extends EditPartFactory {

    ConnectionEditPart createConnectionEditPart(WireEditModel wire);

}
