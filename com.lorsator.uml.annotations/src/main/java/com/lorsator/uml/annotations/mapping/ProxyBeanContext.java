/*
 * Loads Spring XML bean definitions into a bean factory, resolving bean classes through a class
 * loader over the Java project's compiled output. It answers questions about those definitions
 * through a ProxyBeanVisitor. The intended order is: set the project, call loadBeanDefinitions,
 * then call isTransactional, which creates the visitor. Only after that do resolveAttribute and
 * getInterfaces have a visitor to use. classExists checks a class name against the same output
 * folder.
 */
package com.lorsator.uml.annotations.mapping;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.ResourceLoader;

public class ProxyBeanContext {

	private ResourceLoader resourceLoader = new DefaultResourceLoader();
	private XmlBeanDefinitionReader reader;
	private DefaultListableBeanFactory sourceFactory;
	private DefaultListableBeanFactory beanFactory;
	private IJavaProject javaProject;
	private ProxyBeanVisitor visitor;


	public ProxyBeanContext() {
		// The default constructor starts with an empty factory, so isTransactional answers false
		// until definitions are loaded.
		resourceLoader = new DefaultResourceLoader();
		beanFactory = new DefaultListableBeanFactory();
	}

	public ProxyBeanVisitor getVisitor() {
		return visitor;
	}

	/**
	 * This constructor creates no bean factory; loadBeanDefinitions creates one.
	 */
	public ProxyBeanContext(IJavaProject project) {
		javaProject = project;
	}

	public IJavaProject getJavaProject() {
		return javaProject;
	}

	public void setJavaProject(IJavaProject javaProject) {
		this.javaProject = javaProject;
	}

	public boolean isTransactional(String name) {
		// A new visitor is created on every call, so it reflects the factory currently loaded and
		// replaces any earlier visitor.
		visitor = new ProxyBeanVisitor(beanFactory);
		return containsName(name, getVisitor().getProxyNames());
	}

	public String resolveAttribute(String className, String methodName) {
		return getVisitor().getTransactionBinding().lookupProperty(className,
				methodName);
	}

	public String getInterfaces() {
		return getVisitor().joinInterfaces();
	}

	public boolean containsName(String name, String[] names) {
		boolean isContained = false;
		// Uses an exact string comparison and checks the whole array. An empty array gives false.
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(name))
				isContained = true;
		}
		return isContained;
	}

	public void loadBeanDefinitions(String[] names) {

		new DefaultResourceLoader();
		try {
			// Every load replaces the factory, discarding earlier definitions. The class loader is
			// set before loading so that bean classes come from the project's output. Any failure
			// is printed and not rethrown.
			beanFactory = new DefaultListableBeanFactory();
			reader = 
				new AnnotatedXmlBeanDefinitionReader(beanFactory);
			reader.setBeanClassLoader(createClassLoader());
			reader.setValidating(false);
			reader.loadBeanDefinitions(names);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String[] getBeanNames() {
		return beanFactory.getBeanDefinitionNames();
	}

	/**
	 * Creates a class loader over the project's output folder.
	 */
	public URLClassLoader createClassLoader() throws MalformedURLException, JavaModelException {
		// Example: output "/MyProject/bin" in project "MyProject" becomes "/bin", which is then
		// appended to the project's filesystem location.
		String outputLocation = 
			javaProject.getOutputLocation().toString()
			.replace(javaProject.getProject().getName() + "/", "");
		String projectLocation = javaProject.getProject().getLocation().toOSString() + 
			File.separator + outputLocation;
		File file = new File(projectLocation);
		String classPath = 
			file.getAbsolutePath();
		File parentClassPath = new File(classPath);
		// The parent loader is this class's own loader, so classes not found in the output folder
		// are looked up there.
		URLClassLoader projectClassLoader =
			new URLClassLoader(
				new URL[] { parentClassPath.toURL() },
				ProxyBeanContext.class.getClassLoader());
		return projectClassLoader;
	}

	public boolean classExists(String name) {
		try {
			// Passing true runs the class's static initializers. A new loader is built on each
			// call. Only an Exception gives false; an Error propagates.
			Class.forName(name, true, createClassLoader());
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
