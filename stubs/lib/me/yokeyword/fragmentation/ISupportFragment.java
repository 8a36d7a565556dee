/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry serves:
 * the fragment side of its support-fragment contract, with no members the app calls.
 */
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
