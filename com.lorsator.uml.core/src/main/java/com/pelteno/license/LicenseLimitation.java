/*
 * Reads and writes a license key token kept in an Eclipse project's description comment, stored as
 * the KEY marker followed by a whitespace-separated token. setProjectTag builds the token through
 * LicenseKey and passes it to replaceSignatureInComment. getContent parses the token back.
 * isDiagramLocked asks HiddenLicenseManager whether a page's child count is allowed and caches a
 * lock on the page. The remaining methods forward messages to the bridge's system object.
 */
package com.pelteno.license;

import com.lorsator.uml.diagram.LicenseKey;
import com.pelteno.bridges.IBridge;
import com.pelteno.bridges.IGraphicalBridge;

import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;

public class LicenseLimitation{
    /**
     * Default limits of 20 each; they are not final, so they may be reassigned at run time.
     */
    public static int DEFAULT_MAX_DIAGRAM_ELEMNTS = 20;
    public static int DEFAULT_MAX_DIAGRAMS = 20;
	/**
	 * Key under which isDiagramLocked marks a page in its graphical runtime data.
	 */
	private static String EVAL_LOCK_KEY = "elock";
	
    
    
    /**
	 * Stores the key of the given type in the project comment
     *---------------------------------------------------------
	 */
    public static void setProjectTag(IBridge bridge,IProject prj,int type) {
    	// The type is stored as the key's revision before the key text is written into the
    	// comment.
    	replaceSignatureInComment(prj, getKeyString(bridge,prj,type));
    }

	/**
	 * Remove the key in the project comment
     *---------------------------------------------------------
	 */
    public static void removeSignatureInComment(IProject prj) {
        replaceSignatureInComment(prj,null);
    }

	/**
	 * replace or add the key in the project comment
     *---------------------------------------------------------
	 */
    public static void replaceSignatureInComment(IProject prj,String signature) {
    	// Example, writing KEY for the marker's text: comment "A KEY old B" with signature "new"
    	// gives first 2, remaining " old B", and token "old" at 1. last is 4, then 5 after
    	// skipping the space, so the result is "A KEY new B"; a null signature gives "A B".
    	try {
				IProjectDescription pd = prj.getDescription();
	            String comment = pd.getComment();
				// Only the first occurrence of the marker is handled.
				int first = comment.indexOf(LicenseConstants.KEY);
				if(first!=-1) {
					StringBuffer newComment = new StringBuffer();
			        String remaining = comment.substring(first+LicenseConstants.KEY.length());
			        StringTokenizer st = new StringTokenizer(remaining);
					if(st.hasMoreTokens()) {
						String token = st.nextToken();
						// Because token is the first token, its first occurrence in remaining is
						// its own position.
						int loc = remaining.indexOf(token);
						if(loc!=-1) {
					        newComment.append(comment.substring(0,first));
							if(signature!=null && signature.length()>0) {
						        newComment.append(LicenseConstants.KEY);
						        newComment.append(" ");
						        newComment.append(signature);
						        newComment.append(" ");
							}
							// Skips one whitespace character after the old token, so removing it
							// leaves no doubled space.
							int last = loc+token.length();
							if(last<remaining.length() && Character.isWhitespace(remaining.charAt(last))) {
								last++;
							}
					        newComment.append(remaining.substring(last));
						}
					}
					else {
				        // The marker has only whitespace after it: that trailing text is dropped,
				        // and only the prefix plus the new key, if any, is kept.
				        newComment.append(comment.substring(0,first));
						if(signature!=null && signature.length()>0) {
					        newComment.append(LicenseConstants.KEY);
					        newComment.append(" ");
					        newComment.append(signature);
					        newComment.append(" ");
						}
					}
					pd.setComment(newComment.toString());
				}
				else if(signature!=null && signature.length()>0) {
					// There is no marker yet: the key is appended directly after the existing
					// comment text, with no separating space.
					pd.setComment(comment + LicenseConstants.KEY+" "+signature+" ");
				}
				// Runs even when nothing changed, e.g. when there is no marker and no signature.
				prj.setDescription(pd, null);
			} catch (CoreException e) {
				e.printStackTrace();
			}
    }

	/**
	 * Remove the key in the project comment
     *---------------------------------------------------------
	 */
    public static void removeSignatureInComment(IProjectDescription pd) {
        replaceSignatureInComment(pd, null);
    }

