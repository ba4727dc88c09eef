/*
 * Tests TileBitmapProvider against a local HTTP server. The server serves one 3×2 PNG at /7_5.png
 * and answers 404 for any other path. The tile's data is a URL pattern filled in with the column
 * and row, so Tile(7, 5, …) must request exactly that path. A missing file and data that is not a
 * pattern, such as 42, must both give null.
 */
package com.dordafen.metro;

import android.graphics.Bitmap;

import com.qozix.tileview.tiles.Tile;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class TileBitmapProviderTest
{
	private HttpServer server;
	/**
	 * Copy-on-write, because the server's handler thread adds paths while the test thread reads
	 * them.
	 */
	private final List<String> paths = new CopyOnWriteArrayList<>();

	@Before
	public void serveOneTile() throws Exception
	{
		// Android's part: the provider that a device's manifest merge installs.
		Robolectric.setupContentProvider(PicassoProvider.class, "com.dordafen.metro.bucharest.com.squareup.picasso");

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		// Port 0 lets the system choose a free port; the real port is read back through
		// getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			paths.add(exchange.getRequestURI().getPath());
			boolean found = exchange.getRequestURI().getPath().equals("/7_5.png");
			// A length of -1 sends the 404 with no body; 200 announces the exact PNG size.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
			exchange.getResponseBody().write(found ? png.toByteArray() : new byte[0]);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stop()
	{
		// stop(0) shuts down without waiting for open exchanges to finish.
		server.stop(0);
	}

	// TileView asks for bitmaps off the main thread, as Picasso's get() requires.
	private Bitmap load(Object data) throws Exception
	{
		// get() blocks until the worker thread returns; a failure there comes back wrapped in
		// ExecutionException.
		return Executors.newSingleThreadExecutor().submit(() -> new TileBitmapProvider()
				.getBitmap(new Tile(7, 5, data), RuntimeEnvironment.getApplication())).get();
	}

	@Test
	public void loadsTheTileAtItsColumnAndRowAndGivesNullOtherwise() throws Exception
	{
		// The %d_%d pattern is filled with column then row, so Tile(7, 5) asks for /7_5.png.
		String pattern = "http://127.0.0.1:" + server.getAddress().getPort() + "/%d_%d.png";

		Bitmap bitmap = load(pattern);
		assertEquals("/7_5.png", paths.get(0));
		assertEquals(3, bitmap.getWidth());
		assertEquals(2, bitmap.getHeight());

		// "/7_5_missing.png" gets a 404, which must give null rather than an exception.
		assertNull(load(pattern.replace(".png", "_missing.png")));
		assertNull(load(42));
	}
}
