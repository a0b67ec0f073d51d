package com.lorsator.uml.annotations.mapping;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanDefinitionStoreException;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.xml.DefaultXmlBeanDefinitionParser;
import org.springframework.beans.factory.xml.XmlBeanDefinitionParser;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.core.io.Resource;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Parses Spring XML bean definitions with the reader's own DOM setup, then registers them through
 * a new parser of parserClass.
 */
public class AnnotatedXmlBeanDefinitionReader extends XmlBeanDefinitionReader {
	/**
	 * Must implement XmlBeanDefinitionParser and have a no-argument constructor, because
	 * BeanUtils.instantiateClass creates it.
	 */
	private Class parserClass = DefaultXmlBeanDefinitionParser.class;

	public AnnotatedXmlBeanDefinitionReader(BeanDefinitionRegistry beanFactory) {
		super(beanFactory);
	}

	/**
	 * Load bean definitions from the specified XML file.
	 * 
	 * @param resource
	 *            the resource descriptor for the XML file
	 * @return the number of bean definitions found
	 * @throws BeanDefinitionStoreException
	 *             in case of loading or parsing errors
	 * @see org.springframework.beans.factory.xml.XmlBeanDefinitionParser
	 * @see org.springframework.beans.factory.xml.DefaultXmlBeanDefinitionParser
	 */
	public int readBeanDefinitions(Resource resource) throws BeansException {
		// A null resource fails at once, before any parser is created.
		if (resource == null) {
			throw new BeanDefinitionStoreException("resource cannot be <code>null</code>: expected an XML file");
		}

		InputStream is = null;
		try {
			DocumentBuilderFactory factory = createDocumentBuilderFactory();

			if (logger.isDebugEnabled()) {
				logger.debug("Using JAXP implementation [" + factory + "]");
			}
			DocumentBuilder docBuilder = createDocumentBuilder(factory);

			if (logger.isInfoEnabled()) {
				logger.info("Loading XML bean definitions from " + resource);
			}

			is = resource.getInputStream();
			// The whole document is parsed before anything is registered, so a parse failure
			// registers nothing from this resource.
			Document doc = docBuilder.parse(is);
			return registerDocument(doc, resource);
		} catch (ParserConfigurationException ex) {
			throw new BeanDefinitionStoreException("Parser configuration exception parsing XML from " + resource, ex);
		} catch (SAXParseException ex) {
			// SAXParseException must be caught before SAXException because it is a subclass; in
			// the other order the catch would not compile.
			throw new BeanDefinitionStoreException(
					"Line " + ex.getLineNumber() + " in XML document from " + resource + " is invalid", ex);
		} catch (SAXException ex) {
			throw new BeanDefinitionStoreException("XML document from " + resource + " is invalid", ex);
		} catch (IOException ex) {
			throw new BeanDefinitionStoreException("IOException parsing XML document from " + resource, ex);
		} finally {
			// Runs on both success and failure. A failed close is only logged, so it neither masks
			// an earlier exception nor discards the returned count.
			if (is != null) {
				try {
					is.close();
				} catch (IOException ex) {
					logger.warn("Could not close InputStream", ex);
				}
			}
		}
	}

	/**
	 * Register the given XML document with this bean factory.
	 * 
	 * @param doc
	 *            the DOM document
	 * @param resource
	 *            the resource descriptor (for context information)
	 * @return the number of beans registered
	 * @throws BeansException
	 *             in case of parsing errors
	 * @see org.springframework.beans.factory.xml.XmlBeanDefinitionParser#registerBeanDefinitions
	 */
	public int registerDocument(Document doc, Resource resource) throws BeansException {
		// A new parser is created for each document, so no parser state is carried from one
		// document to the next.
		XmlBeanDefinitionParser beanDefinitionParser =
			(XmlBeanDefinitionParser) BeanUtils.instantiateClass(this.parserClass);
		return beanDefinitionParser.registerBeanDefinitions(this, doc, resource);
	}

}