	/**
	 * replace or add the key in the project comment
     *---------------------------------------------------------
	 */
    public static void replaceSignatureInComment(IProjectDescription pd,String signature) {
        // Same edit as the project overload, but only on the given description in memory; the
        // caller must pass it to setDescription to store it.
        String comment = pd.getComment();
		int first = comment.indexOf(LicenseConstants.KEY);
		if(first!=-1) {
			StringBuffer newComment = new StringBuffer();
	        String remaining = comment.substring(first+LicenseConstants.KEY.length());
	        StringTokenizer st = new StringTokenizer(remaining);
			if(st.hasMoreTokens()) {
				String token = st.nextToken();
				int loc = remaining.indexOf(token);
				if(loc!=-1) {
			        newComment.append(comment.substring(0,first));
					if(signature!=null && signature.length()>0) {
				        newComment.append(LicenseConstants.KEY);
				        newComment.append(" ");
				        newComment.append(signature);
				        newComment.append(" ");
					}
					int last = loc+token.length();
					if(last<remaining.length() && Character.isWhitespace(remaining.charAt(last))) {
						last++;
					}
			        newComment.append(remaining.substring(last));
				}
			}
			else {
		        newComment.append(comment.substring(0,first));
				if(signature!=null && signature.length()>0) {
			        newComment.append(LicenseConstants.KEY);
			        newComment.append(" ");
			        newComment.append(signature);
			        newComment.append(" ");
				}
			}
			pd.setComment(newComment.toString());
		}
		else if(signature!=null && signature.length()>0) {
			pd.setComment(comment + LicenseConstants.KEY+" "+signature+" ");
		}
    }

	/**
	 * Returns the key stored in the project comment, or null if there is none
     *---------------------------------------------------------
	 */
    public static LicenseKey getContent(IBridge bridge,IProject prj) {
    	try {
			IProjectDescription pd = prj.getDescription();
	        String comment = pd.getComment();
			int first = comment.indexOf(LicenseConstants.KEY);
			if(first==-1) return null;	//No tag
			String remaining = comment.substring(first+LicenseConstants.KEY.length());
	        StringTokenizer st = new StringTokenizer(remaining);
			// Only the first whitespace-separated token after the marker is parsed; with none,
			// null is returned.
			if(st.hasMoreTokens()) {
				String token = st.nextToken();
				return new LicenseKey(bridge,token); 	//Key found
			}
		} catch (CoreException e) {
			e.printStackTrace();
			return null;
		} 
        return null;
    }

    /**
     * Builds the key string for the given project and type
     *---------------------------------------------------------
     */
    private static String getKeyString(IBridge bridge,IProject prj,int nType) {
        LicenseKey key = new LicenseKey(bridge,prj);
        key.setRevision(nType);
        return key.toKeyString();
    }
 

    
    /**
     * Returns true if the diagram of the given object is locked by the license
     *---------------------------------------------------------
     */
    public static boolean isDiagramLocked(IBridge bridge,Object obPackage) {
		IGraphicalBridge graphical = bridge.getGraphical();
		
		Object page = graphical.getDiagram(obPackage);
		// An object with no diagram is never locked.
		if(page!=null) {
			
			// A mark left by an earlier call locks the page at once, without recounting its
			// children.
			if(graphical.getRuntimeData(page, EVAL_LOCK_KEY)!=null) {
				return true;
			}
			
			// Once the count fails the check, the mark is set, and nothing here removes it, so the
			// page stays locked even if children are later removed.
			if(!HiddenLicenseManager.canAddNewChild(bridge,graphical.getSchemaChildren(page).size())){
				graphical.putRuntimeData(page, EVAL_LOCK_KEY,"true");
				return true;
			}
		}
		return false;
    }
    
    
    /**
     * These helpers forward their text unchanged to the bridge's system object.
     */
    public static void showWarningMessage(IBridge bridge,String message){
    	bridge.getSystem().showWarningMessage(message);
    }
    
    public static void showErrorMessage(IBridge bridge,String message,boolean forceOpen){
    	bridge.getSystem().showErrorMessage(message, forceOpen);
    }

    public static void showInformationMessage(IBridge bridge,String message){
		bridge.getSystem().showInformationMessage(message);
	}

	public static void showFeatureMessage(IBridge bridge,String message) {
		bridge.getSystem().showFeatureMessage(message);
	}

	public static void showPersonalLimitations(IBridge bridge,String message){
		bridge.getSystem().showPersonalLimitations(message);
	}
	
}
