package com.vlibrary.util;

/**
 * The vendor system a phone runs, as far as push channels care.
 */
public enum DeviceRom {
    EMUI, MIUI, FLYME, OTHER
}
