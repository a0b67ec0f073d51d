/*
 * Shows the name, package and modifiers of the classifier selected in a diagram. Move and Rename
 * buttons run LorsatorMoveAction and LorsatorRenameAction on the stored selection. setInput must
 * run before refresh or any button: it keeps the selection, the edit part's Java element, fresh
 * action instances for the part's site, and the edit part's model seen through two types. refresh
 * copies the model's display name and note into the text fields and sets the four modifier
 * buttons, which it always disables, so they only display state. Editing the name field so it
 * differs from the last refreshed name also runs the rename action.
 */
package com.lorsator.uml.ui.properties.sections;

import com.lorsator.uml.diagram.BaseClassifierEditModel;
import com.lorsator.uml.diagram.ClassifierEditPart;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.editors.editmodel.impl.SchemaEditModelImpl;
import com.lorsator.uml.ui.refactor.actions.LorsatorMoveAction;
import com.lorsator.uml.ui.refactor.actions.LorsatorRenameAction;

import org.eclipse.gef.EditPart;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class GeneralSection
  extends AbstractPropertySection
{
  /**
   * JDT element behind the selected edit part; isFinal reads its modifier flags.
   */
  private IJavaElement javaElement;
  private Text nameText;
  private Text packageText;
  private CLabel packageLabel;
  /**
   * editModel and umlModel hold the same model object, seen through two types.
   */
  private SchemaEditModelImpl editModel;
  private BaseClassifierEditModel umlModel;
  /**
   * Cached by refresh from umlModel.isVolatile(); drives the public and default buttons.
   */
  private boolean isPublic = false;
  /**
   * Cached by refresh from umlModel.isStatic(); drives the abstract button.
   */
  private boolean isAbstract = false;
  /**
   * Name written into nameText by the last refresh; the modify listener compares the field against
   * it.
   */
  private String nameValue;
  private Button finalButton;
  private Button publicButton;
  private Button defaultButton;
  private Button abstractButton;
  private Button moveButton;
  private Button renameButton;
  private CLabel nameLabel;
  private LorsatorMoveAction moveAction;
  private LorsatorRenameAction renameAction;
  private IStructuredSelection selection;
  private static String classKeyword = "class";
  private static String interfaceKeyword = "interface";
  
  public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage)
  {
    super.createControls(parent, aTabbedPropertySheetPage);
    Composite flatComposite = getWidgetFactory().createFlatFormComposite(parent);
    this.nameText = getWidgetFactory().createText(flatComposite, " ", 8388608);
    this.nameText.setLayoutData(getNameTextLayoutData());
    this.nameLabel = getWidgetFactory().createCLabel(flatComposite, "Name:");
    this.nameLabel.setLayoutData(getNameLabelLayoutData());
    this.packageLabel = getWidgetFactory().createCLabel(flatComposite, "Package:");
    this.packageLabel.setLayoutData(getPackageLabelLayoutData());
    this.packageText = getWidgetFactory().createText(flatComposite, " ", 8388608);
    this.packageText.setLayoutData(getPackageTextLayoutData());
    this.moveButton = getWidgetFactory().createButton(flatComposite, "   Move...    ", 8388608);
    this.moveButton.setLayoutData(getMoveButtonLayoutData());
    this.renameButton = getWidgetFactory().createButton(flatComposite, "  Rename...", 8388608);
    this.renameButton.setLayoutData(getRenameButtonLayoutData());
    // Both buttons hand their action the selection stored by setInput, not the current one.
    this.moveButton.addSelectionListener(new SelectionListener()
      {
        public void widgetSelected(SelectionEvent e)
        {
          GeneralSection.getMoveAction(GeneralSection.this).run(GeneralSection.getSelection(GeneralSection.this));
        }
        
        public void widgetDefaultSelected(SelectionEvent e) {}
      });
    this.renameButton.addSelectionListener(new SelectionListener()
      {
        public void widgetSelected(SelectionEvent e)
        {
          GeneralSection.getRenameAction(GeneralSection.this).run(GeneralSection.getSelection(GeneralSection.this));
        }
        
        public void widgetDefaultSelected(SelectionEvent e) {}
      });
    Group modifiersGroup = getWidgetFactory().createGroup(flatComposite, "Modifiers");
    modifiersGroup.setLayout(new FormLayout());
    modifiersGroup.setLayoutData(getModifiersGroupLayoutData());
    
    // The public button gets no layout data, so it sits at the group's top-left corner, and the
    // abstract button is positioned relative to it.
    this.publicButton = getWidgetFactory().createButton(modifiersGroup, "public", 8388624);
    this.defaultButton = getWidgetFactory().createButton(modifiersGroup, "default", 8388624);
    this.defaultButton.setLayoutData(getDefaultButtonLayoutData());
    this.abstractButton = getWidgetFactory().createButton(modifiersGroup, "abstract ", 8388640);
    this.abstractButton.setLayoutData(getAbstractButtonLayoutData());
    this.finalButton = getWidgetFactory().createButton(modifiersGroup, "final", 8388640);
    this.finalButton.setLayoutData(getFinalButtonLayoutData());
    // Runs the rename action whenever the field's text differs from nameValue; the action receives
    // only the stored selection, not the typed text. Before the first refresh nameValue is null,
    // so the equals call throws and the catch drops the edit.
    this.nameText.addModifyListener(new ModifyListener()
      {
        public void modifyText(ModifyEvent e)
        {
          try
          {
            if (!GeneralSection.getNameValue(GeneralSection.this).equals(GeneralSection.getNameText(GeneralSection.this).getText())) {
              GeneralSection.getRenameAction(GeneralSection.this).run(GeneralSection.getSelection(GeneralSection.this));
            }
          }
          catch (Exception localException) {}
        }
      });
  }
  
  /**
   * Each new input replaces the stored selection and builds new rename and move actions bound to
   * the part's site. The first selected element must be a ClassifierEditPart, and the asserts
   * require its model to be both a SchemaEditModelImpl and a BaseClassifierEditModel.
   */
  public void setInput(IWorkbenchPart part, ISelection selection)
  {
    super.setInput(part, selection);
    Assert.isTrue(selection instanceof IStructuredSelection);
    Object input = ((IStructuredSelection)selection).getFirstElement();
    this.selection = ((IStructuredSelection)selection);
    this.javaElement = ((ClassifierEditPart)input).getJavaElement();
    this.renameAction = new LorsatorRenameAction(part.getSite());
    this.moveAction = new LorsatorMoveAction(part.getSite());
    Assert.isTrue(input instanceof EditPart);
    
    Object model = ((EditPart)input).getModel();
    Assert.isTrue(model instanceof SchemaEditModelImpl);
    this.editModel = ((SchemaEditModelImpl)model);
    
    Assert.isTrue(model instanceof BaseClassifierEditModel);
    this.umlModel = ((BaseClassifierEditModel)model);
  }
  
  /**
   * nameValue must be updated before nameText.setText, so the modify listener sees equal strings
   * and does not rename. The default button shows the negated public flag, so exactly one of the
   * two is selected.
   */
  public void refresh()
  {
    this.isPublic = this.umlModel.isVolatile();
    this.isAbstract = this.umlModel.isStatic();
    this.nameValue = this.editModel.getDisplayName();
    this.packageText.setText(this.editModel.getNote());
    this.nameText.setText(this.nameValue);
    
    this.abstractButton.setSelection(this.isAbstract);
    this.abstractButton.setEnabled(false);
    this.publicButton.setSelection(this.isPublic);
    this.publicButton.setEnabled(false);
    this.defaultButton.setSelection(!this.isPublic);
    this.defaultButton.setEnabled(false);
    // final is read from the Java element's flags, not from the UML model; see isFinal.
    this.finalButton.setSelection(isFinal(this.javaElement));
    this.finalButton.setEnabled(false);
  }
  
  /**
   * The label sits left of the name field, ending 5 pixels before it, and is attached to the field
   * vertically.
   */
  public FormData getNameLabelLayoutData()
  {
    FormData layoutData = new FormData();
    layoutData.left = new FormAttachment(0, 0);
    layoutData.right = new FormAttachment(this.nameText, -5);
    layoutData.top = new FormAttachment(this.nameText, 0, 16777216);
    return layoutData;
  }
  
  public FormData getPackageLabelLayoutData()
  {
    FormData layoutData = new FormData();
    layoutData.left = new FormAttachment(0, 0);
    layoutData.right = new FormAttachment(this.packageText, -5);
    layoutData.top = new FormAttachment(this.nameLabel, 5, 16777216);
    return layoutData;
  }
  
  /**
   * The name field starts 85 pixels from the left, leaving room for the labels, and ends 5 pixels
   * before the 30% mark of the form's width.
   */
  public FormData getNameTextLayoutData()
  {
    FormData layoutData = new FormData();
    layoutData.left = new FormAttachment(0, 85);
    layoutData.right = new FormAttachment(30, -5);
    layoutData.top = new FormAttachment(0, 0);
    return layoutData;
  }
  
  /**
   * Same horizontal span as the name field, attached 5 pixels from it so the two fields stack in
   * one column.
   */
  public FormData getPackageTextLayoutData()
  {
    FormData layoutData = new FormData();
    layoutData.left = new FormAttachment(0, 85);
    layoutData.right = new FormAttachment(30, -5);
    layoutData.top = new FormAttachment(this.nameText, 5, 1024);
    return layoutData;
  }
  
  /**
   * Starts at the name field's right edge moved back 5 pixels, in the top row.
   */
  public FormData getRenameButtonLayoutData()
  {
    FormData layoutData = new FormData();
    layoutData.left = new FormAttachment(this.nameText, -5);
    layoutData.top = new FormAttachment(0, 0);
    return layoutData;
  }
  
  /**
   * Starts at the package field's right edge moved back 5 pixels, in the package row.
   */
  public FormData getMoveButtonLayoutData()
  {
    FormData layoutData = new FormData();
    layoutData.left = new FormAttachment(this.packageText, -5);
    layoutData.top = new FormAttachment(this.nameText, 5, 1024);
    return layoutData;
  }
  
  /**
   * The modifiers group lines up with the name field, runs to the right edge, and is attached 5
   * pixels from the package field.
   */
  public FormData getModifiersGroupLayoutData()
  {
    FormData layoutData = new FormData();
    layoutData.left = new FormAttachment(this.nameText, 0, 16384);
    layoutData.right = new FormAttachment(100, 0);
    layoutData.top = new FormAttachment(this.packageText, 5, 1024);
    return layoutData;
  }
  
  /**
   * Default starts at 15% of the group's width and stretches to 5 pixels short of its right edge.
   */
  public FormData getDefaultButtonLayoutData()
  {
    FormData layoutData = new FormData();
    layoutData.left = new FormAttachment(15, 0);
    layoutData.right = new FormAttachment(100, -5);
    return layoutData;
  }
  
  public FormData getAbstractButtonLayoutData()
  {
    FormData layoutData = new FormData();
    layoutData.left = new FormAttachment(this.publicButton, 0, 16384);
    layoutData.top = new FormAttachment(this.publicButton, 5, 131072);
    return layoutData;
  }
  
  /**
   * Final shares the default button's left position and right edge, and is attached 5 pixels from
   * it vertically.
   */
  public FormData getFinalButtonLayoutData()
  {
    FormData layoutData = new FormData();
    layoutData.left = new FormAttachment(15, 0);
    layoutData.right = new FormAttachment(this.defaultButton, 0, 131072);
    layoutData.top = new FormAttachment(this.defaultButton, 5, 1024);
    return layoutData;
  }
  
  /**
   * Renames through the JDT member API. The element must be an IMember or the cast throws; the
   * true argument allows replacing an existing element of that name, and no progress monitor is
   * passed.
   */
  public void renameElement(IJavaElement element, String newName)
    throws Exception
  {
    IJavaElement elem = element;
    IMember mem = (IMember)elem;
    mem.rename(newName, true, null);
  }
  
  /**
   * Returns true only when the member's flags include final. A JavaModelException while reading
   * the flags yields false, while an element that is not an IMember makes the cast throw.
   */
  public boolean isFinal(IJavaElement element)
  {
    boolean flag = false;
    try
    {
      if (Flags.isFinal(((IMember)element).getFlags())) {
        flag = true;
      } else {
        flag = false;
      }
    }
    catch (JavaModelException e) {}
    return flag;
  }
  
  public DiagramEditor getDiagramEditor()
  {
    return (DiagramEditor)getPart();
  }
  
  /**
   * These static accessors let the anonymous listeners reach the private fields.
   */
  public static LorsatorMoveAction getMoveAction(GeneralSection pageObject)
  {
    return pageObject.moveAction;
  }
  
  public static IStructuredSelection getSelection(GeneralSection pageObject)
  {
    return pageObject.selection;
  }
  
  public static LorsatorRenameAction getRenameAction(GeneralSection pageObject)
  {
    return pageObject.renameAction;
  }
  
  public static String getNameValue(GeneralSection pageObject)
  {
    return pageObject.nameValue;
  }
  
  public static Text getNameText(GeneralSection pageObject)
  {
    return pageObject.nameText;
  }
}
