/*
 * Pairs each use case that has a state machine with its controller class. read gets the use cases
 * from UseCaseList and looks up each use case element by xmi:id. It then finds the root-level
 * element whose controller tag equals the use case's name, ignoring case, and follows its
 * base_Class attribute to the controller. Each pair adds, at one shared index, a
 * StateMachineEntry, the state machine id and the activity name. read must run before the getters,
 * and a second call appends duplicates.
 */
package com.lorsator.uml.xmi;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Finds the activities of the use cases (UseCaseList) and the controller of each: the class whose
 * andromda_presentation_controller_usecase tag names the use case. Each pair becomes a
 * StateMachineEntry; the state machine is then written inside its use case, the controller inside
 * the state machine.
 */
public class StateMachineReader
{
    private static final String CONTROLLER_TAG = "andromda_presentation_controller_usecase";

    private final Document document;
    private final Vector<StateMachineEntry> stateMachines = new Vector<StateMachineEntry>();
    private final Vector<String> stateMachineIds = new Vector<String>();
    private final Vector<String> stateMachineNames = new Vector<String>();

    public StateMachineReader(Document document)
    {
        this.document = document;
    }

    public void read()
    {
        Vector<UseCase> useCases = new UseCaseList().parseUseCases(document);

        for (int i = 0; i < useCases.size(); i++)
        {
            UseCase useCase = useCases.get(i);
            Element useCaseNode = findById(useCase.getUseCaseId());
            // Use cases without a state machine, or whose id matches no element, are skipped with
            // no message, unlike those missing a controller.
            if (useCase.getStateMachine() == null || useCaseNode == null)
            {
                continue;
            }
            // The use case's name attribute is the key that the controller tag must equal.
            Element controller = findController(useCaseNode.getAttribute(XmlUtil.NAME));
            if (controller == null)
            {
                System.out.println("[ Warning ] -- The use case " + useCaseNode.getAttribute(XmlUtil.NAME)
                        + " has no controller class; its activity stays in its package.");
                continue;
            }
            ModelElementEntry source = new ModelElementEntry(useCase.getUseCaseId(), useCase.getActivityName(), null,
                    useCase.getStateMachine());
            ModelElementEntry target = new ModelElementEntry(controller.getAttribute(XmlUtil.XMI_ID),
                    controller.getAttribute(XmlUtil.NAME), null, controller);
            // The three adds happen together, so index i of each list describes the same use case.
            stateMachines.add(new StateMachineEntry(source, target));
            stateMachineIds.add(useCase.getStateMachineId());
            stateMachineNames.add(useCase.getActivityName());
        }
    }

    private Element findController(String useCaseName)
    {
        NodeList roots = document.getDocumentElement().getChildNodes();
        for (int i = 0; i < roots.getLength(); i++)
        {
            Node node = roots.item(i);
            // endsWith matches the tag under any namespace prefix, such as
            // Profile:andromda_presentation_controller_usecase; the first match in document order
            // wins.
            if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().endsWith(CONTROLLER_TAG)
                    && useCaseName.equalsIgnoreCase(((Element) node).getAttribute(CONTROLLER_TAG)))
            {
                // The base_Class value is the xmi:id of the stereotyped class, so it is resolved
                // through the same id search.
                return findById(((Element) node).getAttribute(XmlUtil.BASE_CLASS));
            }
        }
        return null;
    }

    private Element findById(String id)
    {
        // A null id finds nothing.
        if (id == null)
        {
            return null;
        }
        // Walks every element of the document in document order and returns the first one with the
        // id, so each lookup is a full pass.
        NodeList all = document.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++)
        {
            if (id.equals(((Element) all.item(i)).getAttribute(XmlUtil.XMI_ID)))
            {
                return (Element) all.item(i);
            }
        }
        return null;
    }

    public Vector<StateMachineEntry> getStateMachines()
    {
        return stateMachines;
    }

    public Vector<String> getStateMachineIds()
    {
        return stateMachineIds;
    }

    public Vector<String> getStateMachineNames()
    {
        return stateMachineNames;
    }
}
