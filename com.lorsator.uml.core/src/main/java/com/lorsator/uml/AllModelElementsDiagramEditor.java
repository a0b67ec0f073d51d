/*
 * Builds a UML diagram editor whose single toolbar offers tools for use-case, class, component,
 * artifact, node, package, note, link and label elements and for the relations between them.
 * createToolBar creates SWT tool items from left to right and pairs each non-separator item with a
 * GEF tool in a ToolItemAction. It then gives the ordered Vector of those actions to the editor's
 * ToolBarEditDomain; creation tools make new elements through a SimpleFactory built over an
 * edit-model builder class. When isDiagramEditable() is false, only the selection and zoom items
 * are created. initializeActionRegistry adds a view selector action and the refactoring actions to
 * those the superclass registers.
 */
package com.lorsator.uml;

import com.lorsator.uml.actions.ViewSelectorAction;
import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.diagram.EditPartFactoryProvider3;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorConnectionCreationTool;
import com.lorsator.uml.standard.LorsatorCreationTool;
import com.lorsator.uml.standard.LorsatorSelectionTool;
import com.lorsator.uml.standard.LorsatorZoomTool;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.diagrams.ToolItemAction;
import com.lorsator.uml.ui.editors.editmodel.builders.ArtifactEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.AssociationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ClassEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ComponentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ElementImportDependencyEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.EnumerationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ExtendsEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.IncludesEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.IndicationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InterfaceConnectionEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InterfaceEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InterfaceProviderEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.LabelObjectEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.NodeEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.NotepadEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PackageEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PortWireEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.RequiredInterfaceEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ResourceLinkEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.SystemEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.UseCaseActorEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.UseCaseAssociationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.UseCaseEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.UseCaseGeneralizationEditModelBuilder;
import com.lorsator.uml.ui.refactor.RefactorMenuManager;
import com.lorsator.uml.uml2.ui.editors.UMLDiagramEditor;

import java.util.Vector;

import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Supplies the diagram-specific parts that UMLDiagramEditor asks for: the domain factory, the edit
 * part factory, the title text, the toolbar and the extra actions.
 */
public class AllModelElementsDiagramEditor extends UMLDiagramEditor {

//  menu
  private String NOTE_MENU = UMLResources.getString("DiagramEditor.toolBar.noteButton.label");
  /**
   * Labels for drop-down entries and tooltips, looked up through UMLResources when the instance is
   * created; field initializers run after the superclass constructor returns, so these are not yet
   * set while that constructor runs.
   */
  private String COMMENT_MENU = UMLResources.getString("ClassifierEditPart.contextMenu.new.comment.label");
  private String CONSTRAINT_MENU = UMLResources.getString("ClassifierEditPart.contextMenu.new.constraint.label");
  private String CLASS_MENU = UMLResources.getString("ClassPropertiesDialog.window.title");
  private String SIGNAL_MENU = UMLResources.getString("ClassDiagramEditPart.contextMenu.signal.label");
  private String ASSOCIATION_CLASS_MENU = UMLResources.getString("ClassDiagramEditPart.contextMenu.associationClass.label");
  /**
   * Resolved by numeric message id rather than by key, like most texts in createToolBar.
   */
  private String CLASS_TOOL_TIP = UMLResources.getMessage(8);
  private String NOTE_TOOL_TIP = UMLResources.getMessage(20);
  private String STEREOTYPED_COMPO_MENU=UMLResources.getString("CompoDiag.toolBar.stereotypeComponent.label");
  private String COMPONENT_INSTANCE_MENU=UMLResources.getString("CompoDiag.toolBar.componentInstance.label");
  private String CLASS_COMPONENT_MENU=UMLResources.getString("CompoDiag.toolBar.classComponent.label");
  private String PACKAGE_COMPONENT_MENU=UMLResources.getString("CompoDiag.toolBar.packageComponent.label");

//  Listener of the last created drop-down tool item
  private AllModelElementsDiagramDropToolbar listener;

