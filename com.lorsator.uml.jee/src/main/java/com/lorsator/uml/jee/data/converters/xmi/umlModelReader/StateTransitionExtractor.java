package com.lorsator.uml.jee.data.converters.xmi.umlModelReader;

import com.lorsator.uml.jee.data.converters.xmi.tools.ParseUtil;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.StateTransition;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * class StateTransitionExtractor.
 * Cette class permet de recuperer les stateTransitions d'un model UML.
 *
 *
 */
public class StateTransitionExtractor {

    /**
     * Neither vector is cleared, so a second call adds the same state machines and transitions
     * again on top of the first results.
     */
    private Vector<StateTransition> stateTransitionVector = new Vector<StateTransition>();
    private Vector<Node> vectorStateMachine = new Vector<Node>();

    /**
     * getAllUseCaseActivity : Methode qui permet de recuperer tous les stateTransitions d'un document.
     * @param doc Document.
     * @return stateTransitionVector :
     *  Vector<StateTransition> la table contenant les states transition contenus ds le document.
     */
    public  Vector<StateTransition> getAllUseCaseActivity(Document doc) {
        // Any exception is printed and swallowed. The method then returns the transitions
        // collected up to that point.
        try {
          Node node;
          // With an xmi:XMI root, the model is looked up below that root. Otherwise it is looked
          // up at document level.
          if (ParseUtil.getRootName(doc).equalsIgnoreCase("xmi:XMI")) {
            Node nodeXmi = (Node) ParseUtil.getNodeFromDoc(doc, "xmi:XMI").get(0);
            node = (Node) ParseUtil.getNodesFromNode(nodeXmi, "uml:Model").get(0);
          } else {
            node = (Node) ParseUtil.getNodeFromDoc(doc, "uml:Model").get(0);
          }

          getallStateMachines(node);
            for (int i = 0; i < vectorStateMachine.size(); i++) {
                setTransitions(vectorStateMachine.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stateTransitionVector;
    }

  /**
   * setTransitions remplit un vector de StateTransition recuperer depuis a un node.
    * @param node
   */
  private void setTransitions(Node node) {
    // A transition element ends the descent, so its children are not searched. Elements of any
    // other name are searched recursively.
    if (node.getNodeName().equalsIgnoreCase("transition")) {
      StateTransition stateTransition = new StateTransition();
      stateTransition.setId(ParseUtil.getAttributeFromNode(node, "xmi:id"));
      stateTransition.setIdTarget(ParseUtil.getAttributeFromNode(node, "target"));
      stateTransition.setIdSource(ParseUtil.getAttributeFromNode(node, "source"));
      stateTransitionVector.add(stateTransition);
    } else {
      if (node.hasChildNodes()) {
        NodeList list = node.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
          setTransitions(list.item(i));
        }
      }
    }
  }

  /**
   * getallStateMachines remplit le vector contenant les nodes des StateMachines.
  * @param node
   */
  private void getallStateMachines(Node node) {
    if (!node.getNodeName().equalsIgnoreCase("#text")) {

    }
    // Descent continues below a matched state machine, so nested state machines are collected as
    // well.
    if (ParseUtil.isNodeEqual(node, "packagedElement", "xmi:type", "uml:StateMachine")) {
      vectorStateMachine.add(node);
    }

    if (node.hasChildNodes()) {
      NodeList list = node.getChildNodes();
      for (int i = 0; i < list.getLength(); i++) {
        Node node2 = list.item(i);
        getallStateMachines(node2);
      }
    }
  }
}
