/*
 * Classifies UML properties as association ends, plain attributes or qualifiers, and finds the
 * other end of an association with exactly two connections, using the UML2 metamodel and the
 * association helper from HelperFactory.
 */
package com.lorsator.uml.diagram;

import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.uml2.helpers.IPropertyHelper;

import java.util.Iterator;

import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLPackage;

public class UmlPropertyHelper implements IPropertyHelper {

	public boolean isAssociationEnd(Property e) {
		if (e.getAssociation() != null) {
			return true;
		}
		return false;
	}

	public boolean isAttribute(Property e) {
		// An attribute needs both no association and a Classifier as its direct EMF container.
		if ( e.getAssociation() == null &&
			 e.eContainer() instanceof Classifier ) {
			return true;
		}
		return false;
	}

	public boolean isQualifier(Property e) {
		Element container = e.getOwner();
		// A property without an owner cannot be classified, so this fails with an exception
		// instead of returning false.
		if (container == null)
			throw new IllegalStateException("property owner is null");
		return UMLPackage.eINSTANCE.getProperty().isInstance(container);
	}
	public Property getOpposite(Property to) {
		Association assoc = to.getAssociation();

		// Only an association with exactly two connections has a single opposite; in every other
		// case null is returned. For example, with ends {a, b} and input a, the loop returns b,
		// because ends are compared by identity.
		if ( assoc != null &&
			 HelperFactory.association.getConnections(assoc).size() == 2) {

			for (Iterator iter = to.getAssociation().getMemberEnds().iterator(); iter
					.hasNext();) {
				Property target = (Property) iter.next();
				if (to != target) return target;
			}
		}

		return null;
	}
}
