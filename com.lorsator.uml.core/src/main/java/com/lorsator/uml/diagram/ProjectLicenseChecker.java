/*
 * Decides whether the plugin may start, whether numbered features are enabled, whether a project
 * may be used and whether a diagram may be loaded, and shows a message through the bridge when
 * access is refused. setDiagramTag gives each diagram a type tag and a key string, and
 * canLoadDiagram reads both back. setProjectTag writes a revision-stamped key into the project,
 * and isProjectValid checks that key. checkProjectLicense stores its verdict per project name in
 * the attributes map so later calls reuse it, and each first-time refusal there also locks the
 * project.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.bridges.IDiagramBridge;
import com.pelteno.license.IErrorDialogCreator;
import com.pelteno.license.LicenseLimitation;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.team.core.RepositoryProvider;

/**
 * Checks the license for project objects
 */
public class ProjectLicenseChecker extends AbstractLicenseController {

	public ProjectLicenseChecker(IBridge bridge, Map props) {
		super(bridge, props);
	}
	
	@Override
	public boolean canLoadDiagram ( IProject project, Object diagram )
	{
		// Cas particulier du projet en partage
		if ( ( project != null ) && ( ! isFeatureEnable(1, false) ) && ( RepositoryProvider.getProvider(project) != null ) )
		{
			// In this class isFeatureEnable(1, false) always returns false, so any non-null
			// project mapped to a team repository provider ends here with the shared-project
			// message.
			getAttribute(project.getName());
			return false;
		}
		IDiagramBridge diagramBridge = bridge.getDiagram ( ) ;
		int lType = diagramBridge.getTag ( diagram ) ;
		// A tag of 0 means no stored type, so the current license type is used instead; if
		// getLicenseType() returns 5, for example, an untagged diagram loads.
		if ( lType == 0 ) lType = getLicenseType ( ) ;
		switch ( lType )
		{
			case 1 :
			case 5 :
			{
				return true ;
			}
			case 1000 :
			{
				// A tag-1000 diagram needs a stored key, a key whose user matches and a valid
				// project; a null key is refused with the diagram-license message.
				String key = diagramBridge.getKey ( diagram ) ;
				if ( key == null )
				{
					getExpiryDate(); 
					return false ;
				}
				LicenseKey licenseKey = new LicenseKey ( getBridge() , key ) ;
				if ( ! licenseKey.matchesUser ( ) )
				{ 
					showDiagramCreatorError(); 
					return false ;
				}
				// isProjectValid returns true for a null project, so project.getName() below is
				// only reached with a non-null project.
				if ( ! isProjectValid ( project ) )
				{ 
					getAttribute(project.getName());
					return false;
				}
				return true ;
			}
			default :
			{
				// Any other tag, for example 2, is refused with the same message as a missing key.
				getExpiryDate(); 
				return false ;
			}
		}
	}
	
	/**
	 * Shows the shared-project message prefixed with the bracketed project name; for pName "demo"
	 * the shown text starts with "[demo]".
	 */
	public void getAttribute(String pName)  
	{
		String resultat = bridge.getMessage ( ).getFreeLicenseSharedProjectError  ( pName ) ;
		String formattedMessage = new StringBuilder ( ) 
		   .append ( '[' ) 
		   .append ( pName ) 
		   .append ( ']' )
		   .append ( resultat )
		   .toString ( ) ;
		
		LicenseLimitation.showFeatureMessage (   bridge , formattedMessage ) ;
	}
	
	/**
	 * Shows the diagram-license message; canLoadDiagram uses it for a missing key and for unknown
	 * tags.
	 */
	public void getExpiryDate ( )  
	{
		String message1 = bridge.getMessage ( ).getFreeLicenseDiagramLicenseError ( ) ;
		LicenseLimitation.showFeatureMessage (   bridge,message1) ;
	}
	
	/**
	 * Shows the creator message when the key of a tag-1000 diagram does not match the current
	 * user.
	 */
	public void showDiagramCreatorError ( )
	{
		String message1 = bridge.getMessage ( ).getFreeLicenseDiagramCreatorError ( ) ;
		LicenseLimitation.showFeatureMessage (   bridge,message1 ) ;
		
	}
	
	@Override
	public boolean canStartPlugin(int initCode, LicenseErrorSender sender)
	{
		// checkStartup runs on every call, even when the status check below then fails.
		bridge.getSystem ( ).checkStartup ( ) ;
		int lStatus = getStatus ( ) ;
		// Any status other than 10001 fails whatever initCode is, sending the error dialog with
		// false as the second argument.
		if ( lStatus != 10001 )
		{
			sender.sendLicenseError ( getErrorMessageDialog ( ) , false ) ;
			return false ;
		}
		// Only initCode 3 passes; codes 0, 1, 2 and 4 send the feature-limitation dialog with
		// true, and any other code returns false without sending anything.
		switch ( initCode )
		{
			case 0 :
			case 1 :
			case 2 :
			case 4 :
				sender.sendLicenseError ( createFeatureErrorDialog ( ) , true ) ;
				return false ;
			case 3 :
				return true ;
		}
		return false ;
	}
	
	public IErrorDialogCreator createFeatureErrorDialog ( )
	{
		String message1 = bridge.getMessage ( ).getFreeLicenseFeatureLimitation ( ) ;
		IErrorDialogCreator popup = bridge.getSystem ( ).createErrorDialogCreator ( message1 ) ;
		return popup ;
	}
	
