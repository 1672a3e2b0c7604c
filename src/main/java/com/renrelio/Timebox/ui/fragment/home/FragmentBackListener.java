/*
 * Callback through which a fragment handles back navigation itself, as DiscoveryFragment does.
 */
package com.renrelio.Timebox.ui.fragment.home;

public interface FragmentBackListener {
    void onbackForward();
}
