/*
 * Builds an XML description of one diagram file for documentation output. Constructing an exporter
 * does all the work. initialize opens the diagram as the active editor, saves open editors of the
 * project and opens its .uml model. It then fills the static linkMap and commentMap by walking the
 * diagram tree and can render a PNG with a CSS image map. Last, writeDiagram emits a diagram
 * element with title, summary, image map entries, subclass content from writeContent and links.
 * The static maps are shared by every instance and are only added to here, so entries from
 * diagrams exported earlier stay in them.
 */
package com.lorsator.uml.docgen2;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.diagrams.DiagramGraphicalViewer;
import com.lorsator.uml.ui.diagrams.PartServiceListener;
import com.lorsator.uml.ui.diagrams.export.ExportPNGAction;
import com.lorsator.uml.ui.editors.editmodel.AcceptEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;
import com.lorsator.uml.ui.editors.editmodel.CentralBufferEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataStoreEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.MergeEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.PointEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalInEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalOutEditModel;
import com.lorsator.uml.ui.editors.editmodel.StartEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.jdt.EditorUtil;
import com.pelteno.utils.Properties;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Type;

/**
 * Subclasses supply only writeContent. Because the constructor runs the whole export,
 * getHtmlWriter, getExportedPath and getDiagramObject already hold their results once an instance
 * exists.
 */
public abstract class DiagramHtmlExporter implements TemplateTags {
    /**
     * Receives the diagram XML. initialize creates it fresh, and writeDiagram and writeElement
     * fill it.
     */
    private XmlBuilder htmlWriter;
    /**
     * The model element behind the diagram. It stays null when the diagram never became the active
     * DiagramEditor or when getModelElement threw.
     */
    private Object diagramObject;
    /**
     * The file key of the rendered image, without the .png suffix. It is null when no image was
     * requested, and writeDiagram then skips the img and map elements.
     */
    private String exportedPath;
    private DiagramEditor diagramEditor;
    /**
     * Classifiers chosen for documentation. When it is null, passesFilter and isExportable both
     * reject every child, so the image map gets no entries.
     */
    private TypeCollector classifierFilter;

    /**
     * Packages found during collectElementComments, taken from PackageEditModel children whose
     * getModelElement is null.
     */
    private List<org.eclipse.uml2.uml.Package> umlPackage = new ArrayList<org.eclipse.uml2.uml.Package>();
    private Element rootElement;
    private EList diagramElements;
    private String diagramTitle;
    /**
     * Classifiers from the diagram tree that carry a "UML" annotation, each added once.
     */
    private List<Classifier> classifierList = new ArrayList<Classifier>();

    /**
     * Scratch key shared by the recursive walks. It is set for each child just before being used
     * as the commentMap or linkMap key.
     */
    private String currentElementName;
    private String currentKey;
    public static HashMap elementMap;
    public static String outputDirectory;
    /**
     * linkMap maps element keys to output page or file paths, and commentMap maps element keys to
     * the body of the element's first owned comment. Both are static, so every exporter instance
     * sees the same maps.
     */
    public static HashMap linkMap = new HashMap();
    public static HashMap commentMap = new HashMap();
    public static HashMap childLinkMap = new HashMap();
    public static String baseFolder;
    public IPackageFragment packageFragmnet;

    /**
     * The filter is stored before initialize runs, because initialize already uses it for
     * image-map filtering and for the CSS export.
     */
    public DiagramHtmlExporter(IFile diagram, boolean includeImage, String diagramName, List resource, TypeCollector typeCollector) {
        this.classifierFilter = typeCollector;
        initialize(diagram, includeImage, diagramName, resource);
    }

    public Object getDiagramObject() {
        return diagramObject;
    }

    public String getExportedPath() {
        return exportedPath;
    }

    public XmlBuilder getHtmlWriter() {
        return htmlWriter;
    }

    /**
     * writeDiagram calls this inside the open diagram element, after the title, summary and image
     * and before the links. Implementations must close every element they open, or later elements
     * nest wrongly.
     */
    public abstract void writeContent(DiagramEditModel diagramModel, XmlBuilder xmlBuilder);

