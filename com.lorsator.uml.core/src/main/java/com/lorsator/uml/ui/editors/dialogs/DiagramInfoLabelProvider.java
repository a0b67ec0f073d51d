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
    private static final Image iconOfType3 = SystemResourcesManager.getImage(SystemResourcesManager.classDiagramOnIcon);
    private static final Image iconOfType2 = SystemResourcesManager.getImage(SystemResourcesManager.activityDiagramOnIcon);
    private static final Image iconOfType8 = SystemResourcesManager.getImage(SystemResourcesManager.sequenceDiagramOnIcon);
    private static final Image iconOfType9 = SystemResourcesManager.getImage(SystemResourcesManager.statechartDiagramOnIcon);
    private static final Image iconOfType10 = SystemResourcesManager.getImage(SystemResourcesManager.usecaseDiagramOnIcon);
    private static final Image iconOfType15 = SystemResourcesManager.getImage(SystemResourcesManager.allElementsDiagramIcon);
    private static final Image iconOfType7 = SystemResourcesManager.getImage(SystemResourcesManager.objectDiagramOnIcon);
    private static final Image iconOfType6 = SystemResourcesManager.getImage(SystemResourcesManager.deploymentDiagramOnIcon);
    private static final Image iconOfType5 = SystemResourcesManager.getImage(SystemResourcesManager.componentDiagramOnIcon);
    private static final Image iconOfType4 =  SystemResourcesManager.getImage(SystemResourcesManager.collaborationDiagramOnIcon);
    private static final Image iconOfType11 = SystemResourcesManager.getImage(SystemResourcesManager.robustnessDiagramOnIcon);


    public DiagramInfoLabelProvider() {
    	super();
    }

    @Override
	public Image getImage(Object element) {
		if (!(element instanceof DiagramInfo)) {
			return super.getImage(element);
		}
		
        // Kinds 16 to 24 and 26 reuse the icons of kinds 2 to 10 and 15, an offset of 14 (17 gives
        // the kind 3 icon, 26 the kind 15 icon). Any kind not listed, such as 1, 12 or 25, gets no
        // image.
        switch (((DiagramInfo) element).getKind()) {
            case 2 :
            	return iconOfType2;
            case 3 :
            	return iconOfType3;
            case 4 :
            	return iconOfType4;
            case 5 :
            	return iconOfType5;
            case 6 :
            	return iconOfType6;
            case 7 :
            	return iconOfType7;
            case 8 :
            	return iconOfType8;
            case 9 :
            	return iconOfType9;
            case 10 :
            	return iconOfType10;
            case 11 :
            	return iconOfType11;
            case 15 :
            	return iconOfType15;
            case 16 :
            	return iconOfType2;
            case 17 :
            	return iconOfType3;
            case 18 :
            	return iconOfType4;
            case 19 :
            	return iconOfType5;
            case 20 :
            	return iconOfType6;
            case 21 :
            	return iconOfType7;
            case 22 :
            	return iconOfType8;
            case 23 :
            	return iconOfType9;
            case 24 :
            	return iconOfType10;
            case 26 :
            	return iconOfType15;
        }
        return null;
    }


    @Override
	public String getText(Object element) {
		if (!(element instanceof DiagramInfo)) {
			return super.getText(element);
		}
		return ((DiagramInfo)element).getName();
    }
}
