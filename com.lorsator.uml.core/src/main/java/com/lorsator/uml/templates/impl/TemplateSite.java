package com.lorsator.uml.templates.impl;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.diagram.EcoreModelUtils;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.pelteno.templates.IProjectService;
import com.pelteno.uml2.helpers.HelperFactory;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.util.UMLSwitch;

/** Helps to resolve templates in the template site */
public class TemplateSite {

    /** The cache to keep file resolution */
    class ResolutionCache {

        /** The cache */
        public HashMap uml2Files = new HashMap();

        /** The time for the last access */
        public long lastAccess = -1;

        /** Sets the cached file for a specific element */
        public void setCachedfiles(Element element, String[] files) {
            // A second call for the same element replaces the earlier file list.
            uml2Files.put(element, files);
        }

        /** Gets the cached files for a specific element */
        public String[] getCachedfiles(Element element) {
            // lastAccess changes only when the map is cleared. Entries therefore live at most
            // TIME_OUT ms from that moment, however often they are read. The first call always
            // clears and returns null.
            long time = System.currentTimeMillis();
            // invalidates the cache if timeout is over
            if (lastAccess == -1 || (lastAccess + TIME_OUT) < time) {
                lastAccess = time;
                uml2Files.clear();
                return null;
            } else {
                // Returns null for an element not stored since the last clear, so callers rebuild
                // and store its list.
                return (String[])uml2Files.get(element);
            }
        }
    }

    /** The cache for file resolution */
    public ResolutionCache resolutionCache = new ResolutionCache();

    /** The type switch implementation to walk thru the meta classes */
    public UMLSwitch typeSwitch = new UMLSwitch() {

        /** {@inheritDoc} */
        public Object caseProperty(Property property) {
            // Property is a strang case, as it is a Element
            if (!UMLPreferences.usingTemplateCodeGeneration()) {
                // With template code generation off, fixed names are returned without checking the
                // dictionary.
                return "uml.Property.vm";
            } else {
                return findPropertyFileName(property);
            }
        }

        /** {@inheritDoc} */
        public Object caseOperation(Operation operation) {
            if (!UMLPreferences.usingTemplateCodeGeneration()) {
                return "uml.Operation.vm";
            } else {
                return findFileName(operation);
            }
        }

        /** {@inheritDoc} */
        public Object caseEnumerationLiteral(EnumerationLiteral literal) {
            // Enumeration literal is a strang case, as it is a Element
            if (!UMLPreferences.usingTemplateCodeGeneration()) {
                return "uml.EnumerationLiteral.vm";
            } else {
                return findFileName(literal);
            }
        }

        /** {@inheritDoc} */
        public Object defaultCase(EObject theEObject) {
            // Elements that are not NamedElement get no template, so findTemplateFile returns null
            // for them.
            if (theEObject instanceof NamedElement) {
                return findFileName((NamedElement) theEObject);
            }
            return null;
        }
    };

    /** The templateProject in which the templates are recorded */
    public IProjectService projectService;

    /** This dictionary of the site */
    public HashSet templateDictionary;

    /** The relative path in the bundle */
    public String path;

    /** The timeout in milliseconds before cleaning the cache */
    public static final long TIME_OUT = 5000;

    /** The template file extension */
    public static final String FILE_EXTENSION = ".vm";

    /** The unit template file name */
    public static final String UNIT_TEMPLATE = "{Unit}" + FILE_EXTENSION;

    /** Construtor */
    public TemplateSite(IProjectService projectService, String relativePath) {
        super();
        this.projectService = projectService;
        this.path = relativePath;
        // The dictionary is built once here. setPath alone does not rebuild it, so init() must be
        // called again after a path change.
        init();
    }

    /** Sets the relative path */
    public void setPath(String path) {
        this.path = path;
    }

    /** Gets the relative path */
    public String getPath() {
        return path;
    }

    /** Gets the template dictionary */
    public HashSet getTemplateDictionary() {
        return templateDictionary;
    }

    /** Finds the relative template file name of UML Element */
    public String findTemplateFile(NamedElement namedElement) {
        Object value = typeSwitch.doSwitch(namedElement);
        return (String) value;
    }

    /** Finds the relative unit template file name of UML elemrnt */
    public String findUnitTemplateFile(NamedElement namedElement) {
        // FIXME how do I resolve this, I need the qualified entry
        Namespace namespace = null;
        if (namedElement instanceof Namespace) {
            namespace = (Namespace) namedElement;
        } else {
            namespace = namedElement.getNamespace();
        }
        String qualifiedName = "";
        qualifiedName = qualifiedName.replaceAll("::", "/");
        // The lookup starts from an empty qualified name, so only the root entry "{Unit}.vm" is
        // checked. The result is null when the dictionary lacks it.
        return findFileName(qualifiedName, UNIT_TEMPLATE);
    }

