/*
 * Runnable that tears down a PrivateStepImpl's touch UI: it detaches touchAction, unregisters
 * changeReceiver, hides touchMenu and empties lastModelList.
 */
package com.ralnevo.privateme.business.pstep;

final class TouchActionReleaser implements Runnable{
	final PrivateStepImpl impl;
	
	TouchActionReleaser(PrivateStepImpl privatestepimpl){
		impl = privatestepimpl;
	}
	
	@Override
	public void run() {
		if(impl.touchAction != null)
        {
            impl.touchAction.detach();
            impl.touchAction = null;
            // Unregistering only inside the touchAction check, which is nulled first, keeps a
            // repeated run from unregistering twice, which would throw.
            impl.context.unregisterReceiver(impl.changeReceiver);
        }
                if(impl.touchMenu != null && impl.touchMenu.isShowing())
                    impl.touchMenu.hide(false);
                impl.touchMenu = null;
                impl.lastModelList.clear();
    }
}
