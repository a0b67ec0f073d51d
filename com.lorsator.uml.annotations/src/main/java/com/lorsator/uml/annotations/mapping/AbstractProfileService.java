/*
 * Base for the service mappers; its constructor fixes the profile name they all share.
 */
package com.lorsator.uml.annotations.mapping;

/**
 * Service profile.
 *
 */
public abstract class AbstractProfileService
    extends AbstractAnnotationMapper
{
	public AbstractProfileService() {
		// Every service mapper shares this profile name. Subclasses set only stereotypeName.
		super.profileName = "AndroMDA Profile Service";
	}
}