    /**
     * Parses the markup to plain text with HtmlParser and writes that text into the currently open
     * element. Each parser warning is logged with the element name in front, as in "Main :
     * <warning>".
     */
    public void writeHtmlText(String elementName, String markupText, XmlBuilder xmlBuilder) {
        HtmlParser parser = new HtmlParser();
        HtmlParser.HTMLHandler handler = parser.parse(markupText, true);
        String text = handler.getText();
        for (Iterator iterator = handler.getWarnings().iterator(); iterator.hasNext(); ) {
            String warning = (String)iterator.next();
            warning = new StringBuilder(String.valueOf(elementName)).append(" : ").append(warning).toString();
            PluginLogger.logTrace(warning);
        }
        xmlBuilder.markup(text);
    }

    /**
     * Returns true only for a ClassifierEditModel that the filter contains. A null filter or any
     * other kind of element gives false.
     */
    private boolean passesFilter(GraphicalEditModel base) {
        if (base instanceof ClassifierEditModel)
            if (classifierFilter != null && classifierFilter.containsModel((ClassifierEditModel)base)) {
                return true;
            }
        return false;
    }

    /**
     * Returns true when the element is one of the listed kinds and a filter exists. The filter's
     * contents are never consulted, so for these kinds only a non-null filter matters.
     */
    private boolean isExportable(GraphicalEditModel base) {
        boolean classifier = base instanceof ClassifierEditModel;
        boolean usecaseactor = base instanceof UseCaseActorEditModel;
        boolean system = base instanceof SystemEditModel;
        boolean node = base instanceof NodeEditModel;
        boolean component = base instanceof ComponentEditModel;
        boolean artifact = base instanceof ArtifactEditModel;
        boolean componentinterface = base instanceof ComponentInterfaceEditModel;
        boolean start = base instanceof StartEditModel;
        boolean end =  base instanceof EndEditModel;
        boolean state = base instanceof StateEditModel;
        // A state counts here only if it is not an ActivityActivityEditModel. Such an element can
        // still qualify through one of the other flags.
        boolean statenotexportable = state && !(base instanceof ActivityActivityEditModel);
        boolean point = base instanceof PointEditModel ;
        boolean forkjoin =  base instanceof ForkJoinEditModel;
        boolean sigIn = base instanceof SignalInEditModel;
        boolean sigOut = base instanceof SignalOutEditModel;
        boolean acceptEvent = base instanceof AcceptEventEditModel;
        boolean partition =  base instanceof PartitionEditModel;
        boolean activityactivity = base instanceof ActivityEditModel;
        boolean centralbuffer =  base instanceof CentralBufferEditModel;
        boolean dataStore = base instanceof DataStoreEditModel;
        boolean merge = base instanceof MergeEditModel;

        boolean exportableWithFilter = false;
        //the first group is classifier
        if (((classifier || usecaseactor || system
            || node || component || artifact)
            || (componentinterface || start
                        || end || statenotexportable)
             || (point || forkjoin || sigIn || sigOut
                       || acceptEvent || partition || activityactivity)
                || (centralbuffer || dataStore || merge))
            && classifierFilter != null)
            exportableWithFilter = true;
        return exportableWithFilter;
    }
    /**
     * Emits the diagram element keyed by the diagram file key, holding the title, an optional
     * summary and description, an optional image with its CSS map, then the subclass content and
     * the links. Elements are closed in the reverse order they were opened.
     */
    private void writeDiagram(DiagramEditModel diagramModel, XmlBuilder xmlBuilder, String location, IFile diagramFile, List resources) {
        xmlBuilder.open("diagram");
        xmlBuilder.attribute("id", EditModelNames.fileKey(diagramFile));
        LabelObjectEditModel label = diagramModel.getTitleLabel();
        // The title falls back in order from the title label text to the model title to the
        // display name. An empty string counts as missing at each step.
        String diagramTitle = null;
        if (label != null) {
            diagramTitle = label.getTitle();
            if (diagramTitle == null || diagramTitle.equals("")){
                diagramTitle = diagramModel.getTitle();
            }
        }else
            diagramTitle = diagramModel.getTitle();
        if (diagramTitle == null || diagramTitle.equals(""))
            diagramTitle = diagramModel.getDisplayName();
        xmlBuilder.open("title");
        // Parser warnings are labelled with the model title, not with the title text chosen above.
        writeHtmlText(diagramModel.getTitle(), diagramTitle, xmlBuilder);
        xmlBuilder.close();
        // The status text supplies the summary, which keeps the text up to and including the first
        // period. For example, "Orders flow. Details follow." gives "Orders flow.", while the
        // description keeps the whole status. With no period, the summary is the whole text.
        String summary = diagramModel.getStatus();
        if (summary != null && !summary.equals("")) {
            String sum = summary;
            int dot = summary.indexOf('.');
            if (dot > -1 && dot < summary.length())
                sum = summary.substring(0, dot + 1);
           xmlBuilder.open("summary");
           xmlBuilder.open("font");
           writeHtmlText(diagramModel.getTitle(), sum,  xmlBuilder);
           xmlBuilder.close();// font
           xmlBuilder.close();
           xmlBuilder.open("description");
           xmlBuilder.open("p");
           writeHtmlText(diagramModel.getTitle(), summary, xmlBuilder);
           xmlBuilder.close();
           xmlBuilder.close();
        }
        // location is the key returned by exportPng. When it is null, the img element, the map and
        // its entries are all left out.
        if (location != null) {
            xmlBuilder.open("img");
            xmlBuilder.attribute("location", (new StringBuilder(String.valueOf(location))).append(".png").toString());
            if (isImageMapEnabled()) {
                xmlBuilder.open("map");
                xmlBuilder.attribute("location", (new StringBuilder(String.valueOf(location))).append(".css").toString());
                EList list = null;
                // For activity diagrams, the mapped elements are the children of the first
                // compartment of each ActivityActivityEditModel child. When there are several such
                // children, each one replaces list, so only the last one's elements are written.
                if (!(diagramModel instanceof ActivityDiagramEditModel)) {
                    list = diagramModel.getChildren();
                    setDiagramElements(list);
                }else if(diagramModel instanceof ActivityDiagramEditModel){
                    ActivityDiagramEditModel actDgrm = (ActivityDiagramEditModel)diagramModel;
                    for(Object obj :actDgrm.getChildren()) {
                        if(obj != null & obj instanceof ActivityActivityEditModel) {
                            EList eList = ((CompartmentEditModel)((ActivityActivityEditModel)obj).getChildren().get(0)).getChildren();
                            setDiagramElements(eList);
                            list = eList;
                        }
                    }
                }
                if(list != null){
                for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                    GraphicalEditModel child = (GraphicalEditModel)iterator.next();
                    // Each child that passes becomes an empty element entry keyed by its sanitized
                    // graphical key. The entry goes to htmlWriter, which is the same builder that
                    // initialize passes in here.
                    if (passesFilter(child) || isExportable(child))
                        writeElement(child);
                }
                }
                xmlBuilder.close();
            }
            xmlBuilder.close();
        }
        // Subclass content comes after the img element and before the links inside diagram.
        writeContent(diagramModel, xmlBuilder);
        writeLinks(diagramModel, xmlBuilder, resources);
        xmlBuilder.close();
    }

    /**
     * Writes two separate links groups: one for the diagram's own extra properties and one for the
     * merged properties of its direct children. An entry is written only when its path names a
     * workspace file that is in resources, so links to files outside the export set are dropped.
     */
    private void writeLinks(DiagramEditModel base, XmlBuilder xml, List resources) {
        Properties links = base.getExtraProperties();
        if (links != null && !links.isEmpty()) {
            xml.open("links");
            for (Iterator iterator = links.keySet().iterator(); iterator.hasNext();) {
                String key = (String)iterator.next();
                String path = links.get(key);
                if (path != null) {
                    IFile file = findFile(path);
                    if (file != null && resources.contains(file)) {
                        xml.open("link");
                        xml.attribute("name", key);
                        xml.attribute("location", EditModelNames.fileKey(file));
                        xml.close();
                    }
                }
            }
            xml.close();
        }
        Properties childLinks = getChildLinks(base);
        if (childLinks != null && !childLinks.isEmpty()) {
            xml.open("links");
            // An empty childrenlinks element marks the second group. The child link entries follow
            // it as siblings, not inside it.
            xml.open("childrenlinks");
            xml.close();
            for (Iterator iterator = childLinks.keySet().iterator(); iterator.hasNext();) {
                String key = (String)iterator.next();
                String path = childLinks.get(key);
                if (path != null) {
                    IFile file = findFile(path);
                    // Child links to .usd files are left out of the second group.
                    if (file != null && resources.contains(file) && !file.getFileExtension().equals("usd")) {
                        xml.open("link");
                        xml.attribute("name", key);
                        xml.attribute("location", EditModelNames.fileKey(file));
                        xml.close();
                    }
                }
            }
            xml.close();
        }
    }

    /**
     * The workspace file at the given full path, for example "/Shop/diagrams/main.ucd", or null
     * when no such file exists.
     */
    private static IFile findFile(String path) {
        IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
        if (resource instanceof IFile)
            return (IFile)resource;
        return null;
    }

    /**
     * The links of the diagram's direct children, merged into one set; a later child's link
     * replaces an earlier one under the same name. Empty when no child has links.
     */
    private Properties getChildLinks(DiagramEditModel base) {
        Properties childLinks = new Properties();
        for (Iterator iterator = base.getChildren().iterator(); iterator.hasNext();) {
            Properties links = ((GraphicalEditModel)iterator.next()).getExtraProperties();
            if (links != null)
                links.mergeTo(childLinks);
        }
        return childLinks;
    }

    /**
     * Creates the output folder if it is missing, using mkdir, which creates one level only. It
     * renders the viewer to <outputPath>/<fileKey>.png and then writes the CSS image map under the
     * same key, using the rendered bounds. The key is returned so writeDiagram can build the .png
     * and .css locations from it.
     */
    private String exportPng(IFile diagramFile, DiagramEditor diagramEditor, String outputPath, String suffix) {
        File f = new File(outputPath);
        if (!f.exists()){
            f.mkdir();
        }
        DiagramEditModel diagramModel = diagramEditor.getDiagram();
        DiagramGraphicalViewer viewer = (DiagramGraphicalViewer)diagramEditor.getGraphicalViewer();
        String key = EditModelNames.fileKey(diagramFile);
        String filePath = (new StringBuilder(String.valueOf(outputPath))).append(File.separator).append(key).append(".png").toString();
        Rectangle exportedRectangle = ExportPNGAction.instance.renderToFile(filePath, viewer);
        DiagramCssWriter cssWriter = new DiagramCssWriter(diagramModel, viewer, outputPath, key, ".", classifierFilter, exportedRectangle);
        cssWriter.export();
        return key;
    }

    /**
     * Does the work only when there is an active page and the opened diagram becomes the active
     * DiagramEditor. Otherwise htmlWriter stays empty and exportedPath and diagramObject stay
     * null.
     */
    private void initialize(IFile diagram, boolean includeImage, String diagramName, List resources) {
        htmlWriter = new XmlBuilder();
        final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        if (page != null) {
            FileEditorInput input = new FileEditorInput(diagram);
            // The existing editor is looked up before opening, so the editor can later be closed
            // only when this export opened it.
            IEditorPart editor = page.findEditor(input);
            EditorUtil.openEditor(diagram);
            final IEditorPart activeEditor = page.getActiveEditor();
            if (activeEditor instanceof DiagramEditor){
                System.out.println();
                final DiagramEditor diagramEditor = (DiagramEditor)activeEditor;
                final String partName = diagramEditor.getPartName();
                DiagramEditModel diagramModel = diagramEditor.getDiagram();
                // Copies the editor's part name into the model title when they differ, so the
                // title chosen in writeDiagram starts from the part name.
                if (partName != null && !diagramModel.getTitle().equals(diagramEditor.getPartName()))
                    diagramModel.setTitle(partName);
                setDiagramEditor(diagramEditor);

                // Saves the project's open diagram editors and opens its .uml model before the
                // maps are built.
                openUmlFile(diagramModel);
                // Any failure while building links is ignored, and linkMap keeps whatever entries
                // it already had.
                try {
                   buildLinkMap( diagramModel);
                } catch (Exception exception) { }

                if (collectComments(diagramModel) != null){
                    setCommentMap(collectComments(diagramModel));
                }

                // The PNG and CSS go to the folder named by diagramName, and only when an image
                // was requested.
                if (includeImage && diagramName != null && diagramModel != null)
                    exportedPath = exportPng(diagram, diagramEditor, diagramName, diagram.getFileExtension());
                try {
                    diagramObject = diagramModel.getModelElement();
                } catch (Exception exception) { }
                // The close is queued on the UI thread with asyncExec and does not save, leaving
                // the editor as it was before the export.
                if (editor == null)
                    Display.getDefault().asyncExec(new Runnable() {
                        public void run() {
                            page.closeEditor(activeEditor, false);
                        }
                    });
                // Runs last so that it has the image key set by exportPng.
                writeDiagram(diagramModel, htmlWriter, exportedPath, diagram, resources);
            }
        }
    }
    /**
     * Looks for a file named after the project at the project root; for project "Shop" that is
     * "/Shop.uml". If the file exists, every open DiagramEditor of the same project is saved
     * first. The model file is then opened between the part service's pushVisibleEditor and
     * popVisibleEditor calls.
     */
    private void openUmlFile(DiagramEditModel diagramModel){
        Path umlFilePath = new Path((new StringBuilder("/")).append(diagramModel.getProject().getName()).append(".uml").toString());
        IFile umlFile = diagramModel.getProject().getFile(umlFilePath);
        if(umlFile.exists()){
            IEditorPart opendEditor[] =  PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditors();
            for (int i = 0; i < opendEditor.length; i++) {
                IEditorPart editor = opendEditor[i];
                if (editor instanceof DiagramEditor) {
                    IProject project = ((DiagramEditor) editor).getProject();
                    if (diagramModel.getProject().equals(project))
                        ((DiagramEditor) editor).doSave(UMLPlugin.NullProgressMonitor);
                }
            }

            try {
                PartServiceListener.getPartService().pushVisibleEditor();
                PartServiceListener.getPartService().setButtomActiveEditor();
                EditorUtility.openInEditor(umlFile, true);
                PartServiceListener.getPartService().popVisibleEditor();
            } catch (PartInitException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Walks the diagram tree, recording packages, annotated classifiers and comments, and returns
     * the shared static commentMap. The diagram model must also be a SchemaEditModel, or the cast
     * fails.
     */
    public HashMap collectComments(DiagramEditModel diagramModel){
        diagramElements = diagramModel.getChildren();
        collectElementComments((SchemaEditModel)diagramModel);
        return commentMap;
    }

    /**
     * Depth-first walk in which only SchemaEditModel children are descended into.
     */
    private void collectElementComments(SchemaEditModel diagramElement){
        org.eclipse.uml2.uml.Package aPackage = null;
        for(Iterator iterator = diagramElement.getChildren().iterator();iterator.hasNext();){
            GraphicalEditModel child = (GraphicalEditModel)iterator.next();
            if (child instanceof PackageEditModel)
                if(((PackageEditModel)child).getModelElement() == null){
                    aPackage = (org.eclipse.uml2.uml.Package)((PackageEditModel)child).getRepresentedElement();
                    umlPackage.add(aPackage);
                }
            if (child instanceof ClassifierEditModel) {
                if( ((Classifier)((SchemaEditModel)child).getRepresentedElement()) != null) {
                    // Only classifiers that carry a "UML" annotation are kept.
                    if(((Classifier)((SchemaEditModel)child).getRepresentedElement()).getEAnnotation("UML") != null) {
                        if(!classifierList.contains(((ClassifierEditModel)child).getRepresentedElement())) {
                            classifierList.add((Classifier)((ClassifierEditModel)child).getRepresentedElement());
                        }
                    }
                }
            }
            if (child instanceof SchemaEditModel) {
                NamedElement umlElement = (NamedElement)((SchemaEditModel)child).getRepresentedElement();
                try {
                    // Chooses the key: a Type with a matching Java type uses the type key,
                    // otherwise the UML name is used. If the Java lookup throws, the plain name
                    // set on this line remains.
                    currentElementName = umlElement == null ? null : umlElement.getName();
                    IType type = null;
                    if (umlElement instanceof Type) {
                        try {
                            type = UMLModelHelper.findJavaType(diagramElement.getProject(),(Type)umlElement);
                            if (type != null) {
                                currentElementName = EditModelNames.typeKey(type);
                            } else {
                                currentElementName = umlElement.getName();
                            }
                        }catch (Exception e) {
                        }
                    }else if (umlElement instanceof org.eclipse.uml2.uml.Package) {
                        try {
                            currentElementName = umlElement.getName();
                        } catch (Exception exception1) { }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the body of the first owned comment is stored, and a later element with the
                // same key overwrites an earlier one.
                if(umlElement != null && !umlElement.getOwnedComments().isEmpty()){
                    String comment = umlElement.getOwnedComments().get(0).getBody();
                    commentMap.put(currentElementName,comment);
                }
                collectElementComments((SchemaEditModel)child);
            }
        }
    }

    /**
     * Records the diagram's children and fills the static linkMap by walking the whole tree.
     * setLinkMap then reassigns that same map.
     */
    public void buildLinkMap(DiagramEditModel diagramModel) {
        diagramElements = diagramModel.getChildren();
        setDiagramElements(diagramElements);
        buildLinks(diagramModel,diagramModel.getProject());
        setLinkMap(linkMap );
    }
    /**
     * Depth-first over every child, not only schema ones, and the return value is the last path
     * handled at this level, which buildLinkMap ignores. A child's key is its Java type key when a
     * type is found, or its graphical key otherwise. If the lookup throws, the graphical key is
     * cut after its last colon when it contains "::"; for example, "Shop::Order" gives "Order".
     */
    private String buildLinks(GraphicalEditModel base,IProject project){
        String relativePath = null;
        for (Iterator iterator = base.getChildren().iterator(); iterator.hasNext();){
            GraphicalEditModel child = (GraphicalEditModel)iterator.next();
            try{
                IType type = UMLModelHelper.findJavaType(project,(Type)((SchemaEditModel)child).getRepresentedElement());
                if (type != null)
                    currentElementName = EditModelNames.typeKey(type);
                else
                    currentElementName = EditModelNames.graphicalKey(child);
            }catch(Exception exception){
                currentElementName = EditModelNames.graphicalKey(child);
                if(currentElementName.contains("::")){
                    int index = currentElementName.lastIndexOf(":");
                    int length = currentElementName.length();
                    currentElementName = currentElementName.substring(index+1,length);
                }
            }
            Properties links = child.getExtraProperties();
            if(links != null && links.keySet() != null){
            for (Iterator iter = links.keySet().iterator(); iter.hasNext();) {
                String key = (String)iter.next();
                relativePath = links.get(key);
                // Paths containing the project name are converted below according to their
                // extension. All other paths go straight to resolveAbsolutePath.
                Boolean isPath = relativePath.contains(project.getName());
                if(relativePath != null && isPath){
                    try{
                        String projectName = project.getName();
                        // For a .java path, the type name is the text between "src\" and the last
                        // dot, with backslashes turned into dots. For example,
                        // "Shop\src\com\shop\Order.java" gives "com.shop.Order". The link then
                        // becomes "<typeKey>.html", or no link is made when the type is not found.
                        if(relativePath.endsWith("java")){
                            int index = relativePath.lastIndexOf(".");
                            int indexz = relativePath.indexOf("src\\");
                            String classpath =  relativePath.substring(indexz+4,index).replace("\\", ".");
                            IJavaProject javaProject = JavaCore.create(project);
                            IType aType = javaProject.findType(classpath);
                            String typeName = null;
                            if (aType != null){
                                typeName = EditModelNames.typeKey(aType);
                                relativePath = (new StringBuilder(String.valueOf(typeName))).append(".html").toString();
                            }else{
                                relativePath = null;
                            }
                        }else{
                            // Only diagram files with these extensions and html or png files
                            // produce a link; any other extension produces none.
                            if(relativePath.endsWith("uad") || relativePath.endsWith("ucd") || relativePath.endsWith("uld")|| relativePath.endsWith("upd")
                                  || relativePath.endsWith("udd") || relativePath.endsWith("uod") || relativePath.endsWith("usd")|| relativePath.endsWith("utd")
                                  || relativePath.endsWith("uud")|| relativePath.endsWith("urd")|| relativePath.endsWith("cop") || relativePath.endsWith("html")
                                  || relativePath.endsWith("png")){
                                if(relativePath.endsWith("html") || relativePath.endsWith("png")){
                                  // html and png files are linked by an absolute path under the
                                  // base of the output directory.
                                  relativePath = resolveAbsolutePath(relativePath);
                                }else{
                                    // Turns a diagram path into a page name. Dots and backslashes
                                    // become underscores, the first underscore is dropped, and
                                    // then the project name plus one more character are cut off.
                                    // For project "Shop", "\Shop\diag\main.ucd" becomes
                                    // "_Shop_diag_main_ucd", then "Shop_diag_main_ucd", then
                                    // "diag_main_ucd.html".
                                    int index = projectName.length();
                                    char backSlash = '\\';
                                    char underscore = '_';
                                    relativePath = relativePath.replace(".", "_");
                                    relativePath = relativePath.replace(backSlash, underscore);
                                    relativePath = relativePath.replaceFirst("_", "");
                                    int initialIndex = relativePath.indexOf("_");
                                    relativePath = relativePath.substring(index+1);
                                    relativePath = (new StringBuilder(String.valueOf(relativePath))).append(".html").toString();
                                }
                            }else
                             relativePath = null;
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    // Entries are keyed by element, so the last link processed for a given key
                    // wins.
                    if(relativePath != null){
                        linkMap.put(currentElementName, relativePath);
                    }
                }else{
                    // A null result from resolveAbsolutePath adds no entry.
                    relativePath = resolveAbsolutePath(relativePath);
                    if(relativePath != null){
                        linkMap.put(currentElementName, relativePath);
                    }
                }
            }
          }
           // Recursion happens after the child's own links are recorded, so a descendant with the
           // same key replaces the child's entry.
           buildLinks(child,project);
       }
        return relativePath;
    }

    // Prefixes the path with the part of the output directory that precedes the project path
    public String resolveAbsolutePath(String imagePath){
        // The project and the output directory are read from DocGenWizard's static getters on
        // every call.
        IProject project =  DocGenWizard.getProject();
        String outputdir = DocGenWizard.getOutputDir();
        // The output directory must contain the project's full path; otherwise null is
        // returned. For example, "C:/ws/Shop/doc" with project "/Shop" gives index 5 and
        // base "C:\ws". Appending "\Shop\img\a.png" then yields "C:\ws\Shop\img\a.png".
        int index = outputdir.indexOf(project.getFullPath().toString());
        if (index < 0)
            return null;
        String baseDirPath = outputdir.substring(0, index);
        // Only the base part has its slashes turned into backslashes. imagePath is appended
        // exactly as given.
        baseDirPath = baseDirPath.replace('/', '\\');
        return (new StringBuilder(String.valueOf(baseDirPath))).append(imagePath).toString();
    }
    /**
     * Always writes to htmlWriter rather than to a builder passed in. The entry is an empty
     * element whose id is the sanitized graphical key.
     */
    private void writeElement(GraphicalEditModel graphicElement) {
        htmlWriter.open("element");
        htmlWriter.attribute("id", EditModelNames.sanitize(EditModelNames.graphicalKey(graphicElement)));
        htmlWriter.close();
    }

    /**
     * Always true, so writeDiagram writes the map whenever an image location exists.
     */
    private boolean isImageMapEnabled() {
        return true;
    }

    public DiagramEditor getDiagramEditor() {
        return diagramEditor;
    }

    public void setDiagramEditor(DiagramEditor diagramEditor) {
        this.diagramEditor = diagramEditor;
    }

    public static String getOutputDirectory() {
        return outputDirectory;
    }

    /**
     * Assigns the static field, so the new directory is visible to every instance.
     */
    public void setOutputDirectory(String outputDirectory) {
        this.outputDirectory = outputDirectory;
    }

    public static HashMap getLinkMap() {
        return linkMap;
    }

    public static void setLinkMap(HashMap linkMap) {
        DiagramHtmlExporter.linkMap = linkMap;
    }

    public static HashMap getCommentMap() {
        return commentMap;
    }

    /**
     * Replaces the static map that every instance and getCommentMap share.
     */
    public void setCommentMap(HashMap commentMap) {
        this.commentMap = commentMap;
    }

    public List<org.eclipse.uml2.uml.Package> getPackages() {
        return umlPackage;
    }

    public EList getDiagramElements() {
        return diagramElements;
    }

    public void setDiagramElements(EList getElements) {
        this.diagramElements = getElements;
    }

    public static HashMap getChildLinkMap() {
        return childLinkMap;
    }

    public static void setChildLinkMap(HashMap childLinkMap) {
        DiagramHtmlExporter.childLinkMap = childLinkMap;
    }

    public IPackageFragment getPackageFragment() {
        return packageFragmnet;
    }

    public void setPackageFragment(IPackageFragment packageFragmnet) {
        this.packageFragmnet = packageFragmnet;
    }

    public List<Classifier> getClassifiers() {
        return classifierList;
    }

    public void setClassifiers(List<Classifier> classifierList) {
        this.classifierList = classifierList;
    }
}
