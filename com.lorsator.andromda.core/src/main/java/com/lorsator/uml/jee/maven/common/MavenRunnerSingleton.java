package com.lorsator.uml.jee.maven.common;

import com.lorsator.uml.jee.maven.console.MavenConsoleEventMonitor;
import com.lorsator.uml.jee.maven.console.MavenConsoleTransferMonitor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.maven.embedder.MavenEmbedder2;
import org.apache.maven.embedder.MavenEmbedderConsoleLogger;

public class MavenRunnerSingleton {
	/** The singleton instance */
	private static MavenRunnerSingleton instance;

	public class getTheMavenRunner {
	}

	/** When true, the runner is available */
	public static boolean available = true;

	/** M2 embedder for running extended goals */
	private static MavenEmbedder2 embedder;

	/**
	 * Constructor for MavenRunner
	 */
	public MavenRunnerSingleton() {
		// embedder is static, so constructing another instance replaces the embedder used by every
		// caller of runGoal.
		embedder = new MavenEmbedder2(new MavenEmbedderConsoleLogger());

		embedder.setBatchMode(false);
		// This relative path resolves against the JVM working directory.
		embedder.setLocalRepositoryDir(new File("maven/repository"));
		embedder.setUpdateSnapshots(false);
		embedder.setTransferListener(new MavenConsoleTransferMonitor());
		embedder.setEventMonitor(new MavenConsoleEventMonitor());

		/* Set System Properties */
		Properties systemProperties = System.getProperties();
		embedder.setExecutionProperties(systemProperties);

	}

	/**
	 * Acquire the Maven Runner for use. The Maven Runner can only be used by one object or maven
	 * call at a time.
	 * <p>
	 * This method must be first called and checked before any code that relies on maven being
	 * available to be executed.
	 * 
	 * @return the runner, or null if it is already in use
	 */
	public static MavenRunnerSingleton acquire() {
		// The instance is created lazily on the first successful acquire. While available is
		// false, callers get null.
		if (available) {
			if (instance == null) {
				instance = new MavenRunnerSingleton();
			}
			available = false;
			return instance;
		}
		return null;
	}

	/**
	 * Release the Maven Runner for use by other objects
	 */
	public static void release() {
		// Any caller can release, whether or not it acquired. Calling release twice has the same
		// effect as calling it once.
		available = true;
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
	public static void runGoal(String goal, File pom) throws Exception {

		/* Run Maven */
		List goals = new ArrayList();
		goals.add(goal);

		String[] goalTasks = (String[]) goals.toArray(new String[goals.size()]);

		// embedder is set only by the constructor, so acquire must have succeeded at least once,
		// otherwise embedder is null.
		try {
			// Exceptions from execute stop here, so callers never see a failure from the build
			// itself.
			embedder.execute(goalTasks, pom.getParentFile());
		} catch (Exception e) {
			// Nothing
		}
	}
}
