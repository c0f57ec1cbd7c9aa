package com.ralnevo.privateme.business.home;

 final class ViewRemovalRunnable implements Runnable {

		final DelayedViewRemoval owner;
		
		ViewRemovalRunnable(DelayedViewRemoval outer) {
			this.owner = outer;
		}

		@Override
		public void run() {
			owner.owner.listener.onStarted();
			if (owner.owner.container.getParent() != null) {
				owner.owner.windowManager
						.removeView(owner.owner.container);
			}
		}
	}
