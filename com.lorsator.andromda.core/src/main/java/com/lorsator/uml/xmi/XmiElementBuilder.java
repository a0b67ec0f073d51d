/*
 * Rebuilds elements of an input UML2 DOM tree as elements of an output document, one source node
 * at a time. buildElement is the recursive entry point. It gets the new element from
 * createElementFor, which renames tags through the replacements table or drops the node. It then
 * rewrites attributes, adds stereotype annotations, types and default return results, and builds
 * the children. Shared state lives in fields: idStack holds ids of the elements being built, and
 * inEffect marks an effect subtree. The stereotype, type, skip and relation tables must be set
 * before building starts.
 */
package com.lorsator.uml.xmi;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Logic used to create the output model elements.
 */
public class XmiElementBuilder
{
    /**
     * Used to look up the Java type named by a generalization. It must be set before building any
     * generalization whose target is found among typeElements.
     */
    private IJavaProject javaProject;
    
    private Vector<Transition> transitions = new Vector<Transition>();
    /**
     * Entries are matched by source id in buildStateMachine; each supplies the state machine node
     * and the use case node it belongs to.
     */
    private Vector<StateMachineEntry> stateMachines = new Vector<StateMachineEntry>();
    private Hashtable<String, ResourceEntry> resourceEntries = new Hashtable<String, ResourceEntry>();
    /**
     * Relations keyed by element id. addStateIds reads their targets and sources for subvertex
     * nodes.
     */
    private Vector<ElementRelations> classes = new Vector<ElementRelations>();
    
    /**
     * The resolver is bound to the document passed here and is used for href values and types.
     */
    public XmiElementBuilder(Document doc)
    {
       super();
       initReplacements();
       hrefResolver = new DatatypeResolver(doc);
    }

    /**
     * Values must be AppliedStereotype objects; only the values are read, through
     * AnnotationBuilder.
     */
    private Hashtable stereotypes = new Hashtable();
    /**
     * Must hold DataTypeReference objects; findTypeName casts each entry, and findOrCreateType
     * receives the same vector.
     */
    private Vector typeElements = new Vector();

    /**
     * Elements whose xmi:id is listed here are dropped together with their whole subtree; ids
     * compare ignoring case.
     */
    private Vector<String> skippedIds = new Vector<String>();
    /**
     * Elements with these ids are dropped unless they are built under the explicit name
     * nestedClassifier. This lets buildStateMachine place them inside a state machine without them
     * appearing elsewhere.
     */
    private Vector<String> nestedIds = new Vector<String>();

    private Hashtable<String, DataTypeReference> elementsById;

    /**
     * Maps input tag names to output tag names; names without an entry pass through unchanged.
     */
    private Hashtable<String,String> replacements = new Hashtable<String,String>();
    
    private AnnotationBuilder annotationBuilder = new AnnotationBuilder();

    private DatatypeResolver hrefResolver;

    /**
     * put overwrites, so repeated calls leave the same three entries. They are also restored into
     * any table given to setReplacements.
     */
    public void initReplacements()
    {
       replacements.put("packagedElement", "ownedMember");
       replacements.put("appliedProfile", "importedProfile");
       replacements.put("returnResult", "ownedParameter");
    }
    
