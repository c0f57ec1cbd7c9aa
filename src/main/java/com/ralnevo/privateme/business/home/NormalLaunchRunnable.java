package com.ralnevo.privateme.business.home;

 final class NormalLaunchRunnable implements Runnable {
		
		final DeferredLaunchRunnable _owner;
		
		NormalLaunchRunnable(DeferredLaunchRunnable outer) {
			this._owner = outer;
		}

		@Override
		public void run() {
			if (_owner.owner.contentView != null) {
				_owner.owner.contentView.normalLaunchAppHandler();
			}
		}
	}