	@Override
	public boolean isFeatureEnable(int featureCode, boolean feedBack)
	{
		// Every listed code returns false and any unlisted code returns true; feedBack only adds a
		// message first, so (8, true) shows the advanced-print message and returns false, while
		// (2, true) shows nothing and returns true.
		switch ( featureCode )
		{
			case 1 :
			case 3 :
			case 4 :
			case 5 :
			case 10 :
			case 15 :
			case 18 :
			case 19 :
			case 20 :
			case 21 :
			case 22 :
			case 23 :
			case 24 :
			case 25 :
			{
				if ( feedBack )
				{
					String message2 = bridge.getMessage ( ).getFreeLicenseFeatureLimitation ( ) ;
					LicenseLimitation.showFeatureMessage ( bridge,message2 ) ;
				}
				return false ;
			}
			case 8 :
			{
				if ( feedBack )
				{
					String message1 = bridge.getMessage ( ).getFreeLicenseAdvancedPrint ( ) ;
					LicenseLimitation.showFeatureMessage ( bridge , message1 ) ;
				}
				return  false ;
			}
			case 17 :
			{
				if ( feedBack )
				{
					String message1 = bridge.getMessage ( ).getFreeLicenseGenerationCollaborationLimitation ( ) ;
					LicenseLimitation.showFeatureMessage ( bridge,message1 ) ;
				}
				return  false ;
			}
			case 16 :
			{
				if ( feedBack )
				{
					String message1 = bridge.getMessage ( ).getFreeLicenseGenerationSequenceLimitation ( ) ;
					LicenseLimitation.showFeatureMessage ( bridge,message1 ) ;
				}
				return  false ;
			}
			default :
			{
				return true ;
			}
		}
	}
	
	@Override
	public boolean checkProjectLicense(IProject project , boolean b)
	{
		// project must be non-null, because its name is read before any null check and serves as
		// the cache key.
		String name = project.getName ( ) ;
		ProjectInfo info = ( ProjectInfo ) attributes.get ( name ) ;
		// A cached verdict is returned as is, and nothing in this class removes entries, so each
		// project name is evaluated once per checker; the stored message is repeated only when b
		// is true and the project is disabled.
		if ( info != null )
		{
			if ( b && !info.enabled )
			{
				LicenseLimitation.showFeatureMessage( bridge , info.key);
			}
			return info.enabled ;
		}
		info = new ProjectInfo ( ) ; 
		// With no properties, startup is checked again with code 3 and a silent sender, and the
		// project is cached with no message and then locked.
		if ( properties == null )
		{
			canStartPlugin ( 3 , LicenseErrorSender.NULL_SENDER ) ;
			attributes.put ( name  , info ) ;
			bridge.getSystem ( ).lock ( project ) ;
			return false ;
		}
		// Same shared-project rule as in canLoadDiagram, but the message goes into info.key so
		// later cached refusals can show it again.
		if ( ( project != null ) && ( ! isFeatureEnable ( 1 , false ) ) && ( RepositoryProvider.getProvider ( project ) != null ) )
		{
			info.key = bridge.getMessage ( ).getFreeLicenseSharedProjectError ( name ) ;
			if ( b )
			{
				LicenseLimitation.showFeatureMessage (  bridge,info.key ) ;
			}
			attributes.put ( name , info ) ;
			bridge.getSystem ( ).lock ( project ) ;
			return false ;
		}
		if ( ! isProjectValid ( project ) )
		{
			info.key = bridge.getMessage ( ).getFreeLicenseProjectProhibitedError ( project.getName ( ) ) ;
			if ( b )
			{
				LicenseLimitation.showFeatureMessage (  bridge,info.key ) ;
			}
			attributes.put ( name , info ) ;
			bridge.getSystem ( ).lock ( project ) ;
			return false ;
		}
		else
		{
			// Only this branch sets enabled to true; every other path caches a refusal.
			info.enabled = true ;
			attributes.put ( name  , info ) ;
			return true ;
		}
	}
	
	@Override
	public boolean isProjectValid(IProject project)
	{
		// A null, missing or closed project counts as valid, as does a project with no stored key;
		// revisions 0, 1, 5 and 50 pass outright, and any other revision needs the key to match
		// the user.
		if ( ( project != null ) && project.exists ( ) && project.isOpen ( ) )
		{
			LicenseKey key = LicenseLimitation.getContent( bridge , project ) ;
			if ( key == null ) return true ;
			switch ( key.getRevision ( ) )
			{
				case 0 :
				case 1 :
				case 5 :
				case 50 :
					return true ;
				default:
					return key.matchesUser ( ) ;
			}
		}
		return true ;
	}
	
	@Override
	public void setDiagramTag(IProject project, Object diagram)
	{
		IDiagramBridge diagramBridge = bridge.getDiagram ( ) ;
		// The current license type becomes the diagram tag and the key binds the diagram to this
		// project and user; canLoadDiagram reads both back.
		int lType = getLicenseType ( ) ;
		diagramBridge.setTag ( diagram , lType ) ;
		LicenseKey key = new LicenseKey  ( bridge , project ) ;
		diagramBridge.setKey ( diagram , key.toKeyStringWithUser ( ) ) ;
	}
	
	@Override
	public void setProjectTag(IProject project)
	{
		LicenseKey key = new LicenseKey ( bridge , project ) ;
		// Revision 1000 is not among the revisions isProjectValid passes outright, so if
		// getContent later yields this key, it passes only when it matches the user.
		key.setRevision ( 1000 ) ;
		LicenseLimitation.replaceSignatureInComment ( 
				project , 
				key.toKeyStringWithUser ( ) ) ;
	}

}
