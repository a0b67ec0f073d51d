/*
 * Builds a drop-down menu and shows it at once beneath a tool bar item. The menu is filled with
 * ToolBarEditAction entries bound to the given edit domain, each carrying a builder class, a
 * qualified tag name, an optional value string, an integer, a label and an icon. The constructor
 * picks the entry set from the tool item's data, builds the menu tree through JFace menu managers,
 * creates the SWT context menu and opens it below the item. The selected format and the menu index
 * live in static fields, so every instance sees the same values.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.builders.ClassJsfEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.StrutsEditModelBuilder;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolItem;

public class StrutsToolBarMenu {

    /**
     * Labels are resolved once, when the class loads, through UMLResources.getString; later
     * changes to the lookup do not reach them.
     */
    private static final String exportXmlLabel = UMLResources.getString("ClassDiagram.toolBar.Export_xml.label");
    private static final String exportExcelLabel = UMLResources.getString("ClassDiagram.toolBar.Export_excel.label");
    private static final String exportPdfLabel = UMLResources.getString("ClassDiagram.toolBar.Export_pdf.label");
    private static final String exportCsvLabel = UMLResources.getString("ClassDiagram.toolBar.Export_csv.label");
    private static final String exportNoneLabel = UMLResources.getString("ClassDiagram.toolBar.Export_none.label");
    private static final String frontLabel = UMLResources.getString("ClassDiagram.toolBar.Front.label");
    private static final String controlUsecaseLabel = UMLResources.getString("ClassDiagram.toolBar.control_usecase.label");
    private static final String maxRowsLabel = UMLResources.getString("ClassDiagram.toolBar.maxrows.label");
    
    public ToolBarEditDomain domain = null;
    /**
     * Static, so it is shared by all instances; setMenuIndex writes this shared value through the
     * instance.
     */
    private static int menuIndex = 0;
    
    /**
     * Public and static like menuIndex, so setSelectedFormat on any instance changes it for all.
     */
    public static String selectedFormat = null;
    /**
     * Every entry built by addStrutsMenus and its submenus uses this builder class; the reduced
     * menu passes a different one.
     */
    private static Class strutsBuilderClass = StrutsEditModelBuilder.class;
    

    
    public StrutsToolBarMenu(ToolBarEditDomain domain, ToolItem toolItem)
    {
        this.domain = domain;
        

        // First create the top level menu manager.
        MenuManager menuMgr = new MenuManager("Struts", "StrutsMenus");
        
        // The tool item must carry data, since equals is called on it. The one value tested here
        // selects only the session-object entry, and any other value selects the full set.
        if(toolItem.getData().equals("JSF")) {
            addJsfMenus(menuMgr);
        } else {
            addStrutsMenus(menuMgr);
        }
        
        
        // The context menu is created on the tool bar's shell, which is reached through a new Menu
        // built on that shell.
        Shell shell = new Menu(toolItem.getParent().getShell()).getParent().getShell();
        Menu menu = menuMgr.createContextMenu(shell);
        
        
        // Places the menu's top-left corner under the item. The bounds are relative to the tool
        // bar, so toDisplay converts them: an item at (40, 0) of height 22 on a tool bar at screen
        // (100, 200) gives (140, 222).
        Rectangle toolItemBounds = toolItem.getBounds();
        Point point = toolItem.getParent().toDisplay(
            new Point(toolItemBounds.x, toolItemBounds.y));
        menu.setLocation(point.x, point.y + toolItemBounds.height);
        
        // Constructing the object opens the pop-up; no later call is needed.
        menu.setVisible(true);

    }
    
    
    /**
     * Builds and shows nothing and leaves domain null.
     */
    public StrutsToolBarMenu()
    {
        super();
    }
    
    
    /**
     * @return Returns the menuIndex.
     */
    public int getMenuIndex()
    {
        return menuIndex;
    }
    
    /**
     * @param menuIndex The menuIndex to set.
     */
    public void setMenuIndex(int menuIndex)
    {
        this.menuIndex = menuIndex;
    }
    
    /**
     * @return Returns the selectedFormat.
     */
    public String getSelectedFormat()
    {
        return selectedFormat;
    }
    
    /**
     * @param selectedFormat The selectedFormat to set.
     */
    public void setSelectedFormat(String selectedFormat)
    {
        this.selectedFormat = selectedFormat;
    }
    
    
    
    /**
     * Entry order sets menu order: the export submenu, the sortable submenu, then the max-rows and
     * session-object actions.
     */
    private void addStrutsMenus(MenuManager menuMgr)
    {

        addTableExportMenu(menuMgr);
        addTableSortableMenu(menuMgr);        

        menuMgr.add(new ToolBarEditAction(domain, strutsBuilderClass, "AndroMDA Profile Presentation::andromda_presentation_view_table_maxrows", null, 4, maxRowsLabel, SystemResourcesManager.presentationIcon));
        menuMgr.add(new ToolBarEditAction(domain, strutsBuilderClass, "AndroMDA Profile Presentation::FrontEndSessionObject", null, 5, frontLabel, SystemResourcesManager.sessionIcon));

    }


    private void addJsfMenus(MenuManager menuMgr)
    {
        menuMgr.add(new ToolBarEditAction(domain, ClassJsfEditModelBuilder.class, "AndroMDA Profile Presentation::FrontEndSessionObject", null, 5, frontLabel, SystemResourcesManager.sessionIcon));
    }
    
    
    private void addTableExportMenu(MenuManager menuMgr)
    {        
        // Create the table export submenu.
        MenuManager submenuMgr = new MenuManager(UMLResources.getString("ClassDiagram.toolBar.TableExport.label"), "TableExportMenu");

        // The five export entries share the tag name and integer and differ only in their value
        // string, label and icon; csv and none have no icon.
        submenuMgr.add(new ToolBarEditAction(domain, strutsBuilderClass, "AndroMDA Profile Presentation::andromda_presentation_view_table_export", "xml", 1, exportXmlLabel, SystemResourcesManager.xmlFileIcon));
        submenuMgr.add(new ToolBarEditAction(domain, strutsBuilderClass, "AndroMDA Profile Presentation::andromda_presentation_view_table_export", "excel", 1, exportExcelLabel, SystemResourcesManager.excelIcon));
        submenuMgr.add(new ToolBarEditAction(domain, strutsBuilderClass, "AndroMDA Profile Presentation::andromda_presentation_view_table_export", "pdf", 1, exportPdfLabel, SystemResourcesManager.pdfIcon));
        submenuMgr.add(new ToolBarEditAction(domain, strutsBuilderClass, "AndroMDA Profile Presentation::andromda_presentation_view_table_export", "csv", 1, exportCsvLabel, null));
        submenuMgr.add(new ToolBarEditAction(domain, strutsBuilderClass, "AndroMDA Profile Presentation::andromda_presentation_view_table_export", "none", 1, exportNoneLabel, null));

        // Add the submenu to the menu.
        menuMgr.add(submenuMgr);
    }
    
    private void addTableSortableMenu(MenuManager menuMgr)
    {
        // Create the table sortable submenu.
        MenuManager submenuMgr = new MenuManager(UMLResources.getString("ClassDiagram.toolBar.TableSortable.label"), "TableSortable");

        
        // Both sortable entries use the literal strings true and false as value and label, not
        // looked-up labels.
        submenuMgr.add(new ToolBarEditAction(domain, strutsBuilderClass, "AndroMDA Profile Presentation::andromda_presentation_view_table_sortable", "true", 2, "true", SystemResourcesManager.trueIcon));
        submenuMgr.add(new ToolBarEditAction(domain, strutsBuilderClass, "AndroMDA Profile Presentation::andromda_presentation_view_table_sortable", "false", 2, "false", SystemResourcesManager.falseIcon));

        // Add the submenu to the menu.
        menuMgr.add(submenuMgr);
    }
}
