/*
 * Stand-in for the LoopView wheel-picker library, which no registry serves: told the index of the
 * item a LoopView settles on after the user scrolls it.
 */
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