    /**
     * Returns the output element for one source node, or null to drop the node and its subtree.
     * The checks run in a fixed order: parameters inside an effect, return parameters, uml: tags,
     * generalizations, then plain renaming. A JavaModelException also yields null.
     */
    public Element createElementFor(Document doc, Node origElement, boolean inEffect)
    {
        String elementName = null;

        try
        {
       
            // Checked first, so inside an effect even a return-direction parameter becomes a plain
            // parameter element.
            if (inEffect && origElement.getNodeName().equalsIgnoreCase("ownedParameter"))
            {
                return doc.createElement("parameter");
            }
            
            // A return parameter is replaced by a fresh returnResult with a default type child.
            // buildElement removes that child when the source has its own type attribute.
            if (XmlUtil.hasTagWithAttributeValue(origElement, "ownedParameter",
                    "direction", "return"))
            {
                return createReturnResult(doc);
            }

            // Top-level uml: tags become ownedMember elements that keep the tag as their type, so
            // uml:Class becomes ownedMember with xmi:type uml:Class.
            if (origElement.getNodeName().startsWith("uml:"))
            {
                Element element = doc.createElement("ownedMember");
                element.setAttribute("xmi:type", origElement.getNodeName());
                return element;
            }

            // A generalization is kept only if its general id is found among typeElements and the
            // named type is not a binary Java type. Without a general attribute, or with an
            // unknown id, it is dropped.
            if (origElement.getNodeName().equalsIgnoreCase("generalization"))
            {
                if (XmlUtil.hasAttribute(origElement, "general"))
                {
                    String referencedObjectId = XmlUtil.getAttributeValue(
                            origElement, "general");

                    String typeName = findTypeName(referencedObjectId,
                            this.typeElements);

                    if (typeName != null)
                    {
                        // findTypeName concatenates a null package path as the text "null", so a
                        // type with no package path yields "null.Name" and is kept without a Java
                        // lookup.
                        if (typeName.startsWith("null"))
                        {
                            elementName = origElement.getNodeName();
                            return doc.createElement(mapElementName(elementName));
                        }
                        else
                        {
                            IType type = this.javaProject.findType(typeName,
                                    new NullProgressMonitor());

                            // Kept when the type cannot be found in the project or comes from
                            // source; a binary type drops the generalization.
                            if (type == null || type.isBinary() == false)
                            {
                                elementName = origElement.getNodeName();
                                return doc.createElement(mapElementName(elementName));
                            }
                            else
                            {
                                return null;
                            }
                        }
                    }
                    else
                    {
                        return null;
                    }
                }
                else
                {
                    return null;
                }
            }
            else
            {
                elementName = origElement.getNodeName();
                return doc.createElement(mapElementName(elementName));
            }

        }
        catch (JavaModelException e)
        {
            // The trace is printed and the node is dropped rather than failing the whole build.
            e.printStackTrace();
            return null;
        }

    }

    /**
     * True only if a direct ownedParameter child has direction return. Operations with no
     * parameters, or only in and out parameters, give false.
     */
    public boolean hasReturnParameter(Node operation)
    {
        if (XmlUtil.hasChildElement(operation, "ownedParameter"))
        {
            Vector parameters = XmlUtil.getChildElementsByName(operation,
                    "ownedParameter");

            for (int i = 0; i < parameters.size(); i++)
            {
                if (XmlUtil.hasAttributeValue((Node) parameters.get(i),
                        "direction", "return"))
                {
                    return true;
                }
            }

            return false;
        }
        else
        {
            return false;
        }
    }

    /**
     * Each call creates a new element with a freshly generated id. The fixed name and direction,
     * and the type child pointing to a primitive type by href, serve as defaults until a real type
     * replaces them.
     */
    public Element createReturnResult(Document doc)
    {
        Element returnResult = doc.createElement("returnResult");
        returnResult.setAttribute("xmi:id", XmlUtil.generateId());
        returnResult.setAttribute("name", "ReturnResultParameter1");
        returnResult.setAttribute("direction", "return");

        Element returnType = doc.createElement("type");
        returnType.setAttribute("xmi:type", "uml:PrimitiveType");
        returnType.setAttribute(
                "href",
                "pathmap://m2repository/org/andromda/profiles/emf/uml2/andromda-profile-datatype/3.2-SNAPSHOT/andromda-profile-datatype-3.2-SNAPSHOT.uml2#_pg7wYhiHEduGO9US2WjLjg");

        returnResult.appendChild(returnType);

        return returnResult;
    }

