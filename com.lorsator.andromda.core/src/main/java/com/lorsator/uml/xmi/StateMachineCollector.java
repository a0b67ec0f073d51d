package com.lorsator.uml.xmi;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Facilitates the collecting of transitions from the UML2 model.
 */
public class StateMachineCollector
{

    /**
     * The Vector that stores the transitions we collect
     */
    private Vector<Transition> transitions = new Vector<Transition>();

    /**
     * Both this list and transitions live as long as the instance, so repeated collectTransitions
     * calls append duplicates.
     */
    private Vector<Node> stateMachineNodes = new Vector<Node>();

    public Vector<Transition> collectTransitions(Document inputDocument)
    {
        try
        {
            Vector initialSearchResult = null;
            Node rootNode = null;

            // With an xmi:XMI root, the first uml:Model directly under it is used. Otherwise the
            // first uml:Model anywhere in the document is used. Either lookup throws when there is
            // none, and that exception is caught below.
            if (XmlUtil.getRootElementName(inputDocument).equalsIgnoreCase("xmi:XMI"))
            {
                rootNode = (Node) XmlUtil.findElementsByTag(inputDocument, "xmi:XMI").get(0);
                initialSearchResult = XmlUtil.getChildElementsByName(rootNode, "uml:Model");
                collectStateMachines((Node) initialSearchResult.get(0));
            }
            else
            {
                collectStateMachines((Node) XmlUtil.findElementsByTag(inputDocument, "uml:Model").get(0));
            }

            for (int i = 0; i < stateMachineNodes.size(); i++)
            {
                collectTransitionsFrom(stateMachineNodes.get(i));
            }
        }
        catch (Exception e)
        {
            // Any failure is printed, and the transitions gathered so far are returned.
            e.printStackTrace();
        }

        return transitions;
    }

    /**
     * Recursively walks the XML document and adds transitions to the local
     * transitions store.
     * 
     * @param element the element being used to traverse each node of the XML
     * document.
     */
    private void collectTransitionsFrom(Node element)
    {
        // A transition's own children are not searched.
        if (element.getNodeName().equalsIgnoreCase("transition"))
        {
            // create a reference object for this node and
            // store it
            Transition transition = new Transition();

            transition.setId(XmlUtil.getAttributeValue(element, "xmi:id"));
            transition.setTarget(XmlUtil.getAttributeValue(element, "target"));
            transition.setSource(XmlUtil.getAttributeValue(element, "source"));

            transitions.add(transition);

        }
        else
        {
            if (element.hasChildNodes())
            {
                NodeList nl = element.getChildNodes();
                for (int i = 0; i < nl.getLength(); i++)
                {
                    // recursively call this method with
                    // the childnodes when they are found
                    collectTransitionsFrom(nl.item(i));
                }
            }
        }
    }

    /**
     * Records every packagedElement of type uml:StateMachine at any depth. Children are still
     * visited after a match, so nested state machines are recorded as well.
     */
    private void collectStateMachines(Node element)
    {
        if (element.getNodeName().equalsIgnoreCase("#text"))
        {}
        else if (XmlUtil.hasTagWithAttributeValue(element, "packagedElement", "xmi:type",
                "uml:StateMachine"))
        {
            stateMachineNodes.add(element);
        }

        if (element.hasChildNodes())
        {
            NodeList nl = element.getChildNodes();
            for (int i = 0; i < nl.getLength(); i++)
            {
                // recursively call this method with
                // the childnodes when they are found
                collectStateMachines(nl.item(i));
            }
        }
    }
}
