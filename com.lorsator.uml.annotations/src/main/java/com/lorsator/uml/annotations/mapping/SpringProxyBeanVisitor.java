/*
 * Reads proxy settings from one Spring bean definition: the proxyInterfaces, interceptorNames and
 * target properties. Values go through the inherited resolveValue. Because resolveStringValue
 * hands strings back as given, no placeholder substitution takes place.
 */
package com.lorsator.uml.annotations.mapping;

import java.util.List;

import org.springframework.beans.PropertyValue;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.BeanDefinitionHolder;
import org.springframework.beans.factory.config.BeanDefinitionVisitor;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.support.RootBeanDefinition;

/**
 * Extracts the Spring proxy properties from bean definition.
 *
 */
public class SpringProxyBeanVisitor
	extends BeanDefinitionVisitor
	implements SpringBeanNames
{
	
	/** the bean factory. */
	private DefaultListableBeanFactory beanFactory;
	
	/** the bean definition. */
	private BeanDefinition beanDefinition;
	
	public SpringProxyBeanVisitor(
        DefaultListableBeanFactory beanFactory, BeanDefinition beanDefinition)
    {
        this.beanDefinition = beanDefinition;
        this.beanFactory = beanFactory;
    }

     public BeanDefinition getBeanDefinition()
    {
        return this.beanDefinition;
    }
    
    /**
     * Replacing the definition changes what every later getter reads.
     */
    public void setBeanDefinition(BeanDefinition beanDefinition)
    {
        this.beanDefinition = beanDefinition;
    }
    
    /**
     * Reads the same proxyInterfaces property as getProxyInterfaceName. Use this getter when the
     * property holds a list, since the cast fails otherwise. Both getters assume the property
     * exists.
     */
    public List getProxyInterfaces()
    {
    	return (List)resolveValue(beanDefinition.getPropertyValues().getPropertyValue(SpringProxyBeanVisitor.PROXY_INTERFACES).getValue());
    }

    public String getProxyInterfaceName()
    {
    	return (String)resolveValue(beanDefinition.getPropertyValues().getPropertyValue(SpringProxyBeanVisitor.PROXY_INTERFACES).getValue());
    }

    public PropertyValue getInterceptorNamesProperty()
    {
        return beanDefinition.getPropertyValues().getPropertyValue(INTERCEPTOR_NAMES);
    }

    /**
     * Unlike the proxy getters, this casts the interceptorNames value directly without passing it
     * through resolveValue.
     */
    public List getInterceptorNames()
    {
        return (List)getInterceptorNamesProperty().getValue();
    }
    
    public String getTargetClassName()
    {
        // The target must be an inner bean definition, which resolves to a BeanDefinitionHolder.
        BeanDefinitionHolder beanDefinitionHolder = (BeanDefinitionHolder)resolveValue(beanDefinition.getPropertyValues().getPropertyValue(TARGET).getValue());
        // Only a RootBeanDefinition yields a class name; an inner bean of any other definition
        // type gives null.
        if (beanDefinitionHolder.getBeanDefinition() instanceof RootBeanDefinition)
            return ((RootBeanDefinition)beanDefinitionHolder.getBeanDefinition()).getBeanClassName();
        
        return null;
    }
    
    /**
     * Returns the given string unchanged.
     */
    public String resolveStringValue(String strVal)
    {
        return strVal;
    }
}
