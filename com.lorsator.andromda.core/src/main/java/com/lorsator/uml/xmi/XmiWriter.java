/*
 * Turns an input XMI DOM into an output root element. A caller first passes in, through the
 * setters, the collections gathered from the input, then calls build. build hands those
 * collections to one XmiElementBuilder, converts each model through buildModel, and writes the XMI
 * 2.0 namespace attributes on the root. After the builder has converted a model's content,
 * buildModel appends the profile imports and profile applications that the model still needs. The
 * setters store references, so the collections are shared with the caller and the builder, and
 * they must be complete before build runs.
 */
package com.lorsator.uml.xmi;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.jdt.core.IJavaProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes the output document of a conversion: the models of the input, rebuilt element by element
 * by XmiElementBuilder in the UML2 1.0 form that AndroMDA reads, with the profile imports of the
 * input and the AndroMDA profiles it applies.
 */
public class XmiWriter
{
    /**
     * Written as the xmlns:uml attribute on every output root.
     */
    public static final String UML2_1_NAMESPACE = "http://www.eclipse.org/uml2/1.0.0/UML";

    /**
     * False by default, so build skips the model's own profiles package unless a caller sets this
     * to true.
     */
    private boolean noProfiles;
    /**
     * Passed unchanged to the builder's setStereotypes.
     */
    private Hashtable typeMap = new Hashtable();
    /**
     * Each entry becomes a packageImport on every model unless the model already has an import
     * with the same xmi:id.
     */
    private Vector<ProfileImport> profileDefinitions = new Vector<ProfileImport>();
    /**
     * Candidate profile applications; buildModel applies one only if packageNames holds its name
     * and isApplied finds it.
     */
    private Vector<ModelElementEntry> profileElements = new Vector<ModelElementEntry>();
    private Vector<String> packageNames = new Vector<String>();
    /**
     * isApplied searches only the values of this map and of profileIds; the keys are never read.
     */
    private Hashtable<String, String> profileMap = new Hashtable<String, String>();
    private Hashtable<String, String> profileIds = new Hashtable<String, String>();
    /**
     * Passed to the builder as its type elements.
     */
    private Vector packageElements = new Vector();
    private IJavaProject javaProject;
    /**
     * The id of each entry's target is added to nestedIds.
     */
    private Vector<StateMachineEntry> stateMachines = new Vector<StateMachineEntry>();
    private Vector<Transition> transitions = new Vector<Transition>();
    private Vector<ElementRelations> classes = new Vector<ElementRelations>();
    /**
     * Ids that the builder must not write at their own position in the input.
     */
    private Vector<String> stateMachineIds = new Vector<String>();
    /**
     * Used only for the messages printed at the end of build.
     */
    private Vector<String> stateMachineNames = new Vector<String>();

    /**
     * Builds the output root in the output document.
     * 
     * @param xmiRoot true when the input's root is xmi:XMI holding the models, false when the root is
     *            the model itself
     * @param fileName the name of the input file, for the messages
     * @return the root to append to the output document
     */
    public Element build(Document inputDocument, boolean xmiRoot, Document outputDocument, Element inputRoot,
            String fileName)
    {
        // One builder serves every model in this call, so the settings below apply to all of them.
        XmiElementBuilder builder = new XmiElementBuilder(inputDocument);
        builder.setJavaProject(javaProject);
        builder.setStereotypes(typeMap);
        builder.setTypeElements(packageElements);
        builder.setStateMachines(stateMachines);
        builder.setTransitions(transitions);
        builder.setClasses(classes);

        // The activities are written inside their use cases and the controllers inside the
        // activities, so neither is written where it stands in the input.
        Vector<String> skippedIds = new Vector<String>(stateMachineIds);
        Vector<String> nestedIds = new Vector<String>();
        for (int i = 0; i < stateMachines.size(); i++)
        {
            nestedIds.add(stateMachines.get(i).getTarget().getId());
        }
        if (!noProfiles)
        {
            // The model's own profiles package is not part of the output model.
            Vector profiles = XmlUtil.findNodesByAttributeValue(inputDocument, "packagedElement", XmlUtil.NAME,
                    XmlUtil.MY_PROFILES);
            for (int i = 0; i < profiles.size(); i++)
            {
                // Every matching package is skipped; for example, two packagedElements named
                // MY_PROFILES add two ids.
                skippedIds.add(XmlUtil.getAttributeValue((Node) profiles.get(i), XmlUtil.XMI_ID));
            }
        }
        builder.setSkippedIds(skippedIds);
        builder.setNestedIds(nestedIds);

        // The list is only read in the xmiRoot branch below; otherwise inputRoot is converted
        // directly.
        Vector models = new Vector();
        if (xmiRoot)
        {
            models = XmlUtil.getChildElementsByName(inputRoot, XmlUtil.UML_MODEL);
        }
        else
        {
            models.add(inputRoot);
        }

        Element root;
        if (xmiRoot)
        {
            // Models are appended in the order they appear under the input root.
            root = outputDocument.createElement(XmlUtil.XMI_ROOT);
            for (int i = 0; i < models.size(); i++)
            {
                root.appendChild(buildModel(builder, outputDocument, (Node) models.get(i)));
            }
        }
        else
        {
            // Without an xmi:XMI wrapper, the converted model is itself the root, so the namespace
            // attributes below land on it.
            root = buildModel(builder, outputDocument, inputRoot);
        }
        // Set after the children are built, and on the root of either branch.
        root.setAttribute(XmlUtil.XMI_VERSION, "2.0");
        root.setAttribute("xmlns:xmi", "http://www.omg.org/XMI");
        root.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        root.setAttribute("xmlns:ecore", "http://www.eclipse.org/emf/2002/Ecore");
        root.setAttribute("xmlns:uml", UML2_1_NAMESPACE);

        // Printed once per build call, one line for each name given through setStateMachineNames.
        for (int i = 0; i < stateMachineNames.size(); i++)
        {
            System.out.println(fileName + ": the activity " + stateMachineNames.get(i) + " is written in its use case");
        }
        return root;
    }

