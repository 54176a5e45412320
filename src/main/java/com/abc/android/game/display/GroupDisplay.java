/*
 * A display node that holds child nodes, draws them after its own renderers, and offers key and
 * touch events to its children before itself. Children are drawn in add order and offered touches
 * in reverse order, so the last child added is drawn on top and gets touches first. Parent and
 * stage links are kept consistent as children join.
 */
package com.abc.android.game.display;

import android.view.KeyEvent;

import com.abc.android.game.graphics.Graphics;
import com.abc.android.game.touch.TouchEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GroupDisplay extends DisplayNode {
	private List<DisplayNode> children = new CopyOnWriteArrayList<DisplayNode>();

	public List<DisplayNode> getChildren() {
		return children;
	}

	/**
	 * A node may have only one parent and may appear here once. The stage is passed down so that a
	 * subtree added to a group already on a stage can find that stage's clock.
	 */
	public void addChild(DisplayNode ele) {
		if (children.contains(ele)) {
			throw new IllegalStateException("add child duplicate");
		}
		if (ele.getParent() != null) {
			throw new IllegalStateException("the display has parent");
		}
		ele.setParent(this);
		children.add(ele);
		DisplayStage stage = getStage();
		if (stage != null && ele.getStage() != stage) {
			ele.setStage(stage);
		}
	}

	@Override
	public void setStage(DisplayStage stage) {
		super.setStage(stage);
		for (DisplayNode child : children) {
			child.setStage(stage);
		}
	}

	@Override
	protected boolean dispatchKeyEvent(int keyCode, KeyEvent event) {
		boolean consume = false;
		for (DisplayNode child : children) {
			try {

				// Once a child consumes the key, later children are not asked, and the group's own
				// listeners run only if no child consumed it.
				if (consume || child.handleKeyEvent(keyCode, event)) {
					consume = true;
				}
			} catch (Exception e) {
				logger.error("dispatch key event to child error", e);
			}
		}
		consume = consume || super.dispatchKeyEvent(keyCode, event);
		return consume;
	}

	@Override
	protected boolean dispatchTouchEvent(TouchEvent event) {
		// event for front element first, and children event before parent
		for (int i = children.size() - 1; i >= 0; i--) {
			try {
				if (children.get(i).handleTouchEvent(event)) {
					return true;
				}
			} catch (Exception e) {
				logger.error("dispatch touch event to child error", e);
			}
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 
	 * @return the count of children
	 */
	public int getChildCount() {
		return getChildren().size();
	}

	public void removeChild(DisplayNode child) {
		// Clears the parent link even when the node is not a child of this group.
		child.setParent(null);
		children.remove(child);
	}

	@Override
	protected void drawContent(Graphics graphics) {
		super.drawContent(graphics);
		for (DisplayNode child : children) {
			try {
				child.draw(graphics);
			} catch (Exception e) {
				logger.error("update child error", e);
			}
		}
	}

}
