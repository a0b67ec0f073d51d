/*
 * The constructor collects the transitions through StateMachineCollector, then builds one
 * ElementRelations for each subvertex element that has an xmi:id. Every transition is compared
 * with every vertex, so the work grows as vertices times transitions. Results are fixed once
 * construction ends.
 */
package com.lorsator.uml.xmi;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Indexes the transitions of the state machines of the input model by state: for each subvertex,
 * the transitions leaving it and those entering it.
 */
public class RelationIndexer
{
    private final Vector<ElementRelations> elementLinks = new Vector<ElementRelations>();

    public RelationIndexer(Document document)
    {
        Vector<Transition> transitions = new StateMachineCollector().collectTransitions(document);
        Vector vertices = XmlUtil.findElementsByTag(document, "subvertex");

        for (int i = 0; i < vertices.size(); i++)
        {
            Node vertex = (Node) vertices.get(i);
            // Vertices without an xmi:id get no entry, since the id is the key compared with
            // transition ends.
            if (vertex.getAttributes().getNamedItem(XmlUtil.XMI_ID) == null)
            {
                continue;
            }
            ElementRelations relations = new ElementRelations(XmlUtil.getAttributeValue(vertex, XmlUtil.XMI_ID));
            for (int j = 0; j < transitions.size(); j++)
            {
                Transition transition = transitions.get(j);
                // The two checks are independent, so a self-transition, whose source and target
                // are the same state, lands in both lists.
                if (relations.getKey().equals(transition.getSource()))
                {
                    relations.getTargets().add(transition.getId());
                }
                if (relations.getKey().equals(transition.getTarget()))
                {
                    relations.getSources().add(transition.getId());
                }
            }
            elementLinks.add(relations);
        }
    }

    public Vector<ElementRelations> getElementLinks()
    {
        return elementLinks;
    }
}
