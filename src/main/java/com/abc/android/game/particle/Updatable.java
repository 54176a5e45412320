/*
 * Something advanced once per frame against a display node, as particle emitters and effects are.
 */
package com.abc.android.game.particle;

import com.abc.android.game.display.DisplayNode;

public interface Updatable {

	void update(DisplayNode screen);

}
