/*
 * For each attribute annotation that carries an association-end annotation, this code finds the
 * UML attribute of that name on the classifier and, when syncEnabled is set, copies the end's
 * multiplicity onto it. If the attribute is not yet in an association, it builds one. The new
 * association pairs the attribute with a back-referencing attribute of its type, if one exists,
 * and sets aggregation from the two upper bounds. Otherwise it adds a non-navigable placeholder
 * end named "ownedEnd" typed by the classifier. New associations are added to the classifier's
 * nearest package.
 */
package com.lorsator.uml.diagram;

import com.pelteno.java.annotations.IAssociationEndAnnotation;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLFactory;

public class AssociationSynchronizer implements ClassifierSynchronizer {

	public boolean syncEnabled;

	/**
	 * Synchronizes the classifiers by propagating member ends. 
	 */
	@Override
    public void synchronize(IType type, Classifier umlElement, IClassifierAnnotation annotation, IProgressMonitor monitor) {

		Iterator iter = ((Collection<IPropertyAnnotation>) annotation.getAttributeAnnotations()).iterator();

		while (iter.hasNext()) {
			
			IPropertyAnnotation prAnn = (IPropertyAnnotation) iter.next();
			
			IAssociationEndAnnotation pr = prAnn.getAssociationEndAnnotation();
			if (pr == null) {
				continue;
			}
			
			Property property = umlElement.getAttribute(pr.getPropertyName(), null);
			if (property == null) {
				continue;
			}
			int lower = prAnn.getMultiplicity().getLower();
			int upper = prAnn.getMultiplicity().getUpper();

			// The bounds come from the association-end annotation, not the property annotation: an
			// end declared 0..-1 stays 0..-1, where -1 is the unbounded upper value in UML2.
			if(isSynchronizing()) {
				int propertyUpper = pr.getMultiplicity().getUpper();
				int propertyLower = propertyUpper == 1 ? 1 : pr.getMultiplicity().getLower(); // an upper bound of 1 forces a lower bound of 1
				property.setUpper(propertyUpper);
				property.setLower(propertyLower);
			}

			// Attributes that already belong to an association keep it unchanged; only
			// unassociated ones get a new association.
			if (property.getAssociation() == null) {

				Classifier classifier = (Classifier) property.getType();
				if (classifier == null) {
					// An untyped property is skipped, and the remaining annotations are still
					// processed.
					continue;
				}
				
				Association association;
				association = UMLFactory.eINSTANCE.createAssociation();
				property.setIsNavigable(true);
				association.getMemberEnds().add(property);

				Property otherEnd = null; 
				// The first attribute of the target type that points back at this classifier wins,
				// but only if it is free or paired only with an "ownedEnd" placeholder.
				for (final Iterator it = classifier.getAttributes().iterator(); it.hasNext();) {
					final Property prop = (Property) it.next();
					if (prop.getType() == umlElement) {
						if (prop.getAssociation() == null || hasOwnedEnd(prop)) {
							otherEnd = prop;
							break;
						}
					}
				}
				
				// Destroying the placeholder association frees the other end, so the next check
				// sees a null association and joins it to the new association instead.
				if (otherEnd != null && hasOwnedEnd(otherEnd)) {
					otherEnd.getAssociation().destroy();
				}

				if (otherEnd != null && otherEnd.getAssociation() == null) {
					// Example: both ends unbounded (-1) gives the other end SHARED; other end -1
					// with this end 1 gives it COMPOSITE; other end 1 with this end -1 makes this
					// property COMPOSITE.
					if (otherEnd.getUpper() == -1) {
						if (property.getUpper() == -1) {
							otherEnd.setAggregation(AggregationKind.SHARED_LITERAL);
						} else {
							otherEnd.setAggregation(AggregationKind.COMPOSITE_LITERAL);
						}
					}
					if (otherEnd.getUpper() == 1 && property.getUpper() == -1) {
						property.setAggregation(AggregationKind.COMPOSITE_LITERAL);
					}
					association.getMemberEnds().add(otherEnd);
				} else {
					// This placeholder end, named "ownedEnd", is what hasOwnedEnd looks for, so a
					// later run from the other classifier can replace it with a real pair.
					association.createOwnedEnd("ownedEnd", umlElement).setIsNavigable(false);
				}
				// A classifier with no enclosing package makes this throw after the association
				// has been built but before it is stored anywhere.
				org.eclipse.uml2.uml.Package p = umlElement.getNearestPackage();
				if(p == null) {
					throw new IllegalArgumentException("Package not found");
				}
				p.getPackagedElements().add(association);
			}
		}
	}

	/**
	 * True when the property is in an association whose opposite end is named "ownedEnd", i.e. the
	 * placeholder created above.
	 */
	private boolean hasOwnedEnd(Property otherEnd) {
		return otherEnd.getAssociation() != null && otherEnd.getOtherEnd() != null && otherEnd.getOtherEnd().getName().equals("ownedEnd");
	}

	@Override
    public boolean isSynchronizing() {
		return syncEnabled;
	}

	/**
	 * Delegates to setSyncEnabled, so both setters write the same flag that isSynchronizing reads.
	 */
	@Override
    public void setSynchronizing(boolean b) {
		setSyncEnabled(b);
	}

	public void setSyncEnabled(boolean b) {
		syncEnabled = b;
	}
}
