package com.abc.android.game.display;

import android.view.SurfaceView;

import com.abc.android.game.AppContext;
import com.abc.android.game.graphics.AssetManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * this is a container for animations
 * 
 * 
 */
public class DisplayStage {
	/**
	 * Layer indices range from 0 to 9; higher layers draw later and get input first.
	 */
	public static final int MAX_LAYERS = 10;
	private AssetManager assets;
	/**
	 * Logical stage size; the surface is scaled to fit it, keeping the aspect ratio.
	 */
	int width = 480;
	int height = 800;
	protected Logger logger = LoggerFactory.getLogger(getClass());
	DisplaySurface surface;
	boolean renderOnTouch;
	FrameClock frameClock;
	GroupDisplay[] layers;
	List<Runnable> pendingTasks;

	/**
	 * create a empty container
	 */
	public DisplayStage() {
		// The surface is built from the global application context, so the stage needs it set
		// first.
		surface = new DisplaySurface(AppContext.getContext());
		surface.setOnTouchListener(new StageTouchHandler(this));
		surface.setOnKeyListener(new KeyDispatcher(this));
		surface.addFrameListener(new FrameRenderer(this));
		renderOnTouch = false;
		frameClock = new FrameClock();
		layers = new GroupDisplay[MAX_LAYERS];
		pendingTasks = new CopyOnWriteArrayList<Runnable>();
	}

	public AssetManager getAssets() {
		if (assets == null) {
			assets = new AssetManager();
		}
		return assets;
	}

	/**
	 * set width
	 * 
	 * @param width
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * add the ele to first level
	 * 
	 * @param ele
	 */
	public void addLayer(DisplayNode ele) {
		addLayerAt(ele, 0);
	}
	
	/**
	 * add the ele to specific level
	 * 
	 * @param ele
	 */
	public synchronized void addLayerAt(DisplayNode ele,int level) {
		// An index outside 0 to 9 throws ArrayIndexOutOfBoundsException.
		GroupDisplay group=layers[level];
		if(group==null){
			group=new GroupDisplay();
			// The layer group is large so that presses anywhere on the stage fall inside it.
			group.setWidth(10000);
			group.setHeight(10000);
			group.setStage(this);
			layers[level]=group;
		}
		group.addChild(ele);
	}

	public void setAssets(AssetManager assets) {
		this.assets = assets;
	}

	/**
	 * Queues the task. Queued tasks run once on the render thread before the
	 * layers of the next frame are drawn.
	 * 
	 * @param task
	 *            the task you want to do
	 */
	public void postTask(Runnable task) {
		// Tasks run on the GL thread at the next drawn frame; with dirty rendering that waits for
		// a render request.
		pendingTasks.add(task);
	}

	/**
	 * set whether redraw when touch
	 * 
	 * @param renderOnTouch
	 */
	public void setRenderOnTouch(boolean renderOnTouch) {
		this.renderOnTouch = renderOnTouch;
	}

	/**
	 * get the surface which can be add to your layout
	 * 
	 * @return the created surface
	 */
	public SurfaceView getSurface() {
		return surface;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * remove the ele from first level
	 * 
	 * @param ele
	 */
	public void removeLayer(DisplayNode ele) {
		removeLayerAt(ele, 0);
	}
	
	/**
	 * remove the ele from specific level
	 * 
	 * @param ele
	 */
	public void removeLayerAt(DisplayNode ele,int level) {
		GroupDisplay group=layers[level];
		if(group!=null){
			group.removeChild(ele);
		}
	}

	/**
	 * Blocks the caller for up to 2 seconds until the frame is drawn.
	 */
	public void refresh() {
		surface.requestFrameAndWait();
	}

	/**
	 * get the width in pixel of this stage
	 * 
	 * @return the width in pixel
	 */
	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * get the frame clock
	 * 
	 * @return the clock
	 */
	public FrameClock getFrameClock() {
		return frameClock;
	}
}
