/*
 * Builds the preference page for class diagram dependencies, and offers static accessors that read
 * and write the same plugin preference store the page edits. The constructor binds the page to the
 * plugin store. createContents stacks four groups, each registering field editors bound to string
 * keys, and then calls initialize and checkState. The static getters repeat those key literals, so
 * a renamed key must be changed in both the editor and its accessor. Stereotype priorities are
 * stored as one ';'-joined string and split back into an array, and the router choice is stored as
 * a RouterType string and converted back on read.
 */
package com.lorsator.uml;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.preferences.ClassDiagramPreferenceConstants;
import com.lorsator.uml.ui.preferences.DynamicListEditor;
import com.pelteno.diagrams.RouterType;

import java.util.StringTokenizer;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;

public class ClassDiagramDependencyPreferencePage extends LorsatorPreferencePage implements ClassDiagramPreferenceConstants
{
	/**
	 * Method ClassDiagramDependencyPreferencePage.
	 */
	public ClassDiagramDependencyPreferencePage()
	{
		// Uses the same store as the static accessors below, so values saved on this page are what
		// those accessors return.
		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	}

  public static void   setClassDependencyDetection(boolean value)
  {
  	// Writes the same key that the class-detection checkbox in createDetectionGroup is bound to.
  	UMLPlugin.getDefault().getPreferenceStore().setValue("UMLClassDiagramPreference.dependencyProperties.definition.class",value);
  }
  
  public static boolean isClassDependencyDetection()
  {
    return UMLPlugin.getDefault().getPreferenceStore().
        getBoolean("UMLClassDiagramPreference.dependencyProperties.definition.class");
  }

  public static String[] getClassDependencyStereotypePriorities()
  {
  	// The list editor in createStereotypeGroup is built with the ';' separator, the same delimiter
  	// getPrioritiesAsArray splits on, and the resulting array keeps the stored order.
  	return getPrioritiesAsArray(UMLPlugin.getDefault().getPreferenceStore().
        getString("UMLClassDiagramPreference.dependencyProperties.stereotype.classPriorities"));
  }

  public static void   setPackageDependencyDetection(boolean value)
  {
  	// Same key as the package checkbox in createDetectionGroup.
  	UMLPlugin.getDefault().getPreferenceStore().setValue("UMLClassDiagramPreference.dependencyProperties.definition.package",value);
  }

  public static boolean isPackageDependencyDetection()
  {
    return UMLPlugin.getDefault().getPreferenceStore().
        getBoolean("UMLClassDiagramPreference.dependencyProperties.definition.package");
  }

  /**
   * Reads the key bound to the second checkbox of the detection group's two-column row, next to
   * the package checkbox.
   */
  public static boolean isPackageDependencySynchronized()
  {
    return UMLPlugin.getDefault().getPreferenceStore().
        getBoolean("UMLClassDiagramPreference.dependencyProperties.definition.completePackage");
  }

  /**
   * This getter and the next three reverse-capture getters read the four checkboxes created in
   * createDefinitionGroup.
   */
  public static boolean isReverseCaptureClassReferenceDependency()
  {
    return UMLPlugin.getDefault().getPreferenceStore().
        getBoolean("UMLClassDiagramPreference.dependencyProperties.definition.classReference");
  }
  
  public static boolean isReverseCaptureInheritanceDependency()
  {
    return UMLPlugin.getDefault().getPreferenceStore().
        getBoolean("UMLClassDiagramPreference.dependencyProperties.definition.inheritance");
  }

  public static boolean isReverseCaptureMethodAccessDependency()
  {
    return UMLPlugin.getDefault().getPreferenceStore().
        getBoolean("UMLClassDiagramPreference.dependencyProperties.definition.method");
  }

  public static boolean isReverseCaptureVariableTypeDependency()
  {
    return UMLPlugin.getDefault().getPreferenceStore().
        getBoolean("UMLClassDiagramPreference.dependencyProperties.definition.attribute");
  }
  
  /**
   * No editor on this page is bound to this key; ClassDiagramEditorPage.createReverseProperties
   * creates the checkbox for it.
   */
  public static boolean isReversePropertyDetection()
  {
    return UMLPlugin.getDefault().getPreferenceStore().
        getBoolean("UMLClassDiagramPreference.dependencyProperties.property.detection");
  }
  
  public static RouterType getRouterDependency()
  {
  	// The stored string comes from the radio group in createWireGroup, whose stored values are
  	// RouterType literal strings.
  	return convertRouterType(UMLPlugin.getDefault().getPreferenceStore().getString("UMLClassDiagramPreference.linkProperties.router.dependency"));
  }
  
