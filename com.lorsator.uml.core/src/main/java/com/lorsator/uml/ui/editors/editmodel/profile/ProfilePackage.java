/*
 * Declares the EMF package for the profile edit models: its name, namespace URI and storage file,
 * a long run of integer id constants, and getters for five EClass meta objects and the profile
 * factory. Callers reach it through INSTANCE, which ProfilePackageImpl.init() builds when the
 * interface is first initialized. Reading NAME, NS_URI, FILE_NAME or the ids does not start that
 * initialization, because Java copies compile-time constants into the code that reads them.
 */
package com.lorsator.uml.ui.editors.editmodel.profile;

import com.lorsator.uml.diagram.ProfilePackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface ProfilePackage extends EPackage {

  /**
   * Set once, when the interface is initialized, from ProfilePackageImpl.init(); as a static final
   * field, every later read returns that same object.
   */
  ProfilePackage INSTANCE = ProfilePackageImpl.init();
  
  /** The package name. */
  String NAME = "profile";
  
  /** The package namespace URI. */
  String NS_URI = "profile";
  
  /**
   * Written as a literal, unlike OptionsPackage, which builds its file name from NAME, so renaming
   * NAME here leaves this value unchanged.
   */
  String FILE_NAME = "profile.xmi";
  
  /**
   * The ids are plain ints and their values repeat; 31, for instance, is held by PROFILE_ID_3,
   * PROFILE_ID_31, PROFILE_ID_94, PROFILE_ID_108 and PROFILE_ID_141. A value alone therefore
   * cannot be mapped back to one constant name.
   */
  int PROFILE_ID_1 = 0;
  
  int PROFILE_ID_2 = 33;
  
  int PROFILE_ID_3 = 31;
  
  int PROFILE_ID_4 = 21;
  
  int PROFILE_ID_5 = 22;
  
  int PROFILE_ID_6 = 32;
  
  int PROFILE_ID_7 = 23;
  
  int PROFILE_ID_8 = 7;
  
  int PROFILE_ID_9 = 1;
  
  int PROFILE_ID_10 = 30;
  
  int PROFILE_ID_11 = 20;
  
  int PROFILE_ID_12 = 14;
  
  int PROFILE_ID_13 = 29;
  
  int PROFILE_ID_14 = 11;
  
  int PROFILE_ID_15 = 8;
  
  int PROFILE_ID_16 = 5;
  
  /**
   * Suffixes do not follow declaration order: PROFILE_ID_173 to PROFILE_ID_178 sit between
   * PROFILE_ID_16 and PROFILE_ID_17, so a new constant's suffix must be checked against the whole
   * list, not just the last entry.
   */
  int PROFILE_ID_173 = 25;
  
  int PROFILE_ID_174 = 17;
  
  int PROFILE_ID_175 = 9;
  
  int PROFILE_ID_176 = 24;
  
  int PROFILE_ID_177 = 28;
  
  int PROFILE_ID_178 = 27;
  
  int PROFILE_ID_17 = 6;
  
  int PROFILE_ID_18 = 0;
  
  int PROFILE_ID_19 = 26;
  
  int PROFILE_ID_20 = 10;
  
  int PROFILE_ID_21 = 2;
  
  int PROFILE_ID_22 = 18;
  
  int PROFILE_ID_23 = 15;
  
  int PROFILE_ID_24 = 16;
  
  int PROFILE_ID_25 = 3;
  
  int PROFILE_ID_26 = 12;
  
  int PROFILE_ID_27 = 4;
  
  int PROFILE_ID_28 = 13;
  
  int PROFILE_ID_29 = 19;
  
  int PROFILE_ID_30 = 2;
  
  /**
   * The 32 constants from PROFILE_ID_31 to PROFILE_ID_62 repeat value for value, and in the same
   * order, from PROFILE_ID_108 to PROFILE_ID_139 and from PROFILE_ID_141 to PROFILE_ID_172. Each
   * run is written out separately, so editing one leaves the others unchanged.
   */
  int PROFILE_ID_31 = 31;
  
  int PROFILE_ID_32 = 21;
  
  int PROFILE_ID_33 = 22;
  
  int PROFILE_ID_34 = 23;
  
  int PROFILE_ID_35 = 7;
  
  int PROFILE_ID_36 = 1;
  
  int PROFILE_ID_37 = 30;
  
  int PROFILE_ID_38 = 20;
  
  int PROFILE_ID_39 = 14;
  
  int PROFILE_ID_40 = 29;
  
  int PROFILE_ID_41 = 11;
  
  int PROFILE_ID_42 = 8;
  
  int PROFILE_ID_43 = 5;
  
  int PROFILE_ID_44 = 25;
  
  int PROFILE_ID_45 = 17;
  
  int PROFILE_ID_46 = 9;
  
  int PROFILE_ID_47 = 24;
  
  int PROFILE_ID_48 = 28;
  
  int PROFILE_ID_49 = 27;
  
  int PROFILE_ID_50 = 6;
  
  int PROFILE_ID_51 = 0;
  
  int PROFILE_ID_52 = 26;
  
  int PROFILE_ID_53 = 10;
  
  int PROFILE_ID_54 = 2;
  
  int PROFILE_ID_55 = 18;
  
  int PROFILE_ID_56 = 15;
  
  int PROFILE_ID_57 = 16;
  
  int PROFILE_ID_58 = 3;
  
  int PROFILE_ID_59 = 12;
  
  int PROFILE_ID_60 = 4;
  
  int PROFILE_ID_61 = 13;
  
  int PROFILE_ID_62 = 19;
  
  int PROFILE_ID_63 = 1;
  
  /**
   * This run, PROFILE_ID_64 to PROFILE_ID_106, holds 43 constants, and its values 34 to 42 appear
   * in no other constant.
   */
  int PROFILE_ID_64 = 42;
  
  int PROFILE_ID_65 = 38;
  
  int PROFILE_ID_66 = 21;
  
  int PROFILE_ID_67 = 22;
  
  int PROFILE_ID_68 = 23;
  
  int PROFILE_ID_69 = 7;
  
  int PROFILE_ID_70 = 35;
  
  int PROFILE_ID_71 = 1;
  
  int PROFILE_ID_72 = 37;
  
  int PROFILE_ID_73 = 30;
  
  int PROFILE_ID_74 = 20;
  
  int PROFILE_ID_75 = 14;
  
  int PROFILE_ID_76 = 29;
  
  int PROFILE_ID_77 = 11;
  
  int PROFILE_ID_78 = 8;
  
  int PROFILE_ID_79 = 5;
  
  int PROFILE_ID_80 = 25;
  
  int PROFILE_ID_81 = 34;
  
  int PROFILE_ID_82 = 17;
  
  int PROFILE_ID_83 = 9;
  
  int PROFILE_ID_84 = 24;
  
  int PROFILE_ID_85 = 28;
  
  int PROFILE_ID_86 = 27;
  
  int PROFILE_ID_87 = 6;
  
  int PROFILE_ID_88 = 40;
  
  int PROFILE_ID_89 = 0;
  
  int PROFILE_ID_90 = 41;
  
  int PROFILE_ID_91 = 39;
  
  int PROFILE_ID_92 = 26;
  
  int PROFILE_ID_93 = 10;
  
  int PROFILE_ID_94 = 31;
  
  int PROFILE_ID_95 = 2;
  
  int PROFILE_ID_96 = 36;
  
  int PROFILE_ID_97 = 18;
  
  int PROFILE_ID_98 = 15;
  
  int PROFILE_ID_99 = 16;
  
  int PROFILE_ID_100 = 32;
  
  int PROFILE_ID_101 = 3;
  
  int PROFILE_ID_102 = 33;
  
  int PROFILE_ID_103 = 12;
  
  int PROFILE_ID_104 = 4;
  
  int PROFILE_ID_105 = 13;
  
  int PROFILE_ID_106 = 19;
  
  int PROFILE_ID_107 = 4;
  
  int PROFILE_ID_108 = 31;
  
  int PROFILE_ID_109 = 21;
  
  int PROFILE_ID_110 = 22;
  
  int PROFILE_ID_111 = 23;
  
  int PROFILE_ID_112 = 7;
  
  int PROFILE_ID_113 = 1;
  
  int PROFILE_ID_114 = 30;
  
  int PROFILE_ID_115 = 20;
  
  int PROFILE_ID_116 = 14;
  
  int PROFILE_ID_117 = 29;
  
  int PROFILE_ID_118 = 11;
  
  int PROFILE_ID_119 = 8;
  
  int PROFILE_ID_120 = 5;
  
  int PROFILE_ID_121 = 25;
  
  int PROFILE_ID_122 = 17;
  
  int PROFILE_ID_123 = 9;
  
  int PROFILE_ID_124 = 24;
  
  int PROFILE_ID_125 = 28;
  
  int PROFILE_ID_126 = 27;
  
  int PROFILE_ID_127 = 6;
  
  int PROFILE_ID_128 = 0;
  
  int PROFILE_ID_129 = 26;
  
  int PROFILE_ID_130 = 10;
  
  int PROFILE_ID_131 = 2;
  
  int PROFILE_ID_132 = 18;
  
  int PROFILE_ID_133 = 15;
  
  int PROFILE_ID_134 = 16;
  
  int PROFILE_ID_135 = 3;
  
  int PROFILE_ID_136 = 12;
  
  int PROFILE_ID_137 = 4;
  
  int PROFILE_ID_138 = 13;
  
  int PROFILE_ID_139 = 19;
  
  int PROFILE_ID_140 = 3;
  
  int PROFILE_ID_141 = 31;
  
  int PROFILE_ID_142 = 21;
  
  int PROFILE_ID_143 = 22;
  
  int PROFILE_ID_144 = 23;
  
  int PROFILE_ID_145 = 7;
  
  int PROFILE_ID_146 = 1;
  
  int PROFILE_ID_147 = 30;
  
  int PROFILE_ID_148 = 20;
  
  int PROFILE_ID_149 = 14;
  
  int PROFILE_ID_150 = 29;
  
  int PROFILE_ID_151 = 11;
  
  int PROFILE_ID_152 = 8;
  
  int PROFILE_ID_153 = 5;
  
  int PROFILE_ID_154 = 25;
  
  int PROFILE_ID_155 = 17;
  
  int PROFILE_ID_156 = 9;
  
  int PROFILE_ID_157 = 24;
  
  int PROFILE_ID_158 = 28;
  
  int PROFILE_ID_159 = 27;
  
  int PROFILE_ID_160 = 6;
  
  int PROFILE_ID_161 = 0;
  
  int PROFILE_ID_162 = 26;
  
  int PROFILE_ID_163 = 10;
  
  int PROFILE_ID_164 = 2;
  
  int PROFILE_ID_165 = 18;
  
  int PROFILE_ID_166 = 15;
  
  int PROFILE_ID_167 = 16;
  
  int PROFILE_ID_168 = 3;
  
  int PROFILE_ID_169 = 12;
  
  int PROFILE_ID_170 = 4;
  
  int PROFILE_ID_171 = 13;
  
  int PROFILE_ID_172 = 19;
  
  /**
   * Returns a meta object, not an edit model; instances are made through ProfileFactory, whose
   * create methods return the edit-model interfaces.
   */
  EClass getProfileClass();

  /**
   * Returns the factory that created this package.
   * @return the factory that created this package.
   */
  ProfileFactory getProfileFactory();
  
  EClass getStereotypeClass();

  EClass getReferenceClass();

  EClass getEndClass();

  EClass getMetaClassClass();

}
