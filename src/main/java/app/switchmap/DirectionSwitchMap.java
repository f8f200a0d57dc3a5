package app.switchmap;

import gesture.Direction;

/**
 * Cases are numbered from 1. Directions not listed here stay 0, which matches no case.
 */
public abstract class DirectionSwitchMap {
    // Maps each direction to its case index for switch statements.
    public static final int[] $SwitchMap$gesture$Direction = new int[Direction.values().length];

    static {
        $SwitchMap$gesture$Direction[Direction.UP.ordinal()] = 1;
        $SwitchMap$gesture$Direction[Direction.DOWN.ordinal()] = 2;
        $SwitchMap$gesture$Direction[Direction.LEFT.ordinal()] = 3;
        $SwitchMap$gesture$Direction[Direction.RIGHT.ordinal()] = 4;
    }
}
