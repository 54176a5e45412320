package com.abc.android.game.touch;

/**
 * Predicate deciding which touch events a listener receives.
 */
public interface TouchFilter {
	
	/**
	 * 监听器是否接收这个TouchEvent对象
	 * 
	 * @param e
	 * @return 是否接收这个触摸事件
	 */
	public boolean accept(TouchEvent e);
}
