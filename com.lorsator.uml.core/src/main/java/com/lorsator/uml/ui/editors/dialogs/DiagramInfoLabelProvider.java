/*
 * Supplies the icon and the text that a JFace viewer shows for each DiagramInfo: the icon is
 * chosen by the info's kind number and the text is its name. Elements of any other type, null
 * included, get the base LabelProvider results instead. The icons are fetched through
 * SystemResourcesManager once, when the class is first initialized, and are then reused on every
 * call.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.util.search.DiagramInfo;
import com.lorsator.uml.util.search.IDiagramSearchConstants;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Picks a diagram icon from DiagramInfo.getKind(); the images are static and shared by all
 * instances.
 */
public class DiagramInfoLabelProvider extends LabelProvider implements IDiagramSearchConstants {

    /**
     * App Icons
     */
    private static final Image classDiagramIcon = SystemResourcesManager.getImage(SystemResourcesManager.classDiagramOnIcon);
    /**
     * Each icon is fetched during static initialization, so an exception thrown by getImage here
     * surfaces as an ExceptionInInitializerError the first time the class is used.
     */
    private static final Image activityDiagramIcon = SystemResourcesManager.getImage(SystemResourcesManager.activityDiagramOnIcon);
    private static final Image sequenceDiagramIcon = SystemResourcesManager.getImage(SystemResourcesManager.sequenceDiagramOnIcon);
    private static final Image statechartDiagramIcon = SystemResourcesManager.getImage(SystemResourcesManager.statechartDiagramOnIcon);
    private static final Image usecaseDiagramIcon = SystemResourcesManager.getImage(SystemResourcesManager.usecaseDiagramOnIcon);
    private static final Image allElementsDiagramIcon = SystemResourcesManager.getImage(SystemResourcesManager.allElementsDiagramIcon);
    private static final Image objectDiagramIcon = SystemResourcesManager.getImage(SystemResourcesManager.objectDiagramOnIcon);
    private static final Image deploymentDiagramIcon = SystemResourcesManager.getImage(SystemResourcesManager.deploymentDiagramOnIcon);
    private static final Image componentDiagramIcon = SystemResourcesManager.getImage(SystemResourcesManager.componentDiagramOnIcon);
    private static final Image collaborationDiagramIcon =  SystemResourcesManager.getImage(SystemResourcesManager.collaborationDiagramOnIcon);
    /**
     * The robustness icon is returned only for kind 11, the one listed kind with no counterpart in
     * the upper range.
     */
    private static final Image robustnessDiagramIcon = SystemResourcesManager.getImage(SystemResourcesManager.robustnessDiagramOnIcon);


    /**
     * Adds nothing to the base constructor; instances hold no fields of their own.
     */
    public DiagramInfoLabelProvider() {
    	super();
    }

    @Override
	public Image getImage(Object element) {
		// A null element also fails this instanceof test, so it takes the base class path rather
		// than throwing here.
		if (!(element instanceof DiagramInfo)) {
			return super.getImage(element);
		}
		
        // Kinds 16 to 24 and 26 reuse the icons of kinds 2 to 10 and 15, an offset of 14 (17 gives
        // the kind 3 icon, 26 the kind 15 icon). Any kind not listed, such as 1, 12 or 25, gets no
        // image.
        switch (((DiagramInfo) element).getKind()) {
            case 2 :
            	return activityDiagramIcon;
            case 3 :
            	return classDiagramIcon;
            case 4 :
            	return collaborationDiagramIcon;
            case 5 :
            	return componentDiagramIcon;
            case 6 :
            	return deploymentDiagramIcon;
            case 7 :
            	return objectDiagramIcon;
            case 8 :
            	return sequenceDiagramIcon;
            case 9 :
            	return statechartDiagramIcon;
            case 10 :
            	return usecaseDiagramIcon;
            case 11 :
            	return robustnessDiagramIcon;
            // Kind 15 and its upper counterpart 26 both map to the all-elements icon.
            case 15 :
            	return allElementsDiagramIcon;
            case 16 :
            	return activityDiagramIcon;
            case 17 :
            	return classDiagramIcon;
            case 18 :
            	return collaborationDiagramIcon;
            case 19 :
            	return componentDiagramIcon;
            case 20 :
            	return deploymentDiagramIcon;
            case 21 :
            	return objectDiagramIcon;
            case 22 :
            	return sequenceDiagramIcon;
            case 23 :
            	return statechartDiagramIcon;
            case 24 :
            	return usecaseDiagramIcon;
            case 26 :
            	return allElementsDiagramIcon;
        }
        // Reached for every kind the switch does not list, so such entries are shown without an
        // image.
        return null;
    }


    @Override
	public String getText(Object element) {
		// The same type check as getImage, so icon and text always come from the same path for a
		// given element.
		if (!(element instanceof DiagramInfo)) {
			return super.getText(element);
		}
		// The name is returned as is, so a null or empty name reaches the viewer unchanged.
		return ((DiagramInfo)element).getName();
    }
}
