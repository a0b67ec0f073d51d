/*
 * Tracks one stereotype keyword and the model elements that carry it, so that elements no existing
 * stereotype covers get a stereotype in a new profile. registerElement sorts elements into applied
 * and pending sets. defineInProfile then builds the local stereotype and its metaclass extensions.
 * applyStereotypes and writeProperty read localStereotype, so they must run after defineInProfile.
 */
package com.lorsator.uml.uml2.exchange;

import com.lorsator.uml.uml2.helpers.ProfileHelper;
import com.pelteno.utils.StringUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;

/**
 * Identify non-standard stereotypes and collect all required information to
 * create a new profile.
 */
public class StereotypeHolder {

    public Collection appliedElements = new HashSet();
    public Collection pendingElements = new HashSet();
    public Stereotype stereotype;
    public Stereotype localStereotype;
    public String keyword;
    public String name;

    public StereotypeHolder(Stereotype s) {
        stereotype = s;
        keyword = s.getKeyword();
        name = s.getName();
    }

    /**
     * Used when no stereotype is known yet, so stereotype stays null and every registered element
     * becomes pending; the name upper-cases the first character, so "myTag" gives "MyTag", and an
     * empty keyword throws because charAt(0) needs a character.
     */
    public StereotypeHolder(String keyword) {
        if (keyword.length() == 0) {
            throw new IllegalArgumentException(keyword);
        }
        this.keyword = keyword;
        this.name = new StringBuilder().append(Character.toUpperCase(keyword.charAt(0))).append(
                keyword.substring(1)).toString();
    }

    public void applyStereotypes() {
        Iterator it = appliedElements.iterator();
        while (it.hasNext()) {
            Element e = (Element) it.next();
            if (!e.isStereotypeApplied(stereotype)) {
                e.applyStereotype(stereotype);
            }
        }
        it = pendingElements.iterator();
        while (it.hasNext()) {
            Element e = (Element) it.next();
            if ((stereotype != null) && !e.isStereotypeApplied(localStereotype)) {
                e.applyStereotype(localStereotype);
            }
        }
    }

    public void defineInProfile(Profile profile) {
        localStereotype = null;
        if (stereotype == null) {
            stereotype = (Stereotype) profile.createOwnedType(null, UMLPackage.eINSTANCE.getStereotype());
            stereotype.setName(name);
            localStereotype = stereotype;
        }
        // Without pending elements no extension is needed; a stereotype created just above stays
        // in the profile with no extension.
        if (pendingElements.isEmpty()) {
            return;
        }

        // A stereotype taken from a loaded profile cannot be applied to pending elements, so a
        // same-named one is added to the new profile for them.
        if (localStereotype == null) {
            localStereotype = (Stereotype) profile.createOwnedType(null, UMLPackage.eINSTANCE.getStereotype());
            localStereotype.setName(name);
        }

        // Prepare Metaclass extensions
        HashSet extensions = new HashSet();
        Iterator it = pendingElements.iterator();
        while (it.hasNext()) {
            Element element = (Element) it.next();
            extensions.add(element.eClass());
        }
        // The metaclasses come from the UML metamodel of the profile's resource set.
        Resource metamodelResource = profile.eResource().getResourceSet().getResource(
                URI.createURI(UMLResource.UML_METAMODEL_URI), true);
        Model metamodel = (Model) EcoreUtil.getObjectByType(metamodelResource.getContents(), UMLPackage.Literals.MODEL);
        it = extensions.iterator();
        while (it.hasNext()) {
            EClass eClass = (EClass) it.next();
            // Skips a metaclass whose direct supertypes include another collected metaclass, since
            // extending the supertype covers it; only direct supertypes are checked, so a
            // grandparent in the set causes no skip.
            if (!containsAny(extensions, eClass.getESuperTypes())) {
                org.eclipse.uml2.uml.Class metaclass = ProfileHelper.findOwnedClass(metamodel, eClass);
                if (!profile.getReferencedMetaclasses().contains(metaclass)) {
                    profile.createMetaclassReference(metaclass);
                }
                // Passing false makes the extension optional, so the stereotype is not forced on
                // every instance of the metaclass.
                localStereotype.createExtension(metaclass, false);
            }
        }
    }

    public boolean containsAny(Collection elements, Collection candidates) {
        Iterator it = candidates.iterator();
        while (it.hasNext()) {
            if (elements.contains(it.next())) {
                return true;
            }
        }
        return false;
    }

    public boolean hasPendingElements() {
        return !pendingElements.isEmpty();
    }

    /**
     * An element counts as applied only when the known stereotype is among its applicable
     * stereotypes; otherwise its metaclass must be extended in the new profile.
     */
    public void registerElement(Element e, String keyword) {

        if ((stereotype != null) && e.getApplicableStereotypes().contains(stereotype)) {
            appliedElements.add(e);
        } else {
            pendingElements.add(e);
        }

    }

    /**
     * Only a locally created stereotype writes a line: the key is its qualified name with each ':'
     * turned into '_', so "Custom::MyTag" with keyword "myTag" writes "Custom__MyTag = myTag" and
     * an end of line, encoded in the platform default charset.
     */
    public void writeProperty(OutputStream out) throws IOException {
        if (localStereotype == null) {
            return;
        }
        String key = localStereotype.getQualifiedName();
        key = key.replace(':', '_');
        String s = key + " = " + keyword + StringUtil.END_LINE; //$NON-NLS-1$
        out.write(s.getBytes());
    }

}
