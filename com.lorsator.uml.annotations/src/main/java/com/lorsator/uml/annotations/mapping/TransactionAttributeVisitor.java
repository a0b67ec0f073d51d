/*
 * Looks up transaction attributes for an entity method from a Spring bean definition's
 * transactionAttributeSource property, which is parsed as Java properties text. Each lookup
 * reparses that property from the current bean definition, so setBeanDefinition takes effect on
 * the next lookup.
 */
package com.lorsator.uml.annotations.mapping;

import java.util.Properties;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.BeanDefinitionVisitor;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.propertyeditors.PropertiesEditor;

public class TransactionAttributeVisitor extends BeanDefinitionVisitor implements SpringBeanNames {
	private DefaultListableBeanFactory beanFactory;
	private String attributeSourceName;
	private BeanDefinition beanDefinition;
	private Properties properties;

	public TransactionAttributeVisitor(DefaultListableBeanFactory beanFactory, BeanDefinition beanDefinition) {
		this.beanDefinition = beanDefinition;
		this.beanFactory = beanFactory;
	}

	public BeanDefinition getBeanDefinition() {
		return beanDefinition;
	}

	public void setBeanDefinition(BeanDefinition beanDefinition) {
		this.beanDefinition = beanDefinition;
	}

	/**
	 * Reads the property value as a String, else ClassCastException, and parses it with Spring's
	 * PropertiesEditor into the stored properties.
	 */
	public void loadProperties() {
		PropertiesEditor editor = new PropertiesEditor();
		editor.setAsText(
				(String) beanDefinition.getPropertyValues().getPropertyValue("transactionAttributeSource").getValue());
		setProperties((Properties) editor.getValue());

	}

	/**
	 * Returns values unchanged, so no placeholder resolution happens when this visitor walks a
	 * definition.
	 */
	public String resolveStringValue(String value) {
		return value;
	}

	public Properties getProperties() {
		return properties;
	}

	public void setProperties(Properties properties) {
		this.properties = properties;
	}

	/**
	 * Reloads the properties on every call, then looks up the key entityName.methodName; e.g.
	 * entity Order and method save look up Order.save, and a missing key returns null.
	 */
	public String lookupProperty(String entityName, String methodName) {
		loadProperties();
		if (properties.get(entityName + "." + methodName) != null) {
			return properties.getProperty(entityName + "." + methodName);
		}
		return null;
	}

}
