/*
 * Exports an activity diagram as nested XML elements on a shared XmlBuilder. writeContent opens
 * the diagram element, walks the first compartment of each activity container on the diagram, and
 * hands each node to a writer chosen by its edit-model type. Each per-type writer opens one
 * element named for the node kind and calls writeSchema. writeSchema adds the sanitized name as
 * the id attribute, then optional name, description and documentation children. Link targets and
 * documentation text come from maps obtained from DiagramHtmlExporter, keyed by sanitized name.
 * Nesting depends entirely on balanced open and close calls, because close() names no tag.
 */
package com.lorsator.uml.docgen2;

import com.lorsator.uml.ui.editors.editmodel.AcceptEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.CentralBufferEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataStoreEditModel;
import com.lorsator.uml.ui.editors.editmodel.DecisionEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EndEditModel;
import com.lorsator.uml.ui.editors.editmodel.FlowFinalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.JoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.MergeEditModel;
import com.lorsator.uml.ui.editors.editmodel.OutputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalInEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalOutEditModel;
import com.lorsator.uml.ui.editors.editmodel.StartEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ValuePinEditModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;

public class ActivityDiagramWriter extends DiagramHtmlExporter
// ------------------------------------------------------------
{
    /**
     * Passes every argument unchanged to DiagramHtmlExporter; this writer keeps no construction
     * state of its own.
     */
    public ActivityDiagramWriter(IFile file, boolean exportAttributes, String linkBasePath, List extent, TypeCollector collector)
    // --------------------------------------------------------------------------------------------------------------------------------
    {
        super(file, exportAttributes, linkBasePath, extent, collector);
    }

    /**
     * Root element name for this diagram kind; writeContent opens it first and closes it last, so
     * every node element ends up nested inside it.
     */
    public String getDiagramTag()
    // -------------------------------
    {
        return "activitydiagram";
    }

    @Override
    public void writeContent(DiagramEditModel aDgrm, XmlBuilder bldr)
    // ----------------------------------------------------------------
    {
        // Write activityactivityDiagram tag;
        bldr.open(getDiagramTag());

        // Write activityDgrm info
        ActivityDiagramEditModel activitydiagram = (ActivityDiagramEditModel) aDgrm;
        // Only top-level children that are ActivityActivityEditModel containers are exported; any
        // other child of the diagram produces no output.
        for (Iterator iterator = activitydiagram.getChildren().iterator(); iterator.hasNext();)
        {
            Object itemeditmodel = iterator.next();
            if ((itemeditmodel != null) && (itemeditmodel instanceof ActivityActivityEditModel))
            {
                ActivityActivityEditModel activityactivity = (ActivityActivityEditModel) itemeditmodel;
                // Each container's nodes are read from its first child, which must be a
                // CompartmentEditModel. A container with no children makes get(0) throw
                // IndexOutOfBoundsException, and a different first child causes a
                // ClassCastException.
                CompartmentEditModel compartment = (CompartmentEditModel) activityactivity.getChildren().get(0);

                for (Iterator compartmentIterator = compartment.getChildren().iterator(); compartmentIterator.hasNext();)
                {
                    // Every compartment child must be a GraphicalEditModel, or this cast fails.
                    // The else-if chain below stops at the first type that matches, so the order
                    // of the tests decides the tag for an item that is an instance of more than
                    // one listed type. An item matching none of them is skipped without output.
                    GraphicalEditModel activityItem = (GraphicalEditModel) compartmentIterator.next();

                    if (activityItem instanceof ActivityEditModel)
                    {
                        // ActivityEditModel is written under the element name activityactivity,
                        // not activity.
                        writeActivity(activitydiagram, (ActivityEditModel) activityItem, bldr);
                    }

                    else if (activityItem instanceof StructuredActivityEditModel)
                    {
                        // StructuredActivityEditModel is written under the element name
                        // activitynode.
                        writeActivityNode(activitydiagram, (StructuredActivityEditModel) activityItem, bldr);
                    }

                    else if (activityItem instanceof CentralBufferEditModel)
                    {
                        writeCentralBuffer(activitydiagram, (CentralBufferEditModel) activityItem, bldr);
                    }

                    else if (activityItem instanceof DataStoreEditModel)
                    {
                        writeDataStore(activitydiagram, (DataStoreEditModel) activityItem, bldr);
                    }

                    else if (activityItem instanceof InputPinEditModel)
                    {
                        writeInputPin(activitydiagram, (InputPinEditModel) activityItem, bldr);
                    }

                    else if (activityItem instanceof OutputPinEditModel)
                    {
                        writeOutputPin(activitydiagram, (OutputPinEditModel) activityItem, bldr);
                    }

                    else if (activityItem instanceof ValuePinEditModel)
                    {
                        writeValuePin(activitydiagram, (ValuePinEditModel) activityItem, bldr);
                    }

                    else if (activityItem instanceof MergeEditModel)
                    {
                        writeMerge(activitydiagram, (MergeEditModel) activityItem, bldr);
                    }

                    else if (activityItem instanceof DecisionEditModel)
                    {
                        writeDecision(activitydiagram, (DecisionEditModel) activityItem, bldr);
                    }

                    else if (activityItem instanceof StartEditModel)
                    {
                        writeStart(activitydiagram, (StartEditModel) activityItem, bldr);
                    }

                    else if (activityItem instanceof EndEditModel)
                    {
                        // writeEnd and writeFlowFinal take the builder as their first argument,
                        // unlike the other per-type writers.
                        writeEnd(bldr, activitydiagram, (EndEditModel) activityItem);
                    }

                    else if (activityItem instanceof FlowFinalEditModel)
                    {
                        writeFlowFinal(bldr, activitydiagram, (FlowFinalEditModel) activityItem);
                    }

                    else if (activityItem instanceof JoinEditModel)
                    {
                        writeJoin(activitydiagram, (JoinEditModel) activityItem, bldr);
                    }

                    else if (activityItem instanceof ForkEditModel)
                    {
                        writeFork(activitydiagram, (ForkEditModel) activityItem, bldr);
                    }

                    else if (activityItem instanceof SignalInEditModel)
                    {
                        writeSignalIn(activitydiagram, (SignalInEditModel) activityItem, bldr);
                    }

                    else if (activityItem instanceof SignalOutEditModel)
                    {
                        writeSignalOut(activitydiagram, (SignalOutEditModel) activityItem, bldr);
                    }

                    else if (activityItem instanceof AcceptEventEditModel)
                    {
                        writeAcceptEvent(activitydiagram, (AcceptEventEditModel) activityItem, bldr);
                    }

                    else if (activityItem instanceof PartitionEditModel)
                    {
                        writePartition(activitydiagram, (PartitionEditModel) activityItem, bldr);
                    }

                }
            }
        }
        // close() takes no tag name, so it ends the innermost open element. Each open made for the
        // nodes above must already be matched for this call to close the diagram element.
        bldr.close();
    }

    // Write partition node info
    private void writePartition(ActivityDiagramEditModel activitydiagram, PartitionEditModel partition, XmlBuilder bldr)
    // ----------------------------------------------------------------------------------------------------------------
    {
        // Every per-type writer follows this pattern: open one element named for the node kind,
        // let writeSchema add the id and children, then close it. writeSchema must run right after
        // the open, so that the id attribute is set before any child element exists.
        bldr.open("partition");
        writeSchema(activitydiagram, partition, bldr);
        bldr.close();
    }

    // Write acceptevent node info
    private void writeAcceptEvent(ActivityDiagramEditModel activitydiagram, AcceptEventEditModel acceptevent, XmlBuilder bldr)
    // ----------------------------------------------------------------------------------------------------------------------
    {
        bldr.open("acceptevent");
        writeSchema(activitydiagram, acceptevent, bldr);
        bldr.close();
    }

    // Write signal out node info
    private void writeSignalOut(ActivityDiagramEditModel activitydiagram, SignalOutEditModel signalout, XmlBuilder bldr)
    // ----------------------------------------------------------------------------------------------------------------
    {
        bldr.open("signalout");
        writeSchema(activitydiagram, signalout, bldr);
        bldr.close();
    }

    // Write signal in node info
    private void writeSignalIn(ActivityDiagramEditModel activitydiagram, SignalInEditModel signalin, XmlBuilder bldr)
    // -------------------------------------------------------------------------------------------------------------
    {
        bldr.open("signalin");
        writeSchema(activitydiagram, signalin, bldr);
        bldr.close();
    }

    // Write join node info
    private void writeJoin(ActivityDiagramEditModel activitydiagram, JoinEditModel join, XmlBuilder bldr)
    // -------------------------------------------------------------------------------------------------------
    {
        bldr.open("join");
        writeSchema(activitydiagram, join, bldr);
        bldr.close();
    }

    // Write fork node info
    private void writeFork(ActivityDiagramEditModel activitydiagram, ForkEditModel fork, XmlBuilder bldr)
    // -------------------------------------------------------------------------------------------------------
    {
        bldr.open("fork");
        writeSchema(activitydiagram, fork, bldr);
        bldr.close();
    }

    // Write flow final node info
    private void writeFlowFinal(XmlBuilder bldr, ActivityDiagramEditModel activitydiagram, FlowFinalEditModel flowfinal)
    // ------------------------------------------------------------------------------------------------------------------------
    {
        bldr.open("flowfinal");
        // The cast to SchemaEditModel matches writeSchema's parameter type. writeSchema in turn
        // casts to ItemEditModel, so each node passed through must be both.
        writeSchema(activitydiagram, (SchemaEditModel) flowfinal, bldr);
        bldr.close();
    }

    // Write end node info
    private void writeEnd(XmlBuilder bldr, ActivityDiagramEditModel activitydiagram, EndEditModel end)
    // ------------------------------------------------------------------------------------------------------------------------
    {
        bldr.open("end");
        writeSchema(activitydiagram, (SchemaEditModel) end, bldr);
        bldr.close();
    }

    // Write start node info
    private void writeStart(ActivityDiagramEditModel activitydiagram, StartEditModel start, XmlBuilder bldr)
    // -------------------------------------------------------------------------------------------------------
    {
        // The start node uses the element name given here, which differs from the other writers'
        // pattern of naming the element after the node type.
        bldr.open("statestart ");
        writeSchema(activitydiagram, (SchemaEditModel) start, bldr);
        bldr.close();
    }

    // Write decision node info
    private void writeDecision(ActivityDiagramEditModel activitydiagram, DecisionEditModel decision, XmlBuilder bldr)
    // -----------------------------------------------------------------------------------------------------
    {
        bldr.open("decision");
        writeSchema(activitydiagram, (SchemaEditModel) decision, bldr);
        bldr.close();
    }

    // Write merge node info
    private void writeMerge(ActivityDiagramEditModel activitydiagram, MergeEditModel merge, XmlBuilder bldr)
    // -------------------------------------------------------------------------------------------------------
    {
        bldr.open("merge");
        writeSchema(activitydiagram, (SchemaEditModel) merge, bldr);
        bldr.close();
    }

    // write value pin info
    private void writeValuePin(ActivityDiagramEditModel activitydiagram, ValuePinEditModel valuepin, XmlBuilder bldr)
    // -------------------------------------------------------------------------------------------------------
    {
        bldr.open("valuepin");
        writeSchema(activitydiagram, (SchemaEditModel) valuepin, bldr);
        bldr.close();
    }

    // Write output pin info
    private void writeOutputPin(ActivityDiagramEditModel activitydiagram, OutputPinEditModel outputpin, XmlBuilder bldr)
    // -------------------------------------------------------------------------------------------------------
    {
        bldr.open("outputpin");
        writeSchema(activitydiagram, (SchemaEditModel) outputpin, bldr);
        bldr.close();
    }

    // write input pin info
    private void writeInputPin(ActivityDiagramEditModel activitydiagram, InputPinEditModel inputpin, XmlBuilder bldr)
    // -------------------------------------------------------------------------------------------------------
    {
        bldr.open("inputpin");
        writeSchema(activitydiagram, (SchemaEditModel) inputpin, bldr);
        bldr.close();
    }

    // write datastore info
    private void writeDataStore(ActivityDiagramEditModel activitydiagram, DataStoreEditModel datastore, XmlBuilder bldr)
    // -------------------------------------------------------------------------------------------------------
    {
        bldr.open("datastore");
        writeSchema(activitydiagram, (SchemaEditModel) datastore, bldr);
        bldr.close();
    }

    // write centralbuffer info
    private void writeCentralBuffer(ActivityDiagramEditModel activitydiagram, CentralBufferEditModel centralbuffer, XmlBuilder bldr)
    // ----------------------------------------------------------------------------------------------------------------------------------
    {
        bldr.open("centralbuffer");
        writeSchema(activitydiagram, (SchemaEditModel) centralbuffer, bldr);
        bldr.close();
    }

    // write activity in activity diagram
    private void writeActivity(ActivityDiagramEditModel activitydiagram, ActivityEditModel activity, XmlBuilder bldr)
    // ----------------------------------------------------------------------------------------------------------------
    {
        bldr.open("activityactivity");
        writeSchema(activitydiagram, (SchemaEditModel) activity, bldr);
        bldr.close();
    }

    // write activity nodes in activity diagram
    private void writeActivityNode(ActivityDiagramEditModel activitydiagram, StructuredActivityEditModel activitynode, XmlBuilder bldr)
    // ---------------------------------------------------------------------------------------------------------------------------
    {
        bldr.open("activitynode");
        writeSchema(activitydiagram, (SchemaEditModel) activitynode, bldr);
        bldr.close();
    }

    // write propierties of each schema objects
    private void writeSchema(ActivityDiagramEditModel aDiagram, SchemaEditModel schema, XmlBuilder xmlBuilder)
    // -----------------------------------------------------------------------------------------------------
    {
        // store the name as the id attribute
        String nam = ((ItemEditModel) schema).getItemName();
        // The id is set before any child is opened, so it belongs to the node element opened by
        // the caller. It is written even when the name is null or empty. Its sanitized form is
        // also the key used for both map lookups below.
        xmlBuilder.attribute("id", EditModelNames.sanitize(nam));

        // Example: a node named "" gets only the id attribute and no name element. A node named
        // Check gets a name element whose name attribute holds the raw, unsanitized text Check.
        if (nam != null && !nam.equals(""))
        {
            xmlBuilder.open("name");
            xmlBuilder.attribute("name", nam);
            // Here writeHtmlText gets the item name as its first argument; the description below
            // passes the diagram title in that position instead.
            writeHtmlText(((ItemEditModel) schema).getItemName(), nam, xmlBuilder);
            // The link map is fetched again for every node rather than once per diagram, and it
            // may be null; in that case no link attribute is written.
            linkTargets = DiagramHtmlExporter.getLinkMap();
            if (linkTargets != null && linkTargets.containsKey(EditModelNames.sanitize(nam)))
            {
                // The link is added as an attribute while the name element is still open.
                // currentLink only holds this lookup's result.
                currentLink = (String) linkTargets.get(EditModelNames.sanitize(nam));
                xmlBuilder.attribute("link", currentLink);
            }

            xmlBuilder.close(); // <name>
        }

        // The node's status string serves as its description text; a null or empty status writes
        // no description element.
        String schemaDocumentation = schema.getStatus();
        if (schemaDocumentation != null && !schemaDocumentation.equals(""))
        {
            xmlBuilder.open("description");
            xmlBuilder.open("p");
            // The diagram title, not the node name, is passed as the first argument to
            // writeHtmlText.
            writeHtmlText(aDiagram.getTitle(), schemaDocumentation, xmlBuilder);
            xmlBuilder.close(); // <p>
            xmlBuilder.close(); // <description>
        }

        // store the documentation text in the documentation tag
        documentationMap = DiagramHtmlExporter.getCommentMap();

        // Unlike the link map, the comment map is used without a null check, so getCommentMap must
        // return a map here. The lookup uses the same sanitized name that forms the id.
        if (documentationMap.containsKey(EditModelNames.sanitize(EditModelNames.sanitize(nam))))
        {
            // The same documentation text is written twice: once as the summary, wrapped in a font
            // element, and once as the content, wrapped in a p element.
            currentDocumentation = (String) documentationMap.get(EditModelNames.sanitize(nam));
            xmlBuilder.open("documentation");
            xmlBuilder.open("summary");
            xmlBuilder.open("font");
            xmlBuilder.text(currentDocumentation);
            // These two closes end font and then summary, so content opens as a sibling of summary
            // inside documentation.
            xmlBuilder.close();
            xmlBuilder.close();
            xmlBuilder.open("content");
            xmlBuilder.open("p");
            xmlBuilder.text(currentDocumentation);
            xmlBuilder.close();
            xmlBuilder.close();
            // The last of three closes, ending p, content and documentation in turn. The node
            // element stays open for the caller to close.
            xmlBuilder.close();
        }

    }

    /**
     * Both maps are reassigned from DiagramHtmlExporter on each writeSchema call, so between calls
     * they only reflect the last node written.
     */
    private HashMap linkTargets;
    private HashMap documentationMap;
    private HashMap elementMap4;
    /**
     * Holders for the last link and documentation text found. A node with no map entry leaves the
     * previous value in place.
     */
    private String currentLink;
    private String currentDocumentation;
}