    /**
     * Reinstalls the default replacements on every call before looking up the name. For example,
     * packagedElement maps to ownedMember, while ownedAttribute has no entry and is returned as
     * is.
     */
    public String mapElementName(String elementName)
    {
        initReplacements();
        
        return replacements.get(elementName) == null ? elementName : replacements
                    .get(elementName);

    }

    /**
     * Builds an ownedStateMachine for every entry whose source id equals id, ignoring case. It
     * copies all source attributes except xmi:type, adds the use case node as a nestedClassifier,
     * then builds the state machine's own child elements. When several entries match, the last one
     * built is returned; with none, the result is null.
     */
    public Element buildStateMachine(Document doc, String id)
    {

        Element diagram = null;
        Node diagramNode;
        Node useCaseNode;
        

        for (int i = 0; i < stateMachines.size(); i++)
        {
            StateMachineEntry currentStateMachine = stateMachines.get(i);

            if (currentStateMachine.getSource().getId().equalsIgnoreCase(id))
            {                
                diagramNode = stateMachines.get(i).getSource().getNode();
                useCaseNode = stateMachines.get(i).getTarget().getNode();

                diagram = doc.createElement("ownedStateMachine");

                NamedNodeMap attributes = diagramNode.getAttributes();

                for (int j = 0; j < attributes.getLength(); j++)
                {
                    if (!attributes.item(j).getNodeName().equalsIgnoreCase("xmi:type"))
                    {
                        diagram.setAttribute(attributes.item(j).getNodeName(), attributes.item(j)
                                .getNodeValue());
                    }
                }

                // The explicit name bypasses createElementFor and lets a node listed in nestedIds
                // be built here.
                Element nestedClassifier = buildElement(idStack, doc, useCaseNode,
                        "nestedClassifier");
                if (nestedClassifier != null)
                {
                    diagram.appendChild(nestedClassifier);
                }

                NodeList childNodes = diagramNode.getChildNodes();

                for (int j = 0; j < childNodes.getLength(); j++)
                {
                    if (!childNodes.item(j).getNodeName().equalsIgnoreCase("#text"))
                    {
                        Element childElement = buildElement(idStack, doc, childNodes
                                .item(j), "");
                        if (childElement != null)
                        {
                            diagram.appendChild(childElement);
                        }
                    }
                }

            }

        }

        return diagram;
    }

    /**
     * Stack of xmi:ids of the elements currently being built, innermost last. href resolution,
     * stereotype annotations and type lookup read its top. buildElement pushes an id only for
     * nodes that have one and pops it on the way out.
     */
    private Vector idStack = new Vector();

    private int depth = 0;
    
    /**
     * For a subvertex whose xmi:id matches a relation key, writes the relation's targets to
     * outgoing and its sources to incoming. Each list is space-separated with a trailing space, so
     * targets t1 and t2 give "t1 t2 ". An empty list sets no attribute. This runs before
     * attributes are copied, so a source attribute of the same name replaces the computed value.
     */
    private void addStateIds(Node node, Element element)
    {
        
        if (node.getNodeName().equalsIgnoreCase("subvertex"))
        {        
            String stateKey = XmlUtil.getAttributeValue(node, "xmi:id");
            
            for (int k = 0; k < classes.size(); k++)
            {              
                if (classes.get(k).getKey().equalsIgnoreCase(stateKey))
                {

                        StringBuffer targetNames = new StringBuffer();
                        StringBuffer sourceNames = new StringBuffer();
                        
                        for (int m = 0; m < ((Vector) classes.get(k).getTargets()).size(); m++)
                        {
                            targetNames.append(classes.get(k).getTargets().get(m) + " ");
                        }
                        
                        
                        for (int m = 0; m < ((Vector) classes.get(k).getSources()).size(); m++)
                        {
                            sourceNames.append(classes.get(k).getSources().get(m) + " ");
                        }

                        if (targetNames.toString().length() != 0)
                        {
                            element.setAttribute("outgoing",  targetNames.toString());
                        }
                        
                        if (sourceNames.toString().length() != 0)
                        {
                            element.setAttribute("incoming", sourceNames.toString());
                        }
                        
                    }
            }
        }
        
    }
    
    
    /**
     * True while an effect subtree is being built, so createElementFor turns its ownedParameter
     * nodes into parameter elements. It is reset when that effect's build ends, on both the
     * success and the null path.
     */
    public boolean inEffect = false;

