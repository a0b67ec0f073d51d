/*
 * Wraps an embedded Maven instance that runs one goal at a time in the directory holding a given
 * file. It runs interactively, not in batch mode, and uses the JVM system properties as execution
 * properties.
 */
package com.lorsator.uml.jee.maven.common;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.maven.embedder.MavenEmbedder2;
import org.apache.maven.embedder.MavenEmbedderConsoleLogger;

/**
 * Runs Maven plugins
 *
 */
public class MavenRunner {
    private final MavenEmbedder2 mvn;
    public MavenRunner() {
        mvn =new MavenEmbedder2(new MavenEmbedderConsoleLogger());
        mvn.setBatchMode(false);
        Properties properties = System.getProperties();
        mvn.setExecutionProperties(properties);
    }

    public void runMaven(String goal, File f) throws Exception {
        List goals = new ArrayList();
        goals.add(goal);
                String[] goalArray = (String[]) goals.toArray(new String[goals.size()]);
                // The goal runs in the parent of f, so for f = /p/pom.xml Maven runs in /p.
                mvn.execute(goalArray, f.getParentFile());
    }
}
