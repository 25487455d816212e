/*
 * Load listener bound to the pull-list activity passed at construction.
 */
package com.bratarel.licai.ui;

class PullListLoadListener implements Activity_PullList_base.LoadListener {

	
	final Activity_PullList_base listBase;
	PullListLoadListener( Activity_PullList_base aty){
		listBase = aty;
	}
}