    /**
     * Recursively converts origElement and its subtree, returning null when the node is dropped.
     * Attributes are rewritten one by one. Stereotypes and types are attached after all attributes
     * are read, then a default return result, then the children in source order.
     */
    public Element buildElement(Vector idStack, Document doc,
            Node origElement, String elementName)
    {    
        Element element = null;

        // An explicit name creates exactly that tag and skips the renaming and dropping rules in
        // createElementFor.
        if (elementName != null && !elementName.equals(""))
        {
            element = doc.createElement(elementName);
        }
        else
        {
            element = createElementFor(doc, origElement, inEffect);
        }

        if (element != null)
        {
            
            NamedNodeMap attrs = origElement.getAttributes();
            NodeList children = origElement.getChildNodes();

            boolean hasStereotypes = false;
            boolean hasType = false;
            String type = null;
            boolean hasId = true;

            // Runs before the attribute copy, so same-named source attributes overwrite the
            // computed outgoing and incoming values.
            addStateIds(origElement, element);
            
            // A use case with an id gets its state machine as its first child, ahead of
            // annotations, type and converted children.
            if (XmlUtil.hasTagWithAttributeValue(origElement,
                    "packagedElement", "xmi:type", "uml:UseCase")
                    && XmlUtil.hasAttribute(origElement, ("xmi:id")))
            {
                Element stateMachine = buildStateMachine(doc, XmlUtil
                        .getAttributeValue(origElement, "xmi:id"));

                if (stateMachine != null)
                {
                    element.appendChild(stateMachine);
                }

            }

            // Skip checks return before the id is pushed, so the stack stays balanced for dropped
            // nodes.
            if (XmlUtil.hasAttribute(origElement, "xmi:id"))
            {
                for (int i = 0; i < this.skippedIds.size(); i++)
                {
                    if (XmlUtil.getAttributeValue(origElement, "xmi:id")
                            .equalsIgnoreCase(skippedIds.get(i)))
                    {
                        return null;
                    }
                }

                // A node listed in nestedIds is dropped here unless elementName is
                // nestedClassifier, which only buildStateMachine passes.
                for (int i = 0; i < nestedIds.size(); i++)
                {
                    if (!elementName.equalsIgnoreCase("nestedClassifier"))
                    {
                        if (XmlUtil.getAttributeValue(origElement, "xmi:id")
                                .equalsIgnoreCase(nestedIds.get(i)))
                        {
                            return null;
                        }
                    }
                }

                // From here on, the top of the stack is this element's own id, which the href,
                // stereotype and type steps below use.
                this.idStack.add(XmlUtil.getAttributeValue(origElement, "xmi:id"));
            }
            else
            {
                hasId = false;
            }

            // Set before the children are built, so every parameter below this effect is affected.
            if (origElement.getNodeName().equalsIgnoreCase("effect"))
            {
                inEffect = true;
            }

            for (int i = 0; i < attrs.getLength(); i++)
            {

                // This test is separate from the chain below, so the xmi:id attribute is still
                // copied by the final branch.
                if (attrs.item(i).getNodeName().equals("xmi:id"))
                {
                    hasStereotypes = annotationBuilder.hasStereotypeId(stereotypes, attrs
                            .item(i));
                }

                // A uml:Usage is written as uml:Dependency; the original xmi:type value is not
                // copied.
                if (origElement.getNodeName().equalsIgnoreCase(
                        "packagedElement")
                        && attrs.item(i).getNodeName().equalsIgnoreCase(
                                "xmi:type")
                        && attrs.item(i).getNodeValue().equalsIgnoreCase(
                                "uml:Usage"))
                {
                    element.setAttribute("xmi:type", "uml:Dependency");
                }
                else if (attrs.item(i).getNodeName().equals("value")
                        && attrs.item(i).getNodeValue().equals("*"))
                {
                    // An unlimited multiplicity "*" is written as -1; any other value is copied
                    // unchanged.
                    element.setAttribute("value", "-1");
                }
                else if (attrs.item(i).getNodeName().equals("type"))
                {
                    // The type reference is held back and resolved after the loop, so no raw type
                    // attribute is copied here.
                    type = attrs.item(i).getNodeValue();
                    hasType = true;
                }
                else if (attrs.item(i).getNodeName().equals("href"))
                {

                    // Resolved relative to the innermost element with an id. This reads the stack
                    // top, which must exist: the node itself or an ancestor needs an xmi:id.
                    String reference  = hrefResolver
                            .resolveHref(
                                    attrs.item(i).getNodeValue(),
                                    (String) this.idStack.get(this.idStack.size() - 1));
                    
                    element.setAttribute(attrs.item(i).getNodeName(),
                            reference);
                 
                }
                else
                {
                    
                    // An empty name on a uml:Package becomes "unnamed"; empty names on other
                    // elements are copied as they are.
                    if (attrs.item(i).getNodeName().equals("name")
                            && attrs.item(i).getNodeValue().equals("")
                            && XmlUtil.hasTagWithAttributeValue(origElement,
                                    "packagedElement", "xmi:type", "uml:Package"))
                    {
                        element.setAttribute(attrs.item(i).getNodeName(),
                                "unnamed");
                    }
                    else
                    {

                        // clientDependency and raisedException are dropped, as is xmi:type on an
                        // effect. Every other attribute is copied verbatim.
                        if (!attrs.item(i).getNodeName().equals(
                                "clientDependency")
                                && !attrs.item(i).getNodeName().equals(
                                        "raisedException")
                                && !(origElement.getNodeName().equalsIgnoreCase("effect") && attrs.item(i)
                                        .getNodeName().equalsIgnoreCase("xmi:type")))
                        {
                            element.setAttribute(attrs.item(i).getNodeName(),
                                    attrs.item(i).getNodeValue());
                        }
                    }
                    
                }
            }

            // hasStereotypes can only be true when the node has an xmi:id, so the stack top here
            // is this element's own id.
            if (hasStereotypes)
            {
                element.appendChild(annotationBuilder.buildAnnotation(
                        stereotypes, doc, (String) this.idStack
                                .get(this.idStack.size() - 1)));
            }
            
            // findOrCreateType resolves the held-back type reference relative to the current
            // element id.
            if (hasType)
            {
                if (element.getNodeName().equals("returnResult")
                        && element.getFirstChild() != null)
                {
                    // The source's own type takes the place of the default type child.
                    element.removeChild(element.getFirstChild());
                }

                DataTypeReference typeRef = hrefResolver.findOrCreateType(typeElements,
                        type, (String) this.idStack.get(this.idStack.size() - 1));

                // A type with no package path is written as a plain type attribute holding its id;
                // one with a path gets a type child element built by the resolver.
                if (typeRef.getPackagePath() == null
                        || typeRef.getPackagePath().equals(""))
                {
                    element.setAttribute("type", typeRef.getId());
                }
                else
                {
                    Element typeElement = hrefResolver.createTypeElement(doc, typeRef);
                    element.appendChild(typeElement);
                }
            }

            // An operation without a return parameter gets the default returnResult. It is
            // appended before the converted children, so it precedes them in the output.
            if (origElement.getNodeName().equalsIgnoreCase("ownedOperation") && !hasReturnParameter(origElement))
            {
                element.appendChild(createReturnResult(doc));
            }

            // Text nodes are not recursed into; element children are converted recursively, and
            // null results are left out.
            for (int i = 0; i < children.getLength(); i++)
            {
                if (!children.item(i).getNodeName().equalsIgnoreCase("#text"))
                {
                    
                    
                    Element child = buildElement(this.idStack, doc, children
                            .item(i), "");
                    if (child != null)
                    {
                        element.appendChild(child);
                    }
                }
                else
                {
                    if (children
                            .item(i).getNodeValue().trim().length() > 0)
                    {
                        // setTextContent replaces all existing children, so only text with
                        // content (an element's value, such as a body) is copied; the line breaks
                        // and indentation between child elements are skipped.
                        element.setTextContent(children.item(i).getNodeValue());
                    }
                }
            }

            // Pops only what was pushed above, keeping the stack matched to the current nesting.
            if (hasId)
            {
                this.idStack.remove(this.idStack.size() - 1);
            }
            
            if (origElement.getNodeName().equalsIgnoreCase("effect"))
            {
                inEffect = false;
            }

            return element;
        }
        else
        {
            // Also reset when the effect itself produced no element, so the flag does not carry
            // over to later siblings.
            if (origElement.getNodeName().equalsIgnoreCase("effect"))
            {
                inEffect = false;
            }
            return null;

        }
    }

