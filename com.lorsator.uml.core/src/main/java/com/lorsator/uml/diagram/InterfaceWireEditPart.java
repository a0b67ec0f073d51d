/*
 * Edit part for a dashed wire drawn from an interface model, with its context menu delegated to
 * the interface connection controller.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.controllers.IWireController;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.jface.action.IMenuManager;

public class InterfaceWireEditPart extends WireEditPart {

    @Override
    public void contribute(IMenuManager theTarget) {

        // With no controller available the menu is left unchanged. Otherwise the controller is
        // bound to this part before it builds the menu.
        IWireController w = getControllerFactory().getInterfaceConnectionController();

        if (w != null) {

            w.initEditPart(this);
            w.buildContextMenu(theTarget);
        }
    }

    @Override
    public IFigure createFigure() {

        WireEditModel mf = getWireModel();

        // Without a wire model no figure is made and null is returned.
        if (mf != null)

        {
            PolylineConnection link = new LorsatorPolylineConnection();

            link.setLineStyle(Graphics.LINE_DASH);

            applyRouter(link);

            // The source model must be an InterfaceEditModel or the cast throws. A PROVIDER source
            // puts the generalization decoration at the source end, and any other kind puts it at
            // the target end.
            if (((InterfaceEditModel) mf.getSource()).getKind() == InterfaceKind.PROVIDER)

            {
                link.setSourceDecoration(ConnectionDecorations.createGeneralizationDecoration());

            } else
            {
                link.setTargetDecoration(ConnectionDecorations.createGeneralizationDecoration());
            }

            return link;
        }

        return null;
    }

}
