/*
 * Builds an XML documentation tree for a Java element (a project, package, type or member) or for
 * a single diagram file, then writes it to disk. writeToFile calls writeDocument, which opens a
 * root docgen element, writes an info block and dispatches on the element's kind. The project,
 * package and type writers then descend into packages, types, fields, constructors and methods,
 * each filtered by bits of the options mask and by whether Javadoc exists. Output from diagrams
 * that a DiagramFileIndex ties to an element is attached into the tree. UML packages and
 * classifiers taken from those diagrams are written too, and the shared packages and classifiers
 * lists are used to skip some already seen. Every write goes through one XmlBuilder, so each open
 * must be matched by a close in the same method.
 */
package com.lorsator.uml.docgen2;

import com.lorsator.uml.jdt.javadoc.JavaDocAccess;
import com.lorsator.uml.jdt.javadoc.JavadocUnit;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.PackageableElement;

public class DocGenerator implements TemplateTags
{

    /**
     * UML packages already emitted from diagrams; writeProject tests membership before writing a
     * package and writePackageFragment appends to it. It is public and replaceable through
     * setPackages, so a caller can share one list across generators.
     */
    public List<Package> packages = new ArrayList<Package>();

    /**
     * Diagram classifiers already emitted; writePackage appends every Classifier it writes, while
     * writePackagedClassifiers skips any already present and appends the rest.
     */
    public List<Classifier> classifiers = new ArrayList<Classifier>();

    /**
     * Id registry where an element's id is its index; registerElement appends and indexOfElement
     * searches by equals. Duplicates are allowed, and a type is added three times by writeType.
     */
    private ArrayList elementIds = new ArrayList();

    /**
     * Finds the diagram exporters tied to a Java element; only the Java-element constructor
     * creates it, so it is null when the file constructor was used.
     */
    private DiagramFileIndex extensionLookup;

    /**
     * Wizard that is told when the dialog can close, and that is handed to DiagramDocGenerator as
     * its listener when diagram images are made.
     */
    private DocGenWizard progressListener;

    /**
     * Set of known types; writeTypeReference links only to types it contains, and it also supplies
     * the types whose diagrams writeToFile renders.
     */
    private TypeCollector referenceRegistry;

    /**
     * Set only by the file constructor; writeDocument falls back to it when element is null.
     */
    private IFile file;

    private IJavaElement element;

    private IJavaProject javaProject;

    private String outputPath;

    /**
     * Single builder shared by every write method; each call appends at the currently open
     * element, so nesting follows call order.
     */
    private XmlBuilder xmlWriter;

    /**
     * Bit mask read only through ModifierFlags; its bits choose which packages, types and members
     * are written and whether diagrams are drawn.
     */
    private long options;

    /**
     * Scratch value holding the link last read from linkMap before it is written as a link
     * attribute; it is overwritten on each lookup.
     */
    private String currentLink;

    /**
     * Refetched from DiagramHtmlExporter.getLinkMap() before every lookup, with sanitized package
     * or classifier names as keys and link strings as values.
     */
    private HashMap linkMap;

    private HashMap referenceMap;

    private HashMap idMap;

    private IType[] types;

    public boolean complete;

    /**
     * Refetched from DiagramHtmlExporter.getCommentMap() in writeType; keyed by sanitized
     * classifier ids, its values become documentation elements.
     */
    private HashMap javadocMap;

    /**
     * Used for documenting Java code; the type registry and the diagram index both start from the
     * same element, so references and diagram lookups cover the same scope.
     */
    public DocGenerator(IJavaProject javaProject, IJavaElement javaElement,
            String outputPath, long options, DocGenWizard wizard)
    {
        this.javaProject = javaProject;
        this.element = javaElement;
        this.xmlWriter = new XmlBuilder();
        this.outputPath = outputPath;
        this.options = options;
        // The registry must exist before the index is built, because DiagramFileIndex receives it.
        this.referenceRegistry = new TypeCollector(javaElement);
        this.extensionLookup = new DiagramFileIndex(javaElement, options,
                outputPath, referenceRegistry);
        this.progressListener = wizard;
    }

    /**
     * Used for documenting one diagram file; element, referenceRegistry and extensionLookup stay
     * null, so writeDocument takes its file branch and writeToFile skips diagram images.
     */
    public DocGenerator(IJavaProject javaProject, IFile file,
            String outputPath, long options, DocGenWizard wizard)
    {
        this.javaProject = javaProject;
        this.file = file;
        this.xmlWriter = new XmlBuilder();
        this.outputPath = outputPath;
        this.options = options;
        this.progressListener = wizard;
    }

    /**
     * Serializes everything appended so far plus a trailing newline; called before writeDocument
     * it yields only what has been built.
     */
    public String toXmlString()
    {
        return xmlWriter.toString() + "\n";
    }

