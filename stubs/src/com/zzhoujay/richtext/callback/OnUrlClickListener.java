/*
 * Replacement for RichText (not served by any registry reachable here): told the href of a tapped
 * link; true means the tap is handled, false lets the link open as usual.
 */
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {
    boolean urlClicked(String url);
}
