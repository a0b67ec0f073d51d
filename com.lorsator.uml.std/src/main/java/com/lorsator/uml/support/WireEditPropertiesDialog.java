/*
 * Properties dialog for a wire such as a generalization or an interface realization. Construction
 * stores the wire in a static field, applies the direct-edit flag to dirty checking and builds the
 * tabs: a generalization tab in every case, then a wire properties tab filled from the model. A
 * model builder for the wire's source classifier or package is set only in some cases, and
 * getModelHolder wraps it for the tabs. The window and dialog titles switch on the wire's status
 * text.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.uml2.model.UMLModelCore;

import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.GeneralizationTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.WirePropertiesTabItem;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Classifier;

public class WireEditPropertiesDialog extends AbstractStereotypeDialog {

    private GeneralizationTabItem generalizationTab;
    private WirePropertiesTabItem wireTab;

    /**
     * Static, so all dialogs share it: the title methods read the wire of the most recently
     * constructed dialog.
     */
    public static WireEditModel wireModel;
 

    public WireEditPropertiesDialog(Shell parentShell, GeneralizationEditModel model, boolean isDirectEdit) {
    	// The generalization model is cast, so it must also be a WireEditModel.
    	this(parentShell, (WireEditModel) model, isDirectEdit);
    }
    
    public WireEditPropertiesDialog(Shell parentShell, WireEditModel model, boolean isDirectEdit) {
        super(parentShell, model.getProject());
        wireModel = model;
        
        // A direct edit turns dirty checking off.
        setDirtyCheckDisabled(isDirectEdit);
        initWireModel(model);
    }
    
    public void initWireModel(WireEditModel model) {

    		// Base initialization runs before any tab is added.
    		super.initFromModel(model);

    		super.setTitleImage(SystemResourcesManager
					.getImage(SystemResourcesManager.GENERALIZATION_IMAGE));

			GraphicalEditModel graphicalModel = model.getSource();
			model.getTarget();


			// Both branches add the same generalization tab; the source type only decides whether
			// a model builder is set.
			if (model.getUmlElement() != null && (graphicalModel instanceof ClassifierEditModel || graphicalModel instanceof PackageEditModel)) {

				generalizationTab= new GeneralizationTabItem(this, null, null);
				addTab(generalizationTab);

				if (!(graphicalModel instanceof UseCaseItemEditModel)
						&& graphicalModel instanceof ClassifierEditModel) {

					ClassifierEditModel classifierEditModel = (ClassifierEditModel) graphicalModel;

					// A classifier builder is set only when the classifier's model has the same
					// name as the project's root package. Use cases are excluded, and in the other
					// cases modelBuilder keeps its previous value.
					if (((Classifier) classifierEditModel.getUmlElement()).getModel().getName().equals(UMLModelCore.getRootPackage(classifierEditModel.getProject()).getName())) {
						modelBuilder = PointsFactory.getModelBuilderFactory().createClassifierBuilder(
								classifierEditModel);
					}

				} else if (graphicalModel instanceof PackageEditModel) {
					modelBuilder = PointsFactory.getModelBuilderFactory()
							.createPackageBuilder(
									(PackageEditModel) graphicalModel);
				}

			} else {
				generalizationTab = new GeneralizationTabItem(this, null, null);
				addTab(generalizationTab);
			}
			
			wireTab=new WirePropertiesTabItem();
			addTab(wireTab);
			// The wire tab is added last, after the generalization tab.
			wireTab.setContent(model);
    }


    @Override
    public String getDescription() {
        return UMLResources.getMessage(1266);
    }

    @Override
    public String getWindowTitle() {
				// An "Interface Realization" status selects the interface realization label; any
				// other status, or null, gives the generalization title.
				if (wireModel.getStatus() != null &&
					wireModel.getStatus().equals("Interface Realization"))
    			return UMLResources.getString("ClassDiagram.toolBar.InterfaceRealization.label"); //$NON-NLS-1$
				else	
        	return UMLResources.getString("GenearlizationPropertiesDialog.window.title");
    }

	@Override
	public String[] getStereotypeValues() {
		// Splits the stored names on ", ", so "A, B" gives two values; null stays null.
		return stereotypeNames == null ? null : stereotypeNames.split(", ");
	}

	@Override
	public int getFragmentType() {
		return 32;
	}

	@Override
	public int getDiagramType() {
		return 1;
	}

	@Override
	public String getDialogTitle() {
				if (wireModel.getStatus() != null &&
						wireModel.getStatus().equals("Interface Realization"))
						return UMLResources.getString("InterfaceRealizationProperties.title"); //$NON-NLS-1$								
        return UMLResources.getString("GeneralizationProperties.title");
	}

	
	@Override
	public boolean completeEditing(IProgressMonitor monitor) {
		return super.completeEditing(monitor);
	}

	@Override
	public ModelDataHolder getModelHolder() {
		return new ModelElementAdapter(modelBuilder, getEditModel(), properties);
	}

	@Override
	public void onCreate() {
			
	}

	@Override
	public List getAdditionalTabs() {
		return null;
	}




	public String getHelpText() {

		return null;
	}
}
