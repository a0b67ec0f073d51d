package com.lorsator.uml.support;

public class ProfileKind extends AbstractLibraryDescriptor
{
public ProfileKind()
{}

public String getType()
{
	return profileName;
}

//
// Member Data
//

public static String profileName = "profile";

}

//
// End of File
//
