/*
 * Gathers references to the classes, interfaces and enumerations declared under the model's
 * packages as DataTypeReference objects. collectPackages picks the top-level packages.
 * collectLibraryElements and collectProjectElements then walk them, calling collectElements once
 * per kind. collectElements recurses through nested packages, using the shared packagePath stack
 * to track the dotted path of enclosing packages, and addElement records each match. Library
 * entries, from packages named java or javax, keep that dotted path; project entries get none.
 */
package com.lorsator.uml.xmi;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PackageCollector
{
    /**
     * Accumulates across calls and nothing here clears it, so collecting twice adds duplicate
     * entries. Library entries come before project entries, and within each package classes come
     * before interfaces and enumerations.
     */
    private Vector<DataTypeReference> elements = new Vector<DataTypeReference>();

    public PackageCollector(Document inputDocument)
    {

    }

    /**
     * Without profiles, the starting set is the packagedElement children of type uml:Package:
     * below the first uml:Model element when the root is xmi:XMI, otherwise below the document
     * itself. With profiles, it is every uml:Package element. The library pass runs before the
     * project pass, which fixes the order of entries.
     */
    public void collectPackages(boolean noprofile, Document inputDocument)
    {
        Vector initialSearchResult = null;
        Node initialNode = null;

        if (noprofile)
        {
            if (XmlUtil.getRootElementName(inputDocument).equalsIgnoreCase(
                    "xmi:XMI"))
            {
                // Assumes the document contains a uml:Model element; with none, get(0) throws.
                initialNode = (Node) XmlUtil.findElementsByTag(
                        inputDocument, "uml:Model").get(0);
                initialSearchResult = XmlUtil.findChildrenByTagAndAttribute(
                        initialNode, "packagedElement", "xmi:type",
                        "uml:Package");
            }
            else
            {
                initialSearchResult = XmlUtil.findChildrenByTagAndAttribute((Node) inputDocument, "packagedElement", "xmi:type",
                        "uml:Package");

            }
        }
        else
        {
            initialSearchResult = XmlUtil.findElementsByTag(inputDocument,
                    "uml:Package");
        }

        collectLibraryElements(noprofile, initialSearchResult);
        collectProjectElements(noprofile, initialSearchResult);
    }

    /**
     * Walks only top-level packages whose name attribute is java or javax. Each is searched three
     * times, for classes, interfaces and enumerations.
     */
    public void collectLibraryElements(boolean noprofile, Vector initialSearchResult)
    {
        Node currentNode = null;

        // First get all the JDK elements.
        for (int i = 0; i < initialSearchResult.size(); i++)
        {
            currentNode = (Node) initialSearchResult.get(i);

            if (XmlUtil.hasAttributeValue((Node) initialSearchResult.get(i),
                    "name", "java")
                    || XmlUtil.hasAttributeValue(
                            (Node) initialSearchResult.get(i), "name", "javax"))
            {
                currentNode = (Node) initialSearchResult.get(i);
                // Clearing makes each pass start from an empty path, whatever an earlier walk left
                // in the shared field.
                packagePath.clear();
                collectElements(packagePath, false, noprofile, currentNode,
                        "packagedElement", "xmi:type", "uml:Class");
                packagePath.clear();
                
                collectElements(packagePath, false, noprofile, currentNode,
                        "packagedElement", "xmi:type", "uml:Interface");
                packagePath.clear();
                
                collectElements(packagePath, false, noprofile, currentNode,
                        "packagedElement", "xmi:type", "uml:Enumeration");
            }
        }
    }

    /**
     * Walks every top-level package not named java or javax. Matches are recorded with a null
     * package path, so here the stack only tracks nesting and its contents are never stored.
     */
    public void collectProjectElements(boolean noprofile, Vector initialSearchResult)
    {

        // Get all the non JDK elements.
        for (int i = 0; i < initialSearchResult.size(); i++)
        {
            if (!XmlUtil.hasAttributeValue((Node) initialSearchResult.get(i),
                    "name", "java")
                    && !XmlUtil.hasAttributeValue(
                            (Node) initialSearchResult.get(i), "name", "javax"))
            {
                Node currentNode = (Node) initialSearchResult.get(i);
                collectElements(packagePath, true, noprofile, currentNode,
                        "packagedElement", "xmi:type", "uml:Class");
                                         
                packagePath.clear();
                
                collectElements(packagePath, true, noprofile, currentNode,
                        "packagedElement", "xmi:type", "uml:Interface");
                packagePath.clear();
                
                collectElements(packagePath, true, noprofile, currentNode,
                        "packagedElement", "xmi:type", "uml:Enumeration");
            }

        }
    }
    
    /**
     * Joins the names with dots and no trailing separator. For example, ["java", "util"] gives
     * "java.util", and a single name gives just that name.
     */
    private String joinPath(Vector<String> packagePath)
    {
        StringBuffer buf = new StringBuffer();             

        for (int i = 0; i < packagePath.size(); i++)
        {
            buf.append(packagePath.get(i));
            
            if (i != packagePath.size() - 1)
            {
                buf.append(".");
            }
        }
        
        return buf.toString();
    }
    
    /**
     * Stack of enclosing package names shared by all walks. collectElements pushes a package's
     * name before visiting its children and pops it afterwards, so during a visit it holds the
     * path from the top-level package down.
     */
    private Vector<String> packagePath = new Vector<String>();
    
    /**
     * Does nothing unless noprofile is true and the node is a packagedElement. A node matching
     * tagName, attrName and attrValue is recorded and not searched further. Otherwise, for a
     * nested uml:Package, its name is pushed, each non-text child is visited, and the name is
     * popped. For example, package java holding package util holding class Vector records Vector
     * with path "java.util".
     */
    private void collectElements(Vector<String> packagePath, boolean isProject, boolean noprofile, Node currentNode,
            String tagName, String attrName, String attrValue)
    {   

        if (noprofile)
        {
            if (currentNode.getNodeName()
                    .equalsIgnoreCase("packagedElement"))
            {
                if (XmlUtil.hasTagWithAttributeValue(currentNode,
                        tagName, attrName, attrValue))
                {
                    if (isProject)
                    {
                        addElement(currentNode, null,  null);
                    }
                    else
                    {     
                        
                        addElement(currentNode, null, joinPath(packagePath));
                    }
                }
                else if (XmlUtil
                        .hasTagWithAttributeValue(
                                currentNode,
                                "packagedElement",
                                "xmi:type",
                                "uml:Package"))
                {  
                    packagePath.add(XmlUtil.getAttributeValue(currentNode, "name"));
                    NodeList children = currentNode.getChildNodes();

                    for (int i = 0; i < children.getLength(); i++)
                    {
                        Node currentChild = children.item(i);
                        if (!currentChild.getNodeName()
                                .equalsIgnoreCase("#text"))
                        {
                            collectElements(packagePath, isProject, noprofile, currentChild,
                                    tagName, attrName, attrValue);
                        }
                    }             
                    packagePath.remove(packagePath.size()-1);
   
                }
            }
        }
    }

    /**
     * Reads name, xmi:id and xmi:type from the node. parentId and packageName are stored as given;
     * the walks pass null as parentId.
     */
    private void addElement(Node currentNode, String parentId, String packageName)
    {
        DataTypeReference ref = new DataTypeReference();
        ref.setParentId(parentId);
        ref.setPackagePath(packageName);
        ref.setName(XmlUtil.getAttributeValue(currentNode, "name"));
        ref.setId(XmlUtil.getAttributeValue(currentNode, "xmi:id"));
        ref.setType(XmlUtil.getAttributeValue(currentNode, "xmi:type"));
        
        elements.add(ref);
    }

    /**
     * Returns the collector's own vector, so later collection calls change what callers already
     * hold.
     */
    public Vector<DataTypeReference> getElements()
    {
        return elements;
    }

    private void addChildElements(Node element)
    {
        if (!XmlUtil.getAttributeValue(element, "name").equalsIgnoreCase(
                "MyProfiles"))
        {
            Vector childElements = XmlUtil.getChildElementsByName(element,
                    "packagedElement");

            for (int k = 0; k < childElements.size(); k++)
            {
                addElement((Node) childElements.get(k),
                        XmlUtil.getAttributeValue(element, "xmi:id"),
                        XmlUtil.getAttributeValue(element, "name"));
            }
        }
    }
}
