/*
 * Holds nine int constants with no methods or state; as compile-time constants, their values are
 * copied into any class that reads them.
 */
package com.google.android.gms.ads.internal.offline.buffering.swfm.kcttgkiocnnzciikioktfzt;

/**
 * Being final, it cannot be subclassed; it only groups these values.
 */
public final class vrylarrpmqlumyyvslwwlmlarlbwu {
    public static final int BOMPFYGYNZ = -2088573838;
    public static final int FDQDREHVTP = -1516466661;
    public static final int FVPBBRDLFI = 1720605813;
    public static final int JEPJIXNUJA = 4821303;
    public static final int JHFNNYIJOA = -39581122;
    public static final int LQVZLPLGCU = -1292365472;
    public static final int OPQZMKWYER = -734857978;
    public static final int RZENBLAEDW = -905895527;
    public static final int XIGZBBRNJC = 1063536459;
}
