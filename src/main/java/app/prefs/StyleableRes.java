/*
 * Holds fifteen fixed int arrays and named positions into them, all assigned once in the static
 * initializer when the class is first loaded. Every array lists its values in ascending order.
 * Each index constant is simply an element's position in the array its name points to, so it only
 * has meaning next to that array. Several arrays overlap: two pairs are identical element for
 * element, fiveAttrs is fourAttrs plus one trailing value, and all six values of sixAttrs reappear
 * inside tenAttrs at partly different positions.
 */
package app.prefs;

/**
 * Attribute arrays and the positions of single attributes within them.
 */
public final class StyleableRes {

 /**
  * Two values; like every array here, only the reference is final, so its elements can still be
  * changed and any change is seen by all readers.
  */
 public static final int[] pairAttrs;

 /**
  * Six values read through sixAttrsIndex0 to 5; the same six appear in tenAttrs, where the values
  * at positions 3, 4 and 5 here sit at positions 5, 6 and 7.
  */
 public static final int[] sixAttrs;

 /**
  * Twelve values, positions 0 to 11 named by twelveAttrsIndex0 to twelveAttrsIndex11.
  */
 public static final int[] twelveAttrs;

 /**
  * One value, equal to the last element of fiveAttrs, read at singleAttrIndex0.
  */
 public static final int[] singleAttr;

 /**
  * The four values of fourAttrs followed by one more, so fiveAttrsIndex0 to 3 and fourAttrsIndex0
  * to 3 pick the same values; only fiveAttrsIndex4 is extra.
  */
 public static final int[] fiveAttrs;

 public static final int[] fourAttrs;

 /**
  * Thirty-six values, one constant per position; its position 3 holds the value stored first in
  * both matchingFourAttrs and sevenAttrs.
  */
 public static final int[] thirtySixAttrs;

 /**
  * Same four values in the same order as matchingFourAttrsCopy, yet a separate array object, so
  * writing to one leaves the other unchanged.
  */
 public static final int[] matchingFourAttrs;

 public static final int[] matchingFourAttrsCopy;

 /**
  * Three values; constants name positions 1 and 2.
  */
 public static final int[] threeAttrs;

 /**
  * Four values; constants name positions 2 and 3, and no value is shared with matchingFourAttrs.
  */
 public static final int[] otherFourAttrs;

 /**
  * Seventeen values, ten of them consecutive integers at positions 4 to 13.
  */
 public static final int[] seventeenAttrs;

 /**
  * Seven values; constants name positions 1 to 6.
  */
 public static final int[] sevenAttrs;

 /**
  * Ten values identical to tenAttrsCopy; tenAttrsIndexN equals tenAttrsCopyIndexN for each N, so
  * either set of constants selects the same value from either array.
  */
 public static final int[] tenAttrs;

 public static final int[] tenAttrsCopy;

 /**
  * Positions in sixAttrs; for example sixAttrsIndex3 is 3 and selects the fourth value, whereas
  * that same value lies at tenAttrsIndex5 in tenAttrs.
  */
 public static final int sixAttrsIndex0;

 public static final int sixAttrsIndex1;

 public static final int sixAttrsIndex2;

 public static final int sixAttrsIndex3;

 public static final int sixAttrsIndex4;

 public static final int sixAttrsIndex5;

 public static final int twelveAttrsIndex0;

 public static final int twelveAttrsIndex1;

 public static final int twelveAttrsIndex2;

 public static final int twelveAttrsIndex3;

 public static final int twelveAttrsIndex4;

 public static final int twelveAttrsIndex5;

 public static final int twelveAttrsIndex6;

 public static final int twelveAttrsIndex7;

 public static final int twelveAttrsIndex8;

 public static final int twelveAttrsIndex9;

 public static final int twelveAttrsIndex10;

 public static final int twelveAttrsIndex11;

 /**
  * The only position of singleAttr; the same value sits at fiveAttrsIndex4 in fiveAttrs.
  */
 public static final int singleAttrIndex0;

