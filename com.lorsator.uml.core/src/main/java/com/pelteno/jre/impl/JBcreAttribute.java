/*
 * Represents one attribute of a reverse-engineered classifier and judges which other attribute is
 * the far end of its association. The expected call order is prepareUpdate, then update, then
 * updateFinalize. prepareUpdate creates the association, and update turns the parser's signature
 * strings into method arrays and then updates the association. The three resolve methods score a
 * candidate opposite attribute by counting methods that touch both attributes. They share the
 * static selectors SET_SELECTOR and Add_SELECTOR, so each call resets their filter and signatures
 * before using them.
 */
package com.pelteno.jre.impl;

import com.pelteno.jre.IAssociation;
import com.pelteno.jre.IAttribute;
import com.pelteno.jre.IClassifier;
import com.pelteno.jre.IMethod;
import com.pelteno.jre.ISelector;
import com.pelteno.jre.JBcreReverseManager;
import com.pelteno.jre.utils.InclusiveSetSelector;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class JBcreAttribute extends JBcreMember implements IAttribute {

  /**
   * Parser input for one update cycle. While it is null, prepareUpdate, update and updateFinalize
   * all return at once.
   */
  public AttributeParserData parserData;
  public JBcreAssociation association;
  /**
   * A Boolean, so it can be left unset; isContainer() treats null as false.
   */
  public Boolean isContainer;
  public boolean ordered = false;

  public String propertyName;

  public String type;

  public IMethod[] getterMethods;
  public IMethod[] getFieldMethods;
  public IMethod[] setterMethods;
  public IMethod[] putFieldMethods;

  /**
   * Call-site arrays that grow across repeated update() calls: each update merges the old entries
   * with the new ones through a set, so duplicates are dropped.
   */
  public IMethod[] getFieldCalls;
  public IMethod[] putFieldCalls;

  public IMethod qualifiedGetterMethod;
  public IMethod qualifiedSetterMethod;
  
  
  public JBcreAttribute(JBcreReverseManager manager, String handle, int formality) {
    super(manager, handle, formality);
  }

  /**
   * Both associations must be non-null. The 1-to-N check always runs from the side whose upper
   * bound is 1, so when only attr has bound 1 the roles are swapped. The result packs a kind tag
   * above the low 16 bits (0x50000 for 1-1, 0x30000 for 1-N, 0x20000 for N-N) and a count in them.
   * Compared as plain ints, a higher kind outranks any count, and 0 means no evidence.
   */
  public int getOppositeProbability(JBcreAttribute attr) {
    if(association.getUpperBound() == 1) {
      if(attr.association.getUpperBound() == 1) {
        return resolve1To1(attr);
      }
      else {
        return resolve1ToN(attr);
      }
    }
    else {
      if(attr.association.getUpperBound() == 1) {
        return attr.resolve1ToN(this);
      }
      else {
        return resolveNToN(attr);
      }
    }
  }
    

  /**
   * Adds each selected getter or getfield method and its selected direct callers, plus the
   * selected getfield call sites themselves without their callers. All three arrays must be
   * non-null, so update() must have run first.
   */
  public void collectGetterCallers(Collection col, ISelector selector) {
    for(int i = 0; i < getterMethods.length; i++) {
      if(selector.isSelected(getterMethods[i])) {
        col.add(getterMethods[i]);
      }
      IMethod[] meths = getterMethods[i].getCallers();
      for(int j = 0; j < meths.length; j++) {
        if(selector.isSelected(meths[j])) {
          col.add(meths[j]);
        }
      }
    }
    for(int i = 0; i < getFieldMethods.length; i++) {
      if(selector.isSelected(getFieldMethods[i])) {
        col.add(getFieldMethods[i]);
      }
      IMethod[] meths = getFieldMethods[i].getCallers();
      for(int j = 0; j < meths.length; j++) {
        if(selector.isSelected(meths[j])) {
          col.add(meths[j]);
        }
      }
    }
    for(int i = 0; i < getFieldCalls.length; i++) {
      if(selector.isSelected(getFieldCalls[i])) {
        col.add(getFieldCalls[i]);
      }
    }
  }
  
  /**
   * Mirrors collectGetterCallers for the setter, putfield-method and putfield-call arrays.
   */
  public void collectSetterCallers(Collection col, ISelector selector) {
    for(int i = 0; i < setterMethods.length; i++) {
      if(selector.isSelected(setterMethods[i])) {
        col.add(setterMethods[i]);
      }
      IMethod[] meths = setterMethods[i].getCallers();
      for(int j = 0; j < meths.length; j++) {
        if(selector.isSelected(meths[j])) {
          col.add(meths[j]);
        }
      }
    }
    for(int i = 0; i < putFieldMethods.length; i++) {
      if(selector.isSelected(putFieldMethods[i])) {
        col.add(putFieldMethods[i]);
      }
      IMethod[] meths = putFieldMethods[i].getCallers();
      for(int j = 0; j < meths.length; j++) {
        if(selector.isSelected(meths[j])) {
          col.add(meths[j]);
        }
      }
    }
    for(int i = 0; i < putFieldCalls.length; i++) {
      if(selector.isSelected(putFieldCalls[i])) {
        col.add(putFieldCalls[i]);
      }
    }
  }
  
  public static InclusiveSetSelector SET_SELECTOR = new InclusiveSetSelector();
  public static MethodSelector Add_SELECTOR = new MethodSelector();
  
  /**
   * An attribute compared with itself scores 0. Otherwise it collects this attribute's
   * setter-related methods without a filter. It then collects attr's setter-related methods
   * through the selector filtered on that first set. Example: 3 hits give 0x50003.
   */
  public int resolve1To1(JBcreAttribute attr) {
    if(this == attr) {
      return 0;
    }
    Set thisSetters = new HashSet();
    Set attrSetters = new HashSet();
    
    /*
     * Get setter-related methods belonging to current attribute
     */
    SET_SELECTOR.setFilter(null);
    this.collectSetterCallers(thisSetters, SET_SELECTOR);


    /* 
     * Get setter-related methods belonging to opposite attribute
     */
    SET_SELECTOR.setFilter(thisSetters);
    attr.collectSetterCallers(attrSetters, SET_SELECTOR);

    if(attrSetters.size() > 0) {
      // The mask keeps only the low 16 bits of the count, so a count of 0x10001 would give
      // 0x50001.
      return 0x50000 | (attrSetters.size() & 0xffff);
    }
    
    return 0;
  }

  /*
   * Assuming 1ToN (1-1:attr is container, N-1: !attr is cont)
   */
  public int resolve1ToN(JBcreAttribute attr) { //1-N: 'this' has multiplicity 1
    
    // First looks in attr's classifier for void methods that take one argument of this attribute's
    // classifier. It counts each caller of those methods that is also one of this attribute's
    // setter-related methods; two such callers give 0x30002. If there are none, it falls back to
    // attr's getter-related methods that pass the filter on this attribute's setter set.
    Set containerSetters = new HashSet();

    /*
     * Get setter-related methods belonging to current attribute
     */
    SET_SELECTOR.setFilter(null);
    this.collectSetterCallers(containerSetters, SET_SELECTOR);
    
    // Only the signature is set; the method name is left open
    Add_SELECTOR.setNamesAndSignatures(
      new String [][] {
        {
          null, "(L" + this.parent.getHandle() + ";)V",
        },
      });
    // The descriptor "(L" + handle + ";)V" means one reference parameter of that type and a void
    // return.
    Collection col = attr.parent.selectMethods(Add_SELECTOR);

    int revcount = 0;
    // A caller that appears twice in one getCallers() result is counted twice.
    for(IMethod cont:(Collection<IMethod>)col) {
      IMethod[] refs = cont.getCallers();
      for(int i = 0; i < refs.length; i++) {
        if(containerSetters.contains(refs[i])) {
          revcount++;
        }
      }
    }
    if(revcount > 0) {
      return 0x30000 | (revcount & 0xffff);
    }

    SET_SELECTOR.setFilter(containerSetters);
    HashSet attrSetters = new HashSet();
    attr.collectGetterCallers(attrSetters, SET_SELECTOR);
    if(attrSetters.size() > 0) {
      return 0x30000 | (attrSetters.size() & 0xffff);
    }

    return 0;
  }

  
  /*
   * Assuming NToN (!attr not container)
   */
  public int resolveNToN(JBcreAttribute attr) {

    // Builds a set for each side: its getter- and setter-related methods plus its classifier's
    // void methods that take the other classifier. The score is the size of the overlap between
    // the two sets. Example: 4 shared methods give 0x20004.
    HashSet thisSetters = new HashSet();

    SET_SELECTOR.setFilter(null);
    this.collectGetterCallers(thisSetters, SET_SELECTOR);
    this.collectSetterCallers(thisSetters, SET_SELECTOR);
    
    Add_SELECTOR.setNamesAndSignatures(
      new String [][] {
        {
          null, "(L" + attr.parent.getHandle() + ";)V",
        },
      });
    // This side looks for methods that take attr's classifier; the attr side below mirrors it with
    // this classifier.
    thisSetters.addAll(this.parent.selectMethods(Add_SELECTOR));


    /*
     * It is some n-n association. Find some another caller-callee relationship
     */
    HashSet attrSetters = new HashSet();
    SET_SELECTOR.setFilter(null);

    attr.collectGetterCallers(attrSetters, SET_SELECTOR);
    attr.collectSetterCallers(attrSetters, SET_SELECTOR);

    Add_SELECTOR.setNamesAndSignatures(
      new String [][] {
        {
          null, "(L" + this.parent.getHandle() + ";)V",
        },
      });
    Collection col2 = attr.parent.selectMethods(Add_SELECTOR);
    attrSetters.addAll(col2);


    /*
     * Collect intersection set and count
     */
    int count = 0;
    // Both collections are sets, so each shared method is counted once.
    Iterator it = attrSetters.iterator();
    while(it.hasNext()) {
      Object m = it.next();
      if(thisSetters.contains(m)) {
        count++;
      }
    }
    if(count > 0) {
      return 0x20000 | (count & 0xffff);
    }
    return 0;
  }


  /**
   * Creates the association only once, keeping any existing one. It must run before update() so
   * that update can forward to the association.
   */
  public void prepareUpdate() {
    if(parserData == null) {
      return;
    }

    if(this.association == null && !parserData.associations.isEmpty()) {
      JBcreAssociation association = new JBcreAssociation(getManager(), this);
      association.parserData = parserData.selectAssociation();
      association.prepareUpdate();
      this.association = association;
    }
  }

  /**
   * parent must be set, because every unqualified signature is looked up there. The array sizes
   * follow the parser lists, so an empty list gives an empty array rather than null.
   */
  public void update() {
    if(parserData == null) {
      return;
    }
    
    propertyName = parserData.getPropertyName();
    isContainer = parserData.isContainer;
    type = parserData.type;

    int i;

    List list = parserData.getGetterMethods();
    getterMethods = new JBcreMethod[list.size()];
    i = 0;
    for(Iterator it = list.iterator(); it.hasNext(); i++) {
      getterMethods[i] = parent.findMethod((String)it.next());
    }
    
    qualifiedGetterMethod = parent.findMethod(parserData.getQualifiedGetMethod());

    list = parserData.getGetFieldMethods();
    getFieldMethods = new JBcreMethod[list.size()];
    i = 0;
    for(Iterator it = list.iterator(); it.hasNext(); i++) {
      String signature = (String)it.next();
      // The text is split at the first dash: a string "X-Y" looks up classifier "X" and method "Y"
      // within it.
      int pos = signature.indexOf("-");
      if(pos != -1) {
        /*
         * Entry of the form "classifier-method" refers to a method of another classifier
         */
        String cname = signature.substring(0, pos);
        signature = signature.substring(pos + 1);
        // Casting to JBcreClassifier assumes the manager returns that implementation for this
        // name.
        JBcreClassifier qclassifier = (JBcreClassifier)manager.findClassifier(cname);
        getFieldMethods[i] = qclassifier.findMethod(signature);
      }
      else {
        getFieldMethods[i] = parent.findMethod(signature);
      }
    }

    
    qualifiedSetterMethod = parent.findMethod(parserData.getQualifiedSetMethod());

    list = parserData.getSetterMethods();
    setterMethods = new JBcreMethod[list.size()];
    i = 0;
    for(Iterator it = list.iterator(); it.hasNext(); i++) {
      setterMethods[i] = parent.findMethod((String)it.next());
    }


    list = parserData.getPutFieldMethods();
    putFieldMethods = new JBcreMethod[list.size()];
    i = 0;
    for(Iterator it = list.iterator(); it.hasNext(); i++) {
      putFieldMethods[i] = parent.findMethod((String)it.next());
    }

    /*
     * 'getfield' callers
     */
    Set clset = new HashSet();
    // Old call sites are kept and the parser's new ones are added to them.
    if(getFieldCalls != null) {
      for(int j = 0; j < getFieldCalls.length; j++) {
        clset.add(getFieldCalls[j]);
      }
    }
    
    i = 0;
    for(Iterator it = parserData.getCallers.iterator(); it.hasNext(); i++) {
      String signature = (String)it.next();
      int pos = signature.indexOf("-");
      IClassifier clsifier = null;
      if(pos != -1) {
        /*
         * Entry of the form "classifier-method" refers to a method of another classifier
         */
        String cname = signature.substring(0, pos);
        signature = signature.substring(pos + 1);
        clsifier = manager.findClassifier(cname);
      }
      else {
        clsifier = parent; 
      }
      clset.add(clsifier.findMethod(signature));
    }
    // The array is sized to the set, so it is filled exactly. Its order follows HashSet iteration
    // and is not stable.
    getFieldCalls = new IMethod[clset.size()];
    clset.toArray(getFieldCalls);



    /*
     * 'putfield' callers
     */
    clset = new HashSet();
    if(putFieldCalls != null) {
      for(int j = 0; j < putFieldCalls.length; j++) {
        clset.add(putFieldCalls[j]);
      }
    }
    
    i = 0;
    for(Iterator it = parserData.putCallers.iterator(); it.hasNext(); i++) {
      String signature = (String)it.next();
      int pos = signature.indexOf("-");
      IClassifier clsifier = null;
      if(pos != -1) {
        /*
         * Entry of the form "classifier-method" refers to a method of another classifier
         */
        String cname = signature.substring(0, pos);
        signature = signature.substring(pos + 1);
        clsifier = manager.findClassifier(cname);
      }
      else {
        clsifier = parent; 
      }
      clset.add(clsifier.findMethod(signature));
    }
    putFieldCalls = new IMethod[clset.size()];
    clset.toArray(putFieldCalls);


    // Runs after the attribute's own fields are filled, so the association sees the current
    // arrays.
    if(association != null) {
      association.update();
    }
  }

  
  /**
   * Finalizes the association, then drops parserData so that later lifecycle calls do nothing
   * until new parser data is assigned.
   */
  public void updateFinalize() {
    if(parserData == null) {
      return;
    }
    if(association != null) {
      association.updateFinalize();
    }
    parserData = null;
  }

  
  public IMethod[] getGetFieldCalls() {
    return getFieldCalls;
  }

  public IMethod[] getPutFieldCalls() {
    return putFieldCalls;
  }

  public IMethod[] getGetFieldMethods() {
    return getFieldMethods;
  }

  public IMethod[] getPutFieldMethods() {
    return putFieldMethods;
  }
  
  /**
   * The attribute's name is its handle.
   */
  public String getName() {
    return handle;
  }

  public IAssociation getAssociation() {
    return association;
  }

  public IMethod[] getGetterMethods() {
    return getterMethods;
  }

  public boolean isContainer() {
    if(isContainer == Boolean.TRUE) {
      return true;
    }
    return false;
  }

  public boolean isOrdered() {
    return ordered;
  }

  public String getPropertyName() {
    return propertyName;
  }

  public void setPropertyName(String name) {
    propertyName = name;
  }

  public IMethod[] getSetterMethods() {
    return setterMethods;
  }


  public IMethod getQualifiedGetterMethod() {
    return qualifiedGetterMethod;
  }

  public IMethod getQualifiedSetterMethod() {
    return qualifiedSetterMethod;
  }
  
  
  public String getType() {
    return type;
  }

  /**
   * Looks the classifier up by the type string on each call instead of caching it.
   */
  public IClassifier getTypeClass() {
    return getManager().findClassifier(type);
  }
}
