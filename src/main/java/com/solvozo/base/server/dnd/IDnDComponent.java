/*
 * Turns the client's Anything payload back into IDnDData. There is one method for the component a
 * drag leaves and one for the component where the drop lands.
 */
package com.solvozo.base.server.dnd;

import com.solvozo.base.application.dnd.IDnDData;
import com.solvozo.base.shared.internal.Anything;

/**
 * A component that takes part in drag and drop: it rebuilds the data of a drag from it and of a drop onto it
 * from what the client reports.
 */
public interface IDnDComponent {

    IDnDData restoreDnDSourceData(Anything data);

    IDnDData restoreDnDTargetData(Anything data);
}
