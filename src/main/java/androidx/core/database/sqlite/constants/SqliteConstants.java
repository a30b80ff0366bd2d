/*
 * Groups 46 public static String fields that are null until assigned and can be rewritten by any
 * code that can see the class. Without final, the compiler does not fold their values into
 * callers. Each use therefore reads the field at run time and sees the latest stored string.
 */
package androidx.core.database.sqlite.constants;

/**
 * Nothing is stored per instance. Every field is static and shared through the class itself.
 */
public class SqliteConstants {
    /**
     * Null until set. Passing it where a non-null string is required fails only at run time, not
     * at compile time.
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
     * Closes the run of 46 slots numbered 01 to 46 with no gaps.
     */
    public static String CONSTANT_46;
}
