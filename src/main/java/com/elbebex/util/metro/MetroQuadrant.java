/*
 * Names the four child slots of a quadtree node and their array indexes.
 */
package com.elbebex.util.metro;

enum MetroQuadrant {

    NE(0), NW(1), SW(2), SE(3);

    public int index;

    MetroQuadrant(int index) {
        this.index = index;
    }

}
