/*
 * Stand-in for org.apache.maven.embedder.MavenEmbedder2, a Maven runner that no registry serves. It
 * holds only the members the project calls and does the work by running Maven itself (the "mvn" of
 * $MAVEN_HOME, $M2_HOME or the PATH) on the project's pom.xml: the goals run in the given directory,
 * Maven's output goes to the logger, its download lines to the transfer listener, and the start, end
 * or failure of the run to the event monitor, as "project-execute" events.
 */
package org.apache.maven.embedder;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.maven.monitor.event.EventMonitor;
import org.apache.maven.wagon.events.TransferListener;

public class MavenEmbedder2 {

    /** Properties of the JVM and of the platform that started it, which the Maven run does not take. */
    private static final String[] OWN_PROPERTY_PREFIXES = { "java.", "jdk.", "sun.", "os.", "user.", "file.",
        "line.", "path.", "native.", "stdout.", "stderr.", "awt.", "osgi.", "eclipse.", "equinox.", "org.osgi.",
        "org.eclipse." };

    private final MavenEmbedderLogger logger;

    private boolean batchMode;

    private boolean updateSnapshots;

    private File localRepositoryDir;

    private Properties executionProperties = new Properties();

    private TransferListener transferListener;

    private EventMonitor eventMonitor;

    public MavenEmbedder2(MavenEmbedderLogger logger) {
        this.logger = logger;
    }

    public void setBatchMode(boolean batchMode) {
        this.batchMode = batchMode;
    }

    public void setUpdateSnapshots(boolean updateSnapshots) {
        this.updateSnapshots = updateSnapshots;
    }

    public void setLocalRepositoryDir(File localRepositoryDir) {
        this.localRepositoryDir = localRepositoryDir;
    }

    public void setExecutionProperties(Properties executionProperties) {
        this.executionProperties = executionProperties;
    }

    public void setTransferListener(TransferListener transferListener) {
        this.transferListener = transferListener;
    }

    public void setEventMonitor(EventMonitor eventMonitor) {
        this.eventMonitor = eventMonitor;
    }

    /**
     * Runs the goals on the pom.xml of the directory; throws when Maven cannot be run or the build
     * fails.
     */
    public void execute(String[] goals, File directory) throws Exception {
        List<String> command = new ArrayList<String>();
        command.add(mavenExecutable());
        if (batchMode) {
            command.add("-B");
        }
        if (updateSnapshots) {
            command.add("-U");
        }
        if (localRepositoryDir != null) {
            command.add("-Dmaven.repo.local=" + localRepositoryDir.getAbsolutePath());
        }
        for (Map.Entry<Object, Object> property : executionProperties.entrySet()) {
            if (property.getKey() instanceof String && property.getValue() instanceof String
                && !isOwnProperty((String) property.getKey())) {
                command.add("-D" + property.getKey() + "=" + property.getValue());
            }
        }
        for (String goal : goals) {
            command.add(goal);
        }

        String target = directory.getAbsolutePath();
        if (eventMonitor != null) {
            eventMonitor.startEvent("project-execute", target, System.currentTimeMillis());
        }
        String firstError = null;
        int exit;
        try {
            ProcessBuilder builder = new ProcessBuilder(command).directory(directory).redirectErrorStream(true);
            builder.redirectInput(ProcessBuilder.Redirect.from(new File(File.separatorChar == '/' ? "/dev/null" : "NUL")));
            Process process = builder.start();
            BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line; (line = output.readLine()) != null;) {
                // Maven's console colours mean nothing in a log or an Eclipse console.
                line = line.replaceAll("\u001B\\[[;\\d]*m", "");
                logger.info(line);
                if (transferListener != null && (line.contains("Downloading") || line.contains("Downloaded"))) {
                    transferListener.debug(line);
                }
                if (firstError == null && line.startsWith("[ERROR]") && line.length() > 8) {
                    firstError = line.substring(8);
                }
            }
            exit = process.waitFor();
        } catch (Exception e) {
            fail(target, e);
            throw e;
        }
        if (exit != 0) {
            Exception failure = new Exception(firstError != null ? firstError : "Maven ended with exit code " + exit);
            fail(target, failure);
            throw failure;
        }
        if (eventMonitor != null) {
            eventMonitor.endEvent("project-execute", target, System.currentTimeMillis());
        }
    }

    private void fail(String target, Exception cause) {
        logger.error(cause.getMessage(), cause);
        if (eventMonitor != null) {
            eventMonitor.errorEvent("project-execute", target, System.currentTimeMillis(), cause);
        }
    }

    private static boolean isOwnProperty(String key) {
        for (String prefix : OWN_PROPERTY_PREFIXES) {
            if (key.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static String mavenExecutable() {
        String name = File.separatorChar == '/' ? "mvn" : "mvn.cmd";
        for (String home : new String[] { System.getenv("MAVEN_HOME"), System.getenv("M2_HOME") }) {
            if (home != null && new File(home, "bin" + File.separator + name).isFile()) {
                return new File(home, "bin" + File.separator + name).getAbsolutePath();
            }
        }
        return name;
    }
}
