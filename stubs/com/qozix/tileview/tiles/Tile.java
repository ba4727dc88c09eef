// Stand-in for the TileView library's Tile (not served): its data, its column and row.
package com.qozix.tileview.tiles;

public class Tile {
    private final int column;
    private final int row;
    private final Object data;

    public Tile(int column, int row, Object data) {
        this.column = column;
        this.row = row;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }
}