  /**
   * Passes the superclass the domain factory that DomainFactoryRegister returns for the two given
   * keys.
   */
  public AllModelElementsDiagramEditor() {
    super(DomainFactoryRegister.get("uml2-1.0", "n"));
  }

  /**
   * Returns a new EditPartFactoryProvider3 on each call; no instance is cached in this class.
   */
  public EditPartFactory getFigureFactory() {
    return new EditPartFactoryProvider3();
  }

  /**
   * Title text taken from message 1462 of UMLResources.
   */
  public String getTitleNature() {
    return UMLResources.getMessage(1462);
  }

  /**
   * Lays out every item in a fixed order: separator, selection, zoom, and then, only for an
   * editable diagram, the element, relation, package, note, link and label groups plus three
   * interface items under notation 2.x. Each non-separator item is wrapped in a ToolItemAction and
   * appended to vec, so the Vector's order matches the items' order on the bar. Separators get no
   * action. The Vector is stored in the edit domain at the end, so the domain must be a
   * ToolBarEditDomain or the casts fail.
   */
  public ToolBar createToolBar(Composite parent) {
    // Raw Vector of ToolItemAction objects, filled in toolbar order and handed to the edit domain
    // once every item exists.
    final Vector vec = new Vector();
    // The three display preferences are read once per call, so a change only shows after the
    // toolbar is built again. With both image and text off, items have only a tooltip, plus a hot
    // image where one is set outside the image check.
    boolean image = UMLPreferences.useImage();
    boolean text = UMLPreferences.useText();
    boolean flat = UMLPreferences.useFlat();


    // Either Eclipse style turns on the Eclipse-like icons for class, interface and enumeration;
    // newJavaIcons only matters when neither style is on, because it is tested in the else branch.
    boolean eclipseLikeStyle = UMLPreferences.isEclipseStyle() || UMLPreferences.isEclipseUML2_1Style();
    boolean newJavaIcons = UMLPreferences.isUML2_1Style();

    // Horizontal bar, with SWT.FLAT added by bitwise OR only when the flat preference is set.
    int flags = SWT.HORIZONTAL;
    if (flat) flags = flags | SWT.FLAT;
    ToolBar toolBar = new ToolBar(parent, flags);

    // Reused for every item; each assignment replaces the reference, while the earlier item stays
    // owned by the toolBar.
    ToolItem item;

	//    SELECTION SELECTION SELECTION

    item = new ToolItem(toolBar, SWT.SEPARATOR);

    // The hot image is set outside the image check, so it is applied even when images are turned
    // off.
    item = new ToolItem(toolBar, SWT.RADIO);
    if (image)
      item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.selectionIcon));
    if (text)
      item.setText(UMLResources.getMessage(3));
    item.setToolTipText(UMLResources.getMessage(4));
    item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.selectionOnIcon));
    // Like every tool below, this is created once per createToolBar call and tied to its item
    // through ToolItemAction.
    LorsatorSelectionTool selectionTool = new LorsatorSelectionTool();
    vec.addElement(new ToolItemAction(item, selectionTool));


	//    ZOOM ZOOM ZOOM

    item = new ToolItem(toolBar, SWT.RADIO);
    if (image) item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.zoomIcon));
    if (text) item.setText(UMLResources.getMessage(776));
    item.setToolTipText(UMLResources.getMessage(777));
    item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.zoomOnIcon));
    // The zoom tool is given this editor, unlike the other tools, which get only a factory.
    LorsatorZoomTool zoomTool = new LorsatorZoomTool(this);
    vec.addElement(new ToolItemAction(item, zoomTool));
    // Every item from here to the end of the block is skipped for a read-only diagram, so that
    // toolbar holds only a separator, selection and zoom.
    if (isDiagramEditable()) {

		//    USECASE USECASE USECASE

      item = new ToolItem(toolBar, SWT.SEPARATOR);

      item = new ToolItem(toolBar, SWT.RADIO);
      if (image) item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.actorIcon));
      if (text) item.setText(UMLResources.getMessage(591));
      item.setToolTipText(UMLResources.getMessage(592));
      item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.actorOnIcon));
      // Actor, use case and system use the plain GEF CreationTool, whereas class, interface,
      // enumeration and package use LorsatorCreationTool.
      CreationTool useCaseActorTool = new CreationTool(new SimpleFactory(UseCaseActorEditModelBuilder.class));
      vec.addElement(new ToolItemAction(item, useCaseActorTool));

      item = new ToolItem(toolBar, SWT.RADIO);
      if (image) item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.usecaseIcon));
      if (text) item.setText(UMLResources.getMessage(589));
      item.setToolTipText(UMLResources.getMessage(590));
      item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.usecaseOnIcon));
      CreationTool useCaseUseCaseTool = new CreationTool(new SimpleFactory(UseCaseEditModelBuilder.class));
      vec.addElement(new ToolItemAction(item, useCaseUseCaseTool));

      item = new ToolItem(toolBar, SWT.RADIO);
      if (image) item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.systemIcon));
      if (text) item.setText(UMLResources.getMessage(601));
      item.setToolTipText(UMLResources.getMessage(602));
      item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.systemOnIcon));
      CreationTool useCaseSystemTool = new CreationTool(new SimpleFactory(SystemEditModelBuilder.class));
      vec.addElement(new ToolItemAction(item, useCaseSystemTool));

		//    CLASS CLASS CLASS

      item = new ToolItem(toolBar, SWT.RADIO);
      // Without braces, this if covers the whole if/else below, so no icon branch runs when images
      // are off. Only the classic branch (neither Eclipse style nor newJavaIcons) also sets a hot
      // image.
      if (image)
        if (eclipseLikeStyle) {
          item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.newClassToolImage));
        } else {
          if (newJavaIcons) {
            item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.umlClassIcon));
          } else {
            item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.classIcon));
            item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.classOnIcon));
          }
        }
      if (text) item.setText(UMLResources.getMessage(7));
      // Uses the tooltip field read at construction, not a fresh lookup like the neighbouring
      // items.
      item.setToolTipText(CLASS_TOOL_TIP);
      // Tags the item with a string that can be read back through getData; the interface,
      // enumeration, element import, association and note items get their own tags the same way.
      item.setData("newClass");
      LorsatorCreationTool classCreationTool =
          new LorsatorCreationTool(new SimpleFactory(ClassEditModelBuilder.class));
      vec.addElement(new ToolItemAction(item, classCreationTool));

      item = new ToolItem(toolBar, SWT.RADIO);
      if (image)
        if (eclipseLikeStyle) {
          // Uses the JDT "new interface" tool image descriptor, which
          // SystemResourcesManager.getImage is given directly instead of one of its own icon
          // fields.
          item.setImage(SystemResourcesManager.getImage(JavaPluginImages.DESC_TOOL_NEWINTERFACE));
        } else {
          if (newJavaIcons) {
            item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.umlInterfaceIcon));
          } else {
            item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceIcon));
            item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceOnIcon));
          }
        }

      if (text) item.setText(UMLResources.getMessage(9));
      item.setToolTipText(UMLResources.getMessage(10));
      item.setData("newInterface");
      LorsatorCreationTool interfaceCreationTool =
          new LorsatorCreationTool(new SimpleFactory(InterfaceEditModelBuilder.class));
      vec.addElement(new ToolItemAction(item, interfaceCreationTool));

      item = new ToolItem(toolBar, SWT.RADIO);
      if (image)
        if (eclipseLikeStyle) {
          item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.newEnumToolImage));
        } else {
          if (newJavaIcons) {
            item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.umlEnumerationIcon));
          } else {
            item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceIcon));
            item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceOnIcon));
          }
        }
      if (text) item.setText(UMLResources.getMessage(1328));
      item.setToolTipText(UMLResources.getMessage(1329));
      item.setData("newEnumeration");
      LorsatorCreationTool enumerationCreationTool =
          new LorsatorCreationTool(new SimpleFactory(EnumerationEditModelBuilder.class));
      vec.addElement(new ToolItemAction(item, enumerationCreationTool));


	//    COMPONENT COMPONENT

      item = new ToolItem(toolBar, SWT.SEPARATOR);

      // DROP_DOWN items show an arrow next to the button; each one gets its own
      // AllModelElementsDiagramDropToolbar as a selection listener, which holds the entries added
      // with add.
      item = new ToolItem(toolBar, SWT.DROP_DOWN);

      if (image)
        item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.metaComponentIcon));
      if (text) item.setText(UMLResources.getMessage(791));
      item.setToolTipText(UMLResources.getMessage(792));
      item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.metaComponentIcon));
      // The listener field is overwritten by each later drop-down item, so after the bar is built
      // it holds the note item's listener.
      listener = new AllModelElementsDiagramDropToolbar(item);
      // Five entries, each a label paired with an icon; all use metaComponentIcon except the
      // stereotyped one.
      listener.add(UMLResources.getString("ComponentDiagram.toolBar.componentMenu.label"),
                   SystemResourcesManager.getImage(
          SystemResourcesManager.
          metaComponentIcon));
      listener.add(this.STEREOTYPED_COMPO_MENU,
                   SystemResourcesManager.getImage(SystemResourcesManager.
          metaComponentStereoIcon));
      listener.add(this.COMPONENT_INSTANCE_MENU,
                   SystemResourcesManager.getImage(SystemResourcesManager.
          metaComponentIcon));
      listener.add(this.CLASS_COMPONENT_MENU,
                   SystemResourcesManager.getImage(SystemResourcesManager.
          metaComponentIcon));
      listener.add(this.PACKAGE_COMPONENT_MENU,
                   SystemResourcesManager.getImage(SystemResourcesManager.
          metaComponentIcon));
      // Registered only after all entries are added, so the listener already has its full list
      // when the first selection event arrives.
      item.addSelectionListener(listener);
      CreationTool compoTool =
          new CreationTool(new SimpleFactory(ComponentEditModelBuilder.class));
      vec.addElement(new ToolItemAction(item, compoTool));

      item = new ToolItem(toolBar, SWT.RADIO);
      if (image)
        item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.port100Icon));
      // Unlike the other items, text and tooltip here are literal strings and are not looked up
      // through UMLResources.
      if (text) item.setText("Port");
      item.setToolTipText("Port");
      item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.port100Icon));
      // Port uses LorsatorCreationTool, while the neighbouring component, artifact and node items
      // use the plain GEF CreationTool.
      SimpleFactory factoryPort =
          new SimpleFactory(PortWireEditModelBuilder.class);
      LorsatorCreationTool portTool = new LorsatorCreationTool(factoryPort);
      vec.addElement(new ToolItemAction(item, portTool));

	//    ARTIFACT AND NODE


      item = new ToolItem(toolBar, SWT.RADIO);
      // Uses the same icon for the normal and hot images, as the node item does.
      if (image) item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.systemAlt2OnIcon));
      if (text) item.setText(UMLResources.getMessage(795));
      item.setToolTipText(UMLResources.getMessage(796));
      item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.systemAlt2OnIcon));
      CreationTool compoArtifactTool = new CreationTool(new SimpleFactory(ArtifactEditModelBuilder.class));
      vec.addElement(new ToolItemAction(item, compoArtifactTool));

      item = new ToolItem(toolBar, SWT.RADIO);
      if (image)
        item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.umlNodeIcon));
      if (text) item.setText(UMLResources.getMessage(838));
      item.setToolTipText(UMLResources.getMessage(839));
      item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.umlNodeIcon));
      CreationTool nodeTool =
          new CreationTool(new SimpleFactory(NodeEditModelBuilder.class));
      vec.addElement(new ToolItemAction(item, nodeTool));

	//relations relations relations

      item = new ToolItem(toolBar, SWT.SEPARATOR);

      item = new ToolItem(toolBar, SWT.RADIO);
      if (image) item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.communicationIcon));
      if (text) item.setText(UMLResources.getMessage(599));
      // Tooltip is a literal string, while the text above comes from message 599.
      item.setToolTipText("Metamodel Association");
      item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.communicationOnIcon));
      // Despite its name, this variable holds a SimpleFactory; the connection tool built from it
      // is what the item activates. Every relation item in this section follows the same
      // factory-then-LorsatorConnectionCreationTool pattern.
      SimpleFactory useCaseAssociationTool =
          new SimpleFactory(UseCaseAssociationEditModelBuilder.class);
      LorsatorConnectionCreationTool associationCreationTool =
          new LorsatorConnectionCreationTool(useCaseAssociationTool);
      vec.addElement(new ToolItemAction(item, associationCreationTool));

      item = new ToolItem(toolBar, SWT.RADIO);
      if (image) item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.inheritanceAltIcon));
      if (text) item.setText(UMLResources.getMessage(593));
      item.setToolTipText(UMLResources.getMessage(594));
      item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.inheritanceAltOnIcon));
      SimpleFactory useCaseGeneralizationTool =
          new SimpleFactory(UseCaseGeneralizationEditModelBuilder.class);
      LorsatorConnectionCreationTool generalizationCreationTool =
          new LorsatorConnectionCreationTool(useCaseGeneralizationTool);
      vec.addElement(new ToolItemAction(item, generalizationCreationTool));

      item = new ToolItem(toolBar, SWT.RADIO);
      if (image) item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.dependencyAltIcon));
      if (text) item.setText(UMLResources.getMessage(595));
      item.setToolTipText(UMLResources.getMessage(596));
      item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.
          dependencyAltOnIcon));
      SimpleFactory useCaseIncludesTool =
          new SimpleFactory(IncludesEditModelBuilder.class);
      LorsatorConnectionCreationTool includesCreationTool =
          new LorsatorConnectionCreationTool(useCaseIncludesTool);
      vec.addElement(new ToolItemAction(item, includesCreationTool));

      item = new ToolItem(toolBar, SWT.RADIO);
      if (image) item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.dependencyAlt2Icon));
      if (text) item.setText(UMLResources.getMessage(597));
      item.setToolTipText(UMLResources.getMessage(598));
      item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.
          dependencyAlt2OnIcon));
      SimpleFactory useCaseExtendsTool =
          new SimpleFactory(ExtendsEditModelBuilder.class);
      LorsatorConnectionCreationTool extendsCreationTool =
          new LorsatorConnectionCreationTool(useCaseExtendsTool);
      vec.addElement(new ToolItemAction(item, extendsCreationTool));

      // Element import drop-down with three entries: element import, package import and package
      // merge; the last two share packageImportIcon.
      item = new ToolItem(toolBar, SWT.DROP_DOWN);
      if (image) item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.elementImportIcon));
      if (text) item.setText(UMLResources.getString("ClassDiagram.toolBar.importButton.label"));
      item.setToolTipText(UMLResources.getString("ClassDiagram.toolBar.importButton.toolTipText"));
      item.setData("ElementImport");
      item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.elementImportOnIcon));
      listener = new AllModelElementsDiagramDropToolbar(item);
      listener.add(UMLResources.getString("ClassDiagram.toolBar.importButton.label"),
                   SystemResourcesManager.getImage(
          SystemResourcesManager.
          elementImportOnIcon));
      listener.add(UMLResources.getString("ClassDiagram.toolBar.PackImporButton.label"),
                   SystemResourcesManager.getImage(
          SystemResourcesManager.
          packageImportIcon));
      listener.add(UMLResources.getString("ClassDiagram.toolBar.PackMergButton.label"),
                   SystemResourcesManager.getImage(
          SystemResourcesManager.
          packageImportIcon));
      item.addSelectionListener(listener);
      SimpleFactory classElementImportTool =
          new SimpleFactory(ElementImportDependencyEditModelBuilder.class);
      LorsatorConnectionCreationTool elementImportCreationTool =
          new LorsatorConnectionCreationTool(classElementImportTool);
      vec.addElement(new ToolItemAction(item, elementImportCreationTool));

      // Dependency drop-down with thirteen entries: plain dependency with dependencyOnIcon, then
      // twelve stereotyped kinds from abstraction to usage, all sharing dependencStereotypIcon.
      item = new ToolItem(toolBar, SWT.DROP_DOWN);
      if (image)
        item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.
                                                      dependencyAlt3OnIcon));
      if (text) item.setText(UMLResources.getMessage(799));
      item.setToolTipText(UMLResources.getMessage(800));
      item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.
          dependencyAlt3OnIcon));
      listener = new AllModelElementsDiagramDropToolbar(item);
      listener.add(UMLResources.getString("ClassDiagram.toolBar.dependency.label"),
                   SystemResourcesManager.getImage(SystemResourcesManager.
          dependencyOnIcon));
      listener.add(UMLResources.getString("ClassDiagram.toolBar.abstraction.label"),
                   SystemResourcesManager.getImage(SystemResourcesManager.
          dependencStereotypIcon));
      listener.add(UMLResources.getString("ClassDiagram.toolBar.binding.label"),
                   SystemResourcesManager.getImage(SystemResourcesManager.
          dependencStereotypIcon));
      listener.add(UMLResources.getString("ClassDiagram.toolBar.call.label"),
                   SystemResourcesManager.getImage(SystemResourcesManager.
          dependencStereotypIcon));
      listener.add(UMLResources.getString("ClassDiagram.toolBar.create.label"),
                   SystemResourcesManager.getImage(SystemResourcesManager.
          dependencStereotypIcon));
      listener.add(UMLResources.getString("ClassDiagram.toolBar.deployment.label"),
                   SystemResourcesManager.getImage(SystemResourcesManager.
          dependencStereotypIcon));
      listener.add(UMLResources.getString("ClassDiagram.toolBar.implementation.label"),
                   SystemResourcesManager.getImage(SystemResourcesManager.
          dependencStereotypIcon));
      listener.add(UMLResources.getString("ClassDiagram.toolBar.instantiate.label"),
                   SystemResourcesManager.getImage(SystemResourcesManager.
          dependencStereotypIcon));
      listener.add(UMLResources.getString("ClassDiagram.toolBar.manifestation.label"),
                   SystemResourcesManager.getImage(SystemResourcesManager.
          dependencStereotypIcon));
      listener.add(UMLResources.getString("ClassDiagram.toolBar.permission.label"),
                   SystemResourcesManager.getImage(SystemResourcesManager.
          dependencStereotypIcon));
      listener.add(UMLResources.getString("ClassDiagram.toolBar.responsibility.label"),
                   SystemResourcesManager.getImage(SystemResourcesManager.
          dependencStereotypIcon));
      listener.add(UMLResources.getString("ClassDiagram.toolBar.send.label"),
                   SystemResourcesManager.getImage(SystemResourcesManager.
          dependencStereotypIcon));
      listener.add(UMLResources.getString("ClassDiagram.toolBar.usage.label"),
                   SystemResourcesManager.getImage(SystemResourcesManager.
          dependencStereotypIcon));
      item.addSelectionListener(listener);
      // Whichever entry is picked, the action stored for this item pairs it with the
      // DependencyEditModelBuilder connection tool made here.
      SimpleFactory classGeneralDependencyTool =
          new SimpleFactory(DependencyEditModelBuilder.class);
      LorsatorConnectionCreationTool GeneralDependencyCreationTool =
          new LorsatorConnectionCreationTool(classGeneralDependencyTool);
      vec.addElement(new ToolItemAction(item, GeneralDependencyCreationTool));

      // Association drop-down; its listener is registered below, but no entries are added to it
      // here.
      item = new ToolItem(toolBar, SWT.DROP_DOWN);
      if (image)
        item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.compositionIcon));
      if (text) item.setText(UMLResources.getMessage(11));
      item.setToolTipText(UMLResources.getMessage(12));
      item.setData("association");
      item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.
          compositionOnIcon));
      listener = new AllModelElementsDiagramDropToolbar(item);
      item.addSelectionListener(listener);
      SimpleFactory classAssociationTool =
          new SimpleFactory(AssociationEditModelBuilder.class);
      LorsatorConnectionCreationTool associationClassAssociationTool =
          new LorsatorConnectionCreationTool(classAssociationTool);
      vec.addElement(new ToolItemAction(item, associationClassAssociationTool));


	//    PACKAGE PACKAGE

      item = new ToolItem(toolBar, SWT.SEPARATOR);

      item = new ToolItem(toolBar, SWT.RADIO);
      // Both images are set only inside the image check, so with images off this item has no hot
      // image, unlike most others.
      if (image) {
        item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.packageIcon));
        item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.packageOnIcon));
      }
      if (text) item.setText(UMLResources.getMessage(5));
      item.setToolTipText(UMLResources.getMessage(6));
      LorsatorCreationTool packageCreationTool = new LorsatorCreationTool(new SimpleFactory(PackageEditModelBuilder.class));
      vec.addElement(new ToolItemAction(item, packageCreationTool));

      // Indication uses a connection tool, even though it sits in the package group.
      item = new ToolItem(toolBar, SWT.RADIO);
      if (image) item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.indicationIcon));
      if (text) item.setText(UMLResources.getMessage(17));
      item.setToolTipText(UMLResources.getMessage(18));
      item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.indicationOnIcon));
      SimpleFactory useCaseIndicationTool =
          new SimpleFactory(IndicationEditModelBuilder.class);
      LorsatorConnectionCreationTool indicationCreationTool =
          new LorsatorConnectionCreationTool(useCaseIndicationTool);
      vec.addElement(new ToolItemAction(item, indicationCreationTool));


	//    NOTE NOTE NOTE

      item = new ToolItem(toolBar, SWT.DROP_DOWN);
      // Note drop-down with note, constraint and comment entries; it is the last drop-down
      // created, so its listener is the one left in the field.
      if (image)
        item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.noteIcon));

      if (text) item.setText(UMLResources.getMessage(19));
      item.setToolTipText(this.NOTE_TOOL_TIP);
      item.setData("note");
      item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.noteOnIcon));
      // This final assignment decides which listener gets the edit domain after the toolbar is
      // built.
      listener = new AllModelElementsDiagramDropToolbar(item);
      listener.add(this.NOTE_MENU,
                   SystemResourcesManager.getImage(SystemResourcesManager.noteOnIcon));
      listener.add(this.CONSTRAINT_MENU,
                   SystemResourcesManager.getImage(SystemResourcesManager.
          constraintMenuIcon));
      listener.add(this.COMMENT_MENU,
                   SystemResourcesManager.getImage(SystemResourcesManager.
          commentMenuIcon));
      item.addSelectionListener(listener);

      // Plain GEF CreationTool over NotepadEditModelBuilder.
      CreationTool useCaseNotepadTool =
          new CreationTool(new SimpleFactory(NotepadEditModelBuilder.class));
      vec.addElement(new ToolItemAction(item, useCaseNotepadTool));


	//    LINK LINK

      item = new ToolItem(toolBar, SWT.RADIO);
      if (image)
        item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.linkOffIcon));
      if (text) item.setText(UMLResources.getMessage(293));
      item.setToolTipText(UMLResources.getMessage(294));
      item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.linkOnIcon));
      // Link and label below also use plain CreationTool instances.
      CreationTool resourceLinkTool =
          new CreationTool(new SimpleFactory(ResourceLinkEditModelBuilder.class));
      vec.addElement(new ToolItemAction(item, resourceLinkTool));

      item = new ToolItem(toolBar, SWT.RADIO);
      if (image)
        item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.labelOffIcon));
      if (text) item.setText(UMLResources.getMessage(1041));
      item.setToolTipText(UMLResources.getMessage(1042));
      item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.labelOnIcon));
      CreationTool labelObjectTool =
          new CreationTool(new SimpleFactory(LabelObjectEditModelBuilder.class));
      vec.addElement(new ToolItemAction(item, labelObjectTool));

      // This separator is added even when the notation 2.x items are left out, in which case it
      // ends the bar.
      item = new ToolItem(toolBar, SWT.SEPARATOR);

	//Button for Interface Provider, required Interface and Interface Connection

      if (UMLPreferences.isNotation2X()) {

        // Interface provider, required interface and interface connection are only added when the
        // notation 2.x preference is on; the first two use LorsatorCreationTool, the third a
        // connection tool.
        item = new ToolItem(toolBar, SWT.RADIO);
        if (image)
          item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceProviderIcon));
        if (text) item.setText(UMLResources.getMessage(1272));
        item.setToolTipText(UMLResources.getMessage(1273));
        item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceProviderOnIcon));
        SimpleFactory interfaceProviderFactory = new SimpleFactory(InterfaceProviderEditModelBuilder.class);
        LorsatorCreationTool interfaceProviderCreationTool = new LorsatorCreationTool(interfaceProviderFactory);
        vec.addElement(new ToolItemAction(item, interfaceProviderCreationTool));

        item = new ToolItem(toolBar, SWT.RADIO);
        if (image)
          item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.requiredInterfaceIcon));
        if (text) item.setText(UMLResources.getMessage(1274));
        item.setToolTipText(UMLResources.getMessage(1275));
        item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.requiredInterfaceOnIcon));
        SimpleFactory requiredInterfaceFactory = new SimpleFactory(RequiredInterfaceEditModelBuilder.class);
        LorsatorCreationTool requiredInterfaceCreationTool = new LorsatorCreationTool(requiredInterfaceFactory);
        vec.addElement(new ToolItemAction(item, requiredInterfaceCreationTool));

        item = new ToolItem(toolBar, SWT.RADIO);
        if (image)
          item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceConnectionIcon));
        if (text) item.setText(UMLResources.getMessage(1276));
        item.setToolTipText(UMLResources.getMessage(1277));
        item.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceConnectionOnIcon));
        SimpleFactory interfaceConnectionFactory = new SimpleFactory(InterfaceConnectionEditModelBuilder.class);
        LorsatorConnectionCreationTool interfaceConnectionCreationTool = new LorsatorConnectionCreationTool(interfaceConnectionFactory);
        vec.addElement(new ToolItemAction(item, interfaceConnectionCreationTool));
      }
    } //editable end

    ((ToolBarEditDomain) getEditDomain()).setToolItemActions(vec);
    // The domain already received vec on the line above; here it is fetched again so it can be
    // handed to the one drop-down listener still held in the field.
    ToolBarEditDomain domain = (ToolBarEditDomain) getEditDomain();
    // Guards the read-only case, in which no drop-down item is created; the field is then null
    // unless an earlier call on this instance assigned it.
    if (listener != null) {
      listener.setToolBarEditDomain(domain);
    }

    // The caller owns the returned bar; all items were created as its children from parent
    // onwards.
    return toolBar;
  }

  /**
   * Adds actions to those the superclass registers, so the superclass call must come first to set
   * up the registry and the selection action list.
   */
  public void initializeActionRegistry() {
    super.initializeActionRegistry();

    // The view selector is given this editor when it is created.
    ViewSelectorAction viewSelectorAction = new ViewSelectorAction(this);
    getActionRegistry().registerAction(viewSelectorAction);
    // Adding its id to the selection actions lets GEF's graphical editor refresh this action
    // whenever the diagram selection changes.
    getSelectionActions().add(viewSelectorAction.getId());

    // Hands the refactoring menu code the site, the registry and the same selection action list,
    // so the actions it registers can join the selection updates as well.
    RefactorMenuManager.registerActions(getSite(), getActionRegistry(), getSelectionActions());
  }
}
