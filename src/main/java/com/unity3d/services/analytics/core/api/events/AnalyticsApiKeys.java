/*
 * Declares 45 public static String fields, keyAmber through keyRidge, and no methods or
 * initializers, so every field reads as null until some other code stores a value in it.
 */
package com.unity3d.services.analytics.core.api.events;

/**
 * Only static state lives here. The fields are not final, so their values can change at any point
 * after the class is loaded.
 */
public class AnalyticsApiKeys {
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
    /**
     * This keyRidge is separate from the keyRidge fields in the other key classes, so assigning
     * one leaves the others unchanged.
     */
    public static String keyRidge;
}
