/*
 * Base for animations that open and close a menu. A subclass supplies the animation and reports
 * whether it is running, while this class holds the target menu and places each item's view in its
 * final state. setMenu must be called before animateOpen or animateClose. layoutItem clears any
 * leftover transform and then fixes the item by FrameLayout margins, either at its open position
 * or centred on the action view. On close it also removes the view and detaches an overlay
 * container once that container is empty.
 */
package com.ralnevo.privateme.business.pstep;

import android.graphics.Point;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class MenuAnimationHandler {
	protected FloatingActionMenu menu;

	public void setMenu(FloatingActionMenu paramFloatingActionMenu) {
		this.menu = paramFloatingActionMenu;
	}

	public abstract boolean isAnimating();

	protected abstract void onStateChanged(boolean animating);

	/**
	 * Only guards against a missing menu; the actual animation is left to overrides.
	 */
	public void animateOpen(Point paramPoint) {
		if (this.menu == null)
			throw new NullPointerException(
					"MenuAnimationHandler cannot animate without a valid FloatingActionMenu.");
	}

	public void animateClose(Point paramPoint) {
		if (this.menu == null)
			throw new NullPointerException(
					"MenuAnimationHandler cannot animate without a valid FloatingActionMenu.");
	}

	protected void layoutItem(MenuItem paramMenuItem, ActionType paramActionType) {
		ViewGroup.LayoutParams localLayoutParams = paramMenuItem.view
				.getLayoutParams();
		// Every transform is reset so that the margins alone decide where the item ends up.
		paramMenuItem.view.setTranslationX(0.0F);
		paramMenuItem.view.setTranslationY(0.0F);
		paramMenuItem.view.setRotation(0.0F);
		paramMenuItem.view.setScaleX(1.0F);
		paramMenuItem.view.setScaleY(1.0F);
		paramMenuItem.view.setAlpha(1.0F);

		if (paramActionType == ActionType.OPENING) {
			FrameLayout.LayoutParams itemParams = (FrameLayout.LayoutParams) localLayoutParams;
			// An overlay container is its own window, so the item's coordinates become offsets
			// from the container's window position. For example, item x 300 with container x 100
			// gives a left margin of 200.
			if (this.menu.isSystemOverlay()) {
				WindowManager.LayoutParams containerParams = (WindowManager.LayoutParams) this.menu
						.getOverlayContainer().getLayoutParams();
				itemParams.setMargins(paramMenuItem.x
						- containerParams.x, paramMenuItem.y
						- containerParams.y, 0, 0);
			} else {
				itemParams.setMargins(paramMenuItem.x,
						paramMenuItem.y, 0, 0);
			}
			paramMenuItem.view.setLayoutParams(itemParams);
		} else if (paramActionType == ActionType.CLOSING) {
			// Closing centres the item on the action view. A centre x of 500 and item width 80
			// give a left margin of 460, or 360 inside an overlay container at x 100.
			Point localPoint = this.menu.getActionViewCenter();
			FrameLayout.LayoutParams itemParams = (FrameLayout.LayoutParams) localLayoutParams;
			if (this.menu.isSystemOverlay()) {
				WindowManager.LayoutParams containerParams = (WindowManager.LayoutParams) this.menu
						.getOverlayContainer().getLayoutParams();
				itemParams.setMargins(localPoint.x
						- containerParams.x - paramMenuItem.width / 2,
						localPoint.y - containerParams.y - paramMenuItem.height
								/ 2, 0, 0);
			} else {
				itemParams.setMargins(localPoint.x - paramMenuItem.width
						/ 2, localPoint.y - paramMenuItem.height / 2, 0, 0);
			}
			paramMenuItem.view.setLayoutParams(itemParams);
			this.menu.removeViewFromCurrentContainer(paramMenuItem.view);

			// Once the last item leaves an overlay container, that container is detached.
			if ((this.menu.isSystemOverlay())
					&& (this.menu.getOverlayContainer().getChildCount() == 0))
				this.menu.detachOverlayContainer();
		}
	}

	protected static enum ActionType {
		OPENING, CLOSING;

		private ActionType() {
		}
	}
}
