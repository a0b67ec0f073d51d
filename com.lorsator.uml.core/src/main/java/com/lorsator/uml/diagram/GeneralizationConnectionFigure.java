/*
 * Builds the connection figure for generalization wires. It creates a polyline and dashes it when
 * the model's status matches the interface or component realization label, or when the model is
 * substitutable. It then adds a generalization arrowhead at the target and the router supplied by
 * the base edit part.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;

public class GeneralizationConnectionFigure extends WireEditPart4 implements EditModelMarker2
{
    /**
     * Both labels are read from the resource bundle once per instance. The model's status is
     * matched against this localized text.
     */
    private String interfaceRealizationLabel = UMLResources.getString("CompoDiag.toolBar.InterfaceRealization.label");
    private String componentRealizationLabel = UMLResources.getString("CompoDiag.toolBar.ComponentRealization.label");

    @Override
    public PolylineConnection createPolyline()
    {
        PolylineConnection conn = new LorsatorPolylineConnection();
        // The status is compared without regard to case, and the null check guards
        // equalsIgnoreCase. A model of neither type keeps the default solid line.
        if(this.getModel() instanceof GeneralizationEditModel)
        {
        	GeneralizationEditModel m = (GeneralizationEditModel) getModel();
            if(m.getStatus()!=null && (m.getStatus().equalsIgnoreCase(interfaceRealizationLabel) || m.getStatus().equalsIgnoreCase(componentRealizationLabel) || m.isSubstitutable()))
            		conn.setLineStyle(Graphics.LINE_DASH);
        }
        if(this.getModel() instanceof ComponentGeneralizationEditModel)
        {
        	ComponentGeneralizationEditModel m = (ComponentGeneralizationEditModel) getModel();
            if(m.getStatus()!=null && (m.getStatus().equalsIgnoreCase(interfaceRealizationLabel) || m.getStatus().equalsIgnoreCase(componentRealizationLabel) || m.isSubstitutable()))
            		conn.setLineStyle(Graphics.LINE_DASH);
        }
        // add target figure
        conn.setTargetDecoration(ConnectionDecorations.createGeneralizationDecoration());
        // createRouter is inherited, so routing stays the same as for other wires.
        conn.setConnectionRouter(createRouter());
        return conn;
    }

	
}
