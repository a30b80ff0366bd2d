/*
 * Holds 55 public static String fields and nothing else: no methods, no initializers and no static
 * block, so every field reads as null until some code assigns it. The fields are not final, so
 * they are not compile-time constants and are never inlined into callers; each read returns
 * whatever value is stored at that moment, and any class can overwrite them.
 */
package com.unity3d.scar.adapter.v1950.signals.config;

/**
 * All state is static, so instances made through the implicit public constructor carry no fields
 * of their own.
 */
public class ScarSignalKeys {
    public static String keyAmber;
    public static String keyAzure;
    public static String keyBirch;
    public static String keyCedar;
    public static String keyCoral;
    public static String keyCrimson;
    public static String keyCobalt;
    public static String keyCopper;
    public static String keyCypress;
    public static String keyDune;
    public static String keyEmber;
    public static String keyFern;
    public static String keyFlint;
    public static String keyFrost;
    public static String keyGarnet;
    public static String keyGlacier;
    public static String keyGranite;
    public static String keyHarbor;
    public static String keyHazel;
    public static String keyIndigo;
    public static String keyIvory;
    public static String keyJade;
    public static String keyJuniper;
    public static String keyLagoon;
    public static String keyLaurel;
    public static String keyLilac;
    public static String keyMaple;
    public static String keyMarble;
    public static String keyMeadow;
    public static String keyMist;
    public static String keyMoss;
    public static String keyNectar;
    public static String keyOak;
    public static String keyOchre;
    public static String keyOlive;
    public static String keyOnyx;
    public static String keyOpal;
    public static String keyOrchid;
    public static String keyPearl;
    public static String keyPine;
    public static String keyPlum;
    public static String keyQuartz;
    public static String keyRaven;
    public static String keyReef;
    public static String keyRidge;
    public static String keyRuby;
    public static String keySage;
    public static String keySand;
    public static String keySlate;
    public static String keySpruce;
    public static String keySummit;
    public static String keyThistle;
    public static String keyTopaz;
    public static String keyTundra;
    /**
     * The same-named fields in the other key classes of this document are separate variables, so
     * assigning this one changes none of them.
     */
    public static String keyWillow;
}