    public Hashtable<String,String> getReplacements()
    {
        return replacements;
    }

    public void setAnnotationBuilder(AnnotationBuilder annotationBuilder)
    {
        this.annotationBuilder = annotationBuilder;
    }

    public void setHrefResolver(DatatypeResolver hrefResolver)
    {
        this.hrefResolver = hrefResolver;
    }

    /**
     * mapElementName still writes the three default entries into the table given here on every
     * call.
     */
    public void setReplacements(Hashtable<String,String> replacements)
    {
        this.replacements = replacements;
    }

    /**
     * Returns the first entry whose id equals id exactly (case-sensitive) as path plus "." plus
     * name, for example "java.util.Vector". A null path gives "null.Vector". Returns null when no
     * entry matches.
     */
    private String findTypeName(String id, Vector typeElements)
    {

        DataTypeReference currentType = null;

        for (int i = 0; i < typeElements.size(); i++)
        {
            currentType = (DataTypeReference) typeElements.get(i);

            if (currentType.getId().equals(id))
            {
                return currentType.getPackagePath() + "."
                        + currentType.getName();
            }
        }

        return null;
    }

    public Hashtable<String,DataTypeReference> getElementsById()
    {
        return elementsById;
    }

    public void setElementsById(Hashtable<String,DataTypeReference> elementsById)
    {
        this.elementsById = elementsById;
    }

