/*
 * Reads a UML2 model file into a DOM tree, gathers what the output needs, and has XmiWriter build
 * the output document, which writeFile serializes. convertFile runs its steps in a fixed order
 * over the parsed input: profile check, relation index, state machines, stereotype tags, profile
 * imports, profile model, root namespaces and packages. It hands every result to the writer before
 * calling build. The output document is created once per instance, and a DOM document holds a
 * single root element, so each instance converts one file. Failures are printed; convertFile
 * reports them through its return value, writeFile does not report them.
 */
package com.lorsator.uml.xmi;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.jdt.core.IJavaProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Logic to convert a UML2 model into an output XMI document.
 */
public class XmiProfileConverter
{
    /**
     * Handed to the writer inside convertFile, so it must be set before conversion.
     */
    private IJavaProject javaProject;

    // This object is responsible for all output to XMI file.
    private XmiWriter xmiWriter = new XmiWriter();

    private ElementRegistry elementRegistry = new ElementRegistry();
    private StereotypeRegistry stereotypeRegistry = new StereotypeRegistry();
    private AnnotationBuilder annotationBuilder = new AnnotationBuilder();
    /**
     * Set by checkProfiles. It selects how PackageCollector finds the top-level packages and is
     * also passed to the writer.
     */
    private boolean noProfiles = false;
    private boolean validated = false;

    private boolean strictMode = false;
    private Vector<String> packageNames = null;
    private StateMachineReader stateMachineReader = null;
    private Vector<StateMachineEntry> stateMachines = null;
    /**
     * Static and replaced at the start of every convertFile call, so all instances share whichever
     * parser was created last.
     */
    private static DOMParser parser;

    /**
     * The output document is created only here, so repeated conversions with one instance share
     * the same document.
     */
    public XmiProfileConverter()
    {
        super();

        initDocument();
    }


    /**
     * The output document we're ultimately writing the XMI to.
     */
    private Document outputDocument;

    /**
     * The input document we're converting/reading.
     */
    private Document inputDocument;

    private void initDocument()
    {
        outputDocument = new DocumentImpl();
    }

    private Hashtable<String, String> profileMap = new Hashtable<String, String>();

    private Hashtable<String, String> profileIds = new Hashtable<String, String>();

    private Hashtable<String, ProfileLink> profileLinks = new Hashtable<String, ProfileLink>();

    private Hashtable<String, String> typeNames = new Hashtable<String, String>();

    private Hashtable<String, String> pathPrefix = new Hashtable<String, String>();
    private Hashtable typeMap = new Hashtable();
    private Hashtable<ModelElementEntry, ModelElementEntry> elementMap = new Hashtable<ModelElementEntry, ModelElementEntry>();
    private Vector<ProfileImport> profileDefinitions;
    private Vector<ModelElementEntry> profileElements;
    private Vector packageElements;
    private DatatypeResolver hrefResolver;
    private Vector<Transition> transitions = new Vector<Transition>();

    private Vector<ElementRelations> classes = new Vector<ElementRelations>();

    private Vector<String> stateMachineIds = new Vector<String>();

    private Vector<String> stateMachineNames = new Vector<String>();

    /**
     * noProfiles becomes true when no uml:Package named MyProfiles is found and false otherwise.
     * It must run before PackageCollector reads the flag.
     */
    public void checkProfiles(Document inputDocument)
    {
        Vector profiles = XmlUtil.findNodesByAttributeValue(inputDocument,
                "uml:Package", "name", "MyProfiles");
        if (profiles.size() == 0)
        {
            noProfiles = true;
        }
        else
        {
            noProfiles = false;
        }
    }

    /**
     * Parses the given UML2 model file and builds the output document from it.
     * 
     * @param inputFile
     * @return true if the model could be read and converted
     */

