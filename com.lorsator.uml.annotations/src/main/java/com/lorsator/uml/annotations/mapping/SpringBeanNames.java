package com.lorsator.uml.annotations.mapping;

/**
 * Defines several commonly used Spring bean definition names.
 *
 */
public interface SpringBeanNames
{
	/** the Spring SessionFactoryBean class name. */
	public static final String SESSION_FACTORY_BEAN = "org.springframework.orm.hibernate.LocalSessionFactoryBean";
	
	/** The location of hibernate mapping files that Spring should load. */
	public static final String MAPPING_LOCATIONS = "mappingLocations";
	
	/** 
	 * The hibernate properties for the session. There are all the properties 
	 * that normally would go in the hibernate.properties file.
	 */
	public static final String HIBERNATE_PROPERTIES = "hibernateProperties";
	
	/** the spring proxy bean class name. */
	public static final String PROXY_FACTORY_BEAN = "org.springframework.aop.framework.ProxyFactoryBean";

	/** the target property. */
	public static final String TARGET = "target";
	
	/** the proxyInterfaces property. */
	public static final String PROXY_INTERFACES = "proxyInterfaces";
	
	/**  interceptorNames property. */
	public static final String INTERCEPTOR_NAMES = "interceptorNames";
	
	/** the default name of the hibernate interceptor. */
	public static final String HIBERNATE_INTERCEPTOR = "hibernateInterceptor";
	
	/** the default name of the service transaction interceptor. */
	public static final String SERVICE_TRANSACTION_INTERCEPTOR = "serviceTransactionInterceptor";
	
	/** the name of the Spring transaction interceptor class. */
	public static final String TRANSACTION_INTERCEPTOR_CLASS = "org.springframework.transaction.interceptor.TransactionInterceptor";
	
	/** the transactionAttributeSource property. */
	public static final String TRANSACTION_ATTRIBUTE_SOURCE = "transactionAttributeSource";
	
	/** the bean interceptor name. */
	public static final String INTERCEPTOR_NAME = "interceptorName";
	
	/** the service jndiName property. */
	public static final String JNDI_NAME = "jndiName";
	
	/** the bean businessInterface property. */
	public static final String BUSINESS_INTERFACE = "businessInterface";	
	
	/**
	 * The fully-qualified name of the Spring transaction interceptor.
	 */
	public static final String TRANSACTION_INTERCEPTOR_NAME = "org.springframework.transaction.interceptor.TransactionInterceptor";
}
