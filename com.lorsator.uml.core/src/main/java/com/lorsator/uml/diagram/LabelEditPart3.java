/*
 * Edit part for a connector label drawn as a HighlightableLabel. The label's text, font, colours
 * and position come from a LabelObjectEditModel. createFigure builds the label once and sizes it
 * to its preferred size. refreshVisuals reapplies the text and, for stereotype labels, an icon. It
 * then resizes the figure, writes the new size back to the model as its preferred size, and resets
 * the parent's layout constraint for this part.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.DecorationHelper;

import java.util.Iterator;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

public class LabelEditPart3 extends ConnectorEditPart {

	public void createEditPolicies() {
		// GEF keeps one policy per role, so if the inherited policies also install a direct-edit
		// policy, that later call replaces this one.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new LabelDirectEditPolicy());
		super.createEditPolicies();
	}
	
	public boolean hasStereotypeAction() {
		return true;
	}

	public IFigure createFigure() {
		HighlightableLabel figure = new HighlightableLabel();
		figure.setLayoutManager(new XYLayout());

		LabelObjectEditModel emodel = getObjectModel();
		figure.setText(getText());
		figure.setFont(emodel.getFont());
		figure.setBackgroundColor(emodel.getForeground());
		figure.setForegroundColor(emodel.getBackground());

		// The figure is moved only when the model has a center point; otherwise it keeps its
		// default location.
		Point p = emodel.getCenter2();
		if (p != null)
			figure.setLocation(p);

		Dimension dim = figure.getPreferredSize();
		if (dim != null) {
			figure.setSize(dim);
		}
		return figure;
	}

	/**
	 * Returns 1x1 when the model has no font or there is no text. Otherwise it returns the pixel
	 * extent of the text in that font.
	 */
	public Dimension getTextSize(LabelObjectEditModel emodel) {
		Font font = emodel.getFont();
		Dimension dim = new Dimension(1, 1);
		if (font == null)
			return dim;

		if (getText() != null)
			dim = FigureUtilities.getTextExtents(getText(), font);
		return dim;
	}

	public void refreshVisuals() {
		LabelObjectEditModel emodel = getObjectModel();
		Label figure = (Label) getFigure();
		figure.setText(getText());
		// Icons apply only to labels with status "Stereotype", and the owner diagram must be a
		// SchemaEditModel. Each applied stereotype that has an image overwrites the icon, so the
		// last one wins. No stereotypes clears the icon; stereotypes without images keep the
		// previous icon.
		if(emodel.getStatus()!=null && emodel.getStatus().equals("Stereotype")){
		    SchemaEditModel Sch=(SchemaEditModel)emodel.getOwnerDiagram();
			Element EL=Sch.getDelegate().getUmlElement();
			if(EL!=null){
				EList listStereotype=EL.getAppliedStereotypes();
				if(!listStereotype.isEmpty()){
					for (Iterator itr = listStereotype.iterator(); itr.hasNext(); ) {
						Stereotype st=(Stereotype)itr.next();
						ImageDescriptor  imgdesc =DecorationHelper.getImageDescriptor(st);
						if(SystemResourcesManager.getImage(imgdesc)!=null)
							figure.setIcon(SystemResourcesManager.getImage(imgdesc));}
				}else 
					figure.setIcon(null);
				}
		} 
		// The size is recomputed after the text and icon change, so the preferred size reflects
		// them.
		figure.setSize(figure.getPreferredSize());
		figure.setFont(emodel.getFont());
		figure.setBackgroundColor(emodel.getForeground());
		figure.setForegroundColor(emodel.getBackground());
		// A copy of the bounds is stored as the model's preferred size and then reapplied through
		// FigureUtils.
		Rectangle r = figure.getBounds().getCopy();
		emodel.setPreferredSize(r.getSize());
		FigureUtils.applyBounds(figure, r);
		 
		// The parent must be a GraphicalEditPart. This part's constraint is set to a copy of the
		// parent figure's whole bounds.
		GraphicalEditPart parentEP = (GraphicalEditPart) getParent();
		if (parentEP != null) {
			parentEP.setLayoutConstraint(this, getFigure(), parentEP.getFigure()
				.getBounds().getCopy());
		}
	}
}
