package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorMonitorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.lorsator.uml.uml2.model.UMLProfileModelHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Profile;

/**
 * This command creates meta class edit models on a profile diagram and adds
 * a meta class reference for each of them to the profile.
 */
public class CreateProfileMetaClassesCommand
    extends LorsatorMonitorAbstractCommand {
	
    /**
     * The diagram to which the MetaClass is being added.
     */
    public ProfileDiagramEditModel diagramModel;

    /**
     * The names of the MetaClasses that are to be added.
     */
    public String[] metaClassNames;

    /**
     * The bounds whose location is the start for placing the new MetaClasses.
     */
    private Rectangle bounds;

    /**
     * The offset between adjacent grid cells. Columns step by this amount and rows by
     * VERTICAL_SPACING.
     */
    private static final int HORIZONTAL_SPACING = 150;

    private static final int VERTICAL_SPACING = 100;
    
    /**
     * The models associated with the new MetaClass
     */
    public List createdModels = new ArrayList();
    
    /**
     * The metaclass references that were added to the profile for the new MetaClasses
     */
    private List createdReferences = new ArrayList();
    
    
    /**
     * Constructs the <code>CreateProfileMetaClassesCommand</code> with the specified diagram model and
     * MetaClass information.
     * 
     * @param diagramModel a <code>ProfileDiagramEditModel</code> value
     * @param metaClassNames a <code>String[]</code> value
     * @param bounds a <code>Rectangle</code> value
     */
    public CreateProfileMetaClassesCommand(
        ProfileDiagramEditModel diagramModel,
        String[] metaClassNames,
        Rectangle bounds) {
        this.diagramModel = diagramModel;
        this.metaClassNames = metaClassNames;
        this.bounds = bounds;
    }
    
    /*
     * (non-Javadoc)
     * @see com.lorsator.uml.standard.LorsatorMonitorAbstractCommand#executeWithMonitor(org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    public void executeWithMonitor(IProgressMonitor monitor) {
        ProfileMetaClassEditModel metaClassModel = null;
        IEditModelFactory factory = diagramModel.getDomainFactory().getEditModelFactory();

        Profile profile = (Profile)diagramModel.getRepresentedElement();

        Point location = bounds.getLocation();
        // A negative start coordinate is moved to 3, keeping new models inside the visible area.
        location.x = location.x < 0 ? 3 : location.x;
        location.y = location.y < 0 ? 3 : location.y;
        // xCount and yCount are the grid cell of the next model. zCount is the index of the
        // current diagonal.
        int xCount = 0;
        int yCount = 0;
        int zCount = 0;
            
        // The task has one work unit per metaclass name, and each pass of the loop reports one.
        monitor.beginTask(UMLResources.getString(1186), metaClassNames.length);

        for (int i = 0; i < metaClassNames.length; i++) {
            String name = metaClassNames[i];
        	monitor.subTask(name);
        	
        	metaClassModel = factory.createProfileMetaClassEditModel();
            org.eclipse.uml2.uml.Class umlMetaClass = UMLProfileModelHelper.getMetaclass(name);
            // The delegate is created with a null element.
            ProfileMetaClassElement profileMetaClassElement = new ProfileMetaClassElement(metaClassModel,(Element) null,diagramModel.getProject(),diagramModel.getDomainFactory());
            metaClassModel.attachDelegate(profileMetaClassElement, diagramModel);
            metaClassModel.setTitle(name);
            boolean referenced = profile.getReferencedMetaclasses().contains(umlMetaClass);
            UMLProfileModelHelper.addMetaclassReference(profile,umlMetaClass);
            if (!referenced)
                createdReferences.add(profile.getMetaclassReference(umlMetaClass));

            // Recorded here so that undo can walk the created models.
            createdModels.add(metaClassModel);
            diagramModel.addChild(metaClassModel);
            // Places the models diagonal by diagonal from the start location.
            metaClassModel.setLocation(location.getTranslated(xCount*HORIZONTAL_SPACING, yCount*VERTICAL_SPACING));

            // Cells go (0,0), (1,0), (0,1), (2,0), (1,1), (0,2), ... giving offsets (0,0),
            // (150,0), (0,100), (300,0), (150,100), (0,200).
            if (xCount == 0) {
                zCount++;
                xCount = zCount;
                yCount = 0;
            } else {
                yCount++;
                xCount--;
            }
            monitor.worked(1);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.lorsator.uml.standard.LorsatorMonitorAbstractCommand#undo()
     */
    @Override
    public void undo() {
        // Each recorded model must be a SchemaEditModel. The lists are cleared afterwards, so a
        // second undo visits nothing.
        for (Iterator i = createdModels.iterator(); i.hasNext(); ) {
            SchemaEditModel model = (SchemaEditModel)i.next();
            model.onActivate();
        }
        createdModels.clear();
        // Only the references the execution added go; ones the profile had before stay.
        for (Iterator i = createdReferences.iterator(); i.hasNext(); )
            UMLProfileModelHelper.destroyElement((Element)i.next());
        createdReferences.clear();
    }
}
