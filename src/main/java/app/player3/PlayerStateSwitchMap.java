/*
 * Holds two int tables, indexed by PlayerState ordinal, that map a state to a small case number.
 */
package app.player3;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;

// Ordinal-to-case tables used by switches over PlayerState.
public abstract class PlayerStateSwitchMap {
	/**
	 * In the first table, ENDED is 1, PAUSED 2, PLAYING 3 and UNSTARTED 4. Every other state keeps
	 * the array default 0, which matches no case. Sizing the array by values().length keeps every
	 * ordinal in range.
	 */
	public static final int[] $SwitchMap$app$player$PlayerState = new int[PlayerState.values().length];
	public static final int[] $SwitchMap$app$player$PlayerState$;

	static {
		PlayerState ended = PlayerState.ENDED;
		$SwitchMap$app$player$PlayerState[ended.ordinal()] = 1;
		PlayerState paused = PlayerState.PAUSED;
		$SwitchMap$app$player$PlayerState[paused.ordinal()] = 2;
		PlayerState playing = PlayerState.PLAYING;
		$SwitchMap$app$player$PlayerState[playing.ordinal()] = 3;
		PlayerState unstarted = PlayerState.UNSTARTED;
		$SwitchMap$app$player$PlayerState[unstarted.ordinal()] = 4;
		// The second table covers seven states in another order, from PLAYING at 1 to ENDED at 7.
		// So one state can get different numbers: PAUSED is 2 in both tables, but ENDED is 1 in
		// the first and 7 in the second.
		$SwitchMap$app$player$PlayerState$ = new int[PlayerState.values().length];
		$SwitchMap$app$player$PlayerState$[playing.ordinal()] = 1;
		$SwitchMap$app$player$PlayerState$[paused.ordinal()] = 2;
		$SwitchMap$app$player$PlayerState$[PlayerState.VIDEO_CUED.ordinal()] = 3;
		$SwitchMap$app$player$PlayerState$[PlayerState.BUFFERING.ordinal()] = 4;
		$SwitchMap$app$player$PlayerState$[unstarted.ordinal()] = 5;
		$SwitchMap$app$player$PlayerState$[PlayerState.UNKNOWN.ordinal()] = 6;
		$SwitchMap$app$player$PlayerState$[ended.ordinal()] = 7;
	}
}
