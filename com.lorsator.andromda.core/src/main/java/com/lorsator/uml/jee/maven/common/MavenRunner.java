package com.lorsator.uml.jee.maven.common;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.maven.embedder.MavenEmbedder2;
import org.apache.maven.embedder.MavenEmbedderConsoleLogger;

/**
 * Unlike MavenRunnerSingleton, each instance owns its own embedder and has no acquire/release
 * guard.
 */
public class MavenRunner {

	private final MavenEmbedder2 embedder;

	/**
	 * Constructor for MavenRunner
	 */
	public MavenRunner() {
		embedder = new MavenEmbedder2(new MavenEmbedderConsoleLogger());

		embedder.setBatchMode(false);

		/* Set System Properties */
		Properties systemProperties = System.getProperties();
		// JVM system properties become Maven execution properties, so -D values reach the build.
		embedder.setExecutionProperties(systemProperties);

	}

	/**
	 * Run a Maven goal in a particular POM file..
	 * 
	 * @param goal
	 *            the goal
	 * @param pom
	 *            the POM file
	 * @throws Exception
	 */
	public void runGoal(String goal, File pom) throws Exception {

		/* Run Maven */
		List goals = new ArrayList();
		goals.add(goal);

		String[] goalTasks = (String[]) goals.toArray(new String[goals.size()]);

		// Maven runs in the POM's directory. pom needs a parent path, otherwise getParentFile
		// returns null.
		embedder.execute(goalTasks, pom.getParentFile());
	}

}
