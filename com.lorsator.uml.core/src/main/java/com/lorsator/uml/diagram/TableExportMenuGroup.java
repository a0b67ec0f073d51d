/*
 * Fills a submenu with five export format entries. They share one context menu provider and the
 * same two profile string arguments, and differ only in label and icon.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

/**
 * TableExportMenuGroup is the group containing the table export format menu contributors
 */
public class TableExportMenuGroup extends MenuGroupContributor
{
  public SelectionDependentContextMenuProvider contextMenuProvider;
  /**
   * Resolved once when the class is initialised and shared by every instance of the group.
   */
  private static final String TABLE_EXPORT_LABEL = UMLResources.getString("ClassDiagram.toolBar.TableExport.label");
  private static final String XML_LABEL = UMLResources.getString("ClassDiagram.toolBar.Export_xml.label");
  private static final String EXCEL_LABEL = UMLResources.getString("ClassDiagram.toolBar.Export_excel.label");
  private static final String PDF_LABEL = UMLResources.getString("ClassDiagram.toolBar.Export_pdf.label");
  private static final String CSV_LABEL = UMLResources.getString("ClassDiagram.toolBar.Export_csv.label");
  private static final String NONE_LABEL = UMLResources.getString("ClassDiagram.toolBar.Export_none.label");

  public TableExportMenuGroup(SelectionDependentContextMenuProvider contextMenuProvider)
  {
    // The second argument is the submenu's identifier, kept apart from its displayed label.
    super(TABLE_EXPORT_LABEL, "presentation_view_table_export");
    this.contextMenuProvider = contextMenuProvider;
    // add the actions to the submenu
    addContributor(new ProviderContextMenuContributor(this.contextMenuProvider, 
        XML_LABEL, SystemResourcesManager.xmlFileIcon, "Struts", "AndroMDA Profile Presentation::andromda_presentation_view_table_export", XML_LABEL, 0));
    // As with the XML entry, each label is passed twice: once as the menu text and again as a
    // later argument to the contributor. The trailing zero and the two string arguments are
    // identical across all five entries, so only the label and icon tell them apart.
    addContributor(new ProviderContextMenuContributor(this.contextMenuProvider, EXCEL_LABEL, SystemResourcesManager.excelIcon, "Struts", "AndroMDA Profile Presentation::andromda_presentation_view_table_export", EXCEL_LABEL, 0));
    addContributor(new ProviderContextMenuContributor(this.contextMenuProvider, PDF_LABEL, SystemResourcesManager.pdfIcon, "Struts", "AndroMDA Profile Presentation::andromda_presentation_view_table_export", PDF_LABEL, 0));
    // CSV and none have no icon, so null is passed in its place.
    addContributor(new ProviderContextMenuContributor(this.contextMenuProvider, CSV_LABEL, null, "Struts", "AndroMDA Profile Presentation::andromda_presentation_view_table_export", CSV_LABEL, 0));
    addContributor(new ProviderContextMenuContributor(this.contextMenuProvider, NONE_LABEL, null, "Struts", "AndroMDA Profile Presentation::andromda_presentation_view_table_export", NONE_LABEL, 0));
  }

}