    /** Lookups for the filename path an entry for a simple types operation */
    public void collectPropertyEntry(EClass mostDerivedEClass,
        Collection collectionOfTypes, Type type,
        Collection collectionOfSuperTypes, Collection collection) {

        // Candidates are appended in priority order: container types, then the property's own
        // type, then its supertypes, then the bare metaclass. For dotted name D, container type
        // "List" and type "T" this gives "D-List.vm", "D-T.vm", ..., "D.vm".
        String ecoreQualifiedName = EcoreModelUtils
            .getDottedName(mostDerivedEClass);

        Iterator it = collectionOfTypes.iterator();
        while (it.hasNext()) {
            String collectionType = (String) it.next();
            collection.add(ecoreQualifiedName + "-" + collectionType
                + FILE_EXTENSION);
        }

        if (type != null) {
            String typeType = type.getName();
            // UML "::" separators become dots, so "p::T" yields "D-p.T.vm".
            typeType = typeType.replaceAll("::", ".");
            collection.add(ecoreQualifiedName + "-" + typeType + FILE_EXTENSION);
        }

        Iterator it2 = collectionOfSuperTypes.iterator();
        while (it2.hasNext()) {
            Type superType = (Type) it2.next();
            String superTypeType = superType.getName();
            superTypeType = superTypeType.replaceAll("::", ".");
            collection.add(ecoreQualifiedName + "-" + superTypeType
                + FILE_EXTENSION);
        }

        // This always-present fallback is added last, so any typed candidate matches first.
        collection.add(ecoreQualifiedName + FILE_EXTENSION);
    }

    /**
     * Finds the most relevant file name of a UML element from its meta class
     * and the meta super classes
     */
    public String findFileName(NamedElement namedElement) {
        String qualifiedName = "";
        if (!(namedElement instanceof Feature)) {
            String elementQualifiedName = namedElement.getQualifiedName();
            if (elementQualifiedName != null) {
                qualifiedName = elementQualifiedName.replaceAll("::", "/");
            }
        }

        String[] files = null;
        // The lookup is keyed by element. A cached list is reused until the cache times out.
        files = resolutionCache.getCachedfiles(namedElement);
        if (files == null) {
            // get the direct file name
            EClass directEType = namedElement.eClass();

            String location = EcoreModelUtils.getDottedName(directEType);

            String directFileName = location + FILE_EXTENSION;

            // loops thru super type to fin the super types entries
            EClass baseEClass = UMLPackage.eINSTANCE.getNamedElement();
            EClass topEClass = UMLPackage.eINSTANCE.getElement();
            // This walks the metaclass path up from the element's own metaclass, between
            // NamedElement and Element.
            Collection superEntries = EcoreModelUtils.collectSuperTypePath(
                namedElement.eClass(), baseEClass, topEClass);
            // One slot for the direct metaclass plus one per super metaclass. The most specific
            // name comes first and wins in the lookup.
            files = new String[1 + superEntries.size()];

            int index = 0;
            files[index++] = directFileName;

            // add super entries
            Iterator it = superEntries.iterator();
            while (it.hasNext()) {
                EClass element = (EClass) it.next();
                String qualifiedEName = EcoreModelUtils.getDottedName(element);
                files[index++] = qualifiedEName + FILE_EXTENSION;
            }

            resolutionCache.setCachedfiles(namedElement, files);
        }

        return findFileName(qualifiedName, files);
    }

    /**
     * Finds the most relevance filename of a feature
     * 
     * @param qualifiedName the package to start lookup
     * @param fileName the file name to lookup
     */
    public String findFileName(String qualifiedName, String fileName) {
        String path = null;
        // An empty qualified name is treated like null, which means the root folder.
        if (qualifiedName != null && !qualifiedName.equals("")) {
            path = qualifiedName + "/" + fileName;
        } else {
            path = fileName;
        }
        // check if the templateDictionary  contains the file 
        if (templateDictionary.contains(path)) {
            return path;

        } else if (qualifiedName != null) {
            // Search climbs one folder per call. For "a/b" and "X.vm" it tries "a/b/X.vm",
            // "a/X.vm", then "X.vm". It returns null when none is in the dictionary.
            int index = qualifiedName.lastIndexOf("/");
            if (index != -1) {
                return findFileName(qualifiedName.substring(0, index),
                    fileName);
            } else {
                return findFileName(null, fileName);
            }
        }

        return null;
    }

    /**
     * Finds the most relevance filename of a UML element
     * 
     * @param qualifiedName the package to start lookup
     * @param fileNames the collection of potential file name to resolve
     */
    public String findFileName(String qualifiedName, String[] fileNames) {
        // At each folder level every candidate is tried in order before climbing. A generic
        // template in a deeper folder therefore beats a specific one higher up.
        for (int i = 0; i < fileNames.length; i++) {
            String path = null;
            if (qualifiedName != null && !qualifiedName.equals("")) {
                path = qualifiedName + "/" + fileNames[i];
            } else {
                path = fileNames[i];
            }
            // check if the templateDictionary contains the file
            if (templateDictionary.contains(path)) {
                return path;
            }
        }

        // The climb ends after the null (root) pass, so the result is null only when no level
        // holds any candidate.
        if (qualifiedName != null) {
            int index = qualifiedName.lastIndexOf("/");
            if (index != -1) {
                return findFileName(qualifiedName.substring(0, index),
                    fileNames);
            } else {
                return findFileName(null, fileNames);
            }
        }
        return null;

    }

