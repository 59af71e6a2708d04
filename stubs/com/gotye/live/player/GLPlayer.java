/*
 * Stand-in for the live-video cloud's base player type, as the player callbacks name it.
 */
package com.gotye.live.player;

public class GLPlayer {
}
