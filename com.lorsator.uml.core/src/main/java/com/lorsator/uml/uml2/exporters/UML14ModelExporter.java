/*
 * Converts a UML2 resource into a UML 1.4 document in XMI 1.1 and writes it to a file. execute
 * resets the per-run state, builds a DOM tree by walking every root package recursively, and then
 * writes the tree out with an indenting JAXP transformer. The write methods share two pieces of
 * state. The id map gives each element a single xmi.id, whether it is written or only referenced.
 * The data-type set, filled by kind(), collects every referenced type that is not a class or
 * interface of the model. Those data types are appended only after all packages are walked, so
 * references found anywhere in the tree are covered.
 */
package com.lorsator.uml.uml2.exporters;

import com.lorsator.uml.exchange.impl.AbstractExporter;
import com.lorsator.uml.exchange.impl.ExportFeature;
import com.lorsator.uml.exchange.impl.OptionSetting;
import com.lorsator.uml.ui.editors.dialogs.ExceptionHandler;
import com.lorsator.uml.util.FileUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.Property;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The fields below are reset by each execute call and read by every write method, so two exports
 * must not run on one instance at the same time.
 */
public class UML14ModelExporter extends AbstractExporter {

    /**
     * Handed to the base exporter together with the display label and the file extension.
     */
    private static String exporterId = "com.lorsator.uml.Exporter";

    /**
     * Compared by identity in kind() with each element's resource, so only classes and interfaces
     * stored in this resource are written as classes or interfaces.
     */
    private Resource model;

    /**
     * Every node is created through this tree in append(), so it must be set before any write
     * method runs.
     */
    private Document document;

    /** The xmi.id given to each element written or referenced. */
    private Map ids;

    /** Types referenced but not written as a class or an interface of the model. */
    private Set dataTypes;

    public UML14ModelExporter() {
        super(exporterId, "UML 1.4 (XMI 1.1)", ".uml");

        // Three features are supported, but only PRIMARY starts enabled.
        OptionSetting setting = new OptionSetting();
        setting.setSupported(ExportFeature.PRIMARY, true);
        setting.setSupported(ExportFeature.PACKAGE_DEPENDENCY, true);
        setting.setSupported(ExportFeature.CLASS_DEPENDENCY, true);
        setting.setEnabled(ExportFeature.PRIMARY, true);
        setSetting(setting);
    }

