/*
 * Shows the attributes of the classifier selected in a diagram as a table in a tabbed property
 * sheet. Each row holds an icon, the name, the visibility literal, the static flag and the type
 * name. setInput must run first: it stores the selected ClassifierEditPart, its edit model and the
 * represented UML Classifier, and refresh, the column listeners and the New Attribute link all
 * read these. refresh picks the row order from the classifier's title-format preference:
 * alphabetical by name, grouped by visibility, or owned-attribute order. The Name, Visibility and
 * Is Static columns refill the table in their own order when their listener fires. Each row's icon
 * comes from the property's diagram model, fetched through the edit part's SchemaEditModel.
 */
package com.lorsator.uml.ui.properties.sections;

import com.lorsator.uml.diagram.AbstractMemberEditModelImpl;
import com.lorsator.uml.diagram.AttributeEditModelImpl;
import com.lorsator.uml.diagram.ClassifierEditPart;
import com.lorsator.uml.obf.ControllerBase;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.impl.SchemaEditModelImpl;
import com.lorsator.uml.uml2.model.DecorationHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditPart;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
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
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class Attributessection
  extends AbstractPropertySection
{
  /**
   * Edit model of the selected edit part. refresh casts it to ClassifierEditModel to read the
   * title-format preference, and setInput takes the Classifier from its represented element.
   */
  private MemberEditModel editModel;
  /**
   * Replaced with a new ControllerBase each time the New Attribute link is activated.
   */
  private ControllerBase attributeCreator;
  private ClassifierEditPart editPart;
  private Hyperlink newLink;
  /**
   * Source of every attribute list here. The getAll-based helpers read getAllAttributes, which in
   * UML2 also returns inherited attributes, while the default branch of refresh reads only
   * getAttributes.
   */
  private Classifier classifier;
  public Table attributeTable;
  private Composite flatComposite;
  /**
   * Last row created by a fill loop; every fill reassigns it.
   */
  public TableItem currentItem;
  public ISelection selection;
  
  public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage)
  {
    super.createControls(parent, aTabbedPropertySheetPage);
    this.flatComposite = getWidgetFactory().createFlatFormComposite(parent);
    // Activating this link starts attribute creation for the current edit part.
    this.newLink = getWidgetFactory().createHyperlink(this.flatComposite, "New Attribute", 64);
    this.newLink.setLayoutData(getLinkLayoutData());
    this.newLink.addHyperlinkListener(new HyperlinkAdapter()
      {
        public void linkActivated(HyperlinkEvent e)
        {
          // A fresh controller per activation. initEditPart must come before createAttribute so
          // the controller acts on the edit part that setInput stored.
          Attributessection.setAttributeCreator(Attributessection.this, new ControllerBase());
          Attributessection.getAttributeCreator(Attributessection.this).initEditPart(Attributessection.getEditPart(Attributessection.this));
          Attributessection.getAttributeCreator(Attributessection.this).createAttribute();
        }
      });
    // The table is created after the link because its layout data attaches its top edge to the
    // link.
    attributeTable = getWidgetFactory().createTable(this.flatComposite, 66304);
    attributeTable.setLayoutData(getTableLayoutData());
    // Unlabelled 20-pixel first column that holds only the attribute icon, which is why every
    // row's text array begins with an empty string.
    TableColumn titleColumn = new TableColumn(attributeTable, 16777217);
    
    TableColumn column1 = new TableColumn(attributeTable, 131072);
    column1.setText("Name");
    // Rebuilds the table in alphabetical name order, the same fill that refresh does for the "Nom"
    // title format.
    column1.addListener(13, new Listener()
      {
        public void handleEvent(Event e)
        {
          // The TreeSet sorts the names and drops duplicates, and the map keeps the type of the
          // last attribute met for each name. Two attributes that share a name therefore give a
          // single row, looked up with that type.
          HashMap<String, Type> attributesTypes = Attributessection.this.getAttributeTypes();
          TreeSet<String> names = Attributessection.this.getAttributeNames();
          Attributessection.this.attributeTable.removeAll();
          for (Object str : names)
          {
            String strName = str.toString();
            // The sorted set holds only names, so the Property is looked up again by name and
            // type.
            Property aProperty = Attributessection.getClassifier(Attributessection.this).getAttribute(strName, attributesTypes.get(
              strName));
            SchemaEditModel diagramObject = (SchemaEditModel)Attributessection.getEditPart(Attributessection.this).getModel();
            // Any exception while building a row, such as a failed cast or a property with no
            // type, is caught and ignored. The row already added keeps whatever image or text was
            // set before it.
            try
            {
              AttributeEditModelImpl AttributeMenuIcon = (AttributeEditModelImpl)diagramObject.getModelOf(aProperty);
              // The row is added before the null check, so a property with no diagram model still
              // gets a blank row.
              Attributessection.this.currentItem = new TableItem(Attributessection.this.attributeTable, 0);
              if (AttributeMenuIcon != null)
              {
                DecorationHelper.applyMetaStyle();
                Image attributeImage = SystemResourcesManager.getImage(AttributeMenuIcon.getDomainFactory().getIconProvider().getModelAttributeImage((AttributeEditModel)diagramObject.getModelOf(aProperty)));
                
                Attributessection.this.currentItem.setImage(attributeImage);
                Attributessection.this.currentItem.setText(
                  new String[] { "", "" + aProperty.getName(), "" + aProperty.getVisibility().getLiteral(), 
                  "" + aProperty.isStatic(), "" + aProperty.getType().getName() });
              }
            }
            catch (Exception localException) {}
          }
        }
      });
    TableColumn column2 = new TableColumn(attributeTable, 16777216);
    column2.setText("Visibility");
    // Refills the table grouped by visibility, using getAttributesByVisibility.
    column2.addListener(13, new Listener()
      {
        public void handleEvent(Event e)
        {
          Vector<Property> attributes = Attributessection.this.getAttributesByVisibility();
          Attributessection.this.fillTable(attributes);
        }
      });
    TableColumn column3 = new TableColumn(attributeTable, 16777216);
    column3.setText("Is Static");
    // Refills the table with static attributes first, then the rest sorted by name.
    column3.addListener(13, new Listener()
      {
        public void handleEvent(Event e)
        {
          Vector<Property> attributes = Attributessection.this.getAttributesByStatic();
          Attributessection.this.fillTable(attributes);
        }
      });
    // The Type column gets no listener, so it offers no reordering.
    TableColumn column4 = new TableColumn(attributeTable, 16777216);
    column4.setText("Type");
    
    titleColumn.setText(" ");
    titleColumn.setWidth(20);
    column1.setWidth(300);
    column2.setWidth(300);
    column3.setWidth(300);
    column4.setWidth(300);
    attributeTable.setHeaderVisible(true);
    attributeTable.setLinesVisible(true);
  }
  
  /**
   * Each call replaces the stored edit part, edit model and Classifier. The asserts require a
   * structured selection whose first element is an EditPart with a SchemaEditModelImpl model.
   */
  public void setInput(IWorkbenchPart part, ISelection selection)
  {
    super.setInput(part, selection);
    Assert.isTrue(selection instanceof IStructuredSelection);
    Object input = ((IStructuredSelection)selection).getFirstElement();
    this.editPart = ((ClassifierEditPart)input);
    Assert.isTrue(input instanceof EditPart);
    
    Object model = ((EditPart)input).getModel();
    Assert.isTrue(model instanceof SchemaEditModelImpl);
    this.editModel = ((AbstractMemberEditModelImpl)model);
    
    this.classifier = ((Classifier)this.editModel.getRepresentedElement());
  }
  
  /**
   * The title format chooses the order. Exactly "Nom" (case-sensitive) gives names in alphabetical
   * order, "Visibility" in any case gives visibility groups, and any other value lists the
   * classifier's owned attributes in model order.
   */
  public void refresh()
  {
    // These casts throw unless the edit model is a ClassifierEditModel whose preference is a
    // UMLClassDiagramClassifierPreference.
    UMLClassDiagramClassifierPreference preference = 
      (UMLClassDiagramClassifierPreference)((ClassifierEditModel)this.editModel).getPreference();
    if (preference.getTitleFormat().compareTo("Nom") == 0)
    {
      HashMap<String, Type> attributesTypes = getAttributeTypes();
      TreeSet<String> names = getAttributeNames();
      attributeTable.removeAll();
      for (Object str : names)
      {
        String strName = str.toString();
        Property aProperty = this.classifier.getAttribute(strName, attributesTypes.get(
          strName));
        SchemaEditModel diagramObject = (SchemaEditModel)this.editPart.getModel();
        try
        {
          AttributeEditModelImpl AttributeMenuIcon = 
            (AttributeEditModelImpl)diagramObject.getModelOf(aProperty);
          currentItem = new TableItem(attributeTable, 0);
          if (AttributeMenuIcon != null)
          {
            DecorationHelper.applyMetaStyle();
            Image attributeImage = SystemResourcesManager.getImage(AttributeMenuIcon.getDomainFactory().getIconProvider().getModelAttributeImage((AttributeEditModel)diagramObject.getModelOf(aProperty)));
            
            currentItem.setImage(attributeImage);
            
            currentItem.setText(
              new String[] { "", "" + aProperty.getName(), "" + aProperty.getVisibility().getLiteral(), "" + aProperty.isStatic(), 
              "" + aProperty.getType().getName() });
          }
        }
        catch (Exception localException) {}
      }
    }
    else if (preference.getTitleFormat().compareToIgnoreCase("Visibility") == 0)
    {
      Vector<Property> attributes = getAttributesByVisibility();
      fillTable(attributes);
    }
    else
    {
      // getAttributes holds only the classifier's own attributes, unlike the getAllAttributes
      // lists used by the other two orders.
      EList attributes = this.classifier.getAttributes();
      fillTable((Collection) attributes);
    }
  }
  
  /**
   * Places the New Attribute link 10 pixels in from the left, at the top of the form.
   */
  public FormData getLinkLayoutData()
  {
    FormData layoutData = new FormData();
    layoutData.left = new FormAttachment(0, 10);
    layoutData.top = new FormAttachment(0, 0);
    return layoutData;
  }
  
  /**
   * Stretches the table across the full width and down to the bottom, starting 10 pixels below the
   * link. The link must already exist when this is called.
   */
  public FormData getTableLayoutData()
  {
    FormData layoutData = new FormData();
    layoutData.left = new FormAttachment(0, 0);
    layoutData.right = new FormAttachment(100, 0);
    layoutData.top = new FormAttachment(this.newLink, 10);
    layoutData.bottom = new FormAttachment(100, 0);
    return layoutData;
  }
  
  public DiagramEditor getDiagramEditor()
  {
    return (DiagramEditor)getPart();
  }
  
  /**
   * Returning true lets the tabbed property sheet give this section the remaining vertical space,
   * which the table fills.
   */
  public boolean shouldUseExtraSpace()
  {
    return true;
  }
  
  /**
   * Clears the table and adds one row per element in the collection's iteration order. Every
   * element must be a Property or the loop's cast fails. A row is added even when the property has
   * no diagram model, and an exception partway through a row leaves that row as far as it got.
   */
  public void fillTable(Collection attributes)
  {
    attributeTable.removeAll();
    for (Property aProperty : (Collection<Property>) attributes)
    {
      SchemaEditModel diagramObject = (SchemaEditModel)this.editPart.getModel();
      try
      {
        AttributeEditModelImpl AttributeMenuIcon = (AttributeEditModelImpl)diagramObject.getModelOf(aProperty);
        currentItem = new TableItem(attributeTable, 0);
        if (AttributeMenuIcon != null)
        {
          DecorationHelper.applyMetaStyle();
          Image attributeImage = SystemResourcesManager.getImage(AttributeMenuIcon.getDomainFactory().getIconProvider().getModelAttributeImage((AttributeEditModel)diagramObject.getModelOf(aProperty)));
          
          currentItem.setImage(attributeImage);
          
          currentItem.setText(
            new String[] { "", "" + aProperty.getName(), "" + aProperty.getVisibility().getLiteral(), "" + aProperty.isStatic(), 
            "" + aProperty.getType().getName() });
        }
      }
      catch (Exception localException) {}
    }
  }
  
  /**
   * Maps each attribute name from getAllAttributes to its type; on duplicate names the later
   * attribute's type wins.
   */
  public HashMap<String, Type> getAttributeTypes()
  {
    HashMap<String, Type> attributesTypes = new HashMap();
    Iterator<Property> it = this.classifier.getAllAttributes().iterator();
    while (it.hasNext())
    {
      Property att = it.next();
      attributesTypes.put(att.getName(), att.getType());
    }
    return attributesTypes;
  }
  
  /**
   * Returns the distinct attribute names from getAllAttributes in natural string order.
   */
  public TreeSet<String> getAttributeNames()
  {
    TreeSet<String> names = new TreeSet();
    Iterator<Property> it = this.classifier.getAllAttributes().iterator();
    while (it.hasNext())
    {
      Property att = it.next();
      names.add(att.getName());
    }
    return names;
  }
  
  /**
   * Groups attributes by visibility name, with the groups ordered by first appearance; within a
   * group, later attributes come first. Example: A public, B private, C public gives [A]. B
   * matches nothing and is appended, giving [A, B]. C matches A at index 0, giving [C, A, B].
   */
  public Vector<Property> getAttributesByVisibility()
  {
    boolean found = false;
    int i = 0;
    Vector<Property> table = new Vector();
    
    Iterator<Property> it = this.classifier.getAllAttributes().iterator();
    // An empty classifier yields an empty vector; otherwise the first attribute seeds the table.
    if (!it.hasNext()) {
      return table;
    }
    
    Property f1 = it.next();
    table.add(f1);
    while (it.hasNext())
    {
      Property f2 = it.next();
      // insert before the first attribute with the same visibility, or at the end
      while ((i < table.size()) && (!found))
      {
        Property f = table.get(i);
        String str = f.getVisibility().getName();
        String str2 = f2.getVisibility().getName();
        if (str.compareTo(str2) == 0) {
          found = true;
        } else {
          i++;
        }
      }
      table.add(i, f2);
      // Resets the scan index and the flag so the next attribute searches from the start.
      i = 0;
      found = false;
    }
    return table;
  }
  
  /**
   * Each static attribute is inserted at index 0, so statics come first, in reverse of their
   * getAllAttributes order. The names of the non-static ones go into the set named statics and are
   * appended after them in name order, each looked up again with the type from getAttributeTypes.
   * Example: static S1, b, static S2, a gives [S2, S1, a, b].
   */
  public Vector<Property> getAttributesByStatic()
  {
    TreeSet<String> statics = new TreeSet();
    HashMap<String, Type> attributesTypes = getAttributeTypes();
    Vector<Property> table = new Vector();
    Iterator<Property> it = this.classifier.getAllAttributes().iterator();
    while (it.hasNext())
    {
      Property att = it.next();
      if (att.isStatic()) {
        table.add(0, att);
      } else {
        statics.add(att.getName());
      }
    }
    for (Object str : statics)
    {
      String strName = str.toString();
      Property aProperty = this.classifier.getAttribute(
        strName, attributesTypes.get(strName));
      table.add(aProperty);
    }
    return table;
  }
  
  /**
   * These static accessors let the anonymous listeners reach the private fields.
   */
  public static void setAttributeCreator(Attributessection pageObject, ControllerBase creator)
  {
    pageObject.attributeCreator = creator;
  }
  
  public static ControllerBase getAttributeCreator(Attributessection pageObject)
  {
    return pageObject.attributeCreator;
  }
  
  public static ClassifierEditPart getEditPart(Attributessection pageObject)
  {
    return pageObject.editPart;
  }
  
  public static Classifier getClassifier(Attributessection pageObject)
  {
    return pageObject.classifier;
  }
}
