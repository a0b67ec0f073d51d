/*
 * Generates a new AndroMDA project on disk from a property map and imports its modules into the
 * Eclipse workspace. It points M2_REPO at the local maven/repository and deletes any previous
 * project folder. It then configures and runs the generator and imports the modules. Last, it
 * cleans the pom, removes generated files that are not wanted in the workspace and refreshes the
 * workspace. The project path is stored in a static field for getDir.
 */
package com.lorsator.uml.jee.project;

import com.lorsator.uml.jee.common.EclipseUtils;
import com.lorsator.uml.jee.common.PomFileClean;
import com.lorsator.uml.wtp.eclipse.ressources.AndroMDAModulesReorganisation;

import java.io.File;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.JavaCore;

public final class AndroMDAProjectFactory {

    private static String dir;

    private AndroMDAProjectFactory() {

    }

    /**
     * Creates a new AndroMDA project and imports its modules into the workspace
     *
     */
    public static void newAndroMDAProject(IProgressMonitor monitor,
            String projectName, Map projectProperties) {
        try {
            try{
                // The path is resolved against the working directory. A failure to set the
                // variable is ignored, so generation still goes ahead.
                File f = new File("maven" + File.separator + "repository");
                JavaCore.setClasspathVariable("M2_REPO", new Path(f.getAbsolutePath()), null);
            }
            catch(Exception e){}
            
            monitor.beginTask("Project Generation", 1000);
             System.out.println("Getting Project");
            // For applicationParentDirectory /work and applicationId shop this is /work/shop. Any
            // folder already there is deleted first.
            final File androMDAProjectDirectory = new File((String) projectProperties.get("applicationParentDirectory") + File.separator + projectProperties.get("applicationId"));
            if(androMDAProjectDirectory.exists()){
                new EclipseUtils();
                EclipseUtils.deleteFile(androMDAProjectDirectory);
            }
            final AndroMDAppRunner runner = new AndroMDAppRunner();

            monitor.subTask("Getting project");
            // The configuration must be set before run reads it.
            runner.setConfiguration(projectProperties);
            monitor.worked(300);

            monitor.subTask("Generating contents");
            runner.run();
            System.out.println("Generating contents");
            monitor.worked(600);

            monitor.subTask("Importing project layers into workspace");
            final AndroMDAModulesReorganisation importModules = new AndroMDAModulesReorganisation();
            // This is the same path as androMDAProjectDirectory, kept in a static field that
            // getDir returns afterwards.
            dir = (String) projectProperties.get("applicationParentDirectory") + File.separator + (String) projectProperties.get("applicationId");
            importModules.importProjectModulesIntoWorkspace(dir, (String)projectProperties.get("applicationId"));
            monitor.worked(1000);

            monitor.done();
            new PomFileClean(dir + File.separator + "pom.xml");
            File readmeFile = new File(androMDAProjectDirectory + File.separator + "readme.txt");
            if(readmeFile.exists()){
                readmeFile.delete();
            }
            File projectFile = new File(androMDAProjectDirectory + File.separator + ".project");
            if(projectFile.exists()){
                projectFile.delete();
            }
            // This is the generated model file mda/src/main/uml/<applicationId>.uml2, for example
            // shop.uml2.
            File uml2File = new File(dir + File.separator + "mda" + File.separator +"src" + File.separator +"main" + File.separator + "uml" + File.separator + projectProperties.get("applicationId")+".uml2");
            if(uml2File.exists()){
                uml2File.delete();
            }
            EclipseUtils.RefreshWorkspace();
        } catch (final Exception ex) {
            // Any exception skips the remaining steps and is only printed; monitor.done below
            // still runs.
            ex.printStackTrace();
        }
        monitor.done();

    }

    /**
     * @return the dir
     */
    public static String getDir() {
        return dir;
    }
}
