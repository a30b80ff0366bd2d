/*
 * Declares 56 public static String slots with no initial values, so each holds null until
 * assigned. Being non-final, the slots form shared mutable state that any class can change. A
 * caller that reads one gets whatever was last stored there, not a value fixed at compile time.
 * The class neither locks nor marks the fields volatile, so threads that write and read must bring
 * their own synchronization.
 */
package androidx.arch.core.executor.constants;

/**
 * Has no methods, and all its fields are static. Its only role is to give the 56 slots one home,
 * with a single copy per class loader.
 */
public class ArchExecutorConstants {
    /**
     * Holds null before assignment. Comparisons such as CONSTANT_01.equals(x) then throw
     * NullPointerException, while x.equals(CONSTANT_01) returns false for any non-null x.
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
    public static String CONSTANT_46;
    public static String CONSTANT_47;
    public static String CONSTANT_48;
    public static String CONSTANT_49;
    public static String CONSTANT_50;
    public static String CONSTANT_51;
    public static String CONSTANT_52;
    public static String CONSTANT_53;
    public static String CONSTANT_54;
    public static String CONSTANT_55;
    /**
     * Final slot of the 56. Without final it cannot be used as a switch case label, whose labels
     * must be constant expressions.
     */
    public static String CONSTANT_56;
}
