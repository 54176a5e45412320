package com.abc.android.game.geom;

/**
 * A point on the stage; getX and getY give it in whole stage units.
 */
public class Point2D {

	private final double x;
	private final double y;

	public Point2D(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		// Math.round rounds halves up: 2.5 gives 3, and -2.5 gives -2.
		return (int) Math.round(x);
	}

	public int getY() {
		return (int) Math.round(y);
	}

	/**
	 * @return the angle in radians from this point towards (x, y)
	 */
	public double angleTo(double x, double y) {
		// atan2 gives -PI to PI: 0 points along +x and PI / 2 along +y, which is up on the stage.
		return Math.atan2(y - this.y, x - this.x);
	}

	public double distanceTo(double x, double y) {
		return Math.hypot(x - this.x, y - this.y);
	}

	/**
	 * @return the point at the given distance from this one in the direction of radian
	 */
	public Point2D polarOffset(double radian, double distance) {
		// From (1, 1), polarOffset(0, 10) gives (11, 1), and polarOffset(PI / 2, 10) gives about
		// (1, 11).
		return new Point2D(x + Math.cos(radian) * distance, y + Math.sin(radian) * distance);
	}
}