 public static final int fiveAttrsIndex0;

 public static final int fiveAttrsIndex1;

 public static final int fiveAttrsIndex2;

 public static final int fiveAttrsIndex3;

 public static final int fiveAttrsIndex4;

 public static final int fourAttrsIndex0;

 public static final int fourAttrsIndex1;

 public static final int fourAttrsIndex2;

 public static final int fourAttrsIndex3;

 /**
  * Positions 0 to 35 of thirtySixAttrs, each constant equal to its numeric suffix.
  */
 public static final int thirtySixAttrsIndex0;

 public static final int thirtySixAttrsIndex1;

 public static final int thirtySixAttrsIndex2;

 public static final int thirtySixAttrsIndex3;

 public static final int thirtySixAttrsIndex4;

 public static final int thirtySixAttrsIndex5;

 public static final int thirtySixAttrsIndex6;

 public static final int thirtySixAttrsIndex7;

 public static final int thirtySixAttrsIndex8;

 public static final int thirtySixAttrsIndex9;

 public static final int thirtySixAttrsIndex10;

 public static final int thirtySixAttrsIndex11;

 public static final int thirtySixAttrsIndex12;

 public static final int thirtySixAttrsIndex13;

 public static final int thirtySixAttrsIndex14;

 public static final int thirtySixAttrsIndex15;

 public static final int thirtySixAttrsIndex16;

 public static final int thirtySixAttrsIndex17;

 public static final int thirtySixAttrsIndex18;

 public static final int thirtySixAttrsIndex19;

 public static final int thirtySixAttrsIndex20;

 public static final int thirtySixAttrsIndex21;

 public static final int thirtySixAttrsIndex22;

 public static final int thirtySixAttrsIndex23;

 public static final int thirtySixAttrsIndex24;

 public static final int thirtySixAttrsIndex25;

 public static final int thirtySixAttrsIndex26;

 public static final int thirtySixAttrsIndex27;

 public static final int thirtySixAttrsIndex28;

 public static final int thirtySixAttrsIndex29;

 public static final int thirtySixAttrsIndex30;

 public static final int thirtySixAttrsIndex31;

 public static final int thirtySixAttrsIndex32;

 public static final int thirtySixAttrsIndex33;

 public static final int thirtySixAttrsIndex34;

 public static final int thirtySixAttrsIndex35;

 public static final int threeAttrsIndex1;

 public static final int threeAttrsIndex2;

 public static final int otherFourAttrsIndex2;

 public static final int otherFourAttrsIndex3;

 public static final int sevenAttrsIndex1;

 public static final int sevenAttrsIndex2;

 public static final int sevenAttrsIndex3;

 public static final int sevenAttrsIndex4;

 public static final int sevenAttrsIndex5;

 public static final int sevenAttrsIndex6;

 public static final int tenAttrsIndex0;

 public static final int tenAttrsIndex1;

 public static final int tenAttrsIndex2;

 public static final int tenAttrsIndex3;

 public static final int tenAttrsIndex4;

 public static final int tenAttrsIndex5;

 public static final int tenAttrsIndex6;

 public static final int tenAttrsIndex7;

 public static final int tenAttrsIndex8;

 public static final int tenAttrsIndex9;

 public static final int tenAttrsCopyIndex0;

 public static final int tenAttrsCopyIndex1;

 public static final int tenAttrsCopyIndex2;

 public static final int tenAttrsCopyIndex3;

 public static final int tenAttrsCopyIndex4;

 public static final int tenAttrsCopyIndex5;

 public static final int tenAttrsCopyIndex6;

 public static final int tenAttrsCopyIndex7;

 public static final int tenAttrsCopyIndex8;

 public static final int tenAttrsCopyIndex9;