  public static boolean isShowDependencyStereotype()
  {
    // Bound to the first checkbox of the stereotype group.
    return UMLPlugin.getDefault().getPreferenceStore().
        getBoolean("UMLClassDiagramPreference.dependencyProperties.stereotype.show");
  }
  
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench)
	{
	}

	/**
	 * Method createContents.
	 * @param parent
	 * @return Control
	 */
	public Control createContents( Composite parent )
	{
		// The outer composite has a FillLayout with one child, so the inner grid composite fills
		// it. The single-column grid then stacks the four groups top to bottom in the order they
		// are created below.
		Composite  composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		FillLayout  layout = new FillLayout();
		composite.setLayout(layout);

		Composite	  parentComposite = new Composite(composite, SWT.NONE);
		GridLayout	  parentLayout  = new GridLayout();
		parentLayout.numColumns = 1;

		parentComposite.setLayout(parentLayout);
		createStereotypeGroup(parentComposite);
		createDefinitionGroup(parentComposite);
		createDetectionGroup(parentComposite);
		createWireGroup(parentComposite);
		// Runs after all four group builders have called addField, so these inherited steps work
		// on the full set of editors.
		initialize();
		checkState();
		return composite;
	}

  private static String[] getPrioritiesAsArray(String priorities)
  {
  	// StringTokenizer skips empty tokens, so countTokens gives the exact array size: "a;;b" yields
  	// {"a", "b"} and an empty string yields a zero-length array.
  	StringTokenizer	tokenizer = new StringTokenizer(priorities,";");
    String[]        array = new String[tokenizer.countTokens()];

    for (int ind=0;tokenizer.hasMoreTokens();ind++)
    {
    	array[ind] = tokenizer.nextToken();
    }
    return array;
  }

	private static RouterType convertRouterType(String str)
	{
		// A stored value equal to "Ma&nual" is replaced by the manual literal's string before the
		// lookup; any other value is passed to RouterType.get unchanged.
		if (str.equals("Ma&nual"))
		{
			str = RouterType.MANUAL_LITERAL.toString();
		}
		return RouterType.get(str);
	}
    
	private void createDefinitionGroup(Composite parent)
	{
		Group		  group = new Group(parent,SWT.NONE);
		GridData	  data = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(data);

    group.setText(UMLResources.getString(291));
    BooleanFieldEditor prop;
		// The order here sets only the display order; each editor is found again by its key, not
		// by its position.
		prop = new BooleanFieldEditor("UMLClassDiagramPreference.dependencyProperties.definition.classReference", 
                                  UMLResources.getString(292),
                                  group);
		addField(prop);
    prop = new BooleanFieldEditor(   "UMLClassDiagramPreference.dependencyProperties.definition.attribute", 
                                  UMLResources.getString(323),
                                  group);
    addField(prop);
    prop = new BooleanFieldEditor(   "UMLClassDiagramPreference.dependencyProperties.definition.method", 
                                  UMLResources.getString(324),
                                  group);
    addField(prop);
    prop = new BooleanFieldEditor(   "UMLClassDiagramPreference.dependencyProperties.definition.inheritance", 
                                  UMLResources.getString(330),
                                  group);
    addField(prop);
	}

  private void createDetectionGroup(Composite parent)
  {
    Group     group = new Group(parent,SWT.NONE);
    GridData	data = new GridData(GridData.FILL_HORIZONTAL);
    group.setLayoutData(data);

    group.setText(UMLResources.getString(227));
    BooleanFieldEditor prop;
    // Top-level class-detection checkbox; the package pair below sits in its own two-column row
    // beneath it.
    prop = new BooleanFieldEditor(    "UMLClassDiagramPreference.dependencyProperties.definition.class",
                                  UMLResources.getString(255),
                                  group);
    addField(prop);
    
    // Add a composite
    Composite composite = new Composite(group, SWT.NONE);
    // Two columns put the package and complete-package checkboxes side by side, each in its own
    // composite aligned to the top of the row.
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
     composite.setLayout(layout);
    
    Composite  com = new Composite(composite,SWT.NONE);
    com.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
    
    prop = new BooleanFieldEditor( "UMLClassDiagramPreference.dependencyProperties.definition.package",
                                  UMLResources.getString(341),
                                  com);
    addField(prop);
    
    Composite  com1 = new Composite(composite,SWT.NONE);
    com1.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
    
    prop = new BooleanFieldEditor( "UMLClassDiagramPreference.dependencyProperties.definition.completePackage",
                                    UMLResources.getString(342),
                                    com1);
      addField(prop);
  }

  // createStereotypeGroup
  private void createStereotypeGroup(Composite parent)
  {
    Group     group = new Group(parent,SWT.NONE);
    GridData	data = new GridData(GridData.FILL_HORIZONTAL);
    group.setLayoutData(data);
    group.setText(UMLResources.getString(288));
    BooleanFieldEditor  prop;
    prop = new BooleanFieldEditor("UMLClassDiagramPreference.dependencyProperties.stereotype.show", 
                                    UMLResources.getString(289),
                                  group);
    addField(prop);
    DynamicListEditor  list;
    // The ";" separator given here is the delimiter getPrioritiesAsArray later splits the stored
    // string on; changing one without the other breaks the round trip.
    list = new DynamicListEditor("UMLClassDiagramPreference.dependencyProperties.stereotype.classPriorities",
                                UMLResources.getString(290),
                                group,
                                ";");
    addField(list);
  }

  // createWireGroup
  private void createWireGroup(Composite parent)
  {
    Group   group = new Group(parent,SWT.NONE);
    group.setText(UMLResources.getString(458));
    GridData     gridData;
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    group.setLayoutData(gridData);
    GridLayout layout = new GridLayout();
    layout.numColumns = 3;
    layout.makeColumnsEqualWidth = true;
	group.setLayout(layout);
    Composite  com = new Composite(group,SWT.NONE);
    com.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
    // Only two router choices are offered, and convertRouterType turns the stored choice back into
    // a RouterType.
    String[] values = new String[]
	{ 
		RouterType.MANUAL_LITERAL.toString(),
		RouterType.MANHATTAN_LITERAL.toString(),
	};
	
	// Each row is {label, stored value}; using the same string for both means the store holds the
	// RouterType literal string itself.
	String[][] elements = new String[values.length][2];
	for (int i = 0; i < values.length; i++)
	{
		elements[i][0] = values[i];
		elements[i][1] = values[i];
	}

    // Passing 1 as the column count lays the radio buttons out in a single column inside com.
    RadioGroupFieldEditor  router = new RadioGroupFieldEditor("UMLClassDiagramPreference.linkProperties.router.dependency",
    		                                              UMLResources.getString(459),
    		                                              1,
                                                          elements,
                                                          com);
    addField(router);
  }
}