    /** Lookups for the filename path an entry for a simple types operation */
    public String findPropertyFileName(Property property) {
        Namespace namespace = property.getNamespace();

        // FIXME how do I resolve this, I need the qualified entry
        String qualifiedName = "";
        qualifiedName = qualifiedName.replaceAll("::", "/");

        String[] files = null;
        files = resolutionCache.getCachedfiles(property);
        if (files == null) {
            EClass directEType = property.eClass();
            // The metaclass path here starts at Property, not NamedElement.
            EClass baseEClass = UMLPackage.eINSTANCE.getProperty();
            EClass topEClass = UMLPackage.eINSTANCE.getElement();
            Collection superEntries = EcoreModelUtils.collectSuperTypePath(
                directEType, baseEClass, topEClass);

            Type type = property.getType();
            Collection fileEntries = new ArrayList();
            Collection superTypes = HelperFactory.type.getAllSupertypes(type);

            // get the container type
            String containerType = StereotypeHelper.getJavaTypeValue(property,
                (Stereotype) null);
            // A container is derived only when no Java type stereotype value is set, there is no
            // array dimension, and the property belongs to an association.
            if (containerType == null
                && (StereotypeHelper.getDimensionValue(property, null) == 0)
                && property.getAssociation() != null) {

                // definitely multiplicity related
                if (property.getUpper() > 1 || property.getUpper() == -1) {
                    // List or Collection
                    if (property.isOrdered()) {
                        // An upper bound of -1 is UML's unlimited "*". Ordered many-valued ends
                        // map to List, others to Collection.
                        containerType = List.class.getName();
                    } else {
                        containerType = Collection.class.getName();
                    }
                }

                // Qualifiers take precedence over the List/Collection choice.
                if (!property.getQualifiers().isEmpty()) {
                    // qualified is definitely a map
                    containerType = Map.class.getName();
                }
            }
            // array is already handled when generating
            if (StereotypeHelper.getDimensionValue(property, null) > 0) {
                // Any dimension above 0 drops the container type, even one set by the stereotype.
                containerType = null;
            }

            // retreive the resolution type
            Collection containerTypes = projectService
                .containerResolutionTypes(containerType);

            // first local entry
            collectPropertyEntry(property.eClass(), containerTypes, type,
                superTypes, fileEntries);

            // now the super types
            Iterator it = superEntries.iterator();
            // The property's own metaclass entries come first, then each super metaclass with the
            // same full candidate set. For c container types and s supertypes with a typed
            // property, each metaclass adds c+s+2 names.
            while (it.hasNext()) {
                EClass element = (EClass) it.next();
                collectPropertyEntry(element, containerTypes, type, superTypes,
                    fileEntries);
            }

            // The ArrayList keeps the insertion order, which is the lookup priority.
            files = new String[fileEntries.size()];
            fileEntries.toArray(files);

            // store the entries to cache
            resolutionCache.setCachedfiles(property, files);
        }
        return findFileName(qualifiedName, files);
    }

    /** Initialize the templateDictionary */
    public void init() {
        templateDictionary = new HashSet();
        // When the folder does not exist, the dictionary stays empty. Every template-mode lookup
        // then returns null.
        File startLocation = new File(path);
        if (startLocation.exists()) {
            try {
                URL url = startLocation.toURL();
                // This local shadows the field. It is the root's URL string, and File.toURL ends
                // it with "/" for an existing directory. For "file:/t/" and "file:/t/a/X.vm" the
                // key becomes "a/X.vm".
                String path = url.toString();
                updateDictionary(startLocation, path);

            } catch (MalformedURLException e) {
                // ignore
            }

        }
    }

    /** Update the templateDictionary */
    public void updateDictionary(File startLocation, String startPath) {
        // registers the file name
        File[] files = startLocation.listFiles();
        if (files == null) {
            return;
        }

        // Subfolders recurse with the same root prefix, so all keys stay relative to the site
        // root.
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (file.isFile()) {
                try {
                    URL url = file.toURL();
                    String urlPath = url.toString();
                    // creates th relative path
                    urlPath = urlPath.substring(startPath.length());
                    // Only ".vm" files are recorded, and other files are ignored.
                    if (urlPath.endsWith(FILE_EXTENSION)) {
                        templateDictionary.add(urlPath);
                    }
                } catch (MalformedURLException e) {
                    // ignore
                }
            } else {
                // dig dipper
                updateDictionary(file, startPath);
            }
        }
    }

}