    public boolean convertFile(String inputFile)
    {
        parser = new DOMParser();

        try
        {
            // Turns off external general and parameter entities and loading of external DTDs, so
            // parsing reads only the input file itself.
            parser.setFeature(
                    "http://xml.org/sax/features/external-general-entities",
                    false);
            parser.setFeature(
                    "http://xml.org/sax/features/external-parameter-entities",
                    false);
            parser.setFeature(
                    "http://apache.org/xml/features/nonvalidating/load-external-dtd",
                    false);

            parser.parse(inputFile);

            inputDocument = parser.getDocument();

            // Runs first because the package collection and the writer both depend on the flag it
            // sets.
            checkProfiles(inputDocument);

            // The relation index is built before the writer is configured, since setClasses hands
            // it over below.
            classes = (new RelationIndexer(inputDocument)).getElementLinks();

            stateMachineReader = new StateMachineReader(inputDocument);
            stateMachineReader.read();

            stateMachines = stateMachineReader.getStateMachines();
            stateMachineIds = stateMachineReader.getStateMachineIds();
            stateMachineNames = stateMachineReader.getStateMachineNames();
            
            StereotypeTagCollector stereotypeTagCollector = new StereotypeTagCollector();
            stereotypeTagCollector.collectTags(inputDocument);
            typeMap = stereotypeTagCollector.getTagsById();

            ProfileImportParser apParser = new ProfileImportParser();
            profileDefinitions = apParser.parseImports(inputDocument);

            ProfileModel profileModel = new ProfileModel("3.2-SNAPSHOT");
            profileElements = profileModel.getProfileElements();
            packageNames = profileModel.getPackageNames();

            ProfileNamespaces profileNamespaces = new ProfileNamespaces();
            profileNamespaces.collectRootAttributes(inputDocument);
            profileMap = profileNamespaces.getNamespaces();
            profileIds = profileNamespaces.getPathmaps();

            PackageCollector collector = new PackageCollector(inputDocument);
            // Uses the noProfiles value from checkProfiles; the returned list is the collector's
            // own vector.
            collector.collectPackages(noProfiles, inputDocument);
            packageElements = collector.getElements();

            Element xmiRoot = inputDocument.getDocumentElement();

            // Every setter must run before build, which consumes these values. The transitions
            // vector passed below is never filled in this class.
            xmiWriter.setNoProfiles(noProfiles);
            xmiWriter.setTypeMap(typeMap);
            xmiWriter.setProfileDefinitions(profileDefinitions);
            xmiWriter.setProfileElements(profileElements);
            xmiWriter.setPackageNames(packageNames);
            xmiWriter.setProfileMap(profileMap);
            xmiWriter.setProfileIds(profileIds);
            xmiWriter.setPackageElements(packageElements);
            xmiWriter.setJavaProject(this.javaProject);
            xmiWriter.setStateMachines(this.stateMachines);
            xmiWriter.setTransitions(this.transitions);
            xmiWriter.setClasses(this.classes);

            xmiWriter.setStateMachineIds(this.stateMachineIds);
            xmiWriter.setStateMachineNames(this.stateMachineNames);

            // build receives whether the input root is xmi:XMI, the output document, the input
            // root and the last "/"-separated token of the input path. Its result becomes the
            // output document's root. Any exception along the way is printed and turned into
            // false.
            outputDocument
                    .appendChild(xmiWriter
                            .build(
                                    inputDocument,
                                    XmlUtil
                                            .getRootElementName(inputDocument)
                                            .equalsIgnoreCase("xmi:XMI"),
                                    outputDocument,
                                    xmiRoot,
                                    XmlUtil.lastToken(inputFile, "/")));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public void writeFile(String outputFile)
    {
        // The true argument makes the serializer indent the output; the encoding is fixed to
        // ISO-8859-1.
        OutputFormat format = new OutputFormat(this.outputDocument,
                "ISO-8859-1", true);

        try
        {
            // Overwrites any existing file. An IOException is printed only, so the caller gets no
            // signal that writing failed.
            FileOutputStream writer = new FileOutputStream(outputFile);
            XMLSerializer serializer = new XMLSerializer(writer, format);
            serializer.asDOMSerializer();
            serializer.serialize(this.outputDocument.getDocumentElement());
            writer.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public IJavaProject getJavaProject()
    {
        return javaProject;
    }

    /**
     * Must be called before convertFile for the project to reach the writer.
     */
    public void setJavaProject(IJavaProject javaProject)
    {
        this.javaProject = javaProject;
    }
}
