/*
 * Turns textual references into UML elements of the project held by an IUMLModelMapper, binding
 * Java types and packages into the model when they are not there yet. findElement dispatches on
 * the separator in a reference: '|' for an association end, '+' for an association, '->' for a
 * dependency, '<-' for a generalization, and otherwise findNamedElement for a package, classifier
 * or member. Every path ends in findClassifier or findPackage, which consult the mapper's model
 * and fall back to the project's Java types, so lookups can change the model as a side effect.
 * Unresolvable references generally yield null.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.uml2.model.IUMLModelMapper;
import com.pelteno.utils.ObjectConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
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
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class ElementResolver {
  /**
   * Supplies the model lookups, the project, Java-to-UML binding, the stereotype helper and the
   * dependency capture used by the lookups below.
   */
  public IUMLModelMapper modelMapper;

  public ElementResolver(IUMLModelMapper modelMapper) {
    this.modelMapper = modelMapper;
  }

  public Generalization findGeneralization(String qName) {
    // Expects "general<-specific". StringTokenizer splits on '<' and '-' separately, so neither
    // name may contain those characters, and a reference with fewer than two names throws
    // NoSuchElementException.
    StringTokenizer st = new StringTokenizer(qName, "<-");
    String endpoint1 = st.nextToken();
    String endpoint2 = st.nextToken();

    // The general end is taken from the model when present, while the specific end is resolved
    // with creation, going to its Java type first.
    Classifier general = findClassifier(endpoint1, false);
    Classifier specific = findClassifier(endpoint2, true);

    if (general == null) {
      LogManager.info("Class " + endpoint1 + " not found in the porject " + modelMapper.getProject().getName());
      return null;
    } else if (specific == null) {
      LogManager.info("Class " + endpoint2 + " not found in the porject " + modelMapper.getProject().getName());
      return null;
    }

    return UMLModelHelper.findGeneralization(specific, general);
  }

  /**
   * Tests if the specified association matches the specified target connections.
   *
   */
  public boolean matchesAssociation(Association association, HashMap endpoints) {
    // endpoints maps type keys to expected role names. Any end whose type key has no entry fails
    // the whole match at once; otherwise at least one end's own name must equal its expected role.
    // For ends A named "a" and B named "x" with endpoints {A: "a", B: "b"}, count is 2 and
    // matchCount is 1, so the result is true.
    Collection ends = HelperFactory.association.getConnections(association);

    int count = 0;
    int matchCount = 0;

    Iterator iter = ends.iterator();
    while (iter.hasNext()) {
      Property prop = (Property) iter.next();
      Type t = prop.getType();
      String endpoint = prop.getName();
      String expected = (String) endpoints.get(UmlJavaKeyConverter.typeKey(t));
      if (expected == null) {
        return false;
      } else {
        if (expected != null) {
          ++count;
        }
        if (expected.equals(endpoint)) {
          ++matchCount;
        }
      }
    }

    // Reaching this line means every end had an entry, so count equals the number of ends and only
    // matchCount decides.
    return ((count == ends.size()) && (matchCount > 0));
  }



  /**
   * Returns a client dependency of the element whose clients and suppliers
   * are all contained in the given sets.
   *
   */
  public Dependency findDependency(NamedElement client, HashSet clients, HashSet suppliers) {
    // Only dependencies where this element is a client are examined, and the first fit wins. The
    // sets may be larger than the dependency's ends: clients {A} and suppliers {B} fit the sets
    // {A, C} and {B}.
    EList deps = client.getClientDependencies();
    for (Iterator iterator = deps.iterator(); iterator.hasNext();) {
      Dependency dep = (Dependency) iterator.next();
      if (clients.containsAll(dep.getClients()) && suppliers.containsAll(dep.getSuppliers())) {
        return dep;
      }
    }
    return null;
  }

  /**
   * Resolves and returns an association by a specified path.
   *
   */
  
  public Association findAssociation(String qName, boolean lenient) {
    // intersection holds the associations found for every end processed so far, associations holds
    // the union of all candidates, and endpoints maps each end's type name to its role for the
    // final matching step.
    Collection intersection = null;
    HashSet associations = new HashSet();
    HashMap endpoints = new HashMap();

    // Apply intersection
    StringTokenizer stEnds = new StringTokenizer(qName, "+");
    // Each end has the form "Type@role" and must contain '@', otherwise substring throws. An end
    // with an empty role or an unresolvable type gets null below and is skipped, leaving both sets
    // unchanged.
    while (stEnds.hasMoreTokens()) {
      String endTokens = stEnds.nextToken();
      int atindex = endTokens.indexOf("@");
      String typename = endTokens.substring(0, atindex);
      String rolename = endTokens.substring(atindex + "@".length());
      endpoints.put(typename, rolename);

      Collection currentAssociations = findAssociationsByOpposite(endTokens);
      if (currentAssociations == null) {
        continue;
      }

      associations.addAll(currentAssociations);
      // An empty candidate set becomes the intersection or empties it, and after that only the
      // union-based branches can succeed. For "A@x+B@y" with candidates {s1, s2} for A and {s2}
      // for B, the intersection is {s2}.
      if (intersection == null) {
        intersection = currentAssociations;
      } else {
        Collection tempIntersection = new ArrayList();
        Iterator iter = currentAssociations.iterator();
        while (iter.hasNext()) {
          Object a = iter.next();
          if (intersection.contains(a)) {
            tempIntersection.add(a);
          }
        }
        intersection = tempIntersection;
      }
    }

    if (intersection != null && !intersection.isEmpty()) {
      // When several associations are shared, this is only logged, and the first in HashSet
      // iteration order is returned.
      if (intersection.size() > 1) {
        LogManager.info(qName + " has more than one association :" + intersection + " " + modelMapper.getProject().getName());
      }
      return (Association) intersection.iterator().next();
    } else if (associations.size() == 1) {
      return (Association) associations.iterator().next();
    } else if (lenient) {
      // The lenient call repeats every lookup with lenient false, so that pass cannot recurse
      // again and falls to the endpoint-matching branch if no earlier branch succeeds.
      return findAssociation(qName, false);
    } else if (associations.size() > 0) {
      Object[] resultAssociations = associations.toArray();
      associations.clear();
      for (int i = 0; i < resultAssociations.length; ++i) {
        Association a = (Association) resultAssociations[i];
        // The first candidate whose ends satisfy matchesAssociation against the recorded
        // type-to-role map is returned, in HashSet order.
        if (matchesAssociation(a, endpoints)) {
          return a;
        }
      }
      return null;
    } else {
      return null;
    }
  }

  /**
   * Returns the associations whose opposite end carries the given role name.
   * 
   * @param opposite the target connection
   * @return the matching associations, or null
   */
  
  public Collection findAssociationsByOpposite(String opposite) {
    // Splits "Type@role" at the first '@'; without an '@', substring throws.
    int atindex = opposite.indexOf("@");
    String typename = opposite.substring(0, atindex);
    String rolename = opposite.substring(atindex + "@".length());
       
    // Null, not an empty set, marks an unusable end that findAssociation skips; a resolved type
    // with no matching end yields an empty set instead.
    if ("".equals(rolename) || rolename == null) {
      return null;
    }

    // Creation is enabled, so the type is resolved through its Java type whenever one exists, even
    // if the model already holds it.
    Classifier type = findClassifier(typename, true);
    
    if (type == null) {
      return null;
    }
    
    HashSet associations = new HashSet();

    IProject project = modelMapper.getProject();
    // Each property of the type is mapped to its opposite end, and that end's association is
    // collected when the end's name equals the role; duplicates collapse in the HashSet.
    Property[] attributes = UMLModelCore.getProperties(project, type);
    for (int i = 0; i < attributes.length; ++i) {
      Property prop = HelperFactory.property.getOpposite(attributes[i]);
      if (rolename.equals(prop.getName())) {
        associations.add(prop.getAssociation());
      }
    }

    return associations;
  }

  /**
   * Parses both strings with JDT Signature.getParameterTypes and compares the counts, then each
   * pair of simple type names in order. A differing count or any differing name gives false, so
   * only the unqualified names need to agree.
   */
  public boolean sameParameterTypes(String getParamsJava, String getParamsUML) {
    String[] sigTypesUML = Signature.getParameterTypes(getParamsUML);
    String[] sigTypesJava = Signature.getParameterTypes(getParamsJava);

    if (sigTypesUML.length != sigTypesJava.length) {
      return false;
    }

    for (int i = 0; i < sigTypesJava.length; ++i) {
      String tj = Signature.getSimpleName(sigTypesJava[i]);
      String tu = Signature.getSimpleName(sigTypesUML[i]);

      if (!tu.equals(tj)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Returns a UML element which specified by its reference.
   */
  
  public Element findElement(String qName) {
    // The checks run in this order, so '|' wins over every other separator and '+' wins over '->'
    // and '<-'. A reference such as "A@x+B@y|Bar#r" is therefore treated as a property.
    if (qName.indexOf("|") != -1) {
      return findProperty(qName);
    } else if (qName.indexOf("+") != -1) {
      return findAssociationLenient(qName);
    } else if (qName.indexOf("->") != -1) {
      return findDependencyByPath(qName);
    } else if (qName.indexOf("<-") != -1) {
      return findGeneralization(qName);
    } else {
      return findNamedElement(qName, false);
    }
  }

  /**
   * Finds a property of association endpoint or an uml class.
   */
  
  public Property findProperty(String qName) {

    Property prop = null;
    // The reference is "association|suffix"; the association part goes through the lenient lookup,
    // and a failure there returns null.
    int verbatimIndex = qName.indexOf("|");
    String verbatim = qName.substring(0, verbatimIndex);
    Association assoc = findAssociationLenient(verbatim);

    if (assoc == null) {
      return prop;
    }

    String suffix = qName.substring(verbatimIndex + "|".length());

    // The suffix is "<type>#<role>"; the role part is optional
    int stereotypeIndex = suffix.indexOf("#");
    // rolebname receives the text before '#' and is resolved as the end's classifier, while
    // typebname receives the text after it and is compared with the end's name. With no '#', the
    // whole suffix is the classifier and the expected name is empty; for "Bar#items", classifier
    // Bar must type an end named items.
    String typebname = "";
    String rolebname = suffix;

    if (stereotypeIndex != -1) {
      rolebname = suffix.substring(0, stereotypeIndex);
      typebname = suffix.substring(stereotypeIndex + "#".length());
    }

    // A literal "null" after '#' is compared as an empty name.
    if ("null".equals(typebname)) {
      typebname = "";
    }

    Classifier classifier = findClassifier(rolebname, true);

    if (classifier == null) {
      return prop;
    }

    // Find a property which named element as a member end of an association.
    Iterator iter1 = assoc.getMemberEnds().iterator();
    while (iter1.hasNext()) {
      Property temp = (Property) iter1.next();
      String roleName = temp.getName();
      Type type = temp.getType();
      if (type == classifier && typebname.equals(roleName)) {
        prop = temp;
        return prop;
      }
    }

    // Owned ends get the same test as a second pass.
    iter1 = assoc.getOwnedEnds().iterator();
    while (iter1.hasNext()) {
      Property temp = (Property) iter1.next();
      String roleName = temp.getName();
      Type type = temp.getType();
      if (type == classifier && typebname.equals(roleName)) {
        prop = temp;
        return prop;
      }
    }

    return null;
  }

 
  public Association findAssociationLenient(String qName) {
    return findAssociation(qName, true);
  }

 
  /**
   * With create false, a classifier already in the model is returned directly. Otherwise '/' and
   * '$' become '.' (foo/Outer$Inner gives foo.Outer.Inner), and the Java type is bound through
   * bindsClassContents when create is true or bindsJavaToUMLModel when it is false. If no Java
   * type exists, the miss is logged and whatever the model returned, possibly null, comes back.
   */
  public Classifier findClassifier(String qName, boolean create) {
    Classifier classifier  = (Classifier) modelMapper.getModel(qName);
    if(classifier !=null && create==false)
    	return classifier;

    IProject project = modelMapper.getProject();
    String jname = qName.replace('/', '.').replace('$', '.');

    IType type = UMLModelHelper.findType(project, jname);
    if (type != null) {
      if (create)
    	  classifier = modelMapper.bindsClassContents(type);
      else
    	  classifier = modelMapper.bindsJavaToUMLModel(type);
    }
    else
    {
       LogManager.info("Class " + jname + " not found in the porject " + modelMapper.getProject().getName());
    }
    return classifier;
  }
 
  /**
   * The reference form is "c1,c2->s1,s2". StringTokenizer splits on '-' and '>' separately, so
   * names must not contain them; with no arrow, the single name is the supplier and the client
   * part is empty. The loop runs at most twice. The first pass flags any endpoint without '/', and
   * if no dependency is found, a second pass updates dependencies for each endpoint naming an
   * existing Java package and then retries. The second pass never sets isUnresolved, so it always
   * ends the loop, and clients and suppliers keep their contents across passes.
   */
  public NamedElement findDependencyByPath(String qName) {
    HashSet clients = new HashSet();
    HashSet suppliers = new HashSet();

    boolean unresolvedExists = false;
    while (true) {
      boolean isUnresolved = false;
      StringTokenizer stPairs = new StringTokenizer(qName, "->");

      String ep = stPairs.nextToken();
      
      String supp = "";

      if (stPairs.hasMoreTokens()) {
        supp = stPairs.nextToken();
      } else {
        supp = ep;
        ep = "";
      }

      if (!ep.equals("")) {
        StringTokenizer stEps = new StringTokenizer(ep, ",");
        while (stEps.hasMoreTokens()) {
          isUnresolved = resolveEndpoint(unresolvedExists, clients, suppliers, isUnresolved, stEps.nextToken());
        }
      } else {
        isUnresolved = resolveEndpoint(unresolvedExists, clients, suppliers, isUnresolved, ep);
      }

      // Without a resolved client, there is no element whose dependencies could be searched.
      if (clients.isEmpty()) {
        return null;
      }

      if (!supp.equals("")) {
        StringTokenizer stEps = new StringTokenizer(supp, ",");
        while (stEps.hasMoreTokens()) {
          isUnresolved = resolveSingleEndpoint(unresolvedExists, suppliers, isUnresolved, stEps.nextToken());
        }
      } else {
        isUnresolved = resolveSingleEndpoint(unresolvedExists, suppliers, isUnresolved, supp);
      }

      if (suppliers.isEmpty()) {
        return null;
      }

      Dependency dep = null;

      // Each client's own dependencies are searched against the full sets, and the first match
      // ends the search.
      for (Iterator iterator = clients.iterator(); iterator.hasNext();) {
        NamedElement namedElement = (NamedElement) iterator.next();
        dep = findDependency(namedElement, clients, suppliers);
        if(dep!=null)
        	return dep;
      }

      // Only a first pass that saw an endpoint without '/' leads to a retry.
      unresolvedExists = isUnresolved;
      if (!isUnresolved) {
        break;
      }
    }
    return null;
  }

  /**
   * Finds an element of a class by path (e.g. foo/FooClass#method()).
   */
 
  public NamedElement findMember(String qName) {
    // The part after the first '#' selects the lookup. A trailing '%' on an Enumeration names a
    // literal, a '(' names an operation, and anything else names an attribute. The classifier is
    // resolved with creation enabled.
    NamedElement member = null;
    int index1 = qName.indexOf("#");
    String typename = qName.substring(0, index1);
    String membername = qName.substring(index1 + "#".length());

    Classifier classifier = findClassifier(typename, true);
    if (classifier == null) {
      return member;
    }

    boolean isEnumMember = membername.endsWith("%");
    boolean isProperty = membername.indexOf('(') == -1;

    // A '%' member on a classifier that is not an Enumeration falls through to the operation or
    // attribute lookup with the '%' kept in the name; an unknown literal returns null.
    if (isEnumMember && classifier instanceof Enumeration) {
      String literalName = membername.substring(0, membername.length() - 1);
      Iterator iter = ((Enumeration) classifier).getOwnedLiterals().iterator();
      while (iter.hasNext()) {
        EnumerationLiteral item = (EnumerationLiteral) iter.next();
        if (item.getName().equals(literalName)) {
          return item;
        }
      }
    } else if (!isProperty) {
      IProject project = modelMapper.getProject();      
      List operations = UMLModelHelper.fetchOwnedOperations(project, classifier);

      // For "run(int)", the name is "run" and the parameters are "(int)", brackets included, which
      // must equal the createMethodSignature text exactly for an immediate match.
      int bracket = membername.indexOf('(');
      String elementName = membername.substring(0, bracket);
      String parameters = membername.substring(bracket);

      // A '[' anywhere in the member enables a fallback: same-named operations whose parameter
      // simple names agree are kept, and the last such one is returned when no exact match exists.
      boolean isArray = false;
      int index = membername.indexOf('[');
      if (index != -1) {
        isArray = true;
      }

      Operation close = null;
      Iterator iter = operations.iterator();
      while (iter.hasNext()) {
        Operation uop = (Operation) iter.next();
        if (!elementName.equals(uop.getName())) {
          continue;
        }
        
        String uparams = UMLModelHelper.createMethodSignature(uop, modelMapper.getStereotypeHelper(), false);
        if (parameters.equals(uparams)) {
          return uop;
        }
        
        if(isArray == false)
          continue;
        
        if (sameParameterTypes(parameters, uparams))
        	close = uop;
      }
      return close;
    } else {
      IProject project = modelMapper.getProject();
      // An attribute with exactly this name is preferred. Otherwise the Java classifier annotation
      // may map the name to a property name that is looked up instead, and without an annotation
      // the result is null.
      Property prop = UMLModelHelper.findAttribute(project, classifier, membername);
      if (prop != null) {
        return prop;
      } else {
        IClassifierAnnotation ca = modelMapper.directGetJavaAnnotation(classifier);
        if (ca == null) {
          return member;
        }
        IPropertyAnnotation attr = ca.findAttributeAnnotation(membername);
        if (attr != null) {
          return UMLModelHelper.findAttribute(project, classifier, attr.getPropertyName());
        }
      }
    }
    return member;
  }

  /**
   * Checks the model first, then binds the project's Java package fragment of that name; a miss is
   * logged and gives null.
   */
  public Package findPackage(String qName) {
    Package pkg = (Package) modelMapper.getModel(qName);
    if (pkg != null) {
      return pkg;
    }

    IProject project = modelMapper.getProject();
    IPackageFragment packageFragment = UMLModelHelper.findPackage(project, qName);

    if (packageFragment != null) {
    	pkg = modelMapper.bindsJavaToUML(packageFragment);
    }
    else
      LogManager.info("Package " + qName + " not found in the porject " + modelMapper.getProject().getName());
    
    return pkg;
  }

  /**
   * Returns an uml element by specified reference.
   */

  public NamedElement findNamedElement(String qName, boolean create) {
    // '#' marks a member. A reference without '/' is tried as a Java package first and as a
    // classifier only if no package fragment exists, while one with '/' always goes to
    // findClassifier. create only affects those classifier lookups.
    if (qName.indexOf("#") != -1) {
      return findMember(qName);
    } else if (qName.indexOf("/") == -1) {
      IProject project = modelMapper.getProject();
      IPackageFragment pckFragment = UMLModelHelper.findPackage(project, qName);
      if (pckFragment == null) {
        return findClassifier(qName, create);
      } else {
        return findPackage(qName);
      }
    } else {
      return findClassifier(qName, create);
    }
  }

  /**
   * Resolves a client reference with creation enabled and adds the result to both clients and
   * suppliers. On the retry pass, it updates dependencies of an existing package with that name
   * after the element is resolved. On the first pass, it turns isUnresolved true for a reference
   * without '/' and otherwise passes the flag through unchanged.
   */
  private boolean resolveEndpoint(boolean unresolvedExists, HashSet clients, HashSet suppliers, boolean isUnresolved,
      String endpoint) {
    NamedElement ue = findNamedElement(endpoint, true);

    if (unresolvedExists) {
      IProject project = modelMapper.getProject();
      IPackageFragment packageFragment = UMLModelHelper.findPackage(project, endpoint);
      if (packageFragment != null && packageFragment.exists()) {
        modelMapper.getDependencyCapture().updateDependencies(packageFragment, ObjectConstants.NullProgressMonitor);
      }
    } else {
      if (!isUnresolved && endpoint.indexOf("/") == -1) {
        isUnresolved = true;
      }
    }

    if (ue != null) {
      suppliers.add(ue);
    }

    if (ue != null) {
      clients.add(ue);
    }
    return isUnresolved;
  }

  /**
   * Works like resolveEndpoint, but resolves without creation and adds the result only to the set
   * passed as clients, which findDependencyByPath fills as its suppliers.
   */
  private boolean resolveSingleEndpoint(boolean unresolvedExists, HashSet clients, boolean isUnresolved, String endpoint) {
    NamedElement ue = findNamedElement(endpoint, false);

    if (unresolvedExists) {
      IProject project = modelMapper.getProject();
      IPackageFragment packageFragment = UMLModelHelper.findPackage(project, endpoint);
      if (packageFragment != null && packageFragment.exists()) {
        modelMapper.getDependencyCapture().updateDependencies(packageFragment, ObjectConstants.NullProgressMonitor);
      }
    } else {
      if (!isUnresolved && endpoint.indexOf("/") == -1) {
        isUnresolved = true;
      }
    }

    if (ue != null) {
      clients.add(ue);
    }
    return isUnresolved;
  }
}
