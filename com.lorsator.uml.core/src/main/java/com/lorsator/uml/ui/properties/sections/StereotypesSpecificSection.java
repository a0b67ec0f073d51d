/*
 * Shows the applied and applicable stereotypes of the UML element behind an attribute selected in
 * a diagram, using a single StereotypeComposite that fills the section. createControls creates the
 * composite once. setInput takes the selected AttributeEditPart, reads the project from its
 * AttributeEditModelImpl and the represented element from the same model, and passes the
 * StereotypeCompositeHelper node lists and the part's Java element to the composite. refresh does
 * nothing, so the composite's content follows only setInput. The attributeEditModel property is
 * separate from this flow, since setInput never assigns it.
 */
package com.lorsator.uml.ui.properties.sections;

import com.lorsator.uml.diagram.AttributeEditModelImpl;
import com.lorsator.uml.diagram.AttributeEditPart;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeComposite;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.EditPart;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.uml2.uml.Element;

public class StereotypesSpecificSection extends AbstractPropertySection
{
	public String stereotypeName;
	private AttributeEditModelImpl editModel;	
	private IJavaElement javaElement;
	private StereotypeComposite stereotypeComposite;
	private IProject project;	
	/**
	 * The attribute edit part from the most recent setInput; its Java element is given to the
	 * composite.
	 */
	private AttributeEditPart editPart;
    /**
     * Changed only through setAttributeEditModel; setInput does not touch it.
     */
    private AttributeEditModel attributeEditModel;
	
	/**
	 * CTOR
	 **/
	public StereotypesSpecificSection()
	{
		super();
	}
	
	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) 
	{
		super.createControls(parent, aTabbedPropertySheetPage);
		
		Composite composite = getWidgetFactory().createFlatFormComposite(parent);
				
		stereotypeComposite = new StereotypeComposite(composite, SWT.NONE);
		
		// Attached to all four edges at offset 0, so the composite fills the whole section.
		FormData propertiesFormData = new FormData();
		propertiesFormData.left = new FormAttachment(0, 0);
		propertiesFormData.right = new FormAttachment(100, 0);
		propertiesFormData.top = new FormAttachment(0, 0);
		propertiesFormData.bottom = new FormAttachment(100, 0);
		stereotypeComposite.setLayoutData(propertiesFormData);
		
	}	

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection)
	{	
		super.setInput(part, selection);				

		// Only the first selected element is used; it must be an AttributeEditPart whose model is
		// an AttributeEditModelImpl.
		Assert.isTrue(selection instanceof IStructuredSelection);		
		Object input = ((IStructuredSelection) selection).getFirstElement();		
		
		// Obtain reference to the Attribute edit part clicked in the diagram of interest
		editPart = (AttributeEditPart) input; 
		
		Assert.isTrue(input instanceof AttributeEditPart);	
		GraphicalEditModel model = (GraphicalEditModel) ((AttributeEditPart) input).getModel();	

		// The same model object as above, read as a SchemaEditModel to get the UML element it
		// represents.
		SchemaEditModel sem = (SchemaEditModel)((EditPart) input).getModel();
		
		Assert.isTrue(model instanceof AttributeEditModelImpl);
			 
		editModel = (AttributeEditModelImpl) model;
		javaElement = editPart.getJavaElement();

			project = editModel.getProject(); 
			
			Element component = (Element) sem.getRepresentedElement();

			// Applied values come first and applicable stereotypes second; both are computed from
			// the same project and element, and the Java element and project are passed in last.
			stereotypeComposite.setAppliedStereotypes(StereotypeCompositeHelper.getNodesForElementValues(project, component));
			stereotypeComposite.setApplicableStereotypes(StereotypeCompositeHelper.getNodesForElement(project, component));
			
			stereotypeComposite.setCompilationUnitInfos(javaElement, project);       
		
	}	

	
	
	
	
	public void refresh() 
	{
		
	}
	
    /**
     * @return the attributeEditModel
     */
    public AttributeEditModel getAttributeEditModel() {
        // Returns whatever was last passed to setAttributeEditModel, or null if it was never
        // called.
        return attributeEditModel;
    }

    /**
     * @param attributeEditModel the attributeEditModel to set
     */
    public void setAttributeEditModel(AttributeEditModel attributeEditModel) {
        this.attributeEditModel = attributeEditModel;
    }
    
	/**
	 * Should use extra space
	 */
	@Override
	public boolean shouldUseExtraSpace() 
	{
		// Returning true lets the stereotype composite take any spare height in the tab.
		return true;
	}
}
