/*
 * Shows the operations of the classifier selected in a diagram as rows of a property-sheet table,
 * with a hyperlink that asks a ControllerBase to create a new method. createControls builds the
 * link and a five-column table once; setInput stores the selected ClassifierEditPart and, when its
 * model is a ClassifierEditModel, the represented Classifier; refresh rebuilds every row from that
 * Classifier. refresh reads classifier and editPart, so it depends on setInput having run first.
 * Each row gets a TableEditor holding a read-only combo of the operation's parameters, and these
 * editors are kept in tableEditors so the next refresh can dispose them.
 */
package com.lorsator.uml.ui.properties.sections;

import com.lorsator.uml.diagram.AbstractMemberEditModelImpl;
import com.lorsator.uml.obf.ControllerBase;
import com.lorsator.uml.diagram.ClassifierEditPart;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.impl.SchemaEditModelImpl;
import com.lorsator.uml.uml2.model.DecorationHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;

public class MethodsSection extends AbstractPropertySection
{
	/**
	 * Member edit model of the selected classifier, assigned in setInput only when the model is a
	 * ClassifierEditModel.
	 */
	private MemberEditModel editModel ;
	private ControllerBase operationCreator; 
	private ClassifierEditPart editPart;
	private Hyperlink newMethodLink;
	/**
	 * Source of the operations listed by refresh; keeps its previous value when setInput sees a
	 * model that is not a ClassifierEditModel.
	 */
	private Classifier classifier;	
	private Table methodsTable;
	private Composite tableComposite;
	private TableColumn ownedParametersColumn;
	/**
	 * Reassigned for every row in refresh, so after a refresh it refers to the combo of the last
	 * row built.
	 */
	private CCombo parameterCombo;
	private TableEditor tableEditor;
	/**
	 * Every TableEditor made by refresh, kept so that the next refresh can dispose them and their
	 * combos before rebuilding the rows.
	 */
	private List<TableEditor> tableEditors = new ArrayList<TableEditor>();

