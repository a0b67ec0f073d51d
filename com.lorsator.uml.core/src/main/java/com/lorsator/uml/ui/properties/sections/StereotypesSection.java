/*
 * Shows the stereotypes that are applied, and those that can be applied, to the UML element behind
 * the classifier selected in a diagram, using a single StereotypeComposite that fills the section.
 * createControls creates the composite once. setInput runs on each selection and loads the
 * composite with the node lists built by StereotypeCompositeHelper, together with the Java element
 * and project. refresh does nothing, so the composite changes only when setInput runs.
 */
package com.lorsator.uml.ui.properties.sections;

import com.lorsator.uml.diagram.BaseClassifierEditModel;
import com.lorsator.uml.diagram.ClassifierEditPart;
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

public class StereotypesSection extends AbstractPropertySection
{
	public String stereotypeName;
	private BaseClassifierEditModel editModel;	
	private IJavaElement javaElement;
	private StereotypeComposite stereotypeComposite;
	private IProject project;	
	
	/**
	 * CTOR
	 **/
	public StereotypesSection()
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

		// Only the first selected element is used; it must be a ClassifierEditPart whose model is
		// a BaseClassifierEditModel, and that same model object is also read as a SchemaEditModel
		// to get its represented element.
		Assert.isTrue(selection instanceof IStructuredSelection);		
		Object input = ((IStructuredSelection) selection).getFirstElement();		
		
		// Obtain reference to the CLASS edit part clicked in the diagram of interest
		ClassifierEditPart classEditPart = (ClassifierEditPart) input; 
		
		Assert.isTrue(input instanceof EditPart);	
		Object model = ((EditPart) input).getModel();	

		SchemaEditModel sem = (SchemaEditModel)((EditPart) input).getModel();
		
		Assert.isTrue(model instanceof BaseClassifierEditModel);
			 
		editModel = (BaseClassifierEditModel) model;
		javaElement = classEditPart.getJavaElement();

			project = editModel.getProject(); 
			
			Element component = (Element) sem.getRepresentedElement();

			// Applied values come first and applicable stereotypes second; both are computed from
			// the same project and element before the Java element is passed in.
			stereotypeComposite.setAppliedStereotypes(StereotypeCompositeHelper.getNodesForElementValues(project, component));
			stereotypeComposite.setApplicableStereotypes(StereotypeCompositeHelper.getNodesForElement(project, component));
			
			stereotypeComposite.setCompilationUnitInfos(javaElement, project);       
									
	}	

	
	
	
	
	public void refresh() 
	{
		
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
