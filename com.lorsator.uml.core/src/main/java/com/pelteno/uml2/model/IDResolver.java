/*
 * Turns string ids back into elements of the mapper's UML model, binding them from the Java
 * project when they are not yet mapped. resolve picks the kind of id by its delimiter and hands it
 * to the resolver for association ends, associations, dependencies, generalizations or simple ids.
 * Simple ids split further into members, packages and classifiers, and most paths end in
 * resolveClassifierID. That method checks the mapper's model first and then the Java type found in
 * the project. Several lookups log a failure through the context handle's bridge and return null.
 */
package com.pelteno.uml2.model;

import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.utils.ObjectConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class IDResolver
{
    /**
     * Supplies the model, project, context handle, stereotype helper and dependency capture that
     * the resolvers use. It is set once, in the constructor.
     */
    public IUMLModelMapper fMapper;

    public IDResolver(IUMLModelMapper mapper)
    {
        fMapper = mapper;
    }

    /**
     * The '|' test must come first, because an association-end id carries a whole association id,
     * with its '+' terms, before the '|'. An id with none of the four delimiters is resolved as a
     * simple id, without binding class contents.
     */
    public Element resolve(String id)
    {
        if (id.indexOf(IDConstants.ASSOCIATION_END_DELIMITER) != -1)
        {
            return resolveAssociationEndID(id);
        } else if (id.indexOf(IDConstants.ASSOCIATION_DELIMITER) != -1)
        {
            return resolveAssociationID(id);
        } else if (id.indexOf(IDConstants.DEPENDENCY_DELIMITER) != -1)
        {
            return resolveDependencyID(id);
        } else if (id.indexOf(IDConstants.GENERALIZATION_DELIMITER) != -1)
        {
            return resolveGenealizationID(id);
        } else
            return resolveSimpleID(id, false);
    }

    public Association resolveAssociationID(String id)
    {
        return resolveAssociationID(id, true);
    }

    /**
     * Resolves '+'-joined owner@endName terms, for example 'a/B@items+a/C@owner'. Each term yields
     * the associations whose end opposite the owner is named endName. The result is the first
     * association common to all terms, else the single association seen, else the first candidate
     * that passes asociationMatches.
     */
    public Association resolveAssociationID(String id, boolean changeOrder)
    {

        String assoID = "";
        Collection allAssociation = null;
        HashSet fullAssociation = new HashSet();
        HashMap				associationEnds = new HashMap();
        // Every term must contain '@': without it indexOf gives -1 and substring(0, -1) throws.
        StringTokenizer st = new StringTokenizer(id,IDConstants.ASSOCIATION_DELIMITER);
        while (st.hasMoreTokens())
        {
            assoID = st.nextToken();
            int index = assoID.indexOf(IDConstants.ASSOCIATION_END_TERM_DELIMITER);
            // Maps each owner id to its end name for the fallback check. A repeated owner id keeps
            // only the last name.
            associationEnds.put(assoID.substring(0, index),assoID.substring(index+IDConstants.ASSOCIATION_END_TERM_DELIMITER.length()));
            Collection asso = resolveAssociationIDFromEndTerm(assoID);
            // A term with an empty end name or an unresolved owner is skipped and does not narrow
            // the intersection.
            if (asso == null)
                continue;
            fullAssociation.addAll(asso);
            // allAssociation is the running intersection of the terms kept so far, and the first
            // kept term seeds it.
            if (allAssociation == null)
                allAssociation = asso;
            else
            {
                Collection l = new ArrayList();
                Iterator i = asso.iterator();
                while (i.hasNext())
                {
                    Association a = (Association) i.next();
                    if (allAssociation.contains(a))
                        l.add(a);
                }
                allAssociation = l;
            }
        }
        if (allAssociation != null && !allAssociation.isEmpty())
        {
            // More than one common association is only logged. The first one the iterator gives is
            // returned.
            if (allAssociation.size() > 1)
            {
                fMapper.getContextHandle().getBridge().info(
                        id + " has more than one association :" + allAssociation+" "+fMapper.getProject().getName());
            }
            return (Association) allAssociation.iterator().next();
        } else if (fullAssociation.size() == 1)
        {
            // One single association was found during resolution.
            // Return it
            return (Association) fullAssociation.iterator().next();
        } else if (changeOrder)
        {
            // The retry repeats the same resolution with changeOrder false. That call cannot
            // recurse again, so it falls through to the candidate check.
            return resolveAssociationID(id, false);
        } else if(fullAssociation.size()>0)
        {
        	Object[] objects = fullAssociation.toArray();
        	fullAssociation.clear();
        	for(int i=0;i<objects.length;i++) {
        		Association association= (Association)objects[i];
            	if(asociationMatches(association,associationEnds)) {
            		return association;
            	}
            }
        	return null;
        }
        return null;
    }

	/**
	 * True when the type id of every end is a key of associationEnds and at least one end's name
	 * equals the name stored for its type. Example: ends typed a/B named items and a/C named
	 * owner, checked against {a/B: items, a/C: x}, match both types and one name, so the result is
	 * true. An end typed a/D returns false at once.
	 */
	public boolean asociationMatches(
		Association association,
		HashMap associationEnds) {
		Collection connections = HelperFactory.association.getConnections(association);
		int matchedTypes=0;
		int matchedNames=0;
		IMapperContextHandle contextHandle = fMapper.getContextHandle();
		for(Iterator i=connections.iterator(); i.hasNext();) {
			Property connection = (Property)i.next();
			Type type = connection.getType();
			String name = connection.getName();
			String qualifiedName = contextHandle.getTypeId(type); 
			String endName=(String)associationEnds.get(qualifiedName);
			if(endName==null) {
				return false;
			}
			if(endName!=null) {
				matchedTypes++; 
			}
			if(endName.equals(name)) {
				matchedNames++;
			}
		}
		if(matchedTypes!=connections.size()||matchedNames<=0) {
			return false;
		}
		return true;
	}

    /**
     * Resolves 'clients->suppliers', where each side is a ','-separated list of simple ids. A
     * single token is taken as the supplier, with an empty client. The result is the first
     * dependency of a resolved client whose clients and suppliers all lie in the resolved sets.
     * The loop runs at most twice. The second pass runs only when the first finds nothing and some
     * id had no '/'; it refreshes the captured dependencies of each id's existing package
     * fragment. In that pass capture stays false, so a second miss returns null.
     */
    public NamedElement resolveDependencyID(String id)
    {
        boolean alwaysCaptureDependencies = false;
        HashSet clients = new HashSet();
        HashSet suppliers = new HashSet();
        do
        {

            StringTokenizer tokenizer = new StringTokenizer(id,
                    IDConstants.DEPENDENCY_DELIMITER);
            String clientID = tokenizer.nextToken();
            String supplierID = null;
            if (tokenizer.hasMoreTokens()) {
				supplierID = tokenizer.nextToken();
			} else {
				supplierID = clientID;
				clientID = "";
			}
            boolean capture = false;
            if (!clientID.equals("")) {
				StringTokenizer client1 = new StringTokenizer(clientID,
                        IDConstants.LIST_DELIMITER);
                while (client1.hasMoreTokens())
                    capture |= findClientPackage(alwaysCaptureDependencies,
                            clients, suppliers, capture, client1.nextToken());
            } else
                capture |= findClientPackage(alwaysCaptureDependencies, clients,
                        suppliers, capture, clientID);
            // With no resolved client there is nothing to search, so the method stops before
            // resolving suppliers.
            if (clients.isEmpty())
                return null;
            if (!supplierID.equals("")) {
				StringTokenizer supplier1 = new StringTokenizer(supplierID,
                        IDConstants.LIST_DELIMITER);
                while (supplier1.hasMoreTokens())
                    capture |= (findSuplierPackage(alwaysCaptureDependencies,
                            suppliers, capture, supplier1.nextToken()));
            } else
                capture |= (findSuplierPackage(alwaysCaptureDependencies,
                        suppliers, capture, supplierID));
            if (suppliers.isEmpty())
                return null;
            for (Iterator i = clients.iterator(); i.hasNext();) {
				NamedElement client1 = (NamedElement) i.next();
                Dependency dep = this
                        .containsAllDependencyClients(client1, clients, suppliers);
                if (dep != null) {
					return dep;
				}
            }

            if (!capture)
                return null;
            // Turns on capture mode for the next pass. The clients and suppliers already found are
            // kept, not cleared.
            alwaysCaptureDependencies = capture;
        } while (true);
    }

    /**
     * Resolves one supplier id and adds it to suppliers when found. In capture mode it then
     * refreshes the dependencies of the package fragment the id names, if that fragment exists.
     * Otherwise it sets the returned flag when the id has no '/', which is the form
     * resolveSimpleID treats as a package; once true, the flag stays true.
     */
    private boolean findSuplierPackage(boolean capture, HashSet suppliers,
            boolean captureDependency, String supplierID) {
        NamedElement type = resolveSimpleID(supplierID, false);
        if (capture) {
            IPackageFragment fragment = UMLModelHelper.findPackage(fMapper
                    .getProject(), supplierID);
            if (fragment != null && fragment.exists())
                fMapper
                        .getDependencyCapture().updateDependencies(
                                fragment,
                                ObjectConstants.NullProgressMonitor);
        } else if (captureDependency == false) {
            captureDependency |= supplierID.indexOf(IDConstants.PACKAGE_DELIMITER)==-1;
        }
        if (type != null)
            suppliers.add(type);
        return captureDependency;
    }

    /**
     * Follows the same steps as findSuplierPackage for a client id. The id is resolved with its
     * class contents bound and the result is added to clients.
     */
    private boolean findClientPackage(boolean capture, HashSet clients,
            HashSet suppliers, boolean captureDependency, String clientID) {
        NamedElement type = resolveSimpleID(clientID, true);
        if (capture) {
            IPackageFragment fragment = UMLModelHelper.findPackage(fMapper
                    .getProject(), clientID);
            if (fragment != null && fragment.exists()) {
				fMapper.getDependencyCapture().updateDependencies(
                        fragment,
                        ObjectConstants.NullProgressMonitor);
			}
        } else if (captureDependency == false) {
            captureDependency |= clientID.indexOf(IDConstants.PACKAGE_DELIMITER)==-1;
        }
        if (type != null)
            suppliers.add(type);
        if (type != null)
            clients.add(type);
        return captureDependency;
    }

    /**
     * Scans only this client's own client dependencies. A dependency matches when none of its
     * clients or suppliers falls outside the two sets, so it may cover only part of them.
     */
    public Dependency containsAllDependencyClients(NamedElement client,
            HashSet clients, HashSet suppliers) {
        Collection deps = client.getClientDependencies();
        Iterator i = deps.iterator();
        while (i.hasNext()) {
			Dependency dep = (Dependency) i.next();
            if (clients.containsAll(dep.getClients())
                    && suppliers.containsAll(dep.getSuppliers()))
                return dep;
        }
        return null;
    }

    /**
     * Resolves 'sub<-super', which needs both parts, or nextToken throws. The subclass is looked
     * up without binding its contents and the superclass with them; if either is missing, the miss
     * is logged and null is returned.
     */
    public Generalization resolveGenealizationID(String id)
    {
        StringTokenizer tokenizer = new StringTokenizer(id,IDConstants.GENERALIZATION_DELIMITER);
        String subClassifierID = tokenizer.nextToken();
        String superClassifierID = tokenizer.nextToken();
        Classifier subClassifer = resolveClassifierID(subClassifierID, false);
        Classifier superClassifer = resolveClassifierID(superClassifierID, true);
        if (subClassifer == null)
        {
            logInfo("Class " + subClassifierID + " not found in the porject "
                    + fMapper.getProject().getName());
            return null;

        }
        if (superClassifer == null)
        {
            logInfo("Class " + superClassifierID + " not found in the porject "
                    + fMapper.getProject().getName());
            return null;

        }
        // Takes the superclassifier first and the subclassifier second.
        return fMapper.getContextHandle().findGeneralization(superClassifer, subClassifer);
    }

    /**
     * An already mapped classifier is returned at once only when its contents are not needed.
     * Otherwise the id becomes a Java name, so 'a/b/C$D' turns into 'a.b.C.D', and the Java type
     * found for it is bound with or without its contents. If no type is found, the miss is logged
     * and the model lookup result, which may be null, is returned.
     */
    public Classifier resolveClassifierID(String id, boolean resolveContent)
    {
        // The mapped element is cast, so a classifier id must not map to an element of another
        // kind.
        Classifier result = (Classifier) fMapper.getModel(id);
        if (result != null && resolveContent == false)
            return result;
        String classID = id.replace(IDConstants.PACKAGE_DELIMITER_CHAR, IDConstants.CLASSPATH_DELIMITER_CHAR).replace(IDConstants.CLASS_DELIMITER.charAt(0), IDConstants.CLASSPATH_DELIMITER_CHAR);

        IType type = fMapper.getContextHandle().findJavaType(classID);

        if (type != null)
        {
            if (resolveContent == true)
                return fMapper.bindsClassContents(type);
            else
                return fMapper.bindsJavaToUMLModel(type);

        }
        logInfo("Class " + classID + " not found in the porject "
                + fMapper.getProject().getName());
        return result;
    }

    /**
     * Returns the mapped package. Failing that, it binds the package fragment that
     * UMLModelHelper.findPackage returns for the id, and if there is none it logs the miss and
     * returns null.
     */
    public org.eclipse.uml2.uml.Package resolvePackageID(String id)
    {
        org.eclipse.uml2.uml.Package result = (org.eclipse.uml2.uml.Package) fMapper.getModel(id);
        if (result != null)
            return result;
        IPackageFragment fragment = UMLModelHelper.findPackage(fMapper
                .getProject(), id);
        if (fragment != null)
            return fMapper.bindsJavaToUML(fragment);
        logInfo("Package " + id + " not found in the porject "
                + fMapper.getProject().getName());
        return null;
    }

    /**
     * Resolves an owner@endName term to the associations having that end name
     */
    public Collection resolveAssociationIDFromEndTerm(String tempAssociationId)
    {
        // Splits at the first '@': 'a/B@items' gives owner 'a/B' and end name 'items', while
        // 'a/B@' gives an empty name and so null.
        int idDelimiterIndex =tempAssociationId.indexOf(IDConstants.ASSOCIATION_END_TERM_DELIMITER);
        String typeOwnerID = tempAssociationId.substring(0, idDelimiterIndex);
        String nameEnd = tempAssociationId.substring(idDelimiterIndex+IDConstants.ASSOCIATION_END_TERM_DELIMITER.length());
        if (nameEnd == null || nameEnd.length() == 0)
        {
            return null;
        } else
        {
            Classifier type = resolveClassifierID(typeOwnerID, true);
            if (type == null)
            {
                return null;
            } else
            {
                HashSet collected = new HashSet();
                // Each end found for the owner is compared by the name of its opposite end, so
                // endName names the role at the far end from the owner.
                Property [] ends = fMapper.getContextHandle().findAssociationEnds(type);
                for(int i=0;i<ends.length;i++)
                {
                    Property opposite = HelperFactory.property
                            .getOpposite(ends[i]);
                    if (nameEnd.equals(opposite.getName()))
                    {
                        collected.add(opposite.getAssociation());
                    }
                }
                return collected;
            }
        }
    }

    /**
     * Resolves 'assocId|relatedType#endName', for example 'a/B@items+a/C@owner|a/C#owner'. The
     * association is resolved first. The end returned is the first member end, or failing that the
     * first owned end, whose type is the same object as the related classifier and whose name
     * equals endName.
     */
    public Property resolveAssociationEndID(String idFromTypeOwnerOfEnd)
    {
        int index = idFromTypeOwnerOfEnd.indexOf(IDConstants.ASSOCIATION_END_DELIMITER);
        String assoID = idFromTypeOwnerOfEnd.substring(0, index);
        Association association = this.resolveAssociationID(assoID);
        if (association == null)
            return null;
        String idFromRelatedTypeAndEndName = idFromTypeOwnerOfEnd.substring(index+IDConstants.ASSOCIATION_END_DELIMITER.length());
        int idDelimiterIndex = idFromRelatedTypeAndEndName.indexOf(IDConstants.MEMBER_DELIMITER);
        String relatedTypeId = idFromRelatedTypeAndEndName;
        String endName = "";
        // Without '#' the whole rest is the type id and the end name is the empty string.
        if (idDelimiterIndex != -1)
        {
            relatedTypeId = idFromRelatedTypeAndEndName.substring(0,
                    idDelimiterIndex);
            endName = idFromRelatedTypeAndEndName.substring(idDelimiterIndex+IDConstants.MEMBER_DELIMITER.length());
        }
        // The text 'null' also stands for the empty end name.
        if ("null".equals(endName))
            endName = "";
        Classifier relatedClassifier = resolveClassifierID(relatedTypeId, true);
        if(relatedClassifier==null) {
        	return null;
        }
        for (Iterator i = association.getMemberEnds().iterator(); i.hasNext();)
        {
            Property assoEnd = (Property) i.next();
            String name = assoEnd.getName();
            if (assoEnd.getType() == relatedClassifier
                    && endName.equals(name))
            {
                return assoEnd;
            }
        } // for
        for (Iterator i = association.getOwnedEnds().iterator(); i.hasNext();)
        {
            Property assoEnd = (Property) i.next();
            String name = assoEnd.getName();
            if (assoEnd.getType() == relatedClassifier
                    && endName.equals(name))
            {
                return assoEnd;
            }
        }
        return null;
    }

    /**
     * Resolves 'classId#member'. The member is an enumeration literal when it ends in '%', an
     * operation when it contains '(', and an attribute otherwise. The class is resolved with its
     * contents bound, and an unresolved class gives null. A '%' member of a class that is not an
     * enumeration goes to the operation or attribute branch with the marker still attached.
     */
    public NamedElement resolveMemberID(String id)
    {
        int index = id.indexOf(IDConstants.MEMBER_DELIMITER);
        String classID = id.substring(0, index);
        String memberID = id.substring(index+IDConstants.MEMBER_DELIMITER.length());
        Classifier classifier = this.resolveClassifierID(classID, true);
        if(classifier==null) {
        	return null;
        }
        boolean isAttribute=true;
        boolean isLiteral = memberID.endsWith(IDConstants.ENUM_LITERAL_MARKER);
		if(memberID.indexOf('(')!=-1) {
			isAttribute=false;
		}
        if (isLiteral && classifier instanceof org.eclipse.uml2.uml.Enumeration)
        {
            // Drops the one-character marker, so 'RED%' is looked up as 'RED'.
            String literalID = memberID.substring(0, memberID.length() - 1);
            Enumeration enumeration = (Enumeration) classifier;
            EList literals = enumeration.getOwnedLiterals();
            for (Iterator i = literals.iterator(); i.hasNext();)
            {
                EnumerationLiteral literal = (EnumerationLiteral) i.next();
                if (literal.getName().equals(literalID))
                    return literal;
            }
            return null;
        } else if (isAttribute == false)
        {
            Collection operations = fMapper.getContextHandle().getClassifierOperations(classifier);
            // The name before '(' selects candidates. The text from '(' on is compared with the
            // signature text that the context handle builds for each candidate.
            int index2 = memberID.indexOf('(');
            String operationID = memberID.substring(0,index2);
            String operationComment= memberID.substring(index2);
            Operation sameTypesOperation=null;
			int arrayIndex = memberID.indexOf('[');
            for (Iterator i=operations.iterator(); i.hasNext();)
            {
            	Operation operation = (Operation) i.next();
				if (operationID.equals(operation.getName()))
                {
					String signature = fMapper.getContextHandle().getSignature(operation,fMapper.getStereotypeHelper(), false);
					if(operationComment.equals(signature)) {
						return operation;
					}
					// When the member text contains '[', an operation whose parameter simple type
					// names agree is kept as a fallback. The last such operation wins, and an
					// exact match returns at once wherever it comes in the iteration.
					if(arrayIndex!=-1&&this.resolveSameMethodTypes(operationComment, signature)) {
						sameTypesOperation=operation;
					}
                }
            } 
           return sameTypesOperation;
        } else 
        {
           // Looks up the attribute by name first. If none is found, it reads the classifier's
           // Java annotation; that annotation's entry for the id gives the property name to look
           // up instead.
           Property result = fMapper.getContextHandle().findClassifierAttribute(classifier,memberID);
           if(result!=null) {
        	   return result;
           }
           IClassifierAnnotation annotation = fMapper.directGetJavaAnnotation(classifier);
           if(annotation!=null) {
        	   IPropertyAnnotation property = annotation.findAttributeAnnotation(memberID);
           	   if(property!=null) {
        		   return fMapper.getContextHandle().findClassifierAttribute(classifier,property.getPropertyName());
           	   }
           }
        }
    	return null;
    }

	/**
	 * Compares two JDT-format method signatures parameter by parameter. The counts must agree and
	 * each pair of simple type names must be equal, so package qualification is ignored. A null
	 * second signature gives false.
	 */
	public boolean resolveSameMethodTypes(String signature1,
			String signature2) {
		if(signature2==null) {
			return false;
		}
		String [] parameterTypes1 = Signature.getParameterTypes(signature1);
		String [] parameterTypes2 = Signature.getParameterTypes(signature2);
		if(parameterTypes1.length!=parameterTypes2.length) {
			return false;
		}
		for(int i=0;i<parameterTypes2.length;i++) {
			String simpleSignature1 = Signature.getSimpleName(parameterTypes1[i]);
			String simpleSignature2 = Signature.getSimpleName(parameterTypes2[i]);
			if(!simpleSignature1.equals(simpleSignature2)) {
				return false;
			}
		}
		return true;
	}
    /**
     * The '#' test comes first, so a member id is a member even though its class part contains
     * '/'. An id without '/' is resolved as a package and anything else as a classifier.
     */
    public NamedElement resolveSimpleID(String id, boolean resolveContent)
    {
        if (id.indexOf(IDConstants.MEMBER_DELIMITER) != -1)
            return resolveMemberID(id);
        else if (id.indexOf(IDConstants.PACKAGE_DELIMITER) == -1)
        {
            UMLModelHelper.findPackage(fMapper
                    .getProject(), id);
            return resolvePackageID(id);
        } else
            return resolveClassifierID(id, resolveContent);
    }

    /**
     * Sends the message to the context handle's bridge at info level.
     */
    public void logInfo(String message)
    {
    	fMapper.getContextHandle().getBridge().info(message);

    }
}
