/*
 * Ties an activity diagram's edit model to a UML Activity in the project model. The first
 * constructor takes the activity from the context. Failing that, it looks the activity up under
 * the package named by the parent schema and creates it there when absent. loadModel later stores
 * the element as the saved element, which getUmlElement returns.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLFactory;

public class ActivityElementEditModel extends AbstractStateEditModel implements
        EditModelBase {

	private Activity activity;
	
    public ActivityElementEditModel(ActivityActivityEditModel proxyEditModel,
            String name, IProject project, IDomainFactory domainFactory) {
        super(proxyEditModel, name, project, domainFactory);
		// A null context starts the lookup below, and that lookup requires the proxy's parent to
		// be a SchemaEditModel, or the cast fails.
		activity = (Activity) getContext();
        
        if (activity==null) {
        	Model model = UMLModelCore.getModelManager(getProject()).getProjectModel();
        	String schemaName = ((SchemaEditModel) proxyEditModel.getParent()).getDocumentation();
      
        	org.eclipse.uml2.uml.Package packag = (org.eclipse.uml2.uml.Package) model.getPackagedElement(schemaName, false, UMLFactory.eINSTANCE.createPackage().eClass(), false);

        	// fall back to the model itself when the schema has no package
        	if (packag == null) {
        		packag = model;
        	}
        	
			// The final true asks UML2 to create an activity named after the proxy's item name
			// when none exists. The freshly created Package and Activity only supply their
			// metaclasses.
			activity = (Activity) packag.getPackagedElement(proxyEditModel.getItemName(), false, UMLFactory.eINSTANCE.createActivity().eClass(), true);
        }
    }

    public ActivityElementEditModel(ActivityActivityEditModel proxyEditModel, Activity activity, IProject project, IDomainFactory domainFactory) {
    	
    	super(proxyEditModel, activity, project, domainFactory);

    }
    
    
 
    /**
     * Scans every element owned directly or indirectly by the project model and returns the first
     * activity whose name equals activityName. Unnamed activities are skipped, and no match
     * returns null.
     */
    public Activity findActivity(String activityName) {
    	Model model = modelManager.getProjectModel(); 
    	for (Iterator iter = model.allOwnedElements().iterator(); iter.hasNext();) {
			Element element = (Element) iter.next();
			if (element instanceof Activity) {
				if (((Activity)element).getName()!=null && ((Activity)element).getName().equals(activityName)) {
					return (Activity)element;
				}
			}
			
		}
		return null;
    }

    @Override
    public void loadModel(IProgressMonitor monitor) {
    	
        // An element that already exists is reused as is. Otherwise the activity from the
        // constructor is stored and initialised. getContext runs twice on the reuse path.
        if (getContext()!=null) {
        	
        	setSavedElement((Element) getContext());        
             
        } else {
            setSavedElement(activity);
        	// Registration comes after storing, because getUmlElement reads back the element just
        	// saved.
        	registerElement(getUmlElement());
        }
    }

    
    @Override
    public void setSavedElement(Element element) {
        // Paired with getUmlElement: whatever is stored here is what that method returns.
        this.savedElement = element;
    }

    @Override
    public Element getUmlElement() {
        return savedElement;
    }

}
