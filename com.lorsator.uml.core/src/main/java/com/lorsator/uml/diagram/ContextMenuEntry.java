/*
 * A JFace action that applies the stereotype named by stereotypeName to a UML element and fills in
 * that stereotype's value property. The value is taken from defaultValue, else from defaultValues,
 * else from a dialog offering Boolean or enumeration choices. After that, any further stereotypes
 * named by the keys of values are applied. A static current entry is shared by all instances, and
 * setElement clears it whenever it finishes.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypePropertyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;

public abstract class ContextMenuEntry extends Action implements ElementTextProvider{

	/**
	 * Only the keys are read here: applyStereotypes treats each key as a stereotype name to apply,
	 * and putValue adds entries.
	 */
	public Map<String, Object> values = new HashMap<String, Object>();
	public BasicContextMenuProvider provider;
	public String displayName;
	public String stereotypeName;
	public Point location;
	
	private Object defaultValue; //value applied instead of asking the user
	private List<Object> defaultValues; //values applied instead of asking the user
	
	
	public ContextMenuEntry(BasicContextMenuProvider provider, String name,
			ImageDescriptor image, String displayName, String stereotypeName, Object defaultValue) {
		super(name, image);
		this.provider = provider;
		this.displayName = displayName;
		this.stereotypeName = stereotypeName;
		this.defaultValue = defaultValue;
	}

  public ContextMenuEntry(BasicContextMenuProvider provider, String name, String stereotypeName, Object defaultValue) {
    // Passes the results of labelFrom and iconFrom as the action text and image and stores name as
    // displayName; both helpers return null.
    this(provider,labelFrom(stereotypeName),iconFrom(stereotypeName),name,stereotypeName,defaultValue);
  }

  public static String labelFrom(String stereotypeName) {
    return null;
  }

  public static ImageDescriptor iconFrom(String stereotypeName) {
    return null;
  }

  public ContextMenuEntry(BasicContextMenuProvider provider, String name,
			ImageDescriptor image, String displayName, String stereotypeName, List<Object> defaultValues) {
		super(name, image);
		this.provider = provider;
		this.displayName = displayName;
		this.stereotypeName = stereotypeName;
		this.defaultValues = defaultValues;
	}
	
  public ContextMenuEntry(BasicContextMenuProvider provider, String name, String stereotypeName, List<Object> defaultValues) {
    this(provider,labelFrom(stereotypeName),iconFrom(stereotypeName),name,stereotypeName,defaultValues);
  }

  
	public ContextMenuEntry(BasicContextMenuProvider provider, String name,
			ImageDescriptor image, String displayName, String stereotypeName) {
		super(name, image);
		this.provider = provider;
		this.displayName = displayName;
		this.stereotypeName = stereotypeName;
	}

	public ContextMenuEntry(BasicContextMenuProvider provider, String name, String stereotypeName) {
		this(provider,labelFrom(stereotypeName),iconFrom(stereotypeName),name,stereotypeName);
	}

	
	public Point getLocation() {
		return location;
	}

	public void setLocation(Point location) {
		this.location = location;
	}

	/**
	 * Shared by every instance; no method here assigns it, so it is set through the public field
	 * and reset by clearCurrent.
	 */
	public static ContextMenuEntry current;
	
	public static ContextMenuEntry getCurrent() {
		return current;
	}

	public static void clearCurrent() {
		current = null;
	}

	public static boolean hasCurrent(){
		if(current!= null)
			return true;
		return false;
	}
	
  //------------------ stereotypes operators -------------------
  public void setElement(Element element) {
    try {
      // The stereotype is applied only when it is absent, so calling setElement again on the same
      // element does not apply it twice.
      Stereotype stereotype = element.getApplicableStereotype(stereotypeName);
      if (!element.isStereotypeApplied(stereotype))
        element.applyStereotype(stereotype);
      
      String valueName = null;
      // getValueProperty runs again to get the name; a stereotype with no owned attributes throws
      // IndexOutOfBoundsException there, and the catch below handles it.
      if (getValueProperty(stereotype) != null)
        valueName = getValueProperty(stereotype).getName();
        
      // Value precedence is defaultValue if non-null, else the defaultValues list, else the dialog
      // answer, which is null when the dialog returns anything but 0.
      if (valueName != null)
        element.setValue(stereotype, valueName, 
            defaultValue == null ? ( defaultValues==null ? askValue(valueName, getValueProperty(stereotype)) : defaultValues  ) : defaultValue);
      applyStereotypes(element);
      
    }
    catch (RuntimeException re) {
      // Any RuntimeException ends the attempt: the stack trace is printed, current is cleared and
      // the remaining steps are skipped.
      re.printStackTrace();
      clearCurrent();
    }

    // Reached both after success and after a caught failure, so current is null whenever
    // setElement returns.
    clearCurrent();
  }
  
  /**
   * Applies the stereotypes named by the keys of values.
   * @param element
   */
  public void applyStereotypes(Element element){
    String[] stereotypesKeys = new String[]{};
    stereotypesKeys = values.keySet().toArray(stereotypesKeys);
    for (int i = 0; i < stereotypesKeys.length; i++) {
      String stereotypeKey = stereotypesKeys[i];
      try {
        Stereotype stereotype = element.getApplicableStereotype(stereotypeKey);
        if (!element.isStereotypeApplied(stereotype))
          element.applyStereotype(stereotype);
      }
      catch (RuntimeException re) {
        re.printStackTrace();
        clearCurrent();
      }
    }  
  }
  
  /**
   * Returns the first attribute of the stereotype, or null if it is a "base_" attribute.
   * @param stereotype
   */
  private Property getValueProperty(Stereotype stereotype) {
    // Only the first owned attribute is examined, so a later non-base attribute is never chosen.
    Property property = stereotype.getOwnedAttributes().get(0);
    if (!property.getName().startsWith("base_"))
      return property;
    else
      return null;
  }
  
  private Object askValue(String stereotypeName, Property stereotypeProperty){
    String [] emptyValues = new String[]{};
    String[] stereotypeValues = new String[]{};
    
    Type propertyType = stereotypeProperty.getType();
    ArrayList list = new ArrayList();
    // Boolean-typed properties offer True and False, enumerations offer their literal names in
    // list order, and any other type offers an empty array.
    if (propertyType.getName().equals("Boolean"))
      stereotypeValues = new String[]{"True", "False"};
    else if (propertyType instanceof Enumeration) {
      for (Iterator it = ((Enumeration)propertyType).getOwnedLiterals().iterator(); it.hasNext();) {
        EnumerationLiteral element = (EnumerationLiteral) it.next();
        list.add(element.getName());
      }
      stereotypeValues = (String[])list.toArray(new String[0]);
    }

    // The dialog gets a fresh Shell; any open() result other than 0 yields null, which setElement
    // then stores as the value.
    StereotypePropertyDialog dialog = new StereotypePropertyDialog(new Shell(), 
        stereotypeName, null, emptyValues, stereotypeValues);  
    if (dialog.open() != 0)
      return null;
    else
      return dialog.getValue();
  }

  public Object getStereotypeValue(Element element) {
    // Asks the user instead of reading what the element stores, and returns null when the first
    // attribute is a base_ one.
    Stereotype stereotype = element.getApplicableStereotype(this.stereotypeName);
    String valueName = null;
    if (getValueProperty(stereotype) != null)
      valueName = getValueProperty(stereotype).getName();
    return valueName == null ? null : askValue(valueName, getValueProperty(stereotype));
  }

  public void putValue(String key, Object value){
    values.put(key, value);
  }
  
  public Map<String, Object> getValues(){
    return values;
  }

  public Object getDefaultValue() {
    return defaultValue;
  }

  public String getStereotypeName() {
    return stereotypeName;
  }

  /**
   * The label of an entry is the name of its stereotype.
   */
  public String getLabel() {
    return stereotypeName;
  }

  public void setDefaultValue(Object defaultValue) {
    this.defaultValue = defaultValue;
  }
  
}
