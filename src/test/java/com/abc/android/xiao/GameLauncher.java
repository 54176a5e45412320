package com.abc.android.xiao;

import android.graphics.Bitmap;

import com.abc.android.game.BeanFactory;
import com.abc.android.xiao.domain.Block;
import com.abc.android.xiao.rules.BlockBoard;
import com.abc.android.xiao.rules.Inventory;
import com.abc.android.xiao.rules.StatsModel;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game in Robolectric and replays -Dsteps (not part of the normal test run):
 * "x,y" taps the stage point (y up), "back" presses the back key, "ok"/"cancel" press the open
 * dialog's buttons, a number waits that many ms. After each step it prints the state and writes the
 * frame to -Dframes (default target/frames). The billing stand-in answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GameLauncher {

	@Test
	public void play() throws Exception {
		File dir = new File(System.getProperty("frames", "target/frames"));
		dir.mkdirs();
		GameHost host = GameHost.launch();
		// "start" comes first so step 0 records the frame before any input, and an empty -Dsteps
		// still gives one step. Steps split on whitespace or semicolons.
		String[] steps = ("start " + System.getProperty("steps", "")).trim().split("[\\s;]+");
		for (int i = 0; i < steps.length; i++) {
			String step = steps[i];
			if (step.equals("back")) {
				host.back();
			} else if (step.equals("ok")) {
				host.ok();
			} else if (step.equals("cancel")) {
				host.cancel();
			} else if (step.contains(",")) {
				String[] xy = step.split(",");
				host.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
			} else if (!step.equals("start")) {
				// A step that is no key word and has no comma must be a whole number, or parseLong
				// throws.
				host.pause(Long.parseLong(step));
			}
			// Step 3 "240,362" is written as 03-240_362.png.
			File png = new File(dir, String.format("%02d-%s.png", i, step.replace(',', '_')));
			FileOutputStream out = new FileOutputStream(png);
			// Waits for the next frame drawn after the step.
			host.frame().compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println(describe(step, host) + "frame " + png);
		}
		host.stop();
	}

	private static String describe(String step, GameHost host) {
		GameState state = BeanFactory.getInstance(GameState.class);
		Inventory props = BeanFactory.getInstance(Inventory.class);
		StringBuilder sb = new StringBuilder("== ").append(step).append(": status ")
				.append(state.getStatus()).append(", level ").append(state.getLevel())
				.append(", points ").append(state.getPoints()).append(", target ")
				.append(BeanFactory.getInstance(StatsModel.class).getTarget()).append(", tool mode ")
				.append(state.getToolMode()).append(", props bomb/paint/shuffle ")
				.append(props.getCount(1)).append('/').append(props.getCount(2)).append('/')
				.append(props.getCount(3)).append('\n');
		if (host.dialog() != null) {
			sb.append("dialog: ").append(host.dialog()).append('\n');
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			sb.append("last toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		// Rows from the top of the board down; x is the block's row index, y its column index.
		BlockBoard board = BeanFactory.getInstance(BlockBoard.class);
		for (int y = 9; y >= 0; y--) {
			for (int x = 0; x < 10; x++) {
				Block b = board.getBlock(x, y);
				sb.append(b.isRemoved() ? "." : String.valueOf(b.getType()));
			}
			sb.append('\n');
		}
		return sb.toString();
	}
}
