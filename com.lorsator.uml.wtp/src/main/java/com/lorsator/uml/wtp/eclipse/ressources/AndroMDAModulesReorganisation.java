/*
 * Reads the module list from a parent Maven pom.xml, creates and opens one workspace project for
 * each module at that module's own folder, then adjusts each project in turn. Projects whose name
 * ends in "mda" get their andromda.xml text patched; the other projects get a
 * ModuleSourceFolderFixer pass. Modules not named "mda" also get classpath, component and facet
 * files written by ModuleEclipseFilesWriter, plus a set of natures. The hibernateVersionFound
 * flag, set while patching the mda module, is read later when natures are added to a "core"
 * module, so it only has an effect when mda comes before core in the pom's module order. Any
 * exception ends the whole loop.
 */
package com.lorsator.uml.wtp.eclipse.ressources;

import com.lorsator.uml.obf.ModuleEclipseFilesWriter;
import com.lorsator.uml.obf.ModuleSourceFolderFixer;
import com.lorsator.uml.wtp.eclipse.ressources.commons.FileUtility;

import java.io.File;

import org.apache.maven.pom.x400.ProjectDocument;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;

public class AndroMDAModulesReorganisation {
    
    public static final String NATURE_FACET_CORE = "org.eclipse.wst.common.project.facet.core.nature";
    public static final String NATURE_WST_MODULECORE = "org.eclipse.wst.common.modulecore.ModuleCoreNature";
    public static final String NATURE_JAVA = "org.eclipse.jdt.core.javanature";
    public static final String NATURE_JEM = "org.eclipse.jem.workbench.JavaEMFNature";
    public static final String NATURE_ANDRO = "com.lorsator.uml.wtp.andromdaNature";
    public static final String NATURE_HIBERNATE = "com.lorsator.uml.wtp.hibernateNature";
    
    public static final String POM_EXTENSION_FILE = "pom.xml";
    public static IJavaProject javaproject;

    /**
     * Static, so it is shared by all instances and overwritten by each import; null until the
     * first import, then the last parsed module list.
     */
    public static String[] modules = null;
    
    /**
     * Prefix from the most recent import, exposed through getParentProjectName; empty before any
     * import.
     */
    private static String parentProjectName = "";

    /**
     * Set when a patched andromda.xml contains "hibernateVersion" and never reset here, so it
     * stays true for later imports on the same instance.
     */
    private boolean hibernateVersionFound = false;

    public AndroMDAModulesReorganisation() {
		super();
	}

	/**
	 * Module "x" becomes a project named providedProjectName + "-x" located at projectPath/x. If
	 * the pom can't be read, modules is null, and the length check throws and is caught, so
	 * nothing is imported. A failure on one module skips the rest, but projects already created
	 * stay in the workspace.
	 */
	public void importProjectModulesIntoWorkspace(final String projectPath, final String providedProjectName) {
        try{
            System.out.println(projectPath);
            modules = getProjectModules(projectPath);

            parentProjectName = providedProjectName;

            for(int i=0; i<modules.length; i++){

                // Creation throws when a project of that name already exists, which aborts the
                // remaining modules through the outer catch.
                IProject ip = importModuleIntoWorkspace(null, providedProjectName+"-"+modules[i], projectPath+File.separator+modules[i] );
                // This tests the project name's suffix, while the nature step below tests the
                // exact module name, ignoring case. A module named "xmda" is patched here and
                // still gets the ModuleEclipseFilesWriter steps and natures.
                if ( ! ip.getName().endsWith("mda") ) {
                    ModuleSourceFolderFixer fixer = new ModuleSourceFolderFixer(projectPath, modules[i], ip);
                    fixer.createSourceFolder();
                }
                else { // mda module: patch its andromda.xml
                    // For a project at /ws/shop/mda on Unix this gives
                    // /ws/shop/mda/src/main/config/andromda.xml.
                    String fileName = ip.getLocation().toOSString() +File.separator+"src"+File.separator+"main"+File.separator+
                        "config"+File.separator+"andromda.xml";
                    File andromdaFile = new File(fileName);
                    FileUtility fileService = new FileUtility();
                    String content_andromdaXML = fileService.readfile(andromdaFile);
                    // The file is only rewritten when at least one of these four markers is
                    // present. Because "hibernateVersion" contains "hibernate", the flag check at
                    // the end is reached whenever that marker exists.
                    if (content_andromdaXML.contains("hibernate") ||
                            content_andromdaXML.contains("spring") ||
                            content_andromdaXML.contains("webServiceOutgoingAttachmentHandlerCallPattern")||
                            content_andromdaXML.contains("webServiceIncomingAttachmentHandlerCallPattern")){
                        // This first block works on the text read above; each later block re-reads
                        // the file from disk before replacing, so the edits build on one another.
                        if (content_andromdaXML.contains("hibernate")){
                            andromdaFile.delete();
                            andromdaFile.createNewFile();
                            // The match is on the exact property text, spacing included, so a
                            // differently formatted entities property is left as it is;
                            // common.generated.dir becomes core.generated.dir.
                            content_andromdaXML = content_andromdaXML.replace(
                                                                              "<property name=\"entities\">${common.generated.dir}</property>",
                                                                              "<property name=\"entities\">${core.generated.dir}</property>");
                            fileService.write(andromdaFile, content_andromdaXML);
                        }
                        // Same pattern for the service-interfaces property, moving it from
                        // common.generated.dir to core.generated.dir.
                        if (content_andromdaXML.contains("spring")){
                            content_andromdaXML = fileService.readfile(andromdaFile);
                            andromdaFile.delete();
                            andromdaFile.createNewFile();
                            content_andromdaXML = content_andromdaXML.replace(
                                                                              "<property name=\"service-interfaces\">${common.generated.dir}</property>",
                                                                              "<property name=\"service-interfaces\">${core.generated.dir}</property>");
                            fileService.write(andromdaFile, content_andromdaXML);
                        }

                        if (content_andromdaXML.contains(
                                "webServiceOutgoingAttachmentHandlerCallPattern")){
                            content_andromdaXML = fileService.readfile(andromdaFile);
                            andromdaFile.delete();
                            andromdaFile.createNewFile();
                            // Turns the property element into an XML comment. The commented text
                            // no longer contains "<property", so running the patch again changes
                            // nothing.
                            content_andromdaXML = content_andromdaXML.replace(
                                                                              "<property name=\"webServiceOutgoingAttachmentHandlerCallPattern\">${application.package}.AxisAttachmentHandler.saveAttachment(content, contentType, dime)</property>",
                                                                              "<!--property name=\"webServiceOutgoingAttachmentHandlerCallPattern\">${application.package}.AxisAttachmentHandler.saveAttachment(content, contentType, dime)</property-->");
                            fileService.write(andromdaFile, content_andromdaXML);
                        }

                        if (content_andromdaXML.contains(
                                "webServiceIncomingAttachmentHandlerCallPattern")){
                            content_andromdaXML = fileService.readfile(andromdaFile);
                            andromdaFile.delete();
                            andromdaFile.createNewFile();
                            content_andromdaXML = content_andromdaXML.replace(
                                                                              "<property name=\"webServiceIncomingAttachmentHandlerCallPattern\">${application.package}.AxisAttachmentHandler.getAttachments()</property>",
                                                                              "<!--property name=\"webServiceIncomingAttachmentHandlerCallPattern\">${application.package}.AxisAttachmentHandler.getAttachments()</property-->");
                            fileService.write(andromdaFile, content_andromdaXML);
                        }
                        // None of the replacements remove "hibernateVersion", so testing the
                        // edited text gives the same answer as testing the original.
                        if (content_andromdaXML.contains("hibernateVersion"))
                            hibernateVersionFound = true;
                    }

                }

                // ModuleEclipseFilesWriter is created for every module, but its steps and the natures run only for
                // modules not named "mda" (any case).
                ModuleEclipseFilesWriter fr = new ModuleEclipseFilesWriter(projectPath, modules[i], ip);
                // The comparison ignores case, so "MDA" is skipped while "xmda" is processed here
                // even though it was patched above.
                if (!modules[i].equalsIgnoreCase("mda")){
                    fr.writeClasspath();
                    fr.writeComponent();
                    fr.writeFacets();
                    ProjectNatureUtils projectNatureUtils = new ProjectNatureUtils(ip);
                    addModuleProjectNature(projectNatureUtils, modules[i]);
                }
                // Refreshes so the workspace picks up the files written straight to disk during
                // the steps above.
                ip.refreshLocal(IResource.DEPTH_INFINITE, null);
            }
        }catch(Exception ex){
            // Only the message is printed, with no stack trace, and the caller isn't told that the
            // import failed.
            System.out.print(ex.getMessage());
        }
    }