    /**
     * Writes the packages of the model resource as UML 1.4 in XMI 1.1 at the export path: their
     * classes and interfaces with attributes and operations, generalizations, associations, and
     * the package or class dependencies when those features are enabled. Types from outside the
     * model are written as data types of the first model.
     */
    public void execute(Resource model, IPath exportPath, IProgressMonitor monitor) {
        this.model = model;
        // A fresh map and set on each run, so ids restart at a1 and no type from an earlier export
        // carries over.
        ids = new HashMap();
        dataTypes = new LinkedHashSet();
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element xmi = append(document, "XMI");
            xmi.setAttribute("xmi.version", "1.1");
            xmi.setAttribute("xmlns:UML", "org.omg.xmi.namespace.UML");
            Element metamodel = append(append(xmi, "XMI.header"), "XMI.metamodel");
            metamodel.setAttribute("xmi.name", "UML");
            metamodel.setAttribute("xmi.version", "1.4");
            Element content = append(xmi, "XMI.content");
            // Holds the owned-element list of the first root package; it stays null when no root
            // object is a package, and then no data type is written.
            Element first = null;
            for (Iterator i = model.getContents().iterator(); i.hasNext();) {
                Object root = i.next();
                if (root instanceof Package) {
                    Element owned = writePackage(content, (Package) root);
                    first = first == null ? owned : first;
                }
            }
            // Runs only after every package is written, because the reference() calls made during
            // the walk are what fill dataTypes. element() reuses the id already given at the
            // reference, so each idref resolves to this DataType; it does not call kind(), so the
            // set is not changed while it is iterated.
            for (Iterator i = dataTypes.iterator(); first != null && i.hasNext();) {
                element(first, "DataType", (NamedElement) i.next());
            }

            // The parent folder must exist before the transformer opens the file.
            FileUtil.createFolders(exportPath.removeLastSegments(1), false, monitor);
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(document), new StreamResult(exportPath.toFile()));
            // Refreshing the containing folder makes the new file visible in the workspace;
            // getContainerForLocation gives null for a folder outside the workspace, and then no
            // refresh is done.
            IContainer container = ResourcesPlugin.getWorkspace().getRoot()
                    .getContainerForLocation(exportPath.removeLastSegments(1));
            if (container != null && container.exists()) {
                container.refreshLocal(IResource.DEPTH_ONE, monitor);
            }
        } catch (Exception e) {
            // Any failure, from parser setup to the refresh, goes to the handler, and the method
            // then returns normally.
            ExceptionHandler.handle(e);
        }
    }

    /** Writes the package and its members; returns its owned element list. */
    private Element writePackage(Element parent, Package pack) {
        // kind() gives Model or Package here, so no package is added to dataTypes.
        Element owned = append(element(parent, kind(pack), pack), "UML:Namespace.ownedElement");
        for (Iterator i = pack.getPackagedElements().iterator(); i.hasNext();) {
            Object member = i.next();
            if (member instanceof Package) {
                writePackage(owned, (Package) member);
            } else if (member instanceof Association) {
                writeAssociation(owned, (Association) member);
            } else if (member instanceof org.eclipse.uml2.uml.Class || member instanceof Interface) {
                writeClassifier(owned, (Classifier) member);
            } else if (member instanceof Dependency) {
                writeDependency(owned, (Dependency) member);
            }
        }
        return owned;
    }

    private void writeClassifier(Element owned, Classifier classifier) {
        Element element = element(owned, kind(classifier), classifier);
        element.setAttribute("isAbstract", String.valueOf(classifier.isAbstract()));
        Element features = append(element, "UML:Classifier.feature");
        for (Iterator i = classifier.getAttributes().iterator(); i.hasNext();) {
            Property property = (Property) i.next();
            // Association ends are written with their association.
            if (property.getAssociation() == null) {
                // A property with no type gets no type feature at all, see reference().
                reference(element(features, "Attribute", property), "UML:StructuralFeature.type", property.getType());
            }
        }
        for (Iterator i = classifier.getOperations().iterator(); i.hasNext();) {
            Operation operation = (Operation) i.next();
            Element element2 = element(features, "Operation", operation);
            element2.setAttribute("isAbstract", String.valueOf(operation.isAbstract()));
            Element parameters = append(element2, "UML:BehavioralFeature.parameter");
            for (Iterator j = operation.getOwnedParameters().iterator(); j.hasNext();) {
                Parameter parameter = (Parameter) j.next();
                Element element3 = element(parameters, "Parameter", parameter);
                // The direction literal, such as in or return, becomes the 1.4 parameter kind.
                element3.setAttribute("kind", parameter.getDirection().getLiteral());
                reference(element3, "UML:Parameter.type", parameter.getType());
            }
        }
        for (Iterator i = classifier.getGeneralizations().iterator(); i.hasNext();) {
            Generalization generalization = (Generalization) i.next();
            // Generalizations go into the package's owned list beside the classifier, not inside
            // it; the child reference reuses the classifier's id.
            Element element2 = append(owned, "UML:Generalization");
            element2.setAttribute("xmi.id", id(generalization));
            reference(element2, "UML:Generalization.child", classifier);
            reference(element2, "UML:Generalization.parent", generalization.getGeneral());
        }
    }

    private void writeAssociation(Element owned, Association association) {
        Element connection = append(element(owned, "Association", association), "UML:Association.connection");
        for (Iterator i = association.getMemberEnds().iterator(); i.hasNext();) {
            Property end = (Property) i.next();
            Element element = element(connection, "AssociationEnd", end);
            element.setAttribute("isNavigable", String.valueOf(end.isNavigable()));
            // UML 1.4 marks the end of the whole, UML 2 the property typed by the part.
            AggregationKind aggregation = end.getOtherEnd() == null ? AggregationKind.NONE_LITERAL
                    : end.getOtherEnd().getAggregation();
            // Example: if class Whole owns an end parts typed Part with shared aggregation, the
            // parts end gets Part as participant, and the other end, typed Whole, is written with
            // aggregate. Shared becomes aggregate, while none and composite keep their literal.
            // getOtherEnd gives null unless the association is binary, and then none is written.
            element.setAttribute("aggregation", aggregation == AggregationKind.SHARED_LITERAL ? "aggregate"
                    : aggregation.getLiteral());
            reference(element, "UML:AssociationEnd.participant", end.getType());
        }
    }

    private void writeDependency(Element owned, Dependency dependency) {
        // Only the first supplier decides the kind: a Package there makes a package dependency,
        // and an empty supplier list makes a class dependency.
        boolean packages = !dependency.getSuppliers().isEmpty() && dependency.getSuppliers().get(0) instanceof Package;
        // With the constructor's setting only PRIMARY is enabled, so dependencies are skipped
        // unless one of these two features is turned on. A skipped dependency gets no id.
        if (!getSetting().isEnabled(packages ? ExportFeature.PACKAGE_DEPENDENCY : ExportFeature.CLASS_DEPENDENCY)) {
            return;
        }
        Element element = element(owned, "Dependency", dependency);
        for (Iterator i = dependency.getClients().iterator(); i.hasNext();) {
            reference(element, "UML:Dependency.client", (NamedElement) i.next());
        }
        for (Iterator i = dependency.getSuppliers().iterator(); i.hasNext();) {
            reference(element, "UML:Dependency.supplier", (NamedElement) i.next());
        }
    }

    /** Appends a UML element of the given kind with the id, name and visibility of the element. */
    private Element element(Element parent, String kind, NamedElement namedElement) {
        Element element = append(parent, "UML:" + kind);
        element.setAttribute("xmi.id", id(namedElement));
        // A null name is written as an empty string.
        element.setAttribute("name", namedElement.getName() == null ? "" : namedElement.getName());
        element.setAttribute("visibility", namedElement.getVisibility().getLiteral());
        return element;
    }

    /** Appends the feature holding a reference to the element, unless the element is null. */
    private void reference(Element parent, String feature, NamedElement namedElement) {
        if (namedElement != null) {
            // kind() runs on the target here, which adds any type from outside the model to
            // dataTypes.
            append(append(parent, feature), "UML:" + kind(namedElement)).setAttribute("xmi.idref", id(namedElement));
        }
    }

    /** The UML 1.4 kind an element is written as; other types are data types of the first model. */
    private String kind(NamedElement namedElement) {
        if (namedElement instanceof Package) {
            return namedElement instanceof Model ? "Model" : "Package";
        }
        // A class or interface from another resource, and any type that is neither, falls through
        // to DataType. For example, a property typed by a primitive from a library resource yields
        // a DataType reference.
        if (namedElement.eResource() == model && !(namedElement instanceof Association)
                && (namedElement instanceof org.eclipse.uml2.uml.Class || namedElement instanceof Interface)) {
            return namedElement instanceof Interface ? "Interface" : "Class";
        }
        dataTypes.add(namedElement);
        return "DataType";
    }

    private String id(Object object) {
        String id = (String) ids.get(object);
        if (id == null) {
            // Ids are a1, a2 and so on, in order of first request. Entries are never removed, so
            // the size grows by one for each new object and no id repeats.
            id = "a" + (ids.size() + 1);
            ids.put(object, id);
        }
        return id;
    }

    private Element append(org.w3c.dom.Node parent, String name) {
        // appendChild returns the added node, so the cast yields the element just created.
        return (Element) parent.appendChild(document.createElement(name));
    }

    @Override
    public boolean isEnable() {
       // Reports the exporter as available in every case.
       return true;
    }

}
