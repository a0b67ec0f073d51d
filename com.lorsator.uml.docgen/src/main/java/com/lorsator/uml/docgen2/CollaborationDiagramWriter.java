/*
 * Writes a collaboration diagram as an opened and immediately closed collaborationdiagram element
 * with no attributes or children. writeContent exports none of the diagram's items.
 */
package com.lorsator.uml.docgen2;

import com.lorsator.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;

import java.util.List;

import org.eclipse.core.resources.IFile;

public class CollaborationDiagramWriter extends DiagramHtmlExporter
{
    /**
     * Forwards every argument unchanged to DiagramHtmlExporter.
     */
    public CollaborationDiagramWriter(IFile htmlFile, boolean exportAttributes, String linkBasePath, List extent, TypeCollector collector)
// ------------------------------------------------------------------------------------------------------------------------------------------
    {
        super(htmlFile, exportAttributes, linkBasePath, extent, collector);
    }

    public String getDiagramTag()
    // -------------------------------
    {
        return "collaborationdiagram";
    }

    @Override
    public void writeContent(DiagramEditModel aDgrm, XmlBuilder bldr)
    // ----------------------------------------------------------------
    {
        // Write collabrationDgrm tag;
        bldr.open(getDiagramTag());

        // Write collabrationDgrm info
        CollaborationDiagramEditModel dgrm = (CollaborationDiagramEditModel) aDgrm;

        // The cast above requires a CollaborationDiagramEditModel. Any other diagram type throws
        // ClassCastException before this close, leaving the element open on the builder.
        bldr.close(); // </collaborationdiagram>
    }

}
