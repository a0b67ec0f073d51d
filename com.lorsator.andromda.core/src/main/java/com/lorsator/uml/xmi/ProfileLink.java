/*
 * An immutable pair of a profile id and its href, both fixed at construction.
 */
package com.lorsator.uml.xmi;

/**
 * Links a profile id of the input model to the href of the profile it stands for.
 */
public class ProfileLink
{
    private final String id;
    private final String href;

    public ProfileLink(String id, String href)
    {
        this.id = id;
        this.href = href;
    }

    public String getId()
    {
        return id;
    }

    public String getHref()
    {
        return href;
    }
}
