/*
 * Jumps the home list to position 0 without animation, then tells homeItemAnimator the list is at
 * the top.
 */
package com.ralnevo.privateme.business.home;

final class ScrollToTopRunnable implements Runnable {
    final HomeFragment fragment;

    ScrollToTopRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recyclerView.scrollToPosition(0);
        fragment.homeItemAnimator.onScrolledToTop();
    }
}