    public IJavaProject getJavaProject()
    {
        return javaProject;
    }

    public void setJavaProject(IJavaProject javaProject)
    {
        this.javaProject = javaProject;
    }

    public void setStateMachines(Vector<StateMachineEntry> stateMachines)
    {
        this.stateMachines = stateMachines;
    }

    public Vector<Transition> getTransitions()
    {
        return transitions;
    }

    public void setTransitions(Vector<Transition> transitions)
    {
        this.transitions = transitions;
    }

    public void setClasses(Vector<ElementRelations> classes)
    {
        this.classes = classes;
    }

    public Hashtable getStereotypes()
    {
        return stereotypes;
    }

    public void setStereotypes(Hashtable stereotypes)
    {
        this.stereotypes = stereotypes;
    }

    public Vector getTypeElements()
    {
        return typeElements;
    }

    public void setTypeElements(Vector typeElements)
    {
        this.typeElements = typeElements;
    }

    public Vector<String> getSkippedIds()
    {
        return skippedIds;
    }

    public void setSkippedIds(Vector<String> skippedIds)
    {
        this.skippedIds = skippedIds;
    }

    public Vector<String> getNestedIds()
    {
        return nestedIds;
    }

    public void setNestedIds(Vector<String> nestedIds)
    {
        this.nestedIds = nestedIds;
    }
}
