package com.ralnevo.privateme.business.pstep;

final class MenuCloseThenShowRunnable
    implements Runnable {

    final PrivateStepImpl impl;

    MenuCloseThenShowRunnable(PrivateStepImpl privatestepimpl){
        impl = privatestepimpl;
    }

    @Override
    public void run() {
                if(impl.touchMenu != null && impl.touchMenu.isShowing())
					impl.touchMenu.hide(false);
        if(impl.touchAction != null)
			impl.touchAction.setVisibility(0);
    }
}
