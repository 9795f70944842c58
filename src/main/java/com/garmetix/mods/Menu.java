/*
 * Holds one process-wide static flag that DC reads when it builds its dialogs.
 */
package com.garmetix.mods;

public class Menu {

    /**
     * When true, DC shows every dialog as an overlay window (TYPE_APPLICATION_OVERLAY).
     */
    public static boolean overlayRequired2 = false;
}