    /**
     * Opens the target first, which creates or truncates it, then builds the tree, writes it and
     * optionally renders type diagrams. Any exception is printed and swallowed, so the caller gets
     * no failure signal.
     */
    public void writeToFile(ExportSettings exportSettings, File f,
            IProgressMonitor monitor)
    {
        FileWriter fileWriter = null;
        try
        {
            fileWriter = new FileWriter(f);
            // xmlWriter is never reset, so calling this twice on one generator appends a second
            // docgen tree after the first.
            writeDocument(exportSettings);
            fileWriter.write(this.toXmlString().toCharArray());
            // Diagram images are generated only when isBit31 is set and a type registry exists.
            // Otherwise the wizard is told the dialog can close.
            if (ModifierFlags.isBit31(options) && (referenceRegistry != null))
            {
                // File.mkdir creates only the last directory level, so the parent of outputPath
                // must already exist.
                File outputFile = new File(outputPath);
                if (!outputFile.exists())
                {
                    outputFile.mkdir();
                }
                DiagramDocGenerator diagramExporter = new DiagramDocGenerator(
                        progressListener);
                // Renders diagrams for every type collected in the registry into outputPath;
                // writeType emits the matching img entries named from each type key.
                diagramExporter.generateTypeDiagrams(outputPath,
                        referenceRegistry.getTypes(), referenceRegistry, monitor);
            }
            else
                progressListener.handleDialogClosed();
            fileWriter.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * The root id comes from registerElement, so on a fresh generator it is 0, even in file mode
     * where null is registered. The export settings fill writeInfo positionally: the input path
     * becomes the title, the stylesheet path the date, the output path the author and the base
     * directory the legal notice, while subtitle and email are empty and therefore omitted.
     */
    public void writeDocument(ExportSettings exportSettings)
    {
        xmlWriter.open("docgen");
        xmlWriter.attribute("id", registerElement(element) + "");
        writeInfo(exportSettings.getInputPath(), "", exportSettings
                .getStylesheetPath(), exportSettings.getOutputPath(), "",
                exportSettings.getBaseDir());
        if (element != null)
        {
            // A package fragment root expands to its whole containing project, and a compilation
            // unit is reduced to its primary type only.
            switch (element.getElementType())
            {
            case IJavaElement.JAVA_PROJECT:
                writeProject((IJavaProject) element);
                break;
            case IJavaElement.PACKAGE_FRAGMENT_ROOT:
                writeProject(element.getJavaProject());
                break;
            case IJavaElement.PACKAGE_FRAGMENT:
                writePackageFragment((IPackageFragment) element);
                break;
            case IJavaElement.COMPILATION_UNIT:
                writeType(((ICompilationUnit) element).findPrimaryType());
                break;
            case IJavaElement.TYPE:
                writeType((IType) element);
                break;
            case IJavaElement.FIELD:
                writeAttribute((IField) element);
                break;
            case IJavaElement.METHOD:
                IMethod method = (IMethod) element;
                boolean isConstructor = false;
                // If JDT cannot answer, isConstructor stays false and the member is written as an
                // ordinary method.
                try
                {
                    isConstructor = method.isConstructor();
                }
                catch (JavaModelException ex)
                {
                }
                if (isConstructor)
                {
                    writeConstructor(method);
                }
                else
                {
                    writeMethod(method);
                }
                break;
            // Any other element kind leaves the document with only its info block.
            default:
            }
        }
        else if (file != null)
        {
            writeFileExtensionEntry(file);
        }
        // Closes the docgen element opened at the start, balancing the whole tree.
        xmlWriter.close();
    }

    /**
     * Returns the qualified name for the given element: the fully qualified
     * type name for types, the declaring type name plus the member name for
     * fields and methods, and the plain element name otherwise.
     */
    private String qualifiedName(IJavaElement element)
    {
        Object qualifiedName = null;
        switch (element.getElementType())
        {
        case IJavaElement.TYPE:
            qualifiedName = ((IType) element).getFullyQualifiedName();
            break;
        case IJavaElement.FIELD:
        {
            IField field = (IField) element;
            // Recursion through the declaring type builds the prefix; JDT joins nested type names
            // with '$', so a field size in Outer.Inner of package p yields p.Outer$Inner.size.
            qualifiedName = qualifiedName(field.getDeclaringType()) + "."
                    + field.getElementName();
        }
            break;
        case IJavaElement.METHOD:
        {
            IMethod member = (IMethod) element;
            qualifiedName = qualifiedName(member.getDeclaringType()) + "."
                    + member.getElementName();
        }
            break;
        default:
            qualifiedName = element.getElementName();

        }
        // Every branch assigns a value, so toString is called on a String.
        return qualifiedName.toString();
    }

    /**
     * Returns the first id under which the element was registered, or -1 if it never was; for a
     * type registered three times the earliest id wins.
     */
    private int indexOfElement(IJavaElement element)
    {
        return elementIds.indexOf(element);
    }

    /**
     * Two opens and two closes keep the author element nested inside authorgroup; the email
     * attribute is left out when it is null or empty.
     */
    private void writeAuthor(String name, String email)
    {
        xmlWriter.open("authorgroup");
        xmlWriter.open("author");
        xmlWriter.attribute("name", name);
        if ((email != null) && (!email.equals("")))
        {
            xmlWriter.attribute("email", email);
        }
        xmlWriter.close();
        xmlWriter.close();
    }

    /**
     * File names derive from the diagram id, so id K_ucd gives the image K_ucd.png and the map
     * K_ucd.css. The map element sits inside img because img is closed only after it, and the
     * empty classdiagram element is only a marker.
     */
    private void writeDiagram(String diagramID, String diagramName)
    {
        xmlWriter.open("diagram");
        xmlWriter.attribute("id", diagramID);

        xmlWriter.open("classdiagram");
        xmlWriter.close();

        xmlWriter.open("title");
        xmlWriter.text(diagramName);
        xmlWriter.close();

        xmlWriter.open("img");
        xmlWriter.attribute("location", diagramID + ".png");
        // isLinkEnabled always returns true, so the map entry is always written.
        if (isLinkEnabled())
        {
            xmlWriter.open("map");
            xmlWriter.attribute("location", diagramID + ".css");
            xmlWriter.close();
        }
        xmlWriter.close();
        xmlWriter.close();
    }

    /**
     * Emits parameters without a return type; writeSignature uses it for constructors.
     */
    private void writeParameters(JavaElementInfo elementInfo, XmlBuilder out)
    {
        writeParameterList(elementInfo, out);
    }

    /**
     * A resolved type goes through writeTypeReference as a link or a qualified name, while an
     * unresolved one falls back to its raw type name as text.
     */
    private void writeFieldType(JavaElementInfo elementInfo, XmlBuilder out)
    {
        try
        {
            out.open("type");
            IType type = elementInfo.getType();
            if (type == null)
            {
                out.text(elementInfo.getTypeName());
            }
            else
            {
                writeTypeReference(type, out);
            }
            out.close();
        }
        catch (JavaElementInfo.InvalidOperationException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * The title element is always written, even when empty; each later part appears only when
     * non-null and non-empty, in the order subtitle, date, authorgroup, legalnotice.
     */
    private void writeInfo(String title, String subtitle, String pubdate,
            String author, String email, String copyright)
    {
        xmlWriter.open("info");
        xmlWriter.open("title");
        xmlWriter.text(title);
        xmlWriter.close();
        if ((subtitle != null) && (!subtitle.equals("")))
        {
            xmlWriter.open("subtitle");
            xmlWriter.text(subtitle);
            xmlWriter.close();
        }
        if ((pubdate != null) && (!pubdate.equals("")))
        {
            xmlWriter.open("date");
            xmlWriter.text(pubdate);
            xmlWriter.close();
        }
        if ((author != null) && (!author.equals("")))
        {
            writeAuthor(author, email);
        }
        if ((copyright != null) && (!copyright.equals("")))
        {
            xmlWriter.open("legalnotice");
            xmlWriter.text(copyright);
            xmlWriter.close();
        }
        xmlWriter.close();
    }

    /**
     * Nothing is written for a missing unit or empty text. The summary comes from the first
     * sentence and the description from the whole text, both parsed with HTML escaping on.
     */
    private void writeJavadoc(IJavaElement javaElement, JavadocUnit javadoc)
    {
        if (javadoc == null)
        {
            return;
        }
        String javadocText = javadoc.getText();
        if ((javadocText == null) || (javadocText.equals("")))
        {
            return;
        }
        HtmlParser parser = new HtmlParser();
        boolean escapeHtml = true;
        String summary = parser.parse(javadoc.getFirstSentence(), escapeHtml).getText();

        HtmlParser.HTMLHandler handler = parser.parse(javadocText, escapeHtml);
        String description = handler.getText();

        List warnings = handler.getWarnings();
        // Parser warnings are only logged and never stop output; each is prefixed with the
        // element's qualified name, giving for example p.Foo.bar : followed by the warning.
        for (Iterator i = warnings.iterator(); i.hasNext();)
        {
            String nextWarning = (String) i.next();
            String message = qualifiedName(javaElement) + " : " + nextWarning;
            PluginLogger.logTrace(message);
        }

        xmlWriter.open("javadoc");

        xmlWriter.open("summary");
        xmlWriter.open("font");
        // The parsed text goes in through markup, unlike writeSummary, which inserts raw comment
        // text through text.
        xmlWriter.markup(summary);
        xmlWriter.close();
        xmlWriter.close();

        xmlWriter.open("description");
        xmlWriter.open("p");
        xmlWriter.markup(description);
        xmlWriter.close();
        xmlWriter.close();

        xmlWriter.close();
    }

    /**
     * Emits one parameter element per parameter, in declaration order, with the name as an
     * attribute and a nested type element. For m(int a, Foo b), where Foo resolves to a registered
     * type, the second type is a reference link, and any type that did not resolve is written as
     * its type name.
     */
    private void writeParameterList(JavaElementInfo elementInfo, XmlBuilder out)
    {
        try
        {
            JavaElementInfo.Parameter[] parameterList = elementInfo
                    .getParameters();
            for (int i = 0; i < parameterList.length; i++)
            {
                out.open("parameter");
                JavaElementInfo.Parameter parameter = parameterList[i];
                out.attribute("name", parameter.getName());
                IType type = parameter.getType();
                out.open("type");
                if (type == null)
                {
                    out.text(parameter.getTypeName());
                }
                else
                {
                    writeTypeReference(type, out);
                }
                out.close();
                out.close();
            }
        }
        catch (JavaElementInfo.InvalidOperationException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Writes the return type, then the parameters as its siblings, both inside the caller's open
     * signature element.
     */
    private void writeMethodType(JavaElementInfo elementInfo, XmlBuilder out)
    {
        try
        {
            IType type = elementInfo.getType();
            out.open("type");
            if (type == null)
            {
                out.text(elementInfo.getTypeName());
            }
            else
            {
                writeTypeReference(type, out);
            }
            out.close();
            writeParameterList(elementInfo, out);
        }
        catch (JavaElementInfo.InvalidOperationException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Every flag defaults to false and visibility to empty, so all attributes are written even
     * when JavaElementInfo throws; a throw partway through keeps the values read before it.
     */
    private void writeSignature(JavaElementInfo elementInfo,
            IJavaElement javaElement)
    {
        boolean isAbstract = false;
        boolean isDeprecated = false;
        boolean isFinal = false;
        boolean isNative = false;
        boolean isStatic = false;
        boolean isStrictfp = false;
        boolean isSynchronized = false;
        boolean isSynthetic = false;
        boolean isTransient = false;
        boolean isVolatile = false;
        String visibility = "";

        try
        {
            visibility = elementInfo.getVisibility();
            isAbstract = elementInfo.isAbstract();
            isDeprecated = elementInfo.isDeprecated();
            isFinal = elementInfo.isFinal();
            isNative = elementInfo.isNative();
            isStatic = elementInfo.isStatic();
            isStrictfp = elementInfo.isStrictfp();
            isSynchronized = elementInfo.isSynchronized();
            isSynthetic = elementInfo.isSynthetic();
            isTransient = elementInfo.isTransient();
            isVolatile = elementInfo.isVolatile();
        }
        catch (JavaElementInfo.InvalidOperationException ex)
        {
            ex.printStackTrace();
        }

        xmlWriter.open("signature");
        xmlWriter.attribute("name", elementInfo.getName());
        xmlWriter.attribute("visibility", visibility);
        xmlWriter.attribute("abstract", String.valueOf(isAbstract));
        xmlWriter.attribute("deprecated", String.valueOf(isDeprecated));
        xmlWriter.attribute("final", String.valueOf(isFinal));
        xmlWriter.attribute("native", String.valueOf(isNative));
        xmlWriter.attribute("static", String.valueOf(isStatic));
        xmlWriter.attribute("strictfp", String.valueOf(isStrictfp));
        xmlWriter.attribute("synchronized", String.valueOf(isSynchronized));
        xmlWriter.attribute("synthetic", String.valueOf(isSynthetic));
        xmlWriter.attribute("transient", String.valueOf(isTransient));
        xmlWriter.attribute("volatile", String.valueOf(isVolatile));

        // Content after the flags depends on kind: a type references itself, a field gets its
        // type, a constructor only its parameters, a method its return type and parameters.
        switch (javaElement.getElementType())
        {
        case IJavaElement.TYPE:
            writeTypeReference((IType) javaElement, xmlWriter);
            break;
        case IJavaElement.FIELD:
            writeFieldType(elementInfo, xmlWriter);
            break;
        case IJavaElement.METHOD:
            IMethod method = (IMethod) javaElement;
            try
            {
                // If the constructor test fails, the signature keeps its flags but gets no type or
                // parameter content.
                if (method.isConstructor())
                    writeParameters(elementInfo, xmlWriter);
                else
                    writeMethodType(elementInfo, xmlWriter);
            }
            catch (JavaModelException ise)
            {
                ise.printStackTrace();
            }
            break;
        default:
        }

        xmlWriter.close();
    }

    /**
     * Requires a non-null referenceRegistry, which only the Java-element constructor provides. A
     * registered type p.Foo becomes a reference element with type p.Foo, its type key as id and
     * Foo as text; any other type is written as plain p.Foo.
     */
    private void writeTypeReference(IType type, XmlBuilder out)
    {
        if (referenceRegistry.containsType(type))
        {
            out.open("reference");
            out.attribute("type", type.getFullyQualifiedName());
            out.attribute("id", EditModelNames.typeKey(type));
            out.text(type.getElementName());
            out.close();
        }
        else
        {
            out.text(type.getFullyQualifiedName());
        }
    }

    /**
     * hasVisibilitySecond with true decides whether the constructor may appear at all, and with
     * false whether it appears even without Javadoc or diagrams. If reading the flags fails, both
     * stay true and the constructor is considered.
     */
    private void writeConstructor(IMethod constructor)
    {
        boolean hasVisibility = true;
        boolean hasComment = true;
        int constructorID = 0;
        int flags = 0;
        try
        {
            flags = constructor.getFlags();
            hasVisibility = ModifierFlags.hasVisibilitySecond(options, flags,
                    true);
            hasComment = ModifierFlags.hasVisibilitySecond(options, flags,
                    false);
        }
        catch (JavaModelException jme)
        {
        }
        if (hasVisibility == false)
            return;
        JavaElementInfo constructorInfo = new JavaElementInfo(constructor);
        // isBit40 chooses the text format requested from JavaDocAccess.
        JavadocUnit javadoc = getJavadoc(constructor,
                ModifierFlags.isBit40(options));
        List extensions = extensionLookup.getExtensions(constructor);
        String constructorText = null;
        if (javadoc != null)
            constructorText = javadoc.getText();
        // Any one reason is enough: the hasComment flag, non-empty Javadoc, or a non-null diagram
        // list, even an empty one.
        if (hasComment
                || ((constructorText != null) && (!constructorText.equals("")))
                || (extensions != null))
        {
            xmlWriter.open("constructor");
            // Ids are registered only here, after the filters, so skipped constructors take no id.
            xmlWriter.attribute("id", registerElement(constructor) + "");
            xmlWriter.attribute("name", constructorInfo.getName());
            writeSignature(constructorInfo, constructor);
            writeJavadoc(constructor, javadoc);
            if (extensions != null)
            {
                // Attach the output of the diagrams associated with the constructor
                for (Iterator i = extensions.iterator(); i.hasNext();)
                {
                    DiagramHtmlExporter extension = (DiagramHtmlExporter) i
                            .next();
                    xmlWriter.attach(extension.getHtmlWriter());
                }
            }
            xmlWriter.close();
        }
    }

    /**
     * Picks the exporter class by the file's extension, compared exactly with case, against eleven
     * diagram suffixes. The file goes in as a one-element list together with outputPath and the
     * registry, and the exporter's output is attached directly under docgen.
     */
    private void writeFileExtensionEntry(IFile file)
    {
        String fileExt = file.getFileExtension();
        DiagramHtmlExporter exporter = null;
        List fileList = new ArrayList();
        fileList.add(file);
        if (fileExt.equals("ucd"))
            exporter = new ClassDiagramExport(
                    file, true, outputPath, fileList, referenceRegistry);
        else if (fileExt.equals("uad"))
            exporter = new ActivityDiagramWriter(
                    file, true, outputPath, fileList, referenceRegistry);
        else if (fileExt.equals("uld"))
            exporter = new CollaborationDiagramWriter(
                    file, true, outputPath, fileList, referenceRegistry);
        else if (fileExt.equals("upd"))
            exporter = new ComponentDiagramXmlWriter(
                    file, true, outputPath, fileList, referenceRegistry);
        else if (fileExt.equals("cop"))
            exporter = new CompositeStructureDiagramExporter(
                    file, true, outputPath, fileList, referenceRegistry);
        else if (fileExt.equals("udd"))
            exporter = new DeploymentDiagramWriter(
                    file, true, outputPath, fileList, referenceRegistry);
        else if (fileExt.equals("uod"))
            exporter = new ObjectDiagramFile(
                    file, true, outputPath, fileList, referenceRegistry);
        else if (fileExt.equals("usd"))
            exporter = new SequenceDiagramXmlWriter(
                    file, true, outputPath, fileList, referenceRegistry);
        else if (fileExt.equals("utd"))
            exporter = new StateDiagramWriter(
                    file, true, outputPath, fileList, referenceRegistry);
        else if (fileExt.equals("urd"))
            exporter = new RobustnessDiagramXmlWriter(
                    file, true, outputPath, fileList, referenceRegistry);
        else if (fileExt.equals("uud"))
            exporter = new UseCaseDiagramSerializer(
                    file, true, outputPath, fileList, referenceRegistry);

        // Attach the output of the diagram stored in the file
        xmlWriter.attach(exporter.getHtmlWriter());
    }

    /**
     * Fields use hasVisibilityFirst and, unlike constructors and methods, consult no diagram
     * extensions. A field whose Javadoc is absent is never written, so hasComment only matters for
     * fields whose Javadoc text is empty.
     */
    private void writeAttribute(IField attribute)
    {
        boolean hasVisibility = true;
        boolean hasComment = true;
        int attributeID = 0;
        int flags = 0;
        try
        {
            flags = attribute.getFlags();
            hasVisibility = ModifierFlags.hasVisibilityFirst(options, flags,
                    true);
            hasComment = ModifierFlags.hasVisibilityFirst(options, flags, false);
        }
        catch (JavaModelException jme)
        {
        }
        if (hasVisibility == false)
            return;
        JavaElementInfo attributeInfo = new JavaElementInfo(attribute);
        JavadocUnit javadoc = getJavadoc(attribute,
                ModifierFlags.isBit40(options));
        if (javadoc == null)
            return;
        String attributeText = javadoc.getText();
        if (hasComment
                || ((attributeText != null) && (!attributeText.equals(""))))
        {
            xmlWriter.open("attribute");
            xmlWriter.attribute("id", registerElement(attribute) + "");
            xmlWriter.attribute("name", attributeInfo.getName());
            writeSignature(attributeInfo, attribute);
            writeJavadoc(attribute, javadoc);
            xmlWriter.close();
        }
    }

    /**
     * The Javadoc of the element, or null when it has none.
     */
    private static JavadocUnit getJavadoc(IJavaElement element, boolean useHtmlFormat)
    {
        String text = JavaDocAccess.getJavadocText(element, useHtmlFormat);
        // Only null means no Javadoc; an empty string still yields a unit, which writeJavadoc
        // later ignores.
        if (text == null)
            return null;
        return new JavadocUnit(text);
    }

    /**
     * Writes in a fixed order: project Javadoc in plain format, diagrams tied to the project, then
     * for each package fragment its Java content followed by packages and classifiers defined in
     * its diagrams.
     */
    private void writeProject(IJavaProject javaProject)
    {
        JavadocUnit javadoc = getJavadoc(javaProject, false);
        if (javadoc != null)
            writeJavadoc(javaProject, javadoc);
        List extensions = extensionLookup.getExtensions(javaProject);
        if (extensions != null)
        {
            // Attach the output of the diagrams associated with the project
            for (Iterator i = extensions.iterator(); i.hasNext();)
            {
                DiagramHtmlExporter extension = (DiagramHtmlExporter) i.next();
                xmlWriter.attach(extension.getHtmlWriter());
            }
        }

        try
        {
            // JDT returns fragments from every root, archives included, so the K_SOURCE test
            // limits full Java output to source packages.
            IPackageFragment[] fragments = javaProject.getPackageFragments();
            for (int i = 0; i < fragments.length; i++)
            {
                IPackageFragment fragment = fragments[i];
                if (fragment.getKind() == IPackageFragmentRoot.K_SOURCE)
                {
                    writePackageFragment(fragment);
                }

                // Output any packages defined in any diagrams
                List fragmentExtensions = extensionLookup
                        .getExtensions(fragment);
                if (fragmentExtensions != null)
                {
                    // Output any package and classifier info
                    for (Iterator j = fragmentExtensions.iterator(); j
                            .hasNext();)
                    {
                        DiagramHtmlExporter extension = (DiagramHtmlExporter) j
                                .next();
                        // output packages defined in diagram, retrieving
                        // additional info from the classifiers associated with
                        // the package.
                        for (Iterator k = extension.getPackages().iterator(); k
                                .hasNext();)
                        {
                            Package nextPackage = (Package) k.next();
                            if (packages.contains(nextPackage))
                                continue;
                            else
                            {
                                // The package is recorded before it is written, so the classifier
                                // pass below skips it.
                                packages.add(nextPackage);
                                writePackage(nextPackage, extension,
                                        classifiers);
                            }

                        }
                        // process the remaining classifiers that implicitly
                        // define packages
                        for (Iterator k = (extension.getClassifiers())
                                .iterator(); k.hasNext();)
                        {
                            // Classifiers imply their nearest package; it is written only if not
                            // yet recorded and if the classifier has owned comments with a first
                            // body that passes the empty test.
                            final NamedElement nextClassifier = (NamedElement) k
                                    .next();
                            Package nextPackage = nextClassifier
                                    .getNearestPackage();

                            if (packages.contains(nextPackage))
                                continue;
                            if (nextClassifier.getOwnedComments().isEmpty()
                                    || nextClassifier
                                            .getOwnedComments().get(0)
                                            .getBody() == "")
                                continue;
                            else
                            {
                                String nextPackageName = javaProject
                                        .getElementName();
                                writePackage(nextPackage, extension,
                                        classifiers);
                                // Here the package is recorded after writePackage, which has
                                // already emitted its commented classifiers into the classifiers
                                // list.
                                packages.add(nextPackage);
                            }

                        }

                    }
                }
            }
        }
        catch (JavaModelException jme)
        {
            jme.printStackTrace();
        }
    }

    /**
     * The guard is passed whenever isBit1 is set or the package has owned comments. An empty name
     * becomes "(default package)" in both id and name, and the link is looked up under the
     * sanitized name.
     */
    private void writePackage(Package nextPackage,
            DiagramHtmlExporter nextExtension,
            List<org.eclipse.uml2.uml.Classifier> classifiers)
    {
        String packageText = null;
        if (!nextPackage.getOwnedComments().isEmpty())
            packageText = nextPackage.getOwnedComments().get(0)
                    .getBody();
        if (ModifierFlags.isBit1(options)
                || !nextPackage.getOwnedComments().isEmpty()
                || nextPackage.getName() != "")
        {
            String packageName = nextPackage.getName();
            if (packageName.equals(""))
                packageName = "(default package)";
            xmlWriter.open("package");
            xmlWriter.attribute("id", packageName);
            linkMap = DiagramHtmlExporter.getLinkMap();
            if ((linkMap != null)
                    && (linkMap.containsKey(EditModelNames
                            .sanitize(packageName))))
            {
                currentLink = (String) linkMap.get(EditModelNames
                        .sanitize(packageName));
                xmlWriter.attribute("link", currentLink);
            }
            xmlWriter.attribute("name", packageName);
            if (packageText != null)
            {
                writeSummary(packageText);
            }
            // Scans the exporter's diagram elements, each of which must be a SchemaEditModel, and
            // keeps those whose nearest package equals this one. A kept element is written as a
            // classifier when it is not a Package, has owned comments and carries a "UML"
            // annotation.
            for (int i = 0; i < nextExtension.getDiagramElements().size(); i++)
            {
                org.eclipse.uml2.uml.Element nextEl = (org.eclipse.uml2.uml.Element) ((SchemaEditModel) nextExtension
                        .getDiagramElements().get(i)).getModelElement();
                nextEl.getNearestPackage();
                if (nextEl.getNearestPackage().equals(nextPackage))
                {
                    String classifierName = ((NamedElement) nextEl).getName();
                    if ((!nextEl.getOwnedComments().isEmpty())
                            && (!(nextEl instanceof Package)))
                        if (nextEl.getEAnnotation("UML") != null)
                        {
                            String doc = nextEl.getOwnedComments()
                                    .get(0).getBody();
                            // Only Classifier instances are recorded, and without a membership
                            // check, so a classifier shown in two diagrams is recorded twice.
                            if (nextEl instanceof org.eclipse.uml2.uml.Classifier)
                                classifiers
                                        .add((org.eclipse.uml2.uml.Classifier) nextEl);
                            // The first owned comment's body becomes both summary and description
                            // through writeClassifierEntry.
                            writeClassifierEntry(nextEl, doc, packageName);
                        }

                }

            }
            xmlWriter.close();

        }
    }

    /**
     * Opens no package element, so its classifier entries land inside whatever element the caller
     * has open, the package element in writePackageFragment. It walks the package's own packaged
     * elements rather than diagram elements.
     */
    private void writePackagedClassifiers(Package nextPackage,
            DiagramHtmlExporter nextExtension,
            List<org.eclipse.uml2.uml.Classifier> classifiers)
    {
        String packageText = null;
        if (!nextPackage.getOwnedComments().isEmpty())
            packageText = nextPackage.getOwnedComments().get(0)
                    .getBody();
        if (ModifierFlags.isBit1(options)
                || !nextPackage.getOwnedComments().isEmpty()
                || nextPackage.getName() != "")
        {
            String packageName = nextPackage.getName();

            for (int i = 0; i < nextPackage.getPackagedElements().size(); i++)
            {
                PackageableElement nextEl = nextPackage
                        .getPackagedElements().get(i);
                if (!nextEl.getOwnedComments().isEmpty())
                {
                    if ((nextEl instanceof org.eclipse.uml2.uml.Classifier)
                            && (nextEl.getEAnnotation("UML") != null))
                    {
                        // The membership check keeps a classifier from being written twice when
                        // several diagram classifiers point into the same package.
                        if (!classifiers.contains(nextEl))
                        {
                            String doc = nextEl.getOwnedComments()
                                    .get(0).getBody();
                            classifiers.add((org.eclipse.uml2.uml.Classifier) nextEl);
                            // The raw package name is passed, so in the default package the
                            // classifier id is the bare class name.
                            writeClassifierEntry(nextEl, doc, nextPackage
                                    .getName());
                        }
                    }

                }

            }

        }
    }

    /**
     * Same shape as writePackage, but without the name test, the link lookup, the "UML" annotation
     * filter or the recording of classifiers.
     */
    private void writePackageSimple(Package nextPackage,
            DiagramHtmlExporter nextExtension)
    {
        String packageText = null;
        if (!nextPackage.getOwnedComments().isEmpty())
            packageText = nextPackage.getOwnedComments().get(0)
                    .getBody();
        if (ModifierFlags.isBit1(options)
                || !nextPackage.getOwnedComments().isEmpty())
        {
            String packageName = nextPackage.getName();
            if (packageName.equals(""))
                packageName = "(default package)";
            xmlWriter.open("package");
            xmlWriter.attribute("id", packageName);
            xmlWriter.attribute("name", packageName);
            if (packageText != null)
            {
                writeSummary(packageText);
            }
            for (int i = 0; i < nextExtension.getDiagramElements().size(); i++)
            {
                org.eclipse.uml2.uml.Element nextEl = (org.eclipse.uml2.uml.Element) ((SchemaEditModel) nextExtension
                        .getDiagramElements().get(i)).getModelElement();
                if (nextEl.getNearestPackage().equals(nextPackage))
                {
                    String classifierName = ((NamedElement) nextEl).getName();
                    if ((!nextEl.getOwnedComments().isEmpty())
                            && (!(nextEl instanceof Package)))
                    {
                        String classifierDoc = nextEl
                                .getOwnedComments().get(0).getBody();
                        writeClassifierEntry(nextEl, classifierDoc, packageName);
                    }

                }
            }
            xmlWriter.close();
        }
    }

    /**
     * The id joins package and name with an underscore: package shapes and class Circle give
     * shapes_Circle, an empty package gives Circle, and writePackage's default-package label gives
     * (default package)_Circle.
     */
    private void writeClassifierEntry(org.eclipse.uml2.uml.Element nextEl,
            String classifierDoc, String packageName)
    {
        String classifierID = "";
        String className = ((NamedElement) nextEl).getName();
        String packageID = packageName;
        if (packageID.equals(""))
            classifierID = ((NamedElement) nextEl).getName();
        else
            classifierID = packageID + "_"
                    + ((NamedElement) nextEl).getName() + "";

        xmlWriter.open("classifier");
        xmlWriter.attribute("id", classifierID);
        xmlWriter.attribute("name", className);
        xmlWriter.attribute("packageid", packageID);
        if (classifierDoc != null)
        {
            writeSummary(classifierDoc);
        }
        // The kind marker is always class here, whatever kind of UML classifier it is.
        xmlWriter.open("class");
        xmlWriter.close();
        xmlWriter.close();
    }

    /**
     * Mirrors writeJavadoc's layout, but puts the same unparsed text in both summary and
     * description through text.
     */
    private void writeSummary(String text)
    {
        xmlWriter.open("javadoc");
        xmlWriter.open("summary");
        xmlWriter.open("font");
        xmlWriter.text(text);
        xmlWriter.close();
        xmlWriter.close();

        xmlWriter.open("description");
        xmlWriter.open("p");
        xmlWriter.text(text);
        xmlWriter.close();
        xmlWriter.close();

        xmlWriter.close();
    }

    /**
     * Prefixes the text, so abc is written as Documentation : abc, in both summary and description
     * of a documentation element.
     */
    private void writeDocumentation(String documentation)
    {
        String text = "Documentation : " + documentation;
        xmlWriter.open("documentation");
        xmlWriter.open("summary");
        xmlWriter.open("font");
        xmlWriter.text(text);
        xmlWriter.close();
        xmlWriter.close();

        xmlWriter.open("description");
        xmlWriter.open("p");
        xmlWriter.text(text);
        xmlWriter.close();
        xmlWriter.close();

        xmlWriter.close();
    }

    /**
     * Same rules as writeConstructor, with hasVisibilityThird choosing visibility and forced
     * inclusion; ids are again registered only for methods that pass.
     */
    private void writeMethod(IMethod method)
    {
        boolean hasVisibility = true;
        boolean hasComment = true;
        int methodID = 0;
        int flags = 0;
        try
        {
            flags = method.getFlags();
            hasVisibility = ModifierFlags.hasVisibilityThird(options, flags,
                    true);
            hasComment = ModifierFlags.hasVisibilityThird(options, flags, false);
        }
        catch (JavaModelException jme)
        {
        }
        if (hasVisibility == false)
            return;
        JavaElementInfo methodInfo = new JavaElementInfo(method);
        JavadocUnit javadoc = getJavadoc(method,
                ModifierFlags.isBit40(options));
        List extensions = extensionLookup.getExtensions(method);
        String methodText = null;
        if (javadoc != null)
            methodText = javadoc.getText();
        if (hasComment
                || ((methodText != null) && (!methodText.equals("")))
                || (extensions != null))
        {
            xmlWriter.open("method");
            xmlWriter.attribute("id", registerElement(method) + "");
            xmlWriter.attribute("name", methodInfo.getName());
            writeSignature(methodInfo, method);
            writeJavadoc(method, javadoc);
            if (extensions != null)
            {
                // Attach the output of the diagrams associated with the method
                for (Iterator i = extensions.iterator(); i.hasNext();)
                {
                    DiagramHtmlExporter extension = (DiagramHtmlExporter) i
                            .next();
                    xmlWriter.attach(extension.getHtmlWriter());
                }
            }
            xmlWriter.close();
        }
    }

    /**
     * Has two gates. The package is considered when isBit0 is set and it has a name, when it has
     * children, or when diagrams are tied to it. It is then written only when isBit1 is set or it
     * has Javadoc, which is read in plain format.
     */
    private void writePackageFragment(IPackageFragment fragment)
    {

        try
        {
            List extensions = extensionLookup.getExtensions(fragment);
            if (((ModifierFlags.isBit0(options)) && (!fragment.getElementName()
                    .equals("")))
                    || (fragment.getChildren().length > 0)
                    || ((extensions != null) && (extensions.size() > 0)))
            {
                JavadocUnit javadoc = getJavadoc(fragment, false);
                if ((ModifierFlags.isBit1(options)) || (javadoc != null))
                {
                    String packageName = fragment.getElementName();
                    if (packageName.equals(""))
                        packageName = "(default package)";
                    xmlWriter.open("package");
                    xmlWriter.attribute("id", packageName);
                    linkMap = DiagramHtmlExporter.getLinkMap();
                    if ((linkMap != null)
                            && (linkMap.containsKey(packageName)))
                    {
                        currentLink = (String) linkMap.get(EditModelNames
                                .sanitize(packageName));
                        xmlWriter.attribute("link", currentLink);
                    }
                    xmlWriter.attribute("name", packageName);
                    if (javadoc != null)
                        writeJavadoc(fragment, javadoc);

                    if (extensions != null)
                    {
                        // Each exporter's output is attached first; then its commented classifiers
                        // whose nearest package has this fragment's name pull that package's
                        // classifiers into this element.
                        for (Iterator i = extensions.iterator(); i.hasNext();)
                        {
                            DiagramHtmlExporter extension = (DiagramHtmlExporter) i
                                    .next();
                            xmlWriter.attach(extension.getHtmlWriter());
                            try
                            {
                                if (extension.getClassifiers().size() != 0)
                                    for (Iterator j = (extension.getClassifiers())
                                            .iterator(); j.hasNext();)
                                    {
                                        final org.eclipse.uml2.uml.Element nextClassElement = (org.eclipse.uml2.uml.Element) j
                                                .next();

                                        Package nextPackage = nextClassElement
                                                .getNearestPackage();
                                        if (fragment.getElementName().equals(
                                                nextPackage.getName()))
                                        {
                                            if (!nextClassElement
                                                    .getOwnedComments()
                                                    .isEmpty())
                                            {
                                                writePackagedClassifiers(
                                                        nextPackage, extension,
                                                        getClassifiers());
                                                // Recorded without a membership check, so one
                                                // package can appear several times; the list is only
                                                // searched with contains.
                                                packages.add(nextPackage);

                                            }
                                        }
                                    }

                            }
                            catch (Exception ex)
                            {
                            }

                        }
                    }

                    ICompilationUnit[] compilationUnits = fragment
                            .getCompilationUnits();
                    for (int i = 0; i < compilationUnits.length; i++)
                    {
                        // getAllTypes includes nested member types, and writeType does not
                        // recurse, so each nested type becomes its own classifier sibling.
                        IType[] types = compilationUnits[i].getAllTypes();
                        for (int j = 0; j < types.length; j++)
                        {
                            writeType(types[j]);
                        }
                    }
                    xmlWriter.close();
                }
            }
        }
        catch (JavaModelException jme)
        {
            jme.printStackTrace();
        }
    }

    /**
     * A type is considered when isBit2 is set or it has children, and written when isBit3 is set
     * or it has Javadoc in plain format.
     */
    private void writeType(IType type)
    {

        try
        {
            if ((ModifierFlags.isBit2(options)) || (type.getChildren().length > 0))
            {
                JavadocUnit javadoc = getJavadoc(type, false);
                if ((ModifierFlags.isBit3(options)) || (javadoc != null))
                {
                    JavaElementInfo typeInfo = new JavaElementInfo(type);
                    boolean isInterface = false;
                    boolean isError = false;
                    boolean subtypeOfThrowable = false;

                    // Throwable and Error are looked up again for every type; if any step fails,
                    // the flags keep the values set before it.
                    try
                    {
                        isInterface = type.isInterface();
                        IType throwableType = UMLModelHelper.lookupType(javaProject,
                                "java.lang.Throwable");
                        IType errorType = UMLModelHelper.lookupType(javaProject,
                                "java.lang.Error");
                        subtypeOfThrowable = SupertypeChecker.isSupertype(type,
                                throwableType);
                        isError = SupertypeChecker.isSupertype(type, errorType);
                    }
                    catch (JavaModelException ex)
                    {
                    }

                    String typeName = null;
                    String classifierID = EditModelNames.typeKey(type);
                    typeName = type.getElementName();

                    String packageID = EditModelNames.packageKey(type
                            .getPackageFragment());
                    xmlWriter.open("classifier");
                    xmlWriter.attribute("id", classifierID);
                    xmlWriter.attribute("name", typeName);
                    xmlWriter.attribute("packageid", packageID);
                    linkMap = DiagramHtmlExporter.getLinkMap();
                    if (linkMap.containsKey(EditModelNames
                            .sanitize(classifierID)))
                    {
                        currentLink = (String) linkMap.get(EditModelNames
                                .sanitize(classifierID));
                        xmlWriter.attribute("link", currentLink);
                    }

                    // The diagram entry appears only for registered types and pairs with the
                    // images writeToFile renders; type key K gives id K_ucd and image K_ucd.png.
                    if (ModifierFlags.isBit31(options))
                    {
                        boolean flag = referenceRegistry.containsType(type);
                        if (flag)
                            writeDiagram(EditModelNames.typeKey(type)
                                    + "_ucd", type.getElementName());
                    }

                    // The first true test picks the kind marker, checked in the order interface,
                    // Throwable, Error, class.
                    if (isInterface)
                    {
                        xmlWriter.open("interface");
                        xmlWriter.close();
                    }
                    else if (subtypeOfThrowable)
                    {
                        xmlWriter.open("exception");
                        xmlWriter.close();
                    }
                    else if (isError)
                    {
                        xmlWriter.open("error");
                        xmlWriter.close();
                    }
                    else
                    {
                        xmlWriter.open("class");
                        xmlWriter.close();
                    }
                    writeSignature(typeInfo, type);
                    if (javadoc != null)
                        writeJavadoc(type, javadoc);
                    String typeDoc = null;
                    // A comment taken from a diagram, keyed by the sanitized classifier id, is
                    // added as a separate documentation element after the Javadoc.
                    javadocMap = DiagramHtmlExporter.getCommentMap();
                    if (javadocMap.containsKey(EditModelNames
                            .sanitize(EditModelNames
                                    .sanitize(classifierID))))
                    {
                        typeDoc = (String) javadocMap.get(EditModelNames
                                .sanitize(classifierID));
                        writeDocumentation(typeDoc);
                    }
                    List extensions = extensionLookup.getExtensions(type);
                    if (extensions != null)
                    {
                        // Attach the output of the diagrams associated with
                        // the type
                        for (Iterator i = extensions.iterator(); i.hasNext();)
                        {
                            DiagramHtmlExporter extension = (DiagramHtmlExporter) i
                                    .next();
                            xmlWriter.attach(extension.getHtmlWriter());
                        }
                    }
                    // Each group registers the type again, so one type takes three consecutive
                    // ids, and indexOfElement returns the first.
                    xmlWriter.open("attributegroup");
                    xmlWriter.attribute("id", registerElement(type) + "");
                    IField[] attributes = type.getFields();
                    for (int i = 0; i < attributes.length; i++)
                    {
                        writeAttribute(attributes[i]);
                    }
                    xmlWriter.close();
                    xmlWriter.open("constructorgroup");
                    xmlWriter.attribute("id", registerElement(type) + "");
                    // One getMethods array feeds two passes, so every constructor is written
                    // before any method, whatever the source order.
                    IMethod[] methods = type.getMethods();
                    for (int i = 0; i < methods.length; i++)
                    {
                        IMethod method = methods[i];
                        if (method.isConstructor())
                            writeConstructor(method);
                    }
                    xmlWriter.close();
                    xmlWriter.open("methodgroup");
                    xmlWriter.attribute("id", registerElement(type) + "");
                    for (int i = 0; i < methods.length; i++)
                    {
                        IMethod method = methods[i];
                        if (!method.isConstructor())
                            writeMethod(method);
                    }
                    xmlWriter.close();
                    xmlWriter.close();
                }
            }
        }
        catch (JavaModelException jme)
        {
            jme.printStackTrace();
        }
    }

    /**
     * The id is the list size before adding, giving 0, 1, 2 in call order; null and duplicates are
     * accepted.
     */
    private int registerElement(IJavaElement element)
    {
        int javaElementId = elementIds.size();
        elementIds.add(element);
        return javaElementId;
    }

    private boolean isLinkEnabled()
    {
        return true;
    }

    /**
     * Returns the live list, so changes by the caller affect later membership checks.
     */
    public List<Package> getPackages()
    {
        return packages;
    }

    public void setPackages(List<Package> packages)
    {
        this.packages = packages;
    }

    /**
     * writePackageFragment reads the list through this getter, so a list set by setClassifiers
     * drives which classifiers are skipped.
     */
    public List<Classifier> getClassifiers()
    {
        return classifiers;
    }

    public void setClassifiers(List<Classifier> classifiers)
    {
        this.classifiers = classifiers;
    }
}
