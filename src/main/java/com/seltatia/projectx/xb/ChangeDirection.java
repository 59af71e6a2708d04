/*
 * Implementers decide what turning and closing do to their panel.
 */
package com.seltatia.projectx.xb;

/**
 * A video panel that can turn with the screen and be closed.
 */
public interface ChangeDirection {
	void changeDirection();

	void close();
}
