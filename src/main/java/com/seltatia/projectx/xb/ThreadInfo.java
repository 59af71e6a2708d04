/*
 * Volatile, so Unity's thread sees the unpack thread's latest writes without locks.
 */
package com.seltatia.projectx.xb;

/**
 * Progress that Unity reads while ZipThread unpacks the game data: mProcess runs 0 to 100 and is
 * 101 when done, when mIsUpdata turns false.
 */
public class ThreadInfo {
	public volatile int mProcess;
	public volatile boolean mIsUpdata;
}
