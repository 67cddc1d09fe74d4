package com.elbebex.util.metro;

import java.util.List;

/**
 * Supplies the list of {@link MetroArea}s
 */

public interface IMetroAreaLoader {

    /**
     * Elements are cast to MetroArea; a null list loads nothing.
     */
    List loadMetros();

}
