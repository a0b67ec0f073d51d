/*
 * Builds the class diagram inheritance preference page, which holds a single radio group choosing
 * the router for inheritance links, together with a static getter that turns the stored choice
 * into a RouterType. The constructor binds the page to the plugin store. createContents builds the
 * radio group and then calls initialize and checkState, and getRouterInheritance reads the same
 * key the radio group writes.
 */
package com.lorsator.uml;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.preferences.ClassDiagramPreferenceConstants;
import com.pelteno.diagrams.RouterType;

import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;

public class ClassDiagramInheritancePreferencePage extends LorsatorPreferencePage implements ClassDiagramPreferenceConstants
{
	/**
	 * Method ClassDiagramInheritancePreferencePage.
	 */
	public ClassDiagramInheritancePreferencePage()
	{
		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	}

	public static RouterType getRouterInheritance()
	{
		// The stored string is one of the two literal strings offered in createWireGroup.
		return convertRouterType(UMLPlugin.getDefault().getPreferenceStore().getString("UMLClassDiagramPreference.linkProperties.router.inheritance"));
	}

	/**
	 * Method init.
	 * @param workbench
	 */
	  public void init(IWorkbench workbench)
	{
	}

	/**
	 * Method createContents.
	 * @param parent
	 * @return Control
	 */
	public Control createContents(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);

		FillLayout layout = new FillLayout();

		// The vertical fill makes the single grid composite take the outer composite's full area.
		layout.type = SWT.VERTICAL;

		composite.setLayout(layout);

		Composite parentComposite = new Composite(composite, SWT.NONE);
		GridLayout parentLayout= new GridLayout();
		parentLayout.numColumns = 1;
		parentComposite.setLayout(parentLayout);
		createWireGroup(parentComposite);
		initialize();
		checkState();
		return composite;
	}


	private static RouterType convertRouterType(String str)
	{
		// A stored value equal to "Ma&nual" is replaced by the manual literal's string before the
		// lookup; other values pass through unchanged.
		if (str.equals("Ma&nual"))
		{
			str = RouterType.MANUAL_LITERAL.toString();
		}
		return RouterType.get(str);
	}

	// createWireGroup
	private void createWireGroup(Composite parent)
	{
		Group group = new Group(parent, SWT.NONE);
		group.setText(UMLResources.getString(72));
		GridData     gridData;
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(gridData);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		group.setLayout(layout);
		Composite com = new Composite(group, SWT.NONE);
		com.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));

		String[] values = new String[]
		{		 
				 RouterType.MANUAL_LITERAL.toString(),
				 RouterType.MANHATTAN_LITERAL.toString()
		};
		

		// Label and stored value are the same string, so the store holds the RouterType literal
		// text that convertRouterType reads back.
		String[][] elements = new String[values.length][2];
		for (int i = 0; i < values.length; i++)
		{
			elements[i][0] = values[i];
			elements[i][1] = values[i];
		}
	
		// A column count of 1 stacks the two radio buttons vertically.
		RadioGroupFieldEditor router = new RadioGroupFieldEditor("UMLClassDiagramPreference.linkProperties.router.inheritance",
		UMLResources.getString(182), 1, elements, com);
		addField(router);
	}
}
