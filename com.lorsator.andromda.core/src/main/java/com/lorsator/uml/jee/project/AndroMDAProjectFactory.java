/*
 * Generates an AndroMDA application from a property map, imports it into the workspace and reports
 * progress on the given monitor. The method points the M2_REPO classpath variable at a local
 * repository, deletes any existing application directory, runs the generator and imports the
 * modules. It then cleans the pom and removes leftover files before refreshing the workspace. The
 * resulting directory is kept in a static field for getDir, which holds null after a failed run.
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

    private AndroMDAProjectFactory() {
    }

    /**
     * Path of the last generated application, shared by all callers; null after a failure.
     */
    private static String dir;

    public static void newAndroMDAProject(IProgressMonitor monitor,
            String containerName, Map h) {
        try {
            try {
                // Relative path, so it resolves against the process working directory; a failure
                // to set the variable is ignored and generation continues.
                File repository = new File("maven"
                        + File.separator + "repository");
                JavaCore.setClasspathVariable("M2_REPO", new Path(repository.getAbsolutePath()), null); 
            } catch (Exception e) {
            }

            monitor.beginTask("Project Generation", 1000);
            System.out.println("Getting Project");
            
//          Remove if exists
            File applicationDir = new File((String) h.get("applicationParentDirectory")
                        + File.separator + h.get("applicationId"));
            // Deleting an existing directory first lets generation start from an empty target,
            // e.g. parent "/ws" and id "shop" give "/ws/shop".
            if (applicationDir.exists()) {
                new EclipseUtils();
                EclipseUtils.deleteDirectory(applicationDir);
            }
            
            AndroMDAppRunner runner = new AndroMDAppRunner();
            monitor.subTask("Getting project");
            // The same map supplies the keys used below, "applicationParentDirectory" and
            // "applicationId".
            runner.setProperties(h);

            monitor.worked(300);
            monitor.subTask("Generating contents");
            runner.generate();
            System.out.println("Generating contents");

            monitor.worked(600);
            monitor.subTask("Importing project layers into workspace");

            AndroMDAModulesReorganisation andromd = new AndroMDAModulesReorganisation();
            // Same path as applicationDir, built from the same two keys; stored here so getDir can
            // return it after the import.
            dir = (String) h.get("applicationParentDirectory") + File.separator
                    + (String) h.get("applicationId");
            andromd.importProjectModulesIntoWorkspace(dir, (String) h.get("applicationId"));

            monitor.worked(1000);
            monitor.done();
            //Clean pom file
            new PomFileClean(dir + File.separator + "pom.xml");
//          Delete useless files
            File reFile = new File(applicationDir + File.separator + "readme.txt");
            if (reFile.exists()) {
                reFile.delete();
            }
            File projectFile = new File(applicationDir + File.separator + ".project");
            if (projectFile.exists()) {
                projectFile.delete();
            }
            
            // For id "shop" this is ".../shop/mda/src/main/uml/shop.uml2", removed after the
            // import.
            File mofFile = new File(dir + File.separator + "mda" + File.separator + 
                    "src" + File.separator + "main" + File.separator + "uml" + File.separator + h.get("applicationId") + ".uml2");
            if (mofFile.exists()) {
                mofFile.delete();
            }
            // Refreshing last lets the workspace see both the deletions and the imported modules.
            EclipseUtils.refreshWorkspace();
           
        } catch (Exception e) {
            // Any failure is printed, the stored path is cleared and the failure is passed on
            // to the caller.
            e.printStackTrace();
            dir = null;
            throw new RuntimeException(e);
        } finally {
            // Runs on success and on failure, so the monitor is closed even when the exception is
            // rethrown.
            monitor.done();
        }
    }

    /**
     * @return the dir
     */
    public static String getDir() {
        return dir;
    }
}
