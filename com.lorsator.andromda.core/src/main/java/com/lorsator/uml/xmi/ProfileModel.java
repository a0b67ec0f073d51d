/*
 * Builds, for one version string, a ModelElementEntry for each AndroMDA profile; its id and name
 * are the profile name, and its href points into the Maven repository pathmap. The same names go
 * into a parallel list in the same order.
 */
package com.lorsator.uml.xmi;

import java.util.Vector;

/**
 * The AndroMDA UML2 profiles of one AndroMDA version, as the output model refers to them: each
 * profile's name and its pathmap href in the Maven repository.
 */
public class ProfileModel
{
    private static final String[] PROFILES = { "andromda-profile", "andromda-profile-datatype",
        "andromda-profile-meta", "andromda-profile-persistence", "andromda-profile-presentation",
        "andromda-profile-process", "andromda-profile-service", "andromda-profile-webservice", "andromda-profile-xml" };

    private final Vector<ModelElementEntry> profileElements = new Vector<ModelElementEntry>();
    private final Vector<String> packageNames = new Vector<String>();

    public ProfileModel(String version)
    {
        for (int i = 0; i < PROFILES.length; i++)
        {
            String href = "pathmap://m2repository/org/andromda/profiles/emf/uml2/" + PROFILES[i] + "/" + version + "/"
                    + PROFILES[i] + "-" + version + ".uml2#/";
            // No node is attached, since the profiles are not part of the input model.
            profileElements.add(new ModelElementEntry(PROFILES[i], PROFILES[i], href, null));
            packageNames.add(PROFILES[i]);
        }
    }

    public Vector<ModelElementEntry> getProfileElements()
    {
        return profileElements;
    }

    public Vector<String> getPackageNames()
    {
        return packageNames;
    }
}
