/*
 * Callbacks reporting, as booleans, drag start and delete state.
 */
package com.example.tata_shop.adapter.picture;

public interface DragListener {

    void deleteState(boolean isDelete);

    void dragState(boolean isStart);
}
