/*
 * Holds fixed lookup data and no behaviour: a set of int constants whose values all lie between 0
 * and 64, and a set of int arrays of much larger numbers. Nothing is computed; each constant is a
 * compile-time literal, and each array is built once when the class is initialized, after which
 * every reader shares that one array object. The constant names fall into groups by their trailing
 * digit, and within a group values mostly climb by one per letter, but groups restart at 0 and
 * overlap, so many names share a value. Each array lists distinct values in ascending order, with
 * values from a lower band (16842752 to 16844359) before values from a higher band (2130903043 to
 * 2130904281), and many arrays repeat values found in others.
 */
package app.ui.attrs;

/**
 * Declared final and holding only static fields, so callers reach everything through the class
 * name; there are no methods and no call order to keep.
 */
public final class AttributeIds {
    /**
     * The unsuffixed upper-case names run A=0 through R=17, one step per letter, then restart with
     * V=0 through Z=4, so constUpperA and constUpperV are equal. Because each is a static final
     * int set from a literal, javac copies the value into every class that reads it; changing a
     * number here has no effect on those classes until they are recompiled too.
     */
    public static final int constUpperA = 0;
    /**
     * The names ending in 0 form two runs: lower-case a0..z0 cover 5..30 and continue into
     * upper-case A0..J0 at 31..41, while L0..R0 restart at 0..6 and U0, V0, X0, Y0 and Z0 take 0,
     * 1, 0, 1 and 2. Values therefore repeat; for example constUpperQ0 and constLowerA0 are both
     * 5, so a switch using both as case labels would not compile.
     */
    public static final int constUpperA0 = 31;
    /**
     * The names ending in 1 are short separate runs that each start at 0: A1..C1 give 0..2, S1..V1
     * give 0..3, and Y1 and lower-case p1, t1 and v1 start again at 0, so the value 0 alone does
     * not tell which of these names produced it.
     */
    public static final int constUpperA1 = 0;
    /**
     * In the suffix-2 group A2 and B2 are 3 and 4, C2 jumps to 6, and D2..F2 continue 7..9; H2
     * then restarts at 0 and climbs to Q2=9, so constUpperF2 and constUpperQ2 share the value 9.
     */
    public static final int constUpperA2 = 3;
    /**
     * Suffix-4 upper-case names A4..H4 climb 3..10, then I4 is 12 and J4 is 14 rather than 11 and
     * 13; L4 and N4 are both 0 and O4..Z4 climb 1..12, so constUpperI4 and constUpperZ4 are equal.
     */
    public static final int constUpperA4 = 3;
    /**
     * Suffix-5 values form the longest run: lower-case a5..z5 are 13..38 and upper-case A5..P5
     * continue at 39..54. Upper-case Q5 then jumps to 57, and constUpperZ5 drops back to 0.
     */
    public static final int constUpperA5 = 39;
    public static final int constUpperB = 1;
    public static final int constUpperB0 = 32;
    public static final int constUpperB1 = 1;
    public static final int constUpperB2 = 4;
    public static final int constUpperB4 = 4;
    public static final int constUpperB5 = 40;
    public static final int constUpperC = 2;
    public static final int constUpperC0 = 33;
    public static final int constUpperC1 = 2;
    public static final int constUpperC2 = 6;
    public static final int constUpperC4 = 5;
    public static final int constUpperC5 = 41;
    public static final int constUpperD = 3;
    public static final int constUpperD0 = 34;
    public static final int constUpperD2 = 7;
    public static final int constUpperD4 = 6;
    public static final int constUpperD5 = 42;
    public static final int constUpperE = 4;
    public static final int constUpperE0 = 35;
    public static final int constUpperE2 = 8;
    public static final int constUpperE4 = 7;
    public static final int constUpperE5 = 43;
    public static final int constUpperF = 5;
    public static final int constUpperF0 = 36;
    public static final int constUpperF2 = 9;
    public static final int constUpperF4 = 8;
    public static final int constUpperF5 = 44;
    public static final int constUpperG = 6;
    public static final int constUpperG0 = 37;
    public static final int constUpperG4 = 9;
    public static final int constUpperG5 = 45;
    public static final int constUpperH = 7;
    /**
     * This is 39, while G0 just above is 37: the suffix-0 run holds no 38. The suffix-5 name
     * constUpperA5 also holds 39.
     */
    public static final int constUpperH0 = 39;
    public static final int constUpperH2 = 0;
    public static final int constUpperH4 = 10;
    public static final int constUpperH5 = 46;
    public static final int constUpperI = 8;
    public static final int constUpperI0 = 40;
    public static final int constUpperI2 = 1;
    /**
     * The suffix-3 names begin here; I3, O3 and R3 are all 0 and S3..Z3 then climb 1..8, while the
     * lower-case suffix-3 names restart in short runs of 0..1 or 0..2.
     */
    public static final int constUpperI3 = 0;
    public static final int constUpperI4 = 12;
    public static final int constUpperI5 = 47;
    public static final int constUpperJ = 9;
    public static final int constUpperJ0 = 41;
    public static final int constUpperJ2 = 2;
    public static final int constUpperJ4 = 14;
    public static final int constUpperJ5 = 48;
    public static final int constUpperK = 10;
    public static final int constUpperK2 = 3;
    public static final int constUpperK5 = 49;
    public static final int constUpperL = 11;
    public static final int constUpperL0 = 0;
    public static final int constUpperL2 = 4;
    public static final int constUpperL4 = 0;
    public static final int constUpperL5 = 50;
    public static final int constUpperM = 12;
    public static final int constUpperM0 = 1;
    public static final int constUpperM2 = 5;
    public static final int constUpperM5 = 51;
    public static final int constUpperN = 13;
    public static final int constUpperN0 = 2;
    public static final int constUpperN2 = 6;
    public static final int constUpperN4 = 0;
    public static final int constUpperN5 = 52;
    public static final int constUpperO = 14;
    public static final int constUpperO0 = 3;
    public static final int constUpperO2 = 7;
    public static final int constUpperO3 = 0;
    public static final int constUpperO4 = 1;
    public static final int constUpperO5 = 53;
    public static final int constUpperP = 15;
    public static final int constUpperP0 = 4;
    public static final int constUpperP2 = 8;
    public static final int constUpperP4 = 2;
    public static final int constUpperP5 = 54;
    public static final int constUpperQ = 16;
    public static final int constUpperQ0 = 5;
    public static final int constUpperQ2 = 9;
    public static final int constUpperQ4 = 3;
    /**
     * The step from 54 to 57 means the suffix-5 values from 13 to 64 are not contiguous: the run
     * from a5 to X5 has 50 names, two fewer than the 52 numbers in the span 13..64, since 55 and
     * 56 are not used.
     */
    public static final int constUpperQ5 = 57;
    public static final int constUpperR = 17;
    public static final int constUpperR0 = 6;
    public static final int constUpperR3 = 0;
    public static final int constUpperR4 = 4;
    public static final int constUpperR5 = 58;
    public static final int constUpperS1 = 0;
    public static final int constUpperS3 = 1;
    public static final int constUpperS4 = 5;
    public static final int constUpperS5 = 59;
    public static final int constUpperT1 = 1;
    public static final int constUpperT2 = 0;
    public static final int constUpperT3 = 2;
    public static final int constUpperT4 = 6;
    public static final int constUpperT5 = 60;
    public static final int constUpperU0 = 0;
    public static final int constUpperU1 = 2;
    public static final int constUpperU2 = 1;
    public static final int constUpperU3 = 3;
    public static final int constUpperU4 = 7;
    public static final int constUpperU5 = 61;
    public static final int constUpperV = 0;
    public static final int constUpperV0 = 1;
    public static final int constUpperV1 = 3;
    public static final int constUpperV3 = 4;
    public static final int constUpperV4 = 8;
    public static final int constUpperV5 = 62;
    public static final int constUpperW = 1;
    public static final int constUpperW3 = 5;
    public static final int constUpperW4 = 9;
    public static final int constUpperW5 = 63;
    public static final int constUpperX = 2;
    public static final int constUpperX0 = 0;
    public static final int constUpperX2 = 0;
    public static final int constUpperX3 = 6;
    public static final int constUpperX4 = 10;
    public static final int constUpperX5 = 64;
    public static final int constUpperY = 3;
    public static final int constUpperY0 = 1;
    public static final int constUpperY1 = 0;
    public static final int constUpperY2 = 1;
    public static final int constUpperY3 = 7;
    public static final int constUpperY4 = 11;
    public static final int constUpperZ = 4;
    public static final int constUpperZ0 = 2;
    public static final int constUpperZ3 = 8;
    public static final int constUpperZ4 = 12;
    /**
     * This is 0, outside the 13..64 range that every other suffix-5 name falls in; there is no
     * constUpperY5.
     */
    public static final int constUpperZ5 = 0;
    /**
     * Lower-case a0 starts at 5, overlapping constUpperQ0 and constUpperR0 at 5 and 6, and the run
     * then climbs one per letter to z0 at 30.
     */
    public static final int constLowerA0 = 5;
    public static final int constLowerA2 = 0;
    public static final int constLowerA3 = 0;
    /**
     * This is 9 and stands apart; the other lower-case suffix-4 names run f4..m4 as 0..7 and
     * x4..z4 as 0..2.
     */
    public static final int constLowerA4 = 9;
    public static final int constLowerA5 = 13;
    /**
     * The only suffix-6 names are a6=1 and b6=2; neither holds 0.
     */
    public static final int constLowerA6 = 1;
    public static final int constLowerB0 = 6;
    public static final int constLowerB2 = 1;
    public static final int constLowerB3 = 1;
    public static final int constLowerB5 = 14;
    public static final int constLowerB6 = 2;
    public static final int constLowerC0 = 7;
    public static final int constLowerC2 = 2;
    public static final int constLowerC5 = 15;
    public static final int constLowerD0 = 8;
    public static final int constLowerD2 = 3;
    public static final int constLowerD3 = 0;
    public static final int constLowerD5 = 16;
    public static final int constLowerE0 = 9;
    public static final int constLowerE2 = 4;
    public static final int constLowerE3 = 1;
    public static final int constLowerE5 = 17;
    public static final int constLowerF0 = 10;
    public static final int constLowerF2 = 5;
    public static final int constLowerF3 = 2;
    public static final int constLowerF4 = 0;
    public static final int constLowerF5 = 18;
    public static final int constLowerG0 = 11;
    public static final int constLowerG2 = 6;
    public static final int constLowerG4 = 1;
    public static final int constLowerG5 = 19;
    public static final int constLowerH0 = 12;
    public static final int constLowerH2 = 7;
    public static final int constLowerH3 = 0;
    public static final int constLowerH4 = 2;
    public static final int constLowerH5 = 20;
    public static final int constLowerI0 = 13;
    public static final int constLowerI2 = 8;
    public static final int constLowerI3 = 1;
    public static final int constLowerI4 = 3;
    public static final int constLowerI5 = 21;
    public static final int constLowerJ0 = 14;
    public static final int constLowerJ2 = 9;
    public static final int constLowerJ3 = 2;
    public static final int constLowerJ4 = 4;
    public static final int constLowerJ5 = 22;
    public static final int constLowerK0 = 15;
    public static final int constLowerK2 = 10;
    public static final int constLowerK4 = 5;
    public static final int constLowerK5 = 23;
    public static final int constLowerL0 = 16;
    public static final int constLowerL2 = 11;
    public static final int constLowerL4 = 6;
    public static final int constLowerL5 = 24;
    public static final int constLowerM0 = 17;
    public static final int constLowerM2 = 12;
    public static final int constLowerM3 = 0;
    public static final int constLowerM4 = 7;
    public static final int constLowerM5 = 25;
    /**
     * The unsuffixed lower-case names are only n, o and p, valued 0..2, so they collide with
     * constUpperA..C and constUpperV..X.
     */
    public static final int constLowerN = 0;
    public static final int constLowerN0 = 18;
    public static final int constLowerN2 = 13;
    public static final int constLowerN3 = 1;
    public static final int constLowerN5 = 26;
    public static final int constLowerO = 1;
    public static final int constLowerO0 = 19;
    public static final int constLowerO2 = 14;
    public static final int constLowerO3 = 2;
    public static final int constLowerO5 = 27;
    public static final int constLowerP = 2;
    public static final int constLowerP0 = 20;
    public static final int constLowerP1 = 0;
    public static final int constLowerP2 = 15;
    public static final int constLowerP5 = 28;
    public static final int constLowerQ0 = 21;
    public static final int constLowerQ1 = 1;
    public static final int constLowerQ2 = 16;
    public static final int constLowerQ5 = 29;
    public static final int constLowerR0 = 22;
    /**
     * After q2 at 16 the lower-case suffix-2 run jumps to r2=19 and s2=20, so no name in that run
     * holds 17 or 18.
     */
    public static final int constLowerR2 = 19;
    public static final int constLowerR5 = 30;
    public static final int constLowerS0 = 23;
    public static final int constLowerS2 = 20;
    public static final int constLowerS5 = 31;
    public static final int constLowerT0 = 24;
    public static final int constLowerT1 = 0;
    public static final int constLowerT5 = 32;
    public static final int constLowerU0 = 25;
    /**
     * The names u2, v2 and w2 restart at 0..2, and y2 and z2 repeat 1 and 2 with no lower-case x2
     * name between them.
     */
    public static final int constLowerU2 = 0;
    public static final int constLowerU5 = 33;
    public static final int constLowerV0 = 26;
    public static final int constLowerV1 = 0;
    public static final int constLowerV2 = 1;
    public static final int constLowerV5 = 34;
    public static final int constLowerW0 = 27;
    public static final int constLowerW1 = 1;
    public static final int constLowerW2 = 2;
    public static final int constLowerW5 = 35;
    public static final int constLowerX0 = 28;
    public static final int constLowerX4 = 0;
    public static final int constLowerX5 = 36;
    public static final int constLowerY0 = 29;
    public static final int constLowerY2 = 1;
    public static final int constLowerY4 = 1;
    public static final int constLowerY5 = 37;
    public static final int constLowerZ0 = 30;
    public static final int constLowerZ2 = 2;
    public static final int constLowerZ4 = 2;
    public static final int constLowerZ5 = 38;
    /**
     * Holds 29 values, all from the higher band. It opens with the same two values as attrsLowerE
     * and contains the block 2130903322..2130903327 that attrsLowerC6 also holds, so if one of
     * those numbers changes, each array holding it needs the same edit.
     */
    public static final int[] attrsLowerA = {
        2130903116, 2130903123, 2130903124, 2130903322, 2130903323, 2130903324, 2130903325, 2130903326, 
        2130903327, 2130903365, 2130903394, 2130903395, 2130903428, 2130903542, 2130903549, 2130903555, 
        2130903556, 2130903560, 2130903580, 2130903603, 2130903726, 2130903844, 2130903903, 2130903923, 
        2130903924, 2130904058, 2130904062, 2130904196, 2130904209,
    };
    /**
     * A one-element array; its value 16842931 also opens attrsLowerJ1, attrsUpperO1 and
     * attrsUpperB3.
     */
    public static final int[] attrsLowerB = {
        16842931,
    };
    /**
     * Its single value 16843071 is also the first element of attrsUpperT and appears in
     * attrsLowerE1, attrsLowerF1, attrsLowerH1, attrsUpperM4 and attrsLowerD6.
     */
    public static final int[] attrsLowerC = {
        16843071,
    };
    /**
     * Empty: its length is 0, so a loop over it runs zero times and reading index 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrsLowerD = {
    };
    /**
     * Six values; its first two, 2130903116 and 2130903123, also open attrsLowerA, and 2130903542,
     * 2130904062 and 2130904209 appear there too.
     */
    public static final int[] attrsLowerE = {
        2130903116, 2130903123, 2130903259, 2130903542, 2130904062, 2130904209,
    };
    public static final int[] attrsLowerF = {
        2130903456, 2130903586,
    };
    /**
     * One lower-band value followed by seven higher-band values, kept in ascending order.
     */
    public static final int[] attrsLowerG = {
        16842994, 2130903177, 2130903178, 2130903715, 2130903716, 2130903839, 2130904006, 2130904008,
    };
    /**
     * Element for element the same six values as attrsLowerP4, but the two fields are separate
     * array objects: == between them is false while Arrays.equals returns true.
     */
    public static final int[] attrsLowerH = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533,
    };
    /**
     * Two values; 16843161 also opens attrsLowerJ and is the only value of attrsLowerQ4.
     */
    public static final int[] attrsLowerI = {
        16842960, 16843161,
    };
    public static final int[] attrsLowerJ = {
        16843161, 16843849, 16843850, 16843851,
    };
    /**
     * Three lower-band values, then five higher-band ones; 2130903428 here is the value that
     * attrsLowerM1 holds alone and that recurs in many other arrays.
     */
    public static final int[] attrsLowerK = {
        16842964, 16843919, 16844096, 2130903428, 2130903457, 2130903705, 2130903706, 2130904048,
    };
    /**
     * Four values, 2130904042, 2130904043, 2130904045 and 2130904046; 2130904044 is absent here
     * and appears in attrsUpperR2.
     */
    public static final int[] attrsLowerL = {
        2130904042, 2130904043, 2130904045, 2130904046,
    };
    /**
     * Three consecutive values, 2130903701 to 2130903703.
     */
    public static final int[] attrsLowerM = {
        2130903701, 2130903702, 2130903703,
    };
    public static final int[] attrsLowerQ = {
        16843033, 2130904032, 2130904194, 2130904195,
    };
    /**
     * Its lower-band value 16843074 is also the third element of attrsLowerS4.
     */
    public static final int[] attrsLowerR = {
        16843074, 2130904190, 2130904191, 2130904192,
    };
    /**
     * All seven values are in the lower band; 16842804 at the front is also the first element of
     * attrsLowerT, attrsUpperU, attrsLowerG3, attrsUpperY5 and attrsLowerD6.
     */
    public static final int[] attrsLowerS = {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667,
    };
    /**
     * 22 values. Its higher-band values 2130903519, 2130903528, 2130904111 and 2130904166 are the
     * same four that end attrsLowerW4, with 2130903630 and 2130903708 interleaved here.
     */
    public static final int[] attrsLowerT = {
        16842804, 2130903110, 2130903111, 2130903112, 2130903113, 2130903114, 2130903407, 2130903408, 
        2130903409, 2130903410, 2130903412, 2130903413, 2130903414, 2130903415, 2130903432, 2130903488, 
        2130903519, 2130903528, 2130903630, 2130903708, 2130904111, 2130904166,
    };
    /**
     * 127 values: two from the lower band and 125 from the higher band, mostly in long consecutive
     * runs. It begins that band with 2130903043, the smallest higher-band value in this class;
     * 2130903056, which the opening run 2130903043..2130903057 passes over, appears in
     * attrsLowerQ3.
     */
    public static final int[] attrsLowerU = {
        16842839, 16842926, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 
        2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903057, 
        2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 
        2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 
        2130903074, 2130903075, 2130903080, 2130903086, 2130903087, 2130903088, 2130903089, 2130903109, 
        2130903152, 2130903170, 2130903171, 2130903172, 2130903173, 2130903174, 2130903180, 2130903181, 
        2130903207, 2130903216, 2130903272, 2130903273, 2130903274, 2130903276, 2130903277, 2130903278, 
        2130903279, 2130903296, 2130903298, 2130903309, 2130903337, 2130903385, 2130903390, 2130903391, 
        2130903397, 2130903402, 2130903419, 2130903420, 2130903424, 2130903425, 2130903427, 2130903555, 
        2130903574, 2130903711, 2130903712, 2130903713, 2130903714, 2130903717, 2130903718, 2130903719, 
        2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725, 2130903873, 2130903874, 
        2130903875, 2130903902, 2130903904, 2130903931, 2130903933, 2130903934, 2130903935, 2130903979, 
        2130903984, 2130903986, 2130903987, 2130904019, 2130904020, 2130904074, 2130904134, 2130904136, 
        2130904137, 2130904138, 2130904140, 2130904141, 2130904142, 2130904143, 2130904154, 2130904155, 
        2130904211, 2130904212, 2130904214, 2130904215, 2130904250, 2130904265, 2130904266, 2130904267, 
        2130904268, 2130904269, 2130904270, 2130904271, 2130904272, 2130904273, 2130904274,
    };
    /**
     * 12 higher-band values, ending with the adjacent pair 2130904248 and 2130904249.
     */
    public static final int[] attrsLowerV = {
        2130903117, 2130903127, 2130903128, 2130903130, 2130903131, 2130903132, 2130903557, 2130903558, 
        2130903787, 2130903852, 2130904248, 2130904249,
    };
    /**
     * One lower-band value, 16843065, then eight higher-band values.
     */
    public static final int[] attrsLowerW = {
        16843065, 2130903547, 2130903581, 2130903800, 2130903998, 2130904000, 2130904223, 2130904226, 
        2130904228,
    };
    /**
     * 12 values; its last three, 2130903866, 2130903868 and 2130903869, also occur in attrsLowerZ
     * and attrsUpperG1.
     */
    public static final int[] attrsLowerX = {
        2130903125, 2130903428, 2130903474, 2130903475, 2130903476, 2130903477, 2130903478, 2130903550, 
        2130903843, 2130903866, 2130903868, 2130903869,
    };
    /**
     * Two values; 16843072 is also the second element of attrsUpperT.
     */
    public static final int[] attrsLowerY = {
        16843072, 2130903597,
    };
    /**
     * 19 values; every value of attrsUpperG1 (2130903866, 2130903868, 2130903869, 2130903872) is
     * also in this array.
     */
    public static final int[] attrsLowerZ = {
        16843039, 16843040, 16843840, 2130903125, 2130903139, 2130903140, 2130903141, 2130903142, 
        2130903143, 2130903145, 2130903146, 2130903147, 2130903535, 2130903866, 2130903868, 2130903869, 
        2130903872, 2130903991, 2130903994,
    };
    public static final int[] attrsUpperS = {
        2130903093,
    };
    /**
     * 13 values. After 16843071 and 16843072 it holds 2130903184..2130903190 without 2130903187,
     * then five of the seven consecutive values 2130903328..2130903334 that attrsLowerB4 holds in
     * full.
     */
    public static final int[] attrsUpperT = {
        16843071, 16843072, 2130903184, 2130903185, 2130903186, 2130903188, 2130903189, 2130903190, 
        2130903328, 2130903329, 2130903331, 2130903332, 2130903334,
    };
    /**
     * 42 values: seven from the lower band, then 35 from the higher band.
     */
    public static final int[] attrsUpperU = {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903210, 2130903211, 
        2130903214, 2130903215, 2130903217, 2130903218, 2130903219, 2130903221, 2130903222, 2130903223, 
        2130903224, 2130903225, 2130903226, 2130903227, 2130903232, 2130903233, 2130903234, 2130903236, 
        2130903252, 2130903253, 2130903254, 2130903255, 2130903256, 2130903257, 2130903258, 2130903444, 
        2130903548, 2130903561, 2130903566, 2130903947, 2130903991, 2130903994, 2130904002, 2130904156, 
        2130904171,
    };
    /**
     * Seven values; it contains 2130903988 and 2130904011, which are also the last two values of
     * attrsLowerT2.
     */
    public static final int[] attrsUpperK0 = {
        2130903209, 2130903228, 2130903229, 2130903230, 2130903988, 2130904009, 2130904011,
    };
    public static final int[] attrsUpperS0 = {
        2130903582, 2130903584, 2130903585,
    };
    public static final int[] attrsUpperT0 = {
        2130903248, 2130903251,
    };
    /**
     * Three values; 2130903775 is also the only value of attrsUpperH3.
     */
    public static final int[] attrsUpperW0 = {
        2130903249, 2130903775, 2130903989,
    };
    /**
     * 23 higher-band values, with the consecutive block 2130903459..2130903466 in the middle.
     */
    public static final int[] attrsLowerA1 = {
        2130903263, 2130903264, 2130903265, 2130903335, 2130903459, 2130903460, 2130903461, 2130903462, 
        2130903463, 2130903464, 2130903465, 2130903466, 2130903473, 2130903530, 2130903790, 2130903955, 
        2130903957, 2130904049, 2130904196, 2130904198, 2130904199, 2130904206, 2130904210,
    };
    public static final int[] attrsLowerB1 = {
        2130903639, 2130903640,
    };
    /**
     * Five values: three from the lower band, the last being 16844359, the largest lower-band
     * value in this class, then two from the higher band.
     */
    public static final int[] attrsLowerC1 = {
        16843173, 16843551, 16844359, 2130903094, 2130903626,
    };
    public static final int[] attrsLowerD1 = {
        16843015, 2130903175, 2130903182, 2130903183,
    };
    /**
     * 124 values, 27 from the lower band then 97 from the higher band. It shares its long block
     * between 2130903641 and 2130903704 with attrsLowerF1, attrsLowerH1 and attrsUpperM1, and like
     * them it steps from 2130903686 to 2130903688; 2130903687 appears in attrsLowerJ1.
     */
    public static final int[] attrsLowerE1 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 
        16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 
        16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 
        16843702, 16843770, 16843840, 2130903098, 2130903099, 2130903134, 2130903135, 2130903136, 
        2130903202, 2130903317, 2130903318, 2130903406, 2130903499, 2130903500, 2130903501, 2130903502, 
        2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 
        2130903511, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903538, 2130903641, 
        2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 
        2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 
        2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 
        2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 
        2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 
        2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903688, 2130903689, 2130903690, 
        2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903699, 2130903704, 
        2130903833, 2130903834, 2130903881, 2130903889, 2130903895, 2130903925, 2130903926, 2130903927, 
        2130904231, 2130904233, 2130904235, 2130904255,
    };
    /**
     * 115 values. Compared with attrsLowerE1 it adds lower-band values such as 16842965..16842969
     * and 16844091..16844092 and the higher-band block 2130903240..2130903244, while it lacks
     * 2130903098 and 2130903099.
     */
    public static final int[] attrsLowerF1 = {
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 
        16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 
        16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 
        16844092, 2130903134, 2130903135, 2130903136, 2130903202, 2130903240, 2130903241, 2130903242, 
        2130903243, 2130903244, 2130903314, 2130903317, 2130903318, 2130903499, 2130903500, 2130903501, 
        2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 
        2130903510, 2130903511, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903538, 
        2130903633, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 
        2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 
        2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 
        2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 
        2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 
        2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903688, 
        2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 
        2130903699, 2130903700, 2130903704,
    };
    public static final int[] attrsLowerG1 = {
        2130903320, 2130903894,
    };
    /**
     * 122 values that follow attrsLowerE1 closely but differ in places: for example it omits
     * 2130903659 and 2130903682 from the shared block and adds 16843189, 16843190, 2130903313 and
     * 2130903383.
     */
    public static final int[] attrsLowerH1 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 
        16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 
        16843560, 16843701, 16843702, 16843770, 16843840, 2130903098, 2130903099, 2130903134, 
        2130903135, 2130903136, 2130903202, 2130903313, 2130903317, 2130903318, 2130903383, 2130903406, 
        2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 
        2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903513, 2130903514, 2130903515, 
        2130903516, 2130903517, 2130903538, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 
        2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 
        2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903660, 2130903661, 2130903662, 
        2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 
        2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 
        2130903679, 2130903680, 2130903681, 2130903683, 2130903684, 2130903685, 2130903686, 2130903688, 
        2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 
        2130903699, 2130903704, 2130903833, 2130903834, 2130903881, 2130903889, 2130903895, 2130903927, 
        2130904233, 2130904235,
    };
    public static final int[] attrsLowerI1 = {
        2130903625, 2130904047,
    };
    /**
     * Seven values; 2130903687 here is the value that the shared block in attrsLowerE1,
     * attrsLowerF1, attrsLowerH1 and attrsUpperM1 steps over.
     */
    public static final int[] attrsLowerJ1 = {
        16842931, 2130903636, 2130903637, 2130903638, 2130903687, 2130903697, 2130903698,
    };
    /**
     * 11 values, with the block 2130903359..2130903364 followed by 2130903366..2130903368;
     * 2130903365 is held by attrsLowerA.
     */
    public static final int[] attrsLowerK1 = {
        2130903107, 2130903359, 2130903360, 2130903361, 2130903362, 2130903363, 2130903364, 2130903366, 
        2130903367, 2130903368, 2130903796,
    };
    public static final int[] attrsLowerL1 = {
        2130903105, 2130903106, 2130903133, 2130903271, 2130903411, 2130903534, 2130904018, 2130904178,
    };
    /**
     * A single value, 2130903428, which also appears in attrsLowerA, attrsLowerK, attrsLowerX,
     * attrsLowerN1, attrsLowerR1, attrsUpperZ1, attrsLowerZ3, attrsUpperB3 and attrsLowerE4.
     */
    public static final int[] attrsLowerM1 = {
        2130903428,
    };
    public static final int[] attrsLowerN1 = {
        2130903262, 2130903428, 2130903467, 2130903548, 2130904002, 2130904007,
    };
    /**
     * Two values; attrsLowerS1 holds only the first of them, 2130903137.
     */
    public static final int[] attrsLowerO1 = {
        2130903137, 2130903138,
    };
    public static final int[] attrsLowerR1 = {
        16842766, 2130903125, 2130903126, 2130903151, 2130903428, 2130903444, 2130903479, 2130903480, 
        2130903548, 2130903559, 2130903789, 2130903921, 2130903947, 2130903991, 2130903994, 2130904002, 
        2130904244,
    };
    public static final int[] attrsLowerS1 = {
        2130903137,
    };
    public static final int[] attrsLowerU1 = {
        2130903614, 2130903709,
    };
    /**
     * Seven consecutive values, 2130903520..2130903526; attrsLowerY1 holds 2130903518 and
     * 2130903527..2130903529 on either side of this range.
     */
    public static final int[] attrsLowerX1 = {
        2130903520, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525, 2130903526,
    };
    public static final int[] attrsLowerY1 = {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130903518, 2130903527, 2130903528, 
        2130903529, 2130904240,
    };
    public static final int[] attrsLowerZ1 = {
        16843017, 16843264, 2130903531,
    };
    /**
     * 12 values, all in the lower band.
     */
    public static final int[] attrsUpperD1 = {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 
        16844048, 16844049, 16844050, 16844051,
    };
    /**
     * 16843173 here also opens attrsLowerC1 and appears in attrsLowerY3.
     */
    public static final int[] attrsUpperE1 = {
        16843173, 16844052,
    };
    public static final int[] attrsUpperF1 = {
        2130903096, 2130903148, 2130903169, 2130903336, 2130903356, 2130903575, 2130903576, 2130903577, 
        2130903578, 2130903864, 2130903949, 2130903950, 2130903952, 2130904257,
    };
    public static final int[] attrsUpperG1 = {
        2130903866, 2130903868, 2130903869, 2130903872,
    };
    public static final int[] attrsUpperH1 = {
        16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 
        16843559, 16843560, 16843770, 16843840, 2130903358, 2130903533, 2130903833, 2130903835, 
        2130904231, 2130904233, 2130904235,
    };
    /**
     * 21 values; its first 16 match those of attrsUpperK1, and the two differ only at the end,
     * where this array has 2130904259..2130904263 and attrsUpperK1 has 2130904258..2130904262.
     */
    public static final int[] attrsUpperI1 = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 
        16843770, 16843840, 2130903358, 2130903533, 2130903833, 2130903835, 2130904233, 2130904235, 
        2130904259, 2130904260, 2130904261, 2130904262, 2130904263,
    };
    public static final int[] attrsUpperJ1 = {
        2130903358, 2130903406, 2130903533, 2130903623, 2130903835, 2130903881, 2130903883, 2130903884, 
        2130903885, 2130903886, 2130904012, 2130904233,
    };
    public static final int[] attrsUpperK1 = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 
        16843770, 16843840, 2130903358, 2130903533, 2130903833, 2130903835, 2130904233, 2130904235, 
        2130904258, 2130904259, 2130904260, 2130904261, 2130904262,
    };
    public static final int[] attrsUpperL1 = {
        2130903533, 2130903835, 2130903836, 2130903837, 2130903854, 2130903856, 2130903857, 2130904237, 
        2130904238, 2130904239, 2130904252, 2130904253, 2130904254,
    };
    public static final int[] attrsUpperM1 = {
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 
        16843702, 2130903134, 2130903135, 2130903136, 2130903202, 2130903317, 2130903318, 2130903538, 
        2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 
        2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 
        2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 
        2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 
        2130903673, 2130903674, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 
        2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903688, 2130903689, 2130903690, 
        2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903699, 2130903704, 
        2130903788, 2130903792, 2130903799, 2130903803,
    };
    public static final int[] attrsUpperN1 = {
        16842927, 16842948, 16843046, 16843047, 16843048, 2130903395, 2130903400, 2130903793, 
        2130904001,
    };
    public static final int[] attrsUpperO1 = {
        16842931, 16842996, 16842997, 16843137,
    };
    public static final int[] attrsUpperP1 = {
        2130903579, 2130903583,
    };
    public static final int[] attrsUpperQ1 = {
        16843436, 16843437,
    };
    /**
     * Four consecutive values, 2130903118..2130903121.
     */
    public static final int[] attrsUpperR1 = {
        2130903118, 2130903119, 2130903120, 2130903121,
    };
    /**
     * Six consecutive values, 2130903747..2130903752.
     */
    public static final int[] attrsUpperW1 = {
        2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752,
    };
    /**
     * One lower-band value, 16843296, also found in attrsUpperP3.
     */
    public static final int[] attrsUpperX1 = {
        16843296,
    };
    /**
     * 21 values; the lower-band block 16843191..16843194 is shared with attrsUpperG2.
     */
    public static final int[] attrsUpperZ1 = {
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903125, 2130903126, 
        2130903344, 2130903428, 2130903560, 2130903562, 2130903563, 2130903564, 2130903567, 2130903568, 
        2130903947, 2130903991, 2130903994, 2130904050, 2130904051,
    };
    public static final int[] attrsLowerT2 = {
        2130903208, 2130903988, 2130904011,
    };
    /**
     * Ends with 2130904281, the largest value in any array here; it stays 16579366 below
     * Integer.MAX_VALUE, so each literal fits an int.
     */
    public static final int[] attrsLowerX2 = {
        16843277, 2130903371, 2130903372, 2130903373, 2130903374, 2130903850, 2130903932, 2130904279, 
        2130904280, 2130904281,
    };
    public static final int[] attrsUpperG2 = {
        16843191, 16843192, 16843193, 16843194, 2130903595, 2130903607, 2130903608, 2130903615, 
        2130903616, 2130903620,
    };
    public static final int[] attrsUpperR2 = {
        16843237, 2130903187, 2130903210, 2130903212, 2130903213, 2130903214, 2130903947, 2130903991, 
        2130903994, 2130904044, 2130904050, 2130904051,
    };
    /**
     * The same two values as attrsUpperW2, in a separate array object; 2130904245 alone makes up
     * attrsLowerT4, and 2130903182 also appears in attrsLowerD1.
     */
    public static final int[] attrsUpperS2 = {
        2130903182, 2130904245,
    };
    public static final int[] attrsUpperV2 = {
        2130903396, 2130903398, 2130903399, 2130903401,
    };
    public static final int[] attrsUpperW2 = {
        2130903182, 2130904245,
    };
    /**
     * The pair 2130903991 and 2130903994 on its own; the same pair appears in attrsLowerZ,
     * attrsUpperU, attrsLowerR1, attrsUpperZ1, attrsUpperR2, attrsUpperB3, attrsLowerB4 and
     * attrsUpperM4.
     */
    public static final int[] attrsUpperZ2 = {
        2130903991, 2130903994,
    };
    /**
     * Differs from attrsLowerG3 only in its first value, 16843958 here and 16842804 there; both
     * then hold 16844159 and 2130903708.
     */
    public static final int[] attrsLowerC3 = {
        16843958, 16844159, 2130903708,
    };
    public static final int[] attrsLowerG3 = {
        16842804, 16844159, 2130903708,
    };
    public static final int[] attrsLowerK3 = {
        2130903250, 2130903624,
    };
    public static final int[] attrsLowerL3 = {
        2130903843, 2130904059, 2130904197,
    };
    /**
     * Six lower-band values; attrsLowerQ3 repeats five of them but not 16843232.
     */
    public static final int[] attrsLowerP3 = {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232,
    };
    /**
     * 23 values, 13 from the lower band and 10 from the higher band.
     */
    public static final int[] attrsLowerQ3 = {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 
        16843234, 16843235, 16843236, 16843237, 16843375, 2130903056, 2130903076, 2130903078, 
        2130903095, 2130903321, 2130903567, 2130903568, 2130903853, 2130903999, 2130904217,
    };
    public static final int[] attrsLowerR3 = {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903920, 
        2130904052,
    };
    /**
     * Six consecutive values, 2130903804..2130903809.
     */
    public static final int[] attrsLowerS3 = {
        2130903804, 2130903805, 2130903806, 2130903807, 2130903808, 2130903809,
    };
    public static final int[] attrsLowerT3 = {
        2130903098, 2130903099, 2130903406, 2130903832, 2130903834, 2130903881, 2130903925, 2130903926, 
        2130903927, 2130904233,
    };
    public static final int[] attrsLowerU3 = {
        2130903855, 2130903858,
    };
    public static final int[] attrsLowerV3 = {
        2130903102, 2130903357, 2130903633, 2130903810, 2130903833, 2130904003,
    };
    public static final int[] attrsLowerW3 = {
        2130903375, 2130903634,
    };
    /**
     * Three consecutive values, 2130904108..2130904110.
     */
    public static final int[] attrsLowerX3 = {
        2130904108, 2130904109, 2130904110,
    };
    public static final int[] attrsLowerY3 = {
        16843093, 16843097, 16843173, 2130903746, 2130903991,
    };
    public static final int[] attrsLowerZ3 = {
        2130903125, 2130903428, 2130903593, 2130903594, 2130903599, 2130903600, 2130903604, 2130903605, 
        2130903606, 2130903618, 2130903619, 2130903620, 2130903629, 2130903794,
    };
    public static final int[] attrsUpperA3 = {
        2130903541, 2130903602, 2130903795,
    };
    /**
     * 34 values, four from the lower band then 30 from the higher band, including the block
     * 2130903607..2130903613 and the tail 2130904053..2130904056.
     */
    public static final int[] attrsUpperB3 = {
        16842931, 16842964, 16842973, 16843039, 2130903154, 2130903398, 2130903399, 2130903417, 
        2130903428, 2130903541, 2130903594, 2130903596, 2130903598, 2130903599, 2130903600, 2130903601, 
        2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903617, 
        2130903620, 2130903621, 2130903794, 2130903991, 2130903994, 2130904053, 2130904054, 2130904055, 
        2130904056, 2130904218,
    };
    public static final int[] attrsUpperC3 = {
        2130903247, 2130904106,
    };
    public static final int[] attrsUpperD3 = {
        2130903108, 2130903403, 2130903404, 2130903405, 2130903707, 2130903784, 2130903791, 2130903838, 
        2130903848, 2130903860, 2130903948, 2130904027, 2130904028, 2130904029, 2130904030, 2130904031, 
        2130904219, 2130904220, 2130904221,
    };
    public static final int[] attrsUpperE3 = {
        16843126, 16843465, 2130903863,
    };
    public static final int[] attrsUpperF3 = {
        2130904041,
    };
    public static final int[] attrsUpperG3 = {
        16842972, 16843551, 2130903675, 2130903833, 2130904255,
    };
    public static final int[] attrsUpperH3 = {
        2130903775,
    };
    public static final int[] attrsUpperJ3 = {
        2130903801, 2130904247,
    };
    public static final int[] attrsUpperK3 = {
        2130903865, 2130903871,
    };
    public static final int[] attrsUpperL3 = {
        16842948, 16842987, 16842993, 2130903481, 2130903482, 2130903483, 2130903484, 2130903485, 
        2130903635, 2130903946, 2130904017, 2130904033,
    };
    public static final int[] attrsUpperM3 = {
        2130903588,
    };
    public static final int[] attrsUpperN3 = {
        2130903144,
    };
    public static final int[] attrsUpperP3 = {
        16842970, 16843039, 16843296, 16843364, 2130903252, 2130903312, 2130903377, 2130903536, 
        2130903569, 2130903632, 2130903928, 2130903929, 2130903977, 2130903978, 2130904057, 2130904066, 
        2130904256,
    };
    /**
     * Ten values spanning 2130903339..2130903349 with 2130903344 left out; that value appears in
     * attrsUpperZ1.
     */
    public static final int[] attrsUpperQ3 = {
        2130903339, 2130903340, 2130903341, 2130903342, 2130903343, 2130903345, 2130903346, 2130903347, 
        2130903348, 2130903349,
    };
    /**
     * 11 values: the full block 2130903328..2130903334, then 2130903991, 2130903994, 2130904050
     * and 2130904051.
     */
    public static final int[] attrsLowerB4 = {
        2130903328, 2130903329, 2130903330, 2130903331, 2130903332, 2130903333, 2130903334, 2130903991, 
        2130903994, 2130904050, 2130904051,
    };
    public static final int[] attrsLowerC4 = {
        16842766, 16842788, 16843078, 16843486, 16843487, 2130903539, 2130903540, 2130903627, 
        2130903628, 2130904179, 2130904180, 2130904181, 2130904182, 2130904183, 2130904187, 2130904188, 
        2130904189, 2130904193, 2130904223, 2130904224, 2130904225, 2130904227,
    };
    public static final int[] attrsLowerD4 = {
        2130904014, 2130904015, 2130904016,
    };
    public static final int[] attrsLowerE4 = {
        16843039, 2130903077, 2130903100, 2130903122, 2130903125, 2130903126, 2130903428, 2130903785,
    };
    public static final int[] attrsLowerN4 = {
        16842930, 16843126, 16843131, 16843362, 2130903903,
    };
    public static final int[] attrsLowerO4 = {
        16842960, 2130903319,
    };
    /**
     * A separate array object from attrsLowerH with identical contents, so editing one literal
     * list does not change the other.
     */
    public static final int[] attrsLowerP4 = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533,
    };
    /**
     * Single value 16843161, the second element of attrsLowerI and the first of attrsLowerJ.
     */
    public static final int[] attrsLowerQ4 = {
        16843161,
    };
    public static final int[] attrsLowerR4 = {
        2130903378,
    };
    public static final int[] attrsLowerS4 = {
        16843044, 16843045, 16843074, 2130904005, 2130904026, 2130904070, 2130904071, 2130904075, 
        2130904184, 2130904185, 2130904186, 2130904222, 2130904229, 2130904230,
    };
    public static final int[] attrsLowerT4 = {
        2130904245,
    };
    public static final int[] attrsLowerU4 = {
        16842754, 16842994, 16843087,
    };
    /**
     * 26 values covering 2130904078..2130904105 except 2130904100 and 2130904102.
     */
    public static final int[] attrsLowerV4 = {
        2130904078, 2130904079, 2130904080, 2130904081, 2130904082, 2130904083, 2130904084, 2130904085, 
        2130904086, 2130904087, 2130904088, 2130904089, 2130904090, 2130904091, 2130904092, 2130904093, 
        2130904094, 2130904095, 2130904096, 2130904097, 2130904098, 2130904099, 2130904101, 2130904103, 
        2130904104, 2130904105,
    };
    /**
     * 16 values: twelve from the lower band, then the same four higher-band values that end
     * attrsLowerT.
     */
    public static final int[] attrsLowerW4 = {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 
        16843107, 16843108, 16843692, 16844165, 2130903519, 2130903528, 2130904111, 2130904166,
    };
    public static final int[] attrsUpperK4 = {
        2130904161,
    };
    /**
     * Five lower-band values, then a long list made mostly of consecutive higher-band blocks such
     * as 2130903158..2130903168 and 2130904036..2130904040.
     */
    public static final int[] attrsUpperM4 = {
        16842766, 16842906, 16843039, 16843071, 16843088, 2130903158, 2130903159, 2130903160, 
        2130903161, 2130903162, 2130903163, 2130903164, 2130903165, 2130903166, 2130903167, 2130903168, 
        2130903350, 2130903351, 2130903352, 2130903353, 2130903354, 2130903355, 2130903436, 2130903437, 
        2130903438, 2130903439, 2130903440, 2130903441, 2130903448, 2130903449, 2130903450, 2130903451, 
        2130903452, 2130903453, 2130903454, 2130903458, 2130903543, 2130903544, 2130903545, 2130903546, 
        2130903551, 2130903552, 2130903553, 2130903554, 2130903876, 2130903877, 2130903878, 2130903879, 
        2130903880, 2130903891, 2130903892, 2130903893, 2130903917, 2130903918, 2130903919, 2130903991, 
        2130903994, 2130904036, 2130904037, 2130904038, 2130904039, 2130904040, 2130904063, 2130904064, 
        2130904065,
    };
    public static final int[] attrsUpperY5 = {
        16842804, 2130903442, 2130903443,
    };
    /**
     * 30 values; it shares 2130903322..2130903327, 2130903726, 2130903903, 2130904058 and
     * 2130904196 with attrsLowerA.
     */
    public static final int[] attrsLowerC6 = {
        16842927, 16843072, 2130903176, 2130903260, 2130903261, 2130903322, 2130903323, 2130903324, 
        2130903325, 2130903326, 2130903327, 2130903726, 2130903727, 2130903786, 2130903794, 2130903841, 
        2130903842, 2130903903, 2130904058, 2130904060, 2130904061, 2130904196, 2130904200, 2130904201, 
        2130904202, 2130904203, 2130904204, 2130904205, 2130904207, 2130904208,
    };
    public static final int[] attrsLowerD6 = {
        16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903125,
    };
    /**
     * 12 values; 16843552..16843560 are nine consecutive lower-band values that attrsLowerE1 and
     * attrsLowerH1 also hold together.
     */
    public static final int[] attrsLowerE6 = {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 
        16843770, 16843840, 2130904231,
    };
    public static final int[] attrsLowerF6 = {
        16842960, 2130903115, 2130903315, 2130903316, 2130903422, 2130903634, 2130903830, 2130903881, 
        2130904034, 2130904232, 2130904234,
    };
    /**
     * Five values; its first, 2130903319, is also the second value of attrsLowerO4.
     */
    public static final int[] attrsLowerG6 = {
        2130903319, 2130903941, 2130903942, 2130903943, 2130903944,
    };
    /**
     * Starts with 16842752, the smallest value in any array here.
     */
    public static final int[] attrsLowerH6 = {
        16842752, 16842970, 2130903867, 2130903870, 2130904176,
    };
    /**
     * Three values; the pair 2130903125 and 2130903126 also appears in attrsLowerR1, attrsUpperZ1
     * and attrsLowerE4.
     */
    public static final int[] attrsLowerI6 = {
        16842964, 2130903125, 2130903126,
    };
    /**
     * Single value 16842948, which also opens attrsLowerE1, attrsLowerF1, attrsLowerH1,
     * attrsUpperM1 and attrsUpperL3.
     */
    public static final int[] attrsLowerJ6 = {
        16842948,
    };
    /**
     * Three lower-band values; 16842994 is also the first value of attrsLowerG.
     */
    public static final int[] attrsLowerK6 = {
        16842960, 16842994, 16842995,
    };
}
