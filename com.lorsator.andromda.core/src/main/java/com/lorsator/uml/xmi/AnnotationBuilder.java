/*
 * Turns applied stereotypes into an eAnnotations element for the output document. The stereotypes
 * table holds AppliedStereotype values. findStereotypes selects the ones whose owner id equals an
 * element id, ignoring case. hasStereotypeId tells whether an xmi:id attribute has any such owner.
 * buildAnnotation builds one contents child per match. XmiElementBuilder calls hasStereotypeId on
 * each xmi:id attribute and builds the annotation only when it returns true.
 */
package com.lorsator.uml.xmi;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Logic used to handle the building of annotations.
 */
public class AnnotationBuilder
{

    /**
     * Requires at least one stereotype owned by origElementId, because the annotation id comes
     * from the first match and get(0) throws on an empty list. The id is that stereotype's id
     * followed by a random number from 0 to 99, so id "st1" with a draw of 42 gives "st142".
     */
    public Element buildAnnotation(Hashtable stereotypes, Document doc,
            String origElementId)
    {
        Random r = new Random();

        Element annotations = doc.createElement("eAnnotations");

        Vector stereotypesForId = findStereotypes(stereotypes, origElementId);

        annotations.setAttribute("xmi:id",
                (((AppliedStereotype) stereotypesForId.get(0)).getId())
                        + r.nextInt(100));

        annotations.setAttribute("source", "appliedStereotypes");

        for (int i = 0; i < stereotypesForId.size(); i++)
        {
            Element contents = doc.createElement("contents");
            contents.setAttribute("xmi:type",
                    ((AppliedStereotype) stereotypesForId.get(i)).getType());
            contents.setAttribute("xmi:id",
                    ((AppliedStereotype) stereotypesForId.get(i)).getId());

            annotations.appendChild(contents);

            // Tag names become attribute names unchanged, so each must be a valid XML attribute
            // name or the DOM rejects it.
            for (Map.Entry<String, String> tag : ((AppliedStereotype) stereotypesForId
                    .get(i)).getTaggedValues().entrySet())
            {
                contents.setAttribute(tag.getKey(), tag.getValue());
            }
            // Only the child node's name and text are copied, not its attributes or nested
            // elements. The copy goes into the annotations element beside the contents elements,
            // not inside them.
            if (((AppliedStereotype) stereotypesForId.get(i)).getChildNode() != null)
            {
                Element child = doc
                        .createElement(((AppliedStereotype) stereotypesForId
                                .get(i)).getChildNode().getNodeName());

                child
                        .setTextContent(((AppliedStereotype) stereotypesForId
                                .get(i)).getChildNode().getTextContent());
                annotations.appendChild(child);
            }
        }

        return annotations;

    }

    /**
     * Checks every value in the table and keeps those owned by elementId, ignoring case, in the
     * table's enumeration order. The result is empty when none match.
     */
    public Vector findStereotypes(Hashtable stereotypes, String elementId)
    {
        Vector matches = new Vector();

        for (Enumeration e = stereotypes.elements(); e.hasMoreElements();)
        {
            AppliedStereotype currentStereotype = (AppliedStereotype) e
                    .nextElement();

            if (currentStereotype.getOwnerId().equalsIgnoreCase(elementId))
            {
                matches.add(currentStereotype);
            }
        }

        return matches;
    }

    /**
     * Only an attribute named exactly xmi:id can match. The loop stops at the first stereotype
     * whose owner id equals the attribute value, ignoring case.
     */
    public boolean hasStereotypeId(Hashtable stereotypes, Node attr)
    {
        AppliedStereotype currentStereotype = null;

        boolean hasId = false;

        if (attr.getNodeName().equals("xmi:id"))
        {
            for (Enumeration e = stereotypes.elements(); e.hasMoreElements();)
            {
                currentStereotype = (AppliedStereotype) e.nextElement();
                if (currentStereotype.getOwnerId().equalsIgnoreCase(
                        attr.getNodeValue()))
                {
                    hasId = true;
                    break;
                }
            }
            return hasId;
        }
        else
        {
            return false;
        }
    }
}
