/*
 * Applies service and transaction stereotypes to a UML classifier and its operations, based on
 * Spring bean definitions loaded for the classifier's Java project. The constructor registers
 * itself as the one shared instance and stores the config file names and the project in static
 * fields. forProject reloads the bean definitions into the shared ProxyBeanContext and hands back
 * that instance, but only for the same project. run converts the classifier's name to dotted form.
 * If that name is a proxy target, it applies the service stereotypes to the element. It then gives
 * each operation that has a transaction attribute a transaction type tag value.
 */
package com.lorsator.uml.annotations.mapping;

import com.lorsator.uml.andromda.profiles.IEjbConstants;
import com.lorsator.uml.exchange.reverse.ReverseInformationProvider;

import java.util.Iterator;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Stereotype;
import org.hibernate.mapping.PersistentClass;

public class EjbReverseInformationProvider implements
		ReverseInformationProvider, IEjbConstants {

	private Classifier classifier;
	private IType type;
	private PersistentClass persistentClass;
	private IType sourceType;
	private static String[] configNames;
	private static IJavaProject javaProject;
	/**
	 * The context is shared by all instances. Bean definitions reach it only through forProject,
	 * so before that call it holds an empty bean factory.
	 */
	private static ProxyBeanContext beanContext = new ProxyBeanContext();
	private static EjbReverseInformationProvider instance;

	/**
	 * Returns null when no instance has been constructed yet, or when the stored project is not
	 * equal to the one given.
	 */
	public static EjbReverseInformationProvider forProject(IJavaProject project) {
		if(instance != null) {
			if(instance.getJavaProject().equals(project)) {
				beanContext.setJavaProject(project.getJavaProject());
				beanContext.loadBeanDefinitions(configNames);
				return instance;
			}
		}
		return null;
	}
	
	public EjbReverseInformationProvider(Classifier classifier, IType type, String[] configs) {
		// Each construction replaces the shared instance and the static config names and project,
		// so forProject always works with the most recent one.
		instance = this;
		this.classifier = classifier;
		this.type = type;
		EjbReverseInformationProvider.configNames = configs;
		javaProject = type.getJavaProject();
	}

	public void setModel(Classifier classifier, IType type) {
		this.classifier = classifier;
		this.type = type;
	}

	public String getOutputLocation() {
		try {
			// Returns the output folder as an operating-system path. If JDT throws, the stack
			// trace is printed and null is returned.
			return javaProject.getOutputLocation().toOSString();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void run() {
		applyEjbStereotypes(classifier);
	}
	
	public void applyEjbStereotypes(Element element) {
		// Example: "MyProject::com::acme::OrderService" in project "MyProject" becomes
		// "com.acme.OrderService", the form used for proxy target class names.
		String qualifiedName = classifier.getQualifiedName()
			.replace(javaProject.getElementName() + "::", "")
			.replace("::", ".");
		// isTransactional builds the context's visitor. It must run before applyTransactionTypes,
		// because resolveAttribute reads that visitor.
		if (beanContext.isTransactional(qualifiedName)) {
			applyServiceStereotypes(element);
		}
		applyTransactionTypes(qualifiedName);
	}

	public void applyTransactionTypes(String className) {
		for (Iterator iterator = classifier.getOperations().iterator(); iterator
		.hasNext();) {
			Operation operation = (Operation) iterator.next();
			// The lookup uses the dotted class name and the operation name. A null result means
			// the operation has no transaction attribute, and it is skipped.
			String transactionType = beanContext.resolveAttribute(className,
				operation.getName());
			if (transactionType != null) {
				Stereotype stereotype = 
					getOrApplyStereotype(operation,"AndroMDA Profile Service::andromda_spring_transaction_type");
				operation.setValue(stereotype,"andromda_spring_transaction_type",
						transactionType);
			}
		}
	}
	
	public Stereotype getOrApplyStereotype(Element element, String name) {
		Stereotype stereotype = null;
		// Any exception from the lookup or the application is discarded. The lookup result is
		// returned even if applying it threw, and it may be null.
		try {
			stereotype = element.getApplicableStereotype(name);
			element.applyStereotype(stereotype);
		} catch (Exception e) {
		}		
		return stereotype;
	}

	private void applyServiceStereotypes(Element element) {
		// Each lookup may return null when the stereotype does not apply to this element. The
		// checks below guard against that.
		Stereotype service = 
			element.getApplicableStereotype("AndroMDA Profile Service::Service");
		Stereotype interceptors = 
			element.getApplicableStereotype("AndroMDA Profile Service::andromda_spring_service_interceptors");
		Stereotype serviceConfigOnly = 
			element.getApplicableStereotype(
					"AndroMDA Profile Service::andromda_spring_service_config_only");
		String qualifiedName = classifier.getQualifiedName()
			.replace(javaProject.getElementName() + "::", "")
			.replace("::", ".");
		if (service != null && !element.isStereotypeApplied(service)) {
			element.applyStereotype(service);
		}
		applyStereotypeValue(
				element, service, null, null);
		// The interceptors tag gets the interceptor names joined by the visitor. Joining makes the
		// visitor rescan the bean factory.
		applyStereotypeValue(element, 
				interceptors, 
				"_service_interceptors", 
				beanContext.getVisitor().joinInterfaces());
		String configOnly;
		// "false" means the class loads from the project's compiled output. "true" means it exists
		// only as a configured bean.
		if(beanContext.classExists(qualifiedName)) {
			configOnly = "false";
		} else {		
			configOnly = "true";
		}
		applyStereotypeValue(
				element, 
				serviceConfigOnly, 
				"_service_config_only", 
				configOnly);
	}

	public IJavaProject getJavaProject() {
		return javaProject;
	}

	public void applyStereotypeValue(
			Element element, 
			Stereotype stereotype, 
			String name, 
			String value) {
		// A value is written only when this call applies the stereotype. If the stereotype is
		// already applied, nothing is written. Example: name "_service_config_only" writes the tag
		// "andromda_spring_service_config_only".
		if (stereotype != null && !element.isStereotypeApplied(stereotype)) {
			element.applyStereotype(stereotype);
			if(name != null) {
				element.setValue(stereotype, "andromda_spring" + name, value);
			}
		}
	}

	public void setJavaProject(IJavaProject javaProject) {
		// The field is static, so the change affects every instance, getOutputLocation and the
		// project comparison in forProject.
		EjbReverseInformationProvider.javaProject = javaProject;
	}
}