	/**
	 * CTOR
	 **/
	public MethodsSection()
	{
		super();
	}

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) 
	{
		super.createControls(parent, aTabbedPropertySheetPage);

		tableComposite = getWidgetFactory().createFlatFormComposite(parent);
		newMethodLink = getWidgetFactory().createHyperlink(tableComposite, "New Method", SWT.WRAP);
		newMethodLink.setLayoutData(createHyperlinkLayoutData());
		newMethodLink.addHyperlinkListener(new HyperlinkAdapter()
		{
			public void linkActivated(HyperlinkEvent e) 
			{
				// A fresh controller on each click, bound to the edit part from the most recent
				// setInput, so the new method goes to the classifier currently shown.
				operationCreator = new ControllerBase();
				operationCreator.initEditPart(editPart);
				operationCreator.createMethod();
			}
		});
		
		methodsTable = getWidgetFactory().createTable(tableComposite, SWT.FULL_SELECTION|SWT.H_SCROLL|SWT.V_SCROLL);
		methodsTable.setLayoutData(createTableLayoutData());
		
		// Columns in order: icon, name, visibility, return type, and parameters; refresh places
		// each row's combo in the parameters column at index 4.
		TableColumn c = new TableColumn(methodsTable, 16777217);
		TableColumn c1 = new TableColumn(methodsTable, SWT.RIGHT);
		TableColumn c2 = new TableColumn(methodsTable, SWT.CENTER);
		TableColumn c3 = new TableColumn(methodsTable, SWT.CENTER);
		ownedParametersColumn = new TableColumn(methodsTable, SWT.CENTER);
		
		c.setText(" ");
		c1.setText("Operation Name");
		c2.setText("Visibility");
		c3.setText("Return Type");
		ownedParametersColumn.setText("Owned Parameters");
		
		c.setWidth(20);
		c1.setWidth(300);
		c2.setWidth(300);
		c3.setWidth(300);
		// The parameters column width is also used in refresh as the combo's minimum width.
		ownedParametersColumn.setWidth(300);
		
		methodsTable.setHeaderVisible(true);
		methodsTable.setLinesVisible(true);
		
		parameterCombo = new CCombo(methodsTable, SWT.READ_ONLY);
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection)
	{
		super.setInput(part, selection);
		
		// Only the first selected element is used; it must be a ClassifierEditPart whose model is
		// a SchemaEditModelImpl.
		Assert.isTrue(selection instanceof IStructuredSelection);		
		Object input = ((IStructuredSelection) selection).getFirstElement();		
		
		// Obtain reference to the CLASSIFIER edit part clicked on within the DIAGRAM CANVAS
		editPart = (ClassifierEditPart) input; 
		
		Assert.isTrue(input instanceof EditPart);	
		Object model = ((EditPart) input).getModel();
		
		Assert.isTrue(model instanceof SchemaEditModelImpl);		
		
		// For any other model, editModel and classifier stay as set by the previous input.
		if (model instanceof ClassifierEditModel)
		{
			
			editModel = (AbstractMemberEditModelImpl) model;
			classifier = (Classifier) editModel.getRepresentedElement();
					
		}
	}
	
	public void refresh() 
	{				
		// Each editor's combo is disposed before the editor itself, because disposing an SWT
		// TableEditor leaves its control in place.
		for (TableEditor oldEditor : tableEditors)
		{
			if (oldEditor.getEditor() != null)
			{
				oldEditor.getEditor().dispose();
			}
			oldEditor.dispose();
		}
		tableEditors.clear();
		methodsTable.removeAll(); // to prevent committing duplicates updates
		Iterator operations = classifier.getOperations().iterator();
		
		while (operations.hasNext())
		{
			Operation operation = (Operation) operations.next();
			
			// An editor is created and tracked for every operation, even one that ends up with no
			// row.
			tableEditor = new TableEditor(methodsTable);			
			tableEditors.add(tableEditor);

			ClassifierEditModel classifierEditModel = (ClassifierEditModel) editPart.getModel();			

			try 
			{				
				// Operations without a MethodEditModel get no row; any exception while building a
				// row, such as a failed cast, is printed and the loop moves on to the next
				// operation.
				MethodEditModel methodEditModel = (MethodEditModel) classifierEditModel.getModelOf(operation);
				
				if (methodEditModel != null)
				{
					// A new combo per row, because one control can occupy only one cell.
					parameterCombo = getWidgetFactory().createCCombo(methodsTable, SWT.READ_ONLY);
					parameterCombo.removeAll();
					TableItem item = new TableItem(methodsTable, SWT.NONE);

					// Drop down combo for owned parameters
					Iterator ownedParameters = operation.getOwnedParameters().iterator();
					while (ownedParameters.hasNext())
					{
						Parameter parameter = (Parameter) ownedParameters.next();
						// Each entry reads "name : type"; for example, a parameter x of type int
						// gives "x : int".
						parameterCombo.add(parameter.getName() + " : " + parameter.getType().getName());
					}
					tableEditor.minimumWidth = ownedParametersColumn.getWidth(); // ensure combo box is correct length
					tableEditor.horizontalAlignment = SWT.CENTER;
					// Column 4 is the Owned Parameters column, the last of the five.
					tableEditor.setEditor (parameterCombo, item, 4);

					// A decoration image takes precedence; the icon provider's method image is
					// used only when there is none.
					ImageDescriptor oi = DecorationHelper.getEditModelImageDescriptor(methodEditModel);
										
					if (oi == null)
					{
						oi = methodEditModel.getDomainFactory().getIconProvider().getModelMethodImage(methodEditModel);
					}

					item.setImage(SystemResourcesManager.getImage(oi));
					
					String returnTypeName;					
					
					// Any exception while reading the return type, such as a null return result,
					// makes the cell show "void".
					try {
						returnTypeName = operation.getReturnResult().getType().getName();
					} catch (Exception e) {
						returnTypeName = new String("void");
					}
										
					// Cells follow the column order; the icon cell is empty because the image is
					// set separately, and the parameters cell is empty because the combo covers
					// it.
					item.setText(new String[] {"", operation.getName()+"", operation.getVisibility().getName()+"", returnTypeName+"", ""});
					
				}
				
			} 
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	public FormData createHyperlinkLayoutData()
	{
		FormData data = new FormData();
		// The link sits at the top of the composite, indented 10 pixels.
		data.left = new FormAttachment(0, 10);
		data.top = new FormAttachment(0, 0);
		return data;
	}
	
	public FormData createTableLayoutData()
	{
		FormData data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(100, 0);
		// The table spans the full width and the remaining height, starting 10 pixels below the
		// hyperlink.
		data.top = new FormAttachment(newMethodLink, 10); 
		data.bottom = new FormAttachment(100, 0);
		return data;
	}	

	/**
	 * Returns the currently active editor
	 */
	public DiagramEditor getDiagramEditor()
	{
		// The cast requires the part passed to setInput to be a DiagramEditor.
		return (DiagramEditor) getPart();
	}
	
	/**
	 * Should use extra space
	 */
	@Override
	public boolean shouldUseExtraSpace() 
	{
		// Returning true lets the table take any spare height in the tab.
		return true;
	}	
	
	
}
