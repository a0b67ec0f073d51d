/*
 * Scans a Spring bean factory for ProxyFactoryBean definitions and records each one's bean name,
 * target class name and interceptor names. It builds a TransactionAttributeVisitor from a
 * TransactionInterceptor definition. getProxyNames and getInterfaces rescan the factory on every
 * call. getTransactionBinding returns only what the last scan found. beanNames must be filled by
 * getBeanNames before countProxyFactories runs, which collectProxies guarantees.
 */
package com.lorsator.uml.annotations.mapping;

import java.util.List;
import java.util.logging.Logger;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.BeanDefinitionVisitor;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.support.RootBeanDefinition;

public class ProxyBeanVisitor extends BeanDefinitionVisitor
		implements SpringBeanNames {

	private BeanDefinition beanDefinition;
	private Logger logger = Logger.getAnonymousLogger();
	private String[] beanNames;
	private String[] proxyNames;
	private String[] proxyBeanNames;
	public List interfaces;
	public TransactionAttributeVisitor transactionBinding;
	private DefaultListableBeanFactory beanFactory;

	public ProxyBeanVisitor(DefaultListableBeanFactory beanFactory) {
		this.beanFactory = beanFactory;
	}

	public String[] getBeanNames() {
		beanNames = beanFactory.getBeanDefinitionNames();
		return beanNames;
	}

	public void collectProxies() {
		getBeanNames();
		int index = 0;
		int idx = 0;
		// Both arrays are sized to the exact number of proxy factory definitions. index and idx
		// advance together, one slot per proxy.
		proxyBeanNames = new String[countProxyFactories()];
		proxyNames = new String[countProxyFactories()];
		for (int i = 0; i < beanNames.length; i++) {
			// The merged definition is used, so a child bean that inherits its class from a parent
			// definition is matched too.
			RootBeanDefinition mergedBeanDefinition = beanFactory
					.getMergedBeanDefinition(beanNames[i]);
			if ("org.springframework.aop.framework.ProxyFactoryBean".equals(
					mergedBeanDefinition.getBeanClassName())) {
				proxyBeanNames[index++] = beanNames[i];
				SpringProxyBeanVisitor springProxyBeanVisitor = new SpringProxyBeanVisitor(
						beanFactory, beanFactory.getBeanDefinition(beanNames[i]));
				proxyNames[idx++] = springProxyBeanVisitor.getTargetClassName();
				// Overwritten for each proxy, so after a scan this holds the interceptor names of
				// the last proxy in bean order.
				interfaces = springProxyBeanVisitor.getInterceptorNames();
			}
			if ("org.springframework.transaction.interceptor.TransactionInterceptor".equals(
					mergedBeanDefinition.getBeanClassName())) {
				// Each interceptor bean replaces the previous binding, so the last one wins. With
				// none present, an earlier binding, or null, remains.
				setTransactionInterceptor(beanNames[i]);
			}
		}
	}

	public void setTransactionInterceptor(String string) {
		transactionBinding = new TransactionAttributeVisitor(beanFactory,
				beanFactory.getBeanDefinition(string));
		// Properties are loaded here, before any lookupProperty call reads them.
		transactionBinding.loadProperties();
	}

	public TransactionAttributeVisitor getTransactionBinding() {
		return transactionBinding;
	}

	public int countProxyFactories() {
		int size = 0;
		// Requires beanNames to be filled by getBeanNames first.
		for (int i = 0; i < beanNames.length; i++) {
			if ("org.springframework.aop.framework.ProxyFactoryBean".equals(
					beanFactory.getMergedBeanDefinition(beanNames[i])
							.getBeanClassName())) {
				size++;
			}
		}
		return size;
	}

	public String[] getProxyNames() {
		collectProxies();
		return proxyNames;
	}

	/**
	 * Strings in visited definitions are returned unchanged.
	 */
	public String resolveStringValue(String value) {
		return value;
	}

	public List getInterfaces() {
		collectProxies();
		return interfaces;
	}

	public void setInterfaces(List list) {
		this.interfaces = list;
	}

	/**
	 * Names are joined with no separator: ["a", "b"] becomes "ab", and no interceptors give "".
	 * Each getInterfaces call rescans the bean factory.
	 */
	public String joinInterfaces() {
		String proxies = new String();
		if (getInterfaces() == null) {
			return proxies;
		}
		for (int i = 0; i < getInterfaces().size(); i++) {
			String proxy = (String) getInterfaces().get(i);
			proxies += proxy;
		}
		return proxies;
	}
}
