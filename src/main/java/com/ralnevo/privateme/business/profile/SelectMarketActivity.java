/*
 * An activity that runs only the base activity's onCreate and sets no content of its own.
 */
package com.ralnevo.privateme.business.profile;

import android.os.Bundle;

import com.ralnevo.privateme.business.home.BaseActivity;

public class SelectMarketActivity extends BaseActivity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
