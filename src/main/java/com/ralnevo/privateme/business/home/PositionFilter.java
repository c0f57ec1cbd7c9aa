/*
 * Predicate over integer positions, answering whether a given position is enabled.
 */
package com.ralnevo.privateme.business.home;

public interface PositionFilter{

	public boolean isPositionEnabled(int pos);
	
}
