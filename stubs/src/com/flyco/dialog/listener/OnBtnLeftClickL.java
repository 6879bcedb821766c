/*
 * Replacement for FlycoDialog 1.x (not served by any registry reachable here): told when the left
 * button of a MaterialDialog is tapped.
 */
package com.flyco.dialog.listener;

public interface OnBtnLeftClickL {
    void onBtnLeftClick();
}
