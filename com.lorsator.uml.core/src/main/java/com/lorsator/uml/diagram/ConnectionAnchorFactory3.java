package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorChopboxAnchor;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.figures.anchor.AutomaticPolygonAnchor;
import com.lorsator.uml.ui.editors.figures.anchor.BoxAnchor;
import com.lorsator.uml.ui.editors.figures.anchor.IconInterfaceAnchor;
import com.pelteno.diagrams.AnchorType;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

/**
 * Provides connection anchors for a {@link org.eclipse.gef.NodeEditPart}, with
 * special handling for interface figures and named element figures.
 *
 */
public class ConnectionAnchorFactory3 extends ConnectionAnchorProvider2
{

    public ConnectionAnchorFactory3(NodeEditPart sourceEditPart)
    {
        super(sourceEditPart);
    }

    /**
     * Interface figures are checked before the anchor type, so the type never affects them. emodel
     * is read only for interface figures and may be null while a new connection is being created.
     */
    @Override
    public ConnectionAnchor computeAnchor(Point point, AnchorType anchorType, WireEditModel emodel, EndpointSide side) {
        IFigure figure = getFigure();
        if (figure instanceof InterfaceFigure) {
            // A box anchor is used only when the wire sits inside a composite structure diagram
            // and ends at a provider interface.
            if(emodel != null && (emodel.getContainer() instanceof CompositeStructureDiagramEditModel) &&
                    emodel.getTarget() instanceof InterfaceEditModel &&
                    ((InterfaceEditModel)(emodel.getTarget())).getKind() == InterfaceKind.PROVIDER){
                return new BoxAnchor(getFigure(), point);    
            }else {
                return new IconInterfaceAnchor((InterfaceFigure)getFigure(), point, emodel,side);    
            }
        }
        int type = anchorType.getValue();
        // Named element figures with a type other than 0, 1 or 2 fall through to the general rules
        // below.
        if (figure instanceof NamedElementFigure) {
            // Anchor types 0 and 2 get a polygon anchor.
            if (type == 0 || type == 2) {
                return new AutomaticPolygonAnchor((NamedElementFigure) getFigure());
            }

            // Anchor type 1 gets a side anchor calculated for the given point.
            if (type == 1) {
                return new SideConnectionAnchor3((NamedElementFigure) getFigure(), point);   
            }
        }
        // In any other case, we return the appropriate anchor determined by the anchorType.

        if (type == 1) {
            return new BoxAnchor(getFigure(), point);
        }

        // Every type other than 1 ends here, including named element types outside 0 to 2.
        return new LorsatorChopboxAnchor(figure);
    }

    @Override
    public ConnectionAnchor resolveAnchor(Point point, AnchorType anchorType, WireEditModel emodel, EndpointSide side) {
        // Interface figures always get a centered offset anchor as the target, which is resolved
        // with the SOURCE side. The anchor type and the wire model are ignored for them.
        if (side.isSource() && getFigure() instanceof InterfaceFigure) {
        	
            return new CenteredOffsetAnchor((InterfaceFigure) getFigure(), point);
        }
        return super.resolveAnchor(point, anchorType,emodel,side);
    }

}
