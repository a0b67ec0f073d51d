package com.lorsator.uml.uml2.exchange;

import com.lorsator.uml.uml2.helpers.ProfileHelper;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Helper to save non-standard model element as UML Profile.
 */
public class ProfileHolder {

    public static final String PROPERTIES_EXTENSION = ".properties"; //$NON-NLS-1$

    public String profileName;
    /**
     * Keyed by keyword, with one StereotypeHolder per keyword. The constructor keys by the
     * stereotype keyword and addStereotype keys by the transformer keyword.
     */
    public HashMap stereotypes = new HashMap();

    public IModelTransformer transformer;

    /**
     * Collects the stereotypes defined in the given profile resources and
     * applies those profiles to the model.
     */
    public ProfileHolder(IModelTransformer t, String name, Model model, String[] profiles) {
        transformer = t;
        profileName = name;

        // find all stereotypes
        ResourceSet rs = model.eResource().getResourceSet();
        Collection profilesToApply = new ArrayList();

        // Each entry is a URI string, loaded into the model's own resource set.
        for (int i = 0; i < profiles.length; i++) {
            Resource javaProfile = UMLModelHelper.getResource(rs, URI.createURI(profiles[i]), true);
            Iterator contents = javaProfile.getAllContents();

            while (contents.hasNext()) {
                Object object = contents.next();
                if (object instanceof Stereotype) {
                    Stereotype stereotype = (Stereotype) object;

                    String keyword = stereotype.getKeyword();
                    // The first stereotype found for a keyword wins, and later profiles with the
                    // same keyword are ignored.
                    StereotypeHolder sh = (StereotypeHolder) stereotypes.get(keyword);

                    // Add a new stereotype holder based on the found stereotype
                    if (sh == null) {
                        sh = new StereotypeHolder(stereotype);
                        stereotypes.put(keyword, sh);
                    }
                }

                // create collection to be applied
                if (object instanceof Profile) {
                    // getAllContents walks the whole tree, so nested profiles are collected and
                    // applied too.
                    profilesToApply.add(object);
                }
            }

        }

        // apply associated profiles to our own model.
        Iterator it = profilesToApply.iterator();
        while (it.hasNext()) {
            Profile profile = (Profile) it.next();
            model.applyProfile(profile);
        }
    }

    /**
     * Create a profile holding all the identified non-standard stereotypes.
     */
    public void saveProfile(Model model) throws IOException {

        // With profileName "X", the profile resource is "X.profile.uml" and the properties file is
        // "X.properties".
        final String profileExt = "profile.uml"; //$NON-NLS-1$

        // setup profile resource
        URI uri = URI.createURI(profileName + "." + profileExt); //$NON-NLS-1$
        ResourceSet rs = model.eResource().getResourceSet();
        Resource resource = UMLModelHelper.createResource(rs, uri);
        Profile profile = UMLFactory.eINSTANCE.createProfile();
        profile.setName(profileName);
        resource.getContents().add(profile);
        // findOwnedClass and createExtension in the holders depend on the metamodel being
        // referenced here.
        ProfileHelper.referenceMetamodel(rs, profile);

        // define new stereotypes
        boolean stereotypesDefined = true;
        // Every holder is defined, but the flag stays true only when no holder has pending
        // elements. In that case nothing is saved, written or applied.
        Iterator it = stereotypes.values().iterator();
        while (it.hasNext()) {
            StereotypeHolder s = (StereotypeHolder) it.next();
            if (s.hasPendingElements()) {
                stereotypesDefined = false;
            }
            s.defineInProfile(profile);
        }

        // exit now if no new stereotypes are found
        if (stereotypesDefined) {
            return;
        }

        // save profile
        profile.define();
        resource.save(Collections.EMPTY_MAP);

        // save properties file
        OutputStream out = new FileOutputStream(profileName + PROPERTIES_EXTENSION);
        it = stereotypes.values().iterator();
        while (it.hasNext()) {
            StereotypeHolder s = (StereotypeHolder) it.next();
            s.writeProperty(out);
        }
        out.close();

        // apply profile
        model.applyProfile(profile);
        it = stereotypes.values().iterator();
        while (it.hasNext()) {
            StereotypeHolder s = (StereotypeHolder) it.next();
            s.applyStereotypes();
        }
    }

    /**
     * Registers a stereotype for a model element. If no stereotype is known
     * for the keyword yet, a new holder is created for it.
     */
    public void addStereotype(Element element, String stereo) {
        // The map key is the transformed keyword, but a new holder takes the raw name, so its
        // keyword field holds stereo. An empty name throws IllegalArgumentException.
        String keyword = transformer.toKeyword(stereo);
        StereotypeHolder sh = (StereotypeHolder) stereotypes.get(keyword);
        if (sh == null) {
            sh = new StereotypeHolder(stereo);
            stereotypes.put(keyword, sh);
        }
        sh.registerElement(element, keyword);
    }

}
