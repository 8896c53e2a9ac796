/*
 * Wraps the GridDataModel of a letter whose sound is to be played, set once in the constructor.
 */
package com.weldabex.BorKnow.events;

import com.weldabex.BorKnow.datamodel.GridDataModel;

public class PlaySoundEvent {
    GridDataModel borno;

    public PlaySoundEvent(GridDataModel borno) {
        this.borno = borno;
    }

    public GridDataModel getBorno() {
        return borno;
    }
}
