/*
 * Lists the literals shown under the selected diagram edit part in a tabbed property sheet, one
 * row per literal with an icon and its title. setInput stores the selected EditPart, and when its
 * model is a ClassifierEditModelImpl it also stores the model and the represented Classifier.
 * refresh then walks the edit part's children and grandchildren to build the rows, so it reads the
 * edit part tree and not the UML model.
 */
package com.lorsator.uml.ui.properties.sections;

import com.lorsator.uml.diagram.ClassifierEditModelImpl;
import com.lorsator.uml.obf.ControllerBase;
import com.lorsator.uml.diagram.EnumerationEditPart;
import com.lorsator.uml.diagram.EnumerationLiteralEditPart;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;

import java.util.Iterator;

import org.eclipse.gef.EditPart;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.graphics.Image;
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

public class EnumerationLitteralsSection
  extends AbstractPropertySection
{
  private ClassifierEditModelImpl enumModel;
  private ControllerBase creator;
  private EditPart editPart;
  private Hyperlink newLiteralLink;
  private Classifier enumeration;
  private Table literalTable;
  private Composite flatComposite;
  
  public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage)
  {
    super.createControls(parent, aTabbedPropertySheetPage);
    this.flatComposite = getWidgetFactory().createFlatFormComposite(parent);
    // The link must exist before getTableLayoutData runs, since the table attaches its top edge to
    // it.
    this.newLiteralLink = getWidgetFactory().createHyperlink(this.flatComposite, "New Litteral", 64);
    this.newLiteralLink.setLayoutData(getLinkLayoutData());
    this.newLiteralLink.addHyperlinkListener(new HyperlinkAdapter()
      {
        public void linkActivated(HyperlinkEvent e) {}
      });
    this.literalTable = getWidgetFactory().createTable(this.flatComposite, 
      66304);
    this.literalTable.setLayoutData(getTableLayoutData());
    // Narrow first column for the icon only, so each row puts an empty string first in its text
    // array.
    TableColumn titleColumn = new TableColumn(this.literalTable, 16777217);
    TableColumn column1 = new TableColumn(this.literalTable, 131072);
    
    titleColumn.setText(" ");
    column1.setText("Literal Name");
    titleColumn.setWidth(20);
    column1.setWidth(300);
    this.literalTable.setHeaderVisible(true);
    this.literalTable.setLinesVisible(true);
  }
  
  public void setInput(IWorkbenchPart part, ISelection selection)
  {
    super.setInput(part, selection);
    Assert.isTrue(selection instanceof IStructuredSelection);
    Object input = ((IStructuredSelection)selection).getFirstElement();
    this.editPart = ((EditPart)input);
    Object model = ((EditPart)input).getModel();
    // For any other model type the two classifier fields keep their previous values, which are
    // null before the first matching input.
    if ((model instanceof ClassifierEditModelImpl))
    {
      this.enumModel = ((ClassifierEditModelImpl)model);
      this.enumeration = ((Classifier)this.enumModel.getRepresentedElement());
    }
  }
  
  /**
   * Every direct child of the selected edit part must be an EnumerationEditPart, and every
   * grandchild an EnumerationLiteralEditPart with an EnumerationLiteralEditModel; otherwise a
   * ClassCastException escapes. An edit part with no children leaves the table empty.
   */
  public void refresh()
  {
    this.literalTable.removeAll();
    Iterator children = this.editPart.getChildren().iterator();
    while (children.hasNext())
    {
      EnumerationEditPart enumEditPart = (EnumerationEditPart)children.next();
      Iterator<EnumerationLiteralEditPart> grandChildren = enumEditPart.getChildren().iterator();
      while (grandChildren.hasNext())
      {
        EnumerationLiteralEditPart enumLiteralEditPart = grandChildren.next();
        EnumerationLiteralEditModel enumLiteralEditModel = (EnumerationLiteralEditModel)enumLiteralEditPart.getModel();
        TableItem item = new TableItem(this.literalTable, 0);
        // Every row uses the same literal icon. The text is the literal model's title, and the
        // string concatenation prints a null title as "null".
        Image enumLitteralImage = SystemResourcesManager.getImage(SystemResourcesManager.literalMenuIcon);
        String enumLiteralText = enumLiteralEditModel.getTitle();
        item.setImage(enumLitteralImage);
        item.setText(new String[] { "", "" + enumLiteralText });
      }
    }
  }
  
  /**
   * Places the New Litteral link 10 pixels in from the left, at the top.
   */
  public FormData getLinkLayoutData()
  {
    FormData layoutData = new FormData();
    layoutData.left = new FormAttachment(0, 10);
    layoutData.top = new FormAttachment(0, 0);
    return layoutData;
  }
  
  /**
   * Stretches the table over the full width and height below the link, leaving a 10-pixel gap.
   */
  public FormData getTableLayoutData()
  {
    FormData layoutData = new FormData();
    layoutData.left = new FormAttachment(0, 0);
    layoutData.right = new FormAttachment(100, 0);
    layoutData.top = new FormAttachment(this.newLiteralLink, 10);
    layoutData.bottom = new FormAttachment(100, 0);
    return layoutData;
  }
  
  public DiagramEditor getDiagramEditor()
  {
    return (DiagramEditor)getPart();
  }
  
  /**
   * Returning true lets the tabbed sheet give this section the remaining vertical space.
   */
  public boolean shouldUseExtraSpace()
  {
    return true;
  }
}