 static {
   pairAttrs = new int[] { 16843534
    , 2130903986
    }

;
   sixAttrs = new int[] { 16843247
    , 16843248
    , 16843249
    , 2130903393
    , 2130904068
    , 2130904069
    }

;
   twelveAttrs = new int[] { 16843250
    , 16843251
    , 16843252
    , 16843253
    , 16843254
    , 16843255
    , 2130903386
    , 2130903387
    , 2130903388
    , 2130903392
    , 2130903847
    , 2130903905
    }

;
   singleAttr = new int[] { 2130904246 }

;
   // Repeats the fourAttrs literals below exactly and adds the singleAttr value as the fifth
   // element.
   fiveAttrs = new int[] { 16842930
    , 16843256
    , 2130903446
    , 2130903447
    , 2130904246
    }

;
   fourAttrs = new int[] { 16842930
    , 16843256
    , 2130903446
    , 2130903447
    }

;
   thirtySixAttrs = new int[] { 16842754
    , 16842765
    , 16842766
    , 16842994
    , 16843233
    , 16843238
    , 16843240
    , 16843241
    , 16843242
    , 16843243
    , 16843244
    , 16843245
    , 16843246
    , 16843491
    , 16844124
    , 16844129
    , 2130903090
    , 2130903092
    , 2130903379
    , 2130903382
    , 2130903433
    , 2130903435
    , 2130903532
    , 2130903560
    , 2130903565
    , 2130903592
    , 2130903622
    , 2130903632
    , 2130903861
    , 2130903888
    , 2130903985
    , 2130903997
    , 2130904010
    , 2130904067
    , 2130904196
    , 2130904264
    }

;
   matchingFourAttrs = new int[] { 16842994
    , 16843049
    , 16843050
    , 2130903091
    }

;
   // A second array with the contents of matchingFourAttrs; editing the literals of one without
   // the other makes them diverge.
   matchingFourAttrsCopy = new int[] { 16842994
    , 16843049
    , 16843050
    , 2130903091
    }

;
   threeAttrs = new int[] { 16843239
    , 2130903587
    , 2130903862
    }

;
   otherFourAttrs = new int[] { 16843039
    , 16843040
    , 2130903788
    , 2130903792
    }

;
   seventeenAttrs = new int[] { 2130903203
    , 2130903389
    , 2130903421
    , 2130903426
    , 2130903907
    , 2130903908
    , 2130903909
    , 2130903910
    , 2130903911
    , 2130903912
    , 2130903913
    , 2130903914
    , 2130903915
    , 2130903916
    , 2130903983
    , 2130904072
    , 2130904073
    }

;
   sevenAttrs = new int[] { 16842994
    , 16843062
    , 2130903085
    , 2130903798
    , 2130903982
    , 2130904004
    , 2130904242
    }

;
   tenAttrs = new int[] { 16843247
    , 16843248
    , 16843249
    , 16843627
    , 16843628
    , 2130903393
    , 2130904068
    , 2130904069
    , 2130904076
    , 2130904077
    }

;
   // Literal copy of tenAttrs, kept as its own array.
   tenAttrsCopy = new int[] { 16843247
    , 16843248
    , 16843249
    , 16843627
    , 16843628
    , 2130903393
    , 2130904068
    , 2130904069
    , 2130904076
    , 2130904077
    }

;
   // Because these finals are set here rather than at declaration, they are not compile-time
   // constants, so they cannot serve as switch case labels and get their values only when this
   // class is initialised.
   sixAttrsIndex0 = 0;
   sixAttrsIndex1 = 1;
   sixAttrsIndex2 = 2;
   sixAttrsIndex3 = 3;
   sixAttrsIndex4 = 4;
   sixAttrsIndex5 = 5;
   twelveAttrsIndex0 = 0;
   twelveAttrsIndex1 = 1;
   twelveAttrsIndex2 = 2;
   twelveAttrsIndex3 = 3;
   twelveAttrsIndex4 = 4;
   twelveAttrsIndex5 = 5;
   twelveAttrsIndex6 = 6;
   twelveAttrsIndex7 = 7;
   twelveAttrsIndex8 = 8;
   twelveAttrsIndex9 = 9;
   twelveAttrsIndex10 = 10;
   twelveAttrsIndex11 = 11;
   singleAttrIndex0 = 0;
   fiveAttrsIndex0 = 0;
   fiveAttrsIndex1 = 1;
   fiveAttrsIndex2 = 2;
   fiveAttrsIndex3 = 3;
   fiveAttrsIndex4 = 4;
   fourAttrsIndex0 = 0;
   fourAttrsIndex1 = 1;
   fourAttrsIndex2 = 2;
   fourAttrsIndex3 = 3;
   thirtySixAttrsIndex0 = 0;
   thirtySixAttrsIndex1 = 1;
   thirtySixAttrsIndex2 = 2;
   thirtySixAttrsIndex3 = 3;
   thirtySixAttrsIndex4 = 4;
   thirtySixAttrsIndex5 = 5;
   thirtySixAttrsIndex6 = 6;
   thirtySixAttrsIndex7 = 7;
   thirtySixAttrsIndex8 = 8;
   thirtySixAttrsIndex9 = 9;
   thirtySixAttrsIndex10 = 10;
   thirtySixAttrsIndex11 = 11;
   thirtySixAttrsIndex12 = 12;
   thirtySixAttrsIndex13 = 13;
   thirtySixAttrsIndex14 = 14;
   thirtySixAttrsIndex15 = 15;
   thirtySixAttrsIndex16 = 16;
   thirtySixAttrsIndex17 = 17;
   thirtySixAttrsIndex18 = 18;
   thirtySixAttrsIndex19 = 19;
   thirtySixAttrsIndex20 = 20;
   thirtySixAttrsIndex21 = 21;
   thirtySixAttrsIndex22 = 22;
   thirtySixAttrsIndex23 = 23;
   thirtySixAttrsIndex24 = 24;
   thirtySixAttrsIndex25 = 25;
   thirtySixAttrsIndex26 = 26;
   thirtySixAttrsIndex27 = 27;
   thirtySixAttrsIndex28 = 28;
   thirtySixAttrsIndex29 = 29;
   thirtySixAttrsIndex30 = 30;
   thirtySixAttrsIndex31 = 31;
   thirtySixAttrsIndex32 = 32;
   thirtySixAttrsIndex33 = 33;
   thirtySixAttrsIndex34 = 34;
   thirtySixAttrsIndex35 = 35;
   // Only some positions of threeAttrs, otherFourAttrs and sevenAttrs get constants; position 0 of
   // each is not named here.
   threeAttrsIndex1 = 1;
   threeAttrsIndex2 = 2;
   otherFourAttrsIndex2 = 2;
   otherFourAttrsIndex3 = 3;
   sevenAttrsIndex1 = 1;
   sevenAttrsIndex2 = 2;
   sevenAttrsIndex3 = 3;
   sevenAttrsIndex4 = 4;
   sevenAttrsIndex5 = 5;
   sevenAttrsIndex6 = 6;
   // Positions in tenAttrs; tenAttrsIndex5 to 7 select the values that sixAttrsIndex3 to 5 select
   // in sixAttrs.
   tenAttrsIndex0 = 0;
   tenAttrsIndex1 = 1;
   tenAttrsIndex2 = 2;
   tenAttrsIndex3 = 3;
   tenAttrsIndex4 = 4;
   tenAttrsIndex5 = 5;
   tenAttrsIndex6 = 6;
   tenAttrsIndex7 = 7;
   tenAttrsIndex8 = 8;
   tenAttrsIndex9 = 9;
   // Same numbers as the tenAttrs constants, so they stay valid as long as the two arrays stay
   // identical.
   tenAttrsCopyIndex0 = 0;
   tenAttrsCopyIndex1 = 1;
   tenAttrsCopyIndex2 = 2;
   tenAttrsCopyIndex3 = 3;
   tenAttrsCopyIndex4 = 4;
   tenAttrsCopyIndex5 = 5;
   tenAttrsCopyIndex6 = 6;
   tenAttrsCopyIndex7 = 7;
   tenAttrsCopyIndex8 = 8;
   tenAttrsCopyIndex9 = 9;
 }

}