    private Element buildModel(XmiElementBuilder builder, Document outputDocument, Node model)
    {
        // The builder converts the whole model subtree, skipping and nesting by the ids set in
        // build, before any imports or applications are added.
        Element output = builder.buildElement(new Vector(), outputDocument, model, XmlUtil.UML_MODEL);

        // Profile imports that the model does not hold yet (the AndroMDA datatype profile at least).
        Vector imports = XmlUtil.getChildElementsByName(output, XmlUtil.PACKAGE_IMPORT);
        // The imports list was taken before this loop, so a definition is compared only with
        // imports that the builder produced. The comparison uses xmi:id alone, never href.
        // Example: definitions A and B, with A already imported, append only B.
        for (int i = 0; i < profileDefinitions.size(); i++)
        {
            ProfileImport definition = profileDefinitions.get(i);
            boolean present = false;
            for (int j = 0; j < imports.size(); j++)
            {
                Element existing = (Element) imports.get(j);
                if (definition.getId().equals(existing.getAttribute(XmlUtil.XMI_ID)))
                {
                    present = true;
                }
            }
            if (!present)
            {
                // Added as the last children of the model, after its converted content.
                Element packageImport = outputDocument.createElement(XmlUtil.PACKAGE_IMPORT);
                packageImport.setAttribute(XmlUtil.XMI_ID, definition.getId());
                Element importedPackage = outputDocument.createElement(XmlUtil.IMPORTED_PACKAGE);
                importedPackage.setAttribute(XmlUtil.HREF, definition.getHref());
                packageImport.appendChild(importedPackage);
                output.appendChild(packageImport);
            }
        }

        // The AndroMDA profiles that the input applies: one of its namespaces or profile locations
        // names the profile.
        for (int i = 0; i < profileElements.size(); i++)
        {
            ModelElementEntry profile = profileElements.get(i);
            // Both conditions must hold. Example: for a profile named Foo, packageNames must
            // contain Foo, and some map value must contain "Foo/".
            if (packageNames.contains(profile.getName()) && isApplied(profile.getName()))
            {
                Element application = outputDocument.createElement(XmlUtil.APPLIED_PROFILE);
                application.setAttribute(XmlUtil.XMI_TYPE, XmlUtil.UML_PROFILE_APPLICATION);
                // Each application gets a newly generated id, so a model never shares one with
                // another model.
                application.setAttribute(XmlUtil.XMI_ID, XmlUtil.generateId());
                Element importedProfile = outputDocument.createElement(XmlUtil.IMPORTED_PROFILE);
                importedProfile.setAttribute(XmlUtil.HREF, profile.getHref());
                application.appendChild(importedProfile);
                output.appendChild(application);
            }
        }
        return output;
    }

    /**
     * Scans the values of profileMap, then those of profileIds, and returns true on the first
     * value that contains the name followed by a slash. Example: Foo matches "x/Foo/y" but not
     * "x/FooBar/y". Empty maps give false.
     */
    private boolean isApplied(String profileName)
    {
        for (Enumeration<String> e = profileMap.elements(); e.hasMoreElements();)
        {
            if (e.nextElement().contains(profileName + "/"))
            {
                return true;
            }
        }
        for (Enumeration<String> e = profileIds.elements(); e.hasMoreElements();)
        {
            if (e.nextElement().contains(profileName + "/"))
            {
                return true;
            }
        }
        return false;
    }

    public void setNoProfiles(boolean noProfiles)
    {
        this.noProfiles = noProfiles;
    }

    public void setTypeMap(Hashtable typeMap)
    {
        this.typeMap = typeMap;
    }

    /**
     * Like the other setters, this stores the caller's Vector itself, so later changes by the
     * caller are seen by build.
     */
    public void setProfileDefinitions(Vector<ProfileImport> profileDefinitions)
    {
        this.profileDefinitions = profileDefinitions;
    }

    public void setProfileElements(Vector<ModelElementEntry> profileElements)
    {
        this.profileElements = profileElements;
    }

    public void setPackageNames(Vector<String> packageNames)
    {
        this.packageNames = packageNames;
    }

    public void setProfileMap(Hashtable<String, String> profileMap)
    {
        this.profileMap = profileMap;
    }

    public void setProfileIds(Hashtable<String, String> profileIds)
    {
        this.profileIds = profileIds;
    }

    public void setPackageElements(Vector packageElements)
    {
        this.packageElements = packageElements;
    }

    public void setJavaProject(IJavaProject javaProject)
    {
        this.javaProject = javaProject;
    }

    public void setStateMachines(Vector<StateMachineEntry> stateMachines)
    {
        this.stateMachines = stateMachines;
    }

    public void setTransitions(Vector<Transition> transitions)
    {
        this.transitions = transitions;
    }

    public void setClasses(Vector<ElementRelations> classes)
    {
        this.classes = classes;
    }

    public void setStateMachineIds(Vector<String> stateMachineIds)
    {
        this.stateMachineIds = stateMachineIds;
    }

    public void setStateMachineNames(Vector<String> stateMachineNames)
    {
        this.stateMachineNames = stateMachineNames;
    }
}
