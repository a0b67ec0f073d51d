/*
 * Base for persistence mappers; its constructor fixes the profile name.
 */
package com.lorsator.uml.annotations.mapping;

/**
 * Persistence profile.
 *
 */
public abstract class PersistenceProfile
    extends AbstractAnnotationMapper
{
	public PersistenceProfile() {
		super.profileName = "AndroMDA Profile Persistence";
	}
}
