/*
 * Provides 46 mutable public static String fields that begin as null and act as one shared,
 * program-wide table of text values. Since none is final, a change made through any reference is
 * seen by later readers in the same thread. Nothing here guards writes across threads, so a write
 * on one thread is only guaranteed visible on another after a happens-before edge.
 */
package androidx.activity.result.contract.constants;

/**
 * All state lives in the static fields. Instances, made through the implicit constructor, hold
 * nothing of their own.
 */
public class ActivityContractConstants {
    /**
     * Not a constant expression, so it cannot serve as a switch case label or as an annotation
     * attribute value.
     */
    public static String CONSTANT_01;
    public static String CONSTANT_02;
    public static String CONSTANT_03;
    public static String CONSTANT_04;
    public static String CONSTANT_05;
    public static String CONSTANT_06;
    public static String CONSTANT_07;
    public static String CONSTANT_08;
    public static String CONSTANT_09;
    public static String CONSTANT_10;
    public static String CONSTANT_11;
    public static String CONSTANT_12;
    public static String CONSTANT_13;
    public static String CONSTANT_14;
    public static String CONSTANT_15;
    public static String CONSTANT_16;
    public static String CONSTANT_17;
    public static String CONSTANT_18;
    public static String CONSTANT_19;
    public static String CONSTANT_20;
    public static String CONSTANT_21;
    public static String CONSTANT_22;
    public static String CONSTANT_23;
    public static String CONSTANT_24;
    public static String CONSTANT_25;
    public static String CONSTANT_26;
    public static String CONSTANT_27;
    public static String CONSTANT_28;
    public static String CONSTANT_29;
    public static String CONSTANT_30;
    public static String CONSTANT_31;
    public static String CONSTANT_32;
    public static String CONSTANT_33;
    public static String CONSTANT_34;
    public static String CONSTANT_35;
    public static String CONSTANT_36;
    public static String CONSTANT_37;
    public static String CONSTANT_38;
    public static String CONSTANT_39;
    public static String CONSTANT_40;
    public static String CONSTANT_41;
    public static String CONSTANT_42;
    public static String CONSTANT_43;
    public static String CONSTANT_44;
    public static String CONSTANT_45;
    /**
     * Last of the 46 slots. String concatenation with it while unassigned yields the text "null"
     * rather than throwing.
     */
    public static String CONSTANT_46;
}