    /**
     * Setting the description's location keeps the project's contents at projectPath instead of
     * the default workspace location. The project is opened only if it exists after the create
     * call.
     */
    public IProject importModuleIntoWorkspace(IProject parentProject, String providedProjectName, String projectPath) throws Exception{
         IWorkspace workspace = ResourcesPlugin.getWorkspace();
         IProject project = workspace.getRoot().getProject(providedProjectName);
         IProjectDescription description = project.getWorkspace().newProjectDescription(providedProjectName);
         description.setLocation(new Path(projectPath));
         project.create(description, new NullProgressMonitor());
         if (project.exists()) {
            project.open(new NullProgressMonitor());
         }
        return project;
     }

    /**
     * Parses the pom through the ProjectDocument binding and returns the module names in document
     * order. Any exception prints a stack trace and returns null.
     */
    public String[] getProjectModules(String projectPath){
        String[] modules = (String[]) null;
        try {
            File pomFile = new File(projectPath+File.separator+POM_EXTENSION_FILE);
            ProjectDocument pd = null;
            pd = ProjectDocument.Factory.parse(pomFile);
            modules = pd.getProject().getModules().getModuleArray();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return modules;
    }

    /**
     * Natures are added in a fixed order: facet core, module core, JEM, the AndroMDA nature,
     * Hibernate (only for core when the flag is set), and Java (for every module except app). The
     * string overload doesn't check whether a nature is already present, so calling this twice on
     * the same project appends the ids again.
     */
    public void addModuleProjectNature(ProjectNatureUtils projectNatureUtils,
                                       String extension) throws Exception {
        // adds facet & webtools nature
        projectNatureUtils.addNature(NATURE_FACET_CORE);
        projectNatureUtils.addNature(NATURE_WST_MODULECORE);
        projectNatureUtils.addNature(NATURE_JEM);
		// The cast picks the IProgressMonitor overload; a bare null would be ambiguous between the
		// String, String[] and IProgressMonitor overloads.
		projectNatureUtils.addNature((IProgressMonitor) null);

		// Case is ignored, so a module named "Core" also qualifies.
		if (extension.equalsIgnoreCase("core")&&hibernateVersionFound==true){
		projectNatureUtils.addHibernateNature((IProgressMonitor) null);
		}

        // For an "app" module in any case, no Java nature is added.
        if (!extension.equalsIgnoreCase("app"))
        projectNatureUtils.addNature(NATURE_JAVA);
    }

    /**
     * Static, so it reflects the most recent import on any instance.
     */
    public static String getParentProjectName() {
		return parentProjectName;
	}

}
