package com.dordafen.metro;

import android.content.Context;
import android.graphics.Bitmap;

import com.qozix.tileview.graphics.BitmapProvider;
import com.qozix.tileview.tiles.Tile;
import com.squareup.picasso.Picasso;

public class TileBitmapProvider implements BitmapProvider
{

	@Override
	public Bitmap getBitmap(Tile tile, Context context)
	{
		if (tile.getData() instanceof String)
		{

			// The tile data is a format pattern filled with the column and the row, in that order.
			final String url = String.format((String)tile.getData(), tile.getColumn(), tile.getRow());
			   try {
		       // Picasso manages Bitmap on its own, so we just return it
		       return Picasso.get().load(url).get();

		   } catch (Throwable e) {
		       // Any load failure yields null, as does non-string data.
		       return null;
		   }
		}

		return null;
	}
}
