/*
 * Names the four moments at which an interstitial may run its pending action.
 */
package com.mivorio.dev661623.app697047;

/**
 * When an interstitial runs its pending action.
 */
public enum AdDisplayTiming {
    RUN_BEFORE_SHOWING,
    RUN_AFTER_SHOWING,
    RUN_ON_CLOSED,
    RUN_ON_CLOSED_OR_FAILED
}
