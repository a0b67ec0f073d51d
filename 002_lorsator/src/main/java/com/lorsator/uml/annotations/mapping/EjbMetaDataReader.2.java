package com.lorsator.uml.annotations.mapping;

import java.util.Iterator;

import org.jboss.deployment.DeploymentException;
import org.jboss.metadata.MetaData;
import org.w3c.dom.Element;

/**
 * EjbMetaDataReader provides methods to read common relevant EJB meta data
 * info (eg. ejb-name, field-name, column-name) from parsed XML data.
 *
 */
public class EjbMetaDataReader {
	// ejb-jar.xml root element
	private Element element;

	/**
	 * Every lookup below returns null, rather than throwing, when data is absent.
	 */
	public EjbMetaDataReader(Element element) {
		this.element = element;
	}

	public Iterator<Element> getEntityBeans() {
		try {
			// Without an enterprise-beans element the result is null, not an empty iterator, so
			// callers must check for null.
			Element bean = (Element) MetaData.getOptionalChild(element, "enterprise-beans");
			if (bean == null)
				return null;
			Iterator<Element> j = MetaData.getChildrenByTagName(bean, "entity");
			return j;
		} catch(DeploymentException e) {
			return null;
		}

	}
	/**
	 * Retrieve the element whose ejb-name is given.
	 * @param name ejb-name
	 * @return the element
	 */
	public Element getEntityBean(String name) {
		Iterator i = getEntityBeans();
		if (i == null)
			return null;
		// This is a linear scan in which the first entity with a matching ejb-name wins.
		while(i.hasNext()) {
			Element entity = (Element) i.next();
			String ejbName = null;
			try {
				// If the lookup fails, ejbName stays null and the entity is skipped.
				ejbName = MetaData.getUniqueChildContent(entity, "ejb-name");
			} catch(DeploymentException ignored) {
			}
			if(ejbName != null && ejbName.equals(name))
				return entity;

		}
		return null;
	}

	/**
	 * @param ejbName ejb-name
	 * @return iterator containing the cmp-fields
	 */
	public Iterator<Element> getCmpFields(String ejbName) {
		// Any exception, not only DeploymentException, yields null.
		try {
			Element entity = getEntityBean(ejbName);
			if(entity == null)
				return null;
			Iterator<Element> i = MetaData.getChildrenByTagName(entity, "cmp-field");
			return i;
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * @param ejbName ejb-name
	 * @param fieldName field-name
	 * @return element containing the cmp-field field-name attribute
	 */
	public Element findCmpField(String ejbName, String fieldName) {
		Iterator i = null;
		try {
			i = getCmpFields(ejbName);
			if (i == null)
				return null;
			while(i.hasNext()) {
				Element entity = null;
				entity = (Element) i.next();
				// The comparison uses fieldName.equals, so a null fieldName throws
				// NullPointerException outside the caught type.
				Object name = MetaData.getUniqueChildContent(entity, "field-name");
				if(name != null) {
					if(fieldName.equals(name))
						return entity;
				}

			}
			return null;
		} catch(org.jboss.deployment.DeploymentException e) {
			// A failure on any field ends the search with null, even if a later field would match.
			System.out.println(e);
		}
		return null;
	}

	public String getEjbName(Element entity) {
		try {
			return MetaData.getUniqueChildContent(entity, "ejb-name");
		} catch (DeploymentException e) {
			return null;
		}
	}

	public String getTableName(Element cmpField) {
		try {
			// These are optional children. An absent element gives null.
			return MetaData.getOptionalChildContent(cmpField, "table-name");
		} catch (DeploymentException e) {
			return null;
		}
	}

	public String getColumnName(Element cmpField) {
		try {
			return MetaData.getOptionalChildContent(cmpField, "column-name");
		} catch (DeploymentException e) {
			System.out.println(e);
			return null;
		}
	}

	public String getDatasource(Element cmpField) {
		try {
			return MetaData.getOptionalChildContent(cmpField, "datasource");
		} catch (DeploymentException e) {
			return null;
		}
	}

	public String getAutoIncrement(Element cmpField) {
		try {
			return MetaData.getOptionalChildContent(cmpField, "auto-increment");
		} catch (DeploymentException e) {
			return null;
		}
	}

	public String getNotNull(Element cmpField) {
		try {
			return MetaData.getOptionalChildContent(cmpField, "not-null");
		} catch (DeploymentException e) {
			return null;
		}
	}

	public String getDbIndex(Element cmpField) {
		try {
			return MetaData.getOptionalChildContent(cmpField, "dbindex");
		} catch (DeploymentException e) {
			return null;
		}
	}

}
